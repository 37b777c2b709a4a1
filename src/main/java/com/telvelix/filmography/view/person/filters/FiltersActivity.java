/*
 * Hosts a `FiltersFragment` and titles the screen with the filters string resource.
 */
package com.telvelix.filmography.view.person.filters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telvelix.filmography.R;

import app.base.BaseActivity;

/**
 * @see FiltersFragment
 */
public class FiltersActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new FiltersFragment();
    }

    @Override
    protected String getTitleText(Bundle savedInstanceState) {
        return getString(R.string.filters_title);
    }
}
