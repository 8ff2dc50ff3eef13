package com.prilalio.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * 一根竖直柱子：setValue(value, min, max, 顶部颜色, 底部颜色) 按 value 在 [min, max] 中的比例
 * 从底部画出柱高（渐变色），并在柱顶写出数值（放得下时）。与 DottedLineView 用同一种比例，
 * 两者等高叠放时标示线与柱顶对齐。
 */
public class BarChart extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private double value;
    private double min;
    private double max = 100;
    private int topColor = Color.parseColor("#4A90E2");
    private int bottomColor = Color.parseColor("#4A90E2");
    private boolean hasValue;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(9 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param value          the bar's value
     * @param min            value at the bottom of the view
     * @param max            value at the top of the view
     * @param topColorRes    colour resource at the top of the bar
     * @param bottomColorRes colour resource at the bottom of the bar
     */
    public void setValue(double value, double min, double max, int topColorRes, int bottomColorRes) {
        this.value = value;
        this.min = min;
        this.max = max;
        this.topColor = ContextCompat.getColor(getContext(), topColorRes);
        this.bottomColor = ContextCompat.getColor(getContext(), bottomColorRes);
        this.hasValue = true;
        invalidate();
    }

    /** Share of the height the bar fills, 0 to 1. */
    static float fraction(double value, double min, double max) {
        if (max <= min || Double.isNaN(value)) return 0;
        double f = (value - min) / (max - min);
        return (float) Math.max(0, Math.min(1, f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantW = (int) (24 * density) + getPaddingLeft() + getPaddingRight();
        int wantH = (int) (160 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasValue) return;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - getPaddingTop();
        if (right <= left || height <= 0) return;

        // the bar takes the middle of the width, at most 16dp
        float barWidth = Math.min(right - left, 16 * density);
        float cx = (left + right) / 2;
        float top = bottom - height * fraction(value, min, max);
        if (bottom - top >= 0.5f) {
            barPaint.setShader(new LinearGradient(0, top, 0, bottom, topColor, bottomColor, Shader.TileMode.CLAMP));
            float r = Math.min(barWidth / 4, bottom - top);
            canvas.drawRoundRect(new RectF(cx - barWidth / 2, top, cx + barWidth / 2, bottom), r, r, barPaint);
            canvas.drawRect(cx - barWidth / 2, Math.min(bottom, top + r), cx + barWidth / 2, bottom, barPaint);
        }

        String text = String.format(Locale.ROOT, "%.1f", value);
        float textWidth = textPaint.measureText(text);
        if (textWidth <= getWidth()) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = top - 2 * density - fm.bottom;
            if (baseline + fm.top < 0) {
                // no room above: write inside the top of the bar
                baseline = top + 2 * density - fm.top;
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(Color.parseColor("#666666"));
            }
            canvas.drawText(text, cx, baseline, textPaint);
        }
    }
}
