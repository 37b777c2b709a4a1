/*
 * Static setters that assign a search fragment's error mapper and search controller through their
 * non-private access; each call overwrites the field.
 */
package com.telvelix.filmography.view.search;

import com.telvelix.filmography.injection.ErrorMapper;
import com.telvelix.filmography.presenter.SearchController;

/**
 * injector
 */
public final class SearchCommonFragmentInjector {

    public static void injectErrorMapper(final SearchCommonFragment instance, final ErrorMapper value) {
        instance.errorMapper = value;
    }

    public static void injectSearchController(final SearchCommonFragment instance, final SearchController value) {
        instance.searchController = value;
    }

}
