// Stand-in for MPAndroidChart's PieDataSet: the slices and how their gaps and labels are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private float sliceSpace = 0f;
    private float selectionShift = Utils.convertDpToPixel(18f);
    private float valueLinePart1OffsetPercentage = 75f;
    private float valueLinePart1Length = 0.3f, valueLinePart2Length = 0.4f;
    private int valueLineColor = Color.BLACK;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE, xValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSliceSpace(float dp) { sliceSpace = Utils.convertDpToPixel(Math.max(0f, Math.min(20f, dp))); }
    public void setSelectionShift(float dp) { selectionShift = Utils.convertDpToPixel(dp); }
    public void setValueLinePart1OffsetPercentage(float p) { valueLinePart1OffsetPercentage = p; }
    public void setValueLinePart1Length(float l) { valueLinePart1Length = l; }
    public void setValueLinePart2Length(float l) { valueLinePart2Length = l; }
    public void setValueLineColor(int color) { valueLineColor = color; }
    public void setYValuePosition(ValuePosition p) { yValuePosition = p; }
    public void setXValuePosition(ValuePosition p) { xValuePosition = p; }

    // ---- read by the stand-in PieChart ----
    public float getSliceSpace() { return sliceSpace; }
    public float getSelectionShift() { return selectionShift; }
    public float getValueLinePart1OffsetPercentage() { return valueLinePart1OffsetPercentage; }
    public float getValueLinePart1Length() { return valueLinePart1Length; }
    public float getValueLinePart2Length() { return valueLinePart2Length; }
    public int getValueLineColor() { return valueLineColor; }
    public ValuePosition getYValuePosition() { return yValuePosition; }
    public ValuePosition getXValuePosition() { return xValuePosition; }

    public float getYValueSum() {
        float s = 0f;
        for (PieEntry e : getValues()) s += Math.abs(e.getValue());
        return s;
    }
}
