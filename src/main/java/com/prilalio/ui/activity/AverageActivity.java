/*
 * Shows admission score statistics for a college, or for one major at that college when a majorId
 * extra is present, and compares them with the user's own score rate. onCreate reads the intent
 * extras, hides the major-only sections in college mode, then loadData fetches a CollegeSubmitInfo
 * for the current batch. Each successful response is stored in submitInfo and rendered by
 * showData, which first obtains the user info and then fills the batch label, the three score rows
 * and the bar chart. The batch picker reloads from the server, while the year picker only
 * re-renders the cached submitInfo. Users whose info is not vip get a mask laid over the box view.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.CollegeSubmitInfo;
import com.prilalio.model.UserInfo;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.GeneralUtil;
import com.prilalio.utils.StyledDialog;
import com.prilalio.view.MenuItem;
import com.prilalio.view.VipMaskView;
import com.prilalio.view.chart.BarChart;
import com.prilalio.view.chart.BarChartData;
import com.prilalio.view.chart.DottedLineView;

import java.util.ArrayList;
import java.util.List;

public class AverageActivity extends BaseActivity {

    /*******************************************************************************************
     * 成员变量
     ******************************************************************************************/
    String majorId;
    /**
     * Always sent to the server. majorId above decides the mode: when it is null the screen is in
     * college mode (see isCollegeInfo).
     */
    String collegeId;
    /**
     * Latest server response. It stays null until the first successful load, and both pickers and
     * showData return early while it is null.
     */
    CollegeSubmitInfo submitInfo;
    /*******************************************************************************************
     *  视图
     ******************************************************************************************/

    @BindView(R.id.batch)
    TextView batchText;
    @BindView(R.id.myScoreRate)
    TextView myScoreRateText;
    @BindView(R.id.contentView)
    View contentView;
    @BindView(R.id.barchart)
    ViewGroup barchart;
    @BindView(R.id.dottedLine)
    DottedLineView dottedLineView;
    @BindView(R.id.majorIntro)
    View majorIntro;
    @BindView(R.id.video)
    View majorVideo;
    @BindView(R.id.majorBaike)
    View majorBaike;
    @BindView(R.id.subjectsView)
    View subjectView;
    @BindView(R.id.subjects)
    TextView subjects;
    @BindView(R.id.commentView)
    View commentView;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.button1)
    MenuItem button1;
    @BindView(R.id.button2)
    MenuItem button2;
    @BindView(R.id.mask)
    VipMaskView mask;
    @BindView(R.id.mask_bottom)
    View maskBottom;
    @BindView(R.id.box)
    View box;

    /**
     * Each array holds, in order, the ids of the score text, the rate text and the rate-difference
     * button for one row; showContentView(int[], double[]) reads indexes 0 to 2 in step with its
     * values array.
     */
    static final int[] minViews = {R.id.minScore, R.id.minScoreRate, R.id.minScoreRateOver};
    static final int[] avgViews = {R.id.avgScore, R.id.avgScoreRate, R.id.avgScoreRateOver};
    static final int[] maxViews = {R.id.maxScore, R.id.maxScoreRate, R.id.maxScoreRateOver};

    /*******************************************************************************************
     *  业务
     ******************************************************************************************/

    String year = "四年平均";
    /**
     * Sent with every request, so the first request goes out with a null batch; showData then
     * adopts the first entry of batchAll, and later requests use that entry or the user's pick.
     */
    String batch;

    /**
     * Single handler for all clickable ids. The major_intro id is a listener-only view, distinct
     * from the majorIntro field that carries the introduction path as its tag.
     */
    @OnClick({R.id.button1, R.id.button2, R.id.major_intro, R.id.btn_help, R.id.video, R.id.majorBaike})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.button1:
                clickSwitchBatch();
                break;
            case R.id.button2:
                clickSwitchYear();
                break;
            case R.id.major_intro:
                showIntro(view);
                break;
            case R.id.btn_help:
                WebViewActivity.start(this, "http://static.example/set/explain.html");
                break;
            case R.id.video: {
                // The tag is stored under the key R.id.video by showData in major mode. Before
                // that it is empty, so a click falls back to showIntro, which itself does nothing
                // until the intro tag has been set.
                Object url = view.getTag(R.id.video);
                if (!TextUtils.isEmpty((CharSequence) url)) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", "学长学姐有话说");
                    intent.putExtra("url", String.valueOf(url));
                    startActivity(intent);
                } else {
                    // no video link: fall back to the major introduction
                    showIntro(view);
                }
                break;
            }
            case R.id.majorBaike: {
                BaiKeActivity.start(this, getIntent().getStringExtra("majorName"));
                break;
            }
        }


    }

    /**
     * College mode is chosen purely by the absence of the majorId extra.
     */
    public boolean isCollegeInfo() {
        return majorId == null;
    }

    /**
     * The argument is ignored; the target path comes from the majorIntro tag and is appended to a
     * fixed base URL. With a null tag (before any data, or in college mode) the click does
     * nothing.
     */
    private void showIntro(View view) {
        Object tag = majorIntro.getTag();
        if (tag != null) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("title", "专业介绍");
            intent.putExtra("url", "http://app.example" + tag);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_average);
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra("title"));
        collegeId = getIntent().getStringExtra("collegeId");
        majorId = getIntent().getStringExtra("majorId");

        // These sections are hidden up front; showData makes them visible again only in major mode
        // and only once a matching DataBean exists.
        if (isCollegeInfo()) {
            majorIntro.setVisibility(View.GONE);
            majorBaike.setVisibility(View.GONE);
            subjectView.setVisibility(View.GONE);
            commentView.setVisibility(View.GONE);
        }

        loadData();

        // The mask is only ever added here, never removed, so it persists for the activity's
        // lifetime.
        App.getUserInfo(userInfo -> {
            if (!userInfo.info.vip) {
                maskBottom.setVisibility(View.VISIBLE);
                mask.setVisibility(View.VISIBLE);
                mask.setMask(box);
            }
        });
    }

    /**
     * Picking a batch needs a fresh request because submitInfo is fetched per batch. The index is
     * checked against the list size, and picking the current batch again does not reload.
     */
    private void clickSwitchBatch() {
        if (submitInfo == null) {
            return;
        }
        StyledDialog.buildBottomItemDialog(this, submitInfo.batchAll, "取消", (dialog, which) -> {
            if (submitInfo.batchAll.size() > which) {
                String newItem = submitInfo.batchAll.get(which);
                if (!newItem.equals(batch)) {
                    batch = newItem;
                    loadData();
                }
            }
        });

    }

    /**
     * Builds the choices as the four-year label followed by each data year in server order; for
     * example, years 2016 and 2017 give [four-year label, "2016", "2017"]. A new pick only
     * re-renders through showData, with no network call.
     */
    private void clickSwitchYear() {
        if (submitInfo == null) {
            return;
        }

        final List<String> yearList = new ArrayList<>();
        yearList.add("四年平均");
        for (CollegeSubmitInfo.DataBean dataBean : submitInfo.data) {
            yearList.add(String.valueOf(dataBean.year));
        }

        StyledDialog.buildBottomItemDialog(this, yearList, "取消", (dialog, which) -> {
            if (yearList.size() > which) {
                String newItem = yearList.get(which);
                if (!newItem.equals(year)) {
                    year = newItem;
                    showData();
                }
            }
        });

    }

    private void loadData() {
        if (isCollegeInfo()) {
            loadCollegeInfo();
        } else {
            loadMajorInfo();
        }
    }

    private void loadMajorInfo() {
        // Only onSuccess is overridden. On success the cached response is replaced wholesale and
        // rendered; loadCollegeInfo below does the same for the college-level endpoint.
        Api.service().collegeMajorSubmitInfo(collegeId, majorId, batch)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<CollegeSubmitInfo>(this) {
                    @Override
                    public void onSuccess(Response<CollegeSubmitInfo> t) {
                        submitInfo = t.getData();
                        showData();
                    }
                });

    }

    private void loadCollegeInfo() {
        Api.service().collegeSubmitInfo(collegeId, batch)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<CollegeSubmitInfo>(this) {
                    @Override
                    public void onSuccess(Response<CollegeSubmitInfo> t) {
                        submitInfo = t.getData();
                        showData();
                    }
                });

    }


    /**
     * The user's info is needed because every comparison and the chart's mark line use its
     * scoreRate.
     */
    private void showData() {
        if (submitInfo == null) {
            return;
        }
        App.getUserInfo(userInfo -> {
            showData(userInfo);
        });

    }

    private void showData(UserInfo userInfo) {
        double myScoreRate = userInfo.info.scoreRate;
        myScoreRateText.setText(GeneralUtil.formatDouble3(myScoreRate) + "%");

        // Fills in the default batch from the first server response, and only while no batch has
        // been chosen yet.
        if (GeneralUtil.notEmpty(submitInfo.batchAll) && TextUtils.isEmpty(batch)) {
            batch = submitInfo.batchAll.get(0);
        }

        if (!TextUtils.isEmpty(batch)) {
            batchText.setText(batch);
        }
        button1.setText(batch);
        button2.setText(year);

        CollegeSubmitInfo.DataBean data = null;

        // For a single year, the DataBean with the matching year is used, and a positive scoreLine
        // is appended to the batch label. In four-year mode the last DataBean is used instead;
        // with four entries that is index 3, whose *4 fields are read by showContentView.
        boolean isFourYearAvg = "四年平均".equals(year);
        if (!isFourYearAvg) {
            for (CollegeSubmitInfo.DataBean dataBean : submitInfo.data) {
                if (year.equals(String.valueOf(dataBean.year))) {
                    data = dataBean;
                    break;
                }
            }

            if (data != null) {
                if (data.scoreLine > 0) {
                    if (!TextUtils.isEmpty(batch)) {
                        batchText.setText(batch + " 分数线（" + data.scoreLine + "）");
                    }
                }

            }
        } else if (GeneralUtil.notEmpty(submitInfo.data)) {
            data = submitInfo.data.get(submitInfo.data.size() - 1);
        }

        // When no DataBean matches, neither the content area nor the major sections are touched,
        // so they keep whatever they showed before.
        if (data != null) {
            contentView.setVisibility(View.VISIBLE);
            showContentView(data, myScoreRate, isFourYearAvg);
            if (!isCollegeInfo()) {
                majorIntro.setVisibility(View.VISIBLE);
                majorIntro.setTag(data.majorIntroduce);
                majorVideo.setTag(R.id.video, data.video);
                subjectView.setVisibility(View.VISIBLE);
                subjects.setText(data.chooseCourses);
                commentView.setVisibility(View.VISIBLE);
                comment.setText(data.majorComment);
            }
        }

        // The chart always receives every year, whichever year is selected.
        showBarChart(myScoreRate, submitInfo.data, year);

    }

    private void showBarChart(double myScoreRate,
                              List<CollegeSubmitInfo.DataBean> data,
                              String year) {
        BarChartData chartData = new BarChartData()
                .setMarkLine(myScoreRate)
                .setLegend(toBarChartLegend(data))
                .setValue(toBarChartValue(data));

        // indexOf returns -1 for the four-year label, so in that mode no year label is
        // highlighted.
        chartData.setCurrentIndex(chartData.getLegend().indexOf(year));

        showBarChart(chartData);

    }


    /**
     * Fills at most four columns of the barchart layout. Each column item has the bar group as
     * child 0 and the year text as child 1. Columns past the legend size are hidden, and legend
     * entries past the fourth are not shown.
     */
    private void showBarChart(BarChartData chartData) {
        for (int i = 0; i < 4; i++) {
            List<String> legend = chartData.getLegend();
            //最底层竖列布局
            ViewGroup barchartItem = (ViewGroup) barchart.getChildAt(i);
            barchartItem.setVisibility(View.GONE);

            if (i >= legend.size()) {
                continue;
            }

            barchartItem.setVisibility(View.VISIBLE);

            //第二层年份文本
            TextView yearText = (TextView) barchartItem.getChildAt(1);
            yearText.setText(legend.get(i) + "年");
            yearText.setTextColor(chartData.getCurrentIndex() == i ?
                    getResources().getColor(R.color.lite_blue) :
                    getResources().getColor(R.color.black));

            //第一层柱状图
            ViewGroup barchartChart = (ViewGroup) barchartItem.getChildAt(0);

            Double[] valueList = chartData.getValue().get(i);
            for (int j = 0; j < 3; j++) {
                BarChart barChart = (BarChart) barchartChart.getChildAt(j);
                // Bar slot 0 is always hidden, as is any slot past the array length. Slots 1 and 2
                // are drawn in bar1 and bar2, all on the same min/max scale from chartData.
                if (j == 0 || valueList.length <= j) {
                    barChart.setVisibility(View.GONE);
                    continue;
                }

                double value = valueList[j];
                barChart.setVisibility(View.VISIBLE);
                if (j == 0) {
                    barChart.setValue(value, chartData.getMinValue(),
                            chartData.getMaxValue(),
                            R.color.greenb,
                            R.color.lite_blue);
                } else if (j == 1) {
                    barChart.setValue(value, chartData.getMinValue(),
                            chartData.getMaxValue(),
                            R.color.bar1,
                            R.color.bar1);
                } else {
                    barChart.setValue(value, chartData.getMinValue(),
                            chartData.getMaxValue(),
                            R.color.bar2,
                            R.color.bar2);
                }
            }

        }

        //标示线
        dottedLineView.setValue(chartData.getMinValue(),
                chartData.getMaxValue(),
                chartData.getMarkLine());
    }

    /**
     * Chooses the four-year or the single-year fields. The third value in each row is the user's
     * rate minus that row's rate: with myScoreRate 12.5 and avgRate 10 it is 2.5, shown as "超"
     * plus 2.5; with avgRate 15 it is -2.5, shown as "差" plus 2.5.
     */
    private void showContentView(CollegeSubmitInfo.DataBean data, double myScoreRate, boolean isFourYearAvg) {
        int min = isFourYearAvg ? data.minScore4 : data.minScore;
        int avg = isFourYearAvg ? data.avgScore4 : data.avgScore;
        int max = isFourYearAvg ? data.maxScore4 : data.maxScore;

        double minRate = isFourYearAvg ? data.minRate4 : data.minRate;
        double avgRate = isFourYearAvg ? data.avgRate4 : data.avgRate;
        double maxRate = isFourYearAvg ? data.maxRate4 : data.maxRate;

        showContentView(minViews, new double[]{min, minRate, myScoreRate - minRate});
        showContentView(avgViews, new double[]{avg, avgRate, myScoreRate - avgRate});
        showContentView(maxViews, new double[]{max, maxRate, myScoreRate - maxRate});

    }

    /**
     * The score is truncated to an int, and zero or a negative value shows the placeholder "- -"
     * instead of a score.
     */
    private void showContentView(int[] views, double[] values) {
        TextView scoreView = findViewById(views[0]);
        int score = (int) values[0];
        scoreView.setText(score > 0 ? score + "分" : "- -");

        ((TextView) findViewById(views[1])).setText(GeneralUtil.formatDouble3(values[1]) + "%");

        Button rateOverView = findViewById(views[2]);
        // A difference of exactly zero counts as "over" and gets the button9 background.
        if (values[2] >= 0) {
            rateOverView.setText("超 " + GeneralUtil.formatDouble3(values[2]) + "%");
            rateOverView.setBackgroundResource(R.drawable.button9);
        } else {
            rateOverView.setText("差 " + GeneralUtil.formatDouble3(-values[2]) + "%");
            rateOverView.setBackgroundResource(R.drawable.button8);

        }
    }

    /**
     * Keeps the data order, so legend index i lines up with value index i and with the year
     * picker's entries after its first.
     */
    private List<String> toBarChartLegend(List<CollegeSubmitInfo.DataBean> data) {
        List<String> legend = new ArrayList<>();
        for (CollegeSubmitInfo.DataBean dataBean : data) {
            legend.add(String.valueOf(dataBean.year));
        }

        return legend;

    }


    /**
     * Each array has three entries, but showBarChart never draws slot 0, so the visible bars come
     * from slots 1 and 2.
     */
    private List<Double[]> toBarChartValue(List<CollegeSubmitInfo.DataBean> data) {

        List<Double[]> values = new ArrayList<>();
        for (CollegeSubmitInfo.DataBean dataBean : data) {
            values.add(new Double[]{dataBean.avgRate, dataBean.avgRate, dataBean.minRate});
        }

        return values;
    }
}
