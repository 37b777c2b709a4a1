/*
 * Drives BaseRecyclerFragment inside real activities under Robolectric, calling onLoadFinished
 * directly with ready results. The tests check how the message view, retry button, error dialog,
 * row list and insert notices react to empty lists, errors and swipe loads. The last test checks
 * how the grid view assigns layout animation rows and columns.
 */
package com.telvelix.dm_recyclerview.rv;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvelix.dm_recyclerview.adapter.RowTypeBuilder;
import com.telvelix.dm_recyclerview.model.DataSources;
import com.telvelix.filmography.FilmographyTest;
import com.telvelix.filmography.R;
import com.telvelix.filmography.view.person.PersonDetailsActivity;
import com.telvelix.filmography.view.search.SearchActivity;
import com.telvelix.filmography.view.search.people.PeopleSearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Through the recent people list of the search screen and the list of the person screen. */
public class BaseRecyclerFragmentTest extends FilmographyTest {

    /**
     * Builds the search activity through its full lifecycle, finds the people tab and returns the
     * child fragment that holds recent people.
     */
    private BaseRecyclerFragment recentPeople() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Fragment peopleTab = activity.getSupportFragmentManager().getFragments().stream()
                .filter(PeopleSearchFragment.class::isInstance).findFirst().get();
        return (BaseRecyclerFragment) peopleTab.getChildFragmentManager().findFragmentById(R.id.recentPeople);
    }

    private static void waitForMessage(BaseRecyclerFragment fragment, String message) {
        // Polls until the message view is shown and reads exactly the given text.
        waitUntil(() -> fragment.messageView.isShown() && fragment.messageView.getText().toString().equals(message));
    }

    @Test
    public void emptyListShowsItsMessageWithoutRetry() {
        BaseRecyclerFragment fragment = recentPeople();
        // The recent list loads empty, so its empty message appears and no retry is offered.
        waitForMessage(fragment, "Nothing viewed yet");
        assertEquals(View.GONE, fragment.retryButton.getVisibility());
    }

    @Test
    public void errorOnAnEmptyListShowsItsMessageWithARetryThatReloads() {
        BaseRecyclerFragment fragment = recentPeople();
        waitForMessage(fragment, "Nothing viewed yet");

        // An error key delivered while the list is empty swaps the empty message for the generic
        // error text, not the key itself, and shows a retry button.
        fragment.onLoadFinished(DataSources.ofKey("---"), BaseRecyclerFragment.LoadMode.REFRESH_NOSWIPE);
        waitForMessage(fragment, "Something went wrong");
        assertEquals(View.VISIBLE, fragment.retryButton.getVisibility());
        assertEquals("Retry", fragment.retryButton.getText().toString());

        // Retry reloads the list, which is still empty, so the empty message returns and the
        // button hides again.
        fragment.retryButton.performClick();
        waitForMessage(fragment, "Nothing viewed yet");
        assertEquals(View.GONE, fragment.retryButton.getVisibility());
    }

    private BaseRecyclerFragment personList() {
        PersonDetailsActivity activity = Robolectric.buildActivity(PersonDetailsActivity.class,
                new Intent(app, PersonDetailsActivity.class).putExtra("id", 505L)).setup().get();
        BaseRecyclerFragment fragment = (BaseRecyclerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The rows arrive from an asynchronous load, so the test polls instead of reading right
        // away.
        waitUntil(() -> fragment.getItems().size() == 4);
        return fragment;
    }

    @Test
    public void errorOnAListWithItemsShowsOneDialogAndKeepsTheRows() {
        BaseRecyclerFragment fragment = personList();

        // Once rows exist, an error appears as a dialog showing the key text rather than in the
        // message view.
        fragment.onLoadFinished(DataSources.ofKey("Cannot load"), BaseRecyclerFragment.LoadMode.REFRESH_NOSWIPE);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // A second error while the first dialog is up must not open another one.
        fragment.onLoadFinished(DataSources.ofKey("Cannot load again"), BaseRecyclerFragment.LoadMode.REFRESH_NOSWIPE);
        waitUntil(() -> true);

        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("Cannot load", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Errors keep the existing rows and leave the list visible.
        assertEquals(4, fragment.getItems().size());
        assertEquals(View.VISIBLE, fragment.getRecyclerView().getVisibility());
    }

    @Test
    public void swipeResultGoesAboveTheLastRowInItsOwnOrderAndIsNotified() {
        BaseRecyclerFragment fragment = personList();
        // Snapshot of the four rows, r0 to r3, taken before the swipe.
        List rows = new ArrayList(fragment.getItems());
        int[] inserted = new int[2];
        // Captures the start and count of the range insertion that the adapter reports.
        fragment.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });

        // Old rows r0 to r3 and a swipe result of r2, r1, r3 are expected to produce r2, r1
        // followed by all four old rows, so rows already in the list are inserted again rather
        // than merged.
        fragment.onLoadFinished(DataSources.ofItems(Arrays.asList(rows.get(2), rows.get(1), rows.get(3))), BaseRecyclerFragment.LoadMode.SWIPE);

        assertEquals(Arrays.asList(rows.get(2), rows.get(1), rows.get(0), rows.get(1), rows.get(2), rows.get(3)), fragment.getItems());
        // A single range notice with start 0 and count 2 covers the two new rows at the top.
        assertEquals(Arrays.asList(0, 2), Arrays.asList(inserted[0], inserted[1]));
    }

    @Test
    public void gridAnimationRowsCoverAPartlyFilledLastRow() {
        // A standalone three-column grid with an empty adapter, needing no activity.
        CustomRecyclerView grid = new CustomRecyclerView(app, null);
        grid.setLayoutManager(new GridLayoutManager(app, 3));
        grid.setAdapter(new RowTypeBuilder(new ArrayList(), Object.class).build());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(0, 0);

        // Seven children in three columns need ceil(7 / 3) = 3 rows, so the partly filled third
        // row is counted, and the first child is expected at row 0, column 2.
        grid.attachLayoutAnimationParameters(null, params, 0, 7);

        GridLayoutAnimationController.AnimationParameters animation = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
        assertEquals(Arrays.asList(3, 0, 2), Arrays.asList(animation.rowsCount, animation.row, animation.column));
    }
}
