/*
 * Gson-mapped detail record for one person, including biography, dates, aliases and the nested
 * combined credits that MovieCredits merges into one title list. Most accessors return fields
 * unchanged, but the gender is kept as a raw int code and only converted through the nested Gender
 * enum when read. getPictureUrl turns the stored profile path into a full image address, or into
 * an empty Optional when there is no path.
 */
package com.telvelix.filmography.model.json;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

@SuppressWarnings("unused")
public class PersonDetails {

    /**
     * A primitive, so it is false when the JSON omits the key.
     */
    private boolean adult;
    @SerializedName("also_known_as")
    private List<String> akas;
    private String biography;
    @SerializedName("place_of_birth")
    private String placeOfBirth;
    private Date birthday;
    @SerializedName("deathday")
    private Date death;
    /**
     * Raw code as received; getGender translates it, and any int can be stored here.
     */
    private int gender;
    private String homepage;
    private Long id;
    @SerializedName("imdb_id")
    private String imdb;
    @SerializedName("known_for_department")
    private String known;
    /**
     * The nested object whose cast and crew arrays MovieCredits holds.
     */
    @SerializedName("combined_credits")
    private MovieCredits movieCredits;
    private String name;
    @SerializedName("profile_path")
    private String picture;
    private Float popularity;

    public List<String> getAkas() {
        return akas;
    }

    public String getBiography() {
        return biography;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public Date getBirthday() {
        return birthday;
    }

    public Date getDeath() {
        return death;
    }

    /**
     * Returns null for a code outside the enum, for example 3 gives null while 1 gives FEMALE.
     */
    public Gender getGender() {
        return Gender.byId(gender);
    }

    public String getHomepage() {
        return homepage;
    }

    public Long getId() {
        return id;
    }

    public String getImdb() {
        return imdb;
    }

    public String getKnown() {
        return known;
    }

    public MovieCredits getMovieCredits() {
        return movieCredits;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public Optional<String> getPictureUrl() {
        // A null or empty path gives an empty Optional; otherwise the path is appended to the
        // fixed image base address.
        return TextUtils.isEmpty(picture) ? Optional.empty() : Optional.of("https://image.tmdb.org/t/p/w185/" + picture);
    }

    public Float getPopularity() {
        return popularity;
    }

    public void setAkas(List<String> akas) {
        this.akas = akas;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setDeath(Date death) {
        this.death = death;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImdb(String imdb) {
        this.imdb = imdb;
    }

    public void setKnown(String known) {
        this.known = known;
    }

    public void setMovieCredits(MovieCredits movieCredits) {
        this.movieCredits = movieCredits;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPopularity(Float popularity) {
        this.popularity = popularity;
    }

    public boolean isAdult() {
        return adult;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public enum Gender {

        UNKNOWN(0), FEMALE(1), MALE(2);

        /**
         * Filled by the static block below, which runs only after all three constants exist, so
         * values() is complete.
         */
        final static Map<Integer, Gender> reverse = new HashMap<Integer, Gender>();

        int id;

        Gender(int id) {
            this.id = id;
        }

        static {
            for (Gender gender : Gender.values()) {
                reverse.put(gender.id(), gender);
            }
        }

        /**
         * Lookup in the reverse map, for example byId(2) returns MALE and byId(7) returns null.
         */
        public static Gender byId(int id) {
            return reverse.get(id);
        }

        public int id() {
            return id;
        }

    }
}
