/*
 * Static setters that assign the two repository fields of a preferences fragment directly, relying
 * on their package-private access; each call overwrites the field.
 */
package com.telvelix.filmography.view.preferences;

import com.telvelix.filmography.presenter.PersonRepository;
import com.telvelix.filmography.presenter.TitleRepository;

/**
 * injector
 */
public final class PreferencesFragmentInjector {

    public static void injectPersonRepository(final PreferencesFragment instance, final PersonRepository value) {
        instance.personRepository = value;
    }

    public static void injectTitleRepository(final PreferencesFragment instance, final TitleRepository value) {
        instance.titleRepository = value;
    }

}
