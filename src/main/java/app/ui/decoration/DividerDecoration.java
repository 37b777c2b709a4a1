/*
 * Reserves space below list items and paints a drawable divider there for RecyclerViews that use a
 * LinearLayoutManager. getItemOffsets adds the drawable's intrinsic height as bottom spacing for
 * items the optional filter accepts. onDraw then picks a drawing pass by orientation and paints
 * before the children. Other layout managers still get the offsets but no drawing.
 */
package app.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 *
 * Draw line between items in list
 */
public class DividerDecoration extends RecyclerView.ItemDecoration  {

    /**
     * Loaded once in the constructor; its intrinsic height sets both the reserved gap and the
     * painted thickness.
     */
    private final Drawable divider;

    /**
     * Null means every item gets the bottom offset; the filter is consulted only in
     * getItemOffsets, not while drawing.
     */
    private final DividerFilter filter;

    public DividerDecoration(Context context, int resId, DividerFilter filter) {
        this.divider = ContextCompat.getDrawable(context, resId);
        this.filter = filter;
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Stops one short of the last child, so no divider follows the final visible item in this
        // pass. Each strip starts after the child's right margin and is as wide as the drawable's
        // intrinsic height.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Every visible child, including the last, gets a strip below it that spans the parent's
        // width minus its left and right padding.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Example: a child with bottom 200, bottomMargin 8 and an intrinsic height of 2 gets a
            // strip from y 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (filter == null || filter.shouldDecorate(view, parent)) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Vertical lists stack rows, so they get horizontal lines from drawHorizontal; horizontal
        // lists get vertical lines between columns.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                drawHorizontal(c, parent);
            } else {
                drawVertical(c, parent);
            }
        }
    }

    public interface DividerFilter {

        boolean shouldDecorate(View child, RecyclerView recyclerView);
    }
}
