/*
 * Provider that builds a TitleRepository from a TitleRecentDao and an EventBus by delegating to
 * FilmographyModule.provideTitleRepository. Both dependency providers are resolved anew on each
 * get(), and the static methods let generated wiring create the factory or the repository without
 * an instance.
 */
package com.telvelix.filmography.presenter;

import com.telvelix.filmography.data.TitleRecentDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TitleRepositoryFactory implements Provider<TitleRepository> {
  private final FilmographyModule module;
  private final Provider<TitleRecentDao> titleStore;
  private final Provider<org.greenrobot.eventbus.EventBus> eventBus;

  public TitleRepositoryFactory(FilmographyModule module, Provider<TitleRecentDao> titleStore,
                                Provider<org.greenrobot.eventbus.EventBus> eventBus) {
    this.module = module;
    this.titleStore = titleStore;
    this.eventBus = eventBus;
  }

  public static TitleRepositoryFactory create(FilmographyModule module, Provider<TitleRecentDao> titleStore,
                                              Provider<org.greenrobot.eventbus.EventBus> eventBus) {
    return new TitleRepositoryFactory(module, titleStore, eventBus);
  }

  public static TitleRepository provideTitleRepository(FilmographyModule module, TitleRecentDao titleRecentDao,
                                                       org.greenrobot.eventbus.EventBus eventBus) {
    // The module decides which TitleRepository is returned; a subclass can return its own.
    TitleRepository titleRepository = module.provideTitleRepository(titleRecentDao, eventBus);
    // Rejects a null from the module right away, with this message, so no caller receives a null
    // repository.
    Preconditions.checkNotNull(titleRepository,"Cannot return null from a non-@Nullable @Provides method");
    return titleRepository;
  }

  @Override
  public TitleRepository get() {
    // The store is resolved before the event bus, matching the static method's parameter order.
    return provideTitleRepository(module, titleStore.get(), eventBus.get());
  }
}
