package com.telvelix.filmography;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ErrorReporter {

    /**
     * Records the exception in Crashlytics as a non-fatal, so the app keeps running.
     */
    public static void logException(Exception exception) {
        l.a.a.a(exception);
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}
