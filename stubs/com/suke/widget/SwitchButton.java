/*
 * Stand-in for the SwitchButton library (com.suke.widget): an on/off switch view drawn in code.
 * A tap (while enabled) flips it; setChecked() changes it from code; either way a change of state
 * is reported to the OnCheckedChangeListener.
 */
package com.suke.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int ON_COLOR = 0xFF51D367;
    private static final int OFF_COLOR = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private float position; // thumb place: 0 = off, 1 = on
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    /**
     * This stub reads none of the library's own XML attributes, such as the checked state or
     * colors, unlike the library; attrs goes only to View, so the colors and size stay fixed.
     */
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        moveThumb();
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        return super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    private void moveThumb() {
        float target = checked ? 1f : 0f;
        if (animator != null) animator.cancel();
        if (getWidth() == 0 || getWindowToken() == null) {
            position = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            position = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = (int) (51 * density) + getPaddingLeft() + getPaddingRight();
        int h = (int) (31 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), top = getPaddingTop();
        float w = getWidth() - left - getPaddingRight();
        float h = getHeight() - top - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        float trackH = Math.min(h, w / 1.6f);
        float trackTop = top + (h - trackH) / 2;
        float r = trackH / 2;
        int alpha = isEnabled() ? 255 : 120;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(OFF_COLOR, ON_COLOR, position));
        paint.setAlpha(alpha);
        rect.set(left, trackTop, left + w, trackTop + trackH);
        canvas.drawRoundRect(rect, r, r, paint);

        float inset = trackH * 0.08f;
        float thumbR = r - inset;
        float cx = left + r + (w - 2 * r) * position;
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        canvas.drawCircle(cx, trackTop + r, thumbR, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(0x33000000);
        canvas.drawCircle(cx, trackTop + r, thumbR, paint);
    }

    private static int blend(int from, int to, float t) {
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t);
        return Color.rgb(r, g, b);
    }
}
