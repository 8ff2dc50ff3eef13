// Stand-in for MPAndroidChart's LineDataSet: the entries of one line and how it is drawn
// (colour, width, circles, fill, dashes, bezier mode, highlight lines).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    /**
     * This stub offers only two modes, while the library's Mode also has STEPPED and CUBIC_BEZIER.
     */
    public enum Mode { LINEAR, HORIZONTAL_BEZIER }

    private int circleColor = Color.rgb(140, 234, 255);
    private float lineWidth = Utils.convertDpToPixel(1f);
    private boolean drawCircles = true, drawFilled;
    private int fillColor = Color.rgb(140, 234, 255);
    private DashPathEffect dashPathEffect, dashPathEffectHighlight;
    private Mode mode = Mode.LINEAR;
    private int highLightColor = Color.rgb(255, 187, 115);
    private final float highlightLineWidth = Utils.convertDpToPixel(0.5f);
    private boolean drawHorizontalHighlight = true;
    /**
     * Vertical highlight lines are always on in this stub, with no setter; the library lets
     * setDrawVerticalHighlightIndicator turn them off.
     */
    private final boolean drawVerticalHighlight = true;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setCircleColor(int color) { circleColor = color; }
    public void setLineWidth(float dp) { lineWidth = Utils.convertDpToPixel(Math.max(0.2f, Math.min(10f, dp))); }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public void setDrawFilled(boolean enabled) { drawFilled = enabled; }
    public void setFillColor(int color) { fillColor = color; }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    public void setMode(Mode mode) { this.mode = mode; }
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        dashPathEffectHighlight = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    public void setHighLightColor(int color) { highLightColor = color; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { drawHorizontalHighlight = enabled; }

    @Override public int getHighLightColor() { return highLightColor; }
    @Override public float getHighlightLineWidth() { return highlightLineWidth; }
    @Override public DashPathEffect getDashPathEffectHighlight() { return dashPathEffectHighlight; }
    @Override public boolean isVerticalHighlightIndicatorEnabled() { return drawVerticalHighlight; }
    @Override public boolean isHorizontalHighlightIndicatorEnabled() { return drawHorizontalHighlight; }

    // ---- read by the stand-in renderer ----
    public int getCircleColor() { return circleColor; }
    /** In pixels. */
    public float getLineWidth() { return lineWidth; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public int getFillColor() { return fillColor; }
    public DashPathEffect getDashPathEffect() { return dashPathEffect; }
    public Mode getMode() { return mode; }
}
