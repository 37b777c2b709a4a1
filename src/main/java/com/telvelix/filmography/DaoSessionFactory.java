/*
 * Adapts AppModule.provideDaoSession to a provider. Each get() opens the database and creates a
 * fresh session. DaggerApplicationComponent wraps this in DoubleCheck, which keeps the app to one
 * session shared by the person and title recent DAOs. A null session throws.
 */
package com.telvelix.filmography;

import com.telvelix.filmography.model.entities.DaoSession;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaoSessionFactory implements Provider<DaoSession> {
    private final AppModule module;

    public DaoSessionFactory(AppModule module) {
        this.module = module;
    }

    public static DaoSessionFactory create(AppModule module) {
        return new DaoSessionFactory(module);
    }

    public static DaoSession provideDaoSession(AppModule instance) {
        DaoSession session = instance.provideDaoSession();
        Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable @Provides method");
        return session;
    }

    @Override
    public DaoSession get() {
        return provideDaoSession(module);
    }
}
