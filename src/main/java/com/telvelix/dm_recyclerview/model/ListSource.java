/*
 * Wraps an already loaded list as a DataSource; returning false from matchesCount() makes the
 * fragment disable further endless loading.
 */
package com.telvelix.dm_recyclerview.model;

import java.util.List;

/**
 * DataSource created with a valid result
 */
final class ListSource implements DataSource {

    final List items;

    ListSource(List items) {
        this.items = items;
    }

    @Override
    public Either<String, List> fetch() {
        // Throws IllegalArgumentException when items is null, since ofRight rejects null.
        return Either.ofRight(items);
    }

    @Override
    public boolean matchesCount(int instanceCount) {
        return false;
    }
}
