/*
 * Wraps an MPAndroidChart LineChart with helpers that style it, load data into it and adjust its
 * axes afterwards. The constructor caches the chart's three axes, and initLineChart applies the
 * shared styling and installs the custom X-axis and line renderers. The two showLineChart
 * overloads run initLineChart only while isInit is false; showAirLineChart and showLineCharDouble
 * run it on every call. Each show method turns float lists into Entry objects, styles a
 * LineDataSet through initLineDataSet and passes the LineData to the chart. The inner renderers
 * push highlight lines and x labels X_OFFSET pixels in from the content edges, split labels on a
 * space into two rows, and can draw a dashed reference line on the left axis.
 */
package com.prilalio.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.prilalio.model.bean.Trends;
import com.prilalio.views.MyMarkerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LineChartManager {
    /**
     * The chart every method acts on; leftAxis, rightAxis and xAxis are its own axis objects, so
     * changing them changes the chart directly.
     */
    private LineChart lineChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;

    /**
     * Set true only as the last step of initLineChart, so the guarded show methods style the chart
     * and replace its renderers once per manager.
     */
    private boolean isInit = false;

    /**
     * Three-color palette; the multi-line showLineChart cycles through whatever array it is given
     * with j % color.length, so this array suits that argument.
     */
    public static int[] LINE_COLOR = new int[]{Color.parseColor("#F7866A"), Color.parseColor("#98DAE6"), Color.parseColor("#BE86F2")};

    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
        leftAxis = this.lineChart.getAxisLeft();
        rightAxis = this.lineChart.getAxisRight();
        xAxis = this.lineChart.getXAxis();
        isInit = false;
    }

    /**
     * 初始化图表
     *
     * @param isShowLegend 是否显示图例
     */
    private void initLineChart(boolean isShowLegend) {
        /***图表设置***/
        // 无数据提示、网格背景和边框
        lineChart.setNoDataText("loading...");
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);

        // 动画
        lineChart.animateX(1000);
        // 允许触摸
        lineChart.setTouchEnabled(true);
        // 禁止拖拽
        lineChart.setDragEnabled(false);
        // 禁止缩放
        lineChart.setScaleEnabled(false);
        // 禁止缩放X轴
        lineChart.setScaleXEnabled(false);
        // 禁止缩放Y轴
        lineChart.setScaleYEnabled(false);
        // 禁用捏缩放
        lineChart.setPinchZoom(false);
        // 禁用双击放大
        lineChart.setDoubleTapToZoomEnabled(false);
        //取消滑行
        lineChart.setDragDecelerationEnabled(false);
        

        // 不显示描述文本
        lineChart.getDescription().setEnabled(false);

        /***图例设置***/
        Legend legend = lineChart.getLegend();
        // With isShowLegend false only the legend form is set to NONE; the legend itself is never
        // disabled here.
        if (isShowLegend){
            // 设置是否显示在图表内
            legend.setDrawInside(false);
            legend.setFormSize(8f);
            legend.setXEntrySpace(7f);
            legend.setYEntrySpace(3f);
            legend.setYOffset(5f);
            legend.setTextColor(Color.parseColor("#c7c7c8"));
            legend.setWordWrapEnabled(true);
            // 设置图例显示的文本大小
            legend.setTextSize(11f);
            // 设置垂直方向居顶部显示
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            // 设置图例水平方向居右显示
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setForm(Legend.LegendForm.CIRCLE);
        }else {
            legend.setForm(Legend.LegendForm.NONE);
        }
        /***XY轴的设置***/

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Minimum 0 and granularity 1 keep x labels on whole indices, which the value formatters
        // map into the label lists.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);

        // 不画X轴网格线
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.WHITE);

        // 首尾标签可能会被截断
        xAxis.setAvoidFirstLastClipping(false);

        xAxis.setAxisLineWidth(1f);
        xAxis.setDrawAxisLine(true);

        xAxis.setAxisLineColor(Color.parseColor("#D9D9D9"));
        xAxis.setTextColor(Color.parseColor("#c7c7c8"));

        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(Color.parseColor("#c7c7c8"));

        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.parseColor("#D9D9D9"));
        leftAxis.setAxisLineColor(Color.parseColor("#D9D9D9"));

        rightAxis.setAxisMinimum(0f);

        // 隐藏右侧Y轴
        rightAxis.setEnabled(false);

        // 设置边距
        lineChart.setExtraOffsets(10f, 10f, 10f, Utils.convertDpToPixel(5f));

        // The left axis transformer is handed to the X renderer, so label positions are computed
        // with the left axis's value-to-pixel mapping.
        Transformer trans = lineChart.getTransformer(YAxis.AxisDependency.LEFT);

        lineChart.setXAxisRenderer(new CustomXAxisRenderer(
                lineChart.getViewPortHandler(),
                lineChart.getXAxis(),
                trans));

        // Replacing the default renderer routes highlight drawing through
        // CustomRenderer.drawHighlightLines, which shifts the line in from the content edges.
        CustomRenderer customRenderer = new CustomRenderer(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler());
        lineChart.setRenderer(customRenderer);
        isInit = true;
    }

    /**
     * 设置LineDataSet的样式
     *
     * @param dataSet
     * @param lineColor
     * @param isFill
     */
    private void initLineDataSet(LineDataSet dataSet, int lineColor, boolean isFill) {
        // Applies one color to line, circles and fill, a 10px-on 5px-off dash to both the line and
        // the highlight line, horizontal Bezier curves, and a vertical-only highlight indicator.
        dataSet.setColor(lineColor);

        dataSet.setCircleColor(lineColor);
        dataSet.setLineWidth(1.2f);
        dataSet.setValueTextSize(11f);

        // 不绘制圆点和数值
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);

        // 设置线条填充背景颜色
        dataSet.setDrawFilled(isFill);
        dataSet.setFillColor(lineColor);
        // 虚线
        dataSet.enableDashedLine(10f, 5f, 0);
        //曲线
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        //点击高亮线为虚线
        dataSet.enableDashedHighlightLine(10f, 5f, 0f);
        dataSet.setHighLightColor(Color.parseColor("#5B5B5C"));
        dataSet.setDrawHorizontalHighlightIndicator(false);//不显示y轴的点击线
    }

    /**
     * Used by showLineCharDouble; the dataset ends up styled the same way as with initLineDataSet.
     */
    private void initLineCusDataSet(LineDataSet dataSet, int lineColor, boolean isFill) {
        initLineDataSet(dataSet,lineColor,isFill);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
    }


    /**
     * 展示线性图
     *
     * @param xpoints        各点的Y值
     * @param xMonth         X轴标签
     * @param name           图表名字
     * @param color          图表颜色
     */
    public void showLineChart( List<Float> xpoints, List<String> xMonth, String name, int color) {
        if (!isInit) {
            initLineChart(false);
        }
        // Sized so one screen shows about six labels: 12 labels give zoom 2.0 (half visible at
        // once), while 6 or fewer labels keep 1.0.
        float zoom = 1.0f;
        if (xMonth.size() >= 6){
            zoom = xMonth.size() / 6.0f;
        }
        // Chart zoom multiplies the current scale, so a factor of 0 first drops it to the minimum
        // X scale; without this, repeated calls would compound the zoom.
        lineChart.zoom(0,1,0,0);
        lineChart.zoom(zoom,1,0,0);
        // Each x value is simply the list index, which the formatter below turns back into an
        // xMonth label.
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < xpoints.size(); i++) {
            entries.add(new Entry(i, xpoints.get(i)));
        }
        LineDataSet lineDataSet;
        LineData lineData = lineChart.getLineData();
        // When data already exists, every existing set gets the same new entries; name and color
        // are ignored on this path, and the formatter keeps the xMonth list captured by the call
        // that created the data.
        if (lineData != null && lineData.getDataSets() != null && lineData.getDataSets().size() > 0){
            for (ILineDataSet set : lineData.getDataSets()) {
                ((LineDataSet) set).setValues(entries);
            }

            lineData.notifyDataChanged();
            lineChart.notifyDataSetChanged();
            // 刷新
            lineChart.invalidate();
        }else {
            lineDataSet = new LineDataSet(entries, name);
            initLineDataSet(lineDataSet, color, true);
            lineData = new LineData(lineDataSet);
            // X labels are drawn by CustomXAxisRenderer with its own paints, so this text color
            // does not reach them.
            xAxis.setTextColor(Color.WHITE);
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The cast truncates, so 2.7 reads label 2; indexes outside xMonth produce an
                    // empty label.
                    int index = (int) value;
                    if (index < 0 || index >= xMonth.size()) {
                        return "";
                    }
                    return xMonth.get(index);
                }
            });
            lineChart.setData(lineData);
        }
    }

    /**
     * Pairs xpoints and ypoints by index, so ypoints must be at least as long as xpoints;
     * initLineChart runs on every call, recreating both custom renderers.
     */
    public void showAirLineChart(List<Float> xpoints, List<Float> ypoints, String name, int color) {
        initLineChart(false);
        lineChart.zoomToCenter(1f, 1f);
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < xpoints.size(); i++) {
            entries.add(new Entry(xpoints.get(i), ypoints.get(i)));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, true);
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(lineDataSet);
        LineData lineData = new LineData(sets);
        xAxis.setTextColor(Color.parseColor("#a1a1a1"));
        lineChart.setData(lineData);
    }

    /**
     * 展示线性图
     *
     * @param xpoints        X轴坐标
     * @param yline          Y轴坐标
     * @param xMonth         X轴标签
     * @param name           每条线的名字
     * @param color          图表颜色
     * @param xTrends        X轴标签对应的数据
     * @param type           Y轴参考线类型，大于0时绘制
     */
    public void showLineChart( List<Float> xpoints,
                               List<List<Float>> yline,
                               ArrayList<String> xMonth,
                               List<String> name,
                               int[] color,
                               HashMap<String, Trends> xTrends,
                               int type) {
        // On the first call the legend is shown; later calls keep the existing styling and zoom.
        if (!isInit) {
            initLineChart(true);
            lineChart.zoomToCenter(1f, 1f);
        }
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        // One dataset per inner list; values past the end of xpoints are dropped, so a line never
        // has more points than there are x positions.
        for (int j = 0; j < yline.size(); j++) {
            ArrayList<Entry> entries = new ArrayList<>();
            for (int i = 0; i < yline.get(j).size(); i++) {
                if (i >= xpoints.size()) {
                    break;
                }
                float x = xpoints.get(i);
                float y = yline.get(j).get(i);
                // -1 表示无数据
                if (y != -1f) {
                    // Each entry carries the Trends stored under its label, or the label string
                    // itself when none is stored; xMonth therefore needs an item for every index
                    // used.
                    Object trends = xTrends.get(xMonth.get(i));
                    if (trends == null){
                        trends = xMonth.get(i);
                    }
                    entries.add(new Entry(x, y, trends));
                }
            }
            LineDataSet lineDataSet = new LineDataSet(entries, name.get(j));
            // Colors repeat when there are more lines than colors: with three colors, line index 3
            // gets color[0] again.
            initLineDataSet(lineDataSet, color[j%color.length], false);
            sets.add(lineDataSet);
        }

        // A new marker is built on each call and starts invisible, so it only shows once a value
        // is highlighted.
        MyMarkerView myMarkerView = new MyMarkerView(lineChart.getContext());
        // 设置视图
        myMarkerView.setChartView(lineChart);
        myMarkerView.setxVals2(xMonth);
        myMarkerView.setVisibility(View.INVISIBLE);
        //设置标记视图
        lineChart.setMarker(myMarkerView);

        LineData lineData = new LineData(sets);
        // Forcing the count to the number of x points spaces labels evenly from axis minimum to
        // maximum, one per point.
        xAxis.setLabelCount(xpoints.size(), true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                if (index < 0 || index >= xMonth.size()) {
                    return "";
                }
                LogUtil.d("xAxis --- > " + xMonth.get(index));
                return xMonth.get(index);
            }
        });
        
        // Only a positive type installs the reference-line renderer; with 0 the left-axis renderer
        // from any earlier call stays in place.
        if (type > 0){
            lineChart.setRendererLeftYAxis(new CustomYAxisRenderer(lineChart.getViewPortHandler(), leftAxis, lineChart.getTransformer(YAxis.AxisDependency.LEFT),type));
        }
        
        lineChart.setData(lineData);
        // Left-axis labels become percentages, such as 12.5 shown as "12.50 %".
        leftAxis.setValueFormatter(new PerFormatter());
    }

    /**
     * 展示线性图
     *
     * @param xpoints        X轴坐标
     * @param yline          Y轴坐标
     * @param name           每条线的名字
     * @param color          图表颜色
     */
    public void showLineCharDouble(List<Float> xpoints, List<List<Float>> yline, List<String> name, List<Integer> color) {
        // Always builds exactly two lines, so yline, name and color each need at least two
        // elements.
        initLineChart(true);
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        for (int j = 0; j < 2; j++) {
            ArrayList<Entry> entries = new ArrayList<>();
            for (int i = 0; i < yline.get(j).size(); i++) {
                if (i >= xpoints.size()) {
                    break;
                }
                float x = xpoints.get(i);
                float y = yline.get(j).get(i);
                entries.add(new Entry(x, y));
            }
            LineDataSet lineDataSet = new LineDataSet(entries, name.get(j));
            initLineCusDataSet(lineDataSet, color.get(j), false);
            sets.add(lineDataSet);
        }
        LineData lineData = new LineData(sets);
        xAxis.setLabelCount(xpoints.size(), true);
        
        lineChart.setData(lineData);
    }

    /**
     * 设置Y轴坐标
     *
     * @param max             最大值
     * @param min             最小值
     * @param labelCount      数量
     */
    public void setYAxis(float max, float min, int labelCount) {
        // A reversed range is ignored and leaves both axes unchanged; max equal to min is
        // accepted.
        if (max < min) {
            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        // Forced label count spreads labels evenly: min 0, max 100, count 5 gives 0, 25, 50, 75,
        // 100.
        leftAxis.setLabelCount(labelCount, true);

        // The right axis gets the same range even though initLineChart hides it.
        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);
        rightAxis.setLabelCount(labelCount, true);

        // 刷新
        lineChart.invalidate();
    }
    /**
     * 设置X轴坐标
     *
     * @param max             最大值
     * @param min             最小值
     * @param labelCount      数量
     */
    public void setXAxis(float max, float min, int labelCount) {
        // Sets range and forced label count, overriding the minimum 0 from initLineChart.
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setLabelCount(labelCount, true);

        // 刷新
        lineChart.invalidate();
    }

    /**
     * 设置高限制线
     *
     * @param high  高限制值
     * @param name  名称
     * @param color 颜色
     */
    public void setHightLimitLine(float high, String name, int color) {
        // A null name falls back to a default label; an empty string is kept as given.
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(2f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        // Limit lines accumulate on the left axis; each call adds another and nothing here removes
        // them.
        leftAxis.addLimitLine(hightLimit);
        // 刷新
        lineChart.invalidate();
    }

    /**
     * 设置低限制线
     *
     * @param low  低限制值
     * @param name 名称
     */
    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        // The int value is widened to float; line and text colors are left at LimitLine defaults
        // and the width is 4.
        LimitLine hightLimit = new LimitLine(low, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        leftAxis.addLimitLine(hightLimit);
        // 刷新
        lineChart.invalidate();
    }

    /**
     * 设置描述信息
     *
     * @param str
     */
    public void setDescription(String str) {
        // A new Description replaces the existing one, which initLineChart disabled.
        Description description = new Description();
        description.setText(str);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }

    /**
     * Extends the library line renderer only to change where highlight lines are drawn; other
     * drawing is inherited.
     */
    public class CustomRenderer extends LineChartRenderer {

        // the path for the highlight indicator
        private Path mHighlightLinePath = new Path();
        
        public CustomRenderer(LineDataProvider chart, ChartAnimator animator,
                                        ViewPortHandler viewPortHandler) {
            super(chart, animator, viewPortHandler);
        }

        @Override
        protected void drawHighlightLines(Canvas c, float x, float y, ILineScatterCandleRadarDataSet set) {

            // set color and stroke-width
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());

            // set dash effect
            mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());

            // draw vertical highlight lines
            if (set.isVerticalHighlightIndicatorEnabled()) {
                // create vertical path
                mHighlightLinePath.reset();

                // shift the line away from the content edges
                if (x - X_OFFSET <= mViewPortHandler.contentLeft()){
                    // Near the left edge the line moves X_OFFSET right: with contentLeft 30 and x
                    // 50, 50 - 40 = 10 is at most 30, so it is drawn at 90.
                    mHighlightLinePath.moveTo(x + X_OFFSET, mViewPortHandler.contentTop());
                    mHighlightLinePath.lineTo(x + X_OFFSET, mViewPortHandler.contentBottom());
                }else if (x + X_OFFSET >= mViewPortHandler.contentRight()){
                    // Near the right edge it moves X_OFFSET left by the same rule; the left check
                    // wins if both apply.
                    mHighlightLinePath.moveTo(x - X_OFFSET, mViewPortHandler.contentTop());
                    mHighlightLinePath.lineTo(x - X_OFFSET, mViewPortHandler.contentBottom());
                }else {
                    // Away from both edges the line stays at the touched x.
                    mHighlightLinePath.moveTo(x, mViewPortHandler.contentTop());
                    mHighlightLinePath.lineTo(x, mViewPortHandler.contentBottom());
                }


                c.drawPath(mHighlightLinePath, mHighlightPaint);
            }

            // draw horizontal highlight lines
            if (set.isHorizontalHighlightIndicatorEnabled()) {

                // create horizontal path
                mHighlightLinePath.reset();
                // Runs only when the horizontal indicator is on, which initLineDataSet turns off
                // for every dataset.
                mHighlightLinePath.moveTo(mViewPortHandler.contentLeft(), y);
                mHighlightLinePath.lineTo(mViewPortHandler.contentRight(), y);

                c.drawPath(mHighlightLinePath, mHighlightPaint);
            }
        }
    }

    /**
     * Pixel shift shared by the highlight and label renderers, so a shifted label stays under its
     * shifted highlight line.
     */
    public static final float X_OFFSET = 40f;
    /**
     * Clearing the highlight also hides the marker view.
     */
    public void setMarkviewHide(){
        lineChart.highlightValue(null);
    }

    /**
     * Draws x labels with fixed gray 10dp paints and splits them into two rows on a space.
     */
    public class CustomXAxisRenderer extends XAxisRenderer {

        XAxis xAxis;
        private int count = 0;
        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
            this.xAxis = xAxis;
        }

        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
            LogUtil.d("xAxis --formattedLabel- > " + formattedLabel);
            // Row spacing uses the axis text size in pixels, so the second row sits that size plus
            // 5 pixels lower.
            float lineHeight = mXAxis.getTextSize();

            // 以空格分成两行绘制
            String[] values = formattedLabel.split(" ");

            // Both paints are rebuilt on every label call, with a fixed color that ignores the
            // axis text color.
            Paint p1=new Paint(Paint.ANTI_ALIAS_FLAG);
            p1.setColor(0xff9b9b9b);
            p1.setTextAlign(Paint.Align.CENTER);
            p1.setTextSize(Utils.convertDpToPixel(10f));
            p1.setTypeface(mXAxis.getTypeface());

            Paint p2=new Paint(Paint.ANTI_ALIAS_FLAG);
            p2.setColor(0xff9b9b9b);
            p2.setTextAlign(Paint.Align.CENTER);
            p2.setTextSize(Utils.convertDpToPixel(10f));
            p2.setTypeface(mXAxis.getTypeface());

            String nowyear = ""+ (StringUtils.getYear() - 5);
            

            float newx = 0;
            // Same edge rule as the highlight line: x within X_OFFSET of an edge moves X_OFFSET
            // inward.
            if (x - X_OFFSET <= mViewPortHandler.contentLeft()){
                newx = (x + X_OFFSET);
            }else if (x + X_OFFSET >= mViewPortHandler.contentRight()){
                newx = (x - X_OFFSET);
            }else {
                newx = (x + 0);
            }
            
            if (values != null && values.length > 1){
                Utils.drawXAxisValue(c, values[0], newx, y , p1, anchor, angleDegrees);
                Utils.drawXAxisValue(c, values[1], newx, y + lineHeight + 5 , p2, anchor, angleDegrees);
            }else {
                Utils.drawXAxisValue(c, formattedLabel, newx, y , p1, anchor, angleDegrees);
            }
        }
    }
    
    public class CustomYAxisRenderer extends YAxisRenderer {
        YAxis yAxis;
        private int type = 0;
        private Paint linePaint;
        public CustomYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans, int type) {
            super(viewPortHandler, yAxis, trans);
            this.yAxis = yAxis;
            this.type = type;
            // Purple 4px line dashed 10 on and 10 off, used for the reference line.
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(0xffbe86f2);
            linePaint.setStrokeWidth(4.0f);
            linePaint.setAntiAlias(true);
            linePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 1));
            linePaint.setTypeface(yAxis.getTypeface());
        }

        @Override
        public void renderAxisLine(Canvas c) {
            // The normal axis line is drawn first, and initLineChart turns it off for the left
            // axis.
            super.renderAxisLine(c);
            if (type == 0){
                return;
            }
            // 绘制坐标轴参考线：type为1时在底部，否则在顶部
            if (mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                if (type == 1){
                    c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom() + 8f,
                            mViewPortHandler.contentRight(), mViewPortHandler.contentBottom() + 8f, linePaint);
                }else {
                    c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop() - 8f,
                            mViewPortHandler.contentRight(), mViewPortHandler.contentTop() - 8f, linePaint);
                }
            }
        }
    }

    /**
     * Formats axis values as percentages without scaling them, so 0.5 becomes "0.50 %".
     */
    public class  PerFormatter extends ValueFormatter {
        public DecimalFormat mFormat;
        /*decimalFormat是 类可以让你进行数字格式化的操作
        0代表一个数字, #代表一个数字（为0时不显示）*/
        public PerFormatter() {
            // Comma grouping, at least one integer digit and exactly two decimals: 1234.5 becomes
            // "1,234.50"; separators follow the default locale.
            mFormat = new DecimalFormat("###,###,##0.00");
        }
        @Override
        public String getFormattedValue(float value)
        {
            return mFormat.format(value) + " %";//格式化
        }
    }
}
