/*
 * Exercises TitleRepository with a real TitleRecentDao. Saving a title twice must keep one row
 * with the newer data, and the recent list must be ordered by last-viewed time, newest first.
 * title() builds a movie with a given id and vote count from JSON, and nextMillisecond() spaces
 * the steps so that their timestamps differ.
 */
package com.telvelix.filmography.presenter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.telvelix.filmography.AppModule;
import com.telvelix.filmography.DaoSessionFactory;
import com.telvelix.filmography.FilmographyTest;
import com.telvelix.filmography.data.TitleRecentDao;
import com.telvelix.filmography.model.entities.TitleRecent;
import com.telvelix.filmography.model.json.Title;

import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class TitleRepositoryTest extends FilmographyTest {

    private TitleRepository repository() {
        return new TitleRepository(new TitleRecentDao(DaoSessionFactory.provideDaoSession(new AppModule(app))), EventBus.getDefault());
    }

    private static Title title(long id, int votes) {
        return new Gson().fromJson("{id:" + id + ", media_type:'movie', title:'T" + id + "', genre_ids:[], vote_average:7.0, vote_count:" + votes + "}", Title.class);
    }

    /** Rows are ordered by the time they were last viewed, kept in milliseconds. */
    private static void nextMillisecond() {
        // Spins until the clock ticks over. Without it, two saves in one millisecond would get
        // equal times and the expected order would not be fixed.
        long now = System.currentTimeMillis();
        while (System.currentTimeMillis() == now) {
            Thread.yield();
        }
    }

    private static List<Long> ids(List<TitleRecent> titles) {
        return titles.stream().map(TitleRecent::getMovieDbId).collect(Collectors.toList());
    }

    @Test
    public void savingAgainUpdatesTheOneRow() {
        TitleRepository repository = repository();
        repository.saveTitle(title(9001, 10));
        repository.saveTitle(title(9001, 30));

        List<TitleRecent> recent = repository.getRecentTitles();
        assertEquals(1, recent.size());
        // The second save's 30 votes replace the first's 10 in the single row; the float is
        // compared with zero tolerance.
        assertEquals(30f, recent.get(0).getVoteCount(), 0f);
    }

    @Test
    public void markLastViewedMovesTheTitleToTheTop() {
        TitleRepository repository = repository();
        repository.saveTitle(title(9001, 10));
        nextMillisecond();
        repository.saveTitle(title(9002, 10));
        // 9002 was saved later, so it leads; markLastViewed on 9001 a millisecond after that moves
        // it back to the top.
        assertEquals(List.of(9002L, 9001L), ids(repository.getRecentTitles()));

        nextMillisecond();
        repository.markLastViewed(9001L);
        assertEquals(List.of(9001L, 9002L), ids(repository.getRecentTitles()));
    }
}
