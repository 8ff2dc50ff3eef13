// Stand-in for MPAndroidChart's MPPointF: a plain mutable 2D point used for offsets and anchors.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
