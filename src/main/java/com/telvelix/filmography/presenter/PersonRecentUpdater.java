/*
 * Function passed to Optional.map in PersonRepository.savePerson. It refreshes an already stored
 * PersonRecent from the held PersonDetails through the repository, which also persists the change.
 */
package com.telvelix.filmography.presenter;

import com.telvelix.filmography.model.entities.PersonRecent;
import com.telvelix.filmography.model.json.PersonDetails;

import java.util.function.Function;

/**
 * Updates a {@link PersonRecent} with the given person details.
 */
public final class PersonRecentUpdater implements Function {
  public final PersonRepository repository;

  public PersonRecentUpdater(PersonRepository repository, PersonDetails details) {
    this.repository = repository;
    this.details = details;
  }

  public final PersonDetails details;

  @Override
  public final Object apply(Object recent) {
    // Function is raw, so the input is cast, and anything other than a PersonRecent fails with
    // ClassCastException.
    return this.repository.updateRecent(this.details, (PersonRecent)recent);
  }
}
