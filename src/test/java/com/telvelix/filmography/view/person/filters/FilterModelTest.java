/*
 * Checks FilterModel, which counts a person's titles by job and by type, filters them by the
 * checked entries and orders the result. The four fixture titles are: 1, an acted movie from 2010;
 * 2, a directed and written movie from 2012; 3, a directed TV show from 2015; and 4, a written
 * documentary (genre 99) from 2005. Each test calls prepareTitles first and then reads
 * filterTitles, whose boolean picks the order. Some tests first pass restoreState the rows that
 * rows() builds as the filters screen would return them.
 */
package com.telvelix.filmography.view.person.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvelix.filmography.FilmographyTest;
import com.telvelix.filmography.R;
import com.telvelix.filmography.model.json.Cast;
import com.telvelix.filmography.model.json.Crew;
import com.telvelix.filmography.model.json.TitleGrouped;
import com.telvelix.filmography.presenter.DisplaySettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class FilterModelTest extends FilmographyTest {
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

    private final TitleGrouped acted = new TitleGrouped(GSON.fromJson("{id:1, media_type:'movie', genre_ids:[18], release_date:'2010-01-01', character:'Ann'}", Cast.class));
    private final TitleGrouped directedAndWritten = crew("{id:2, media_type:'movie', genre_ids:[18], release_date:'2012-01-01', job:'Director'}", "Writer");
    private final TitleGrouped directedShow = crew("{id:3, media_type:'tv', genre_ids:[], first_air_date:'2015-01-01', job:'Director'}");
    private final TitleGrouped writtenDocumentary = crew("{id:4, media_type:'movie', genre_ids:[99], release_date:'2005-01-01', job:'Writer'}");
    private final List<TitleGrouped> titles = Arrays.asList(acted, directedAndWritten, directedShow, writtenDocumentary);

    /**
     * Parses a crew entry and adds the extra jobs with addJob, so one title can hold several jobs.
     */
    private static TitleGrouped crew(String json, String... moreJobs) {
        TitleGrouped title = new TitleGrouped(GSON.fromJson(json, Crew.class));
        Arrays.stream(moreJobs).forEach(title::addJob);
        return title;
    }

    private FilterModel preparedModel() {
        FilterModel model = new FilterModel(app, new DisplaySettings(app));
        model.prepareTitles(titles);
        return model;
    }

    /** The rows the filters screen hands back: its job header (with the inclusive switch) and entries, some unchecked. */
    private static List<Object> rows(FilterModel model, boolean inclusive, String... unchecked) {
        List<Object> rows = new ArrayList<>();
        // The header carries only the inclusive switch; its label is left empty.
        rows.add(new JobHeaderItem("", inclusive));
        rows.addAll(model.getTypeFilters());
        rows.addAll(model.getJobFilters());
        rows.stream().filter(FilterEntry.class::isInstance).map(FilterEntry.class::cast)
                .filter(entry -> Arrays.asList(unchecked).contains(entry.getName())).forEach(entry -> entry.setChecked(false));
        return rows;
    }

    private static Map<String, Integer> counts(Iterable<FilterEntry> entries) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        // Unchecked entries get " (unchecked)" added to their key, so one map shows both count and
        // state. LinkedHashMap keeps the model's order.
        entries.forEach(entry -> counts.put(entry.getName() + (entry.isChecked() ? "" : " (unchecked)"), entry.getCount()));
        return counts;
    }

    @Test
    public void countsEachJobAndTypeAndLeavesTheListAsItIsUnfiltered() {
        FilterModel model = preparedModel();

        Map<String, Integer> jobs = counts(model.getJobFilters());
        // Title 2 counts once for Director and once for Writer. Map.equals ignores order, so the
        // next line checks separately that Acting comes third, after the jobs.
        assertEquals(Map.of("Director", 2, "Writer", 2, "Acting", 1), jobs);
        assertEquals("Acting", new ArrayList<>(jobs.keySet()).get(2));
        assertEquals(List.of("Movies", "TV shows", "Documentaries"), new ArrayList<>(counts(model.getTypeFilters()).keySet()));
        // The documentary is counted under Documentaries only, so Movies counts titles 1 and 2.
        assertEquals(Map.of("Movies", 2, "TV shows", 1, "Documentaries", 1), counts(model.getTypeFilters()));
        assertTrue(model.isUnfiltered());
        // With nothing unchecked, the input comes back as given rather than re-sorted, unlike the
        // filtered calls below.
        assertEquals(titles, model.filterTitles(titles, true));
    }

    @Test
    public void jobAndTypeFiltersKeepMatchingTitlesInTheOrderAsked() {
        FilterModel model = preparedModel();
        // Exclusive mode with Writer and TV shows unchecked. A title stays if it has any checked
        // job (Director or Acting) and a checked type. Title 3 is a show and title 4 has only
        // Writer, which leaves 1 and 2.
        model.restoreState(rows(model, false, "Writer", "TV shows"));

        assertFalse(model.isUnfiltered());
        // true gives newest first (2012, then 2010); false gives oldest first.
        assertEquals(List.of(directedAndWritten, acted), model.filterTitles(titles, true));
        assertEquals(List.of(acted, directedAndWritten), model.filterTitles(titles, false));
    }

    @Test
    public void inclusiveModeNeedsEveryCheckedJob() {
        FilterModel model = preparedModel();
        model.restoreState(rows(model, false, "Acting"));
        // Exclusive mode with Acting unchecked keeps every title having Director or Writer, newest
        // first: 3 (2015), 2 (2012), 4 (2005).
        assertEquals(List.of(directedShow, directedAndWritten, writtenDocumentary), model.filterTitles(titles, true));

        model.restoreState(rows(model, true, "Acting"));
        assertTrue(model.isInclusiveFilter());
        // Inclusive mode needs every checked job, both Director and Writer, so only title 2 stays.
        assertEquals(List.of(directedAndWritten), model.filterTitles(titles, true));
    }

    @Test
    public void documentariesAreHiddenWhenTheSettingIsOff() {
        // commit stores the value before returning, unlike apply, so the setting is in place when
        // the model below is created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.settings_doc_key), false).commit();
        FilterModel model = new FilterModel(app, new DisplaySettings(app));

        // With documentaries off, title 4 is dropped from the prepared list. The Documentaries
        // entry still counts it (1) but starts unchecked.
        assertEquals(List.of(acted, directedAndWritten, directedShow), model.prepareTitles(titles));
        assertEquals(Integer.valueOf(1), counts(model.getTypeFilters()).get("Documentaries (unchecked)"));
        // filterTitles also drops the documentary from the full list passed in, and orders the
        // rest newest first.
        assertEquals(List.of(directedShow, directedAndWritten, acted), model.filterTitles(titles, true));
    }
}
