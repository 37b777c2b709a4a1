/*
 * Sets the fragment's package-visible `eventBus` and `filterModel` fields, which `initState`
 * relies on.
 */
package com.telvelix.filmography.view.person.filters;

import org.greenrobot.eventbus.EventBus;

public final class FiltersFragmentInjector {

    public static void setEventBus(FiltersFragment fragment, EventBus eventBus) {
        fragment.eventBus = eventBus;
    }

    public static void setFilterModel(FiltersFragment fragment, FilterModel filterModel) {
        fragment.filterModel = filterModel;
    }
}
