/*
 * Keeps its own copy of a RangeSeekBar's tick list and writes one label under each tick's x. label
 * prints whole values without decimals and others with one decimal. onDraw pulls each label inward
 * so it is not cut off at either edge.
 */
package com.prilalio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RangeSeekBar 下方的刻度文字："0%" "10%" ... 画在 setPointCellsLoc 给出的各刻度位置下。
 */
public class RangeSeekBarCell extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<RangeSeekBar.PointCell> cells = new ArrayList<>();

    public RangeSeekBarCell(Context context) {
        this(context, null);
    }

    public RangeSeekBarCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBarCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.parseColor("#999999"));
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Takes the ticks of the seek bar above (same left edge) and redraws their labels. */
    public void setPointCellsLoc(List<RangeSeekBar.PointCell> cells) {
        // Because the list is copied, later changes to the caller's list show only after another
        // call; null clears all labels.
        this.cells = cells == null ? new ArrayList<>() : new ArrayList<>(cells);
        invalidate();
    }

    static String label(float value) {
        // 20.0 prints "20%" and 12.5 prints "12.5%". String.format uses the default locale, so
        // some locales print a comma decimal separator.
        if (value == Math.round(value)) return Math.round(value) + "%";
        return String.format("%.1f%%", value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int wantW = (int) (200 * density) + getPaddingLeft() + getPaddingRight();
        // The height is the font's full top-to-bottom extent plus 2dp above and 2dp below, rounded
        // up.
        int wantH = (int) Math.ceil(fm.bottom - fm.top + 4 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The text's top edge sits 2dp below the top padding; fm.top is negative, so subtracting
        // it moves down to the baseline.
        float baseline = getPaddingTop() + 2 * density - fm.top;
        for (int i = 0; i < cells.size(); i++) {
            RangeSeekBar.PointCell cell = cells.get(i);
            String text = label(cell.value);
            float half = paint.measureText(text) / 2;
            // keep the end labels inside the view
            float x = Math.max(half, Math.min(getWidth() - half, cell.x));
            canvas.drawText(text, x, baseline, paint);
        }
    }
}
