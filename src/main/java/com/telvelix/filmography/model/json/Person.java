/*
 * Gson-mapped search entry for a person holding id, name, popularity, profile image path and the
 * titles the person is known for; @SerializedName ties the snake_case JSON keys to the camel-case
 * fields, and the getters and setters pass values through unchecked.
 */
package com.telvelix.filmography.model.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Person {
    private Long id;
    @SerializedName("known_for")
    private List<Title> knownFor;
    private String name;
    /**
     * Boxed Long and Float stay null when the JSON omits them, rather than defaulting to 0.
     */
    private Float popularity;
    @SerializedName("profile_path")
    private String profilePath;

    public Long getId() {
        return id;
    }

    public List<Title> getKnownFor() {
        return knownFor;
    }

    public String getName() {
        return name;
    }

    public Float getPopularity() {
        return popularity;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKnownFor(List<Title> knownFor) {
        this.knownFor = knownFor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPopularity(Float popularity) {
        this.popularity = popularity;
    }

    public void setProfilePath(String profilePath) {
        this.profilePath = profilePath;
    }
}
