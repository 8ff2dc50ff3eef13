/*
 * Stand-in for the DoubleHeadedDragonBar library: a range bar from 0 to 100 with two thumbs (the
 * low and the high end of the range), the unit texts at its two ends, and a marker for the user's
 * own value. The low and high thumbs carry their toast views above them (texts from the
 * DhdBarCallBack), the marker carries the first toast view below the bar. Dragging a thumb moves
 * it in whole steps, never past the other one; when the finger lifts, onEndTouch gets the range.
 */
package cn.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DoubleHeadedDragonBar extends View {

    /** Texts for the thumbs' toasts and the end-of-drag report; override what you need. */
    public static class DhdBarCallBack {
        public void onEndTouch(float minValue, float maxValue) {
        }

        public String getMinString(float value) {
            return format(value);
        }

        public String getMaxString(float value) {
            return format(value);
        }
    }

    private static final float MAX = 100f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String minUnit = "";
    private String maxUnit = "";
    private float location = -1;
    private float minValue = 0;
    private float maxValue = MAX;
    private View toastView, toastView1, toastView2;
    private DhdBarCallBack callBack = new DhdBarCallBack();
    private int dragging; // 0 none, 1 low thumb, 2 high thumb

    public DoubleHeadedDragonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setUnit(String min, String max) {
        minUnit = min == null ? "" : min;
        maxUnit = max == null ? "" : max;
        requestLayout();
        invalidate();
    }

    public void setLocationValue(float value) {
        location = clamp(value);
        if (toastView instanceof TextView) ((TextView) toastView).setText(format(location));
        invalidate();
    }

    public void setToastView(View view) {
        toastView = detached(view);
        if (view instanceof TextView && location >= 0) ((TextView) view).setText(format(location));
        requestLayout();
        invalidate();
    }

    public void setToastView1(View view) {
        toastView1 = detached(view);
        requestLayout();
        invalidate();
    }

    public void setToastView2(View view) {
        toastView2 = detached(view);
        requestLayout();
        invalidate();
    }

    public void setMinValue(float value) {
        minValue = Math.min(clamp(value), maxValue);
        invalidate();
    }

    public void setMaxValue(float value) {
        maxValue = Math.max(clamp(value), minValue);
        invalidate();
    }

    public void setCallBack(DhdBarCallBack callBack) {
        this.callBack = callBack == null ? new DhdBarCallBack() : callBack;
        invalidate();
    }

    /** Back to the whole range, 0 to 100. */
    public void reset() {
        minValue = 0;
        maxValue = MAX;
        invalidate();
    }

    // ---- layout and drawing ----

    /** Toast views are drawn by hand, never added to a parent; they still need layout params. */
    private static View detached(View view) {
        if (view != null && view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private static int measured(View v, boolean height) {
        if (v == null) return 0;
        v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return height ? v.getMeasuredHeight() : v.getMeasuredWidth();
    }

    private int topBand() {
        return Math.max(measured(toastView1, true), measured(toastView2, true));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = getPaddingTop() + topBand() + (int) (2 * thumbRadius() + 8 * density)
                + measured(toastView, true) + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) (300 * density), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + paint.measureText(minUnit) + 6 * density + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - paint.measureText(maxUnit) - 6 * density - thumbRadius();
    }

    private float xOf(float value) {
        return trackLeft() + (trackRight() - trackLeft()) * value / MAX;
    }

    private float valueAt(float x) {
        float span = trackRight() - trackLeft();
        return span <= 0 ? 0 : clamp(Math.round((x - trackLeft()) / span * MAX));
    }

    private float trackY() {
        return getPaddingTop() + topBand() + 4 * density + thumbRadius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = trackY(), left = trackLeft(), right = trackRight();
        if (right <= left) return;

        paint.setColor(0xFF999999);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textY = y - (fm.ascent + fm.descent) / 2;
        canvas.drawText(minUnit, getPaddingLeft(), textY, paint);
        canvas.drawText(maxUnit, getWidth() - getPaddingRight() - paint.measureText(maxUnit), textY, paint);

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * density);
        paint.setColor(0xFFE0E0E0);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(0xFF3D8AF7);
        canvas.drawLine(xOf(minValue), y, xOf(maxValue), y, paint);

        if (location >= 0) {
            paint.setColor(0xFFFF6A3D);
            paint.setStrokeWidth(2 * density);
            canvas.drawLine(xOf(location), y - thumbRadius(), xOf(location), y + thumbRadius(), paint);
            drawToast(canvas, toastView, xOf(location), y + thumbRadius() + 4 * density, false);
        }

        for (float v : new float[]{minValue, maxValue}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(xOf(v), y, thumbRadius(), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(0xFF3D8AF7);
            canvas.drawCircle(xOf(v), y, thumbRadius() - density, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        label(toastView1, callBack.getMinString(minValue));
        label(toastView2, callBack.getMaxString(maxValue));
        float above = y - thumbRadius() - 4 * density;
        drawToast(canvas, toastView1, xOf(minValue), above, true);
        drawToast(canvas, toastView2, xOf(maxValue), above, true);
    }

    private static void label(View view, String text) {
        if (view instanceof TextView && !String.valueOf(text).contentEquals(((TextView) view).getText())) {
            ((TextView) view).setText(text);
        }
    }

    /** Draws a detached view centred on x, ending at y (above) or starting at y (below). */
    private void drawToast(Canvas canvas, View view, float x, float y, boolean above) {
        if (view == null) return;
        int w = measured(view, false), h = view.getMeasuredHeight();
        view.layout(0, 0, w, h);
        float left = Math.max(0, Math.min(x - w / 2f, getWidth() - w));
        canvas.save();
        canvas.translate(left, above ? y - h : y);
        view.draw(canvas);
        canvas.restore();
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float toMin = Math.abs(value - minValue), toMax = Math.abs(value - maxValue);
                dragging = toMin < toMax || (toMin == toMax && value < minValue) ? 1 : 2;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                move(value);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                move(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    move(value);
                    dragging = 0;
                    callBack.onEndTouch(minValue, maxValue);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void move(float value) {
        if (dragging == 1) minValue = Math.min(value, maxValue);
        else if (dragging == 2) maxValue = Math.max(value, minValue);
        invalidate();
    }

    private static float clamp(float value) {
        return Math.max(0, Math.min(MAX, value));
    }

    private static String format(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
