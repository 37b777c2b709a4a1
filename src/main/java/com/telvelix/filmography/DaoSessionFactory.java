package com.telvelix.filmography;

import com.telvelix.filmography.model.entities.DaoSession;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaoSessionFactory implements g.a.a<DaoSession> {
    private final AppModule module;

    public DaoSessionFactory(AppModule module) {
        this.module = module;
    }

    public static DaoSessionFactory create(AppModule module) {
        return new DaoSessionFactory(module);
    }

    public static DaoSession provideDaoSession(AppModule instance) {
        DaoSession session = instance.provideDaoSession();
        f.a.b.c(session, "Cannot return null from a non-@Nullable @Provides method");
        return session;
    }

    @Override
    public DaoSession get() {
        return provideDaoSession(module);
    }
}
