/*
 * Records an exception twice: in the Timber error log and as a non-fatal Crashlytics report.
 */
package com.telvelix.filmography;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public final class ErrorReporter {

    public static void logException(Exception exception) {
        Timber.e(exception);
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}
