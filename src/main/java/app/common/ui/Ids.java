package app.common.ui;

import com.telvelix.filmography.R;

/**
 * View resource ids of the list layouts.
 */
public final class Ids {
    public static final int recyclerView = R.id.dm_recycler_view;
    public static final int swipeRefreshLayout = R.id.dm_swipe_refresh;
    public static final int retryButton = R.id.dm_retry_button;
    public static final int messageText = R.id.dm_message_text;
    public static final int progressBar = R.id.dm_progress_bar;
    public static final int backgroundLayout = R.id.dm_background_layout;
    public static final int scrollContainer = R.id.dm_scroll_container;
    public static final int fab = R.id.dm_fab;
    public static final int headerSpacing = R.id.dm_header_spacing;
}
