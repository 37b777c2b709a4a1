/*
 * ButterKnife binding for PersonRecentViewHolder: the constructor finds textViewName by id in the
 * row view and casts it to TextView, failing if the view is missing or of another type. unbind
 * does nothing, so the field keeps its view.
 */
package com.telvelix.filmography.view.search.people;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvelix.filmography.R;

public class PersonRecentViewHolder_ViewBinding implements Unbinder {
  public PersonRecentViewHolder_ViewBinding(PersonRecentViewHolder target, View source) {
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
