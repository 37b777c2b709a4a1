/*
 * Checks how ErrorMapper turns exceptions into message string ids. A failed host lookup means no
 * internet only once the active network is disconnected, a timeout also means no internet while
 * offline, and a plain IOException stays an unknown error.
 */
package com.telvelix.filmography.injection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telvelix.filmography.FilmographyTest;
import com.telvelix.filmography.R;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.resources.NetworkStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class ErrorMapperTest extends FilmographyTest {

    @Test
    public void onlyOfflineHostAndTimeoutErrorsMeanNoInternet() {
        ErrorMapper mapper = new ErrorMapper(new NetworkStatus(), app);
        // With the network state Robolectric starts with, a failed host lookup maps to the generic
        // message.
        assertEquals(R.string.unknown_error, mapper.getErrorMessageId(new UnknownHostException()));

        // Sets a disconnected Wi-Fi network as the active one, which the mapper is then expected
        // to treat as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(R.string.error_nointernet, mapper.getErrorMessageId(new UnknownHostException()));
        assertEquals(R.string.error_nointernet, mapper.getErrorMessageId(new SocketTimeoutException()));
        assertEquals(R.string.unknown_error, mapper.getErrorMessageId(new IOException()));
    }
}
