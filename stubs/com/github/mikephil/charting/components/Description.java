// Stand-in for MPAndroidChart's Description: a text drawn in the chart's bottom-right corner.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class Description extends ComponentBase {
    private String text = "";

    public Description() {
        textSize = Utils.convertDpToPixel(8f);
    }

    public void setText(String text) { this.text = text; }
    public String getText() { return text; }
}
