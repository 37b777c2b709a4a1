/*
 * Builds and loads person suggestions for the search view. Loading is delegated to the search
 * controller's person search. Formatting turns a Person into its name, followed by up to three of
 * its known-for titles, through one of three string resources.
 */
package com.telvelix.filmography.view.search.people;

import android.content.Context;
import android.widget.SearchView;

import com.telvelix.filmography.R;
import com.telvelix.filmography.model.json.Person;
import com.telvelix.filmography.model.json.Title;
import com.telvelix.filmography.presenter.SearchController;
import com.telvelix.filmography.presenter.SearchListener;
import com.telvelix.filmography.view.search.SearchQueryListener.SuggestionProvider;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class PeopleSuggestionProvider implements SuggestionProvider {

    private final SearchController searchController;

    public PeopleSuggestionProvider(SearchController searchController) {
        this.searchController = searchController;
    }

    @Override
    public String formatSuggestion(List objects, int i, Context context) {
        // Null entries are dropped first, so they never count toward choosing a format.
        List<Title> knownFor = ((Person) objects.get(i)).getKnownFor().stream().filter(Objects::nonNull).collect(Collectors.toList());
        if (knownFor.isEmpty()) {
            return ((Person) objects.get(i)).getName();
        } else if (knownFor.size() == 1) {
            return context.getString(R.string.suggestion1, ((Person) objects.get(i)).getName(), knownFor.get(0).getEffectiveTitle());
        } else if (knownFor.size() == 2) {
            return context.getString(R.string.suggestion2, ((Person) objects.get(i)).getName(), knownFor.get(0).getEffectiveTitle(), knownFor.get(1).getEffectiveTitle());
        } else {
            return context.getString(R.string.suggestion3, ((Person) objects.get(i)).getName(), knownFor.get(0).getEffectiveTitle(),
                    knownFor.get(1).getEffectiveTitle(),
                    knownFor.get(2).getEffectiveTitle());
        }
    }

    @Override
    public void loadSuggestions(String query, SearchView view, SearchListener listener) {
        searchController.searchPersons(query, view, listener);
    }
}
