package com.telvelix.dm_recyclerview.model;

import java.util.List;

/**
 * Static factory class for creating DataSource instances
 */
public final class DataSources {

    /**
     * Factory method for creating a data source from an error message.
     *
     * @param key an error key identifying a default message in the library or an error message
     *            (must be a valid string)
     */
    public static DataSource ofKey(String key) {
        // The key is not checked here; a null or empty key fails only when fetch() is called.
        return new StringSource(key);
    }

    /**
     * Factory method for creating a data source from a list of items.
     *
     * @param items the items (must be a valid list)
     */
    public static DataSource ofItems(List items) {
        return new ListSource(items);
    }
}
