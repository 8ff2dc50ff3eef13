/*
 * A ListView measured to the full height of its items, so a scrolling parent rather than the list
 * does the scrolling.
 */
package com.prilalio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListNoScroolView extends ListView{

    public ListNoScroolView(Context context) {
        super(context);
    }

    public ListNoScroolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListNoScroolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // measure with an effectively unbounded height so every item is laid out
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shifted maximum fits MeasureSpec's size bits, and AT_MOST makes ListView sum its
        // item heights instead of filling the given height.
        int b= MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, b);
    }
}
