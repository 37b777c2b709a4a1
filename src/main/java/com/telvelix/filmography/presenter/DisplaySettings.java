package com.telvelix.filmography.presenter;

import android.content.Context;

import com.telvelix.filmography.R;

public class DisplaySettings {

  private final Context context;

  public DisplaySettings(Context context) {
    this.context = context;
  }

  /**
   * @return the display doc setting, which the user can change; defaults to R.bool.setting_display_doc
   */
  public boolean isDocumentDisplayed() {
    boolean docDefaultOptionValue = context.getResources().getBoolean(R.bool.setting_display_doc);
    // docDefaultOptionValue comes from resources and is used only when no value is stored under
    // settings_doc_key.
    return androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.settings_doc_key), docDefaultOptionValue);
  }
}
