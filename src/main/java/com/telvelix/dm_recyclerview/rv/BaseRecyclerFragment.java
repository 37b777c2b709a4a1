package com.telvelix.dm_recyclerview.rv;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.ConfirmDialogFragment;
import app.resources.NetworkStatus;
import com.telvelix.filmography.R;
import app.ui.LayoutIds;
import app.ui.decoration.DividerDecoration;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.model.DataSource;
import com.telvelix.dm_recyclerview.model.Footer;
import com.telvelix.dm_recyclerview.model.PageRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;
import java.util.ListIterator;

/**
 * Base Fragment hosting a RecyclerView whose items are loaded through a {@link DataSource}, with
 * swipe to refresh, endless scrolling, empty and error states and an optional FAB.
 */
public abstract class BaseRecyclerFragment extends Fragment implements ScrollLoadListener.OnLoadMoreListener {

    private static final String TAG = BaseRecyclerFragment.class.getSimpleName();

    private static boolean debug;

    ///////////////////////////
    //enum
    ///////////////////////////
    /**
     * Represents a task loading data from a DataSource.
     *
     * @see DataSource
     */
    public enum LoadMode {
        /**
         * Represents a swipe task
         */
        SWIPE,
        /**
         * Represents an endless scrolling task
         */
        ENDLESS,
        /**
         * Represents a reload task performed without the pull-to-refresh indicator
         */
        REFRESH_NOSWIPE,
        /**
         * Represents a reload task performed with the pull-to-refresh indicator
         */
        REFRESH_SWIPE
    }

    ///////////////////////////
    //attributes
    ///////////////////////////
    private RecyclerView recyclerView;
    private RecyclerConfig config;
    private ScrollLoadListener endlessListener;
    /**
     * Internal reference to the task responsible of loading data.
     */
    private LoadDataTask loadTask;

    /**
     * Text to display when no items are loaded or when an error state occurs.
     */
    protected TextView messageView;
    /**
     * Button to reload content
     */
    protected Button retryButton;
    /**
     * Indicates the RecyclerView is loading data
     */
    protected ProgressBar progressBar;
    /**
     * The Fab of the RecyclerView
     */
    protected FloatingActionButton fab;
    /**
     * Layout displayed in the background of the Fragment (useful for setting different background color)
     */
    protected RelativeLayout backgroundLayout;
    /**
     * View containing the message/retry button for error/empty state screens
     */
    protected NestedScrollView scrollContainer;
    /**
     * SwipeRefreshLayout containing the RecyclerView
     */
    protected SwipeRefreshLayout refreshLayout;

    ///////////////////////////
    //default and lifecycle methods
    ///////////////////////////

    /**
     * Initializes the state and reads the fragment arguments
     *
     * @param savedInstanceState Bundle with saved state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initState() runs first, so its state is already in place when the arguments are read.
        initState();
        readArguments(getArguments());
    }

    /**
     * Creates the view to display in the fragment
     *
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(debug) {
            Log.d(TAG, "onCreateView");
        }

        // Everything below reads the configuration, so it has to be built first; it is rebuilt on
        // every view creation.
        config = createConfig();
        // Any non-null header height selects the header layout, but the spacing below is applied only
        // for values >= 0.
        View rootView = inflater.inflate(config.getHeaderHeight() != null ? LayoutIds.recyclerHeaderLayout : LayoutIds.recyclerLayout, container, false);

        if (config.getHeaderHeight() != null && config.getHeaderHeight() >= 0) {
            View spacing = rootView.findViewById(R.id.dm_header_spacing);
            // The spacing view may be absent from the inflated layout.
            if (spacing != null) {
                // The header height becomes the spacing view's height in pixels, with zero width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, config.getHeaderHeight());
                spacing.setLayoutParams(params);
            }
        }

        bindViews(rootView);
        setupSwipeRefresh();
        // setupFab() must run before setupRecyclerView(), because the endless scroll listener is
        // created with fab.
        setupFab(rootView);
        setupRecyclerView();

        // -1 leaves the background unchanged, so opaque white (0xFFFFFFFF, which equals -1) cannot
        // be set this way.
        if (config.getBackgroundColor() != -1) backgroundLayout.setBackgroundColor(config.getBackgroundColor());

        setHasOptionsMenu(config.hasOptionsMenu());

        // Animations are set up before the first load so it can use them; the load starts here
        // only when isAutoLoad() is true.
        setupAnimations();
        if (config.isAutoLoad()) {
            reload();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A result delivered after this skips the UI updates in onLoadFinished(), since the
        // fragment is no longer added.
        if (loadTask != null) {
            loadTask.cancel(false);
        }
    }

    /**
     * Implement this if the Fragment arguments need to be read when creating it
     */
    protected void readArguments(Bundle args) {
        //override to implement it
    }

