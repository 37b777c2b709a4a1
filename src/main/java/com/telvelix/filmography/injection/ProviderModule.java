/*
 * Construction methods for objects handed out by the provider classes in this package; each call
 * builds a new instance, and none of them caches.
 */
package com.telvelix.filmography.injection;

import android.content.Context;

import app.resources.NetworkStatus;

import com.telvelix.filmography.presenter.DisplaySettings;
import com.telvelix.filmography.view.person.filters.FilterModel;

public class ProviderModule {

    FilterModel providePersonFilters(Context context, DisplaySettings displaySettings) {
        return new FilterModel(context, displaySettings);
    }

    ErrorMapper provideErrorMapper(Context context) {
        // Each mapper gets its own new NetworkStatus.
        return new ErrorMapper(new NetworkStatus(), context);
    }

    MovieDbLinkOpener provideMovieDbLinks(Context context) {
        return new MovieDbLinkOpener(context);
    }

}
