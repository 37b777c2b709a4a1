/*
 * Adds a language query parameter, taken from the device's current locale, to each outgoing
 * request. The static helpers turn that locale into a tag, and PersonRepository uses them to
 * decide whether it needs a second, localized lookup.
 */
package com.telvelix.filmography.api.interceptor;

import android.content.Context;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds a http parameter with lang locale information.
 */
public class LanguageInterceptor implements Interceptor {
  private final Context context;

  public LanguageInterceptor(Context context) {
    this.context = context;
  }

  public static String getLocaleTag(Context context) {
    // Locale.toString joins language and country with an underscore, so en_US becomes en-US here.
    // A language-only locale such as fr stays fr.
    return context.getResources().getConfiguration().locale.toString().replace("_", "-");
  }

  public static boolean isEnglishUs(Context context) {
    return "en-US".equals(getLocaleTag(context));
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request original = chain.request();
    // The locale is read on every request rather than cached, so a configuration change applies to
    // the next call.
    String localeTag = getLocaleTag(context);
    HttpUrl url = original.url().newBuilder()
            .addQueryParameter("language", localeTag)
            .build();
    Request request = original.newBuilder().url(url).build();
    return chain.proceed(request);
  }
}
