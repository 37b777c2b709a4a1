/*
 * Wraps one Title, either a Cast or a Crew credit, together with an ordered set of job names and a
 * character, so a person's credits for the same title can be shown as one entry. The Crew
 * constructor seeds the job set from that credit, and addJob adds further jobs for the same title;
 * the Cast constructor copies the character instead. Most getters pass straight through to the
 * wrapped title, while getType, getEffectiveScore and getPosterUrl derive values from it. The two
 * nested comparators order entries by effective date and put undated entries first.
 */
package com.telvelix.filmography.model.json;

import android.text.TextUtils;

import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Generic title grouped by a person, title with Job and Role. Same title can have more than one job (crew).
 *
 */
@SuppressWarnings("unused")
public class TitleGrouped {

    /**
     * Matched against the lower-cased character, so "Himself" and "HERSELF" also match.
     */
    private static final String HERSELF = "herself";
    private static final String HIMSELF = "himself";

    private final Title title;
    /**
     * A set, so repeated jobs are kept once in first-seen order, for example Director, Writer,
     * Director becomes Director, Writer.
     */
    private final Set<String> jobs;
    private String character;

    public TitleGrouped(Crew title) {
        this.title = title;
        this.jobs = new LinkedHashSet<>();//ordered preserving insertion
        // A null job is skipped here, but addJob adds whatever it receives without a check.
        if (title.getJob() != null) {
            jobs.add(title.getJob());
        }
    }

    public void addJob(String job) {
        jobs.add(job);
    }

    public Date getAiredDate() {
        return title.getAiredDate();
    }

    public String getCharacter() {
        return character;
    }

    public Date getEffectiveDate() {
        return title.getEffectiveDate();
    }

    public Optional<String> getEffectiveScore(){
        // Only titles with at least 20 votes get a score, which is the average's decimal text with
        // the dot removed, for example 7.5 becomes "75" and 10.0 becomes "100".
        if(getVoteCount() >= 20){
            return Optional.of(String.valueOf(getVoteAverage()).replace(".", ""));
        }
        return Optional.empty();
    }

    public String getEffectiveTitle() {
        return title.getEffectiveTitle();
    }

    public List<Integer> getGenres() {
        return title.getGenres();
    }

    public Long getId() {
        return title.getId();
    }

    public Set<String> getJobs() {
        // The live set is returned, so changes made by a caller alter this entry.
        return jobs;
    }

    public String getMediaType() {
        return title.getMediaType();
    }

    public String getName() {
        return title.getName();
    }

    public String getOriginalName() {
        return title.getOriginalName();
    }

    public String getOriginalTitle() {
        return title.getOriginalTitle();
    }

    public String getOverview() {
        return title.getOverview();
    }

    public Optional<String> getPosterUrl() {
        // A null or empty poster path gives an empty Optional; otherwise the path is appended to
        // the fixed image base address.
        return TextUtils.isEmpty(title.getPosterPath()) ? Optional.empty() : Optional.of("https://image.tmdb.org/t/p/w185/" + title.getPosterPath());
    }

    public Date getReleaseDate() {
        return title.getReleaseDate();
    }

    public String getTitle() {
        return title.getTitle();
    }

    public Title getGroupedTitle() {
        return title;
    }

    public Title.Type getType() {
        // A movie with no genres whose character mentions himself or herself is reported as DOC,
        // for example the character "Himself - Host"; Crew-built entries have no character, so
        // they keep the title's own type.
        if (title.getType() == Title.Type.MOVIE) {
            if (title.getGenres().isEmpty()) {
                if (character != null && (character.toLowerCase().contains(HIMSELF) || character.toLowerCase().contains(HERSELF))) {
                    return Title.Type.DOC;
                }
            }
        }

        return title.getType();
    }

    public Float getVoteAverage() {
        return title.getVoteAverage();
    }

    public Integer getVoteCount() {
        return title.getVoteCount();
    }

    public boolean isTv() {
        return title.isTv();
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public void updateEffectiveDate(Date effectiveDate) {
        // Changes the wrapped Title itself, so the new date is seen by anything else holding the
        // same Title object.
        this.title.updateEffectiveDate(effectiveDate);
    }

    /**
     * Cast credits start with an empty job set and take the character from the credit.
     */
    public TitleGrouped(Cast title) {
        this.title = title;
        this.jobs = new LinkedHashSet<>();
        this.character = title.getCharacter();
    }

    /**
     * Undated entries sort before dated ones, and two undated entries compare equal; dated entries
     * are compared item2 against item1, so 2020 sorts before 2010.
     */
    public static class SortAscNoDateFirst implements Comparator<TitleGrouped> {
        @Override
        public int compare(TitleGrouped item1, TitleGrouped item2) {
            //title with no effective date first
            Date item1Date = item1.getEffectiveDate();
            Date item2Date = item2.getEffectiveDate();
            if (item1Date == null) {
                return (item2Date == null) ? 0 : -1;
            }
            if (item2Date == null) {
                return 1;
            }

            return item2Date.compareTo(item1Date);
        }
    }

    /**
     * Compares effective dates, not release dates, in reverse order.
     */
    public static class SortDescNoDateFirst extends SortAscNoDateFirst {
        /**
         * Same handling of undated entries as the parent class, but dated entries are compared
         * item1 against item2, so 2010 sorts before 2020.
         */
        @Override
        public int compare(TitleGrouped item1, TitleGrouped item2) {
            //title with no effective date first
            Date item1Date = item1.getEffectiveDate();
            Date item2Date = item2.getEffectiveDate();
            if (item1Date == null) {
                return (item2Date == null) ? 0 : -1;
            }
            if (item2Date == null) {
                return 1;
            }

            return item1Date.compareTo(item2Date);
        }
    }


}
