/*
 * Declares two Retrofit search calls that send the user's term as the query parameter. One is
 * limited to persons; the other searches across all kinds and reads its results as Title items.
 */
package com.telvelix.filmography.api.service;

import com.telvelix.filmography.model.json.ListResponse;
import com.telvelix.filmography.model.json.Person;
import com.telvelix.filmography.model.json.Title;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {
    @GET("/3/search/person")
    Call<ListResponse<Person>> searchPersons(@Query("query") String queryTerm);

    @GET("/3/search/multi")
    Call<ListResponse<Title>> searchMulti(@Query("query") String queryTerm);

}
