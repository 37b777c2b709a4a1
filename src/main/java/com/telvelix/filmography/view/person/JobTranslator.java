/*
 * Turns a job name into a resource key, e.g. Director of Photography into director_of_photography,
 * and passes the raw name along as well.
 */
package com.telvelix.filmography.view.person;

import android.content.Context;

import app.util.ResourceUtils;

import java.util.Locale;

public final class JobTranslator {

    public static String translate(String name, Context context) {
        // The English locale keeps lowercasing independent of the device language.
        return ResourceUtils.getStringByName(name.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z]", "_"), name, context);
    }
}
