/*
 * Hosts the filmography fragment for one person, passing along the id given in the launching
 * intent.
 */
package com.telvelix.filmography.view.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;

public class PersonDetailsActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        // A missing id extra reaches the fragment as -1.
        return PersonFilmographyFragment.newInstance(getIntent().getLongExtra("id", -1));
    }

    @Override
    protected String getTitleText(Bundle savedInstanceState) {
        return "";
    }

    /**
     * Puts the id under the same key that createFragment reads, then starts this activity.
     */
    public static void start(final Activity activity, final long id, final String name) {
        final Intent intent = new Intent(activity, PersonDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

}
