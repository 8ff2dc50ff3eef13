// Stand-in for MPAndroidChart's Legend: keeps the legend settings and lays out/draws one
// coloured form plus label per data set (or per pie slice).
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment { TOP }
    public enum LegendHorizontalAlignment { LEFT, RIGHT }
    public enum LegendOrientation { HORIZONTAL, VERTICAL }
    public enum LegendForm { NONE, CIRCLE }
    public enum LegendDirection { LEFT_TO_RIGHT }

    /**
     * Never read by measure or draw, which always start at the given top; the real legend renderer
     * places the legend by this alignment.
     */
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.TOP;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    /**
     * Defaults to CIRCLE here, while the real Legend defaults to SQUARE.
     */
    private LegendForm form = LegendForm.CIRCLE;
    private LegendDirection direction = LegendDirection.LEFT_TO_RIGHT;
    private boolean drawInside, wordWrap;
    private float formSize = Utils.convertDpToPixel(8f);
    private float xEntrySpace = Utils.convertDpToPixel(6f);
    private float yEntrySpace = 0f;
    private final float formToTextSpace = Utils.convertDpToPixel(5f);

    public void setDrawInside(boolean v) { drawInside = v; }
    public void setFormSize(float dp) { formSize = Utils.convertDpToPixel(dp); }
    public void setXEntrySpace(float dp) { xEntrySpace = Utils.convertDpToPixel(dp); }
    public void setYEntrySpace(float dp) { yEntrySpace = Utils.convertDpToPixel(dp); }
    public void setWordWrapEnabled(boolean v) { wordWrap = v; }
    public void setVerticalAlignment(LegendVerticalAlignment v) { verticalAlignment = v; }
    public void setHorizontalAlignment(LegendHorizontalAlignment v) { horizontalAlignment = v; }
    public void setOrientation(LegendOrientation v) { orientation = v; }
    public void setForm(LegendForm v) { form = v; }
    public void setDirection(LegendDirection v) { direction = v; }

    // ---- used by the stand-in charts ----
    public boolean isDrawInsideEnabled() { return drawInside; }
    public LegendOrientation getOrientation() { return orientation; }
    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }
    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }
    public LegendForm getForm() { return form; }
    public LegendDirection getDirection() { return direction; }

    private float entryWidth(Paint p, String label) {
        float w = label == null ? 0f : p.measureText(label);
        return form == LegendForm.NONE ? w : formSize + formToTextSpace + w;
    }

    private float lineHeight(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, form == LegendForm.NONE ? 0f : formSize);
    }

    /** Width and height of the laid-out legend, wrapping horizontal lines at maxWidth. */
    public float[] measure(Paint p, List<String> labels, float maxWidth) {
        // The real Legend works out its size in calculateDimensions from its own entries, not from
        // a label list passed in.
        prepare(p);
        float lh = lineHeight(p), w = 0f, h = 0f, lineW = 0f;
        if (labels.isEmpty()) return new float[]{0f, 0f};
        if (orientation == LegendOrientation.VERTICAL) {
            for (String l : labels) w = Math.max(w, entryWidth(p, l));
            return new float[]{w, labels.size() * lh + (labels.size() - 1) * yEntrySpace};
        }
        int lines = 1;
        for (String l : labels) {
            float ew = entryWidth(p, l);
            if (lineW > 0 && wordWrap && lineW + xEntrySpace + ew > maxWidth) {
                w = Math.max(w, lineW);
                lineW = 0;
                lines++;
            }
            lineW += (lineW > 0 ? xEntrySpace : 0) + ew;
        }
        w = Math.max(w, lineW);
        h = lines * lh + (lines - 1) * yEntrySpace;
        return new float[]{w, h};
    }

    /** Draws the legend in the area left..right, starting at top. */
    public void draw(Canvas c, Paint p, List<String> labels, List<Integer> colors, float left, float right, float top) {
        // The real Legend only holds settings and its renderer draws it; here the legend draws
        // itself.
        if (!enabled || labels.isEmpty()) return;
        prepare(p);
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float lh = lineHeight(p);
        Paint.FontMetrics fm = p.getFontMetrics();
        float[] size = measure(p, labels, right - left);
        float y = top;
        int i = 0;
        while (i < labels.size()) {
            // collect one line (a vertical legend has one entry a line)
            int end = i;
            float lineW = 0f;
            while (end < labels.size()) {
                float ew = entryWidth(p, labels.get(end));
                if (end > i && (orientation == LegendOrientation.VERTICAL
                        || wordWrap && lineW + xEntrySpace + ew > right - left)) break;
                lineW += (end > i ? xEntrySpace : 0) + ew;
                end++;
            }
            float blockW = orientation == LegendOrientation.VERTICAL ? size[0] : lineW;
            float x = horizontalAlignment == LegendHorizontalAlignment.RIGHT ? right - blockW : left;
            for (int k = i; k < end; k++) {
                if (form != LegendForm.NONE) {
                    formPaint.setColor(colors.get(k % Math.max(1, colors.size())));
                    c.drawCircle(x + formSize / 2f, y + lh / 2f, formSize / 2f, formPaint);
                    x += formSize + formToTextSpace;
                }
                String l = labels.get(k) == null ? "" : labels.get(k);
                c.drawText(l, x, y + (lh - (fm.descent - fm.ascent)) / 2f - fm.ascent, p);
                x += p.measureText(l) + xEntrySpace;
            }
            y += lh + yEntrySpace;
            i = end;
        }
    }

    private void prepare(Paint p) {
        p.setTextSize(textSize);
        p.setColor(textColor);
        p.setTypeface(typeface);
        p.setTextAlign(Paint.Align.LEFT);
    }
}
