/*
 * Maps a caught exception to a string resource id to show the user, and logs every exception it is
 * given before choosing.
 */
package com.telvelix.filmography.injection;

import android.content.Context;

import com.telvelix.filmography.ErrorReporter;
import com.telvelix.filmography.R;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.resources.NetworkStatus;
import timber.log.Timber;

public class ErrorMapper {

    private final NetworkStatus networkStatus;
    private final Context context;

    public ErrorMapper(NetworkStatus networkStatus, Context context) {
        this.networkStatus = networkStatus;
        this.context = context;
    }

    public int getErrorMessageId(Exception exception) {
        Timber.e(exception);
        // Both parts must hold: an UnknownHostException while connected, for example, falls
        // through, is reported and gets the generic message.
        if (!networkStatus.isConnected(context) && (exception instanceof UnknownHostException || exception instanceof SocketTimeoutException)) {
            return R.string.error_nointernet;
        } else {
            ErrorReporter.logException(exception);
            return R.string.unknown_error;
        }
    }
}
