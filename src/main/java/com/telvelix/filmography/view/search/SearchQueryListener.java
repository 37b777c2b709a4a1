/*
 * Drives auto-completion for a search view: each text change of at least three characters asks the
 * provider for suggestions, and shorter text empties them. Results are copied into the shared
 * suggestions list and into a new cursor, one row per result, which is swapped into the view's
 * adapter. Load failures and error codes show a toast, throttled by the time of the last failure.
 */
package com.telvelix.filmography.view.search;

import android.app.SearchManager;
import android.content.Context;
import android.database.MatrixCursor;
import android.provider.BaseColumns;
import android.widget.CursorAdapter;
import android.widget.SearchView;
import android.widget.Toast;

import app.resources.NetworkStatus;

import com.telvelix.filmography.R;
import com.telvelix.filmography.injection.ErrorMapper;
import com.telvelix.filmography.model.json.Person;
import com.telvelix.filmography.presenter.SearchListener;

import java.util.List;

import timber.log.Timber;

/**
 * Responds to type on the search field, implements the auto-completion behaviour.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {
    /**
     * Row id, display text and intent data; cursors built here must carry the text column the
     * adapter maps.
     */
    private final String[] SUGGESTION_COLUMNS = { BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA };
    private final SearchView searchView;
    private final SuggestionProvider suggestionProvider;
    private final List suggestions;
    /**
     * Null until the first failure, then milliseconds since the epoch, compared against ten
     * seconds to throttle error toasts.
     */
    private Long lastFailureTime;
    private final ErrorMapper errorMapper;

    /**
     * constructor.
     *
     * @param suggestions         suggestions
     * @param searchView          searchview
     * @param suggestionProvider  suggestion provider
     * @param errorMapper         error mapper
     */
    SearchQueryListener(List suggestions,
                               SearchView searchView,
                               SuggestionProvider suggestionProvider,
                               ErrorMapper errorMapper) {
        this.suggestions = suggestions;
        this.searchView = searchView;
        this.suggestionProvider = suggestionProvider;
        this.errorMapper = errorMapper;
    }

    private void clearSuggestions(List suggestions, CursorAdapter suggestionsAdapter) {
        suggestions.clear();
        // Swaps in an empty cursor with the same columns so the dropdown shows no rows instead of
        // the old results.
        suggestionsAdapter.swapCursor(new MatrixCursor(SUGGESTION_COLUMNS));
    }

    private void showConnectionError() {
        NetworkStatus networkStatus = new NetworkStatus();
        // Shows the no-connection text when the device is offline and the generic error text
        // otherwise.
        int messageId = networkStatus.isConnected(searchView.getContext()) ? R.string.unknown_error : R.string.noconnection;
        Toast.makeText(searchView.getContext(), messageId, Toast.LENGTH_SHORT).show();
        lastFailureTime = System.currentTimeMillis();
    }

    private void fetchSuggestions(final List suggestions, String query, final CursorAdapter suggestionsAdapter) {
        SearchListener searchListener = new SearchListener() {

            // errors are shown at most once every ten seconds
            private boolean isFailureReportDue() {
                // Example: after a failure at 1000 ms, another at 8000 ms shows no toast because
                // the gap of 7000 is not over 10000; every failure still records its time, so
                // failures that keep coming closer together than that stay silent after the first.
                return lastFailureTime == null || System.currentTimeMillis() - lastFailureTime > 10000L;
            }

            @Override
            public void onResults(List results) {
                // Cleared and refilled in place rather than replaced, because the fragment's click
                // handler holds this same list.
                suggestions.clear();
                suggestions.addAll(results);
                MatrixCursor matrixCursor = new MatrixCursor(SUGGESTION_COLUMNS);
                for (int i = 0; i < results.size(); i++) {
                    String item = suggestionProvider.formatSuggestion(results, i, searchView.getContext());
                    // The row id is the result's index, and the formatted text fills both the
                    // display and intent-data columns.
                    matrixCursor.addRow(new String[]{Integer.toString(i), item, item});
                }
                suggestionsAdapter.swapCursor(matrixCursor);
            }

            @Override
            public void onFailure(Throwable t) {
                if (isFailureReportDue()) {
                    errorMapper.getErrorMessageId((Exception) t);
                    showConnectionError();
                }
                lastFailureTime = System.currentTimeMillis();
            }

            @Override
            public void onErrorCode(int responseCode) {
                Timber.w("cannot retrieve suggestions due to " + responseCode + "status code");
                if (isFailureReportDue()) {
                    showConnectionError();
                }
                lastFailureTime = System.currentTimeMillis();
            }
        };
        suggestionProvider.loadSuggestions(query, searchView, searchListener);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Example: typing "ab" clears the suggestions, while typing "abc" starts a load with the
        // full text.
        if (newText.length() >= 3) {
            fetchSuggestions(suggestions, newText, searchView.getSuggestionsAdapter());//update cursor
        } else {
            clearSuggestions(suggestions, searchView.getSuggestionsAdapter());
        }
        // Returning false lets the search view also apply its own default handling.
        return false;
    }

    public interface SuggestionProvider {
        void loadSuggestions(String query, SearchView searchView, SearchListener searchListener);

        String formatSuggestion(List<Person> results, int index, Context context);
    }

}
