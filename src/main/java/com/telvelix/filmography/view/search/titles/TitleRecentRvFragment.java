/*
 * Lists recently viewed titles in a recycler list and reloads it whenever a TitleRecent event is
 * posted on the event bus. initState fills the repository, navigator, bus and error mapper through
 * the application component, then registers for events. loadData returns the repository's full
 * recent list, or a keyed error from the mapper when loading throws. A row click opens the title's
 * page and marks it last viewed; onDestroy unregisters from the bus.
 */
package com.telvelix.filmography.view.search.titles;

import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.RowTypeBuilder;
import com.telvelix.dm_recyclerview.model.DataSource;
import com.telvelix.dm_recyclerview.model.DataSources;
import com.telvelix.dm_recyclerview.model.PageRequest;
import com.telvelix.dm_recyclerview.rv.BaseRecyclerFragment;
import com.telvelix.dm_recyclerview.rv.RecyclerConfig;
import com.telvelix.filmography.FilmographyApplication;
import com.telvelix.filmography.R;
import com.telvelix.filmography.injection.ErrorMapper;
import com.telvelix.filmography.injection.MovieDbLinkOpener;
import com.telvelix.filmography.model.entities.TitleRecent;
import com.telvelix.filmography.presenter.TitleRepository;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TitleRecentRvFragment extends BaseRecyclerFragment {

    TitleRepository titleRecentRepository;
    MovieDbLinkOpener titleNavigator;
    EventBus eventBus;
    ErrorMapper exceptionMapper;

    @Override
    protected void initState() {
        ((FilmographyApplication) getContext().getApplicationContext()).getComponent().injectTitleRecentFragment(this);
        // Must come after injection, since eventBus is null until the component call assigns it.
        eventBus.register(this);
    }

    @Override
    public DataSource loadData(PageRequest pageRequest) {
        try {
            // The page request is not used; every load returns all recent titles at once.
            return DataSources.ofItems(titleRecentRepository.getRecentTitles());
        } catch (Exception e) {
            // Any exception becomes a data source keyed by the mapped message string instead of
            // propagating.
            return DataSources.ofKey(getString(exceptionMapper.getErrorMessageId(e)));
        }
    }

    @Override
    protected RecyclerConfig createConfig() {
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder(createAdapter());
        builder.useHeaderLayout();
        builder.setDividerRes(R.drawable.divider);
        builder.setEmptyMessageRes(R.string.no_recent);
        return builder.build();
    }

    private Adapter createAdapter() {
        List list = new ArrayList();
        RowTypeBuilder builder = new RowTypeBuilder(list, TitleRecent.class);
        // TitleRecent is the only registered row type, each bound by TitleRecentViewHolder on the
        // full title row layout.
        builder.addRowWithListener(TitleRecent.class, TitleRecentViewHolder.class, R.layout.row_title_full, this::onItemClick);
        return builder.build();
    }

    private void onItemClick(View view, int position) {
        TitleRecent titleRecent = (TitleRecent) getItems().get(position);
        // The page is opened by MovieDb id and type first, then the same id is recorded as last
        // viewed.
        titleNavigator.openTitlePage(titleRecent.getMovieDbId(), titleRecent.getType(), getActivity());
        titleRecentRepository.markLastViewed(titleRecent.getMovieDbId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips unregistering when this fragment is not registered with the bus.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * The payload is ignored; any TitleRecent event reloads the whole list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRecent(TitleRecent eventRecent) {
        reload();
    }
}
