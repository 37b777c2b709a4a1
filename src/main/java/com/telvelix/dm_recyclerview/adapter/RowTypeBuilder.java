/*
 * Collects row type registrations in call order and turns them into a RowTypeAdapter. That order
 * becomes the view type numbering, so the first row added is view type 0. Each add method returns
 * the builder for chaining. build copies the current registrations into a new array, so rows added
 * after a build do not reach an adapter already built.
 */
package com.telvelix.dm_recyclerview.adapter;

import androidx.annotation.LayoutRes;

import com.telvelix.dm_recyclerview.adapter.RowTypeAdapter.RowType;
import com.telvelix.dm_recyclerview.vh.BaseViewHolder;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RowTypeBuilder {

    private final List items;
    private final Class itemType;
    private final List<RowType> rowTypes;


    /**
     * items becomes the adapter's own list, and itemType is the class that countOfType counts.
     */
    public RowTypeBuilder(List items, Class itemType) {
        this.items = items;
        this.itemType = itemType;
        this.rowTypes = new LinkedList<>();
    }

    public RowTypeAdapter build() {
        return new RowTypeAdapter(items, itemType, rowTypes.toArray(new RowTypeAdapter.RowType[rowTypes.size()]));
    }

    public RowTypeBuilder addRow(final Class rowClass, final Class<? extends BaseViewHolder> viewHolderClass, @LayoutRes int layoutId) {
        RowType rowType = new RowType(rowClass, viewHolderClass, layoutId, null, null);
        rowTypes.add(rowType);
        return this;
    }

    public RowTypeBuilder addRowWithInjections(final Class rowClass, final Class<? extends BaseViewHolder> viewHolderClass, @LayoutRes int layoutId,
                                               final Map<String, Object> injections) {
        RowType rowType = new RowType(rowClass, viewHolderClass, layoutId, null, injections);
        rowTypes.add(rowType);
        return this;
    }

    /**
     * The holder class must extend DmClickableViewHolder so that the adapter uses the
     * three-argument constructor and passes this listener to it.
     */
    public RowTypeBuilder addRowWithListener(final Class rowClass, final Class<? extends DmClickableViewHolder> viewHolderClass, @LayoutRes int layoutId,
                                             final Adapter.ItemClickListener listener) {
        RowType rowType = new RowType(rowClass, viewHolderClass, layoutId, listener, null);
        rowTypes.add(rowType);
        return this;
    }

    public RowTypeBuilder addRowWithLayoutProvider(final Class rowClass, final Class<? extends DmClickableViewHolder> viewHolderClass, final LayoutIdProvider layoutIdProvider,
                                                   final Adapter.ItemClickListener listener) {
        RowType rowType = new RowType(rowClass, viewHolderClass, layoutIdProvider, listener, null);
        rowTypes.add(rowType);
        return this;
    }

}
