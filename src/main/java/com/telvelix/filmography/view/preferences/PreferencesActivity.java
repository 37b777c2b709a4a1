/*
 * Hosts the preferences fragment inside the base activity, with its title taken from a string
 * resource. It paints the inherited content layout white when the fragment is created, and once
 * the content view is ready it sizes that layout to full width and content height.
 */
package com.telvelix.filmography.view.preferences;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity;

import com.telvelix.filmography.R;

public class PreferencesActivity extends BaseActivity {
     @Override
    protected String getTitleText(Bundle savedInstanceState) {
        return getString(R.string.preferences);
    }

    @Override
    protected Fragment createFragment() {
        // This is the content layout field from the base class, not the parameter that
        // onContentViewReady receives.
        contentLayout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        return new PreferencesFragment();
    }

    @Override
    protected void onContentViewReady(Bundle savedInstanceState, LinearLayout contentLayout) {
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

}
