/*
 * Checks that SearchQueryListener shows a toast for failed suggestion searches at most once every
 * ten seconds, taking the text from ErrorMapper. The base URL points at a loopback port where
 * nothing listens, so every request fails to connect. lastFailure() reads the private
 * lastFailureTime field by reflection and can also overwrite it first. That moves the last failure
 * back in time instead of waiting.
 */
package com.telvelix.filmography.view.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.SearchView;

import androidx.preference.PreferenceManager;

import com.telvelix.filmography.FilmographyTest;
import com.telvelix.filmography.api.ApiClient;
import com.telvelix.filmography.api.service.SearchService;
import com.telvelix.filmography.injection.ErrorMapper;
import com.telvelix.filmography.presenter.SearchController;
import com.telvelix.filmography.view.search.people.PeopleSuggestionProvider;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;

import app.resources.NetworkStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class SearchQueryListenerTest extends FilmographyTest {

    private SearchQueryListener listener;

    /** The time of the latest failure, which the listener keeps to itself. */
    private long lastFailure(Long time) throws Exception {
        Field field = SearchQueryListener.class.getDeclaredField("lastFailureTime");
        field.setAccessible(true);
        if (time != null) {
            field.set(listener, time);
        }
        return (Long) field.get(listener);
    }

    @Test
    public void failuresShowAToastAtMostOnceInTenSeconds() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port; closing the socket leaves nothing listening there, so
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(ApiClient.BASE_URL_KEY, "http://127.0.0.1:" + closedPort).commit();
        SearchView searchView = new SearchView(app);
        listener = new SearchQueryListener(new ArrayList(), searchView,
                new PeopleSuggestionProvider(new SearchController(new ApiClient(app).createService(SearchService.class))),
                new ErrorMapper(new NetworkStatus(), app));

        listener.onQueryTextChange("mar");
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        // While the network is connected, a refused connection maps to the generic message.
        assertEquals("Unknown error", ShadowToast.getTextOfLatestToast());

        // A failure nine seconds ago is still inside the window. The new failure moves the field
        // forward, which is what the wait checks, but no second toast may appear.
        long nineSecondsAgo = lastFailure(System.currentTimeMillis() - 9000);
        listener.onQueryTextChange("mart");
        waitUntil(() -> {
            try {
                return lastFailure(null) > nineSecondsAgo;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(1, ShadowToast.shownToastCount());

        // 10001 ms ago is just past the window. With the network now disconnected, the next
        // failure brings a second toast with the no-connection text.
        lastFailure(System.currentTimeMillis() - 10001);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        listener.onQueryTextChange("marta");
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
    }
}
