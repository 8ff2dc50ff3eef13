// Stand-in for MPAndroidChart's YAxis: a vertical axis on the left or right of the content.
// Without set bounds it leaves 10% room above and below the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency dependency;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
        xOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(6f);
    }

    public AxisDependency getAxisDependency() { return dependency; }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) range = Math.max(1f, Math.abs(dataMax));
        super.calculate(hasCustomMin() ? dataMin : dataMin - range * 0.1f, hasCustomMax() ? dataMax : dataMax + range * 0.1f);
    }
}
