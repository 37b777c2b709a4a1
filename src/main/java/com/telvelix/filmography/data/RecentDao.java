/*
 * Thin wrapper over a greenDAO AbstractDao that adds a newest-first listing and a lookup by the
 * movie id column. After inserting or updating, callers invoke the matching after-method to clear
 * cached entities.
 */
package com.telvelix.filmography.data;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import java.util.List;
import java.util.Optional;

/**
 * Recently viewed entries of one greenDAO table, keyed by their TMDB id and ordered by last view.
 */
public class RecentDao<T> {
    private final AbstractDao<T, Long> dao;
    private final Property last;
    private final Property movieDbId;

    RecentDao(AbstractDao<T, Long> dao, Property last, Property movieDbId) {
        this.dao = dao;
        this.last = last;
        this.movieDbId = movieDbId;
    }

    public void insert(T entity) {
        dao.insert(entity);
    }

    public void update(T entity) {
        dao.update(entity);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public List<T> findAll() {
        // Descending order on last puts the most recently viewed entry first.
        return dao.queryBuilder().orderDesc(last).list();
    }

    public Optional<T> findById(Long id) {
        // No match yields an empty Optional, and more than one match makes unique throw.
        return Optional.ofNullable(dao.queryBuilder().where(movieDbId.eq(id)).unique());
    }

    public void afterInsert() {
        // detachAll clears the DAO's identity scope, so later queries build new entity objects
        // instead of returning cached ones.
        dao.detachAll();
    }

    public void afterUpdate() {
        dao.detachAll();
    }
}
