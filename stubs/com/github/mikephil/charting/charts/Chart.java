// Stand-in for MPAndroidChart's Chart: the base chart View. Keeps description, legend, offsets,
// touch flags, animator, marker and highlights; draws the no-data text when it has no data.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Holds the state shared by every chart type and runs each draw: it sizes the viewport, shows the
 * no-data text when the subclass reports no data, and otherwise hands over to the subclass's
 * drawChart. It also keeps the highlight list and the helpers that draw markers, the legend and
 * the description. Unlike MPAndroidChart, notifyDataSetChanged does nothing here; the library
 * recalculates min/max values and offsets at that point. Selecting a value through highlightValue
 * or highlightValues only stores it and redraws; no selection listener is called.
 */
public abstract class Chart extends View {
    final ViewPortHandler viewPortHandler = new ViewPortHandler();
    Description description = new Description();
    final Legend legend = new Legend();
    final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    String noDataText = "No chart data available.";
    boolean touchEnabled = true, highlightPerTap = true;
    float extraLeft, extraTop, extraRight, extraBottom;
    IMarker marker;
    Highlight[] highlighted;
    private final ChartAnimator animator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            postInvalidate();
        }
    });

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }
    public Description getDescription() { return description; }
    public void setDescription(Description d) { description = d; }
    public Legend getLegend() { return legend; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }
    public ChartAnimator getAnimator() { return animator; }
    public void animateX(int durationMillis) { animator.animateX(durationMillis); }
    public void animateXY(int durationMillisX, int durationMillisY) { animator.animateXY(durationMillisX, durationMillisY); }
    public void setMarker(IMarker marker) { this.marker = marker; }
    /** The axis range is read from the data on each draw, so there is nothing to recompute. */
    public void notifyDataSetChanged() { }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = Utils.convertDpToPixel(left);
        extraTop = Utils.convertDpToPixel(top);
        extraRight = Utils.convertDpToPixel(right);
        extraBottom = Utils.convertDpToPixel(bottom);
    }

    /** Selects one value (null clears the selection). */
    public void highlightValue(Highlight h) {
        highlightValues(h == null ? null : new Highlight[]{h});
    }

    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    // ---- drawing ----
    abstract boolean hasData();

    abstract void drawChart(Canvas c);

    abstract Entry entryFor(Highlight h);

    abstract MPPointF markerPosition(Highlight h);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewPortHandler.setChartDimens(getWidth(), getHeight());
        if (!hasData()) {
            if (noDataText != null && noDataText.length() > 0) {
                textPaint.setColor(Color.rgb(247, 189, 51));
                textPaint.setTextSize(Utils.convertDpToPixel(12f));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        drawChart(canvas);
    }

    void drawMarkers(Canvas c) {
        if (marker == null || highlighted == null) return;
        for (Highlight h : highlighted) {
            Entry e = h == null ? null : entryFor(h);
            if (e == null) continue;
            MPPointF pos = markerPosition(h);
            if (pos.x < viewPortHandler.contentLeft() - 1 || pos.x > viewPortHandler.contentRight() + 1) continue;
            marker.refreshContent(e, h);
            marker.draw(c, pos.x, pos.y);
        }
    }

    void drawLegend(Canvas c, List<String> labels, List<Integer> colors, float top) {
        if (!legend.isEnabled()) return;
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float left = vertical ? legend.getXOffset() : viewPortHandler.contentLeft();
        float right = vertical ? getWidth() - legend.getXOffset() : viewPortHandler.contentRight();
        legend.draw(c, legendPaint, labels, colors, left, right, top);
    }

    /** Space the legend takes outside the content: {left, top, right}. */
    float[] legendOffsets(List<String> labels) {
        float[] out = new float[3];
        if (!legend.isEnabled() || legend.isDrawInsideEnabled() || labels.isEmpty()) return out;
        float[] size = legend.measure(legendPaint, labels, getWidth() - extraLeft - extraRight);
        if (legend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) out[2] = size[0] + legend.getXOffset() * 2;
            else out[0] = size[0] + legend.getXOffset() * 2;
        } else {
            out[1] = size[1] + legend.getYOffset() * 2;
        }
        return out;
    }

    void drawDescription(Canvas c) {
        if (description == null || !description.isEnabled() || description.getText() == null || description.getText().length() == 0) return;
        textPaint.setColor(description.getTextColor());
        textPaint.setTextSize(description.getTextSize());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        c.drawText(description.getText(), getWidth() - extraRight - description.getXOffset(),
                getHeight() - extraBottom - description.getYOffset(), textPaint);
    }
}
