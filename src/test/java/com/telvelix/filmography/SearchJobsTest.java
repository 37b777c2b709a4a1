/*
 * Tests the search screen, which is started from the manifest's launch intent. They cover the
 * empty state of both tabs, people and title suggestions from the test server, and a connection
 * that fails. They also cover the recent lists that picks fill, reorder and keep across a restart
 * of the application. Recent rows are saved on background threads, so the checks poll with
 * waitUntil.
 */
package com.telvelix.filmography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.preference.PreferenceManager;

import com.squareup.picasso.Picasso;
import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.filmography.api.ApiClient;
import com.telvelix.filmography.model.entities.TitleRecent;
import com.telvelix.filmography.view.search.SearchActivity;
import com.telvelix.filmography.view.search.people.PeopleRecentRvFragment;
import com.telvelix.filmography.view.search.people.PeopleSearchFragment;
import com.telvelix.filmography.view.search.titles.TitleRecentRvFragment;
import com.telvelix.filmography.view.search.titles.TitleSearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

public class SearchJobsTest extends JobsTestBase {

    private SearchActivity startApp() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Also proves that the manifest declares SearchActivity as the launcher.
        assertEquals(SearchActivity.class.getName(), launch.getComponent().getClassName());
        return start(SearchActivity.class, launch);
    }

    @Test
    public void startShowsBothTabsWithSearchFieldsAndEmptyRecentLists() {
        SearchActivity activity = startApp();
        // The empty labels appear only after both recent lists have loaded asynchronously.
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("Nothing viewed yet"));

        List<String> shown = texts(activity.getWindow().getDecorView());
        // These are the exact visible texts in screen order: the title, the two tab names, then
        // each tab's empty label; the empty search fields add nothing.
        assertEquals(Arrays.asList("Filmography", "People", "Titles", "Nothing viewed yet", "Nothing viewed yet"), shown);
        assertTrue(searchView(fragment(activity, PeopleSearchFragment.class)).isShown());
        assertTrue(searchView(fragment(activity, TitleSearchFragment.class)).isShown());
    }

    @Test
    public void peopleSearchSuggestsNamesWithKnownForTitlesAndClearsUnderThreeCharacters() {
        SearchView people = searchView(fragment(startApp(), PeopleSearchFragment.class));

        assertEquals(Arrays.asList("Marta Vellacourt (Quiet Engines, The Marlowe Inquiries, The Lantern Keeper)"),
                type(people, "mar"));
        // Two characters empty the suggestions at once, so no wait is needed before reading them.
        people.setQuery("ma", false);
        assertEquals(Arrays.asList(), suggestions(people));
    }

    @Test
    public void peopleSearchFailureShowsToast() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Replaces the URL written before the test; the screen started afterwards reads this one.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(ApiClient.BASE_URL_KEY, "http://127.0.0.1:" + closedPort).commit();
        SearchView people = searchView(fragment(startApp(), PeopleSearchFragment.class));

        people.setQuery("mar", false);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unknown error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void titleSearchSuggestsTitleAndYearAndPickingOneOpensItsPageAndSavesItAsRecent() {
        SearchActivity activity = startApp();
        TitleSearchFragment titles = fragment(activity, TitleSearchFragment.class);
        SearchView search = searchView(titles);

        // Index 1 is the 2015 movie with id 9002, which is the one picked.
        assertEquals(Arrays.asList("Harbor Lights (2020)", "Harbor of Glass (2015)"), type(search, "harbor"));
        pick(search, 1);

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.themoviedb.org/movie/9002?language=en-US", page.getDataString());
        TitleRecentRvFragment recent = fragment(activity, TitleRecentRvFragment.class);
        waitUntil(() -> items(recent) == 1);
        assertEquals("Harbor of Glass", rows(recent).get(0).get(0));
        // The save's executor thread ends once the save has run.
        waitUntil(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(thread -> thread.getKey().getName().startsWith("pool-")
                && Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().endsWith("ScheduledThreadPoolExecutor$DelayedWorkQueue"))));
    }

    @Test
    public void recentTitleRowsShowScoreYearCoverAndAClickOpensThePageAndMovesItToTheTop() {
        SearchActivity activity = startApp();
        SearchView search = searchView(fragment(activity, TitleSearchFragment.class));
        TitleRecentRvFragment recent = fragment(activity, TitleRecentRvFragment.class);
        type(search, "harbor");
        pick(search, 0);
        waitUntil(() -> items(recent) == 1);
        type(search, "harbor");
        pick(search, 1);
        waitUntil(() -> items(recent) == 2);
        // Drops the two recorded view intents, so the next read returns the one the click records.
        shadowOf(activity).clearNextStartedActivities();

        List<List<String>> rows = rows(recent);
        // The newest pick comes first, and each row shows title, year, score and overview; the TV
        // title gains a "(TV)" suffix here that its suggestion lacked.
        assertEquals(Arrays.asList("Harbor of Glass", "2015", "68", "Two smugglers find their last cargo is a witness."), rows.get(0));
        assertEquals(Arrays.asList("Harbor Lights (TV)", "2020", "73", "Three generations run a ferry company on a windy coast."), rows.get(1));
        assertNotNull(((ImageView) list(recent).getChildAt(0).findViewById(R.id.cover)).getDrawable());

        clickRow(recent, 1);
        assertEquals("https://www.themoviedb.org/tv/9102?language=en-US", shadowOf(activity).getNextStartedActivity().getDataString());
        // Keeps the adapter's live item list, so the lambda below sees the reordering once the
        // background update lands.
        List<?> items = ((Adapter) list(recent).getAdapter()).getItems();
        // The click moves the clicked title to the top, so the first item's id becomes 9102.
        waitUntil(() -> !items.isEmpty() && ((TitleRecent) items.get(0)).getMovieDbId() == 9102L);
        assertEquals("Harbor Lights (TV)", rows(recent).get(0).get(0));
    }

    @Test
    public void recentPeopleAndTitlesSurviveARestartOfTheApp() throws Exception {
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class).setup();
        viewPersonAndTitle(first.get());
        // Takes the first activity through a full teardown, as happens on leaving the app.
        first.pause().stop().destroy();

        // onCreate runs again on the same application object, so the Picasso singleton from the
        // first run is cleared beforehand.
        clearStatic(Picasso.class, "singleton");
        app.onCreate();

        SearchActivity again = startApp();
        PeopleRecentRvFragment people = fragment(again, PeopleRecentRvFragment.class);
        TitleRecentRvFragment titles = fragment(again, TitleRecentRvFragment.class);
        // The second activity must load the rows that the first one saved.
        waitUntil(() -> items(people) == 1 && items(titles) == 1);
        assertEquals(Arrays.asList("Tomasz Ordell"), rows(people).get(0));
        assertEquals("Harbor of Glass", rows(titles).get(0).get(0));
    }
}
