/*
 * Titles tab of the shared search screen. It supplies a title suggestion provider and its layout,
 * and injects its navigator and recent-title repository while the layout is requested. Clicking a
 * suggestion opens that title's page and saves it as recent one second later on a background
 * thread.
 */
package com.telvelix.filmography.view.search.titles;

import com.telvelix.filmography.FilmographyApplication;
import com.telvelix.filmography.R;
import com.telvelix.filmography.injection.MovieDbLinkOpener;
import com.telvelix.filmography.model.json.Title;
import com.telvelix.filmography.presenter.TitleRepository;
import com.telvelix.filmography.view.search.SearchCommonFragment;
import com.telvelix.filmography.view.search.SearchQueryListener.SuggestionProvider;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TitleSearchFragment extends SearchCommonFragment {

    MovieDbLinkOpener titleNavigator;
    TitleRepository titleRecentRepository;

    /**
     * Runs on the scheduled executor thread, not on the main thread.
     */
    private void saveRecentTitle(Title title) {
        titleRecentRepository.saveTitle(title);
    }

    @Override
    protected SuggestionProvider getSuggestionProvider() {
        return new TitleSuggestionProvider(searchController);
    }

    @Override
    protected int getLayoutResource() {
        // Injection happens here, so titleNavigator and titleRecentRepository are set only once
        // the base class has asked for the layout, which must precede any suggestion click.
        FilmographyApplication app = (FilmographyApplication) getContext().getApplicationContext();
        app.getComponent().injectTitleFragment(this);
        return R.layout.fragment_search_titles;
    }

    @Override
    protected void onSuggestionClicked(int position, List items) {
        Title title = (Title) items.get(position);
        // The query shows the effective title without being submitted, and clearing focus takes
        // focus away from the search view.
        searchView.setQuery(title.getEffectiveTitle(), false);
        searchView.clearFocus();
        titleNavigator.openTitlePage(title.getId(), title.getType(), getActivity());
        // Stores the title as recent one second later on a background thread.
        ScheduledExecutorService executorService = new ScheduledThreadPoolExecutor(1);
        // Each click creates its own single-thread executor, shut down once its save has run. The
        // save therefore runs after openTitlePage has already been called.
        executorService.schedule(() -> {
            saveRecentTitle(title);
        }, 1, TimeUnit.SECONDS);
        // By default ScheduledThreadPoolExecutor still runs delayed tasks already scheduled after
        // shutdown, so the save still happens and the thread then ends.
        executorService.shutdown();
    }
}
