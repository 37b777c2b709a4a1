/*
 * Gson-mapped entry with fields for both movies and TV, and getters that pick the right field
 * based on mediaType. An effective date can be set at runtime and never goes through Gson.
 */
package com.telvelix.filmography.model.json;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Title {
    private static final int DOCUMENTARY_GENRE_ID = 99;

    private Long id;
    @SerializedName("media_type")
    private String mediaType;
    private String title;
    private String name;
    @SerializedName("original_title")
    private String originalTitle;
    @SerializedName("original_name")
    private String originalName;
    private String overview;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("release_date")
    private Date releaseDate;
    @SerializedName("first_air_date")
    private Date firstAirDate;
    @SerializedName("genre_ids")
    private List<Integer> genres;
    @SerializedName("vote_average")
    private Float voteAverage;
    @SerializedName("vote_count")
    private Integer voteCount;
    /**
     * transient keeps Gson from reading or writing this field, so it stays null after parsing
     * until updateEffectiveDate sets it.
     */
    private transient Date effectiveDate;

    public Date getAiredDate() {
        // TV entries use the first air date and all others the release date, so a non-TV entry
        // that has only first_air_date gives null.
        return isTv() ? firstAirDate : releaseDate;
    }

    public Date getEffectiveDate() {
        // Falls back to the aired date when no override is set, and passing null to
        // updateEffectiveDate restores that fallback.
        return effectiveDate != null ? effectiveDate : getAiredDate();
    }

    public String getEffectiveTitle() {
        // TV entries read name, and all others read title.
        return isTv() ? name : title;
    }

    public List<Integer> getGenres() {
        return genres;
    }

    public Long getId() {
        return id;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getName() {
        return name;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public String getOverview() {
        return overview;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        if (isTv()) {
            return Type.TV;
        }
        // A non-TV entry whose genres contain 99 is DOC, otherwise MOVIE. genres must be non-null
        // here, or contains throws a NullPointerException.
        return genres.contains(DOCUMENTARY_GENRE_ID) ? Type.DOC : Type.MOVIE;
    }

    public Float getVoteAverage() {
        return voteAverage;
    }

    public Integer getVoteCount() {
        return voteCount;
    }

    public boolean isTv() {
        // The comparison is exact and case-sensitive, and a null mediaType counts as not TV.
        return "tv".equals(mediaType);
    }

    public void updateEffectiveDate(Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public enum Type {

        /**
         * Fixed numeric ids, independent of declaration order, returned by id().
         */
        MOVIE(0), TV(1), DOC(2);

        int id;

        Type(int id) {
            this.id = id;
        }

        public int id() {
            return id;
        }
    }
}
