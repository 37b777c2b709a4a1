/*
 * Provider of FilterModel instances: each get() resolves a Context and a DisplaySettings from
 * their providers and passes both to ProviderModule.providePersonFilters. The static create and
 * provideFilters methods expose the same construction without going through get().
 */
package com.telvelix.filmography.injection;

import android.content.Context;

import com.telvelix.filmography.presenter.DisplaySettings;
import com.telvelix.filmography.view.person.filters.FilterModel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PersonFiltersFactory implements Provider<FilterModel> {
  private final ProviderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DisplaySettings> displaySettingsProvider;

  public PersonFiltersFactory(ProviderModule module, Provider<Context> contextProvider,
      Provider<DisplaySettings> displaySettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.displaySettingsProvider = displaySettingsProvider;
  }

  @Override
  public FilterModel get() {
    // Both providers are asked on every call, so whatever they supply at that moment goes into the
    // next FilterModel, and the module builds a new one each time.
    return provideFilters(module, contextProvider.get(), displaySettingsProvider.get());
  }

  public static PersonFiltersFactory create(ProviderModule module, Provider<Context> contextProvider,
      Provider<DisplaySettings> displaySettingsProvider) {
    return new PersonFiltersFactory(module, contextProvider, displaySettingsProvider);
  }

  public static FilterModel provideFilters(ProviderModule instance, Context context,
      DisplaySettings displaySettings) {
    return Preconditions.checkNotNull(instance.providePersonFilters(context, displaySettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
