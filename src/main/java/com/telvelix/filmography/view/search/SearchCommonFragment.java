/*
 * Base class for the search tabs: it inflates the subclass's layout, binds the search view,
 * injects the controller and error mapper, then wires up suggestions. One suggestions list is
 * shared by the query listener, which refills it from each result set, and by the suggestion click
 * handler, which passes the clicked position and that list to the subclass. Subclasses supply the
 * layout, the provider that loads and formats suggestions, and the click handling.
 */
package com.telvelix.filmography.view.search;

import android.app.SearchManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.SearchView;
import android.widget.SimpleCursorAdapter;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.filmography.FilmographyApplication;
import com.telvelix.filmography.R;
import com.telvelix.filmography.injection.ErrorMapper;
import com.telvelix.filmography.presenter.SearchController;

import java.util.ArrayList;
import java.util.List;

/**
 * common code for filtering.
 */
public abstract class SearchCommonFragment extends Fragment {

    protected SearchController searchController;
    ErrorMapper errorMapper;
    @BindView(R.id.searchView)
    protected SearchView searchView;

    /**
     * Maps only the first text column of each cursor row to text1 in the suggestion layout; it
     * starts with no cursor, and the query listener swaps one in later.
     */
    private CursorAdapter createSuggestionsAdapter() {
        return new SimpleCursorAdapter(getContext(),
                R.layout.suggestion, null,
                new String[]{SearchManager.SUGGEST_COLUMN_TEXT_1},
                new int[]{android.R.id.text1},
                0);
    }

    protected void updateSuggestionsAdapter() {
        searchView.setSuggestionsAdapter(createSuggestionsAdapter());
    }

    protected void setupSearchView() {
        // Created once per setup and captured by both listeners, so a clicked position indexes
        // into the latest results the query listener stored.
        final List suggestions = new ArrayList<>();
        searchView.setSuggestionsAdapter(createSuggestionsAdapter());
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                // Returning false leaves keyboard or focus selection to the search view's default
                // handling.
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                SearchCommonFragment.this.onSuggestionClicked(position, suggestions);
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchQueryListener(suggestions, searchView, getSuggestionProvider(), errorMapper));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        // Binding and injection must both come before setupSearchView, which uses searchView and
        // passes errorMapper on.
        ButterKnife.bind(this, view);
        FilmographyApplication filmographyApplication = (FilmographyApplication) getContext().getApplicationContext();
        filmographyApplication.getComponent().injectSearchCommonFragment(this);
        setupSearchView();
        return view;
    }

    protected abstract int getLayoutResource();

    protected abstract SearchQueryListener.SuggestionProvider getSuggestionProvider();

    protected abstract void onSuggestionClicked(int position, List suggestions);

}
