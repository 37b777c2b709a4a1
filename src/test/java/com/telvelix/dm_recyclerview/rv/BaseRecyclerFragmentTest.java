package com.telvelix.dm_recyclerview.rv;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvelix.dm_recyclerview.model.DataSources;
import com.telvelix.filmography.FilmographyTest;
import com.telvelix.filmography.R;
import com.telvelix.filmography.view.person.PersonDetailsActivity;
import com.telvelix.filmography.view.search.SearchActivity;
import com.telvelix.filmography.view.search.people.PeopleSearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Through the recent people list of the search screen and the list of the person screen. */
public class BaseRecyclerFragmentTest extends FilmographyTest {

    private BaseRecyclerFragment recentPeople() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Fragment peopleTab = activity.getSupportFragmentManager().getFragments().stream()
                .filter(PeopleSearchFragment.class::isInstance).findFirst().get();
        return (BaseRecyclerFragment) peopleTab.getChildFragmentManager().findFragmentById(R.id.recentPeople);
    }

    private static void waitForMessage(BaseRecyclerFragment fragment, String message) {
        waitUntil(() -> fragment.messageView.isShown() && fragment.messageView.getText().toString().equals(message));
    }

    @Test
    public void emptyListShowsItsMessageWithoutRetry() {
        BaseRecyclerFragment fragment = recentPeople();
        waitForMessage(fragment, "Nothing viewed yet");
        assertEquals(View.GONE, fragment.retryButton.getVisibility());
    }

    @Test
    public void errorOnAnEmptyListShowsItsMessageWithARetryThatReloads() {
        BaseRecyclerFragment fragment = recentPeople();
        waitForMessage(fragment, "Nothing viewed yet");

        fragment.onLoadFinished(DataSources.ofKey("---"), BaseRecyclerFragment.LoadMode.REFRESH_NOSWIPE);
        waitForMessage(fragment, "Something went wrong");
        assertEquals(View.VISIBLE, fragment.retryButton.getVisibility());
        assertEquals("Retry", fragment.retryButton.getText().toString());

        fragment.retryButton.performClick();
        waitForMessage(fragment, "Nothing viewed yet");
        assertEquals(View.GONE, fragment.retryButton.getVisibility());
    }

    @Test
    public void errorOnAListWithItemsShowsOneDialogAndKeepsTheRows() {
        PersonDetailsActivity activity = Robolectric.buildActivity(PersonDetailsActivity.class,
                new Intent(app, PersonDetailsActivity.class).putExtra("id", 505L)).setup().get();
        BaseRecyclerFragment fragment = (BaseRecyclerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> fragment.getItems().size() == 4);

        fragment.onLoadFinished(DataSources.ofKey("Cannot load"), BaseRecyclerFragment.LoadMode.REFRESH_NOSWIPE);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        fragment.onLoadFinished(DataSources.ofKey("Cannot load again"), BaseRecyclerFragment.LoadMode.REFRESH_NOSWIPE);
        waitUntil(() -> true);

        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("Cannot load", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(4, fragment.getItems().size());
        assertEquals(View.VISIBLE, fragment.getRecyclerView().getVisibility());
    }
}
