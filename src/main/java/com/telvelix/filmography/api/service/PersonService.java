/*
 * Declares the Retrofit call that fetches one person by id, with combined credits appended to the
 * same response.
 */
package com.telvelix.filmography.api.service;

import com.telvelix.filmography.model.json.PersonDetails;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PersonService {

    @GET("/3/person/{id}?append_to_response=combined_credits")
    Call<PersonDetails> getPersonDetails(@Path("id") Long id);
}
