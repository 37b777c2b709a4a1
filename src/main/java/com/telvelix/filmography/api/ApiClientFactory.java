/*
 * Dagger provider that builds an ApiClient through ApiModule on every get, fetching the Context
 * from its own provider at that moment.
 */
package com.telvelix.filmography.api;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiClientFactory implements Provider<ApiClient> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiClientFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiClient get() {
    // Nothing is cached, so each call constructs a fresh ApiClient.
    return provideApiClient(module, contextProvider.get());
  }

  public static ApiClientFactory create(ApiModule module, Provider<Context> contextProvider) {
    return new ApiClientFactory(module, contextProvider);
  }

  public static ApiClient provideApiClient(ApiModule instance, Context context) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideApiClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
