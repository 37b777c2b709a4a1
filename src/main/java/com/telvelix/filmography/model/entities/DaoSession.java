/*
 * Holds one PersonRecentDao and one TitleRecentDao bound to the same database and session, each
 * with its own identity scope of the requested type.
 */
package com.telvelix.filmography.model.entities;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Entry point to DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig personRecentDaoConfig;
    private final DaoConfig titleRecentDaoConfig;

    private final PersonRecentDao personRecentDao;
    private final TitleRecentDao titleRecentDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope stays separate from the master's
        // map and from other sessions; the clone throws a NullPointerException if DaoMaster did
        // not register the DAO class.
        personRecentDaoConfig = daoConfigMap.get(PersonRecentDao.class).clone();
        personRecentDaoConfig.initIdentityScope(type);

        titleRecentDaoConfig = daoConfigMap.get(TitleRecentDao.class).clone();
        titleRecentDaoConfig.initIdentityScope(type);

        personRecentDao = new PersonRecentDao(personRecentDaoConfig, this);
        titleRecentDao = new TitleRecentDao(titleRecentDaoConfig, this);

        registerDao(PersonRecent.class, personRecentDao);
        registerDao(TitleRecent.class, titleRecentDao);
    }
    
    /**
     * Only empties the cached entities; rows in the database are untouched.
     */
    public void clear() {
        personRecentDaoConfig.clearIdentityScope();
        titleRecentDaoConfig.clearIdentityScope();
    }

    public PersonRecentDao getPersonRecentDao() {
        return personRecentDao;
    }

    public TitleRecentDao getTitleRecentDao() {
        return titleRecentDao;
    }

}
