// Stand-in for MPAndroidChart's MarkerView: a layout inflated into a RelativeLayout that the chart
// measures and draws at the highlighted point (it is never attached to a window).
package com.github.mikephil.charting.components;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout implements IMarker {
    private WeakReference<Chart> chartRef;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        if (layoutResource != 0) {
            // A missing layout is printed and skipped, leaving an empty marker, where the real
            // MarkerView lets the inflate exception through.
            try {
                LayoutInflater.from(context).inflate(layoutResource, this);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutSelf();
    }

    public void setChartView(Chart chart) {
        chartRef = new WeakReference<>(chart);
    }

    public Chart getChartView() {
        return chartRef == null ? null : chartRef.get();
    }

    @Override
    public MPPointF getOffset() {
        // Always zero, since this stub has no setOffset; the real class returns an offset that
        // setOffset can change.
        return new MPPointF(0f, 0f);
    }

    /** The offset, pulled back so the marker stays inside the chart. */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF o = getOffset();
        MPPointF r = new MPPointF(o.x, o.y);
        Chart chart = getChartView();
        if (posX + r.x < 0) r.x = -posX;
        else if (chart != null && posX + getWidth() + r.x > chart.getWidth()) r.x = chart.getWidth() - posX - getWidth();
        if (posY + r.y < 0) r.y = -posY;
        else if (chart != null && posY + getHeight() + r.y > chart.getHeight()) r.y = chart.getHeight() - posY - getHeight();
        return r;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        layoutSelf();
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int save = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(save);
    }

    private void layoutSelf() {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
