/*
 * Provider that hands out MovieDbLinkOpener instances by passing a freshly resolved Context to
 * ProviderModule.provideMovieDbLinks.
 */
package com.telvelix.filmography.injection;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MovieDbLinksFactory implements Provider<MovieDbLinkOpener> {
  private final ProviderModule module;

  private final Provider<Context> contextProvider;

  public MovieDbLinksFactory(ProviderModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MovieDbLinkOpener get() {
    // The module constructs a new opener on every call, so nothing is shared between get()
    // results.
    return provideMovieDbLinks(module, contextProvider.get());
  }

  public static MovieDbLinksFactory create(ProviderModule module, Provider<Context> contextProvider) {
    return new MovieDbLinksFactory(module, contextProvider);
  }

  public static MovieDbLinkOpener provideMovieDbLinks(ProviderModule instance, Context context) {
    // A null from the module triggers a NullPointerException carrying this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideMovieDbLinks(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
