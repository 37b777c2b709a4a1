package com.telvelix.dm_recyclerview.model;

import java.util.List;

/**
 * Result of loading the objects to show in a RecyclerView.
 */
public interface DataSource {

    /**
     * Returns the loaded data.
     *
     * @return an either of two elements: an error string or a list with the portion of data loaded
     *          from the source
     */
    Either<String, List> fetch();

    /**
     * Returns true if the loaded data holds the given number of items. If this method
     * returns false, the RecyclerView will stop loading more items.
     *
     * @param count the expected count of loaded items
     */
    boolean matchesCount(int count);
}
