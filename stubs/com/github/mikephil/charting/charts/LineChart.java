// Stand-in for MPAndroidChart's LineChart: a View that keeps its LineData and axes and draws the
// lines through a (replaceable) LineChartRenderer; a tap highlights the nearest point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies line data to the shared axis chart and delegates drawing of lines and highlights to a
 * replaceable LineChartRenderer. A tap picks the nearest point, with horizontal distance weighted
 * so heavily that it nearly always decides. Unlike MPAndroidChart, where setData ends by notifying
 * that the data changed, setData here only stores the data, clears the highlight and redraws, and
 * the ranges are worked out on the next draw.
 */
public class LineChart extends BarLineChartBase implements LineDataProvider {
    private LineData data;
    private LineChartRenderer renderer;

    public LineChart(Context context) { super(context); init(); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); init(); }
    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); init(); }

    private void init() {
        renderer = new LineChartRenderer(this, getAnimator(), getViewPortHandler());
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    @Override
    public LineData getLineData() { return data; }

    public void setRenderer(LineChartRenderer renderer) { this.renderer = renderer; }

    @Override
    boolean hasData() { return data != null && data.getEntryCount() > 0; }

    @Override
    float[] dataRange(YAxis.AxisDependency side) {
        float[] r = null;
        for (LineDataSet s : data.getLineDataSets()) {
            if (s.getAxisDependency() != side || s.getEntryCount() == 0) continue;
            if (r == null) r = new float[]{Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
            r[0] = Math.min(r[0], s.getXMin());
            r[1] = Math.max(r[1], s.getXMax());
            r[2] = Math.min(r[2], s.getYMin());
            r[3] = Math.max(r[3], s.getYMax());
        }
        return r;
    }

    @Override
    void drawData(Canvas c) { renderer.drawData(c); }

    @Override
    void drawHighlights(Canvas c) { renderer.drawHighlighted(c, highlighted); }

    @Override
    Highlight nearest(float px, float py) {
        Highlight best = null;
        double bestDist = Double.MAX_VALUE;
        List<LineDataSet> sets = data.getLineDataSets();
        for (int i = 0; i < sets.size(); i++) {
            Transformer t = getTransformer(sets.get(i).getAxisDependency());
            for (Entry e : sets.get(i).getValues()) {
                double d = Math.abs(t.pixelX(e.getX()) - px) * 1000 + Math.abs(t.pixelY(e.getY()) - py);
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
        List<LineDataSet> sets = data == null ? new ArrayList<LineDataSet>() : data.getLineDataSets();
        if (h.getDataSetIndex() < 0 || h.getDataSetIndex() >= sets.size()) return null;
        for (Entry e : sets.get(h.getDataSetIndex()).getValues()) {
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
        }
        return null;
    }

    @Override
    MPPointF markerPosition(Highlight h) {
        Transformer t = getTransformer(data.getLineDataSets().get(h.getDataSetIndex()).getAxisDependency());
        return new MPPointF(t.pixelX(h.getX()), t.pixelY(h.getY()));
    }

    @Override
    List<String> legendLabels() {
        List<String> out = new ArrayList<>();
        for (LineDataSet s : data.getLineDataSets()) out.add(s.getLabel());
        return out;
    }

    @Override
    List<Integer> legendColors() {
        List<Integer> out = new ArrayList<>();
        for (LineDataSet s : data.getLineDataSets()) out.add(s.getColor());
        return out;
    }
}
