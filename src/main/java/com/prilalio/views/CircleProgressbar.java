/*
 * Circular countdown drawn behind the TextView's own text: a filled inner circle, an outline ring
 * and an arc that grows or shrinks with progress. start resets progress and posts the tick
 * runnable. The tick steps progress by one, redraws, reports to the listener and reposts itself
 * every timeMillis / 100 ms until progress reaches 0 or 100. stop only removes the pending tick
 * and leaves progress where it was.
 */
package com.prilalio.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 圆形倒计时按钮（开屏页的"跳过"）：外圈、内圆和进度弧，进度在 timeMillis 内走完 100 步，每步回调一次
 */
public class CircleProgressbar extends AppCompatTextView {
    private static final int STEPS = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int inCircleColor = Color.GRAY;
    private int outLineColor = Color.GRAY;
    private int progressColor = Color.WHITE;
    private long timeMillis = 3000;
    private ProgressType progressType = ProgressType.COUNT;
    private int progress;
    private int listenerWhat;
    private OnCountdownProgressListener listener;

    /**
     * With the default 3000 ms the ticks are 30 ms apart, so 100 ticks take about three seconds;
     * the listener also gets the final value (100 for COUNT, 0 for COUNT_BACK), after which no
     * tick is posted.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            progress += progressType == ProgressType.COUNT ? 1 : -1;
            invalidate();
            if (listener != null) listener.onProgress(listenerWhat, progress);
            if (progress > 0 && progress < STEPS) postDelayed(this, timeMillis / STEPS);
        }
    };

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInCircleColor(int inCircleColor) {
        this.inCircleColor = inCircleColor;
    }

    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.listenerWhat = what;
        this.listener = listener;
    }

    public void start() {
        // Removing any pending tick first keeps two chains from running at once when start is
        // called again.
        stop();
        progress = progressType == ProgressType.COUNT ? 0 : STEPS;
        postDelayed(tick, timeMillis / STEPS);
    }

    public void stop() {
        removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The ring is a sixteenth of the smaller side thick; for a 64 px view that is 4 px, giving
        // an inner circle of radius 28 and a ring centred at radius 30.
        float line = size / 16;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inCircleColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2 - line, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line);
        paint.setColor(outLineColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2 - line / 2, paint);
        paint.setColor(progressColor);
        // The arc rectangle is inset by half the stroke, so the progress stroke lies exactly over
        // the outline ring.
        arc.set((getWidth() - size) / 2 + line / 2, (getHeight() - size) / 2 + line / 2,
                (getWidth() + size) / 2 - line / 2, (getHeight() + size) / 2 - line / 2);
        // The arc starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives a 90
        // degree sweep.
        canvas.drawArc(arc, -90, 360f * progress / STEPS, false, paint);
        // super.onDraw runs last, so the text is painted over the circles.
        super.onDraw(canvas);
    }

    public enum ProgressType {
        COUNT, COUNT_BACK
    }

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }
}
