// Stand-in for MPAndroidChart's AxisBase: settings shared by the X and Y axes (range, label
// count, grid and axis line, formatter, limit lines) and the label positions computed from them.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private int gridColor = Color.GRAY;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = Utils.convertDpToPixel(1f);
    private boolean drawGridLines = true, drawAxisLine = true, drawLabels = true, centerAxisLabels;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean customMin, customMax;
    private float customMinValue, customMaxValue;
    private final List<LimitLine> limitLines = new ArrayList<>();
    /** The range in use, worked out by calculate(). */
    protected float axisMin = 0f, axisMax = 0f;
    private float interval = 1f;

    public void setAxisMinimum(float min) { customMin = true; customMinValue = min; axisMin = min; }
    public void setAxisMaximum(float max) { customMax = true; customMaxValue = max; axisMax = max; }
    public void setGranularity(float granularity) { this.granularity = granularity; granularityEnabled = true; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void setGridColor(int color) { gridColor = color; }
    public void setAxisLineWidth(float widthDp) { axisLineWidth = Utils.convertDpToPixel(widthDp); }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public void setAxisLineColor(int color) { axisLineColor = color; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public void setCenterAxisLabels(boolean enabled) { centerAxisLabels = enabled; }
    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }
    public void addLimitLine(LimitLine l) { limitLines.add(l); }

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    // ---- read by the stand-in charts and renderers ----
    public int getGridColor() { return gridColor; }
    public int getAxisLineColor() { return axisLineColor; }
    public float getAxisLineWidth() { return axisLineWidth; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public List<LimitLine> getLimitLines() { return limitLines; }
    public float getAxisMin() { return axisMin; }
    public float getAxisMax() { return axisMax; }

    /** Works out the range in use from the data range; set bounds win. */
    public void calculate(float dataMin, float dataMax) {
        axisMin = customMin ? customMinValue : dataMin;
        axisMax = customMax ? customMaxValue : dataMax;
        // On a zero range only the bound that was not set moves, by 1, and nothing moves when both
        // are set; the real AxisBase instead widens both ends by 1.
        if (axisMax - axisMin == 0f) {
            if (!customMax) axisMax = axisMin + 1f;
            else if (!customMin) axisMin = axisMax - 1f;
        }
    }

    protected boolean hasCustomMin() { return customMin; }
    protected boolean hasCustomMax() { return customMax; }

    /** The values where labels (and grid lines) go over the whole axis range. */
    public float[] computeEntries() {
        return computeEntries(axisMin, axisMax);
    }

    /** The values where labels (and grid lines) go between min and max (e.g. the visible part). */
    public float[] computeEntries(float min, float max) {
        // The real library works these values out in its axis renderer and stores them on the
        // axis; here the axis computes and returns them.
        float range = max - min;
        List<Float> out = new ArrayList<>();
        if (forceLabels) {
            interval = labelCount > 1 ? range / (labelCount - 1) : range;
            for (int i = 0; i < labelCount; i++) out.add(min + i * interval);
        } else if (range > 0) {
            // about labelCount steps, each rounded to one significant digit
            double raw = range / labelCount;
            double mag = Math.pow(10, Math.floor(Math.log10(raw)));
            double lead = Math.round(raw / mag);
            double step = lead > 5 ? 10 * mag : Math.max(1, lead) * mag;
            if (granularityEnabled && step < granularity) step = granularity;
            interval = (float) step;
            double first = Math.ceil(min / step) * step;
            if (centerAxisLabels) first -= step;
            for (double v = first; v <= max + step * 1e-6 && out.size() < 100; v += step) out.add((float) v);
        } else {
            out.add(min);
        }
        float[] entries = new float[out.size()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = centerAxisLabels ? out.get(i) + interval / 2f : out.get(i);
        }
        return entries;
    }

    /**
     * Takes a value, where the real getFormattedLabel takes an index into the axis entries, and
     * with no formatter set it rounds to the decimals the last interval needs.
     */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getAxisLabel(value, this);
        int digits = interval >= 1f || interval <= 0f ? 0 : (int) Math.ceil(-Math.log10(interval));
        return new BigDecimal(value).setScale(Math.min(digits, 6), java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
