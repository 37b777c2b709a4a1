/*
 * Builds Retrofit service proxies that share one OkHttp client with an API key interceptor, a Gson
 * parsing yyyy-MM-dd dates, and a base URL read once from default preferences. Each createService
 * call adds its own interceptors to a copy of the shared client, and callbacks are delivered on
 * the main thread.
 */
package com.telvelix.filmography.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvelix.filmography.api.interceptor.ApiKeyInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final String BASE_URL_KEY = "api_base_url";
    public static final String DEFAULT_BASE_URL = "https://api.themoviedb.org";

    private final String baseUrl;
    private final Gson gson;
    private final OkHttpClient client;

    public ApiClient(Context context) {
        // The base URL is read only at construction, so a changed preference affects only a newly
        // built ApiClient.
        this.baseUrl = PreferenceManager.getDefaultSharedPreferences(context).getString(BASE_URL_KEY, DEFAULT_BASE_URL);
        this.gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        this.client = new OkHttpClient.Builder().addInterceptor(new ApiKeyInterceptor()).build();
    }

    public <S> S createService(Class<S> serviceClass, Interceptor... interceptors) {
        // newBuilder leaves the base client's interceptor list untouched, so extra interceptors
        // apply to this service only and run after the API key interceptor.
        OkHttpClient.Builder clientBuilder = client.newBuilder();
        for (Interceptor interceptor : interceptors) {
            clientBuilder.addInterceptor(interceptor);
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(clientBuilder.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(serviceClass);
    }
}
