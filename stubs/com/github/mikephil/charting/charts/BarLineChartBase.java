// Stand-in for MPAndroidChart: the shared part of LineChart and BarChart — X axis and two Y axes,
// their renderers and transformers, content offsets, zoom/pan and touch highlighting.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Works out both axes' ranges from the subclass data hooks on each draw, fits the content area
 * around the legend and axis labels, then draws the grid, the clipped limit lines, data and
 * highlights, the labels, markers and legend, while touches drive tap highlighting, double-tap and
 * pinch zoom, and panning. Y-axis limit lines are always drawn behind the data, whereas
 * MPAndroidChart draws them on top unless told to draw them behind. No X-axis limit lines are
 * drawn. Pinch scales Y only when pinch zoom is on, so with it off pinching changes X alone; in
 * MPAndroidChart, turning pinch zoom off lets X and Y scale separately. The drag deceleration flag
 * is stored but never read, so panning stops the moment the finger lifts, with none of
 * MPAndroidChart's fling.
 */
abstract class BarLineChartBase extends Chart {
    final XAxis xAxis = new XAxis();
    final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    final Transformer leftTrans = new Transformer(viewPortHandler);
    final Transformer rightTrans = new Transformer(viewPortHandler);
    XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, leftTrans);
    YAxisRenderer leftYRenderer = new YAxisRenderer(viewPortHandler, axisLeft, leftTrans);
    final YAxisRenderer rightYRenderer = new YAxisRenderer(viewPortHandler, axisRight, rightTrans);
    boolean drawGridBackground, drawBorders, dragEnabled = true, scaleXEnabled = true, scaleYEnabled = true,
            pinchZoom, doubleTapToZoom = true, dragDeceleration = true;
    int borderColor = Color.BLACK;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureDetector gestures;
    private ScaleGestureDetector scaleGestures;
    private float lastX, lastY;
    private boolean dragging;

    BarLineChartBase(Context context) { super(context); init(context); }
    BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); init(context); }
    BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); init(context); }

    private void init(Context context) {
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (highlightPerTap) {
                    Highlight h = nearest(e.getX(), e.getY());
                    Highlight cur = highlighted == null ? null : highlighted[0];
                    boolean same = h != null && cur != null && cur.getX() == h.getX() && cur.getDataSetIndex() == h.getDataSetIndex();
                    highlightValue(same ? null : h);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapToZoom) zoom(scaleXEnabled ? 1.4f : 1f, scaleYEnabled ? 1.4f : 1f, e.getX(), e.getY());
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float f = d.getScaleFactor();
                zoom(scaleXEnabled ? f : 1f, scaleYEnabled && pinchZoom ? f : 1f, d.getFocusX(), d.getFocusY());
                return true;
            }
        });
    }

    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public XAxis getXAxis() { return xAxis; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public void setBorderColor(int color) { borderColor = color; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleXEnabled = enabled; scaleYEnabled = enabled; }
    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }
    public void setDragDecelerationEnabled(boolean enabled) { dragDeceleration = enabled; }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? rightTrans : leftTrans;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) { xAxisRenderer = renderer; }
    public void setRendererLeftYAxis(YAxisRenderer renderer) { leftYRenderer = renderer; }

    /** Multiplies the zoom by scaleX/scaleY around (x, y) in pixels; 0 goes back to no zoom. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        viewPortHandler.zoom(scaleX, scaleY, x, y);
        invalidate();
    }

    public void zoomToCenter(float scaleX, float scaleY) {
        zoom(scaleX, scaleY, viewPortHandler.getContentRect().centerX(), viewPortHandler.getContentRect().centerY());
    }

    // ---- data hooks ----
    /** {xMin, xMax, yMin, yMax} of the sets on the given side, or null when there are none. */
    abstract float[] dataRange(YAxis.AxisDependency side);

    abstract void drawData(Canvas c);

    abstract void drawHighlights(Canvas c);

    abstract Highlight nearest(float px, float py);

    abstract List<String> legendLabels();

    abstract List<Integer> legendColors();

    private void calcRanges() {
        float[] l = dataRange(YAxis.AxisDependency.LEFT), r = dataRange(YAxis.AxisDependency.RIGHT);
        float xMin = Math.min(l != null ? l[0] : Float.MAX_VALUE, r != null ? r[0] : Float.MAX_VALUE);
        float xMax = Math.max(l != null ? l[1] : -Float.MAX_VALUE, r != null ? r[1] : -Float.MAX_VALUE);
        if (xMin > xMax) { xMin = 0; xMax = 1; }
        xAxis.calculate(xMin, xMax);
        if (l == null) l = r;
        if (r == null) r = l;
        axisLeft.calculate(l != null ? l[2] : 0f, l != null ? l[3] : 1f);
        axisRight.calculate(r != null ? r[2] : 0f, r != null ? r[3] : 1f);
        leftTrans.setValueRange(xAxis.getAxisMin(), xAxis.getAxisMax(), axisLeft.getAxisMin(), axisLeft.getAxisMax());
        rightTrans.setValueRange(xAxis.getAxisMin(), xAxis.getAxisMax(), axisRight.getAxisMin(), axisRight.getAxisMax());
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        paint.setTextSize(axis.getTextSize());
        float w = 0f;
        for (float v : axis.computeEntries()) {
            String s = axis.getFormattedLabel(v);
            if (s != null) w = Math.max(w, paint.measureText(s));
        }
        return w + axis.getXOffset() * 2;
    }

    private float xLabelHeight() {
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) return 0f;
        paint.setTextSize(xAxis.getTextSize());
        Paint.FontMetrics fm = paint.getFontMetrics();
        int lines = 1;
        for (float v : xAxis.computeEntries()) {
            String s = xAxis.getFormattedLabel(v);
            if (s != null && s.trim().contains(" ")) lines = 2;
        }
        return lines * (fm.descent - fm.ascent) + (lines - 1) * 5 + xAxis.getYOffset();
    }

    @Override
    void drawChart(Canvas c) {
        calcRanges();
        List<String> labels = legendLabels();
        float[] lg = legendOffsets(labels);
        float min = Utils.convertDpToPixel(5f);
        paint.setTextSize(axisLeft.getTextSize());
        float top = extraTop + lg[1] + Math.max(min, paint.getTextSize() / 2f);
        viewPortHandler.restrainViewPort(extraLeft + lg[0] + Math.max(min, labelWidth(axisLeft)), top,
                extraRight + lg[2] + Math.max(min, labelWidth(axisRight)), extraBottom + Math.max(min, xLabelHeight()));
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(viewPortHandler.getContentRect(), paint);
        }
        xAxisRenderer.renderGridLines(c);
        leftYRenderer.renderGridLines(c);
        rightYRenderer.renderGridLines(c);
        xAxisRenderer.renderAxisLine(c);
        leftYRenderer.renderAxisLine(c);
        rightYRenderer.renderAxisLine(c);
        int save = c.save();
        c.clipRect(viewPortHandler.getContentRect());
        leftYRenderer.renderLimitLines(c);
        rightYRenderer.renderLimitLines(c);
        drawData(c);
        drawHighlights(c);
        c.restoreToCount(save);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Utils.convertDpToPixel(1f));
            paint.setColor(borderColor);
            c.drawRect(viewPortHandler.getContentRect(), paint);
        }
        save = c.save();
        c.clipRect(0, 0, getWidth(), getHeight());
        xAxisRenderer.renderAxisLabels(c);
        leftYRenderer.renderAxisLabels(c);
        rightYRenderer.renderAxisLabels(c);
        c.restoreToCount(save);
        drawMarkers(c);
        drawLegend(c, labels, legendColors(), legend.getOrientation() == Legend.LegendOrientation.VERTICAL
                ? legend.getYOffset() + extraTop : extraTop + legend.getYOffset());
        drawDescription(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!touchEnabled || !hasData()) return super.onTouchEvent(e);
        if (pinchZoom || scaleXEnabled || scaleYEnabled) scaleGestures.onTouchEvent(e);
        gestures.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                dragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() > 1) break;
                float dx = e.getX() - lastX, dy = e.getY() - lastY;
                if (!dragging && Math.hypot(dx, dy) > Utils.convertDpToPixel(8f)) dragging = true;
                if (dragging) {
                    if (dragEnabled && viewPortHandler.getScaleX() > 1f) {
                        viewPortHandler.translate(dx, dy);
                    } else if (highlighted != null && highlightPerTap) {
                        highlightValue(nearest(e.getX(), e.getY()));
                    }
                    lastX = e.getX();
                    lastY = e.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }
}
