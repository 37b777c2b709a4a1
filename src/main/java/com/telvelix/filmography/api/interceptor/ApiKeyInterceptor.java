/*
 * Appends an api_key query parameter with a fixed value to every request that passes through this
 * OkHttp interceptor, then continues the chain with the rewritten request.
 */
package com.telvelix.filmography.api.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds http parameter api_key to every call.
*/
public class ApiKeyInterceptor implements Interceptor {

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request original = chain.request();
    HttpUrl url = original.url().newBuilder()
            .addQueryParameter("api_key", "API_KEY_PLACEHOLDER")
            .build();
    // Only the URL changes; newBuilder carries over the method, headers and body of the original
    // request.
    Request request = original.newBuilder().url(url).build();
    return chain.proceed(request);
  }
}
