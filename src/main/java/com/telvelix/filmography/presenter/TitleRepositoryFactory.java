package com.telvelix.filmography.presenter;

import com.telvelix.filmography.dao.TitleRecentDao;

import f.a.b;

import g.a.a;

public final class TitleRepositoryFactory implements a {
  private final FilmographyModule module;
  private final a<TitleRecentDao> titleStore;
  private final a<org.greenrobot.eventbus.c> eventBus;

  public TitleRepositoryFactory(FilmographyModule module, a<TitleRecentDao> titleStore,
                                a<org.greenrobot.eventbus.c> eventBus) {
    this.module = module;
    this.titleStore = titleStore;
    this.eventBus = eventBus;
  }

  /**
   * create resolves nothing; providers are read only in get().
   */
  public static TitleRepositoryFactory create(FilmographyModule module, a<TitleRecentDao> titleStore,
                                              a<org.greenrobot.eventbus.c> eventBus) {
    return new TitleRepositoryFactory(module, titleStore, eventBus);
  }

  /**
   * Argument order matches the module method: store first, then eventBus.
   */
  public static TitleRepository provideTitleRepository(FilmographyModule module, TitleRecentDao titleRecentDao,
                                                       org.greenrobot.eventbus.c eventBus) {
    TitleRepository useCase = module.provideTitleRepository(titleRecentDao, eventBus);
    b.c(useCase,"Cannot return null from a non-@Nullable @Provides method");
    return useCase;
  }

  @Override
  public TitleRepository get() {
    // Both providers are resolved on every call, yielding a new TitleRepository each time.
    return provideTitleRepository(module, titleStore.get(), eventBus.get());
  }
}
