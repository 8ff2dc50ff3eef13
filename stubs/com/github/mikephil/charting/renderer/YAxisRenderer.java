// Stand-in for MPAndroidChart's YAxisRenderer: draws a Y axis line, its grid lines, labels and
// limit lines beside the content.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected YAxis mYAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mYAxis = yAxis;
        mTrans = trans;
        linePaint.setStyle(Paint.Style.STROKE);
    }

    private boolean left() {
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    }

    private float[] visibleEntries() {
        if (mViewPortHandler.contentHeight() <= 0) return mYAxis.computeEntries();
        float a = Math.max(mYAxis.getAxisMin(), mTrans.valueY(mViewPortHandler.contentBottom()));
        float b = Math.min(mYAxis.getAxisMax(), mTrans.valueY(mViewPortHandler.contentTop()));
        return mYAxis.computeEntries(a, b);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextAlign(left() ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        // Labels always sit outside the content here; the library can draw them inside it when the
        // axis position is INSIDE_CHART.
        float x = left() ? mViewPortHandler.contentLeft() - mYAxis.getXOffset() : mViewPortHandler.contentRight() + mYAxis.getXOffset();
        for (float v : visibleEntries()) {
            float y = mTrans.pixelY(v);
            if (y < mViewPortHandler.contentTop() - 1 || y > mViewPortHandler.contentBottom() + 1) continue;
            String label = mYAxis.getFormattedLabel(v);
            if (label != null) c.drawText(label, x, y - (fm.ascent + fm.descent) / 2f, mAxisLabelPaint);
        }
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) return;
        linePaint.setColor(mYAxis.getGridColor());
        // Grid lines are fixed at 1 dp and solid here; the library uses the axis's grid line width
        // and dash effect.
        linePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        linePaint.setPathEffect(null);
        for (float v : visibleEntries()) {
            float y = mTrans.pixelY(v);
            if (y < mViewPortHandler.contentTop() || y > mViewPortHandler.contentBottom()) continue;
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, linePaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) return;
        linePaint.setColor(mYAxis.getAxisLineColor());
        linePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
        linePaint.setPathEffect(null);
        float x = left() ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), linePaint);
    }

    public void renderLimitLines(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextAlign(Paint.Align.RIGHT);
        for (LimitLine l : mYAxis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            float y = mTrans.pixelY(l.getLimit());
            linePaint.setColor(l.getLineColor());
            linePaint.setStrokeWidth(l.getLineWidth());
            // Limit lines are always solid in this stub; the library applies each line's dash path
            // effect.
            linePaint.setPathEffect(null);
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, linePaint);
            if (l.getLabel() != null && l.getLabel().length() > 0) {
                text.setColor(l.getTextColor());
                text.setTextSize(l.getTextSize());
                c.drawText(l.getLabel(), mViewPortHandler.contentRight() - l.getXOffset(), y - l.getLineWidth() - l.getYOffset() / 2f, text);
            }
        }
    }
}
