/*
 * Connects a `FilterViewHolder` to its layout: the constructor looks up the checkbox and count
 * views by id and fails when either is missing. `unbind` does nothing, so the fields stay set.
 */
package com.telvelix.filmography.view.person.filters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvelix.filmography.R;

public class FilterViewHolder_ViewBinding implements Unbinder {

    public FilterViewHolder_ViewBinding(FilterViewHolder target, View source) {
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'textViewCount'", TextView.class);
    }

    @Override
    public void unbind() {
    }

}
