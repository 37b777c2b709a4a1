/*
 * Shows the job section header with its inclusive switch. Bind stores the `JobHeaderItem` in the
 * switch tag, and each click copies the switch state into that item. No event is posted, so the
 * filter action's enabled state does not react.
 */
package com.telvelix.filmography.view.person.filters;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.vh.BaseViewHolder;
import com.telvelix.filmography.R;

public class JobHeaderViewHolder extends BaseViewHolder<JobHeaderItem> {

    @BindView(R.id.switchInclusive)
    Switch switchInclusive;
    @BindView(R.id.textViewHeader)
    TextView textViewHeader;

    public JobHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(JobHeaderItem model) {
        textViewHeader.setText(model.getText());
        switchInclusive.setChecked(model.isInclusive());
        switchInclusive.setTag(model);
        switchInclusive.setOnClickListener(this::onSwitchClicked);
    }

    /**
     * Uses the tag so a recycled holder updates the item it was last bound to.
     */
    private void onSwitchClicked(View view) {
        ((JobHeaderItem) view.getTag()).setInclusive(switchInclusive.isChecked());
    }
}
