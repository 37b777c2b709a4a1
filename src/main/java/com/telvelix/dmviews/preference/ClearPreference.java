/*
 * A preference row with a clear button. Pressing the button removes the preference key from
 * SharedPreferences and puts the summary back to the default summary read from XML.
 */
package com.telvelix.dmviews.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.PreferenceViewHolder;

import com.telvelix.filmography.R;

public class ClearPreference extends DmPreference {

  private String defaultSummary;

  public ClearPreference(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    setLayoutResource(R.layout.dm_clear_preference);
    readAttributes(context, attrs);
  }

  public ClearPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setLayoutResource(R.layout.dm_clear_preference);
    readAttributes(context, attrs);
  }

  private void onClearClicked(View view) {
    // apply writes to storage in the background; the summary is updated at once.
    SharedPreferences.Editor editor = getSharedPreferences().edit();
    editor.remove(getKey());
    editor.apply();
    setSummary(defaultSummary);
  }

  /**
   * Called from both constructors; because it is protected and overridden, a subclass's version
   * runs here too.
   */
  protected void readAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DmViews, 0, 0);
    defaultSummary = a.getString(R.styleable.DmViews_defaultSummary);
    a.recycle();
  }

  protected String getDefaultSummary() {
    return defaultSummary;
  }

  @Override
  public void onBindViewHolder(final PreferenceViewHolder view) {
    super.onBindViewHolder(view);
    View viewClear = view.findViewById(R.id.dm_clear_button);
    viewClear.setClickable(true);
    viewClear.setOnClickListener(this::onClearClicked);
  }
}
