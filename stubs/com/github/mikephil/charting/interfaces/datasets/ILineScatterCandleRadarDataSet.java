// Stand-in for MPAndroidChart's ILineScatterCandleRadarDataSet: highlight-line settings of a set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

public interface ILineScatterCandleRadarDataSet {
    int getHighLightColor();

    /** In pixels. */
    float getHighlightLineWidth();

    DashPathEffect getDashPathEffectHighlight();

    boolean isVerticalHighlightIndicatorEnabled();

    boolean isHorizontalHighlightIndicatorEnabled();
}
