/*
 * Main search screen: a toolbar and two tabs, people search and title search, paged by a view
 * pager whose fragments come from the inner adapter. onCreate sets the layout, injects through the
 * application component, binds the views and only then sets up the pager and tabs, because both
 * need the bound fields. The options menu leads to the preferences screen.
 */
package com.telvelix.filmography.view.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.filmography.FilmographyApplication;
import com.telvelix.filmography.R;
import com.telvelix.filmography.view.preferences.PreferencesActivity;
import com.telvelix.filmography.view.search.people.PeopleSearchFragment;
import com.telvelix.filmography.view.search.titles.TitleSearchFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Search activity.
 */
public class SearchActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        FilmographyApplication filmographyApplication = (FilmographyApplication) getApplication();
        filmographyApplication.getComponent().injectSearchActivity(this);
        // Binding must come after setContentView, or the required toolbar, pager and tab views
        // cannot be found.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        setupViewPager();
    }

    private void setupViewPager() {
        viewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));
        // The page margin is in pixels, read from a dimension resource, and the drawable is
        // painted in the gap between pages.
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.view_pager_margin));
        viewPager.setPageMarginDrawable(R.drawable.view_page_margin);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tab labels come from the adapter's getPageTitle, so tabs and pages stay in the same
        // order.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The chosen item is not checked: any menu selection opens the preferences screen and is
        // reported as handled.
        startActivity(new Intent(this, PreferencesActivity.class));
        return true;
    }

    /**
     * pager adapter.
     */
    private class SearchPagerAdapter extends FragmentPagerAdapter {

        SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new PeopleSearchFragment();
                case 1:
                    return new TitleSearchFragment();
                default:
                    throw new IllegalArgumentException("unknown tab");
            }
        }

        @Override
        public int getCount() {
            // Must match the positions handled in getItem and getPageTitle; raising it without
            // adding cases makes those methods throw for the new position.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return SearchActivity.this.getString(R.string.tab_people);
                case 1:
                    return SearchActivity.this.getString(R.string.tab_title);
                default:
                    throw new IllegalArgumentException("unknown tab");
            }
        }

    }

}
