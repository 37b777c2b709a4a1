/*
 * A section label that also carries the inclusive job mode, toggled by the switch and read back by
 * `FilterModel.restoreState`.
 */
package com.telvelix.filmography.view.person.filters;

import com.telvelix.dm_recyclerview.model.Label;

public class JobHeaderItem extends Label{
    private boolean inclusive;

    public JobHeaderItem(String text, boolean inclusive) {
        super(text);
        this.inclusive=inclusive;
    }

    public boolean isInclusive() {
        return inclusive;
    }

    public void setInclusive(boolean inclusive) {
        this.inclusive = inclusive;
    }

}
