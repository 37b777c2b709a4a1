/*
 * Shows the about screen: a statically built list of library credits and some app details go to an
 * about fragment that the base activity hosts. Callers open the screen through the static start
 * helper, and the base class asks for the title and the fragment through the two overrides.
 */
package com.telvelix.filmography.view.preferences;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;

import com.telvelix.dm_about.AboutFragment;
import com.telvelix.dm_about.Library;
import com.telvelix.filmography.R;

import java.util.ArrayList;

public class AboutActivity extends BaseActivity {

    /**
     * Filled once by the static block when the class loads and shared by every instance, so each
     * fragment created here gets this same list and any change to it shows on every about screen.
     */
    private static final ArrayList<Library> LIBRARIES = new ArrayList<>();

    static {
        LIBRARIES.add(new Library("Android Jetpack", "Google", "https://developer.android.com/jetpack"));
        LIBRARIES.add(new Library("Butter Knife", "Jake Wharton", "https://jakewharton.github.io/butterknife/"));
        LIBRARIES.add(new Library("Dagger", "Google", "https://github.com/google/dagger"));
        LIBRARIES.add(new Library("EventBus", "greenrobot", "https://github.com/greenrobot/EventBus"));
        LIBRARIES.add(new Library("Firebase Analytics", "Google", "https://firebase.google.com/docs/analytics"));
        LIBRARIES.add(new Library("Firebase Crashlytics", "Google", "https://firebase.google.com/docs/crashlytics"));
        LIBRARIES.add(new Library("Google Play Services", "Google", "https://play.google.com/store/apps/details?id=com.google.android.gms"));
        LIBRARIES.add(new Library("greenDAO", "greenrobot", "https://github.com/greenrobot/greenDAO"));
        LIBRARIES.add(new Library("Material Icons", "Google", "https://design.google.com/icons/"));
        LIBRARIES.add(new Library("Picasso", "Square", "https://square.github.io/picasso/"));
        LIBRARIES.add(new Library("Retrofit", "Square", "https://github.com/square/retrofit"));
    }

    /**
     * Opens the about screen.
     *
     * @param activity activity
     */
    public static void start(Activity activity) {
        // An explicit intent with no extras, because the screen needs no input from the caller.
        Intent starter = new Intent(activity, AboutActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected String getTitleText(Bundle savedInstanceState) {
        return getString(R.string.settings_about_title);
    }

    @Override
    protected Fragment createFragment() {

        // The app name and about text come from string resources and the icon from drawables; the
        // info is passed with the primary color and the shared library list.
        return AboutFragment.newInstance(new com.telvelix.dm_about.AboutInfo(getString(R.string.app_name),
                null, "1.0.1", getString(R.string.about), "com.example.filmography", null, R.drawable.icon),
                R.color.colorPrimary, LIBRARIES);

    }

}
