package com.telvelix.filmography.view.search.titles;

import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.filmography.model.entities.TitleRecent;
import com.telvelix.filmography.view.common.TitleHolder;

public class TitleRecentViewHolder extends DmClickableViewHolder<TitleRecent> {

    private final TitleHolder viewsViewHolder;

    public TitleRecentViewHolder(View rootView, Adapter.ItemClickListener onItemClick, Adapter.ItemClickListener onItemLongClick) {
        super(rootView, onItemClick, onItemLongClick);
        viewsViewHolder = new TitleHolder(rootView);
    }

    @Override
    public void bindData(TitleRecent item) {
        // Character and job views are hidden on every bind, and this holder never makes them
        // visible again.
        viewsViewHolder.getTextViewCharacters().setVisibility(View.GONE);
        viewsViewHolder.getTextViewJobs().setVisibility(View.GONE);
        // An absent score or poster URL is passed on as null.
        viewsViewHolder.setScore(item.getEffectiveScore().orElse(null));
        viewsViewHolder.setYear(item.getEffectiveDate());
        viewsViewHolder.loadCover(item.getPosterUrl().orElse(null));
        viewsViewHolder.setTitle(item.getType(), item.getTitle());
        viewsViewHolder.bindOverview(item.getOverview());
    }
}
