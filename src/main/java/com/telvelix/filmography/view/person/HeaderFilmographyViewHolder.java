/*
 * Shows a Label's text in a single header view; in the filmography list it renders the
 * results-count row placed above the titles.
 */
package com.telvelix.filmography.view.person;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.model.Label;
import com.telvelix.dm_recyclerview.vh.BaseViewHolder;
import com.telvelix.filmography.R;

public class HeaderFilmographyViewHolder extends BaseViewHolder<Label> {

    @BindView(R.id.textViewHeader)
    TextView textViewHeader;

    public HeaderFilmographyViewHolder(final View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(Label data) {
        textViewHeader.setText(data.getText());
    }
}
