/*
 * A preference that edits a string in a dialog. A row click builds an AlertDialog around a
 * DmEditText filled with the stored value and limited to the XML maxLength when one is set. Accept
 * stores the text, even when empty, and sets the summary to that text or the default summary.
 * Attaching to the hierarchy sets the summary the same way from the stored value, and the
 * inherited clear button removes the key.
 */
package com.telvelix.dmviews.preference;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.telvelix.dmviews.input.DmEditText;

import com.telvelix.filmography.R;

/**
 * Preference which shows a dialog with a edit-text.
 */
public class EditTextPreference extends ClearPreference {

  /**
   * 1 when android:maxLength is absent, a value that means no limit and no counter.
   */
  private int maxLength;
  private DmEditText editText;

  public EditTextPreference(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    setLayoutResource(R.layout.dm_clear_preference);
    readAttributes(context, attrs);
    setupClick();
  }

  public EditTextPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    readAttributes(context, attrs);
    setupClick();
  }

  private boolean onPreferenceClick(Preference preference) {
    showDialog();
    return true;
  }

  private void onDialogPositive(DialogInterface dialog, int which) {
    SharedPreferences.Editor editor = getSharedPreferences().edit();
    // Empty text is stored as an empty string rather than removing the key, but the summary still
    // falls back to the default.
    editor.putString(getKey(), editText.getText());
    editor.apply();
    if (TextUtils.isEmpty(editText.getText())) {
      setSummary(getDefaultSummary());
    } else {
      setSummary(editText.getText());
    }
  }

  private void setupClick() {
    setOnPreferenceClickListener(this::onPreferenceClick);
  }

  /**
   * A stored value puts the cursor at its end; an empty value leaves the field empty.
   */
  private void bindEditText(View view) {
    editText = view.findViewById(R.id.dm_edit_text);
    String value = getSharedPreferences().getString(getKey(), "");
    if (!TextUtils.isEmpty(value)) {
      editText.setText(value);
      editText.setSelection(value.length());
    }
    if (maxLength != 1) {
      editText.setMaxLength(maxLength);
      editText.showCounter();
    }
    editText.focusWithDefaultDelay();
  }

  private void showDialog() {
    // The dialog view is inflated without a parent, since the dialog supplies its own container.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.dm_edit_text_dialog, null);

    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
    dialogBuilder.setView(view);
    dialogBuilder.setNegativeButton(getContext().getString(R.string.dm_cancel), null);
    dialogBuilder.setCancelable(true);
    dialogBuilder.setTitle(getTitle());

    dialogBuilder.setPositiveButton(getContext().getString(R.string.dm_accept), this::onDialogPositive);

    // The edit text is filled before the dialog is created, so onDialogPositive reads the field
    // from this dialog.
    bindEditText(view);

    Dialog dialog = dialogBuilder.create();
    // The window animation is set before show so that it applies to the opening transition.
    dialog.getWindow().getAttributes().windowAnimations = R.style.DmDialogAnimation;
    dialog.show();
  }

  @Override
  protected void readAttributes(Context context, AttributeSet attrs) {
    // The parent version reads defaultSummary; this override only adds maxLength.
    super.readAttributes(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DmViews, 0, 0);
    maxLength = a.getInt(R.styleable.DmViews_android_maxLength, 1);
    a.recycle();
  }

  @Override
  protected void onAttachedToHierarchy(final PreferenceManager preferenceManager) {
    super.onAttachedToHierarchy(preferenceManager);
    String value = getSharedPreferences().getString(getKey(), "");
    if (!TextUtils.isEmpty(value)) {
      setSummary(value);
    } else {
      setSummary(getDefaultSummary());
    }
  }
}
