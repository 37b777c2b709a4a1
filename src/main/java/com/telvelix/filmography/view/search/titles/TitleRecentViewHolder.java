/*
 * Row view holder for a recently viewed title, binding it through a shared TitleHolder on the full
 * title layout. Character and job lines are hidden; score, year, cover, title with type and
 * overview are filled from the item.
 */
package com.telvelix.filmography.view.search.titles;

import android.view.View;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.filmography.model.entities.TitleRecent;
import com.telvelix.filmography.view.common.TitleHolder;

public class TitleRecentViewHolder extends DmClickableViewHolder<TitleRecent> {

    private final TitleHolder titleHolder;

    public TitleRecentViewHolder(View rootView, Adapter.ItemClickListener onItemClick, Adapter.ItemClickListener onItemLongClick) {
        super(rootView, onItemClick, onItemLongClick);
        titleHolder = new TitleHolder(rootView);
    }

    @Override
    public void bindData(TitleRecent item) {
        // Both lines are set to GONE on every bind, so a recent row never shows characters or
        // jobs.
        titleHolder.getTextViewCharacters().setVisibility(View.GONE);
        titleHolder.getTextViewJobs().setVisibility(View.GONE);
        // Optional score and poster URL are passed as null when absent.
        titleHolder.setScore(item.getEffectiveScore().orElse(null));
        titleHolder.setYear(item.getEffectiveDate());
        titleHolder.loadCover(item.getPosterUrl().orElse(null));
        titleHolder.setTitle(item.getType(), item.getTitle());
        titleHolder.bindOverview(item.getOverview());
    }
}
