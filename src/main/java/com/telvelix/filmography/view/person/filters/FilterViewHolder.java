/*
 * Shows one `FilterEntry` as a checkbox plus its count. On each click, the checkbox state is
 * written into the entry stored in the tag and a `FilterChangedEvent` is posted on the default
 * EventBus.
 */
package com.telvelix.filmography.view.person.filters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.vh.BaseViewHolder;
import com.telvelix.filmography.R;

import org.greenrobot.eventbus.EventBus;

public class FilterViewHolder extends BaseViewHolder<FilterEntry> {

    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.textViewCount)
    TextView textViewCount;

    public FilterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    /**
     * Reads the tag instead of a captured model, so a recycled holder always updates the entry it
     * was last bound to.
     */
    private void updateCheck() {
        ((FilterEntry) checkBox.getTag()).setChecked(checkBox.isChecked());
        EventBus.getDefault().post(new FilterChangedEvent());
    }

    private void onCheckClicked(View view) {
        updateCheck();
    }

    @Override
    public void bindData(FilterEntry model) {
        checkBox.setText(model.getName());
        checkBox.setChecked(model.isChecked());
        // The tag is replaced on every bind, keeping click handling tied to the current entry.
        checkBox.setTag(model);
        checkBox.setOnClickListener(this::onCheckClicked);
        textViewCount.setText(String.valueOf(model.getCount()));
    }
}
