// Stand-in for MPAndroidChart's Transformer: maps data values to pixels inside the content
// rectangle of a ViewPortHandler, honouring its zoom and pan.
package com.github.mikephil.charting.utils;

public class Transformer {
    private final ViewPortHandler vp;
    private float xMin = 0f, xRange = 1f, yMin = 0f, yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.vp = viewPortHandler;
    }

    public void setValueRange(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xRange = xMax - xMin == 0 ? 1f : xMax - xMin;
        this.yMin = yMin;
        this.yRange = yMax - yMin == 0 ? 1f : yMax - yMin;
    }

    public float pixelX(float x) {
        return vp.content.left + ((x - xMin) / xRange * vp.scaleX + vp.transX) * vp.content.width();
    }

    public float pixelY(float y) {
        return vp.content.bottom - ((y - yMin) / yRange * vp.scaleY + vp.transY) * vp.content.height();
    }

    public float valueX(float px) {
        float w = vp.content.width() == 0 ? 1f : vp.content.width();
        return xMin + ((px - vp.content.left) / w - vp.transX) / vp.scaleX * xRange;
    }

    public float valueY(float py) {
        float h = vp.content.height() == 0 ? 1f : vp.content.height();
        return yMin + ((vp.content.bottom - py) / h - vp.transY) / vp.scaleY * yRange;
    }
}
