/*
 * Builds DmEditText from one-attribute Robolectric sets and checks that declared attributes reach
 * its inner input field. The cases cover a click handler name, a counter, nested scrolling, and
 * next or previous focus targets that are not in the view's window.
 */
package com.telvelix.dmviews.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import com.telvelix.filmography.FilmographyTest;
import com.telvelix.filmography.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.AttributeSetBuilder;

/** DmEditText as a host's layout declares it: its attributes read, then onFinishInflate. */
public class DmEditTextTest extends FilmographyTest {

    private DmEditText declare(AttributeSetBuilder attributes) {
        DmEditText editText = new DmEditText(app, attributes.build());
        // The view is constructed directly and never inflated, so this call is made by hand.
        editText.onFinishInflate();
        return editText;
    }

    private static AttributeSetBuilder attribute(int id, String value) {
        return Robolectric.buildAttributeSet().addAttribute(id, value);
    }

    @Test
    public void declaredOnClickCounterWithoutMaxLengthAndNestedScrollOutsideAScrollViewTakeInput() {
        // Declaring only the handler name is enough for the inner field to get a click listener.
        assertTrue(declare(attribute(android.R.attr.onClick, "onNicknameClick")).inputField.hasOnClickListeners());

        DmEditText counted = declare(attribute(R.attr.counter, "true"));
        counted.inputField.setText("Nora");
        // With a counter and no max length, getText returns what was typed into the inner field.
        assertEquals("Nora", counted.getText());

        DmEditText nested = declare(attribute(R.attr.scrollable, "true").addAttribute(R.attr.nestedScroll, "true"));
        // Outside any scroll view, a touch-down on a nested-scrolling field is still consumed.
        assertTrue(nested.inputField.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
    }

    @Test
    public void nextAndPreviousToAViewOutsideTheWindowDoNothing() {
        // The target id is not in this view's window, and the action must return without throwing.
        declare(attribute(R.attr.nextFocusFirst, "@id/dm_switch")).inputField.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        declare(attribute(R.attr.nextFocusSecond, "@id/dm_switch")).inputField.onEditorAction(EditorInfo.IME_ACTION_PREVIOUS);
    }
}
