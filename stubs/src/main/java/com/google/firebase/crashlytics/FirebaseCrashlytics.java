// Stand-in for Firebase Crashlytics (not served by the registry): logs the exceptions it is given.
package com.google.firebase.crashlytics;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private static final Logger LOGGER = Logger.getLogger(FirebaseCrashlytics.class.getName());

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs at WARNING, unlike Crashlytics, which records a non-fatal report.
     */
    public void recordException(Throwable throwable) {
        LOGGER.log(Level.WARNING, "recordException", throwable);
    }
}
