// Stand-in for MPAndroidChart's XAxisRenderer: draws the X axis line, its grid lines and its
// labels below the content; every label goes through drawLabel.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
        // Labels always go below the content in this stub; the library places them by the axis
        // position (top, bottom, inside or both).
        float y = mViewPortHandler.contentBottom() + mXAxis.getYOffset();
        float[] entries = visibleEntries();
        for (int i = 0; i < entries.length; i++) {
            float x = mTrans.pixelX(entries[i]);
            if (x < mViewPortHandler.contentLeft() - 1 || x > mViewPortHandler.contentRight() + 1) continue;
            String label = mXAxis.getFormattedLabel(entries[i]);
            if (label == null) continue;
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = mAxisLabelPaint.measureText(label) / 2f;
                if (i == entries.length - 1 && x + half > mViewPortHandler.getChartWidth()) x = mViewPortHandler.getChartWidth() - half;
                if (i == 0 && x - half < 0) x = half;
            }
            // Labels are never rotated here; the library passes the axis's label rotation angle.
            drawLabel(c, label, x, y, new MPPointF(0.5f, 0f), 0f);
        }
    }

    private float[] visibleEntries() {
        if (mViewPortHandler.contentWidth() <= 0) return mXAxis.computeEntries();
        float a = Math.max(mXAxis.getAxisMin(), mTrans.valueX(mViewPortHandler.contentLeft()));
        float b = Math.min(mXAxis.getAxisMax(), mTrans.valueX(mViewPortHandler.contentRight()));
        return mXAxis.computeEntries(a, b);
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        linePaint.setColor(mXAxis.getGridColor());
        // The grid width is fixed at 1 dp here; the library uses the axis's grid line width and
        // dash effect.
        linePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        for (float v : visibleEntries()) {
            float x = mTrans.pixelX(v);
            if (x < mViewPortHandler.contentLeft() || x > mViewPortHandler.contentRight()) continue;
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), linePaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) return;
        linePaint.setColor(mXAxis.getAxisLineColor());
        linePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        // The axis line is always drawn along the content bottom here; the library's placement
        // follows the axis position.
        c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), linePaint);
    }
}
