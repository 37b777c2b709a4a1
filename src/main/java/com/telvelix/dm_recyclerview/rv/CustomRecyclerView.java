/*
 * Supplies grid layout-animation parameters for each child when a GridLayoutManager is attached,
 * so a GridLayoutAnimationController can animate by row and column. Cells are counted back from
 * the last child, which lands in the bottom-right cell; with no adapter or another layout manager,
 * the RecyclerView default runs.
 */
package com.telvelix.dm_recyclerview.rv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that provides grid animation parameters to layout animations when a
 * GridLayoutManager is used.
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
    * Override to add extra functionality to LayoutAnimationController animations
    */
    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params,
            int index, int count) {
        if (getAdapter() != null && getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParams =
                    (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            // An existing parameters object on the child's layout params is reused, and one is
            // created only when absent.
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }

            int columns = ((GridLayoutManager) getLayoutManager()).getSpanCount();

            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = columns;
            // Ceiling division: 7 children in 3 columns give (7 + 2) / 3 = 3 rows.
            animationParams.rowsCount = (count + columns - 1) / columns;

            //show animation reverse
            int invertedIndex = count - 1 - index;

            // For 7 children in 3 columns, index 6 inverts to 0 and sits at row 2, column 2, while
            // index 0 inverts to 6 and sits alone at row 0, column 2.
            animationParams.column = columns - 1 - (invertedIndex % columns);
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
