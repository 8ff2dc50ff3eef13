// Stand-in for MPAndroidChart's ChartAnimator: animates the drawn fraction of the data along
// X and Y (0..1) and asks the chart to redraw on each frame.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    private float phaseX = 1f, phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() { return phaseX; }
    public float getPhaseY() { return phaseY; }

    public void animateX(int millis) {
        start(millis, true);
    }

    public void animateXY(int millisX, int millisY) {
        start(millisX, true);
        start(millisY, false);
    }

    private void start(int millis, final boolean x) {
        // This uses ValueAnimator's default accelerate-decelerate timing. The library's animateX
        // and animateXY without an easing run linearly.
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(millis);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (Float) animation.getAnimatedValue();
                if (x) phaseX = v; else phaseY = v;
                if (listener != null) listener.onAnimationUpdate(animation);
            }
        });
        a.start();
    }
}
