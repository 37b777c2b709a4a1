/*
 * Binds the required search view into the fragment by id and fails if the view is missing or of
 * another type; unbind releases nothing.
 */
package com.telvelix.filmography.view.search;

import android.view.View;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvelix.filmography.R;

/**
 * Butterknife stuff.
 */
public class SearchCommonFragment_ViewBinding implements Unbinder {
    public SearchCommonFragment_ViewBinding(SearchCommonFragment target, View source) {
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    }

    @Override
    public void unbind() {
        // nothing to release
    }
}
