/*
 * Callback contract that SearchController uses to report results, a non-200 status code, or a
 * transport failure.
 */
package com.telvelix.filmography.presenter;

import java.util.List;

public interface SearchListener {
    void onResults(List results);

    void onErrorCode(int code);

    void onFailure(Throwable t);
}
