// Stand-in for MPAndroidChart's BarChart: a View that keeps its BarData and axes and draws each
// entry as a bar (grouped when BarData.groupBars placed them); a tap highlights a bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each bar from the zero line to its value, as scaled by the animator phases, with optional
 * shadows, value text and a translucent highlight. Unlike MPAndroidChart, setData only stores the
 * data and redraws; it does not recalculate ranges or offsets, which the base class works out on
 * every draw. Value text always sits above the higher edge of the bar, so for a negative bar it
 * lands above the zero line; MPAndroidChart places it below a negative bar.
 */
public class BarChart extends BarLineChartBase {
    private BarData data;
    private boolean drawBarShadow;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final ValueFormatter DEFAULT = new ValueFormatter() { };

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }

    @Override
    boolean hasData() {
        if (data == null) return false;
        for (BarDataSet s : data.getDataSets()) if (s.getEntryCount() > 0) return true;
        return false;
    }

    @Override
    float[] dataRange(YAxis.AxisDependency side) {
        float[] r = null;
        float half = data.getBarWidth() / 2f;
        for (BarDataSet s : data.getDataSets()) {
            if (s.getAxisDependency() != side || s.getEntryCount() == 0) continue;
            if (r == null) r = new float[]{Float.MAX_VALUE, -Float.MAX_VALUE, 0f, 0f};
            r[0] = Math.min(r[0], s.getXMin() - half);
            r[1] = Math.max(r[1], s.getXMax() + half);
            r[2] = Math.min(r[2], s.getYMin());
            r[3] = Math.max(r[3], s.getYMax());
        }
        return r;
    }

    @Override
    void drawData(Canvas c) {
        float half = data.getBarWidth() / 2f;
        float phaseY = getAnimator().getPhaseY();
        for (BarDataSet s : data.getDataSets()) {
            Transformer t = getTransformer(s.getAxisDependency());
            int count = (int) Math.ceil(s.getEntryCount() * getAnimator().getPhaseX());
            float base = t.pixelY(0f);
            for (int i = 0; i < count; i++) {
                BarEntry e = s.getEntryForIndex(i);
                float l = t.pixelX(e.getX() - half), r = t.pixelX(e.getX() + half), top = t.pixelY(e.getY() * phaseY);
                if (drawBarShadow) {
                    barPaint.setColor(Color.rgb(215, 215, 215));
                    c.drawRect(l, viewPortHandler.contentTop(), r, viewPortHandler.contentBottom(), barPaint);
                }
                barPaint.setColor(s.getColor(i));
                c.drawRect(l, Math.min(top, base), r, Math.max(top, base), barPaint);
                if (s.isDrawValuesEnabled()) {
                    ValueFormatter f = s.getValueFormatter() != null ? s.getValueFormatter() : DEFAULT;
                    valuePaint.setColor(s.getValueTextColor());
                    valuePaint.setTextSize(s.getValueTextSize());
                    valuePaint.setTextAlign(Paint.Align.CENTER);
                    c.drawText(f.getFormattedValue(e.getY()), (l + r) / 2f, Math.min(top, base) - Utils.convertDpToPixel(4f), valuePaint);
                }
            }
        }
    }

    @Override
    void drawHighlights(Canvas c) {
        if (highlighted == null) return;
        float half = data.getBarWidth() / 2f;
        barPaint.setColor(Color.argb(120, 0, 0, 0));
        for (Highlight h : highlighted) {
            if (h == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= data.getDataSets().size()) continue;
            Transformer t = getTransformer(data.getDataSets().get(h.getDataSetIndex()).getAxisDependency());
            float top = t.pixelY(h.getY()), base = t.pixelY(0f);
            c.drawRect(t.pixelX(h.getX() - half), Math.min(top, base), t.pixelX(h.getX() + half), Math.max(top, base), barPaint);
        }
    }

    @Override
    Highlight nearest(float px, float py) {
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSets().size(); i++) {
            BarDataSet s = data.getDataSets().get(i);
            Transformer t = getTransformer(s.getAxisDependency());
            for (BarEntry e : s.getValues()) {
                float d = Math.abs(t.pixelX(e.getX()) - px);
                if (d < bestDist) {
                    bestDist = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    Entry entryFor(Highlight h) {
        if (data == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= data.getDataSets().size()) return null;
        for (BarEntry e : data.getDataSets().get(h.getDataSetIndex()).getValues()) {
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    @Override
    MPPointF markerPosition(Highlight h) {
        Transformer t = getTransformer(data.getDataSets().get(h.getDataSetIndex()).getAxisDependency());
        return new MPPointF(t.pixelX(h.getX()), t.pixelY(h.getY()));
    }

    @Override
    List<String> legendLabels() {
        List<String> out = new ArrayList<>();
        for (BarDataSet s : data.getDataSets()) out.add(s.getLabel());
        return out;
    }

    @Override
    List<Integer> legendColors() {
        List<Integer> out = new ArrayList<>();
        for (BarDataSet s : data.getDataSets()) out.add(s.getColor());
        return out;
    }
}
