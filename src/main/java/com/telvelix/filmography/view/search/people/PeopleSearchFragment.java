/*
 * People tab of the shared search screen, supplying a person suggestion provider built on the
 * inherited search controller, its own layout, and the handling for a clicked suggestion.
 */
package com.telvelix.filmography.view.search.people;

import com.telvelix.filmography.R;
import com.telvelix.filmography.model.json.Person;
import com.telvelix.filmography.view.person.PersonDetailsActivity;
import com.telvelix.filmography.view.search.SearchCommonFragment;
import com.telvelix.filmography.view.search.SearchQueryListener.SuggestionProvider;

import java.util.List;

public class PeopleSearchFragment extends SearchCommonFragment {

    @Override
    protected SuggestionProvider getSuggestionProvider() {
        return new PeopleSuggestionProvider(searchController);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search_people;
    }

    @Override
    protected void onSuggestionClicked(int position, List items) {
        // Passing false replaces the query text without submitting it as a new search; the person
        // is then opened by its JSON id and the suggestions adapter is refreshed.
        searchView.setQuery(((Person) items.get(position)).getName(), false);
        searchView.clearFocus();
        Person person = (Person) items.get(position);
        PersonDetailsActivity.start(getActivity(), person.getId(), person.getName());
        updateSuggestionsAdapter();
    }
}
