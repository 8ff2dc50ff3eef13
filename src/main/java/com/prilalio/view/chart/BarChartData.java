package com.prilalio.view.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图数据：图例（每列一个，例如年份）、每列的一组数值、一条标示线的值，以及当前选中的列。
 * getMinValue / getMaxValue 给出所有柱子和标示线共用的纵轴范围，使最矮的柱子也看得见。
 */
public class BarChartData {

    private List<String> legend = new ArrayList<>();
    private List<Double[]> value = new ArrayList<>();
    private double markLine;
    private int currentIndex = -1;

    public BarChartData setMarkLine(double markLine) {
        this.markLine = markLine;
        return this;
    }

    public double getMarkLine() {
        return markLine;
    }

    public BarChartData setLegend(List<String> legend) {
        this.legend = legend == null ? new ArrayList<>() : legend;
        return this;
    }

    public List<String> getLegend() {
        return legend;
    }

    public BarChartData setValue(List<Double[]> value) {
        this.value = value == null ? new ArrayList<>() : value;
        return this;
    }

    public List<Double[]> getValue() {
        return value;
    }

    /** Index of the highlighted column, -1 for none. */
    public BarChartData setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Lowest and highest of all values and of a positive mark line; {NaN, NaN} when there is none. */
    private double[] extent() {
        double lo = Double.NaN, hi = Double.NaN;
        List<Double> all = new ArrayList<>();
        for (Double[] column : value) {
            if (column == null) continue;
            for (Double d : column) if (d != null && !d.isNaN()) all.add(d);
        }
        if (markLine > 0) all.add(markLine);
        for (double d : all) {
            if (Double.isNaN(lo) || d < lo) lo = d;
            if (Double.isNaN(hi) || d > hi) hi = d;
        }
        return new double[]{lo, hi};
    }

    /**
     * Bottom of the value axis: half the spread of the data below the lowest value, not below 0.
     * For example values from 60 to 80 give 50.
     */
    public double getMinValue() {
        double[] e = extent();
        if (Double.isNaN(e[0])) return 0;
        double spread = Math.max(e[1] - e[0], 1);
        return Math.max(0, e[0] - spread / 2);
    }

    /** Top of the value axis: a tenth of the spread above the highest value; always above getMinValue. */
    public double getMaxValue() {
        double[] e = extent();
        if (Double.isNaN(e[1])) return 100;
        double spread = Math.max(e[1] - e[0], 1);
        double max = e[1] + spread / 10;
        double min = getMinValue();
        return max > min ? max : min + 1;
    }
}
