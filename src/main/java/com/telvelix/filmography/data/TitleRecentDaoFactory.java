/*
 * Provider that creates a new TitleRecentDao on every get from the DaoSession its provider
 * returns, and delegates construction to DataModule.
 */
package com.telvelix.filmography.data;

import com.telvelix.filmography.model.entities.DaoSession;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TitleRecentDaoFactory implements Provider<TitleRecentDao> {
  private final DataModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public TitleRecentDaoFactory(DataModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public TitleRecentDao get() {
    // The session is fetched per call, so every wrapper uses whatever session the provider hands
    // out.
    return provideTitleRecentDao(module, daoSessionProvider.get());
  }

  public static TitleRecentDaoFactory create(DataModule module, Provider<DaoSession> daoSessionProvider) {
    return new TitleRecentDaoFactory(module, daoSessionProvider);
  }

  public static TitleRecentDao provideTitleRecentDao(DataModule instance, DaoSession daoSession) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTitleRecentDao(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
