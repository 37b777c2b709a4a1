package com.telvelix.filmography.api;

import android.content.Context;

import com.telvelix.filmography.api.service.PersonService;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionServiceFactory implements Provider<PersonService> {
  private final ApiModule module;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<Context> contextProvider;

  public SessionServiceFactory(ApiModule module, Provider<ApiClient> apiClientProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersonService get() {
    return provideSessionService(module, apiClientProvider.get(), contextProvider.get());
  }

  public static SessionServiceFactory create(ApiModule module, Provider<ApiClient> apiClientProvider,
      Provider<Context> contextProvider) {
    return new SessionServiceFactory(module, apiClientProvider, contextProvider);
  }

  public static PersonService provideSessionService(ApiModule instance, ApiClient apiClient, Context context) {
    return Preconditions.checkNotNull(instance.provideSessionService(apiClient, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
