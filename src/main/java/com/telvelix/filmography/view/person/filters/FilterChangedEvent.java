package com.telvelix.filmography.view.person.filters;

/**
 * Posted through EventBus by {@link FilterViewHolder} when a filter is checked or unchecked.
 */
public class FilterChangedEvent {
}
