/*
 * Runs asynchronous person and title searches through SearchService and reports the outcome to a
 * SearchListener. Each search enqueues a Retrofit call. On a 200 response, results are delivered
 * only if the SearchView still shows the same query. Other status codes go to onErrorCode, and
 * transport failures go to onFailure.
 */
package com.telvelix.filmography.presenter;

import android.widget.SearchView;

import com.telvelix.filmography.api.service.SearchService;
import com.telvelix.filmography.model.json.ListResponse;
import com.telvelix.filmography.model.json.Person;
import com.telvelix.filmography.model.json.Title;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;

public class SearchController {
    private final SearchService searchService;

    public SearchController(SearchService searchService) {
        this.searchService = searchService;
    }

    /**
     * @param searchView to make sure query is still valid
     */
    public void searchPersons(final String query, final SearchView searchView, final SearchListener listener) {
        // enqueue returns immediately; the callback fires later, by which time the user may have
        // typed something else.
        searchService.searchPersons(query).enqueue(new Callback<ListResponse<Person>>() {
            @Override
            public void onResponse(Call<ListResponse<Person>> call, retrofit2.Response<ListResponse<Person>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // Drops stale results: if the view's text now differs from the query sent,
                    // such as "tom" after sending "to", nothing is reported, not even an empty
                    // list.
                    if (searchView.getQuery().toString().equals(query)) {
                        listener.onResults(response.body().getResults());
                    }
                } else {
                    // Any non-200 status, such as 401 or 404, is passed on as a bare code without
                    // reading the error body.
                    listener.onErrorCode(response.code());
                }
            }

            @Override
            public void onFailure(Call<ListResponse<Person>> call, Throwable t) {
                // Reached when no HTTP response arrives or it cannot be processed, so no code is
                // available.
                listener.onFailure(t);
            }
        });
    }

    /**
     * @param searchView to make sure query is still valid
     */
    public void searchTitles(final String query, final SearchView searchView, final SearchListener listener) {
        searchService.searchMulti(query).enqueue(new Callback<ListResponse<Title>>() {
            @Override
            public void onResponse(Call<ListResponse<Title>> call, retrofit2.Response<ListResponse<Title>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (searchView.getQuery().toString().equals(query)) {
                        // Null entries and those without an effective title are removed, so a
                        // multi-search hit with no usable title never reaches the listener.
                        List<Title> results = response.body().getResults()
                                .stream().filter((title) -> title != null && title.getEffectiveTitle() != null)
                                .collect(Collectors.toList());
                        listener.onResults(results);
                    }
                } else {
                    listener.onErrorCode(response.code());
                }
            }

            @Override
            public void onFailure(Call<ListResponse<Title>> call, Throwable t) {
                listener.onFailure(t);
            }
        });
    }
}
