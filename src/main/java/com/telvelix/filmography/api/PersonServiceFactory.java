/*
 * Provider of the language-aware PersonService. On each get it pulls an ApiClient and a Context
 * from their providers and passes both to ApiModule, which attaches a language interceptor built
 * from that Context.
 */
package com.telvelix.filmography.api;

import android.content.Context;

import com.telvelix.filmography.api.service.PersonService;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PersonServiceFactory implements Provider<PersonService> {
  private final ApiModule module;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<Context> contextProvider;

  public PersonServiceFactory(ApiModule module, Provider<ApiClient> apiClientProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersonService get() {
    // Both providers are resolved fresh on every call, client first and then context.
    return providePersonService(module, apiClientProvider.get(), contextProvider.get());
  }

  public static PersonServiceFactory create(ApiModule module, Provider<ApiClient> apiClientProvider,
      Provider<Context> contextProvider) {
    return new PersonServiceFactory(module, apiClientProvider, contextProvider);
  }

  public static PersonService providePersonService(ApiModule instance, ApiClient apiClient, Context context) {
    // A null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePersonService(apiClient, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
