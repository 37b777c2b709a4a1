package com.telvelix.dm_recyclerview.rv;

/**
 * Interface for host activities of nested fragments, which ask the activity to reload when they
 * have no content.
 */

public interface ReloadListener {
    /**
     * Called when the fragment requires the data to be reloaded.
     */
    void onReloadRequested();
}
