/*
 * Holds a person's cast and crew credits, which Gson fills from the "cast" and "crew" JSON arrays,
 * and merges both lists into one list of titles.
 */
package com.telvelix.filmography.model.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Cast and crew credits.
 *
 */
@SuppressWarnings("unused")
public class MovieCredits {
    @SerializedName("cast")
    private List<Cast> castList;
    @SerializedName("crew")
    private List<Crew> crewList;

    public List<Cast> getCastList() {
        return castList;
    }

    public List<Crew> getCrewList() {
        return crewList;
    }

    /**
     * Cast entries come first, then crew entries, so a title in both lists appears twice; this
     * typing needs Cast and Crew to be Title subtypes, and a null list makes the copy or addAll
     * throw.
     */
    public List<Title> getMovies() {
        // crew entries are appended to a copy of the cast list
        List<Title> data = new ArrayList<>(this.castList);
        data.addAll(crewList);

        return data;
    }

    public void setCastList(List<Cast> castList) {
        this.castList = castList;
    }

    public void setCrewList(List<Crew> crewList) {
        this.crewList = crewList;
    }
}
