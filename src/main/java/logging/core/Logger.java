package logging.core;

import timber.log.Timber;

public final class Logger {

    public static void log(Exception exception) {
        Timber.e(exception);
    }
}
