/*
 * A base preference that restyles its row each time it is bound: the widget-frame hook, the title
 * size, the summary line limit, and the icon tint and margin. The steps run in that order inside
 * one try block, so a missing view or other runtime failure is logged instead of thrown, but every
 * step after the failing one is skipped for that bind.
 */
package com.telvelix.dmviews.preference;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.telvelix.filmography.R;

public class DmPreference extends Preference {

  private static final String TAG = DmPreference.class.getSimpleName();

  private ValueProvider valueProvider;
  /**
   * Only its default color is used; state-dependent colors in the list have no effect.
   */
  private ColorStateList iconTint;


  public DmPreference(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    readAttributes(context, attrs);
  }

  public DmPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    readAttributes(context, attrs);
  }

  /**
   * Read attributes from XML declaration.
   *
   * @param context {@link android.content.Context}
   * @param attrs   attributes
   */
  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DmViews, 0, 0);
    iconTint = a.getColorStateList(R.styleable.DmViews_iconTint);
    a.recycle();
  }

  private void styleIcon(PreferenceViewHolder holder) {
    ImageView icon = (ImageView) holder.findViewById(android.R.id.icon);
    ViewGroup container = (ViewGroup) icon.getParent();
    int margin = icon.getContext().getResources().getDimensionPixelSize(R.dimen.dm_icon_margin);

    if (iconTint != null) {
      // The icon is tinted with one plain color, not with the full state list.
      DrawableCompat.setTint(getIcon(), iconTint.getDefaultColor());
      icon.setImageDrawable(getIcon());
    }

    // The container's width and height are copied into new LinearLayout params with a left margin
    // of dm_icon_margin, so the result fits a container whose parent is a LinearLayout.
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(container.getLayoutParams());
    params.setMargins(margin, 0, 0, 0);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(params);
    container.setLayoutParams(layoutParams);
  }

  private void limitSummaryLines(PreferenceViewHolder holder) {
    TextView summary = (TextView) holder.findViewById(android.R.id.summary);
    // Lets a long summary wrap to up to 30 lines.
    summary.setMaxLines(30);
  }

  private void styleTitle(PreferenceViewHolder holder) {
    TextView title = (TextView) holder.findViewById(android.R.id.title);
    // getDimension gives pixels, which is why COMPLEX_UNIT_PX is used.
    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.getContext().getResources().getDimension(R.dimen.dm_title_size));
  }

  /**
   * Calls the value provider only when the layout has a widget frame and a provider is set; the
   * returned value is not used.
   */
  private void notifyWidgetFrame(PreferenceViewHolder holder) {
    ViewGroup widgetFrame = (ViewGroup) holder.findViewById(android.R.id.widget_frame);
    if (widgetFrame != null) {
      if (valueProvider != null) {
        valueProvider.provide();
      }
    }
  }

  @Override
  public void onBindViewHolder(final PreferenceViewHolder view) {
    super.onBindViewHolder(view);

    try {
      notifyWidgetFrame(view);
      styleTitle(view);
      limitSummaryLines(view);
      styleIcon(view);
    } catch (RuntimeException e) {
      Log.e(TAG, e.getMessage(), e);
    }
  }

  private static class ValueProvider {

    public int provide() {
      throw new UnsupportedOperationException("implement");
    }

  }

}
