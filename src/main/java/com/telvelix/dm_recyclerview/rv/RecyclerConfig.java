/*
 * Holds the options a recycler fragment reads to set up its list, swipe refresh, floating button,
 * messages and animations. The nested Builder starts each option at a default, and its setters
 * change some of them and return the builder for chaining. build() then copies every value into
 * the final fields. Unset ints use -1 and unset Integer options stay null, while message and
 * button texts default to the library's dm_rv string resources.
 */
package com.telvelix.dm_recyclerview.rv;

import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.telvelix.filmography.R;
import app.ui.decoration.DividerDecoration;

/**
 * Immutable set of list options, created only through Builder. A value of -1 marks an option as
 * not set: ScrollLoadListener compares fabIconRes with -1.
 */
public class RecyclerConfig {

    private final boolean scrollToTopOnSwipe;
    private final boolean swipeRefreshEnabled;
    private final boolean emptyRetryEnabled;
    private final boolean autoLoad;
    private final boolean optionsMenu;
    private final boolean endlessScroll;
    private final int fabIconRes;
    private final boolean connectivityCheck;
    private final boolean fabHideOnScroll;
    private final int fabColor;
    private final int backgroundColor;
    private final int prefetchCount;
    /**
     * Required at Builder construction rather than by a setter, so every config carries the
     * adapter it was built with.
     */
    private final Adapter adapter;
    private final int visibleThreshold;
    private final int messageDrawableRes;
    private final int initialMessageRes;
    private final DividerDecoration.DividerFilter decoration;
    private final View.OnClickListener clickListener;
    /**
     * Null unless useHeaderLayout() was called, which stores -1 here instead of a measured height.
     */
    private final Integer headerHeight;
    private final boolean nestedEnabled;
    private final int contentAnimationRes;
    /**
     * Scroll step that hides the button: ScrollLoadListener hides it when dy in one scroll event
     * exceeds this value.
     */
    private final int fabHideThreshold;
    private final int layoutAnimationRes;
    private final int reloadTextRes;
    private final int offlineMessageRes;
    private final int emptyMessageRes;
    private final int retryTextRes;
    private final int errorMessageRes;
    /**
     * Null unless setDividerRes was given a value, unlike the int resources, which hold -1 when
     * unset.
     */
    private final Integer dividerRes;
    private final long animationDuration;
    /**
     * Null unless a button was supplied to the builder; the builder leaves it null by default.
     */
    private final FloatingActionButton floatingButton;
    /**
     * Null unless set, since the builder gives it no default.
     */
    private final int[] refreshColorRes;

