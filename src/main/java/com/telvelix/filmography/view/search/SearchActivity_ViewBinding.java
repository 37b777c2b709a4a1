/*
 * Binds the activity's toolbar, view pager and tab layout fields by view id, each one required and
 * cast to its type; unbind releases nothing and leaves the fields set.
 */
package com.telvelix.filmography.view.search;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvelix.filmography.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Butterknife stuff.
 */
public class SearchActivity_ViewBinding implements Unbinder {

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        // The field description string is used in the error raised when the view is missing or has
        // the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        // nothing to release
    }
}
