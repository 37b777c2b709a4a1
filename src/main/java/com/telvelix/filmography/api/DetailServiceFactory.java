package com.telvelix.filmography.api;

import com.telvelix.filmography.api.service.PersonService;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailServiceFactory implements Provider<PersonService> {
  private final ApiModule module;

  private final Provider<ApiClient> apiClientProvider;

  public DetailServiceFactory(ApiModule module, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PersonService get() {
    return provideDetailService(module, apiClientProvider.get());
  }

  public static DetailServiceFactory create(ApiModule module, Provider<ApiClient> apiClientProvider) {
    return new DetailServiceFactory(module, apiClientProvider);
  }

  public static PersonService provideDetailService(ApiModule instance, ApiClient apiClient) {
    return Preconditions.checkNotNull(instance.provideDetailService(apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
