/*
 * Builds the app's preference screen from XML and wires up two clickable entries. One clears
 * recent people and recent titles from both repositories and confirms with a toast; the other
 * opens the about screen. The repositories are injected through the application component during
 * onCreatePreferences, before either click handler can run.
 */
package com.telvelix.filmography.view.preferences;

import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.telvelix.filmography.FilmographyApplication;
import com.telvelix.filmography.R;
import com.telvelix.filmography.presenter.PersonRepository;
import com.telvelix.filmography.presenter.TitleRepository;

public class PreferencesFragment extends PreferenceFragmentCompat {

    /**
     * Package-private so that the injector in this package can assign it; it stays null until
     * onCreatePreferences runs injection.
     */
    PersonRepository personRepository;
    TitleRepository titleRepository;

    private boolean clearHistory(Preference preference) {
        personRepository.clearRecent();
        titleRepository.clearRecent();
        Toast.makeText(getContext(), R.string.settings_history_cleared, Toast.LENGTH_SHORT).show();
        return false;
    }

    private boolean openAbout(Preference preference) {
        AboutActivity.start(getActivity());
        return false;
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        addPreferencesFromResource(R.xml.app_preferences);
        FilmographyApplication filmographyApplication = (FilmographyApplication) getContext().getApplicationContext();
        filmographyApplication.getComponent().injectPreferencesFragment(this);

        findPreference(getString(R.string.settings_clear_key)).setOnPreferenceClickListener(this::clearHistory);
        findPreference(getString(R.string.settings_about_key)).setOnPreferenceClickListener(this::openAbout);
    }


}
