/*
 * Builds a DisplaySettings on each get() by resolving the Context provider and delegating to
 * FilmographyModule.provideDisplaySettings. Nothing is cached here, so every get() goes back to
 * the module.
 */
package com.telvelix.filmography.presenter;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisplaySettingsFactory implements Provider<DisplaySettings> {
  private final FilmographyModule module;
  private final Provider<Context> context;

  public DisplaySettingsFactory(FilmographyModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static DisplaySettingsFactory create(FilmographyModule module, Provider<Context> context) {
    return new DisplaySettingsFactory(module, context);
  }

  public static DisplaySettings provideDisplaySettings(FilmographyModule module, Context context) {
    DisplaySettings displaySettings = module.provideDisplaySettings(context);
    // Fails fast with this message if a module override returns null, so callers never receive a
    // null DisplaySettings.
    Preconditions.checkNotNull(displaySettings,"Cannot return null from a non-@Nullable @Provides method");
    return displaySettings;
  }

  @Override
  public DisplaySettings get() {
    return provideDisplaySettings(module, context.get());
  }
}
