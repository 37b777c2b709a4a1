/*
 * Checks SearchController through a SearchListener that stores what it receives in volatile
 * fields, because the test thread polls them while answers arrive on another thread. searchView()
 * builds a SearchView that counts reads of its query, so a test can tell when the controller's
 * callback has compared an answer with the query shown. The tests cover dropping an out-of-date
 * answer and reporting an unsuccessful HTTP status as an error code.
 */
package com.telvelix.filmography.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.SearchView;

import com.telvelix.filmography.FilmographyTest;
import com.telvelix.filmography.api.ApiClient;
import com.telvelix.filmography.api.service.SearchService;
import com.telvelix.filmography.model.json.Person;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;
import okhttp3.Request;

import org.junit.Test;

public class SearchControllerTest extends FilmographyTest {

    private volatile List results;
    private volatile Integer errorCode;
    private final AtomicInteger queryReads = new AtomicInteger();

    private final SearchListener listener = new SearchListener() {
        @Override
        public void onResults(List found) {
            results = found;
        }

        @Override
        public void onErrorCode(int code) {
            errorCode = code;
        }

        @Override
        public void onFailure(Throwable t) {
        }
    };

    /** Counts how often the answer's callback reads the query shown. */
    private SearchView searchView(String query) {
        SearchView searchView = new SearchView(app) {
            @Override
            public CharSequence getQuery() {
                queryReads.incrementAndGet();
                return super.getQuery();
            }
        };
        searchView.setQuery(query, false);
        // Reset after setQuery so that any reads made while preparing the view do not count.
        queryReads.set(0);
        return searchView;
    }

    @Test
    public void answerToAQueryNoLongerShownIsDropped() {
        SearchController controller = new SearchController(new ApiClient(app).createService(SearchService.class));
        SearchView searchView = searchView("Marta V");

        // "Marta" no longer matches the view's "Marta V". Once the callback has read the query,
        // the answer must have been dropped without reaching onResults.
        controller.searchPersons("Marta", searchView, listener);
        waitUntil(() -> queryReads.get() == 1);
        assertNull(results);

        // Same view, now with a matching query, so the results must arrive.
        controller.searchPersons("Marta V", searchView, listener);
        waitUntil(() -> results != null);
        assertEquals("Marta Vellacourt", ((Person) results.get(0)).getName());
    }

    @Test
    public void unsuccessfulAnswerIsReportedAsErrorCode() {
        // Removes api_key from every request so the search is refused. The test expects the 401
        // status to reach onErrorCode and no results to be delivered.
        Interceptor withoutApiKey = chain -> {
            Request request = chain.request();
            return chain.proceed(request.newBuilder().url(request.url().newBuilder().removeAllQueryParameters("api_key").build()).build());
        };
        SearchController controller = new SearchController(new ApiClient(app).createService(SearchService.class, withoutApiKey));

        controller.searchTitles("Harbor", searchView("Harbor"), listener);
        waitUntil(() -> errorCode != null);
        assertEquals(Integer.valueOf(401), errorCode);
        assertNull(results);
    }
}
