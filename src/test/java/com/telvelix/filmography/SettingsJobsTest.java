/*
 * Tests settings, the about screen and preference widgets. Clearing history empties both recent
 * lists on the search screen that is still running, and turning off the documentaries switch
 * lowers the person screen's count. The about screen's rows, links and share action are checked
 * through the intents they build. Two tests add preferences at run time to check a
 * DmSwitchPreference bound to another row's views, and an EditTextPreference dialog with its
 * length counter, error and clear controls.
 */
package com.telvelix.filmography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import com.telvelix.dm_about.AboutFragment;
import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.dmviews.preference.DmSwitchPreference;
import com.telvelix.dmviews.preference.EditTextPreference;
import com.telvelix.filmography.view.person.PersonDetailsActivity;
import com.telvelix.filmography.view.person.PersonFilmographyFragment;
import com.telvelix.filmography.view.preferences.AboutActivity;
import com.telvelix.filmography.view.preferences.PreferencesActivity;
import com.telvelix.filmography.view.preferences.PreferencesFragment;
import com.telvelix.filmography.view.search.SearchActivity;
import com.telvelix.filmography.view.search.people.PeopleRecentRvFragment;
import com.telvelix.filmography.view.search.titles.TitleRecentRvFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SettingsJobsTest extends JobsTestBase {

    /**
     * Returns the first laid-out child whose visible texts include the title, or null when the row
     * is absent or not laid out.
     */
    private static View preferenceRow(PreferenceFragmentCompat fragment, String title) {
        RecyclerView list = fragment.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void settingsClearHistoryHideDocumentariesAndOpenAbout() throws Exception {
        SearchActivity search = start(SearchActivity.class, null);
        viewPersonAndTitle(search);
        tapMenu(search, R.id.action_settings);
        // Starts the settings screen from the intent that the menu tap recorded.
        PreferencesActivity settings = (PreferencesActivity) follow(search);
        PreferencesFragment fragment = fragment(settings, PreferencesFragment.class);

        preferenceRow(fragment, "Clear history").performClick();
        // The toast is already shown when the click returns, while the recent lists are emptied
        // asynchronously below.
        assertEquals("History cleared", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> items(fragment(search, PeopleRecentRvFragment.class)) == 0
                && items(fragment(search, TitleRecentRvFragment.class)) == 0);
        // Both tabs show their empty label again.
        assertEquals(2, texts(search.getWindow().getDecorView()).stream().filter("Nothing viewed yet"::equals).count());

        View documentaries = preferenceRow(fragment, "Show documentaries");
        // The switch starts checked, and the click below stores false under settings_display_doc.
        assertTrue(((SwitchCompat) documentaries.findViewById(R.id.dm_switch)).isChecked());
        documentaries.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("settings_display_doc", true));
        PersonDetailsActivity person = start(PersonDetailsActivity.class,
                new Intent(app, PersonDetailsActivity.class).putExtra("id", 501L));
        PersonFilmographyFragment filmography = fragment(person, PersonFilmographyFragment.class);
        waitUntil(() -> items(filmography) > 0);
        // With documentaries hidden, the five titles drop to four and the count row reads as
        // filtered, though no filter was chosen on the person screen.
        assertEquals(Arrays.asList("4 results (filtered)"), rows(filmography).get(1));
        assertFalse(rows(filmography).toString().contains("Voices of the Tidewater"));

        preferenceRow(fragment, "About").performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSwitchRowBoundToAnotherSwitchLeavesTheFirstSetting() {
        PreferencesFragment fragment = fragment(start(PreferencesActivity.class, null), PreferencesFragment.class);
        DmSwitchPreference other = new DmSwitchPreference(fragment.getPreferenceManager().getContext(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.key, "other").build());
        fragment.getPreferenceScreen().addPreference(other);

        // Binds "other" to the view holder of the documentaries row, as row reuse would; the check
        // below shows that the documentaries value is still stored as true.
        other.onBindViewHolder((PreferenceViewHolder) fragment.getListView().getChildViewHolder(preferenceRow(fragment, "Show documentaries")));

        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("settings_display_doc", false));
    }

    @Test
    public void aboutShowsAppRowAndLibrariesOpensLibraryPagesAndShares() {
        AboutActivity about = start(AboutActivity.class, null);
        AboutFragment fragment = fragment(about, AboutFragment.class);
        // The about list loads asynchronously.
        waitUntil(() -> items(fragment) > 0);

        // Row 0 holds the app name with its version, the description and two buttons, and row 1 is
        // the first library with its author.
        assertEquals(Arrays.asList("Filmography 1.0.1", "Search people and titles, and browse a person's filmography.",
                "Contact", "More apps"), rows(fragment).get(0));
        assertEquals(Arrays.asList("Android Jetpack", "Google"), rows(fragment).get(1));

        clickRow(fragment, 1);
        Intent library = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, library.getAction());
        assertEquals("https://developer.android.com/jetpack", library.getDataString());

        // The buttons live in child 0, the app row, which the earlier clickRow laid out.
        list(fragment).getChildAt(0).findViewById(R.id.dm_about_contact).performClick();
        Intent contact = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, contact.getAction());
        // The chooser wraps the email intent under EXTRA_INTENT, and its first recipient is
        // checked.
        Intent email = contact.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        list(fragment).getChildAt(0).findViewById(R.id.dm_about_play).performClick();
        // The store button opens a market: URI for the developer page.
        assertEquals("market://dev?id=0000000000000000000", shadowOf(about).getNextStartedActivity().getDataString());

        tapMenu(about, R.id.dm_action_share);
        Intent share = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The shared text is the app name, a dash and its store link.
        assertEquals("Filmography - https://play.google.com/store/apps/details?id=com.example.filmography",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aLinkNoAppCanOpenShowsTheErrorDialog() {
        // Starts that no activity resolves now fail, so the store link cannot open.
        shadowOf(app).checkActivities(true);
        AboutActivity about = start(AboutActivity.class, null);
        AboutFragment fragment = fragment(about, AboutFragment.class);
        waitUntil(() -> items(fragment) > 0);
        // Lays out the rows so that the store button exists in child 0.
        rows(fragment);

        list(fragment).getChildAt(0).findViewById(R.id.dm_about_play).performClick();
        // The dialog fragment is added asynchronously, so the wait lasts until its tag is found.
        waitUntil(() -> about.getSupportFragmentManager().findFragmentByTag("OkDialogFragment") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) about.getSupportFragmentManager().findFragmentByTag("OkDialogFragment")).getDialog();
        // The dialog shows its title, its message and the OK button.
        assertEquals(Arrays.asList("Error", "No app can open this.", "OK"), texts(dialog.getWindow().getDecorView()));
    }

    @Test
    public void editTextPreferenceEditsAStoredStringInADmEditTextDialog() {
        PreferencesActivity settings = start(PreferencesActivity.class, null);
        PreferencesFragment fragment = fragment(settings, PreferencesFragment.class);
        // Built from an attribute set as inflation would build it; defaultSummary is shown while
        // no value is stored.
        EditTextPreference nickname = new EditTextPreference(fragment.getPreferenceManager().getContext(),
                Robolectric.buildAttributeSet()
                        .addAttribute(android.R.attr.key, "nickname")
                        .addAttribute(android.R.attr.title, "Nickname")
                        .addAttribute(android.R.attr.maxLength, "10")
                        .addAttribute(R.attr.defaultSummary, "Not set")
                        .build());
        fragment.getPreferenceScreen().addPreference(nickname);
        // The row appears only after the list has laid out the added preference.
        waitUntil(() -> preferenceRow(fragment, "Nickname") != null);
        assertTrue(texts(preferenceRow(fragment, "Nickname")).contains("Not set"));

        preferenceRow(fragment, "Nickname").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DmEditText editText = dialog.findViewById(R.id.dm_edit_text);
        TextView input = editText.findViewById(R.id.dm_input);
        // With empty input, only the 0/10 counter shows.
        assertEquals(Arrays.asList("0/10"), texts(editText));
        input.setText("Nora Quillen");
        // A 12-character text is cut to its first 10 characters, and the counter reads 10/10.
        assertEquals(Arrays.asList("Nora Quill", "10/10"), texts(editText));
        editText.setError("Required");
        // An error takes the counter's place until the text changes again.
        assertEquals(Arrays.asList("Nora Quill", "Required"), texts(editText));
        input.setText("Nora");
        assertEquals(Arrays.asList("Nora", "4/10"), texts(editText));
        editText.findViewById(R.id.dm_clear_icon).performClick();
        // The clear icon empties the input, and the counter returns.
        assertEquals(Arrays.asList("0/10"), texts(editText));
        input.setText("Ines");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // The stored value and the row's summary each update asynchronously, so both are polled.
        waitUntil(() -> "Ines".equals(preferences.getString("nickname", null)));
        waitUntil(() -> texts(preferenceRow(fragment, "Nickname")).contains("Ines"));
        preferenceRow(fragment, "Nickname").findViewById(R.id.dm_clear_button).performClick();
        // The row's clear button removes the key entirely rather than storing an empty string, and
        // the summary goes back to its default.
        assertFalse(preferences.contains("nickname"));
        waitUntil(() -> texts(preferenceRow(fragment, "Nickname")).contains("Not set"));
    }
}
