/*
 * Static setters that assign each injected field of a PersonFilmographyFragment directly. The
 * fields are package-private, so a class in the same package can set them. Each setter stores the
 * given instance and overwrites any earlier one.
 */
package com.telvelix.filmography.view.person;

import com.telvelix.filmography.injection.ErrorMapper;
import com.telvelix.filmography.injection.MovieDbLinkOpener;
import com.telvelix.filmography.presenter.PersonRepository;
import com.telvelix.filmography.view.person.filters.FilterModel;

public final class PersonFilmographyFragmentInjector {

  public static void setErrorMapper(PersonFilmographyFragment target, ErrorMapper errorMapper) {
    target.errorMapper = errorMapper;
  }

  public static void setNavigator(PersonFilmographyFragment target, MovieDbLinkOpener navigator) {
    target.navigator = navigator;
  }

  public static void setFilters(PersonFilmographyFragment target, FilterModel filters) {
    target.filters = filters;
  }

  public static void setPersonRepository(PersonFilmographyFragment target,
      PersonRepository personRepository) {
    target.personRepository = personRepository;
  }
}
