// Stand-in for MPAndroidChart: shared state of chart components (enabled flag, text colour and
// size, offsets). Text sizes and offsets are given in dp and kept in pixels.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

abstract class ComponentBase {
    boolean enabled = true;
    int textColor = Color.BLACK;
    float textSize = Utils.convertDpToPixel(10f);
    float xOffset = Utils.convertDpToPixel(5f);
    float yOffset = Utils.convertDpToPixel(5f);
    Typeface typeface;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setTextColor(int color) { this.textColor = color; }
    public int getTextColor() { return textColor; }

    public void setTextSize(float sizeDp) {
        textSize = Utils.convertDpToPixel(Math.max(6f, Math.min(24f, sizeDp)));
    }

    /** In pixels. */
    public float getTextSize() { return textSize; }
    public Typeface getTypeface() { return typeface; }
    public void setYOffset(float dp) { yOffset = Utils.convertDpToPixel(dp); }
    public float getYOffset() { return yOffset; }
    public float getXOffset() { return xOffset; }
}
