/*
 * Builds themoviedb.org page URLs for people and titles, each tagged with the app's locale, and
 * opens them in a Custom Tab styled with the app's primary color. The two public methods differ
 * only in which URL builder they feed into openCustomTab.
 */
package com.telvelix.filmography.injection;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.telvelix.filmography.ErrorReporter;
import com.telvelix.filmography.R;
import com.telvelix.filmography.api.interceptor.LanguageInterceptor;
import com.telvelix.filmography.model.json.Title;

public class MovieDbLinkOpener {

    private final Context context;

    public MovieDbLinkOpener(Context context) {
        this.context = context;
    }

    private String buildTitleUrl(Long id, Title.Type type) {
        // Only TV gets the tv path; any other type, null included, gets the movie path, so id 550
        // as a movie gives .../movie/550?language= followed by the locale tag.
        String typeSection = Title.Type.TV.equals(type) ? "https://www.themoviedb.org/tv/" : "https://www.themoviedb.org/movie/";
        String language = LanguageInterceptor.getLocaleTag(context);
        return typeSection + id + "?language=" + language;
    }

    private String buildPersonUrl(Long id) {
        String language = LanguageInterceptor.getLocaleTag(context);
        return "https://www.themoviedb.org/person/" + id + "?language=" + language;
    }

    private void openCustomTab(String url, Activity activity) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        builder.setShowTitle(false);
        builder.enableUrlBarHiding();
        try {
            builder.build().launchUrl(activity, Uri.parse(url));
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }

    public void openPersonPage(Long id, Activity activity) {
        openCustomTab(buildPersonUrl(id), activity);
    }

    public void openTitlePage(Long id, Title.Type type, Activity activity) {
        openCustomTab(buildTitleUrl(id, type), activity);
    }
}
