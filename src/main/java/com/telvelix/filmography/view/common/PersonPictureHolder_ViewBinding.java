/*
 * Looks up the picture view in the given root and assigns it to the holder's imageView, failing if
 * the view is missing or is not an ImageView; unbind leaves the field set.
 */
package com.telvelix.filmography.view.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvelix.filmography.R;

public class PersonPictureHolder_ViewBinding implements Unbinder {
  public PersonPictureHolder_ViewBinding(PersonPictureHolder target, View view) {
    target.imageView = Utils.findRequiredViewAsType(view, R.id.picture, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
