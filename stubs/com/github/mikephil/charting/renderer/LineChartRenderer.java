// Stand-in for MPAndroidChart's LineChartRenderer: draws the lines of a LineChart (linear or
// horizontal bezier, dashes, fill, circles, values) and the highlight lines at a selected point.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChartRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected Paint mHighlightPaint;
    private final LineDataProvider chart;
    private final ChartAnimator animator;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.chart = chart;
        this.animator = animator;
        this.mViewPortHandler = viewPortHandler;
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void drawData(Canvas c) {
        LineData data = chart.getLineData();
        if (data == null) return;
        // Every set is drawn here; the library skips a set whose isVisible() is false.
        for (LineDataSet set : data.getLineDataSets()) {
            List<Entry> values = set.getValues();
            int count = (int) Math.ceil(values.size() * animator.getPhaseX());
            if (count == 0) continue;
            Transformer t = chart.getTransformer(set.getAxisDependency());
            float[] px = new float[count], py = new float[count];
            for (int i = 0; i < count; i++) {
                px[i] = t.pixelX(values.get(i).getX());
                py[i] = t.pixelY(values.get(i).getY() * animator.getPhaseY());
            }
            Path path = new Path();
            path.moveTo(px[0], py[0]);
            for (int i = 1; i < count; i++) {
                if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float mid = px[i - 1] + (px[i] - px[i - 1]) / 2f;
                    path.cubicTo(mid, py[i - 1], mid, py[i], px[i], py[i]);
                } else {
                    path.lineTo(px[i], py[i]);
                }
            }
            if (set.isDrawFilledEnabled() && count > 1) {
                Path fill = new Path(path);
                // The fill here always runs down to the bottom of the content rectangle, while the
                // library closes it at the level its fill formatter gives.
                fill.lineTo(px[count - 1], mViewPortHandler.contentBottom());
                fill.lineTo(px[0], mViewPortHandler.contentBottom());
                fill.close();
                fillPaint.setColor(set.getFillColor());
                fillPaint.setAlpha(85);
                c.drawPath(fill, fillPaint);
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth());
            linePaint.setPathEffect(set.getDashPathEffect());
            c.drawPath(path, linePaint);
            if (set.isDrawCirclesEnabled()) {
                // The circle radius is fixed at 4 dp with a hole of half that, while the library
                // takes both from the set, with defaults of 8 dp and 4 dp.
                float r = Utils.convertDpToPixel(4f);
                for (int i = 0; i < count; i++) {
                    fillPaint.setColor(set.getCircleColor());
                    c.drawCircle(px[i], py[i], r, fillPaint);
                    fillPaint.setColor(Color.WHITE);
                    c.drawCircle(px[i], py[i], r / 2f, fillPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                ValueFormatter f = set.getValueFormatter();
                valuePaint.setColor(set.getValueTextColor());
                valuePaint.setTextSize(set.getValueTextSize());
                for (int i = 0; i < count; i++) {
                    float v = values.get(i).getY();
                    String text = f != null ? f.getFormattedValue(v) : DEFAULT.getFormattedValue(v);
                    // Values sit a fixed 6 dp above the point here; the library bases the offset
                    // on the circle radius.
                    c.drawText(text, px[i], py[i] - Utils.convertDpToPixel(6f), valuePaint);
                }
            }
        }
    }

    public void drawHighlighted(Canvas c, Highlight[] highlights) {
        LineData data = chart.getLineData();
        if (data == null || highlights == null) return;
        List<LineDataSet> sets = data.getLineDataSets();
        for (Highlight h : highlights) {
            // Unlike the library, this stub does not skip sets whose highlighting is disabled. It
            // also places the lines at the highlight's own x and y rather than at an entry looked
            // up in the set.
            if (h == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= sets.size()) continue;
            LineDataSet set = sets.get(h.getDataSetIndex());
            Transformer t = chart.getTransformer(set.getAxisDependency());
            float x = t.pixelX(h.getX()), y = t.pixelY(h.getY() * animator.getPhaseY());
            if (x < mViewPortHandler.contentLeft() - 1 || x > mViewPortHandler.contentRight() + 1) continue;
            drawHighlightLines(c, x, y, set);
        }
    }

    protected void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet set) {
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        Path p = new Path();
        if (set.isVerticalHighlightIndicatorEnabled()) {
            p.moveTo(x, mViewPortHandler.contentTop());
            p.lineTo(x, mViewPortHandler.contentBottom());
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            p.moveTo(mViewPortHandler.contentLeft(), y);
            p.lineTo(mViewPortHandler.contentRight(), y);
        }
        c.drawPath(p, mHighlightPaint);
    }

    private static final ValueFormatter DEFAULT = new ValueFormatter() { };
}
