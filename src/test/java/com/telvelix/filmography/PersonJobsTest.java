/*
 * Tests the person screen. It is opened either from a people suggestion or directly with an "id"
 * extra, and its list is read row by row: row 0 is the bio, row 1 the result count, and rows 2
 * onward the titles. Other tests drive the toolbar's sort, list mode and filter actions. They hand
 * the filters screen's result back by hand through receiveResult and check the view intents that
 * rows send.
 */
package com.telvelix.filmography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SearchView;
import android.widget.TextView;

import com.telvelix.filmography.view.person.PersonDetailsActivity;
import com.telvelix.filmography.view.person.PersonFilmographyFragment;
import com.telvelix.filmography.view.person.filters.FiltersActivity;
import com.telvelix.filmography.view.person.filters.FiltersFragment;
import com.telvelix.filmography.view.search.SearchActivity;
import com.telvelix.filmography.view.search.people.PeopleRecentRvFragment;
import com.telvelix.filmography.view.search.people.PeopleSearchFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonJobsTest extends JobsTestBase {

    private PersonDetailsActivity openPerson(long id) {
        PersonDetailsActivity activity = start(PersonDetailsActivity.class,
                new Intent(app, PersonDetailsActivity.class).putExtra("id", id));
        PersonFilmographyFragment fragment = fragment(activity, PersonFilmographyFragment.class);
        // Returns when either titles have arrived or the retry button shows, so the same helper
        // serves both known and unknown ids.
        waitUntil(() -> items(fragment) > 0 || fragment.getView().findViewById(R.id.dm_retry_button).isShown());
        return activity;
    }

    private static List<String> titles(PersonFilmographyFragment fragment) {
        List<String> titles = new ArrayList<>();
        // Skips the bio and count rows and takes each title row's first text. For example, seven
        // items give the sublist 2 to 7, which is five titles; this throws if fewer rows were laid
        // out than the adapter holds.
        for (List<String> row : rows(fragment).subList(2, items(fragment))) {
            titles.add(row.get(0));
        }
        return titles;
    }

    @Test
    public void pickingAPersonOpensTheirScreenWithMergedSortedTitlesAndAddsThemToRecentPeople() {
        SearchActivity search = start(SearchActivity.class, null);
        SearchView people = searchView(fragment(search, PeopleSearchFragment.class));
        type(people, "marta");
        pick(people, 0);

        Intent intent = shadowOf(search).getNextStartedActivity();
        // The first suggestion carries person id 501 as a long extra; the -1 default would show
        // that the extra is missing.
        assertEquals(501L, intent.getLongExtra("id", -1));
        PersonDetailsActivity person = start(PersonDetailsActivity.class, intent);
        PersonFilmographyFragment fragment = fragment(person, PersonFilmographyFragment.class);
        waitUntil(() -> items(fragment) > 0);

        List<List<String>> rows = rows(fragment);
        assertEquals("Marta Vellacourt", rows.get(0).get(0));
        assertTrue(rows.get(0).contains("Lyon, France"));
        assertEquals(Arrays.asList("5 results"), rows.get(1));
        assertEquals(Arrays.asList("Paper Moons", "Quiet Engines", "Voices of the Tidewater (documentary)",
                "The Marlowe Inquiries (TV)", "The Lantern Keeper"), titles(fragment));
        // Row 3 is the second title in this order, and only membership is checked, so the order of
        // its year, score, job and character texts may change.
        assertTrue(rows.get(3).containsAll(Arrays.asList("2019", "79", "Producer", "Dr. Ione Sava")));

        PeopleRecentRvFragment recent = fragment(search, PeopleRecentRvFragment.class);
        // The recent list belongs to the search activity, which is still alive behind the person
        // screen and is filled asynchronously.
        waitUntil(() -> items(recent) == 1);
        assertEquals(Arrays.asList("Marta Vellacourt"), rows(recent).get(0));
    }

    @Test
    public void unknownPersonShowsTheErrorMessageWithRetry() {
        // Id 999 makes openPerson stop on the retry button rather than on rows.
        PersonFilmographyFragment fragment = fragment(openPerson(999), PersonFilmographyFragment.class);

        assertEquals("Unknown error", ((TextView) fragment.getView().findViewById(R.id.dm_message_text)).getText().toString());
        assertEquals("Retry", ((TextView) fragment.getView().findViewById(R.id.dm_retry_button)).getText().toString());
    }

    @Test
    public void personMenuSortsSwitchesListModeAndAppliesFilters() throws Exception {
        PersonDetailsActivity person = openPerson(501);
        PersonFilmographyFragment fragment = fragment(person, PersonFilmographyFragment.class);

        // The sort action gives exactly the reverse of the default order.
        tapMenu(person, R.id.action_sort);
        assertEquals(Arrays.asList("The Lantern Keeper", "The Marlowe Inquiries (TV)", "Voices of the Tidewater (documentary)",
                "Quiet Engines", "Paper Moons"), titles(fragment));

        // In the default mode a title row has an overview view; after the list-mode action, rows()
        // lays the list out again, and the rebound row at position 2 lacks it.
        assertNotNull(list(fragment).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.textViewOverview));
        tapMenu(person, R.id.action_list_mode);
        rows(fragment);
        assertNull(list(fragment).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.textViewOverview));

        tapMenu(person, R.id.action_filter);
        // The request is kept so that its intent can be reused when the result is delivered below.
        ShadowActivity.IntentForResult request = shadowOf(person).getNextStartedActivityForResult();
        FiltersActivity filters = start(FiltersActivity.class, request.intent);
        FiltersFragment filtersFragment = fragment(filters, FiltersFragment.class);
        waitUntil(() -> items(filtersFragment) > 0);
        List<List<String>> rows = rows(filtersFragment);
        // Flattened texts are section headers followed by label and count pairs. The type counts
        // 3, 1 and 1 add up to the five titles, while the job counts add up to 7 because a title
        // can carry more than one job.
        assertEquals(Arrays.asList("Type", "Movies", "3", "TV shows", "1", "Documentaries", "1", "Jobs", "Match all",
                "Acting", "4", "Director", "1", "Writer", "1", "Producer", "1"), flatten(rows));

        // Positions 1 to 3 are the three type checkboxes; after clicking all three, the filter
        // action is disabled, and clicking Movies again re-enables it.
        for (int position = 1; position <= 3; position++) {
            clickCheckBox(filtersFragment, position);
        }
        assertFalse(menu(filters).findItem(R.id.action_filter).isEnabled());
        clickCheckBox(filtersFragment, 1);
        assertTrue(menu(filters).findItem(R.id.action_filter).isEnabled());
        tapMenu(filters, R.id.action_filter);
        assertTrue(filters.isFinishing());

        // The result code and intent that the filters screen set are delivered to the person
        // screen by hand.
        shadowOf(person).receiveResult(request.intent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        assertEquals(Arrays.asList("3 results (filtered)"), rows(fragment).get(1));
        // Only the three movies remain, still in the reversed order chosen by the earlier sort.
        assertEquals(Arrays.asList("The Lantern Keeper", "Quiet Engines", "Paper Moons"), titles(fragment));
    }

    private static List<String> flatten(List<List<String>> rows) {
        List<String> all = new ArrayList<>();
        rows.forEach(all::addAll);
        return all;
    }

    private static void clickCheckBox(FiltersFragment fragment, int position) {
        rows(fragment);
        list(fragment).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.checkBox).performClick();
    }

    @Test
    public void titleRowOpensTheTitlePageAndBioRowThePersonPage() {
        PersonDetailsActivity person = openPerson(501);
        PersonFilmographyFragment fragment = fragment(person, PersonFilmographyFragment.class);

        // In the default order position 2 is the first title, a movie with id 9005, and position 5
        // below is the TV title with id 9101.
        clickRow(fragment, 2);
        Intent title = shadowOf(person).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, title.getAction());
        assertEquals("https://www.themoviedb.org/movie/9005?language=en-US", title.getDataString());
        clickRow(fragment, 5);
        assertEquals("https://www.themoviedb.org/tv/9101?language=en-US", shadowOf(person).getNextStartedActivity().getDataString());
        clickRow(fragment, 0);
        assertEquals("https://www.themoviedb.org/person/501?language=en-US", shadowOf(person).getNextStartedActivity().getDataString());

        // From here on a start fails when no activity resolves the intent; the bio row then
        // records no start.
        shadowOf(app).checkActivities(true);
        clickRow(fragment, 0);
        assertNull(shadowOf(person).getNextStartedActivity());
    }
}
