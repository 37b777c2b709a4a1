/*
 * Provider that creates a new PersonRecentDao on every get from the DaoSession its provider
 * returns, and delegates construction to DataModule.
 */
package com.telvelix.filmography.data;

import com.telvelix.filmography.model.entities.DaoSession;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PersonRecentDaoFactory implements Provider<PersonRecentDao> {
  private final DataModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public PersonRecentDaoFactory(DataModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public PersonRecentDao get() {
    // The session is fetched per call, so every wrapper uses whatever session the provider hands
    // out.
    return providePersonRecentDao(module, daoSessionProvider.get());
  }

  public static PersonRecentDaoFactory create(DataModule module, Provider<DaoSession> daoSessionProvider) {
    return new PersonRecentDaoFactory(module, daoSessionProvider);
  }

  public static PersonRecentDao providePersonRecentDao(DataModule instance, DaoSession daoSession) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePersonRecentDao(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
