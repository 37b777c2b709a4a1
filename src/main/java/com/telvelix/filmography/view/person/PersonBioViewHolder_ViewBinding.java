/*
 * Assigns the five text views of PersonBioViewHolder from the given root. Each is required, so a
 * row layout lacking any of these ids, or holding one of another type, fails when the holder is
 * created. The picture view is bound separately through PersonPictureHolder, and unbind leaves the
 * fields set.
 */
package com.telvelix.filmography.view.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvelix.filmography.R;

public class PersonBioViewHolder_ViewBinding implements Unbinder {
  public PersonBioViewHolder_ViewBinding(PersonBioViewHolder target, View view) {
    target.textViewName = Utils.findRequiredViewAsType(view, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.textViewBio = Utils.findRequiredViewAsType(view, R.id.textViewBio, "field 'textViewBio'", TextView.class);
    target.textViewBirthPlace = Utils.findRequiredViewAsType(view, R.id.textViewBirthPlace, "field 'textViewBirthPlace'", TextView.class);
    target.textViewBirth = Utils.findRequiredViewAsType(view, R.id.textViewBirth, "field 'textViewBirth'", TextView.class);
    target.textViewNoBio = Utils.findRequiredViewAsType(view, R.id.textViewNoBio, "field 'textViewNoBio'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
