/*
 * Loads a person's photo into the bound picture view with Picasso, or a drawable chosen by gender
 * when there is none. bind maps the gender to a placeholder and passes it, with the URL, to
 * loadPicture.
 */
package com.telvelix.filmography.view.common;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.filmography.R;
import com.telvelix.filmography.model.json.PersonDetails;
import com.squareup.picasso.Picasso;

public class PersonPictureHolder {

    @BindView(R.id.picture)
    ImageView imageView;

    public PersonPictureHolder(final View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * With a URL, the placeholder shows only until the download finishes. With null, the
     * placeholder is loaded as the image itself, so both paths get the same fit and center crop.
     */
    private void loadPicture(@DrawableRes int placeholderId, String url) {
        if (url != null) {
            Picasso.get()
                    .load(url)
                    .placeholder(placeholderId)
                    .fit()
                    .centerCrop()
                    .into(imageView);
        } else {
            Picasso.get()
                    .load(placeholderId)
                    .fit()
                    .centerCrop()
                    .into(imageView);
        }
    }

    @DrawableRes
    private int getGenderPlaceholder(PersonDetails.Gender gender) {
        // A null gender throws NullPointerException here, because switching on a null enum throws.
        switch (gender) {
            case MALE:
                return R.drawable.male;
            case FEMALE:
                return R.drawable.female;
            case UNKNOWN:
                return R.drawable.sex_unknown;
            default:
                throw new IllegalArgumentException("gender not mapped");
        }
    }

    public void bind(PersonDetails.Gender gender, String url) {
        loadPicture(getGenderPlaceholder(gender), url);
    }
}
