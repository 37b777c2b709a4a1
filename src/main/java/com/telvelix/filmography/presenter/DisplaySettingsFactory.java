package com.telvelix.filmography.presenter;

import android.content.Context;

import f.a.b;

import g.a.a;

public final class DisplaySettingsFactory implements a {
  private final FilmographyModule module;
  private final a<Context> context;

  public DisplaySettingsFactory(FilmographyModule module, a<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static DisplaySettingsFactory create(FilmographyModule module, a<Context> context) {
    return new DisplaySettingsFactory(module, context);
  }

  public static DisplaySettings provideDisplaySettings(FilmographyModule module, Context context) {
    DisplaySettings displaySettings = module.provideDisplaySettings(context);
    b.c(displaySettings,"Cannot return null from a non-@Nullable @Provides method");
    return displaySettings;
  }

  @Override
  public DisplaySettings get() {
    // The context provider is read on every call, and a new DisplaySettings is made each time.
    return provideDisplaySettings(module, context.get());
  }
}
