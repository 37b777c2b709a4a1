package com.telvelix.filmography.api.service;

import com.telvelix.filmography.model.json.ListResponse;
import com.telvelix.filmography.model.json.Person;
import com.telvelix.filmography.model.json.Title;

import k.a0.f_2;
import k.a0.t;
import k.d_2;

public interface SearchService {
    /**
     * The search term is sent unchanged as the query parameter.
     */
    @f_2("/3/search/person")
    d_2<ListResponse<Person>> searchPersons(@t("query") String queryTerm);

    /**
     * SearchController drops null results and results without an effective title from this call.
     */
    @f_2("/3/search/multi")
    d_2<ListResponse<Title>> searchMulti(@t("query") String queryTerm);

}
