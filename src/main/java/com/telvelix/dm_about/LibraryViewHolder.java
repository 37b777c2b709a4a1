/*
 * Shows one library's name and author in a row, with clicks handled by the clickable base class
 * through the listener the adapter supplies.
 */
package com.telvelix.dm_about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.filmography.R;

public class LibraryViewHolder extends DmClickableViewHolder<Library> {

    private TextView textViewName;
    private TextView textViewAuthor;

    /**
     * The parameter types must stay (View, ItemClickListener, ItemClickListener), because
     * RowTypeAdapter looks up exactly this public constructor by reflection for clickable holders.
     */
    public LibraryViewHolder(View rootView, @Nullable Adapter.ItemClickListener listener, @Nullable Adapter.ItemClickListener longClickListener) {
        super(rootView, listener, longClickListener);
        textViewName = rootView.findViewById(R.id.dm_library_name);
        textViewAuthor = rootView.findViewById(R.id.dm_library_author);
    }

    @Override
    public void bindData(Library data) {
        textViewName.setText(data.getName());
        textViewAuthor.setText(data.getAuthor());
    }
}
