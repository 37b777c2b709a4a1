/*
 * Binds the generic recent-items DAO to the person table, ordering by the Last column and looking
 * up by MovieDbId.
 */
package com.telvelix.filmography.data;

import com.telvelix.filmography.model.entities.DaoSession;
import com.telvelix.filmography.model.entities.PersonRecent;
import com.telvelix.filmography.model.entities.PersonRecentDao.Properties;

public class PersonRecentDao extends RecentDao<PersonRecent> {

    public PersonRecentDao(DaoSession daoSession) {
        super(daoSession.getPersonRecentDao(), Properties.Last, Properties.MovieDbId);
    }
}
