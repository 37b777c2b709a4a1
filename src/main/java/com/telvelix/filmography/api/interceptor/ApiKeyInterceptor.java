package com.telvelix.filmography.api.interceptor;

import java.io.IOException;

import i.e0;
import i.g0;
import i.y;
import i.z;

/**
 * Adds http parameter api_key to every call.
*/
public class ApiKeyInterceptor implements z {

  /**
   * Every request through this interceptor gets the same fixed api_key value added to its URL.
   */
  @Override
  public g0 a(z.a chain) throws IOException {
    e0 original = chain.a();
    y url = original.k().k()
            .b("api_key", "API_KEY_PLACEHOLDER")
            .c();
    e0 request = original.i().i(url).a();
    return chain.b(request);
  }
}
