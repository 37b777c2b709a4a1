/*
 * Implementations decide, for a row item of any type, whether it counts as selected.
 */
package com.telvelix.dm_recyclerview.adapter;

/**
 * Tells which rows show the selected marker.
 */
public interface RowSelection {

    boolean isSelected(Object item);
}
