// Stand-in for MPAndroidChart's PieChart: a View that keeps its PieData and settings and draws the
// slices as a pie or donut, with value labels (inside, or outside on leader lines), centre text
// and legend. Dragging rotates it, a tap pulls a slice out.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the pie in the content area left free by the legend, then draws the slices, the
 * translucent ring, the hole, the centre text, the value labels, the legend and the description on
 * each draw. When no slice is highlighted, tapping a slice highlights it and tapping the same
 * slice again clears it, while dragging turns the pie. The drag deceleration friction coefficient
 * is clamped and stored but never read, so the pie stops turning the moment the finger lifts,
 * unlike MPAndroidChart, where it keeps turning and slows down. The hole radius stays at its
 * default of 50 percent because no setter for it exists. Entry labels use the data set's value
 * text size and colour rather than MPAndroidChart's separate entry-label paint. The marker for a
 * highlighted slice is always placed at the centre of the pie, whereas MPAndroidChart places it
 * out along the middle of the slice.
 */
public class PieChart extends Chart {
    private PieData data;
    private boolean usePercentValues, rotationEnabled = true, drawCenterText = true, drawEntryLabels = true, drawHole = true;
    private CharSequence centerText = "";
    private float centerTextSize = Utils.convertDpToPixel(12f);
    private int centerTextColor = Color.BLACK;
    private float holeRadiusPercent = 50f, transparentCircleRadiusPercent = 55f;
    private int holeColor = Color.WHITE, transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float rotationAngle = 270f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();
    private float touchAngle;
    private boolean moved;
    private static final ValueFormatter DEFAULT = new ValueFormatter() { };

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setData(PieData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public void setDragDecelerationFrictionCoef(float coef) { dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef)); }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public void setCenterTextSize(float dp) { centerTextSize = Utils.convertDpToPixel(dp); }
    public void setCenterTextColor(int color) { centerTextColor = color; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadiusPercent = percent; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }

    private PieDataSet set() { return data == null ? null : data.getDataSet(); }

    @Override
    boolean hasData() { return set() != null && set().getEntryCount() > 0; }

    private boolean outside() {
        PieDataSet s = set();
        return s.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE || s.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
    }

    private float[] angles() {
        PieDataSet s = set();
        float sum = s.getYValueSum();
        float[] a = new float[s.getEntryCount()];
        for (int i = 0; i < a.length; i++) {
            a[i] = sum == 0f ? 360f / a.length : Math.abs(s.getEntryForIndex(i).getValue()) / sum * 360f;
            a[i] *= getAnimator().getPhaseY();
        }
        return a;
    }

    private boolean isHighlighted(int i) {
        if (highlighted == null) return false;
        for (Highlight h : highlighted) if (h != null && (int) h.getX() == i) return true;
        return false;
    }

    @Override
    void drawChart(Canvas c) {
        PieDataSet s = set();
        List<String> labels = legendLabels();
        float[] lg = legendOffsets(labels);
        viewPortHandler.restrainViewPort(extraLeft + lg[0], extraTop + lg[1], extraRight + lg[2], extraBottom);
        RectF content = viewPortHandler.getContentRect();
        float radius = Math.min(content.width(), content.height()) / 2f - s.getSelectionShift();
        if (outside()) radius = Math.min(content.width(), content.height()) / 2f / (1f + s.getValueLinePart1Length() + 0.25f);
        radius = Math.max(1f, radius);
        float cx = content.centerX(), cy = content.centerY();
        float inner = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        float[] angles = angles();
        float start = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < angles.length; i++) {
            float sweep = angles[i];
            float gap = angles.length > 1 ? (float) Math.toDegrees(s.getSliceSpace() / radius) : 0f;
            if (sweep > gap) {
                float mid = (float) Math.toRadians(start + sweep / 2f);
                float shift = isHighlighted(i) ? s.getSelectionShift() : 0f;
                float ox = cx + (float) Math.cos(mid) * shift, oy = cy + (float) Math.sin(mid) * shift;
                paint.setColor(s.getColor(i));
                c.drawPath(ring(ox, oy, radius, inner, start + gap / 2f, sweep - gap), paint);
            }
            start += sweep;
        }
        if (drawHole && transparentCircleRadiusPercent > holeRadiusPercent) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            c.drawPath(ring(cx, cy, radius * transparentCircleRadiusPercent / 100f, inner, 0f, 359.99f), paint);
            paint.setAlpha(255);
        }
        if (drawHole && Color.alpha(holeColor) > 0) {
            paint.setColor(holeColor);
            c.drawCircle(cx, cy, inner, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(centerTextColor);
            paint.setTextSize(centerTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            String[] lines = centerText.toString().split("\n");
            Paint.FontMetrics fm = paint.getFontMetrics();
            float lh = fm.descent - fm.ascent, y = cy - lh * lines.length / 2f - fm.ascent;
            for (String l : lines) {
                c.drawText(l, cx, y, paint);
                y += lh;
            }
        }
        drawValues(c, angles, cx, cy, radius, inner);
        drawLegend(c, labels, legendColors(), extraTop + legend.getYOffset());
        drawDescription(c);
    }

    private static Path ring(float cx, float cy, float outer, float inner, float start, float sweep) {
        Path p = new Path();
        RectF o = new RectF(cx - outer, cy - outer, cx + outer, cy + outer);
        if (inner <= 0f) {
            p.moveTo(cx, cy);
            p.arcTo(o, start, sweep);
        } else {
            p.arcTo(o, start, sweep, true);
            p.arcTo(new RectF(cx - inner, cy - inner, cx + inner, cy + inner), start + sweep, -sweep);
        }
        p.close();
        return p;
    }

    private void drawValues(Canvas c, float[] angles, float cx, float cy, float radius, float inner) {
        PieDataSet s = set();
        boolean values = s.isDrawValuesEnabled();
        if (!values && !drawEntryLabels) return;
        ValueFormatter f = s.getValueFormatter() != null ? s.getValueFormatter() : DEFAULT;
        float sum = s.getYValueSum();
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(s.getValueTextSize());
        text.setColor(s.getValueTextColor());
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setColor(s.getValueLineColor());
        line.setStrokeWidth(Utils.convertDpToPixel(1f));
        Paint.FontMetrics fm = text.getFontMetrics();
        float lh = fm.descent - fm.ascent;
        float start = rotationAngle;
        for (int i = 0; i < angles.length; i++) {
            PieEntry e = s.getEntryForIndex(i);
            double mid = Math.toRadians(start + angles[i] / 2f);
            start += angles[i];
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            float v = usePercentValues && sum != 0f ? Math.abs(e.getValue()) / sum * 100f : e.getValue();
            String valueText = values ? f.getPieLabel(v, e) : null;
            String label = drawEntryLabels ? e.getLabel() : null;
            float tx, ty;
            if (outside()) {
                float r1 = radius * s.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = radius * (1f + s.getValueLinePart1Length());
                float x2 = cx + cos * r2, y2 = cy + sin * r2;
                float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * s.getValueLinePart2Length();
                c.drawLine(cx + cos * r1, cy + sin * r1, x2, y2, line);
                c.drawLine(x2, y2, x3, y2, line);
                text.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                tx = x3 + (cos >= 0 ? 1 : -1) * Utils.convertDpToPixel(2f);
                ty = y2;
            } else {
                float r = inner > 0 ? (radius + inner) / 2f : radius * 0.6f;
                text.setTextAlign(Paint.Align.CENTER);
                tx = cx + cos * r;
                ty = cy + sin * r;
            }
            int lines = (valueText != null ? 1 : 0) + (label != null ? 1 : 0);
            float y = ty - lh * lines / 2f - fm.ascent;
            if (valueText != null) { c.drawText(valueText, tx, y, text); y += lh; }
            if (label != null) c.drawText(label, tx, y, text);
        }
    }

    @Override
    Entry entryFor(Highlight h) {
        int i = (int) h.getX();
        return hasData() && i >= 0 && i < set().getEntryCount() ? set().getEntryForIndex(i) : null;
    }

    @Override
    MPPointF markerPosition(Highlight h) {
        RectF content = viewPortHandler.getContentRect();
        return new MPPointF(content.centerX(), content.centerY());
    }

    List<String> legendLabels() {
        List<String> out = new ArrayList<>();
        if (hasData()) for (PieEntry e : set().getValues()) out.add(e.getLabel());
        return out;
    }

    List<Integer> legendColors() {
        List<Integer> out = new ArrayList<>();
        if (hasData()) for (int i = 0; i < set().getEntryCount(); i++) out.add(set().getColor(i));
        return out;
    }

    private float angleOf(float x, float y) {
        RectF content = viewPortHandler.getContentRect();
        double a = Math.toDegrees(Math.atan2(y - content.centerY(), x - content.centerX()));
        return (float) ((a + 360) % 360);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!touchEnabled || !hasData()) return super.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchAngle = angleOf(e.getX(), e.getY()) - rotationAngle;
                moved = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (rotationEnabled) {
                    float a = angleOf(e.getX(), e.getY()) - touchAngle;
                    if (Math.abs(a - rotationAngle) > 2f) moved = true;
                    rotationAngle = (a + 360f) % 360f;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                if (!moved && highlightPerTap) {
                    float a = (angleOf(e.getX(), e.getY()) - rotationAngle + 720f) % 360f;
                    float[] angles = angles();
                    float acc = 0f;
                    for (int i = 0; i < angles.length; i++) {
                        if (a >= acc && a < acc + angles[i]) {
                            highlightValue(isHighlighted(i) ? null : new Highlight(i, set().getEntryForIndex(i).getValue(), 0));
                            break;
                        }
                        acc += angles[i];
                    }
                    performClick();
                }
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
