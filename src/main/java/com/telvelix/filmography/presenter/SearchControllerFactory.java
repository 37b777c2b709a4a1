package com.telvelix.filmography.presenter;

import com.telvelix.filmography.api.service.SearchService;

import f.a.b;

import g.a.a;

public final class SearchControllerFactory implements a {
  private final FilmographyModule module;
  private final a<SearchService> searchService;

  public SearchControllerFactory(FilmographyModule module, a<SearchService> searchService) {
    this.module = module;
    this.searchService = searchService;
  }

  /**
   * create resolves nothing; the provider is read only in get().
   */
  public static SearchControllerFactory create(FilmographyModule module, a<SearchService> searchService) {
    return new SearchControllerFactory(module, searchService);
  }

  public static SearchController provideSearchController(FilmographyModule module, SearchService searchService) {
    SearchController searchController = module.provideSearchController(searchService);
    b.c(searchController, "Cannot return null from a non-@Nullable @Provides method");
    return searchController;
  }

  @Override
  public SearchController get() {
    // A new SearchController is built on every call from the current searchService value.
    return provideSearchController(module, searchService.get());
  }
}
