/*
 * Shows an item's toString in a text view and shows a check image when an optional RowSelection
 * reports the item as selected. The first constructor has the signature RowTypeAdapter looks up by
 * reflection; it uses the default text view and no style, and it leaves rowSelection to optional
 * injection. The second constructor takes the text view id, a style and the selection directly.
 */
package com.telvelix.dm_recyclerview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.telvelix.filmography.R;

import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.dm_recyclerview.vh.Required;

/**
 * Display toString of the object provided.
 *
 */
public class SelectableTextViewHolder extends DmClickableViewHolder<Object> {

    private final int textViewId;
    private final TextView textView;

    /**
     * Optional for injection: when no value is supplied it stays null, and bindData then hides the
     * check image on every row.
     */
    @Nullable
    @Required(required = false)
    private RowSelection rowSelection;
    private ImageView imageViewSelected;
    private final int textViewStyleId;

    /**
     * @param rootView      root ViewHolder's View.
     * @param clickListener can be null
     * @param longClickListener can be null
     */
    public SelectableTextViewHolder(final View rootView, final Adapter.ItemClickListener clickListener, final Adapter.ItemClickListener longClickListener) {
        super(rootView, clickListener, longClickListener);
        this.textViewId = R.id.dm_text;
        this.textView = rootView.findViewById(this.textViewId);
        this.imageViewSelected = rootView.findViewById(R.id.dm_selected);
        // -1 means no text appearance is applied.
        this.textViewStyleId = -1;
    }

    @Override
    public void bindData(Object data) {
        // data must be non-null, because its toString is the only source of text.
        textView.setText(data.toString());

        // Visibility is set in both branches because holders are reused across rows and could
        // otherwise keep a previous row's check image.
        if (rowSelection == null || !rowSelection.isSelected(data)) {
            imageViewSelected.setVisibility(View.GONE);
        } else {
            imageViewSelected.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param rootView       root ViewHolder's View.
     * @param textViewId     textview identifier
     * @param textViewStyleId textview style identifier
     * @param rowSelection   allows rows selection
     * @param clickListener  can be null
     */
    public SelectableTextViewHolder(final View rootView, final int textViewId, final int textViewStyleId, final RowSelection rowSelection, final Adapter.ItemClickListener clickListener) {
        super(rootView, clickListener, null);
        this.textViewId = textViewId;
        this.textViewStyleId = textViewStyleId;
        this.rowSelection = rowSelection;
        // Makes the whole row clickable, with this holder as the click handler.
        rootView.setOnClickListener(this);
        this.textView = rootView.findViewById(textViewId);
        this.imageViewSelected = rootView.findViewById(R.id.dm_selected);

        // The style is applied once at construction, before any text is bound.
        if (textViewStyleId != -1) {
            TextViewCompat.setTextAppearance(textView, textViewStyleId);
        }
    }
}
