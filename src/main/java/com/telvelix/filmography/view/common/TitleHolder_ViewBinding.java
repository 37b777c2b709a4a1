/*
 * Assigns each TitleHolder view field from the given root. Cover and overview are looked up as
 * optional and stay null when missing, which is why TitleHolder checks them. The other five are
 * required, so a layout lacking any of them fails when the holder is constructed. unbind leaves
 * the fields set.
 */
package com.telvelix.filmography.view.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvelix.filmography.R;

public class TitleHolder_ViewBinding implements Unbinder {
  public TitleHolder_ViewBinding(TitleHolder target, View view) {
    target.textViewTitle = Utils.findRequiredViewAsType(view, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.cover = Utils.findOptionalViewAsType(view, R.id.cover, "field 'cover'", ImageView.class);
    target.textViewJobs = Utils.findRequiredViewAsType(view, R.id.textViewJobs, "field 'textViewJobs'", TextView.class);
    target.textViewCharacters = Utils.findRequiredViewAsType(view, R.id.textViewCharacters, "field 'textViewCharacters'", TextView.class);
    target.textViewOverview = Utils.findOptionalViewAsType(view, R.id.textViewOverview, "field 'textViewOverview'", TextView.class);
    target.textViewYear = Utils.findRequiredViewAsType(view, R.id.textViewYear, "field 'textViewYear'", TextView.class);
    target.textViewScore = Utils.findRequiredViewAsType(view, R.id.textViewScore, "field 'textViewScore'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
