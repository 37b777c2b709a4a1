package com.telvelix.filmography.api.interceptor;

import android.content.Context;

import java.io.IOException;

import i.e0;
import i.g0;
import i.y;
import i.z;

/**
 * Adds a http parameter with lang locale information.
 */
public class LanguageInterceptor implements z {
  private final Context context;

  public LanguageInterceptor(Context context) {
    this.context = context;
  }

  /**
   * Turns the Java locale form into a hyphenated tag, e.g. "en_US" becomes "en-US" and "es" stays
   * "es".
   */
  public static String getLocaleTag(Context context) {
    return context.getResources().getConfiguration().locale.toString().replace("_", "-");
  }

  /**
   * Exact match only, so "en" or "en-GB" count as not English US.
   */
  public static boolean isEnglishUs(Context context) {
    return "en-US".equals(getLocaleTag(context));
  }

  /**
   * The locale is read on every request, so a changed device locale applies from the next request
   * on.
   */
  @Override
  public g0 a(z.a chain) throws IOException {
    e0 original = chain.a();
    String localeTag = getLocaleTag(context);
    y url = original.k().k()
            .b("language", localeTag)
            .c();
    e0 request = original.i().i(url).a();
    return chain.b(request);
  }
}
