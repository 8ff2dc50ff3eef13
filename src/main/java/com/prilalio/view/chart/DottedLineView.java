/*
 * Draws one dashed horizontal line with a percentage label, scaled to the min and max the caller
 * passes to setValue. Nothing is drawn until setValue has run at least once, and a mark of zero or
 * below is skipped. onDraw turns the mark into a height through BarChart.fraction, clamps and
 * pixel-aligns it, then puts the label above the line, or below it when there is no room at the
 * top.
 */
package com.prilalio.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * 柱状图上的水平虚线标示线：setValue(min, max, mark) 把 mark 按与 BarChart 相同的比例画在
 * 对应高度，并在左端标出数值。mark 不为正数（没有成绩）时不画。
 */
public class DottedLineView extends View {

    private static final int LINE_COLOR = Color.parseColor("#E53935");

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private double min;
    private double max = 100;
    private double mark;
    private boolean hasValue;

    public DottedLineView(Context context) {
        this(context, null);
    }

    public DottedLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DottedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(LINE_COLOR);
        linePaint.setStyle(Paint.Style.STROKE);
        // The stroke is at least one pixel, so the line stays visible on screens whose density is
        // below 1.
        linePaint.setStrokeWidth(Math.max(1, density));
        // Dashes are 4 dp long with 3 dp gaps, scaled by density so the pattern looks the same on
        // every screen.
        linePaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        textPaint.setColor(LINE_COLOR);
        // scaledDensity makes the 9-unit label follow the user's font size setting, as sp text
        // does.
        textPaint.setTextSize(9 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param min  value at the bottom of the view
     * @param max  value at the top of the view
     * @param mark value the line marks
     */
    public void setValue(double min, double max, double mark) {
        this.min = min;
        this.max = max;
        this.mark = mark;
        // hasValue starts false, so a freshly inflated view draws nothing until the first call;
        // invalidate schedules onDraw with the new scale.
        this.hasValue = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 200 × 160 dp plus padding; resolveSize lets an exact or at-most size
        // from the parent override it.
        int wantW = (int) (200 * density) + getPaddingLeft() + getPaddingRight();
        int wantH = (int) (160 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasValue || mark <= 0) return;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - getPaddingTop();
        if (right <= left || height <= 0) return;

        // The fraction of the padded height is measured up from the bottom edge, so a larger mark
        // gives a smaller y.
        float y = bottom - height * BarChart.fraction(mark, min, max);
        // keep the stroke inside the view at both ends of the scale
        float half = linePaint.getStrokeWidth() / 2;
        y = Math.max(getPaddingTop() + half, Math.min(bottom - half, y));
        // a stroke centred on a pixel's middle stays crisp instead of smearing over two rows
        y = (float) Math.floor(y) + 0.5f;
        Path path = new Path();
        path.moveTo(left, y);
        path.lineTo(right, y);
        canvas.drawPath(path, linePaint);

        // Locale.ROOT keeps a dot as the decimal separator; a mark of 72.5 prints as 72.50%.
        String text = String.format(Locale.ROOT, "%.2f%%", mark);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Raising the baseline by 2 dp plus the descent (fm.bottom) keeps the lowest parts of the
        // glyphs 2 dp above the line.
        float baseline = y - 2 * density - fm.bottom;
        // fm.top is negative, so baseline + fm.top is the top of the text; if that would cross the
        // top padding, the label moves 2 dp below the line instead.
        if (baseline + fm.top < getPaddingTop()) baseline = y + 2 * density - fm.top;
        canvas.drawText(text, left + 2 * density, baseline, textPaint);
    }
}