    /**
     * Parameters are not in field order, and many neighbours share a type (boolean, int). build()
     * must therefore pass its arguments in exactly this order: a swapped pair still compiles and
     * silently crosses two options.
     */
    private RecyclerConfig(boolean scrollToTopOnSwipe, boolean swipeRefreshEnabled, boolean emptyRetryEnabled, boolean autoLoad,
                           boolean optionsMenu, boolean endlessScroll, int fabIconRes, FloatingActionButton floatingButton,
                           boolean connectivityCheck, boolean fabHideOnScroll, int fabColor, int backgroundColor,
                           int prefetchCount, int[] refreshColorRes, int visibleThreshold, Integer dividerRes,
                           DividerDecoration.DividerFilter decoration, int offlineMessageRes, int emptyMessageRes,
                           int retryTextRes, int errorMessageRes, int reloadTextRes, int initialMessageRes,
                           int messageDrawableRes, Adapter adapter, View.OnClickListener clickListener, Integer headerHeight,
                           boolean nestedEnabled, long animationDuration, int contentAnimationRes, int fabHideThreshold,
                           int layoutAnimationRes) {
        this.scrollToTopOnSwipe = scrollToTopOnSwipe;
        this.swipeRefreshEnabled = swipeRefreshEnabled;
        this.emptyRetryEnabled = emptyRetryEnabled;
        this.autoLoad = autoLoad;
        this.optionsMenu = optionsMenu;
        this.endlessScroll = endlessScroll;
        this.fabIconRes = fabIconRes;
        this.floatingButton = floatingButton;
        this.connectivityCheck = connectivityCheck;
        this.fabHideOnScroll = fabHideOnScroll;
        this.fabColor = fabColor;
        this.backgroundColor = backgroundColor;
        this.prefetchCount = prefetchCount;
        this.visibleThreshold = visibleThreshold;
        // The array is stored as passed, and getRefreshColorRes() returns that same array, so changes to
        // it by the caller show up here.
        this.refreshColorRes = refreshColorRes;
        this.dividerRes = dividerRes;
        this.emptyMessageRes = emptyMessageRes;
        this.retryTextRes = retryTextRes;
        this.errorMessageRes = errorMessageRes;
        this.reloadTextRes = reloadTextRes;
        this.offlineMessageRes = offlineMessageRes;
        this.decoration = decoration;
        this.initialMessageRes = initialMessageRes;
        this.messageDrawableRes = messageDrawableRes;
        this.adapter = adapter;
        this.clickListener = clickListener;
        this.headerHeight = headerHeight;
        this.nestedEnabled = nestedEnabled;
        this.animationDuration = animationDuration;
        this.contentAnimationRes = contentAnimationRes;
        this.fabHideThreshold = fabHideThreshold;
        this.layoutAnimationRes = layoutAnimationRes;
    }

    public boolean isEmptyRetryEnabled() {
        return emptyRetryEnabled;
    }

    public boolean isNestedEnabled() {
        return nestedEnabled;
    }

