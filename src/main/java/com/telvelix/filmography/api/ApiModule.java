/*
 * Creates the API client and the Retrofit services. The person and search services get a language
 * interceptor built from the Context, while the default-language person service gets none.
 */
package com.telvelix.filmography.api;

import android.content.Context;

import com.telvelix.filmography.api.interceptor.LanguageInterceptor;
import com.telvelix.filmography.api.service.PersonService;
import com.telvelix.filmography.api.service.SearchService;

public class ApiModule {

    ApiClient provideApiClient(Context context) {
        return new ApiClient(context);
    }

    PersonService providePersonService(ApiClient apiClient, Context context) {
        return apiClient.createService(PersonService.class, new LanguageInterceptor(context));
    }

    SearchService provideSearchService(ApiClient apiClient, Context context) {
        return apiClient.createService(SearchService.class, new LanguageInterceptor(context));
    }

    /**
     * There is no extra interceptor, so requests carry only what the shared client adds.
     */
    PersonService provideDefaultLanguagePersonService(ApiClient apiClient) {
        return apiClient.createService(PersonService.class);
    }
}
