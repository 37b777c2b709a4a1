/*
 * Static setters that assign TitleSearchFragment's package-private repository and navigator
 * fields; the fragment calls the component that sets them from getLayoutResource.
 */
package com.telvelix.filmography.view.search.titles;

import com.telvelix.filmography.injection.MovieDbLinkOpener;
import com.telvelix.filmography.presenter.TitleRepository;

// Field setters used by dependency injection.
public final class TitleSearchFragmentInjector {
  public static void injectTitleRecentRepository(TitleSearchFragment target,
      TitleRepository titleRecentRepository) {
    target.titleRecentRepository = titleRecentRepository;
  }

  public static void injectTitleNavigator(TitleSearchFragment target,
      MovieDbLinkOpener titleNavigator) {
    target.titleNavigator = titleNavigator;
  }
}