    public boolean hasOptionsMenu() {
        return optionsMenu;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public boolean isEndlessScroll() {
        return endlessScroll;
    }

    public boolean isSwipeRefreshEnabled() {
        return swipeRefreshEnabled;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getContentAnimationRes() {
        return contentAnimationRes;
    }

    public final DividerDecoration.DividerFilter getDecoration() {
        return decoration;
    }

    public final Integer getDividerRes() {
        return dividerRes;
    }

    public FloatingActionButton getFloatingButton() {
        return floatingButton;
    }

    public int getFabColor() {
        return fabColor;
    }

    public int getFabHideThreshold() {
        return fabHideThreshold;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getFabIconRes() {
        return fabIconRes;
    }

    public int getMessageDrawableRes() {
        return messageDrawableRes;
    }

    public int getLayoutAnimationRes() {
        return layoutAnimationRes;
    }

    public int getVisibleThreshold() {
        return visibleThreshold;
    }

    public int getInitialMessageRes() {
        return initialMessageRes;
    }

    public int getOfflineMessageRes() {
        return offlineMessageRes;
    }

    public int getEmptyMessageRes() {
        return emptyMessageRes;
    }

    public int getReloadTextRes() {
        return reloadTextRes;
    }

    public int getRetryTextRes() {
        return retryTextRes;
    }

    public int getErrorMessageRes() {
        return errorMessageRes;
    }

    public int getPrefetchCount() {
        return prefetchCount;
    }

    public final int[] getRefreshColorRes() {
        return refreshColorRes;
    }

    public Integer getHeaderHeight() {
        return headerHeight;
    }

    public boolean isFabHideOnScroll() {
        return fabHideOnScroll;
    }

    public boolean isScrollToTopOnSwipe() {
        return scrollToTopOnSwipe;
    }

    public boolean isConnectivityCheck() {
        return connectivityCheck;
    }

    /**
     * Collects options starting from their defaults. The adapter is fixed at construction, and
     * each setter returns this so calls can chain before build().
     */
    public static class Builder {
        private final Adapter adapter;
        /**
         * Boolean options default to false, apart from autoLoad.
         */
        private boolean scrollToTopOnSwipe;
        private boolean swipeRefreshEnabled;
        private boolean emptyRetryEnabled;
        private boolean optionsMenu;
        private boolean endlessScroll;
        /**
         * -1 marks the value as not set. ScrollLoadListener skips its button handling while
         * fabIconRes is -1.
         */
        private int fabIconRes = -1;
        private boolean connectivityCheck;
        private boolean fabHideOnScroll;
        /**
         * The first load starts in onCreateView() unless disableAutoLoad() is called.
         */
        private boolean autoLoad = true;
        /**
         * -1 leaves the button and background colours unset.
         */
        private int fabColor = -1;
        private int backgroundColor = -1;
        private int prefetchCount = 10;
        /**
         * ScrollLoadListener subtracts this value from getItemCount() to get its load-more threshold, so 4
         * fires the callback once findLastCompletelyVisibleItemPosition() comes within 4 of getItemCount().
         */
        private int visibleThreshold = 4;
        /**
         * -1 leaves the initial message, its drawable and both animations unset.
         */
        private int initialMessageRes = -1;
        private int messageDrawableRes = -1;
        private DividerDecoration.DividerFilter decoration;
        private View.OnClickListener clickListener;
        private Integer headerHeight;
        private boolean nestedEnabled;
        private int contentAnimationRes = -1;
        /**
         * With the default of 4, a downward scroll step of dy = 5 pixels hides the button, while
         * dy = 3 leaves it as it is.
         */
        private int fabHideThreshold = 4;
        private int layoutAnimationRes = -1;
        /**
         * Message and button texts default to the library's own strings; setEmptyMessageRes
         * replaces the empty-list text.
         */
        private int reloadTextRes = R.string.dm_rv_reload;
        private int[] refreshColorRes;
        private int offlineMessageRes = R.string.dm_rv_offline;
        private int emptyMessageRes = R.string.dm_rv_empty;
        private int retryTextRes = R.string.dm_rv_retry;
        private int errorMessageRes = R.string.dm_rv_error;
        private Integer dividerRes;
        private long animationDuration = 250;
        private FloatingActionButton floatingButton;

        /**
         * The adapter is the one value every config is built with, so it is taken here instead of
         * through a setter.
         */
        public Builder(Adapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Each call creates a new RecyclerConfig from the builder's current values. The builder
         * can then be changed and built again without affecting configs already built, apart from
         * the refreshColorRes array and adapter, whose references are shared.
         */
        public RecyclerConfig build() {
            return new RecyclerConfig(scrollToTopOnSwipe, swipeRefreshEnabled, emptyRetryEnabled, autoLoad, optionsMenu, endlessScroll,
                    fabIconRes, floatingButton, connectivityCheck, fabHideOnScroll, fabColor, backgroundColor,
                    prefetchCount, refreshColorRes, visibleThreshold, dividerRes, decoration, offlineMessageRes,
                    emptyMessageRes, retryTextRes, errorMessageRes, reloadTextRes, initialMessageRes, messageDrawableRes,
                    adapter, clickListener, headerHeight, nestedEnabled, animationDuration, contentAnimationRes,
                    fabHideThreshold, layoutAnimationRes);
        }

        public Builder disableAutoLoad() {
            autoLoad = false;
            return this;
        }

        public Builder enableOptionsMenu() {
            this.optionsMenu = true;
            return this;
        }

        /**
         * After this, getHeaderHeight() returns -1 instead of null.
         */
        public Builder useHeaderLayout() {
            this.headerHeight = -1;
            return this;
        }

        /**
         * Stored as given; when never called, the filter stays null.
         */
        public Builder setDecoration(DividerDecoration.DividerFilter decoration) {
            this.decoration = decoration;
            return this;
        }

        /**
         * Takes an Integer, so null can be passed to clear a divider set earlier.
         */
        public Builder setDividerRes(Integer dividerRes) {
            this.dividerRes = dividerRes;
            return this;
        }

        public Builder setEmptyMessageRes(int emptyMessageRes) {
            this.emptyMessageRes = emptyMessageRes;
            return this;
        }
    }
}
