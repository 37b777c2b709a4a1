/*
 * Shows the filter screen. `loadData` builds a type label with cloned type entries, then a job
 * header carrying the inclusive flag with cloned job entries; each group appears only when
 * `FilterModel` returns entries. Row holders edit those copies in place, and each
 * `FilterChangedEvent` re-enables the menu action only while every non-empty group keeps a checked
 * entry. Selecting a menu item writes the rows back through `restoreState` and finishes with
 * RESULT_OK.
 */
package com.telvelix.filmography.view.person.filters;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.RowTypeBuilder;
import com.telvelix.dm_recyclerview.model.DataSource;
import com.telvelix.dm_recyclerview.model.Either;
import com.telvelix.dm_recyclerview.model.Label;
import com.telvelix.dm_recyclerview.model.PageRequest;
import com.telvelix.dm_recyclerview.rv.BaseRecyclerFragment;
import com.telvelix.dm_recyclerview.rv.RecyclerConfig;
import com.telvelix.filmography.FilmographyApplication;
import com.telvelix.filmography.R;
import com.telvelix.filmography.model.entities.PersonRecent;
import com.telvelix.filmography.view.person.HeaderFilmographyViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the type and job filters of {@link FilterModel} and the inclusive job switch. Selecting the menu action
 * stores the shown states in the FilterModel and finishes the activity with RESULT_OK.
 */
public class FiltersFragment extends BaseRecyclerFragment {

    EventBus eventBus;
    FilterModel filterModel;
    private MenuItem filterMenuItem;
    private List<FilterEntry> typeEntries;
    private List<FilterEntry> jobEntries;

    /**
     * Registers one view holder and layout for each row class that `loadData` puts in the list.
     */
    private Adapter createAdapter() {
        RowTypeBuilder builder = new RowTypeBuilder(new ArrayList<>(), PersonRecent.class);
        builder.addRow(FilterEntry.class, FilterViewHolder.class, R.layout.row_filter_entry);
        builder.addRow(Label.class, HeaderFilmographyViewHolder.class, R.layout.row_filter_types);
        builder.addRow(JobHeaderItem.class, JobHeaderViewHolder.class, R.layout.row_filter_jobs);
        return builder.build();
    }

    /**
     * An empty group counts as selected, because groups with fewer than two options come back
     * empty and must not block the action.
     */
    private boolean hasSelection(List<FilterEntry> list) {
        return list.isEmpty() || list.stream().filter(FilterEntry::isChecked).findFirst().isPresent();
    }

    @Override
    protected RecyclerConfig createConfig() {
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder(createAdapter());
        builder.setDividerRes(R.drawable.divider);
        builder.enableOptionsMenu();
        return builder.build();
    }

    @Override
    protected void initState() {
        // `filterModel` and `eventBus` stay null until this injection; registering lets
        // `onMessageEvent` receive checkbox changes.
        FilmographyApplication application = ((FilmographyApplication) getContext().getApplicationContext());
        application.getComponent().injectPersonFilterFragment(this);
        eventBus.register(this);
    }

    @Override
    public DataSource loadData(PageRequest request) {
        // Entries are clones, so checkbox edits stay on this screen until `restoreState`; the
        // lists are kept in fields for `onMessageEvent`.
        typeEntries = new ArrayList<>(filterModel.getTypeFilters());
        jobEntries = new ArrayList<>(filterModel.getJobFilters());
        List list = new ArrayList();
        if (!typeEntries.isEmpty()) {
            list.add(new Label(getString(R.string.type)));
            list.addAll(typeEntries);
        }

        if (!jobEntries.isEmpty()) {
            // The header starts with the model's current inclusive mode, so the switch reflects
            // it.
            list.add(new JobHeaderItem(getString(R.string.jobs), filterModel.isInclusiveFilter()));
            list.addAll(jobEntries);
        }

        return new DataSource() {
            @Override
            public Either<String, List> fetch() {
                return Either.ofRight(list);
            }

            @Override
            public boolean matchesCount(int count) {
                return false;
            }
        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.filters_menu, menu);
        // Kept so `onMessageEvent` can enable or disable the action.
        filterMenuItem = menu.findItem(R.id.action_filter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item id is handled the same way; the edited rows go back to the model, then the
        // launching intent is returned with RESULT_OK.
        filterModel.restoreState(getItems());
        Intent intent = getActivity().getIntent();
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this fragment after it is destroyed.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Subscribe
    public void onMessageEvent(FilterChangedEvent event) {
        // Example: unchecking every job entry disables the action, and rechecking one enables it
        // again. Switch changes post no event, so they never change this.
        filterMenuItem.setEnabled(hasSelection(jobEntries) && hasSelection(typeEntries));
    }
}
