// Stand-in for MPAndroidChart's PieData: the one data set of a PieChart plus value text settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() { return dataSet; }
    public void setValueFormatter(ValueFormatter f) { if (dataSet != null) dataSet.setValueFormatter(f); }
    public void setDrawValues(boolean enabled) { if (dataSet != null) dataSet.setDrawValues(enabled); }
    public void setValueTextSize(float dp) { if (dataSet != null) dataSet.setValueTextSize(dp); }
    public void setValueTextColor(int color) { if (dataSet != null) dataSet.setValueTextColor(color); }
}
