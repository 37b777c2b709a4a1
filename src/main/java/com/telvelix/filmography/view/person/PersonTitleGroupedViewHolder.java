/*
 * Binds one filmography title row. Most fields go to a TitleHolder over the same view, and this
 * holder fills the jobs and character lines itself. Optional values such as score and poster URL
 * are unwrapped to null, which TitleHolder treats as absent.
 */
package com.telvelix.filmography.view.person;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.filmography.R;
import com.telvelix.filmography.model.json.TitleGrouped;
import com.telvelix.filmography.view.common.TitleHolder;

public class PersonTitleGroupedViewHolder extends DmClickableViewHolder<TitleGrouped> {

    private final TitleHolder titleHolder;

    public PersonTitleGroupedViewHolder(final View view, Adapter.ItemClickListener clickListener, Adapter.ItemClickListener longClickListener) {
        super(view, clickListener, longClickListener);
        titleHolder = new TitleHolder(view);
    }

    /**
     * A null or empty character hides the line; otherwise the text is passed through JobTranslator
     * before it is shown.
     */
    private void bindCharacters(final TitleGrouped data) {
        TextView textViewCharacters = titleHolder.getTextViewCharacters();
        if (TextUtils.isEmpty(data.getCharacter())) {
            textViewCharacters.setVisibility(View.GONE);
        } else {
            textViewCharacters.setVisibility(View.VISIBLE);
            textViewCharacters.setText(JobTranslator.translate(data.getCharacter(), textViewCharacters.getContext()));
        }
    }

    /**
     * Jobs are joined with the bullet string between them and none at the ends. For jobs A and B
     * in getJobs iteration order, the text is A, bullet, B. Each name passes through
     * JobTranslator.
     */
    private void bindJobs(final TitleGrouped data) {
        TextView textViewJobs = titleHolder.getTextViewJobs();
        if (data.getJobs().isEmpty()) {
            textViewJobs.setVisibility(View.GONE);
        } else {
            textViewJobs.setVisibility(View.VISIBLE);
            final StringBuilder stringBuilder = new StringBuilder();
            for (final String jobName : data.getJobs()) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(textViewJobs.getContext().getString(R.string.bullet_char));
                }
                stringBuilder.append(JobTranslator.translate(jobName, textViewJobs.getContext()));
            }
            textViewJobs.setText(stringBuilder.toString());
        }
    }

    @Override
    public void bindData(TitleGrouped data) {
        titleHolder.setScore(data.getEffectiveScore().orElse(null));
        titleHolder.setYear(data.getEffectiveDate());
        titleHolder.loadCover(data.getPosterUrl().orElse(null));
        bindJobs(data);
        bindCharacters(data);
        titleHolder.setTitle(data.getType(), data.getEffectiveTitle());
        titleHolder.bindOverview(data.getOverview());
    }
}
