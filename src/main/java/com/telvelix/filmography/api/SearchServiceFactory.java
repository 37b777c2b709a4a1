/*
 * Supplies SearchService instances. Every get fetches an ApiClient and a Context and hands them to
 * ApiModule, which builds the service with a language interceptor for that Context.
 */
package com.telvelix.filmography.api;

import android.content.Context;

import com.telvelix.filmography.api.service.SearchService;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchServiceFactory implements Provider<SearchService> {
  private final ApiModule module;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<Context> contextProvider;

  public SearchServiceFactory(ApiModule module, Provider<ApiClient> apiClientProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchService get() {
    // Nothing is cached, so every call produces a new service proxy.
    return provideSearchService(module, apiClientProvider.get(), contextProvider.get());
  }

  public static SearchServiceFactory create(ApiModule module, Provider<ApiClient> apiClientProvider,
      Provider<Context> contextProvider) {
    return new SearchServiceFactory(module, apiClientProvider, contextProvider);
  }

  public static SearchService provideSearchService(ApiModule instance, ApiClient apiClient, Context context) {
    // A module that returns null causes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchService(apiClient, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
