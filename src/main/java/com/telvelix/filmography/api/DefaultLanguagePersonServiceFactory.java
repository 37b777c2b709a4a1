/*
 * Provider that asks ApiModule for a PersonService built without the language interceptor, pulling
 * the ApiClient from its provider on each get.
 */
package com.telvelix.filmography.api;

import com.telvelix.filmography.api.service.PersonService;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DefaultLanguagePersonServiceFactory implements Provider<PersonService> {
  private final ApiModule module;

  private final Provider<ApiClient> apiClientProvider;

  public DefaultLanguagePersonServiceFactory(ApiModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PersonService get() {
    // Each call builds a new service proxy from whatever ApiClient the provider returns at that
    // moment.
    return provideDefaultLanguagePersonService(module, apiClientProvider.get());
  }

  public static DefaultLanguagePersonServiceFactory create(ApiModule module, Provider<ApiClient> apiClientProvider) {
    return new DefaultLanguagePersonServiceFactory(module, apiClientProvider);
  }

  public static PersonService provideDefaultLanguagePersonService(ApiModule instance, ApiClient apiClient) {
    // A null from the module throws a NullPointerException with this message instead of passing
    // null into injection.
    return Preconditions.checkNotNull(instance.provideDefaultLanguagePersonService(apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
