package com.telvelix.dm_recyclerview.rv;

import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.telvelix.filmography.R;
import app.ui.decoration.DividerDecoration;

/**
 * Immutable set of list options, created only through Builder. A value of -1 marks an option as
 * not set: ScrollLoadListener compares columnCount with -1.
 */
public class RecyclerConfig {

    private final boolean headerEnabled;
    private final boolean dividerEnabled;
    private final boolean swipeEnabled;
    private final boolean animated;
    private final boolean stickyHeaders;
    private final boolean decorated;
    private final int columnCount;
    private final boolean refreshable;
    private final boolean loadMoreEnabled;
    private final int pageSize;
    private final int spacing;
    private final int prefetchCount;
    private final Adapter adapter;
    private final int emptyLayoutId;
    private final int layoutRes;
    private final int footerRes;
    private final DividerDecoration.DividerFilter decoration;
    private final View.OnClickListener clickListener;
    private final Integer headerRes;
    private final boolean nestedEnabled;
    private final int maxItems;
    private final int minHeight;
    private final int timeout;
    private final int backgroundColor;
    private final int borderWidth;
    private final int textColor;
    private final int placeholderColor;
    private final int dividerColor;
    private final Integer titleResId;
    private final long delay;
    private final FloatingActionButton floatingButton;
    private final int[] padding;

    /**
     * The parameter order differs from the field order, and Builder.build() passes its arguments
     * by position. Many of them share a type, so a swapped pair of booleans or ints still compiles
     * but lands in the wrong field.
     */
    private RecyclerConfig(boolean headerEnabled, boolean dividerEnabled, boolean swipeEnabled, boolean animated, boolean stickyHeaders,
                           boolean decorated, int columnCount, FloatingActionButton floatingButton, boolean refreshable,
                           boolean loadMoreEnabled, int pageSize, int spacing, int prefetchCount, int[] padding, int emptyLayoutId,
                           Integer titleResId, DividerDecoration.DividerFilter decoration, int borderWidth, int textColor,
                           int placeholderColor, int dividerColor, int backgroundColor, int footerRes,
                           int layoutRes, Adapter adapter, View.OnClickListener clickListener, Integer headerRes,
                           boolean nestedEnabled, long delay, int maxItems, int minHeight, int timeout) {
        this.headerEnabled = headerEnabled;
        this.dividerEnabled = dividerEnabled;
        this.swipeEnabled = swipeEnabled;
        this.animated = animated;
        this.stickyHeaders = stickyHeaders;
        this.decorated = decorated;
        this.columnCount = columnCount;
        this.floatingButton = floatingButton;
        this.refreshable = refreshable;
        this.loadMoreEnabled = loadMoreEnabled;
        this.pageSize = pageSize;
        this.spacing = spacing;
        this.prefetchCount = prefetchCount;
        this.emptyLayoutId = emptyLayoutId;
        // The array is stored as passed, and getPadding() returns that same array, so changes to
        // it by the caller show up here.
        this.padding = padding;
        this.titleResId = titleResId;
        this.textColor = textColor;
        this.placeholderColor = placeholderColor;
        this.dividerColor = dividerColor;
        this.backgroundColor = backgroundColor;
        this.borderWidth = borderWidth;
        this.decoration = decoration;
        this.footerRes = footerRes;
        this.layoutRes = layoutRes;
        this.adapter = adapter;
        this.clickListener = clickListener;
        this.headerRes = headerRes;
        this.nestedEnabled = nestedEnabled;
        this.delay = delay;
        this.maxItems = maxItems;
        this.minHeight = minHeight;
        this.timeout = timeout;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public boolean isNestedEnabled() {
        return nestedEnabled;
    }

    public boolean isStickyHeaders() {
        return stickyHeaders;
    }

    public boolean isAnimated() {
        return animated;
    }

    public boolean isDecorated() {
        return decorated;
    }

    public boolean isDividerEnabled() {
        return dividerEnabled;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public long getDelay() {
        return delay;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public final DividerDecoration.DividerFilter getDecoration() {
        return decoration;
    }

    public final Integer getTitleResId() {
        return titleResId;
    }

    public FloatingActionButton getFloatingButton() {
        return floatingButton;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getEmptyLayoutId() {
        return emptyLayoutId;
    }

    public int getFooterRes() {
        return footerRes;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getPlaceholderColor() {
        return placeholderColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getPrefetchCount() {
        return prefetchCount;
    }

    public final int[] getPadding() {
        return padding;
    }

    public Integer getHeaderRes() {
        return headerRes;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean isHeaderEnabled() {
        return headerEnabled;
    }

    public boolean isRefreshable() {
        return refreshable;
    }

    /**
     * Collects options and applies defaults before build(). The adapter is the only argument that
     * must be given.
     */
    public static class Builder {
        private final Adapter adapter;
        private boolean headerEnabled;
        private boolean dividerEnabled;
        private boolean swipeEnabled;
        private boolean stickyHeaders;
        private boolean decorated;
        /**
         * -1 marks the value as not set. ScrollLoadListener skips its button handling while
         * columnCount is -1.
         */
        private int columnCount = -1;
        private boolean refreshable;
        private boolean loadMoreEnabled;
        /**
         * Animation is on unless disableAnimation() is called.
         */
        private boolean animated = true;
        private int pageSize = -1;
        private int spacing = -1;
        private int prefetchCount = 10;
        /**
         * ScrollLoadListener subtracts this value from getItemCount() to get its load-more threshold, so 4
         * fires the callback once findLastCompletelyVisibleItemPosition() comes within 4 of getItemCount().
         */
        private int emptyLayoutId = 4;
        private int footerRes = -1;
        private int layoutRes = -1;
        private DividerDecoration.DividerFilter decoration;
        private View.OnClickListener clickListener;
        private Integer headerRes;
        private boolean nestedEnabled;
        private int maxItems = -1;
        /**
         * ScrollLoadListener uses this as the dy threshold for hiding the button. Downward scrolls
         * of 4 or less leave the button as it is.
         */
        private int minHeight = 4;
        private int timeout = -1;
        private int backgroundColor = R.string.dm_rv_reload;
        private int[] padding;
        private int borderWidth = R.string.dm_rv_offline;
        private int textColor = R.string.dm_rv_empty;
        private int placeholderColor = R.string.dm_rv_retry;
        private int dividerColor = R.string.dm_rv_error;
        private Integer titleResId;
        /**
         * Defaults to 250. Kept as a long.
         */
        private long delay = 250;
        private FloatingActionButton floatingButton;

        public Builder(Adapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Passes the collected values and defaults in the constructor's parameter order, not the
         * field order.
         */
        public RecyclerConfig build() {
            return new RecyclerConfig(headerEnabled, dividerEnabled, swipeEnabled, animated, stickyHeaders, decorated, columnCount,
                    floatingButton, refreshable, loadMoreEnabled, pageSize, spacing, prefetchCount, padding, emptyLayoutId,
                    titleResId, decoration, borderWidth, textColor, placeholderColor, dividerColor, backgroundColor,
                    footerRes, layoutRes, adapter, clickListener, headerRes, nestedEnabled, delay, maxItems, minHeight, timeout);
        }

        public Builder disableAnimation() {
            animated = false;
            return this;
        }

        public Builder enableStickyHeaders() {
            this.stickyHeaders = true;
            return this;
        }

        public Builder disableDelay() {
            this.headerRes = -1;
            return this;
        }

        public Builder setDecoration(DividerDecoration.DividerFilter decoration) {
            this.decoration = decoration;
            return this;
        }

        public Builder setTitleResId(Integer titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }
    }
}
