/*
 * A boolean preference shown as a SwitchCompat whose value lives in SharedPreferences under the
 * preference key. When the preference joins the hierarchy, the XML default is written if no value
 * is stored yet. Each bind reads the stored value into the switch. A row click flips the switch,
 * and the switch's change listener saves the new value with commit, recolors the thumb and track,
 * and calls the toggle listener if one is set.
 */
package com.telvelix.dmviews.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;

import com.telvelix.filmography.R;

/**
 * Preference allows row click change the value.
 */
public class DmSwitchPreference extends DmPreference {

  private boolean defaultChecked;
  private SwitchCompat switchView;
  /**
   * Each color is 1 when its XML attribute is absent; updateColors treats a thumbOnColor of 1 as
   * "no custom colors".
   */
  private int thumbOnColor, thumbOffColor, trackOnColor, trackOffColor;
  private OnToggleListener onToggleListener;

  public DmSwitchPreference(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    setLayoutResource(R.layout.dm_switch_preference);

    readAttributes(context, attrs);
    setupRowClick();
  }

  public DmSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setLayoutResource(R.layout.dm_switch_preference);

    readAttributes(context, attrs);
    setupRowClick();
  }

  /**
   * commit writes synchronously, so the stored value has changed before the colors update and the
   * toggle listener runs.
   */
  private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    SharedPreferences.Editor editor = getSharedPreferences().edit();
    editor.putBoolean(getKey(), isChecked);
    editor.commit();

    updateColors(isChecked);

    if (onToggleListener != null) {
      onToggleListener.execute();
    }
  }

  /**
   * Before the first bind switchView is null and the click does nothing, yet it is still reported
   * as handled.
   */
  private boolean onRowClick(Preference preference) {
    if (switchView != null) {
      switchView.setChecked(!switchView.isChecked());
    }
    return true;
  }

  private void setupRowClick() {
    setOnPreferenceClickListener(this::onRowClick);
  }

  private void updateColors(boolean on) {
    // Only thumbOnColor is checked, so once it is set all four colors are applied, and any that
    // were left out act as the value 1 under MULTIPLY.
    if (thumbOnColor != 1) {
      switchView.getThumbDrawable().setColorFilter(on ? thumbOnColor : thumbOffColor, PorterDuff.Mode.MULTIPLY);
      switchView.getTrackDrawable().setColorFilter(on ? trackOnColor : trackOffColor, PorterDuff.Mode.MULTIPLY);
    }
  }

  protected void readAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DmViews, 0, 0);
    defaultChecked = a.getBoolean(R.styleable.DmViews_defaultChecked, false);
    thumbOnColor = a.getInt(R.styleable.DmViews_thumbOnColor, 1);
    thumbOffColor = a.getInt(R.styleable.DmViews_thumbOffColor, 1);
    trackOnColor = a.getInt(R.styleable.DmViews_trackOnColor, 1);
    trackOffColor = a.getInt(R.styleable.DmViews_trackOffColor, 1);
    a.recycle();
  }

  /**
   * By default, an Android Preference value is not saved until the user explicitly changes the value.
   */
  @Override
  protected void onAttachedToHierarchy(final PreferenceManager preferenceManager) {
    super.onAttachedToHierarchy(preferenceManager);
    if (!getSharedPreferences().contains(getKey())) {
      SharedPreferences.Editor editor = getSharedPreferences().edit();
      editor.putBoolean(getKey(), defaultChecked);
      editor.commit();
    }
  }

  @Override
  public void onBindViewHolder(final PreferenceViewHolder view) {
    super.onBindViewHolder(view);
    switchView = (SwitchCompat) view.findViewById(R.id.dm_switch);
    boolean value = getSharedPreferences().getBoolean(getKey(), false);
    // A listener left from an earlier bind, maybe of another preference, is removed and this one is
    // attached after setChecked, so the value just read is not written under any key.
    switchView.setOnCheckedChangeListener(null);
    switchView.setChecked(value);
    updateColors(switchView.isChecked());
    switchView.setOnCheckedChangeListener(this::onCheckedChanged);
  }

  public interface OnToggleListener {

    void execute();
  }
}
