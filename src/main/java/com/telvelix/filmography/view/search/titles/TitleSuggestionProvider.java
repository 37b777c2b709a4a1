/*
 * Builds and loads title suggestions for the search view. Loading is delegated to the search
 * controller's title search. Formatting shows the effective title, adding the year from the
 * effective date when one can be derived.
 */
package com.telvelix.filmography.view.search.titles;

import android.content.Context;
import android.widget.SearchView;

import com.telvelix.filmography.R;
import com.telvelix.filmography.model.json.Title;
import com.telvelix.filmography.presenter.SearchController;
import com.telvelix.filmography.presenter.SearchListener;
import com.telvelix.filmography.view.search.SearchQueryListener.SuggestionProvider;

import app.util.DateUtils;

import java.util.List;

public class TitleSuggestionProvider implements SuggestionProvider {

    private final SearchController searchController;

    public TitleSuggestionProvider(SearchController searchController) {
        this.searchController = searchController;
    }

    @Override
    public String formatSuggestion(List objects, int i, Context context) {
        Title title = (Title) objects.get(i);
        // getYear may return null; then only the effective title is shown, otherwise both go to
        // suggestion_title, e.g. a title whose date gives 1999 formats with that title and 1999.
        Integer year = DateUtils.getYear(title.getEffectiveDate());
        if (year == null) {
            return title.getEffectiveTitle();
        }
        return context.getString(R.string.suggestion_title, title.getEffectiveTitle(), year);
    }

    @Override
    public void loadSuggestions(String query, SearchView view, SearchListener listener) {
        searchController.searchTitles(query, view, listener);
    }
}
