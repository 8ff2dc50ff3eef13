// Stand-in for MPAndroidChart's Utils: dp conversion and anchored/rotated label drawing.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Utils {

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Draws text so that the point (x, y) sits at the anchor fraction of its box (0.5/0 = top centre). */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        if (text == null) return;
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float width = paint.measureText(text), height = fm.descent - fm.ascent;
        float ax = anchor == null ? 0.5f : anchor.x, ay = anchor == null ? 0f : anchor.y;
        if (angleDegrees != 0f) {
            c.save();
            c.rotate(angleDegrees, x, y);
        }
        c.drawText(text, x - width * ax, y - height * ay - fm.ascent, paint);
        if (angleDegrees != 0f) c.restore();
        paint.setTextAlign(align);
    }
}
