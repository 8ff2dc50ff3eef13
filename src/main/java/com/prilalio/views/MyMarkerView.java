/*
 * Chart marker that shows, for the highlighted entry, a year, an average rate, a lowest rate and
 * the user's own rate, and places itself inside the chart's content area. refreshContent fills the
 * four TextViews from the entry's attached data before the chart library draws the marker. draw
 * then positions the marker horizontally near the touch point and centers it vertically in the
 * chart.
 */
package com.prilalio.views;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.prilalio.BaseApplication;
import com.prilalio.R;
import com.prilalio.model.bean.Trends;
import com.prilalio.utils.StringUtils;

import java.util.ArrayList;

public class MyMarkerView extends MarkerView {

    ArrayList<String> xVals2 = new ArrayList<>();

    TextView tvYear;
    TextView tvPingjun;
    TextView tvZuidi;
    TextView tvMine;

    public MyMarkerView(Context context) {
        super(context, R.layout.chat_markview);

        tvYear = (TextView) findViewById(R.id.tv_year);
        tvPingjun = (TextView) findViewById(R.id.tv_pingjun);
        tvZuidi = (TextView) findViewById(R.id.tv_zuidi);
        tvMine = (TextView) findViewById(R.id.tv_mine);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        Object data = e.getData();
        // Entries whose data is a String carry only the year label, so both rate lines show
        // placeholders; any other data is cast to Trends.
        if (data instanceof String) {
            tvYear.setText((String) data);
            tvPingjun.setText("- -");
            tvZuidi.setText("- -");
        } else {
            Trends trends = (Trends) data;
            tvYear.setText(trends.getYear());
            tvPingjun.setText("平均水平 " + StringUtils.float2String(trends.getRate_avg()) + "%");
            tvZuidi.setText("最低水平 " + StringUtils.float2String(trends.getRate_min()) + "%");
        }

        // The user's rate is shown for every entry and is read from the application's user info.
        tvMine.setText("我的水平 " + BaseApplication.getInstance().getUserInfo().getCee_rate() + "%");

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(20,-20);
    }

    /**
     * Copies the given elements into this marker's own list, so later changes to the caller's list
     * do not reach it.
     */
    public void setxVals2(ArrayList<String> xVals2){
        this.xVals2.clear();
        this.xVals2.addAll(xVals2);
    }

    @Override
    public void draw(Canvas canvas, float posx, float posy) {
        // take offsets into consideration
        MPPointF offset=getOffsetForDrawingAtPoint(posx, posy);
        int width=getWidth();

        Chart chartview = getChartView();
        ViewPortHandler handler = chartview.getViewPortHandler();

        int point = canvas.save();

        // 靠近左右边界时将标记横向偏移
        float drawX = posx;
        // Within 40 px of either content edge, the anchor shifts 40 px inward.
        if(posx-40 <= handler.contentLeft()){
            drawX = posx+40;
        }else if(posx+40 >= handler.contentRight()){
            drawX = posx-40;
        }

        // If the marker would come within 40 px of the right edge, it is drawn to the left of the
        // anchor instead. With contentRight 1000, posx 980, offset.x 20 and width 200, drawX
        // becomes 940; since 980+20+200 ≥ 960, x = 940-200-20 = 720.
        if(posx+offset.x+width >= handler.contentRight()-40){
            canvas.translate(drawX-width-20, (chartview.getHeight()-getHeight())/2);
        }else{
            canvas.translate(offset.x+drawX, (chartview.getHeight()-getHeight())/2);
        }
        draw(canvas);
        // Restoring to the saved count keeps the translation from affecting later chart drawing.
        canvas.restoreToCount(point);
    }
}
