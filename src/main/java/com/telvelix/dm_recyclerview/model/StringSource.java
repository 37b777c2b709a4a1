/*
 * Wraps an error key as a DataSource whose fetch() returns it as the left value.
 */
package com.telvelix.dm_recyclerview.model;

import java.util.List;

/**
 * DataSource created with an error key
 */
final class StringSource implements DataSource {

    final String key;

    StringSource(String key) {
        this.key = key;
    }

    @Override
    public Either<String, List> fetch() {
        // ofLeft throws for a null or empty key; the fragment swaps the key "---" for its
        // configured error message.
        return Either.ofLeft(key);
    }

    @Override
    public boolean matchesCount(int instanceCount) {
        return false;
    }
}
