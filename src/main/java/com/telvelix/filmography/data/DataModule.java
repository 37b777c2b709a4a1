/*
 * Wraps the shared greenDAO session into two recent-item DAO wrappers, one for people and one for
 * titles.
 */
package com.telvelix.filmography.data;

import com.telvelix.filmography.model.entities.DaoSession;

public class DataModule {

    PersonRecentDao providePersonRecentDao(DaoSession daoSession) {
        return new PersonRecentDao(daoSession);
    }

    TitleRecentDao provideTitleRecentDao(DaoSession daoSession) {
        return new TitleRecentDao(daoSession);
    }
}
