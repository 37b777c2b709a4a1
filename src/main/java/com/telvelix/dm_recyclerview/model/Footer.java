package com.telvelix.dm_recyclerview.model;

/**
 * Marker item appended at the end of the list while more items are being loaded.
 */
public class Footer {
}
