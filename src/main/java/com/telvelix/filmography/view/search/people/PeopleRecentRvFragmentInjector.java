/*
 * Static setters that assign PeopleRecentRvFragment's package-private repository, error mapper and
 * event bus fields. The fragment reads these in initState, loadData and onDestroy, so each must be
 * set before those run.
 */
package com.telvelix.filmography.view.search.people;

import com.telvelix.filmography.injection.ErrorMapper;
import com.telvelix.filmography.presenter.PersonRepository;

import org.greenrobot.eventbus.EventBus;

// Field setters used by dependency injection.
public final class PeopleRecentRvFragmentInjector {
  public static void injectExceptionMapper(PeopleRecentRvFragment target,
      ErrorMapper exceptionMapper) {
    target.exceptionMapper = exceptionMapper;
  }

  public static void injectPersonRecentRepository(PeopleRecentRvFragment target,
      PersonRepository personRecentRepository) {
    target.personRecentRepository = personRecentRepository;
  }

  public static void injectEventBus(PeopleRecentRvFragment target, EventBus eventBus) {
    target.eventBus = eventBus;
  }
}
