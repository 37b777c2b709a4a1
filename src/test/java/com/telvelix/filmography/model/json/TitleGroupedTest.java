/*
 * Builds TitleGrouped objects from JSON cast entries and checks three derived values: the title
 * type, the optional score, and the order given by the two no-date-first comparators. The shared
 * Gson parses dates as yyyy-MM-dd, so release_date strings become Date values. Unquoted keys and
 * single quotes are accepted because Gson's fromJson reads leniently.
 */
package com.telvelix.filmography.model.json;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvelix.filmography.FilmographyTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.junit.Test;

public class TitleGroupedTest extends FilmographyTest {
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

    private static TitleGrouped cast(String json) {
        return new TitleGrouped(GSON.fromJson(json, Cast.class));
    }

    @Test
    public void movieWithoutGenresPlayingThemselvesIsDocumentary() {
        // A movie is a documentary by two routes: an empty genre list with a character playing
        // themselves, or genre 99 whatever the character. Any genre (18 here), an ordinary
        // character or the tv media type keeps the plain type.
        assertEquals(Title.Type.DOC, cast("{media_type:'movie', genre_ids:[], character:'Herself - Guest'}").getType());
        assertEquals(Title.Type.MOVIE, cast("{media_type:'movie', genre_ids:[18], character:'Himself'}").getType());
        assertEquals(Title.Type.MOVIE, cast("{media_type:'movie', genre_ids:[], character:'Ann'}").getType());
        assertEquals(Title.Type.TV, cast("{media_type:'tv', genre_ids:[], character:'Himself'}").getType());
        assertEquals(Title.Type.DOC, cast("{media_type:'movie', genre_ids:[99], character:'Ann'}").getType());
    }

    @Test
    public void scoreNeedsTwentyVotes() {
        // The threshold is 20 votes, inclusive. The average 7.5 comes back scaled by ten as the
        // string "75".
        assertEquals(Optional.empty(), cast("{vote_average:7.5, vote_count:19}").getEffectiveScore());
        assertEquals(Optional.of("75"), cast("{vote_average:7.5, vote_count:20}").getEffectiveScore());
    }

    @Test
    public void comparatorsPutUndatedFirstThenOrderByDate() {
        TitleGrouped older = cast("{id:1, release_date:'2010-05-01'}");
        TitleGrouped undated = cast("{id:2}");
        TitleGrouped newer = cast("{id:3, release_date:'2015-05-01'}");
        List<TitleGrouped> titles = new ArrayList<>(Arrays.asList(older, undated, newer));

        // SortAscNoDateFirst is expected to put the 2015 title before the 2010 one, and
        // SortDescNoDateFirst the reverse. The undated title leads in both orders.
        titles.sort(new TitleGrouped.SortAscNoDateFirst());
        assertEquals(Arrays.asList(undated, newer, older), titles);
        titles.sort(new TitleGrouped.SortDescNoDateFirst());
        assertEquals(Arrays.asList(undated, older, newer), titles);
    }
}
