/*
 * Fills one title row with name, cover, year, score, jobs, characters and overview text. Cover and
 * overview may be absent from the layout, so their methods do nothing when the view is null; the
 * other methods assume their view exists. The jobs and characters views are exposed so a row
 * holder can fill them itself.
 */
package com.telvelix.filmography.view.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.filmography.R;
import com.telvelix.filmography.injection.TextViewHelper;
import com.telvelix.filmography.model.json.Title;
import com.squareup.picasso.Picasso;

import app.util.DateUtils;

import java.util.Date;

public class TitleHolder {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.textViewJobs)
    TextView textViewJobs;
    @BindView(R.id.textViewCharacters)
    TextView textViewCharacters;
    @BindView(R.id.textViewOverview)
    TextView textViewOverview;
    @BindView(R.id.textViewYear)
    TextView textViewYear;
    @BindView(R.id.textViewScore)
    TextView textViewScore;

    public TitleHolder(final View view) {
        ButterKnife.bind(this, view);
    }

    public void bindOverview(String data) {
        if (textViewOverview != null) {
            textViewOverview.setText(data);
            TextViewHelper.limitLinesToHeight(textViewOverview);
        }
    }

    /**
     * With a URL, a picture placeholder shows while loading and no_cover shows on error. Without a
     * URL, a fixed drawable is loaded with no_cover as its placeholder.
     */
    public void loadCover(final String url) {
        if (cover != null) {
            if (url != null) {
                Picasso.get()
                        .load(url)
                        .placeholder(R.drawable.picture)
                        .error(R.drawable.no_cover)
                        .fit()
                        .centerCrop()
                        .into(cover);
            } else {
                Picasso.get()
                        .load(R.drawable.bg_btn_outline)
                        .fit()
                        .placeholder(R.drawable.no_cover)
                        .centerCrop()
                        .into(cover);
            }
        }
    }

    /**
     * A null score hides the view rather than showing empty text, and a non-null score makes it
     * visible again.
     */
    public void setScore(String score) {
        if (score != null) {
            textViewScore.setVisibility(View.VISIBLE);
            textViewScore.setText(score);
        } else {
            textViewScore.setVisibility(View.GONE);
        }
    }

    /**
     * TV and documentary titles are wrapped in their own format strings, with the title as the
     * argument. Every other type shows the title unchanged.
     */
    public void setTitle(Title.Type type, String title) {
        switch (type) {
            case TV:
                title = textViewTitle.getContext().getString(R.string.tv_title, title);
                break;
            case DOC:
                title = textViewTitle.getContext().getString(R.string.doc_title, title);
                break;
            default:
                break;
        }
        textViewTitle.setText(title);
    }

    /**
     * Only the year is shown; a null date shows the unknown-year string instead.
     */
    public void setYear(final Date date) {
        if (date == null) {
            textViewYear.setText(textViewYear.getContext().getString(R.string.unkown_year));
        } else {
            final int year = DateUtils.getYear(date);
            textViewYear.setText(String.valueOf(year));
        }
    }

    public TextView getTextViewCharacters() {
        return textViewCharacters;
    }

    public TextView getTextViewJobs() {
        return textViewJobs;
    }
}
