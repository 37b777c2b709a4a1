/*
 * Shows one person's details and filmography in a list whose rows are, in order, the person, a
 * results-count label and the titles. loadData fetches the person and titles from the repository,
 * keeps the full title list in a field, and builds the rows through the injected filter model.
 * Sorting, filtering and the full or compact row layout are then changed from the options menu
 * without fetching again.
 */
package com.telvelix.filmography.view.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.RowTypeBuilder;
import com.telvelix.dm_recyclerview.model.DataSource;
import com.telvelix.dm_recyclerview.model.DataSources;
import com.telvelix.dm_recyclerview.model.Either;
import com.telvelix.dm_recyclerview.model.Label;
import com.telvelix.dm_recyclerview.model.PageRequest;
import com.telvelix.dm_recyclerview.rv.BaseRecyclerFragment;
import com.telvelix.dm_recyclerview.rv.RecyclerConfig;
import com.telvelix.filmography.FilmographyApplication;
import com.telvelix.filmography.R;
import com.telvelix.filmography.injection.ErrorMapper;
import com.telvelix.filmography.injection.MovieDbLinkOpener;
import com.telvelix.filmography.model.json.PersonDetails;
import com.telvelix.filmography.model.json.Title;
import com.telvelix.filmography.model.json.TitleGrouped;
import com.telvelix.filmography.presenter.PersonRepository;
import com.telvelix.filmography.presenter.UnsuccessfulResponseException;
import com.telvelix.filmography.view.person.filters.FilterModel;
import com.telvelix.filmography.view.person.filters.FiltersActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class PersonFilmographyFragment extends BaseRecyclerFragment {

    @Inject
    ErrorMapper errorMapper;
    @Inject
    MovieDbLinkOpener navigator;
    @Inject
    PersonRepository personRepository;
    @Inject
    FilterModel filters;

    private long personId;
    /**
     * Current sort direction; toggleSortOrder flips it, and it is passed to the filter model when
     * refiltering.
     */
    private boolean ascending = true;
    private int layoutResId = R.layout.row_title_full;
    /**
     * Full, unfiltered titles from the last load, with jobs already translated; refiltering starts
     * from this list, not from the rows shown.
     */
    private List<TitleGrouped> titles;

    private MenuItem filterMenuItem;
    private MenuItem sortMenuItem;
    private MenuItem listModeMenuItem;

    /**
     * Setting the adapter to null and back makes the RecyclerView drop its current row views, so
     * new rows are created and the layout provider returns the new layout id.
     */
    private void toggleLayout() {
        if (this.layoutResId == R.layout.row_title_full) {
            this.layoutResId = R.layout.row_title_min;
        } else {
            this.layoutResId = R.layout.row_title_full;
        }
        Adapter adapter = getAdapter();
        getRecyclerView().setAdapter(null);
        getRecyclerView().setAdapter(adapter);
    }

    private void updateFilterMenu() {
        this.filterMenuItem.setVisible(filters.hasMultipleFilters());
    }

    private void updateListModeMenu() {
        this.listModeMenuItem.setVisible(hasInstanceAt(1));
    }

    private void updateSortMenu() {
        this.sortMenuItem.setVisible(hasInstanceAt(3));
    }

    /**
     * The count is taken before the label is inserted. For example, 12 titles give a label built
     * from the plural string for 12, placed at index 0 ahead of the titles.
     */
    private void addResultsCount(final List list) {
        int resource = filters.isUnfiltered() ? R.plurals.results : R.plurals.results_filtered;
        String resultsText = getResources().getQuantityString(resource, list.size(), list.size());
        list.add(0, new Label(resultsText));
    }

    /**
     * Throws on failure, and loadData turns that into an error message. Jobs are translated in
     * place once here. The filtered titles are copied into a mutable list so the label and then
     * the person can be inserted, giving [person, label, titles...].
     */
    private List loadFilmography() throws UnsuccessfulResponseException, IOException {
        Map.Entry<PersonDetails, List<TitleGrouped>> personFilmography = personRepository.getPersonDetails(personId);
        personRepository.savePerson(personFilmography.getKey());

        titles = personFilmography.getValue();
        titles.stream().forEach(this::translateJobs);

        List items = new ArrayList(filters.prepareTitles(titles));
        addResultsCount(items);
        items.add(0, personFilmography.getKey());
        return items;
    }

    /**
     * Rows are chosen by item class. Titles use the switchable layout and open the title on click.
     * Labels use the count row. The person uses the bio row and opens the person page on click.
     */
    private Adapter createAdapter() {
        final List items = new ArrayList<>();
        final RowTypeBuilder builder = new RowTypeBuilder(items, TitleGrouped.class);
        builder.addRowWithLayoutProvider(TitleGrouped.class, PersonTitleGroupedViewHolder.class,
                this::getLayoutResId, this::onTitleClick);
        builder.addRow(Label.class, HeaderFilmographyViewHolder.class, R.layout.row_filmography_count);
        builder.addRowWithListener(PersonDetails.class, PersonBioViewHolder.class, R.layout.row_person, this::onPersonClick);
        return builder.build();
    }

    /**
     * Starts from the stored full list, not the visible rows, so a looser filter can bring titles
     * back. The person is read from index 0 of the current rows before replaceItems swaps them
     * out.
     */
    private void reloadWithFilters() {
        final List itemsFiltered = filters.filterTitles(titles, ascending);
        addResultsCount(itemsFiltered);
        itemsFiltered.add(0, getPersonDetails());

        replaceItems(new DataSource() {
            @Override
            public Either<String, List> fetch() {
                return Either.ofRight(itemsFiltered);
            }

            @Override
            public boolean matchesCount(int count) {
                return false;
            }
        });
    }

    /**
     * Relies on loadFilmography and reloadWithFilters both inserting the person at index 0.
     */
    private PersonDetails getPersonDetails() {
        return (PersonDetails) getItems().get(0);
    }

    private int getLayoutResId() {
        return layoutResId;
    }

    private void onTitleClick(final View view, int position) {
        final TitleGrouped data = (TitleGrouped) getItems().get(position);
        final Title title = data.getGroupedTitle();
        navigator.openTitlePage(title.getId(), title.getType(), getActivity());
    }

    private void onPersonClick(final View view, int position) {
        navigator.openPersonPage(getPersonDetails().getId(), getActivity());
    }

    private String translate(String jobName) {
        return JobTranslator.translate(jobName, getContext());
    }

    /**
     * Collecting into a set merges jobs that translate to the same text. The original collection
     * is then cleared and refilled, so the TitleGrouped held in titles changes in place.
     */
    private void translateJobs(TitleGrouped titleGrouped) {
        Set<String> translatedJobs = titleGrouped.getJobs()
                .stream()
                .map(s -> translate(s))
                .collect(Collectors.toSet());
        titleGrouped.getJobs().clear();
        titleGrouped.getJobs().addAll(translatedJobs);
    }

    public static PersonFilmographyFragment newInstance(long personId) {
        final Bundle args = new Bundle();
        args.putLong("person", personId);
        final PersonFilmographyFragment fragment = new PersonFilmographyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the rows after index 1 are sorted, which leaves the person and the count label in
     * place. SortDescNoDateFirst is assigned to a SortAscNoDateFirst variable, so it is a subtype
     * of that class.
     */
    private void toggleSortOrder() {
        final TitleGrouped.SortAscNoDateFirst comparator;
        if (this.ascending) {
            ascending = false;
            comparator = new TitleGrouped.SortDescNoDateFirst();
        } else {
            ascending = true;
            comparator = new TitleGrouped.SortAscNoDateFirst();
        }
        Collections.sort(getItems().subList(2, getItems().size()), comparator);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void initState() {
        ((FilmographyApplication) getContext().getApplicationContext()).getComponent().injectPersonFragment(this);
    }

    /**
     * Any exception, including the repository's unsuccessful-response and I/O errors, becomes an
     * error source keyed by the mapped message string.
     */
    @Override
    public DataSource loadData(PageRequest pageRequest) {
        try {
            return DataSources.ofItems(loadFilmography());
        } catch (Exception e) {
            return DataSources.ofKey(getString(errorMapper.getErrorMessageId(e)));
        }
    }

    @Override
    protected void readArguments(Bundle args) {
        if (getArguments() == null) {
            throw new IllegalArgumentException("no arguments, use newInstance to create this fragment");
        }
        personId = args.getLong("person", -1);
    }

    /**
     * Menu visibility is updated only after a successful load; on error the items stay hidden, as
     * set in onCreateOptionsMenu.
     */
    @Override
    protected void onLoaded(DataSource dataSource) {
        if (dataSource.fetch().hasRight()) {
            updateFilterMenu();
            updateSortMenu();
            updateListModeMenu();
        }
    }

    @Override
    protected RecyclerConfig createConfig() {
        final RecyclerConfig.Builder builder = new RecyclerConfig.Builder(createAdapter());
        builder.enableOptionsMenu();
        builder.disableAutoLoad();
        builder.setDividerRes(R.drawable.divider);
        // A divider is drawn under every row except the person row, which is found by looking up
        // the item at the child's adapter position.
        builder.setDecoration((view, recyclerView) -> {
            int position = recyclerView.getChildAdapterPosition(view);
            final Object data = ((Adapter) recyclerView.getAdapter()).getItems().get(position);
            return !(data instanceof PersonDetails);
        });
        return builder.build();
    }

    /**
     * Any request that returns RESULT_OK refilters the stored titles with the current filter model
     * and sort direction.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            reloadWithFilters();
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.person_detail_menu, menu);
        filterMenuItem = menu.findItem(R.id.action_filter);
        filterMenuItem.setVisible(false);
        sortMenuItem = menu.findItem(R.id.action_sort);
        sortMenuItem.setVisible(false);
        listModeMenuItem = menu.findItem(R.id.action_list_mode);
        listModeMenuItem.setVisible(false);
        // createConfig disables auto loading, so this reload starts the first load, and it runs
        // only after the menu fields that onLoaded updates have been assigned.
        reload();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_sort:
                toggleSortOrder();
                return true;
            case R.id.action_filter:
                startActivityForResult(new Intent(getActivity(), FiltersActivity.class), 1);
                return true;
            case R.id.action_list_mode:
                toggleLayout();
                return true;
            default:
                throw new IllegalArgumentException("action not implemneted");
        }
    }
}
