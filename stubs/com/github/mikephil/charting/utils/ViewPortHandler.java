// Stand-in for MPAndroidChart's ViewPortHandler: holds the chart size, the content rectangle
// (chart minus offsets) and the current zoom/pan of the content.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    final RectF content = new RectF();
    float chartWidth, chartHeight;
    /** zoom factors (>= 1) and pan, the pan measured in content widths/heights (<= 0). */
    float scaleX = 1f, scaleY = 1f, transX = 0f, transY = 0f;

    public float contentLeft() { return content.left; }
    public float contentRight() { return content.right; }
    public float contentTop() { return content.top; }
    public float contentBottom() { return content.bottom; }

    // ---- used by the stand-in charts ----
    public RectF getContentRect() { return content; }
    public float contentWidth() { return content.width(); }
    public float contentHeight() { return content.height(); }
    public float getChartWidth() { return chartWidth; }
    public float getChartHeight() { return chartHeight; }
    public float getScaleX() { return scaleX; }

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        content.set(left, top, Math.max(left, chartWidth - right), Math.max(top, chartHeight - bottom));
    }

    /** Multiplies the zoom by the factors around the pivot (pixels); a zoom never goes below 1. */
    public void zoom(float fx, float fy, float pivotX, float pivotY) {
        float w = content.width() > 0 ? content.width() : 1f, h = content.height() > 0 ? content.height() : 1f;
        float px = content.width() > 0 ? (pivotX - content.left) / w : 0f;
        float py = content.height() > 0 ? (content.bottom - pivotY) / h : 0f;
        float nsx = Math.max(1f, scaleX * fx), nsy = Math.max(1f, scaleY * fy);
        transX = px - (px - transX) * (nsx / scaleX);
        transY = py - (py - transY) * (nsy / scaleY);
        scaleX = nsx;
        scaleY = nsy;
        clamp();
    }

    /** Pans by a pixel delta. */
    public void translate(float dx, float dy) {
        if (content.width() > 0) transX += dx / content.width();
        if (content.height() > 0) transY -= dy / content.height();
        clamp();
    }

    private void clamp() {
        transX = Math.min(0f, Math.max(1f - scaleX, transX));
        transY = Math.min(0f, Math.max(1f - scaleY, transY));
    }
}
