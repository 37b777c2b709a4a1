/*
 * Generic JSON wrapper whose results list Gson fills in, and which stays null when the key is
 * absent.
 */
package com.telvelix.filmography.model.json;

import java.util.List;

public class ListResponse<T> {
    private List<T> results;

    public List<T> getResults() {
        return results;
    }
}
