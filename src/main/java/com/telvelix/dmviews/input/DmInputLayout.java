/*
 * A compound input widget that inflates a label, an edit field, a clear icon and an error text
 * into itself and drives them from XML attributes. The constructor reads every attribute into
 * fields before inflation, and onFinishInflate later looks up the children and applies those
 * fields, so any new attribute must be stored in readAttributes and used no earlier than
 * onFinishInflate. Errors pass through showError, which hides, sets or fades in the error text.
 * Saved state is kept to this view alone: the field's text, the visible error and the view tag
 * travel in one Bundle and are written back through the field and setError.
 */
package com.telvelix.dmviews.input;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.telvelix.filmography.R;
import app.views.StyleUtils;

import java.io.Serializable;

/**
 * Group of views: TextView as label, ImageView as icon and EditText.
 */
@SuppressWarnings("PMD.GodClass")
public class DmInputLayout extends RelativeLayout {

  /**
   * Both sizes are in pixels; -1 marks a size absent from XML and leaves the child's own size
   * alone.
   */
  protected float labelTextSize = -1, inputTextSize = -1;
  protected TextView labelView;
  protected TextView errorView;
  protected AppCompatEditText inputField;
  protected ImageView iconView;
  protected String labelText;
  protected int labelColor;
  protected int disabledIconColor;
  protected int imeAction;
  /**
   * Resource id of the view that gets focus on the IME "next" action, or -1 when none is set.
   */
  protected int nextFocusIdFirst;
  /**
   * Resource id of the view that gets focus on the IME "previous" action, or -1 when none is set.
   */
  protected int nextFocusIdSecond;
  protected int errorColor;
  protected boolean errorEnabled;
  protected boolean clearEnabled;
  protected int maxLines;
  /**
   * When true, clearing the input also sets the view tag to null after reading it for the
   * listener.
   */
  protected boolean clearTagOnClear;

  protected OnClearListener onClearListener;
  /**
   * A click listener set before the input field is looked up, as View's constructor sets an XML
   * onClick; onFinishInflate hands it to the field.
   */
  private OnClickListener pendingClickListener;

