/*
 * Launches the app's launcher activity under Robolectric and prints the visible screen to standard
 * output. start() gets the launcher class from the package manager's launch intent and builds the
 * activity with setup(), which creates, starts, resumes and shows it. It then waits a second,
 * prints the base URL stored in default preferences and walks the view tree with print(). If the
 * query property is set, type() enters it in the search view, and each suggestion it returns is
 * printed.
 */
package com.telvelix.filmography;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.telvelix.filmography.api.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/**
 * The start command (see README): opens the launcher activity from the manifest against the
 * stand-in API server and prints what the screen shows; -Dquery=... types it into the People
 * search field and prints the suggestions.
 */
public class StartApp extends JobsTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launch intent rather than being named here;
        // asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // A fixed one-second pause: the condition turns true only once the deadline has passed.
        long settled = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > settled);
        System.out.println("== " + launcher.getName() + " (API at " + PreferenceManager.getDefaultSharedPreferences(app).getString(ApiClient.BASE_URL_KEY, "") + ")");
        print(activity.getWindow().getDecorView());
        String query = System.getProperty("query");
        if (query != null && !query.isEmpty()) {
            List<String> suggestions = type(activity.findViewById(R.id.searchView), query);
            System.out.println("== suggestions for \"" + query + "\"");
            suggestions.forEach(suggestion -> System.out.println("  " + suggestion));
        }
    }

    /**
     * Depth-first, parents before children. isShown is false when the view or any ancestor is not
     * visible, so a hidden branch is skipped whole.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof SearchView) {
            System.out.println("  SearchView: search field \"" + ((SearchView) view).getQuery() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
