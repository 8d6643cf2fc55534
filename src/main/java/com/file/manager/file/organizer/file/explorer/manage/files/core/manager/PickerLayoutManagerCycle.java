/*
 * Horizontal LinearLayoutManager that reapplies a per-child scale after each layout pass and each
 * horizontal scroll, and drives smooth scrolls with a PipSmoothScroller. maxDistance is computed
 * as zero, so the scale formula always takes its else branch and every child ends up at scale 1.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import scroll.PipSmoothScroller;

public class PickerLayoutManagerCycle extends LinearLayoutManager {


    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The super call starts the stock smooth scroller first; startSmoothScroll then stops it
        // and runs the PipSmoothScroller toward the same position.
        super.smoothScrollToPosition(recyclerView, state, position);
        PipSmoothScroller smoothScroller = new PipSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }


    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        applyScaleEffect();
    }

    // Scales each child by its distance from the horizontal center
    public final void applyScaleEffect() {
        float parentCenter = getWidth() / 2f;
        float maxDistance = 0f * parentCenter;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                // The child center includes the decoration on both sides: with left 100, right 300
                // and 10 pixels of decoration on each side, the center is (10 + 300 + 90) / 2 =
                // 200.
                int decoratedLeft = child.getLeft() - getLeftDecorationWidth(child);
                int right = child.getRight();
                float childCenter = (getRightDecorationWidth(child) + right + decoratedLeft) / 2f;
                float distanceToCenter = Math.min(maxDistance, Math.abs(parentCenter - childCenter));
                float scale = maxDistance > 0f ? distanceToCenter * -0f / maxDistance + 1f : 1f;
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
        }
    }


    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The constructor sets HORIZONTAL; if the orientation is later changed, a horizontal
        // scroll consumes no distance and the scale is not reapplied.
        if (getOrientation() == HORIZONTAL) {
            int result = super.scrollHorizontallyBy(dx, recycler, state);
            applyScaleEffect();
            return result;
        }
        return 0;
    }


    @Override
    public final void onScrollStateChanged(int state) {

    }

    protected PickerLayoutManagerCycle(Context context) {
        super(context, HORIZONTAL, false);
    }
}
