/*
 * Builds type filters (movie, TV, documentary) and job filters from a person's grouped titles,
 * then filters and sorts titles by which entries are checked. `prepareTitles` must run first: it
 * fills `jobFilters`, `typeFilters` and `actingLabel`, which the other public methods read and
 * which are null before. The filter screen gets cloned entries through `getJobFilters` and
 * `getTypeFilters` and hands its edited rows back to `restoreState`, after which `filterTitles`
 * applies the new states. The acting filter never appears in a title's job list; it matches any
 * title with a non-empty character.
 */
package com.telvelix.filmography.view.person.filters;

import android.content.Context;
import android.text.TextUtils;

import com.telvelix.filmography.R;
import com.telvelix.filmography.model.json.Title;
import com.telvelix.filmography.model.json.TitleGrouped;
import com.telvelix.filmography.presenter.DisplaySettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class FilterModel {

    private final Context context;
    private final DisplaySettings settings;

    /**
     * Keyed by job text, in descending title count after `buildJobFilters`.
     */
    private Map<String, FilterEntry> jobFilters;
    private Map<Title.Type, FilterEntry> typeFilters;
    /**
     * When true, a title must carry every checked job (AND); when false, one checked job is enough
     * (OR). `prepareTitles` resets it to false.
     */
    private boolean inclusive;
    /**
     * Localized label used as a job key, although titles match it through their character, not
     * their jobs.
     */
    private String actingLabel;

    public FilterModel(Context context, DisplaySettings settings) {
        this.context = context;
        this.settings = settings;
    }

    /**
     * A title counts for a job when its job list contains it, or, for the acting label, when its
     * character is non-empty.
     */
    private boolean matchesName(String value, TitleGrouped title) {
        return title.getJobs().contains(value)
                || (value.equals(actingLabel) && !TextUtils.isEmpty(title.getCharacter()));
    }

    /**
     * Leaves out the acting entry because acting is matched through the character, so it must not
     * be required in the job list.
     */
    private boolean isCheckedJob(Map.Entry<String, FilterEntry> entry) {
        return !entry.getKey().equals(actingLabel) && entry.getValue().isChecked();
    }

    /**
     * Expects the job to have been registered by `buildJobFilters`; an unknown job gives a null
     * lookup.
     */
    private boolean isJobChecked(String job) {
        return jobFilters.get(job).isChecked();
    }

    private void putJobFilter(FilterEntry filter) {
        jobFilters.put(filter.getName(), filter);
    }

    private void syncCheckState(List filters, FilterEntry filter) {
        copyCheckedState(filter, filters);
    }

    private void applyInclusive(Object item) {
        inclusive = ((JobHeaderItem) item).isInclusive();
    }

    /**
     * Takes the checked flag from the first entry with the same name; with no such entry the
     * filter keeps its current state.
     */
    private void copyCheckedState(FilterEntry filter, List<FilterEntry> entries) {
        entries.stream()
                .filter(f -> f.getName().equals(filter.getName()))
                .findFirst().ifPresent(e -> filter.setChecked(e.isChecked()));
    }

    /**
     * Job and type filters are both matched against the same rows, by name only.
     */
    private void restoreCheckedStates(List list) {
        List filters = (List<FilterEntry>) list.stream().filter(FilterEntry.class::isInstance).collect(Collectors.toList());
        List<FilterEntry> filterEntries = new ArrayList(jobFilters.values());
        filterEntries.addAll(typeFilters.values());
        filterEntries.stream().forEach(filter -> syncCheckState(filters, filter));
    }

    private void restoreInclusive(List list) {
        list.stream().filter(JobHeaderItem.class::isInstance).findFirst().ifPresent(header -> applyInclusive(header));
    }

    /**
     * With everything checked and OR mode, the input comes back as a copy in its original order;
     * otherwise the matching titles are sorted with the ascending or descending comparator.
     */
    public List<TitleGrouped> filterTitles(List<TitleGrouped> titles, boolean ascending) {
        if (isUnfiltered()) {
            return new ArrayList<>(titles);
        }
        Comparator<TitleGrouped> comparator = ascending ? new TitleGrouped.SortAscNoDateFirst() : new TitleGrouped.SortDescNoDateFirst();

        return titles.stream().filter(title -> matchesFilters(title)).sorted(comparator).collect(Collectors.toList());
    }

    private List<TitleGrouped> filterDocumentaries(List<TitleGrouped> titles) {
        // When settings hide documentaries, the DOC filter is unchecked, so `filterTitles` also
        // drops them. A new list without DOC titles is returned, and the input list is unchanged.
        if (!settings.isDocumentDisplayed() && hasDocumentaryFilter()) {
            typeFilters.get(Title.Type.DOC).setChecked(false);//documentaries are hidden by the settings
            return titles
                    .stream()
                    .filter(title -> title.getType() != Title.Type.DOC)
                    .collect(Collectors.toList());
        }
        return titles;
    }

    private Integer countMatching(String value, List<TitleGrouped> titles) {
        // `count()` is a long; `intValue` narrows it.
        return Long.valueOf(titles.stream().filter(title -> matchesName(value, title)).count()).intValue();
    }

    private List<String> collectJobs(List<TitleGrouped> titles) {
        return titles.stream().map(TitleGrouped::getJobs).flatMap(Collection::stream).distinct().collect(Collectors.toList());
    }

    /**
     * Groups with fewer than two options come back empty, so the screen shows no single-choice
     * group. Otherwise each entry is cloned, so screen edits don't reach this model until
     * `restoreState`.
     */
    private Collection<FilterEntry> copyEntries(Map<?, FilterEntry> filters) {
        if (filters.size() < 2) {
            return new LinkedList<FilterEntry>();
        }
        return filters.values().stream().map(FilterEntry::clone).collect(Collectors.toList());
    }

    private List<String> getCheckedJobNames() {
        return jobFilters.entrySet().stream().filter(entry -> isCheckedJob(entry)).map(Map.Entry::getKey).collect(Collectors.toList());
    }

    private boolean allJobsChecked() {
        return jobFilters.entrySet().stream().allMatch(entry -> entry.getValue().isChecked());
    }

    /**
     * True when no checked non-acting job is missing from the title; with no checked jobs it holds
     * for every title.
     */
    private boolean matchesCheckedJobs(TitleGrouped title) {
        return !getCheckedJobNames().stream().filter(job -> !title.getJobs().contains(job)).findFirst().isPresent();
    }

    private boolean allTypesChecked() {
        return typeFilters.entrySet().stream().allMatch(entry -> entry.getValue().isChecked());
    }

    private boolean hasCheckedJob(TitleGrouped title) {
        return title.getJobs().stream().filter(job -> isJobChecked(job)).findFirst().isPresent();
    }

    private boolean hasCharacter(List<TitleGrouped> titles) {
        return titles.stream().filter(item -> !TextUtils.isEmpty(item.getCharacter())).findFirst().isPresent();
    }

    private boolean hasDocumentaryFilter() {
        return typeFilters.get(Title.Type.DOC) != null;
    }

    /**
     * Order matters: documentary filtering reads `typeFilters`, so both maps must be built before
     * it.
     */
    public List<TitleGrouped> prepareTitles(List<TitleGrouped> titles) {
        inclusive = false;
        buildJobFilters(titles);
        buildTypeFilters(titles);
        return filterDocumentaries(titles);
    }

    private void buildJobFilters(List<TitleGrouped> titles) {
        List<String> jobs = collectJobs(titles);
        actingLabel = context.getString(R.string.acting);

        // The acting entry is added only when some title has a character, so its count is at least
        // one.
        if (hasCharacter(titles)) {
            jobs.add(actingLabel);
        }
        jobFilters = new LinkedHashMap<>(jobs.size());
        List<FilterEntry> entries = new ArrayList();
        for (String job : jobs) {
            entries.add(new FilterEntry(job, countMatching(job, titles)));
        }
        // The stream sort is stable and the map keeps insertion order, so equal counts keep
        // first-seen order. For example, Director 3, Writer 5, acting 3 gives Writer, Director,
        // acting.
        entries.stream().
                sorted((o1, o2) -> o2.getCount().compareTo(o1.getCount()))
                .forEach(filter -> putJobFilter(filter));

    }

    private void buildTypeFilters(List<TitleGrouped> titles) {
        // Only MOVIE, TV and DOC get an entry, in that order, and only when at least one title has
        // that type.
        Map<Title.Type, Long> groupCount = titles.stream().collect(Collectors.groupingBy(TitleGrouped::getType, Collectors.counting()));
        typeFilters = new LinkedHashMap<>();
        if (groupCount.get(Title.Type.MOVIE) != null && groupCount.get(Title.Type.MOVIE) > 0) {
            typeFilters.put(Title.Type.MOVIE, new FilterEntry(context.getString(R.string.type_movie), groupCount.get(Title.Type.MOVIE).intValue()));
        }
        if (groupCount.get(Title.Type.TV) != null && groupCount.get(Title.Type.TV) > 0) {
            typeFilters.put(Title.Type.TV, new FilterEntry(context.getString(R.string.type_tv), groupCount.get(Title.Type.TV).intValue()));
        }
        if (groupCount.get(Title.Type.DOC) != null && groupCount.get(Title.Type.DOC) > 0) {
            typeFilters.put(Title.Type.DOC, new FilterEntry(context.getString(R.string.type_doc), groupCount.get(Title.Type.DOC).intValue()));
        }
    }

    private boolean matchesActingFilter(TitleGrouped title) {
        return jobFilters.get(actingLabel) != null && jobFilters.get(actingLabel).isChecked() && !TextUtils.isEmpty(title.getCharacter());
    }

    public boolean hasMultipleFilters() {
        return typeFilters.size() > 1 || jobFilters.size() > 1;
    }

    public boolean isInclusiveFilter() {
        return inclusive;
    }

    /**
     * Example with Director and Writer checked and a title whose jobs are [Director]: inclusive
     * mode rejects it because Writer is missing, while OR mode accepts it. In inclusive mode a
     * checked acting filter also demands a character.
     */
    private boolean matchesJobFilters(TitleGrouped title) {
        if (inclusive) {
            return (jobFilters.get(actingLabel) == null || !jobFilters.get(actingLabel).isChecked() || matchesActingFilter(title)) && matchesCheckedJobs(title);
        }
        return matchesActingFilter(title) || hasCheckedJob(title);
    }

    private boolean matchesType(TitleGrouped title) {
        // Expects every title's type to have an entry from `buildTypeFilters`.
        return typeFilters.get(title.getType()).isChecked();
    }

    private boolean matchesFilters(TitleGrouped title) {
        return matchesType(title) && matchesJobFilters(title);
    }

    /**
     * Inclusive mode first, then checked flags; rows that are neither `JobHeaderItem` nor
     * `FilterEntry` are ignored.
     */
    public void restoreState(List list) {
        restoreInclusive(list);
        restoreCheckedStates(list);
    }

    public Collection<FilterEntry> getJobFilters() {
        return copyEntries(jobFilters);
    }

    public Collection<FilterEntry> getTypeFilters() {
        return copyEntries(typeFilters);
    }

    /**
     * Inclusive mode counts as filtering even with everything checked, because titles missing any
     * job would still be dropped.
     */
    public boolean isUnfiltered() {
        return allTypesChecked() && allJobsChecked() && !inclusive;
    }

}
