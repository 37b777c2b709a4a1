package com.telvelix.dm_recyclerview.model;

/**
 * Describes the page of data to load; the library creates an instance for each loading task.
 */
public class PageRequest {

    /**
     * Creates a page request to load items from the data source.
     *
     * @param offset the index to start loading from
     * @param limit the maximum item count to fetch
     */
    public PageRequest(int offset, int limit) {
    }
}
