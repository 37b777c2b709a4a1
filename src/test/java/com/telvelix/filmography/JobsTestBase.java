/*
 * Acts on real views the way a user would. It starts activities through Robolectric's full
 * lifecycle, follows the intents a screen records, searches fragment trees and view trees
 * depth-first, and reads the visible texts. The RecyclerView helpers force a layout into a large
 * fixed box, so rows exist as child views before they are read or clicked. The search helpers set
 * a SearchView's query and poll through waitUntil until the suggestions cursor has rows. They pick
 * a suggestion by calling the dropdown's item click listener directly.
 */
package com.telvelix.filmography;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvelix.filmography.view.person.PersonDetailsActivity;
import com.telvelix.filmography.view.search.SearchActivity;
import com.telvelix.filmography.view.search.people.PeopleRecentRvFragment;
import com.telvelix.filmography.view.search.people.PeopleSearchFragment;
import com.telvelix.filmography.view.search.titles.TitleRecentRvFragment;
import com.telvelix.filmography.view.search.titles.TitleSearchFragment;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app's screens the way a user does: typing, picking suggestions, reading rows.
 */
public abstract class JobsTestBase extends FilmographyTest {

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // on screen with its fragments attached.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the given activity asked for, as Android would. */
    protected static Activity follow(Activity from) throws ClassNotFoundException {
        // Reads the oldest recorded start intent and removes it; a NullPointerException follows if
        // nothing was started or the intent has no explicit component.
        Intent next = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Each fragment is tested before its children, and the first match in that order wins; returns
     * null when nothing matches.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = find(f.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The toolbar's menu, as the user taps it. */
    protected static Menu menu(Activity activity) {
        return toolbar(activity.getWindow().getDecorView()).getMenu();
    }

    /**
     * Returns the first Toolbar found depth-first, or null when the window has none, in which case
     * menu() throws.
     */
    private static Toolbar toolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar toolbar = toolbar(((ViewGroup) view).getChildAt(i));
                if (toolbar != null) {
                    return toolbar;
                }
            }
        }
        return null;
    }

    protected static void tapMenu(Activity activity, int id) {
        // Runs the item's action as a tap would; flag 0 asks for no special behaviour.
        menu(activity).performIdentifierAction(id, 0);
    }

    /** The texts the user sees under the view, in screen order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so the recursion stops here. For
        // example, a GONE container holding three labels adds no strings, and empty TextViews add
        // nothing either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.dm_recycler_view);
    }

    protected static int items(Fragment fragment) {
        return list(fragment).getAdapter().getItemCount();
    }

    /** Lays the list out, tall enough for every row, and returns the texts of each row. */
    protected static List<List<String>> rows(Fragment fragment) {
        RecyclerView recycler = list(fragment);
        // Exact 1080 by 5000 pixel specs make the RecyclerView create enough child rows for these
        // lists. Rows only exist after layout, and rows placed below 5000 px would not be
        // returned.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 5000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(texts(recycler.getChildAt(i)));
        }
        return rows;
    }

    protected static void clickRow(Fragment fragment, int position) {
        // Lays the list out first, because findViewHolderForAdapterPosition returns null for a
        // position that has no laid-out row.
        rows(fragment);
        list(fragment).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    protected static SearchView searchView(Fragment fragment) {
        return fragment.getView().findViewById(R.id.searchView);
    }

    protected static List<String> suggestions(SearchView searchView) {
        List<String> texts = new ArrayList<>();
        Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
        if (cursor != null) {
            // Moving to -1 rewinds a cursor that may already have been read, so every row is read
            // from the first; column index 1 supplies each shown text.
            for (cursor.moveToPosition(-1); cursor.moveToNext(); ) {
                texts.add(cursor.getString(1));
            }
        }
        return texts;
    }

    /** Types the text into an emptied field and waits until the suggestions answer it. */
    protected static List<String> type(SearchView searchView, String text) {
        // Clearing first makes the new query a change even when the same text is typed again, so a
        // fresh suggestion request runs.
        searchView.setQuery("", false);
        searchView.setQuery(text, false);
        // Waits for a non-empty cursor, so text with no matches fails after ten seconds instead of
        // returning an empty list.
        waitUntil(() -> !suggestions(searchView).isEmpty());
        return suggestions(searchView);
    }

    /** Taps a row of the suggestions dropdown. */
    protected static void pick(SearchView searchView, int position) {
        // Finds the SearchView's inner text field through the framework id, looked up by name at
        // run time.
        AutoCompleteTextView field = searchView.findViewById(searchView.getResources()
                .getIdentifier("android:id/search_src_text", null, null));
        // Parent and view are passed as null, and the position also serves as the row id.
        field.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    /** Views Tomasz Ordell and Harbor of Glass through the searches, so both recent lists hold a row. */
    protected static void viewPersonAndTitle(SearchActivity search) {
        SearchView people = searchView(fragment(search, PeopleSearchFragment.class));
        type(people, "ordell");
        pick(people, 0);
        // Picking only records the intent, so the person screen is started from it explicitly.
        start(PersonDetailsActivity.class, shadowOf(search).getNextStartedActivity());
        SearchView titles = searchView(fragment(search, TitleSearchFragment.class));
        type(titles, "harbor");
        pick(titles, 1);
        // Both recent lists fill asynchronously, so the wait lasts until each holds exactly one
        // row.
        waitUntil(() -> items(fragment(search, PeopleRecentRvFragment.class)) == 1
                && items(fragment(search, TitleRecentRvFragment.class)) == 1);
    }
}
