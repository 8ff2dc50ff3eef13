/*
 * A GridView that measures to the full height of its rows instead of scrolling, for placement
 * inside a scrolling parent.
 */
package com.prilalio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 只能嵌在scrollview中
 */
public class GridNoScroolView extends GridView {
    public GridNoScroolView(Context context) {
        super(context);
    }

    public GridNoScroolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridNoScroolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // measure with an effectively unbounded height so every item is laid out
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored; shifting by 2 keeps the size within MeasureSpec's
        // size bits, and AT_MOST lets the grid shrink to its rows.
        int b = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, b);
    }
}
