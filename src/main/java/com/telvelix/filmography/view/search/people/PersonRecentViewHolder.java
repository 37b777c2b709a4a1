/*
 * Row view holder for a recently viewed person. It binds the name text view by ButterKnife and
 * passes gender and optional picture URL to a shared picture holder. Click and long-click
 * listeners are handed to the clickable base holder.
 */
package com.telvelix.filmography.view.search.people;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.filmography.R;
import com.telvelix.filmography.model.entities.PersonRecent;
import com.telvelix.filmography.view.common.PersonPictureHolder;

public class PersonRecentViewHolder extends DmClickableViewHolder<PersonRecent> {

    @BindView(R.id.textViewName)
    TextView textViewName;
    private final PersonPictureHolder personPictureHolder;

    public PersonRecentViewHolder(View rootView, Adapter.ItemClickListener onItemClick, Adapter.ItemClickListener onItemLongClick) {
        super(rootView, onItemClick, onItemLongClick);
        // Fills textViewName through the generated binding; bindData depends on this having run.
        ButterKnife.bind(this, rootView);
        personPictureHolder = new PersonPictureHolder(rootView);
    }

    @Override
    public void bindData(PersonRecent item) {
        textViewName.setText(item.getName());
        // An absent picture URL is passed as null, and gender travels with it.
        personPictureHolder.bind(item.getGender(), item.getPictureUrl().orElse(null));
    }
}
