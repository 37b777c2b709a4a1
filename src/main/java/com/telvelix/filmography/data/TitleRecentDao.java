/*
 * Binds the generic recent-items DAO to the title table, ordering by the Last column and looking
 * up by MovieDbId.
 */
package com.telvelix.filmography.data;

import com.telvelix.filmography.model.entities.DaoSession;
import com.telvelix.filmography.model.entities.TitleRecent;
import com.telvelix.filmography.model.entities.TitleRecentDao.Properties;

public class TitleRecentDao extends RecentDao<TitleRecent> {

    public TitleRecentDao(DaoSession daoSession) {
        super(daoSession.getTitleRecentDao(), Properties.Last, Properties.MovieDbId);
    }
}
