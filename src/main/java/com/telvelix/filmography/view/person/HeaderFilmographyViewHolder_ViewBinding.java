/*
 * Assigns the required header text view from the given root, failing if it is missing or of
 * another type; unbind does nothing.
 */
package com.telvelix.filmography.view.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvelix.filmography.R;

public class HeaderFilmographyViewHolder_ViewBinding implements Unbinder {
  public HeaderFilmographyViewHolder_ViewBinding(HeaderFilmographyViewHolder target, View view) {
    target.textViewHeader = Utils.findRequiredViewAsType(view, R.id.textViewHeader, "field 'textViewHeader'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
