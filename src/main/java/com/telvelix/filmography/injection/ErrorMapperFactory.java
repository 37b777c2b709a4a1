/*
 * Provider that builds an ErrorMapper through ProviderModule, fetching the Context from its own
 * provider on each get() call.
 */
package com.telvelix.filmography.injection;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ErrorMapperFactory implements Provider<ErrorMapper> {
  private final ProviderModule module;

  private final Provider<Context> contextProvider;

  public ErrorMapperFactory(ProviderModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorMapper get() {
    // The module builds a new ErrorMapper on each call, so every get() returns a distinct
    // instance.
    return provideErrorMapper(module, contextProvider.get());
  }

  public static ErrorMapperFactory create(ProviderModule module, Provider<Context> contextProvider) {
    return new ErrorMapperFactory(module, contextProvider);
  }

  public static ErrorMapper provideErrorMapper(ProviderModule instance, Context context) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideErrorMapper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
