/*
 * Draws a divider strip under every row of a vertical RecyclerView. getItemOffsets reserves
 * mHeight pixels below each item, and onDraw paints the drawable into that same gap, spanning the
 * list's width inside its padding, so the space left and the line drawn are always equal in
 * height.
 */
package com.dorletro.focustoresaojie.widget.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表的分割线，画在每个条目下方
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    /**
     * Line height: the drawable's own height, at least 1 px.
     */
    private final int mHeight;

    public DividerItemDecoration(Drawable divider) {
        mDivider = divider;
        // The height is read once here; a drawable with no intrinsic height (a plain color gives
        // -1) would reserve no gap, so it is raised to 1 px.
        mHeight = Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Adding the bottom margin puts the strip below the margin, where the decoration's
            // offset starts; the cast needs RecyclerView.LayoutParams.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            mDivider.setBounds(left, top, right, top + mHeight);
            mDivider.draw(c);
        }
    }
}
