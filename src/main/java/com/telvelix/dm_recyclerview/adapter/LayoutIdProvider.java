package com.telvelix.dm_recyclerview.adapter;

import androidx.annotation.LayoutRes;

/**
 *  handle layout resource id instead of id itself.
 */
public interface LayoutIdProvider {
    /**
     * Called each time a holder is created, so the layout may vary.
     */
    @LayoutRes
    int getLayoutId();
}
