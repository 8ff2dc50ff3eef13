/*
 * Configures an MPAndroidChart PieChart from a map of label-to-value pairs. setPieChart applies
 * the look-and-feel settings first, such as rotation, tap highlight, the hole and a legend shown
 * only for report pies. It then hands the map to setPieChartData, which builds one slice per map
 * entry, styles the data set and swaps it into the chart. Slice labels come from MyValueFormatter,
 * which prints each slice's label with its percentage. getPitChart returns a lazily created shared
 * instance.
 */
package com.prilalio.utils;

import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PieChartUtil {
    /**
     * Slice colors are applied in order and repeat when there are more slices than colors, so a
     * sixth slice gets the first color again; the third color also tints the center text.
     */
    public final int[] PIE_COLORS = new int[]{
            Color.parseColor("#53B5FF"),
            Color.parseColor("#4E9CDA"),
            Color.parseColor("#FF5059"),
            Color.parseColor("#FDAC74"),
            Color.parseColor("#50D2B6")};

    private static PieChartUtil pieChartUtil;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static PieChartUtil getPitChart() {
        if (pieChartUtil == null) {
            pieChartUtil = new PieChartUtil();
        }
        return pieChartUtil;
    }

    public void setPieChart(PieChart mChart, Map<String, Float> stringIntegerMap, String name, boolean isReportPie) {

        LogUtil.d(" setPieChart values：" + stringIntegerMap);

        // With percent values on, the formatter receives each slice's share of the total rather
        // than the raw map value; e.g. values 1 and 3 are shown as 25 and 75.
        mChart.setUsePercentValues(true); //显示数据在百分比之间
        mChart.getDescription().setEnabled(false); //禁用描述模块
        //饼图旋转：开启之后，可以通过手指拖动饼状图进行旋转。
        mChart.setRotationEnabled(true);
        //饼图点击：开启之后，点击饼状图中的某个区域会高亮显示该区域
        mChart.setHighlightPerTapEnabled(true);

        mChart.setDrawCenterText(false); //是否绘制饼图中心的文字
        mChart.setDrawEntryLabels(false);
        mChart.setDrawHoleEnabled(true);//是否绘制饼图中心的洞
        mChart.setExtraOffsets(10f, 10f, 10f, 10f);//饼状图距离上下左右的偏移量
        mChart.setDragDecelerationFrictionCoef(0.35f);//设置饼状图滑动摩擦

        //饼图中间的文字
        mChart.setCenterText(name);
        mChart.setCenterTextSize(15);
        mChart.setCenterTextColor(PIE_COLORS[2]);
        //在饼状图中心洞外设置一个半透明的白色圆环

        mChart.setTransparentCircleRadius(61f);
        mChart.setHoleColor(Color.TRANSPARENT);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);
        //设置legend 样式
        Legend legend = mChart.getLegend();
        // Report pies get a vertical legend at the top right, drawn outside the chart area; every
        // other pie hides the legend.
        if (isReportPie) {
            legend.setEnabled(true); //启用图表的说明
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setOrientation(Legend.LegendOrientation.VERTICAL);
            legend.setDrawInside(false);
            legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        } else {
            legend.setEnabled(false);
        }
        // Data is set last, after all chart styling, and setPieChartData triggers the redraw.
        setPieChartData(mChart, stringIntegerMap);
    }

    public void setPieChartData(PieChart mChart, Map<String, Float> stringIntegerMap) {
        // Slices follow the map's iteration order, so that order also decides which color each
        // slice gets; an empty map yields a data set with no slices.
        Iterator iterator = stringIntegerMap.entrySet().iterator();
        List<PieEntry> entries = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // The value is turned into a float through its string form, and the key's string
            // becomes the slice label that the formatter reads later.
            entries.add(new PieEntry(Float.valueOf(entry.getValue().toString()), entry.getKey().toString()));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        //饼图每块的间距
        dataSet.setSliceSpace(3f);
        //点击放大那块距离圆心的距离
        dataSet.setSelectionShift(6f);


        dataSet.setColors(PIE_COLORS);
        //饼图的文字大小设置
        dataSet.setValueTextSize(5);
        dataSet.setValueLinePart1OffsetPercentage(80f);//设置折叠线（valueLine1）距离圆心的距离(占饼图半径之比)
        dataSet.setValueLinePart1Length(0.3f);//设置折叠线（valueLine1）长度(占饼图半径之比)
        dataSet.setValueLinePart2Length(0.4f);//设置折叠线（valueLine2）长度(占饼图半径之比)
        dataSet.setValueLineColor(Color.parseColor("#5B5B5C"));//设置折叠线（valueLine）的颜色

        //数据和百分比的放置位置 OUTSIDE_SLICE,INSIDE_SLICE
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//设置y轴数据放置的位置
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//设置x轴数据放置的位置

        PieData data = new PieData(dataSet);

        data.setValueFormatter(new MyValueFormatter());
        data.setDrawValues(true);  //设置是否绘制Y值
        // Setting the size on PieData applies it to every data set, so 11f replaces the 5 set on
        // the data set above.
        data.setValueTextSize(11f);  //设置描述文字的大小
        data.setValueTextColor(Color.DKGRAY);   //设置描述文字的颜色

        mChart.setData(data);
        // undo all highlights
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    /**
     * Formats a slice as its label, a space, the number with one decimal place and a percent sign;
     * e.g. label A with 33.333 gives "A 33.3 %".
     */
    public class MyValueFormatter extends ValueFormatter {
        public DecimalFormat mFormat;

        /**
         * Holds the entry of the slice being labeled; getPieLabel sets it just before formatting,
         * and getFormattedValue depends on it having been set.
         */
        PieEntry pieEntry;

        public MyValueFormatter() {
            mFormat = new DecimalFormat("###,###,##0.0");
        }

        @Override
        public String getFormattedValue(float value) {
            return pieEntry.getLabel() + " " + mFormat.format(value) + " %";
        }

        @Override
        public String getPieLabel(float value, PieEntry pieEntry) {
            // The entry is stored first because getFormattedValue only receives the number and
            // reads the label from this field.
            this.pieEntry = pieEntry;
            return getFormattedValue(value);
        }

    }
}
