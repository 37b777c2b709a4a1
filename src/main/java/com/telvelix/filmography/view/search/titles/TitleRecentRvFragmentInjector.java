/*
 * Static setters that assign TitleRecentRvFragment's package-private error mapper, repository,
 * event bus and navigator fields. The fragment reads the bus in initState and onDestroy, the
 * repository and mapper in loadData, and the navigator on row clicks. All four must therefore be
 * set before those run.
 */
package com.telvelix.filmography.view.search.titles;

import com.telvelix.filmography.injection.ErrorMapper;
import com.telvelix.filmography.injection.MovieDbLinkOpener;
import com.telvelix.filmography.presenter.TitleRepository;

import org.greenrobot.eventbus.EventBus;

// Field setters used by dependency injection.
public final class TitleRecentRvFragmentInjector {
  public static void injectExceptionMapper(TitleRecentRvFragment target,
      ErrorMapper exceptionMapper) {
    target.exceptionMapper = exceptionMapper;
  }

  public static void injectTitleRecentRepository(TitleRecentRvFragment target,
      TitleRepository titleRecentRepository) {
    target.titleRecentRepository = titleRecentRepository;
  }

  public static void injectEventBus(TitleRecentRvFragment target, EventBus eventBus) {
    target.eventBus = eventBus;
  }

  public static void injectTitleNavigator(TitleRecentRvFragment target,
      MovieDbLinkOpener titleNavigator) {
    target.titleNavigator = titleNavigator;
  }
}
