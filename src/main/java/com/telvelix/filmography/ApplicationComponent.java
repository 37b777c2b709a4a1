/*
 * Lists the injection entry points, one per screen type: a search activity and seven fragments.
 * DaggerApplicationComponent implements each one by filling the target's dependencies from one
 * shared graph, so two fragments asking for the same repository get the same instance.
 */
package com.telvelix.filmography;

import com.telvelix.filmography.view.person.PersonFilmographyFragment;
import com.telvelix.filmography.view.person.filters.FiltersFragment;
import com.telvelix.filmography.view.preferences.PreferencesFragment;
import com.telvelix.filmography.view.search.SearchActivity;
import com.telvelix.filmography.view.search.SearchCommonFragment;
import com.telvelix.filmography.view.search.people.PeopleRecentRvFragment;
import com.telvelix.filmography.view.search.titles.TitleRecentRvFragment;
import com.telvelix.filmography.view.search.titles.TitleSearchFragment;

public interface ApplicationComponent {

    void injectSearchActivity(SearchActivity target);

    void injectPersonFragment(PersonFilmographyFragment target);

    void injectTitleRecentFragment(TitleRecentRvFragment target);

    void injectTitleFragment(TitleSearchFragment target);

    void injectPeopleRecentFragment(PeopleRecentRvFragment target);

    void injectSearchCommonFragment(SearchCommonFragment target);

    void injectPreferencesFragment(PreferencesFragment target);

    /**
     * Fills both the filter model and the event bus.
     */
    void injectPersonFilterFragment(FiltersFragment target);

}
