/*
 * Input field built on DmInputLayout that adds a character counter, a state-dependent underline, a
 * label tinted while focused and optional scrolling inside a ScrollView. readAttributes stores the
 * XML options. Once the child views exist, onFinishInflate applies those options to the inherited
 * inputField and installs the text watcher. Three underline backgrounds are built lazily and
 * cached, and setInputEnabled and showError switch between them along with the counter's
 * visibility.
 */
package com.telvelix.dmviews.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.telvelix.filmography.R;
import app.views.StyleUtils;

public class DmEditText extends DmInputLayout {

	private final static String TAG = DmEditText.class.getSimpleName();

	private StateListDrawable normalBackground;
	private boolean counterEnabled;
	private TextView counterView;
	/**
	 * -1 means no limit; the counter needs a value of 0 or more.
	 */
	private int maxLength;
	private int inputType;
	private boolean nestedScrollEnabled;
	private boolean scrollable;
    private int lines;
	private StateListDrawable focusedBackground;
	private StateListDrawable errorBackground;

	public DmEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputField, 0);
	}

	private void addTextWatcher() {
		inputField.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//nothing to do here
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				//nothing to do here
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The counter is refreshed only once a limit is known, because updateCounter
				// throws without one.
				if (counterEnabled && maxLength > -1) {
					updateCounter();
				}

				//any change in editText remove error
				if (errorView.getVisibility() == VISIBLE) {
					setError(null);
				}
			}

		});
	}

	/**
	 * Fills the counter from R.string.dm_counter_format, with the current text length and
	 * maxLength as its two arguments. It throws for a negative maxLength, so callers check the
	 * limit first; showCounter does not check, so a limit must be set before it is called.
	 */
	private void updateCounter() {
		if (maxLength < 0) {
			throw new IllegalArgumentException(
					"maxlength must be greater or equal than 0 if you want to use the  counter");
		}
		String counterValue = String.format(getContext().getString(R.string.dm_counter_format),
				inputField.getText().length(), maxLength);
		counterView.setText(counterValue);
	}

	private void setScrollTouchListener() {
		inputField.setOnTouchListener((view, motionEvent) -> onScrollTouch(view, motionEvent));
	}

	private void setNormalBackground() {
		if (normalBackground == null) {
			LayerDrawable layerDrawable = StyleUtils.buildUnderline(disabledIconColor, R.dimen.dm_underline, getContext());
			normalBackground = new StateListDrawable();
			// An empty state set matches every state, so this underline shows whatever state the
			// field is in.
			normalBackground.addState(new int[]{}, layerDrawable);
		}
		inputField.setBackground(normalBackground);
	}

	private void setFocusedBackground() {
		if (focusedBackground == null) {
			focusedBackground = new StateListDrawable();
			LayerDrawable layerDrawable;

			layerDrawable = StyleUtils
					.buildUnderline(StyleUtils.resolveColor(getContext(), R.attr.colorAccent), R.dimen.dm_underline_focused,
							getContext());
			// StateListDrawable uses the first entry that matches. The pressed and focused entries
			// must therefore come before the empty catch-all, which would otherwise win every
			// time.
			focusedBackground.addState(new int[]{android.R.attr.state_pressed}, layerDrawable);
			focusedBackground.addState(new int[]{android.R.attr.state_focused}, layerDrawable);

			layerDrawable = StyleUtils.buildUnderline(labelColor, R.dimen.dm_underline, getContext());
			focusedBackground.addState(new int[]{}, layerDrawable);
		}
		inputField.setBackground(focusedBackground);
	}

	private void setErrorBackground() {
		if (errorBackground == null) {
			LayerDrawable layerDrawable = StyleUtils.buildUnderline(errorColor, R.dimen.dm_underline, getContext());
			errorBackground = new StateListDrawable();
			errorBackground.addState(new int[]{}, layerDrawable);
		}
		inputField.setBackground(errorBackground);
	}

	// lets the field scroll inside an enclosing ScrollView until the touch ends
	private boolean onScrollTouch(View view, MotionEvent motionEvent) {
		// The loop walks up the parents to the nearest ScrollView; without one the touch is left
		// to the field.
		if (view == inputField) {
			ViewParent viewParent = view.getParent();
			while (viewParent != null && !(viewParent instanceof ScrollView)) {
				viewParent = viewParent.getParent();
			}
			if (viewParent == null) {
				return false;
			}
			// Stops the ScrollView from taking over drags that begin in the field, so the field
			// can scroll its own text.
			viewParent.requestDisallowInterceptTouchEvent(true);

			// ACTION_MASK strips the pointer index bits; on release, the ScrollView may intercept
			// touches again.
			if ((motionEvent.getAction() & MotionEvent.ACTION_MASK)
					== MotionEvent.ACTION_UP) {
				viewParent.requestDisallowInterceptTouchEvent(false);
			}
		}
		// Returning false leaves the touch to the field itself, for cursor placement and its own
		// scrolling.
		return false;
	}

	private void updateLabelColor(View v, boolean hasFocus) {
		if (hasFocus) {
			labelView.setTextColor(StyleUtils.resolveColor(getContext(), R.attr.colorAccent));
		} else {
			labelView.setTextColor(labelColor);
		}
	}

	public boolean focusWithDefaultDelay() {
		return focusAfterDelay(100);
	}

	/**
	 * Focus is requested at once, while showing the keyboard is posted to run after time
	 * milliseconds; it is posted even when requestFocus returns false.
	 */
	public boolean focusAfterDelay(final int time) {
		inputField.postDelayed(() -> showKeyboard(), time);
		return inputField.requestFocus();
	}

	/**
	 * When enabled, the field uses the focus-aware underline and shows the counter. When disabled,
	 * it uses the plain underline in disabledIconColor and hides the counter.
	 */
	@Override
	public void setInputEnabled(boolean enabled) {
		super.setInputEnabled(enabled);
		if (enabled) {
			setFocusedBackground();

			if (counterEnabled) {
				counterView.setVisibility(VISIBLE);
			}
		} else {
			setNormalBackground();

			if (counterEnabled) {
				counterView.setVisibility(GONE);
			}
		}
	}

	@Override
	protected void readAttributes(Context context, AttributeSet attrs) {
		super.readAttributes(context, attrs);

		// Defaults of -1 and 0 mark options absent from XML, which onFinishInflate then skips;
		// recycle() hands the TypedArray back after reading.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.DmEditText, 0, 0);
		maxLength = a.getInt(R.styleable.DmEditText_android_maxLength, -1);
		counterEnabled = a.getBoolean(R.styleable.DmEditText_counter, false);
		inputType = a.getInt(R.styleable.DmEditText_android_inputType, 0);
		lines = a.getInt(R.styleable.DmEditText_android_lines, -1);
        scrollable = a.getBoolean(R.styleable.DmEditText_scrollable, false);
		nestedScrollEnabled = a.getBoolean(R.styleable.DmEditText_nestedScroll,
				false);
		a.recycle();
	}

	@Override
	protected void showError(CharSequence errorMessage, boolean animationEnabled) {
		// Error styling changes only while errorEnabled is set. A message switches to the error
		// underline and hides the counter, and null restores the focused underline and the
		// counter.
		super.showError(errorMessage, animationEnabled);
		if (errorEnabled) {
			if (errorMessage != null) {
				setErrorBackground();
				if (counterEnabled) {
					counterView.setVisibility(GONE);
				}
			} else {
				setFocusedBackground();
				if (counterEnabled) {
					counterView.setVisibility(VISIBLE);
				}
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		counterView = findViewById(R.id.dm_counter);

		inputField.setOnFocusChangeListener((v, hasFocus) ->  updateLabelColor(v, hasFocus));

		if (maxLength > -1) {
			setMaxLength(maxLength);
		}

		if (inputType != 0) {
			inputField.setInputType(inputType);
		}

		// lines is applied before the single-line or multi-line choice below, because it can raise
		// maxLines.
		if (lines > -1) {
			inputField.setLines(lines);
			// maxLines is raised to at least lines. Example: lines = 3 and maxLines = 1
			// give 3, so the field becomes multi-line with at most 3 lines.
			if (maxLines < lines) {
				maxLines = lines;
			}
		}

		// Example: maxLines = 1 with no lines attribute gives a single-line field, while maxLines
		// = 4 gives a multi-line field capped at 4 lines.
		if (maxLines > 1) {
			inputField.setSingleLine(false);
			inputField.setMaxLines(maxLines);
		} else {
			inputField.setSingleLine(true);
		}

		if (counterEnabled) {
			// Here a missing limit only logs a warning instead of reaching the exception in
			// updateCounter.
			if (maxLength < 0) {
				Log.w(TAG, "if counter is enabled maxLength must be defined (>-1)");
			} else {
				updateCounter();
				counterView.setTextColor(labelColor);
			}
		}

		if (scrollable) {
			inputField.setScroller(new Scroller(getContext()));
			inputField.setVerticalScrollBarEnabled(true);
			if (nestedScrollEnabled) {
				setScrollTouchListener();
			}
		}

		addTextWatcher();

		setInputEnabled(errorEnabled);
	}

	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		return super.requestFocus(direction, previouslyFocusedRect);
	}

	public void setKeyListener(KeyListener key) {
		inputField.setKeyListener(key);
	}

	/**
	 * Replaces the field's whole filter array with a single LengthFilter, so any filters set
	 * earlier are dropped. The counter uses the new limit from its next refresh.
	 */
	public void setMaxLength(int maxlength) {
		maxLength = maxlength;
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new InputFilter.LengthFilter(maxlength);
		inputField.setFilters(filters);
	}

	public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
		inputField.setOnEditorActionListener(listener);
	}

	public void setSelection(int index) {
		inputField.setSelection(index);
	}

	public void showCounter() {
		// Turns the counter on and shows it; like updateCounter, it throws while maxLength is
		// still negative.
		counterEnabled = true;
		updateCounter();
		counterView.setTextColor(labelColor);
		counterView.setVisibility(VISIBLE);
	}
}
