/*
 * Maps values linearly onto a track that is inset by the thumb radius on each side. setRules
 * re-clamps the thumbs through setValue. A touch grabs the nearer thumb and moves it through
 * moveThumb, which keeps the reserve gap. drawNotified makes onDraw call the listener's onDraw
 * once after each change of size, rules, mark or listener, and only once the view has a width.
 */
package com.prilalio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 双滑块区间选择条。setRules(min, max, reserve, cells) 定义取值范围、两滑块的最小间距和刻度格数；
 * setValue 放置两个滑块；setMarkPoint 在轨道上标出一个值（例如考生自己的位次）。
 * 拖动滑块时回调 onRangeChanged；刻度位置或标记点变化后的第一次绘制回调 onDraw，
 * 调用方据此用 getPointCellsLoc() / getMarkPointX() 排布轨道下方的刻度文字和标记。
 */
public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max);

        /** Called after a draw whose tick or mark positions the listener has not seen yet. */
        void onDraw();
    }

    /** One tick of the scale: its x in this view and its value. */
    public static class PointCell {
        public final float x;
        public final float value;

        PointCell(float x, float value) {
            this.x = x;
            this.value = value;
        }
    }

    private static final int TRACK_COLOR = Color.parseColor("#DDDDDD");
    private static final int RANGE_COLOR = Color.parseColor("#4A90E2");
    private static final int MARK_COLOR = Color.parseColor("#F5A623");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float thumbRadius;
    private final float trackHeight;

    private float min = 0;
    private float max = 100;
    private float reserve = 0;
    private int cells = 0;

    /**
     * setValue and moveThumb keep min ≤ low ≤ high ≤ max and high − low ≥ reserve.
     */
    private float low = 0;
    private float high = 100;
    private float markPoint = Float.NaN;

    /** 0 none, 1 the low thumb, 2 the high thumb. */
    private int dragging = 0;
    /**
     * This is cleared whenever tick or mark positions may have moved; onDraw sets it again after
     * notifying.
     */
    private boolean drawNotified = false;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        thumbRadius = 11 * density;
        trackHeight = 4 * density;
    }

    /**
     * @param min     smallest value
     * @param max     largest value
     * @param reserve smallest distance kept between the two thumbs
     * @param cells   number of scale intervals (cells + 1 ticks); 0 for none
     */
    public void setRules(float min, float max, float reserve, int cells) {
        if (max <= min) throw new IllegalArgumentException("max must be greater than min");
        this.min = min;
        this.max = max;
        // Reserve is capped at the range width so max − reserve never drops below min. For
        // example, min 0, max 100 and reserve 150 give reserve 100, pinning the thumbs to 0 and
        // 100.
        this.reserve = Math.max(0, Math.min(reserve, max - min));
        this.cells = Math.max(0, cells);
        // Refits the current thumbs to the new rules. Thumbs 20..80 under rules 0..50 with reserve
        // 10 become low 20 and high 50.
        setValue(low, high);
        drawNotified = false;
        invalidate();
    }

    /** Places both thumbs; values are clamped into the range and kept reserve apart. */
    public void setValue(float low, float high) {
        if (low > high) {
            float t = low;
            low = high;
            high = t;
        }
        // Low is placed first and high is then clamped above it, so the gap holds. With rules
        // 0..100, reserve 10, setValue(95, 97) gives low 90 and high 100. Values set from code do
        // not call onRangeChanged.
        low = clamp(low, min, max - reserve);
        high = clamp(high, low + reserve, max);
        this.low = low;
        this.high = high;
        invalidate();
    }

    public void setMarkPoint(float value) {
        this.markPoint = value;
        drawNotified = false;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
        drawNotified = false;
        invalidate();
    }

    /** The scale ticks, left to right, in this view's coordinates. */
    public List<PointCell> getPointCellsLoc() {
        List<PointCell> out = new ArrayList<>();
        if (cells <= 0) return out;
        for (int i = 0; i <= cells; i++) {
            // For example, min 0, max 100 and cells 4 give ticks at 0, 25, 50, 75 and 100.
            float value = min + (max - min) * i / cells;
            out.add(new PointCell(valueToX(value), value));
        }
        return out;
    }

    /** x of the mark point in this view; the left end of the track when no mark is set. */
    public float getMarkPointX() {
        return valueToX(Float.isNaN(markPoint) ? min : clamp(markPoint, min, max));
    }

    private float trackLeft() {
        // The track is inset by the thumb radius so that a thumb at min or max is drawn whole
        // inside the padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(float value) {
        // With width 500, no padding and density 2 (radius 22), the track runs from 22 to 478.
        // Value 25 of 0..100 lands at 22 + 0.25 × 456 = 136.
        return trackLeft() + (value - min) / (max - min) * (trackRight() - trackLeft());
    }

    private float xToValue(float x) {
        float w = trackRight() - trackLeft();
        // Before layout the track width is not positive, so every touch reads as min instead of
        // dividing by zero.
        if (w <= 0) return min;
        // This is not clamped: x beyond the track gives values outside min..max, which moveThumb's
        // clamp brings back.
        return min + (x - trackLeft()) / w * (max - min);
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantW = (int) (200 * density) + getPaddingLeft() + getPaddingRight();
        int wantH = (int) (thumbRadius * 2 + 12 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width moves every tick and the mark, so the listener must hear about it after the
        // next draw.
        drawNotified = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = trackLeft();
        float right = trackRight();

        // track
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(TRACK_COLOR);
        canvas.drawRect(left, cy - trackHeight / 2, right, cy + trackHeight / 2, paint);

        // ticks
        for (PointCell cell : getPointCellsLoc()) {
            canvas.drawRect(cell.x - density / 2, cy - trackHeight * 1.5f, cell.x + density / 2, cy + trackHeight * 1.5f, paint);
        }

        // chosen range
        float xLow = valueToX(low);
        float xHigh = valueToX(high);
        paint.setColor(RANGE_COLOR);
        canvas.drawRect(xLow, cy - trackHeight / 2, xHigh, cy + trackHeight / 2, paint);

        // mark point: a small triangle above the track
        if (!Float.isNaN(markPoint)) {
            float mx = getMarkPointX();
            float size = 6 * density;
            Path path = new Path();
            path.moveTo(mx - size / 2, cy - thumbRadius - size);
            path.lineTo(mx + size / 2, cy - thumbRadius - size);
            path.lineTo(mx, cy - thumbRadius + 1);
            path.close();
            paint.setColor(MARK_COLOR);
            canvas.drawPath(path, paint);
            canvas.drawRect(mx - density, cy - trackHeight, mx + density, cy + trackHeight, paint);
        }

        drawThumb(canvas, xLow, cy, dragging == 1);
        drawThumb(canvas, xHigh, cy, dragging == 2);

        // The getWidth() check holds the notice back until a draw with a real width, so the
        // positions the listener reads come from a laid-out track.
        if (!drawNotified && listener != null && getWidth() > 0) {
            drawNotified = true;
            listener.onDraw();
        }
    }

    private void drawThumb(Canvas canvas, float x, float cy, boolean pressed) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(pressed ? Color.parseColor("#E8F1FC") : Color.WHITE);
        canvas.drawCircle(x, cy, thumbRadius - density, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(RANGE_COLOR);
        canvas.drawCircle(x, cy, thumbRadius - density, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The nearer thumb is grabbed: with thumbs at x 100 and 300, a touch at 180 takes
                // low.
                float dLow = Math.abs(x - valueToX(low));
                float dHigh = Math.abs(x - valueToX(high));
                // On equal distance the thumb on the side of the touch moves.
                if (dLow < dHigh || (dLow == dHigh && x < valueToX(low))) {
                    dragging = 1;
                } else {
                    dragging = 2;
                }
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // The grabbed thumb jumps to the touch point at once, so a plain tap also moves
                // it.
                moveThumb(x);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging != 0) moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    // The release position is applied before dragging is cleared, because
                    // moveThumb does nothing when dragging is 0.
                    moveThumb(x);
                    dragging = 0;
                    invalidate();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveThumb(float x) {
        float value = xToValue(x);
        float oldLow = low, oldHigh = high;
        if (dragging == 1) {
            // Each thumb stops reserve short of the other. With high 60 and reserve 10, dragging
            // low to 75 leaves it at 50.
            low = clamp(value, min, high - reserve);
        } else if (dragging == 2) {
            high = clamp(value, low + reserve, max);
        }
        invalidate();
        // The listener hears only real changes, so a drag pinned at a bound stays silent.
        if ((oldLow != low || oldHigh != high) && listener != null) {
            listener.onRangeChanged(this, low, high);
        }
    }
}
