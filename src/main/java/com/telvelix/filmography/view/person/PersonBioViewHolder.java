/*
 * Renders the person row: name, biography, birth place, birth and death dates with age, and photo.
 * bindData runs the private binders in turn, and each one shows or hides its own view so sparse
 * data leaves no empty fields visible. The picture is handed to a PersonPictureHolder built on the
 * same root view.
 */
package com.telvelix.filmography.view.person;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.filmography.R;
import com.telvelix.filmography.injection.TextViewHelper;
import com.telvelix.filmography.model.json.PersonDetails;
import com.telvelix.filmography.view.common.PersonPictureHolder;

import app.util.DateUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class PersonBioViewHolder extends DmClickableViewHolder<PersonDetails> {

    @BindView(R.id.textViewName)
    TextView textViewName;
    @BindView(R.id.textViewBio)
    TextView textViewBio;
    @BindView(R.id.textViewBirthPlace)
    TextView textViewBirthPlace;
    @BindView(R.id.textViewBirth)
    TextView textViewBirth;
    @BindView(R.id.textViewNoBio)
    TextView textViewNoBio;
    /**
     * Medium-length date format in the device locale, built once per holder and reused on every
     * bind.
     */
    private final DateFormat dateFormat;
    private final PersonPictureHolder personPictureHolder;

    public PersonBioViewHolder(final View view, Adapter.ItemClickListener clickListener, Adapter.ItemClickListener longClickListener) {
        super(view, clickListener, longClickListener);
        ButterKnife.bind(this, view);
        dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        personPictureHolder = new PersonPictureHolder(view);
    }

    /**
     * A null or empty biography shows the no-bio label instead. Otherwise the text is set, its
     * line count is trimmed to the view's height, and the label is hidden.
     */
    private void bindBio(final PersonDetails details) {
        if (!TextUtils.isEmpty(details.getBiography())) {
            textViewBio.setText(details.getBiography());
            TextViewHelper.limitLinesToHeight(textViewBio);
            textViewNoBio.setVisibility(View.GONE);
        } else {
            textViewNoBio.setVisibility(View.VISIBLE);
        }
    }

    /**
     * DateUtils.getAge computes the age up to the death date when there is one, otherwise up to
     * the current date. The age goes into the matching string with the formatted dates. Without a
     * birthday the whole line is hidden, even if a death date is known.
     */
    private void bindBirthDates(final PersonDetails details) {
        if (details.getBirthday() != null) {
            final String birthDate = dateFormat.format(details.getBirthday());
            String text;
            if (details.getDeath() != null) {
                final String deathDate = dateFormat.format(details.getDeath());
                final int age = DateUtils.getAge(details.getBirthday(), details.getDeath());
                text = textViewBirth.getContext().getString(R.string.birth_and_death, birthDate, deathDate, age);
            } else {
                final int age = DateUtils.getAge(details.getBirthday(), new Date());
                text = textViewBirth.getContext().getString(R.string.birth, birthDate, age);
            }
            textViewBirth.setVisibility(View.VISIBLE);
            textViewBirth.setText(text);
        } else {
            textViewBirth.setVisibility(View.GONE);
        }
    }

    private void bindBirthPlace(final PersonDetails details) {
        if (TextUtils.isEmpty(details.getPlaceOfBirth())) {
            textViewBirthPlace.setVisibility(View.GONE);
        } else {
            textViewBirthPlace.setText(details.getPlaceOfBirth());
            textViewBirthPlace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindData(PersonDetails data) {
        textViewName.setText(data.getName());
        bindBio(data);
        bindBirthPlace(data);
        bindBirthDates(data);
        // An absent picture URL becomes null, which makes the picture holder load the gender
        // placeholder instead.
        personPictureHolder.bind(data.getGender(), data.getPictureUrl().orElse(null));
    }
}
