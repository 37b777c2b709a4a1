/*
 * Connects a `JobHeaderViewHolder` to its layout: the constructor looks up the inclusive switch
 * and header text view by id and fails when either is missing. `unbind` does nothing, so both
 * fields keep their views.
 */
package com.telvelix.filmography.view.person.filters;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvelix.filmography.R;

public class JobHeaderViewHolder_ViewBinding implements Unbinder {

    public JobHeaderViewHolder_ViewBinding(JobHeaderViewHolder target, View source) {
        target.switchInclusive = Utils.findRequiredViewAsType(source, R.id.switchInclusive, "field 'switchInclusive'", Switch.class);
        target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewHeader'", TextView.class);
    }

    @Override
    public void unbind() {
    }

}
