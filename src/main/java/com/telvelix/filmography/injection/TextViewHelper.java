package com.telvelix.filmography.injection;

import android.widget.TextView;

import com.telvelix.filmography.FilmographyApplication;

public final class TextViewHelper {

	/**
	 * Dynamically sets max lines so the text fits the height of the view.
	 */
	public static void limitLinesToHeight(TextView textView) {
		if (!FilmographyApplication.isInitialized()) {
			// Recomputed on every layout pass with integer division: a 300px view with 40px lines
			// gets 7 lines. Set only when it changes, as setMaxLines asks for another layout pass.
			textView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
				int maxLines = textView.getHeight() / textView.getLineHeight();
				if (textView.getMaxLines() != maxLines) textView.setMaxLines(maxLines);
			});
		}
	}

}
