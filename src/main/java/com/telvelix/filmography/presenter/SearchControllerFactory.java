/*
 * Provider that builds a SearchController by resolving the SearchService provider and handing it
 * to FilmographyModule.provideSearchController. Its static methods give generated wiring a way to
 * create the factory or the controller directly.
 */
package com.telvelix.filmography.presenter;

import com.telvelix.filmography.api.service.SearchService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchControllerFactory implements Provider<SearchController> {
  private final FilmographyModule module;
  private final Provider<SearchService> searchService;

  public SearchControllerFactory(FilmographyModule module, Provider<SearchService> searchService) {
    this.module = module;
    this.searchService = searchService;
  }

  public static SearchControllerFactory create(FilmographyModule module, Provider<SearchService> searchService) {
    return new SearchControllerFactory(module, searchService);
  }

  public static SearchController provideSearchController(FilmographyModule module, SearchService searchService) {
    SearchController searchController = module.provideSearchController(searchService);
    // Throws with this message if the module returns null, so get() never yields null.
    Preconditions.checkNotNull(searchController, "Cannot return null from a non-@Nullable @Provides method");
    return searchController;
  }

  @Override
  public SearchController get() {
    // The search service is resolved on each call, so each controller gets whatever instance the
    // provider returns at that time.
    return provideSearchController(module, searchService.get());
  }
}
