/*
 * Feeds CreditsGrouper credits parsed from JSON, optionally with a second localized PersonDetails,
 * and checks the merged, filtered and ordered TitleGrouped list it returns. group() wraps the
 * localized credits in a combined_credits object so they parse as PersonDetails. ids() reduces the
 * result to title ids for order checks. The tests cover merging cast and crew of one title,
 * dropping entries without a role, ordering by dates the localized data can change, and leaving
 * that data unmodified.
 */
package com.telvelix.filmography.presenter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvelix.filmography.FilmographyTest;
import com.telvelix.filmography.model.json.MovieCredits;
import com.telvelix.filmography.model.json.PersonDetails;
import com.telvelix.filmography.model.json.TitleGrouped;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.junit.Test;

public class CreditsGrouperTest extends FilmographyTest {
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

    private static List<TitleGrouped> group(String credits, String localCredits) {
        Optional<PersonDetails> local = localCredits == null ? Optional.empty()
                : Optional.of(GSON.fromJson("{combined_credits:" + localCredits + "}", PersonDetails.class));
        return new CreditsGrouper().groupCredits(GSON.fromJson(credits, MovieCredits.class), local);
    }

    private static List<Long> ids(List<TitleGrouped> titles) {
        return titles.stream().map(TitleGrouped::getId).collect(Collectors.toList());
    }

    @Test
    public void castAndCrewOfOneTitleMergeAndEmptyCreditsAreDropped() {
        // Title 1 appears once as cast and twice as crew and must become one entry. Title 3 has an
        // empty character and title 4 a null job; both are expected to vanish, so an empty
        // character and a null job each count as no credit.
        List<TitleGrouped> titles = group("{cast:[{id:1, character:'Ann'}, {id:3, character:''}],"
                + " crew:[{id:1, job:'Director'}, {id:1, job:'Writer'}, {id:2, job:'Producer'}, {id:4, job:null}]}", null);

        // Compared as sets, since this test does not fix the order.
        assertEquals(new HashSet<>(Arrays.asList(1L, 2L)), new HashSet<>(ids(titles)));
        TitleGrouped merged = titles.stream().filter(t -> t.getId() == 1).findFirst().get();
        assertEquals("Ann", merged.getCharacter());
        assertEquals(Arrays.asList("Director", "Writer"), Arrays.asList(merged.getJobs().toArray()));
    }

    @Test
    public void undatedFirstThenLatestWithEarlierLocalizedDates() throws Exception {
        String credits = "{cast:[{id:1, character:'Ann', release_date:'2020-01-17'}, {id:2, character:'Bo', release_date:'2019-12-01'},"
                + " {id:3, character:'Cy'}], crew:[]}";
        // Without localized data the undated title 3 comes first, then the newest: 1 (2020-01-17)
        // before 2 (2019-12-01).
        assertEquals(Arrays.asList(3L, 1L, 2L), ids(group(credits, null)));

        List<TitleGrouped> titles = group(credits, "{cast:[{id:1, release_date:'2019-11-22'}, {id:2, release_date:'2020-05-01'}], crew:[]}");
        // Localized dates are 2019-11-22 for title 1 and 2020-05-01 for title 2. Title 1's
        // effective date becomes 2019-11-22 while title 2 keeps 2019-12-01, so the earlier of the
        // two dates wins and title 2 now sorts ahead of title 1.
        assertEquals(Arrays.asList(3L, 2L, 1L), ids(titles));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2019-11-22"), titles.get(2).getEffectiveDate());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2019-12-01"), titles.get(1).getEffectiveDate());

        // A localized date (2018-03-09) gives the undated title 3 a date, so it moves from the
        // head to the end as the oldest.
        assertEquals(Arrays.asList(1L, 2L, 3L), ids(group(credits, "{cast:[{id:3, release_date:'2018-03-09'}], crew:[]}")));
    }

    @Test
    public void localizedCreditsAreReadWithoutChangingThem() {
        PersonDetails local = GSON.fromJson("{combined_credits:{cast:[{id:1}], crew:[{id:2, job:'Writer'}]}}", PersonDetails.class);
        new CreditsGrouper().groupCredits(GSON.fromJson("{cast:[{id:1, character:'Ann'}, {id:2, character:'Bo'}], crew:[]}",
                MovieCredits.class), Optional.of(local));

        // The localized cast still holds one entry after being merged with main credits that have
        // two, so grouping wrote nothing back into it.
        assertEquals(1, local.getMovieCredits().getCastList().size());
    }
}
