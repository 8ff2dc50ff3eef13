/*
 * Reserves a strip below every RecyclerView item in getItemOffsets and paints it in onDraw, so
 * both steps must use the same dividerHeight: the offset makes the room and the drawing fills it.
 */
package com.prilalio.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分隔：每一项下方留出 1dp 的间隙，并在间隙里画一条浅灰线。
 */
public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {

    /**
     * The strip height in pixels is the screen density rounded and kept at least 1. For example, a
     * density of 2.75 gives 3 px, and 0.4 rounds to 0 and is raised to 1.
     */
    private final int dividerHeight;
    private final Paint paint = new Paint();

    public SimplePaddingDecoration(Context context) {
        dividerHeight = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom is set; left, top and right keep what the superclass put there.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only the children attached right now are visited, and onDraw paints before the item
        // views, so the strips sit beneath them.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
