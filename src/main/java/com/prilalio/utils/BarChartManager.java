/*
 * Wraps one MPAndroidChart BarChart. The constructor caches the chart's left, right and X axes in
 * fields and then applies a fixed style: no touch, no description, legend at the top left, Y axes
 * starting at 0 and the right axis hidden. showMoreBarChart builds two data sets shown side by
 * side, sizes the bars, uses the resulting group width to set the X range, and lays the groups out
 * from x = 0. The Y-axis, X-axis, limit-line and description setters later change the cached axes
 * or the chart and call invalidate to redraw.
 */
package com.prilalio.utils;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BarChartManager {
    private YAxis leftAxis;  //左侧Y轴
    private YAxis rightAxis;  //右侧Y轴
    private XAxis xAxis;  //X轴
    private DecimalFormat mFormat;
    private BarChart mBarChart;

    /**
     * The axis fields must be filled before initLineChart runs, because it styles them. It also
     * creates mFormat, which MyYAxisValueFormatter reads.
     */
    public BarChartManager(BarChart mBarChart) {
        this.mBarChart = mBarChart;
        this.leftAxis = mBarChart.getAxisLeft();
        this.rightAxis = mBarChart.getAxisRight();
        this.xAxis = mBarChart.getXAxis();
        initLineChart();
    }

    /**
     * 初始化柱状图
     */
    private void initLineChart() {
        mFormat = new DecimalFormat("#,###.##");
        mBarChart.setNoDataText("loading..."); //没有数据时显示的文字
        mBarChart.setDrawGridBackground(false); //不绘制绘图区后面的背景矩形
        mBarChart.setDrawBarShadow(false);  //禁用绘图柱状图阴影,每个栏的整个价值。
        mBarChart.setBorderColor(Color.parseColor("#ff0000"));
        /***设置可缩放 平移等*/
        mBarChart.setTouchEnabled(false); //在图表中启用/禁用所有可能的触摸交互。
        mBarChart.setDragEnabled(true); //启用/禁用图表的拖动手势。
        mBarChart.setScaleEnabled(false);//启用/禁用图表的缩放(x轴和y轴)。
        mBarChart.setScaleXEnabled(false); //启用/禁用图表的缩放,仅沿x轴。
        mBarChart.setScaleYEnabled(false); //启用/禁用图表的缩放,仅沿y轴。
        mBarChart.setPinchZoom(false); //如果设置为true,捏缩放被启用。如果禁用，x和y轴可以单独放大。默认值：false。
        mBarChart.setDoubleTapToZoomEnabled(false);   //如果设置为true,双击缩放是启用的。如果禁用，双击将不会放大图表。
        mBarChart.setDragDecelerationEnabled(true);    //启用/禁用拖动(触摸手势)以后减速度。
        mBarChart.setDrawBorders(false);     //不绘制包围图表的边框
        // Animates both axes over 1000 ms each when the chart is first drawn.
        mBarChart.animateXY(1000, 1000); //将柱状图画出
        /***描述部分的设置*/
        Description description = mBarChart.getDescription();
        description.setEnabled(false);  //不显示描述
        /***图例 标签 设置*/
        Legend legend = mBarChart.getLegend();
        legend.setTextSize(11f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        //设置显示位置
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //设置显示在图表里面还是外面
        legend.setDrawInside(false);
        legend.setYOffset(20f);  //图例在Y方向的偏移量
        /***XY轴的设置*/
        //X轴设置显示位置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Centred labels sit between axis steps, which matches groups laid out from x = 0 by
        // groupBars; the axis minimum of 0 below lines up with that start.
        xAxis.setCenterAxisLabels(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisMinimum(0f);

        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        // Left-axis labels are hidden, but its range still controls bar heights, because both data
        // sets in showMoreBarChart depend on the LEFT axis.
        leftAxis.setDrawLabels(false);

        //保证Y轴从0开始
        rightAxis.setAxisMinimum(0f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(Color.parseColor("#c7c7c8"));
        rightAxis.setEnabled(false); //不显示右边的Y轴
    }


    /**
     * 展示多个柱状图-分组成比较（x轴间距控制）
     *
     * @param yAxisValues   平均值数据
     * @param minAxisValues 最低值数据
     * @param xAxisValues   X轴标签
     * @param colors        两组柱的颜色
     */
    public void showMoreBarChart(final ArrayList<BarEntry> yAxisValues, ArrayList<BarEntry> minAxisValues, final ArrayList<String> xAxisValues, List<Integer> colors) {
        float group = 0.3f;  //组间距
        // The widths divide by colors.size() even though only colors 0 and 1 are read, so colors
        // needs at least two entries or get(1) throws. With two colors, widNums = 0.44, gap =
        // 0.044 and Bardata = 0.7 / 2 / 10 * 9 = 0.315.
        double widNums = 0.88 / colors.size();
        float gap = (float) (widNums / 10);
        float Bardata = (float) (0.7 / colors.size() / 10 * 9);

        BarDataSet barDataSet1 = new BarDataSet(yAxisValues, "平均");
        barDataSet1.setColor((int) colors.get(0));                 //设置颜色
        barDataSet1.setValueTextColor((int) colors.get(0));
        barDataSet1.setValueTextSize(10);         //设置字体大小
        barDataSet1.setDrawValues(true);
        barDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);


        BarDataSet barDataSet2 = new BarDataSet(minAxisValues, "最低");
        barDataSet2.setColor((int) colors.get(1));                 //设置颜色
        barDataSet2.setValueTextColor((int) colors.get(1));
        barDataSet2.setValueTextSize(10);         //设置字体大小
        barDataSet2.setDrawValues(true);
        barDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);



        // The entries' x values are replaced later by groupBars, so only their order and y values
        // matter here.
        BarData data = new BarData(barDataSet1, barDataSet2);

        /***设置柱的宽度*/
        data.setBarWidth(Bardata);

        /***设置x轴的刻度数*/
        xAxis.setLabelCount(xAxisValues.size(), false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates the axis value to pick a label, for example 1.527 gives index 1.
                // Values outside the list's range get an empty label instead of throwing.
                int index = (int) value;
                if (index >= 0 && index < xAxisValues.size()) {
                    return xAxisValues.get(index);
                } else {
                    return "";
                }
            }
        });

        xAxis.setTextColor(Color.parseColor("#17293F"));
        // Leaves one extra group width of space after the last group. With 5 labels, 1.018 * 6 =
        // 6.108.
        xAxis.setAxisMaximum(0f + data.getGroupWidth(group, gap) * (xAxisValues.size()+1) );
        // Places group i at 0 + i * groupWidth, with the groupSpace gap and barSpace between the
        // two bars, matching the axis minimum of 0.
        data.groupBars(0f, group, gap);
        mBarChart.setData(data);
    }


    /**
     * 设置Y轴值
     *
     * @param max
     * @param min
     */
    public void setYAxis(float max, float min, int labelCount) {
        // An inverted range is ignored without any change; max equal to min is accepted.
        if (max < min) {
            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setLabelCount(labelCount, false);

        // The right axis is disabled, but it is kept in step with the left one so both agree if it
        // is shown again.
        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);
        rightAxis.setLabelCount(labelCount, false);
        mBarChart.invalidate();
    }

    /**
     * 设置X轴的值
     *
     * @param max
     * @param min
     * @param labelCount
     */
    public void setXAxis(float max, float min, int labelCount) {
        // Overrides the range that showMoreBarChart computed. A later call to showMoreBarChart
        // resets the maximum again but leaves this minimum in place.
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setLabelCount(labelCount, false);
        mBarChart.invalidate();
    }


    /**
     * 设置高限制线
     *
     * @param high
     * @param name
     */
    public void setHightLimitLine(float high, String name, int color) {
        if (name == null) {
            name = "高限制线";
        }
        // Each call adds another line to the left axis; nothing here removes earlier lines.
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        leftAxis.addLimitLine(hightLimit);
        mBarChart.invalidate();
    }

    /**
     * 设置低限制线
     *
     * @param low
     * @param name
     */
    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        // Unlike the high line, no colour is set here, so the library's default line and text
        // colours apply.
        LimitLine hightLimit = new LimitLine(low, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        leftAxis.addLimitLine(hightLimit);
        mBarChart.invalidate();
    }

    /**
     * 设置描述信息
     *
     * @param str
     */
    public void setDescription(String str) {
        // Replaces the chart's Description object instead of editing the one disabled in
        // initLineChart.
        Description description = new Description();
        description.setText(str);
        mBarChart.setDescription(description);
        mBarChart.invalidate();
    }

    /**
     * Non-static inner class, so it can only be created through a BarChartManager instance. It
     * maps a value to the array element at the truncated index, for example 2.7 gives xValues[2].
     */
    public class XAxisValueFormatter implements IAxisValueFormatter {

        private String[] xValues;

        public XAxisValueFormatter(String[] xValues) {
            this.xValues = xValues;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return xValues[(int) value];
        }
    }


    /**
     * Ignores the array passed in and formats the axis value itself. It reads mFormat from the
     * enclosing instance, which the constructor has already set up. For example, 1234.567 becomes
     * "1,234.57%".
     */
    public class MyYAxisValueFormatter implements IAxisValueFormatter {

        private String[] xValues;

        public MyYAxisValueFormatter(String[] xValues) {
            this.xValues = xValues;
        }


        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mFormat.format(value) + "%";
        }
    }
}
