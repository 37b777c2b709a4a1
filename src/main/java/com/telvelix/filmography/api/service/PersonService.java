package com.telvelix.filmography.api.service;

import com.telvelix.filmography.model.json.PersonDetails;

import k.a0.f_2;
import k.a0.s;
import k.d_2;

public interface PersonService {

    /**
     * combined_credits is appended so one call returns both the details and the credits grouped
     * later.
     */
    @f_2("/3/person/{id}?append_to_response=combined_credits")
    d_2<PersonDetails> getPersonDetails(@s("id") Long id);
}