    /**
     * Called when the fragment is created, before reading its arguments.
     */
    protected abstract void initState();

    /**
     * Loads the page of items described by the request.
     *
     * @param pageRequest the page to load
     * @return the loaded items or an error
     */
    public abstract DataSource loadData(PageRequest pageRequest);

    /**
     * Builds the configuration of the RecyclerView and the views of this fragment.
     *
     * @return the configuration
     */
    protected abstract RecyclerConfig createConfig();

    ///////////////////////////
    //protected methods
    ///////////////////////////

    /**
     * Displays a message in the empty state view
     *
     * @param message actual text to display
     */
    protected void showMessage(String message) {

        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (scrollContainer != null) scrollContainer.setVisibility(View.VISIBLE);

        //the empty message hides the retry button unless configured otherwise
        boolean showRetry = config.isEmptyRetryEnabled() || !getString(config.getEmptyMessageRes()).equals(message);
        // The message is compared by its text, so an error whose text equals the empty message
        // also hides the retry button.
        retryButton.setVisibility(showRetry ? View.VISIBLE : View.GONE);
        // The list stays hidden while the message is shown; resetViews() brings it back.
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Displays a message in the empty state view passing the resource id representing it
     *
     * @param messageId resource Id representing the actual message to display.
     */
    protected void showMessageRes(int messageId) {
        showMessage(getString(messageId));
    }

    /**
     * Adds a Footer item at the end of the RecyclerView items while more items are loaded.
     */
    private void addFooter() {
        // The footer must be the last item; hasFooter() and finishLoading() look for it only
        // there.
        getItems().add(new Footer());
        recyclerView.getAdapter().notifyItemInserted(getItems().size() - 1);
    }

    /**
     * Clears the current items and shows the given source as a full reload.
     *
     * @param source the new source with the items to show in the RecyclerView
     */
    protected void replaceItems(DataSource source) {
        // Clearing first makes the source a full replacement, and an empty source then shows the
        // empty state.
        getItems().clear();
        getAdapter().notifyDataSetChanged();
        this.onLoadFinished(source, LoadMode.REFRESH_NOSWIPE);
    }

    /**
     * Shows a dialog with a title, a message and an OK button.
     *
     * @param fragment reference to the fragment instancing the dialog
     * @param title the dialog title
     * @param body The message to show.
     */
    protected void showOkDialog(Fragment fragment, String title, String body) {
        FragmentManager fm = fragment.getFragmentManager();
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(title, body, getString(android.R.string.ok), null, null);
        FragmentTransaction ft = fm.beginTransaction();
        // isDialogShowing() looks up this tag, which keeps a second error dialog from being
        // stacked.
        ft.add(dialogFragment, "OkDialogFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * Fetches the current adapter
     *
     */
    protected Adapter getAdapter() {
        return (Adapter) recyclerView.getAdapter();
    }

    /**
     * Fetches the current items from the adapter
     *
     */
    public List getItems() {
        // Before onCreateView() the RecyclerView is not bound, so calling this earlier throws
        // NullPointerException.
        return getAdapter().getItems();
    }

    /**
     * Creates a new LinearLayoutManager object for the RecyclerView in this fragment.
     * Override this for customizing the manager behaviour, for example to provide a
     * GridLayoutManager.
     *
     * @return a new LinearLayoutManager object
     */
    protected LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Fetches the RecyclerView used in this Fragment
     *
     */
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Checks if the items contain at least the given number of instances of the adapter's item
     * type
     *
     * @param count the number of instances to look for
     */
    protected boolean hasInstanceAt(int count) {
        // Only items of the adapter's item type are counted, and the loop returns as soon as the
        // count is reached; a count of 0 or less always gives false.
        int instances = 0;

        Class clazz = getAdapter().getItemType();
        for (Object item : getItems()) {
            if (clazz.isInstance(item) && ++instances == count) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hides the message and retry button and shows the RecyclerView content.
     */
    protected void resetViews() {
        if (scrollContainer != null) scrollContainer.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        showContent();
        // Removes the drawable that setupRecyclerView() may have put above the message.
        messageView.setCompoundDrawables(null, null, null, null);
    }

    ///////////////////////////
    //override methods
    ///////////////////////////

    /**
     * Asks the host activity to reload when this nested fragment has no content.
     *
     * @param visible value that is true if the fragment is currently visible, false otherwise.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        // config stays null until onCreateView(), so a hint that arrives earlier never requests a
        // reload. When nesting is enabled, the host activity must implement ReloadListener, or the
        // cast throws ClassCastException.
        super.setUserVisibleHint(visible);

        //ask the activity to reload when a nested fragment has no content
        if (config != null && config.isNestedEnabled() && (getAdapter() == null || getItems().isEmpty())) {
            ((ReloadListener) getActivity()).onReloadRequested();
        }
    }

    /**
     * Called when a loading task has finished, with the source containing the loaded items or
     * an error.
     *
     * @param source the source with the items to show in the RecyclerView
     */
    public synchronized void onLoadFinished(DataSource source, LoadMode loadMode) {
        // Views are touched only while the fragment is added; a late result after removal is
        // dropped.
        if (isAdded()) {
            // fetch() is called again for every access, so it must give the same outcome each
            // time; the sources here build a new Either on each call.
            if (source.fetch().hasRight()) {
                handleSuccess(loadMode, source);
            } else {
                String errorMsg = source.fetch().getLeft() ;
                // A source can report "---" to get the configured default message instead of its
                // own text.
                String msg = errorMsg.equals("---") ? getString(config.getErrorMessageRes()) : errorMsg;
                showError(loadMode, msg);
            }
            // onLoaded() runs after the items or the error are applied, for both outcomes.
            onLoaded(source);
        }

        if (debug) {
            StringBuilder str = new StringBuilder();
            str.append("<=== end loading data  \n");
            if (source.fetch().hasRight()) {
                str.append("                      items received= ").append(source.fetch().getRight().size()).append('\n');
            } else {
                str.append("                      error msg= ").append(source.fetch().getLeft()).append('\n');
            }
            str.append("\n                      items in adapter = ").append(getItems().size()).append('\n');
            Log.d(TAG, str.toString());
        }

        // This is posted in every case, including when the fragment is no longer added, so an
        // endless load always clears its loading flag.
        recyclerView.post(new Runnable() {//invoke from MessageQueue
            @Override
            public void run() {
                onLoadComplete(loadMode);
            }
        });
    }

    /**
     * Called when the bottom of recycler view is reached. Adds the footer and loads a new set
     * of items.
     */
    @Override
    public void onLoadMore() {
        // The footer is added on a later message while loading starts right away; finishLoading()
        // removes it only if it is already the last item.
        new Handler().post(new Runnable() {//invoke from MessageQueue
            @Override
            public void run() {
                addFooter();
            }
        });
        loadData(LoadMode.ENDLESS);
    }

    /**
     * You can override this method to provide extra processing to the {@link #onLoadFinished}
     * method.
     *
     * @param source contains the underlying information containing the fetched data
     */
    protected void onLoaded(DataSource source) {
        //override to implement it
    }


    ///////////////////////////
    //private methods
    ///////////////////////////
    private void onRetryClick(View view) {
        reload();
    }

    private void setupFab(View rootView) {
        //using external FAB
        if (config.getFloatingButton() != null) {
            fab = config.getFloatingButton();
            //remove FAB from layout
            ViewGroup parent = (ViewGroup) rootView.findViewById(R.id.dm_fab).getParent();
            parent.removeView(rootView.findViewById(R.id.dm_fab));
        } else {
            fab = rootView.findViewById(R.id.dm_fab);
        }

        //show the FAB only when it has an icon
        boolean hasRecyclerFabIcon = config.getFabIconRes() != -1;
        if (hasRecyclerFabIcon) {
            // Only the layout's own FAB is made visible here; an external FAB keeps its current
            // visibility.
            if(fab.getId() == R.id.dm_fab) {
                fab.setVisibility(View.VISIBLE);
            }
            fab.setImageDrawable(ContextCompat.getDrawable(getContext(), config.getFabIconRes()));
            fab.setOnClickListener(config.getClickListener());
            //FAB background color
            if (config.getFabColor() != -1) {
                fab.setBackgroundTintList(ColorStateList.valueOf(config.getFabColor()));
            }
        } else {
            ((ViewGroup) fab.getParent()).removeView(fab);
        }
    }

    private void setupRecyclerView() {
        Adapter adapter = config.getAdapter();
        // A config without an adapter fails here, before any view depends on it.
        if (adapter == null) {
            throw new IllegalArgumentException("adapter cannot be null!!!");
        }

        if (config.getDividerRes() != null) {
            DividerDecoration dividerItemDecoration = new DividerDecoration(getContext(), config.getDividerRes(), config.getDecoration());
            recyclerView.addItemDecoration(dividerItemDecoration);
        }

        recyclerView.setAdapter(adapter);

        //LayoutManager provided by createLayoutManager()
        recyclerView.setLayoutManager(createLayoutManager());

        //setup endless scroll
        boolean endlessScroll = config.isEndlessScroll();
        // Endless scroll is set up when isEndlessScroll() is true, or when the FAB is shown and
        // hides on scroll; otherwise endlessListener stays null, and the later null checks
        // allow for that.
        endlessScroll |= config.getFabIconRes() != -1 && config.isFabHideOnScroll();

        if (endlessScroll) setupEndlessScroll();

        //initial message
        if (config.getInitialMessageRes() != -1) {
            messageView.setText(getString(config.getInitialMessageRes()));
            messageView.setVisibility(View.VISIBLE);
            if (scrollContainer != null) scrollContainer.setVisibility(View.VISIBLE);
        }

        if (config.getMessageDrawableRes() != -1) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), config.getMessageDrawableRes());
            // The drawable sits above the text until resetViews() clears it.
            messageView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    /**
     * Merges a swipe result into the list. When the list is empty, every new item is appended.
     * Otherwise the current last item is searched for in the new list. If it is not found, the
     * lists are unrelated and all items are replaced. If it is found at index i, the i new items
     * ahead of it go to the top. Example: current [x, y], new [a, b, y, z]: y is at index 2, so a
     * and b are inserted and z is not added.
     */
    protected void handleSwipe(DataSource source) {
        if(this.getItems().isEmpty()) {
            this.getItems().addAll(source.fetch().getRight());
            getAdapter().notifyItemRangeInserted(0, source.fetch().getRight().size());
        } else {
            //last current item
            Object savedItem = getItems().get(getItems().size() - 1);
            //position of the last current item in the new data
            int index = source.fetch().getRight().indexOf(savedItem);
            if (index == -1) {//no link between collections
                getItems().clear();
                getItems().addAll(source.fetch().getRight());
                getAdapter().notifyDataSetChanged();
            } else {//insert the new items found before it
                // Index 0 means nothing new comes before the last item, so the list is left
                // unchanged.
                if (index > 0) {
                    int inserted = 0;
                    ListIterator iterator = source.fetch().getRight().listIterator();
                    while (iterator.hasNext() && inserted < index) {
                        getItems().add(inserted, iterator.next());
                        ++inserted;
                    }
                    getAdapter().notifyItemRangeInserted(0, index);
                }
            }
        }
    }


    private void setupAnimations() {
        // -1 means no layout animation; any other value is an animation resource id.
        if (config.getLayoutAnimationRes() != -1) {
            recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getContext(), config.getLayoutAnimationRes()));
        }
        recyclerView.getItemAnimator().setAddDuration(config.getAnimationDuration());
        ((androidx.recyclerview.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setMoveDuration(config.getAnimationDuration());
        recyclerView.getItemAnimator().setRemoveDuration(config.getAnimationDuration());
    }

    private void loadData(LoadMode loadMode) {
        // The loading flag is raised before the connectivity check, so an offline endless load
        // must clear it again, which showOfflineError() does.
        if (endlessListener != null && loadMode == LoadMode.ENDLESS) {
            endlessListener.setLoading(true);
        }

        //check connectivity only when required
        if (config.isConnectivityCheck() && !new NetworkStatus().isConnected(getContext())) {
            showOfflineError(loadMode);
        } else {
            // Endless loads continue from the adapter's countOfType(); every other mode restarts
            // at 0. Example: with 20 loaded items and a prefetch count of 10, the request has
            // offset 20 and limit 10.
            int offset = loadMode == LoadMode.ENDLESS ? getAdapter().countOfType() : 0;
            if(debug) {
                Log.d(TAG, "===> loading data, mode: " + loadMode);
            }
            // Each load replaces loadTask, so onDestroy() cancels only the most recent task.
            loadTask = new LoadDataTask(new PageRequest(offset, config.getPrefetchCount()), loadMode, this);
            loadTask.execute();
        }
    }

    private int countInstances(List items) {
        int sum = 0;
        Class clazz = getAdapter().getItemType();
        for (Object o : items) {
            if (clazz.isInstance(o)) sum++;
        }
        return sum;
    }

    private void handleSuccess(LoadMode mode, DataSource source) {
        // The indicator is hidden and the footer removed before the items change, so new endless
        // items are appended after the footer is gone.
        finishLoading(mode);

        List items = source.fetch().getRight();
        // An empty page always ends load-more, even during endless scrolling.
        if (items.isEmpty()) {

            showEmptyState();

        } else {

            applyItems(mode, source);
        }
    }

    private void finishLoading(LoadMode mode) {
        //hide the loading indicator of the mode
        if (LoadMode.REFRESH_NOSWIPE == mode) {
            progressBar.setVisibility(View.GONE);
        } else if (LoadMode.ENDLESS == mode && hasFooter()) {

            // Removes the footer added by onLoadMore().
            getItems().remove(getItems().size() - 1);
            recyclerView.getAdapter().notifyItemRemoved(getItems().size());
        } else {
            // SWIPE, REFRESH_SWIPE and an ENDLESS load without a footer all end here.
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * True only when the last item is a Footer; an empty list has none.
     */
    private boolean hasFooter() {
        List items = getItems();
        return !items.isEmpty() && items.get(items.size() - 1) instanceof Footer;
    }

    private void applyItems(LoadMode mode, DataSource source) {
        // Load-more stays enabled only while the source's matchesCount() reports a full page of
        // the prefetch count.
        if (endlessListener != null)
            endlessListener.setLoadMoreEnabled(source.matchesCount(config.getPrefetchCount()));

        // The message views are hidden only when the list was empty before this page.
        if (getItems().isEmpty()) {
            resetViews();
        }

        applyResult(mode, source);
    }

    private void showEmptyState() {
        // The empty message replaces the list only when nothing is loaded; a non-empty list keeps
        // its items.
        if (getItems() == null || getItems().isEmpty()) {
            showMessageRes(config.getEmptyMessageRes());
            retryButton.setText(getString(config.getReloadTextRes()));

            if (config.isNestedEnabled()) {
                ((ReloadListener) getActivity()).onReloadRequested();
            }
        }

        // Load-more is disabled on any empty page, whether or not items remain.
        if (endlessListener != null) endlessListener.setLoadMoreEnabled(false);
    }


    private void showError(LoadMode mode, String msg) {
        // With no items the error replaces the list; otherwise it appears in an OK dialog, at most
        // one at a time.
        if (getItems().isEmpty()) {
            showMessage(msg);
            retryButton.setText(getString(config.getRetryTextRes()));
        } else if(!isDialogShowing()) {
            showOkDialog(this, getString(android.R.string.dialog_alert_title), msg);
        }

        // The loading indicator is hidden after the error is shown, in every case.
        finishLoading(mode);
    }

    protected boolean isDialogShowing() {
        // A dialog found by this tag counts only while it is still added.
        Fragment dialog = getActivity().getSupportFragmentManager().findFragmentByTag("OkDialogFragment");
        return dialog != null && dialog.isAdded();
    }

    /**
     * Registers an {@link ScrollLoadListener} to listen to list scrolling events.
     */

    private void setupEndlessScroll() {
        // The listener receives fab, so setupFab() must have run first.
        endlessListener = new ScrollLoadListener(fab, config, this);
        recyclerView.addOnScrollListener(endlessListener);
    }

    private void bindViews(View root) {
        recyclerView = root.findViewById(R.id.dm_recycler_view);
        refreshLayout = root.findViewById(R.id.dm_swipe_refresh);
        retryButton = root.findViewById(R.id.dm_retry_button);
        retryButton.setOnClickListener(this::onRetryClick);
        messageView = root.findViewById(R.id.dm_message_text);
        progressBar = root.findViewById(R.id.dm_progress_bar);
        backgroundLayout = root.findViewById(R.id.dm_background_layout);
        // scrollContainer may be missing from the layout, which is why every use checks it for
        // null.
        scrollContainer = root.findViewById(R.id.dm_scroll_container);
    }

    private void setupSwipeRefresh() {
        // With swipe disabled the layout stays disabled, and reload() shows the progress bar
        // instead.
        if (config.isSwipeRefreshEnabled()) {
            if (config.getRefreshColorRes() != null) {
                refreshLayout.setColorSchemeResources(config.getRefreshColorRes());
            }
            refreshLayout.setOnRefreshListener(this::onRefresh);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    private void onRefresh() {
        loadData(LoadMode.REFRESH_SWIPE);
    }
    private void onLoadComplete(LoadMode loadMode) {
        // Only ENDLESS raises the flag in loadData(), so only that mode clears it here.
        if (loadMode == LoadMode.ENDLESS) {
            endlessListener.setLoading(false);
        }
    }

    /**
     * Clears the current items and loads the data again.
     */
    protected void reload() {
        resetViews();
        // The adapter is notified only when there was something to clear.
        if (!getItems().isEmpty()) {
            getItems().clear();
            getAdapter().notifyDataSetChanged();
        }
        if (config.isSwipeRefreshEnabled()) {
            // Posted, so the indicator and the load start after the current message rather than
            // inside onCreateView().
            refreshLayout.post(this::showRefreshing);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            if (scrollContainer != null) scrollContainer.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            loadData(LoadMode.REFRESH_NOSWIPE);
        }
    }

    private void showRefreshing() {
        refreshLayout.setRefreshing(true);
        loadData(LoadMode.REFRESH_SWIPE);
    }

    private void showContent() {
        refreshLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        if (scrollContainer != null) scrollContainer.setVisibility(View.GONE);

        // -1 means no entry animation; otherwise the animation resource plays on the list each
        // time content is shown.
        if (config.getContentAnimationRes() != -1) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), config.getContentAnimationRes());
            recyclerView.startAnimation(animation);
        }
    }

    protected void showOfflineError(LoadMode loadMode) {
        // A countOfType() of 0 means no items are shown, so the offline message replaces the list;
        // otherwise it appears in a dialog.
        if (getAdapter().countOfType() == 0) {
            retryButton.setText(getString(config.getRetryTextRes()));
            showMessageRes(config.getOfflineMessageRes());
        } else if(!isDialogShowing()) {
            showOkDialog(this, getString(android.R.string.dialog_alert_title), getString(config.getOfflineMessageRes()));
        }

        // No task was started and onLoadFinished() will not run for this load, so the mode's
        // indicator and the flag raised in loadData() are cleared here.
        finishLoading(loadMode);
        if (endlessListener != null && loadMode == LoadMode.ENDLESS) {
            endlessListener.setLoading(false);
        }
    }

    private void applyResult(LoadMode lastMode, DataSource source) {
        if (lastMode == LoadMode.SWIPE) {
            //merge the new items at the beginning
            handleSwipe(source);
            if (config.isScrollToTopOnSwipe()) recyclerView.scrollToPosition(0);
        } else if (lastMode == LoadMode.ENDLESS) {
            appendItems(source);
        } else {
            //replace all items
            getItems().clear();
            getItems().addAll(source.fetch().getRight());
            getAdapter().notifyDataSetChanged();
            // A full replace always returns the list to the top.
            recyclerView.scrollToPosition(0);
            //load more when all items fit on screen
            if (config.isEndlessScroll() && allItemsVisible() && endlessListener.isLoadMoreEnabled() && !hasFooter()) {
                // When every item fits on screen, no scroll event will ask for more, so the next
                // page is requested directly. endlessListener is non-null here because
                // isEndlessScroll() being true created it.
                recyclerView.post(this::requestMore);
            }
        }
        // Runs after every result, so overscroll matches whether the list now fits on screen.
        postOverscrollUpdate();
    }

    private void appendItems(DataSource source) {
        //append the items loaded by endless scrolling
        int start = getItems().size();
        this.getItems().addAll(source.fetch().getRight());
        recyclerView.getAdapter().notifyItemRangeInserted(start, getItems().size() - start);
    }

    private boolean allItemsVisible() {
        // Needs a LinearLayoutManager or a subclass such as GridLayoutManager; any other manager
        // makes this cast throw.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // An empty list never counts as fully visible.
        return !getItems().isEmpty() &&
                layoutManager.findFirstCompletelyVisibleItemPosition() == 0 &&
                layoutManager.findLastCompletelyVisibleItemPosition() == getItems().size() - 1;
    }

    private void requestMore() {
        onLoadMore();
    }

    protected void postOverscrollUpdate() {
        recyclerView.post(this::updateOverScrollMode);
    }

    private void updateOverScrollMode() {
        // Overscroll is turned off when all items fit, since there is nothing to scroll.
        if (allItemsVisible()) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        }
    }

    ///////////////////////////
    //inner classes
    ///////////////////////////

    /**
     * Data source whose matchesCount() compares the number of loaded items of the adapter's item
     * type with the given count.
     */

    public abstract class CountingSource implements DataSource {

        @Override
        public boolean matchesCount(int instanceCount) {
            // Only items of the adapter's item type are counted, so a page with other rows can
            // still match. fetch() must hold a right value, or getRight() throws
            // NoSuchElementException.
            return countInstances(this.fetch().getRight()) == instanceCount;
        }
    }

}
