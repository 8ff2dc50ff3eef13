// Stand-in for MPAndroidChart's LimitLine: a labelled horizontal line at a fixed axis value.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public class LimitLine extends ComponentBase {
    private final float limit;
    private final String label;
    /**
     * The default here is 2 dp converted to pixels, while MPAndroidChart starts at a raw 2 and
     * converts only widths passed to setLineWidth.
     */
    private float lineWidth = Utils.convertDpToPixel(2f);
    private int lineColor = Color.rgb(237, 91, 91);

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLineWidth(float widthDp) {
        lineWidth = Utils.convertDpToPixel(Math.max(0.2f, Math.min(12f, widthDp)));
    }

    public void setLineColor(int color) { lineColor = color; }
    public float getLimit() { return limit; }
    public String getLabel() { return label; }
    /** In pixels. */
    public float getLineWidth() { return lineWidth; }
    public int getLineColor() { return lineColor; }
}
