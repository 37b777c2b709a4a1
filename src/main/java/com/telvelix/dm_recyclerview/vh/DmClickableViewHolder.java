/*
 * Holder that forwards taps and long presses on the item view to adapter listeners, passing the
 * holder's adapter position.
 */
package com.telvelix.dm_recyclerview.vh;

import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;

public abstract class DmClickableViewHolder<T> extends BaseViewHolder<T> implements View.OnClickListener,
        View.OnLongClickListener {

    private final Adapter.ItemClickListener listenerStandard;
    private final Adapter.ItemClickListener listenerLong;

    public DmClickableViewHolder(final View parent, Adapter.ItemClickListener listenerStandard,
                                 Adapter.ItemClickListener listenerLong) {
        super(parent);
        this.listenerStandard = listenerStandard;
        this.listenerLong = listenerLong;

        // Tap handling is always registered, and onClick does nothing when the standard listener
        // is null.
        parent.setOnClickListener(this);

        // Long presses are registered only when a listener exists, so onLongClick never sees a
        // null one; it returns true, consuming the press.
        if (listenerLong != null) {
            parent.setOnLongClickListener(this);
        }
    }

    @Override
    public void onClick(final View view) {
        if (listenerStandard != null) {
            listenerStandard.onItemClick(view, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(final View view) {
        listenerLong.onItemClick(view, getAdapterPosition());
        return true;
    }
}
