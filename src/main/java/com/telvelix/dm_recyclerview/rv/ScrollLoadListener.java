/*
 * Watches a RecyclerView's scrolling to hide or show the floating button and to ask for the next
 * page near the end of the list. Two flags gate the load request: loadMoreEnabled starts true and
 * loading starts false. The callback fires only while loadMoreEnabled is true and loading is
 * false, so the owner sets loading around each page load.
 */
package com.telvelix.dm_recyclerview.rv;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollLoadListener extends RecyclerView.OnScrollListener {

    private final FloatingActionButton fab;
    private final RecyclerConfig config;
    private boolean loading;
    private boolean loadMoreEnabled;

    private final OnLoadMoreListener callback;

    public ScrollLoadListener(FloatingActionButton fab, RecyclerConfig config, OnLoadMoreListener callback) {
        this.fab = fab;
        this.config = config;
        this.callback = callback;
        loadMoreEnabled = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // Upward scrolls (dy < 0) show the button and downward steps above the threshold hide it;
        // smaller downward steps change nothing.
        if (config.getFabIconRes() != -1 && config.isFabHideOnScroll()) {
            if (dy > config.getFabHideThreshold()) {
                fab.hide();
            } else if (dy < 0) {
                fab.show();
            }
        }

        if (config.isEndlessScroll()) {
            if (loadMoreEnabled && !loading) {

                // The cast requires a LinearLayoutManager or a subclass of it; any other manager
                // throws ClassCastException here.
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Example: with getItemCount() = 50 and a threshold of 4, the callback fires from findLastCompletelyVisibleItemPosition() = 46
                // on. It fires on every scroll event while this holds, unless setLoading(true) is
                // called.
                if (llm.findLastCompletelyVisibleItemPosition() >= (llm.getItemCount() - config.getVisibleThreshold())) {
                    callback.onLoadMore();
                }
            }
        }
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