  protected DmInputLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
    inflateLayout(context);
  }

  private void inflateLayout(final Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.dm_input_layout, this);
  }

  /**
   * The tag is read before it is cleared, so the listener still gets the old tag even when
   * clearTagOnClear is true.
   */
  private void onClearClicked(View view) {
    inputField.setText("");
    // Clearing the text also hides any error shown for it.
    setError(null);
    Object tag = getTag();
    if (clearTagOnClear) {
      setTag(null);
    }
    if (onClearListener != null) {
      onClearListener.onClear(view, tag);
    }
  }

  /**
   * Only IME_ACTION_NEXT is consumed; returning false for other actions lets the field handle them
   * as usual.
   */
  private boolean onFirstEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_NEXT) {
      // The target is searched from the root view, so it can sit outside this layout; if no view
      // has the id, the action is still consumed and focus stays put.
      View next = this.getRootView().findViewById(nextFocusIdFirst);
      if (next instanceof DmEditText) {
        ((DmEditText) next).focusAfterDelay(100);
      } else if (next != null) {
        next.requestFocus();
      }
      return true;
    }
    return false;
  }

  /**
   * Mirror of onFirstEditorAction for IME_ACTION_PREVIOUS and nextFocusIdSecond.
   */
  private boolean onSecondEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
      View next = this.getRootView().findViewById(nextFocusIdSecond);
      if (next instanceof DmEditText) {
        ((DmEditText) next).focusAfterDelay(100);
      } else if (next != null) {
        next.requestFocus();
      }
      return true;
    }
    return false;
  }

  /**
   * A ColorStateList uses the first row whose states match, so pressed or focused gives the accent
   * color, a disabled icon gives disabledIconColor, and the empty last row matches everything else
   * with labelColor.
   */
  private void applyIconTint() {
    int[][] states = {
            {android.R.attr.state_pressed},
            {android.R.attr.state_focused},
            {-android.R.attr.state_enabled},
            new int[]{}
    };

    int[] colors = {
            StyleUtils.resolveColor(getContext(), R.attr.colorAccent),
            StyleUtils.resolveColor(getContext(), R.attr.colorAccent),
            disabledIconColor,
            labelColor
    };

    ColorStateList colorList = new ColorStateList(states, colors);
    // mutate gives this icon its own drawable state, so the tint does not reach other users of the
    // same drawable resource.
    Drawable icon = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.dm_clear).mutate());
    DrawableCompat.setTintList(icon, colorList);
    // SRC_IN keeps the icon's shape and fills it with the tint color.
    DrawableCompat.setTintMode(icon, PorterDuff.Mode.SRC_IN);
    iconView.setImageDrawable(icon);
  }

  /**
   * The XML imeAction is used only when neither focus target is set; if both are set, the "next"
   * target wins and the "previous" target is ignored.
   */
  private void applyImeOptions() {
    //config IME

    if (nextFocusIdSecond == -1 && nextFocusIdFirst == -1) {
      inputField.setImeOptions(imeAction);
    } else if (nextFocusIdFirst != -1) {
      setupFirstEditorAction();
    } else if (nextFocusIdSecond != -1) {
      setupSecondEditorAction();
    }
  }

  private void setupFirstEditorAction() {
    inputField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    inputField.setOnEditorActionListener(this::onFirstEditorAction);
  }

  private void setupSecondEditorAction() {
    inputField.setImeOptions(EditorInfo.IME_ACTION_PREVIOUS);
    inputField.setOnEditorActionListener(this::onSecondEditorAction);
  }

  public void setInputEnabled(boolean enabled) {
    inputField.setEnabled(enabled);
  }

  /**
   * The icon is collapsed to zero height with no margins rather than given a new visibility.
   */
  protected void hideIcon() {
    RelativeLayout.LayoutParams params = (LayoutParams) iconView.getLayoutParams();
    params.height = 0;
    params.setMargins(0, 0, 0, 0);
    iconView.setLayoutParams(params);
  }

  /**
   * Notes: special logic to avoid state propagation
   */
  @Override
  protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
    // Only this view's own state is restored. Every instance inflates children with the same ids,
    // so child state keyed by id could be applied to the wrong field; onRestoreInstanceState
    // restores the text instead.
    super.dispatchThawSelfOnly(container);
  }

  /**
   * Notes: special logic to avoid state propagation
   */
  @Override
  protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
    // Children are left out of the saved container for the same reason; onSaveInstanceState stores
    // the text itself.
    super.dispatchFreezeSelfOnly(container);
  }

  /**
   * Returns null whenever the error view is hidden, even if it still holds text.
   */
  public String getErrorText() {
    if (errorView.getVisibility() == View.VISIBLE) {
      return errorView.getText().toString();
    }
    return null;
  }

  /**
   * Gets the text from the input field.
   *
   * @return text from inputField
   */
  public String getText() {
    return inputField.getText().toString();
  }

  /**
   * Empty text gives null; other text goes through Float.valueOf, so "3.5" gives 3.5f and a
   * non-numeric entry such as "abc" throws NumberFormatException.
   */
  public Float getTextAsFloat() {
    return !TextUtils.isEmpty(inputField.getText().toString()) ? Float.valueOf(inputField.getText().toString()) : null;
  }

  /**
   * Same rule as getTextAsFloat: "" gives null, "42" gives 42, and "4.2" throws
   * NumberFormatException.
   */
  public Integer getTextAsInteger() {
    return !TextUtils.isEmpty(inputField.getText().toString()) ? Integer.valueOf(inputField.getText().toString()) : null;
  }

  /**
   * Protected so subclasses can replace what the clear icon does.
   */
  protected View.OnClickListener createClearListener() {
    return this::onClearClicked;
  }

  /**
   * Read attributes from XML declaration.
   *
   * @param context context
   * @param attrs   attributes
   */
  protected void readAttributes(Context context, AttributeSet attrs) {
    // Runs from the constructor before inflation, so every field is set by the time
    // onFinishInflate applies it.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DmViews, 0, 0);
    labelText = a.getString(R.styleable.DmViews_label);
    labelColor = a.getInt(R.styleable.DmViews_labelColor, ContextCompat.getColor(getContext(), R.color.dm_label));
    disabledIconColor = a.getInt(R.styleable.DmViews_disabledIconColor, ContextCompat.getColor(getContext(), R.color.dm_icon_disabled));
    errorColor = a.getInt(R.styleable.DmViews_errorColor, ContextCompat.getColor(getContext(), R.color.dm_error));
    nextFocusIdFirst = a.getResourceId(R.styleable.DmViews_nextFocusFirst, -1);
    nextFocusIdSecond = a.getResourceId(R.styleable.DmViews_nextFocusSecond, -1);
    errorEnabled = a.getBoolean(R.styleable.DmViews_errorEnabled, true);
    clearEnabled = a.getBoolean(R.styleable.DmViews_clearEnabled, true);
    maxLines = a.getInteger(R.styleable.DmViews_errorAnimationCount, 1);
    labelTextSize = a.getDimension(R.styleable.DmViews_labelTextSize, -1);
    inputTextSize = a.getDimension(R.styleable.DmViews_inputTextSize, -1);
    clearTagOnClear = a.getBoolean(R.styleable.DmViews_clearTagOnClear, true);
    imeAction = a.getInt(R.styleable.DmViews_android_imeOptions, EditorInfo.IME_ACTION_UNSPECIFIED);

    a.recycle();
  }

  /**
   * Displays an error below the field.
   *
   * @param message  error text, or null to hide the error
   * @param animated if true, text fade in/out
   */
  protected void showError(final CharSequence message, boolean animated) {
    if (errorEnabled) {
      if (message == null) {
        errorView.setVisibility(View.GONE);
        errorView.setText(null);
      } else {
        // In the animated case the view becomes visible at once, but the text is set only when the
        // fade ends, so getErrorText returns the old text until then.
        errorView.setVisibility(View.VISIBLE);
        if (animated) {
          Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.dm_error_fade);
          anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
              //UNUSED
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
              //UNUSED
            }

            @Override
            public void onAnimationEnd(Animation animation) {
              errorView.setText(message);
            }
          });
          ((ViewGroup) labelView.getParent()).startAnimation(anim);
        } else {
          errorView.setText(message);
        }
      }
    }
  }

  @Override
  protected void onFinishInflate() {
    // Runs after this view is inflated from XML, when the children added in the constructor can be
    // found.
    super.onFinishInflate();

    LinearLayout root = findViewById(R.id.dm_container);
    inputField = findViewById(R.id.dm_input);
    labelView = findViewById(R.id.dm_label);
    iconView = findViewById(R.id.dm_clear_icon);
    errorView = findViewById(R.id.dm_error);
    // Hands over a listener that setOnClickListener stored before the field was found.
    if (pendingClickListener != null) {
      inputField.setOnClickListener(pendingClickListener);
    }

    if (labelText != null) {
      labelView.setText(labelText);
      labelView.setTextColor(labelColor);
    } else {
      labelView.setVisibility(View.GONE);
    }
    errorView.setTextColor(errorColor);

    if (clearEnabled) {
      iconView.setOnClickListener(createClearListener());
      applyIconTint();
    } else {
      hideIcon();
    }

    // -1 means the attribute was absent, so the child keeps its own text size.
    if (labelTextSize != -1) {
      labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
    }
    if (inputTextSize != -1) {
      inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize);
    }

    applyImeOptions();
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // A Bundle holds the state written by onSaveInstanceState; any other state goes to the
    // superclass unchanged.
    if (state instanceof Bundle) // implicit null check
    {
      Bundle bundle = (Bundle) state;
      super.onRestoreInstanceState(bundle.getParcelable("SuperClass"));
      String inputValue = bundle.getString("STATE_TEXT_VALUE");
      // Empty values are skipped, so restoring never writes an empty string over text the field
      // already has.
      if (!TextUtils.isEmpty(inputValue)) {
        inputField.setText(inputValue);
      }

      String errorValue = bundle.getString("STATE_TEXT_ERROR");
      if (!TextUtils.isEmpty(errorValue)) {
        // A restored error is shown without animation.
        setError(errorValue);
      }

      setTag(bundle.get("STATE_TAG"));
    } else {
      super.onRestoreInstanceState(state);
    }
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    // The superclass state is nested under its own key so that super.onRestoreInstanceState gets
    // it back unchanged.
    Bundle state = new Bundle();
    state.putParcelable("SuperClass", super.onSaveInstanceState());
    state.putString("STATE_TEXT_VALUE", inputField.getText().toString());
    // The error is saved only when it has text, which after showError(null) it does not.
    if (!TextUtils.isEmpty(errorView.getText().toString())) {
      state.putString("STATE_TEXT_ERROR", errorView.getText().toString());
    }
    if (getTag() != null) {
      // Serializable is checked first, so a tag that is both Serializable and Parcelable is stored
      // as Serializable. Any other non-null tag throws IllegalArgumentException, so only tags of
      // those two kinds can be set on a view whose state gets saved.
      if (getTag() instanceof Serializable) {
        state.putSerializable("STATE_TAG", (Serializable) getTag());
      } else if (getTag() instanceof Parcelable) {
        state.putParcelable("STATE_TAG", (Parcelable) getTag());
      } else {
        throw new IllegalArgumentException("tagged object must be parcelable or serializable : " + getTag());
      }

    }
    return state;
  }

  public void setAnimatedError(CharSequence message) {
    showError(message, true);
  }

  public void setError(CharSequence message) {
    showError(message, false);
  }

  public void setLabel(String label) {
    labelView.setText(label);
  }

  public void setOnClear(OnClearListener listener) {
    this.onClearListener = listener;
  }

  @Override
  public void setOnClickListener(OnClickListener l) {
    if (inputField == null) {
      pendingClickListener = l;
    } else {
      inputField.setOnClickListener(l);
    }
  }

  /**
   * Setting text also hides any current error.
   */
  public void setText(String text) {
    inputField.setText(text);
    setError(null);
  }

  /**
   * A null value leaves the field unchanged; 2.5f is shown as "2.5" and 2f as "2.0".
   */
  public void setText(Float value) {
    if (value != null) {
      setText(String.valueOf(value));
    }
  }

  /**
   * Interface definition for a callback to be invoked when the icon clears the input.
   */
  public interface OnClearListener {

    /**
     * Called when a icon is clicked.
     *
     * @param v   The field view on which the clear ocurred.
     * @param tag tag assigned to the view, it is cleared invoking {@link DmInputLayout#setTag(Object)} with null
     */
    void onClear(View v, Object tag);
  }


}
