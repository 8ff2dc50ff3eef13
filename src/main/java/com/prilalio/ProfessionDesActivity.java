/*
 * Shows one major at one college: an intro summary, a cover image that opens a video page, a line
 * chart of MAX past years' average and lowest rates against the user's own rate, and a matching
 * year-by-year list. initView reads the college, major and group code from the intent, shows a
 * loading dialog and starts two requests. The trends reply fills mTrendsList, builds the subject
 * and batch tabs, then redraws the chart and the list. Selecting a subject tab rebuilds the batch
 * tabs before redrawing, while selecting a batch tab only redraws. The shared netWorking flag lets
 * whichever request finishes second close the dialog.
 */
package com.prilalio;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import android.support.design.widget.TabLayout;
import com.prilalio.adapter.LastRecruitAdapter;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.MajorInfo;
import com.prilalio.model.bean.Trends;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.LineChartManager;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.StringUtils;
import com.prilalio.utils.ToastShow;
import com.prilalio.utils.XImageUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProfessionDesActivity extends UiActivity {
    /**
     * Number of past years covered by both the chart and the list; the chart's x positions run
     * from 0 to MAX-1.
     */
    public static final int MAX = 5;
    @BindView(R.id.iv_school_video_bg)
    ImageView ivSchoolVideoBg;
    @BindView(R.id.tv_des_summary)
    TextView tvDesSummary;
    @BindView(R.id.tv_see_more)
    TextView tvSeeMore;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    LineChartManager lineChartManager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tab_subject)
    TabLayout tabSubject;
    /**
     * Every trend row from the server, unfiltered; the chart and the list each filter it by the
     * selected subject and batch.
     */
    private ArrayList<Trends> mTrendsList = new ArrayList<>();
    /**
     * Distinct non-empty subjects in first-seen order; each get(tabSubjectPosition) call requires
     * it to be non-empty, and an empty reply adds one default entry.
     */
    private ArrayList<String> mySubjects = new ArrayList<>();
    /**
     * Batches of the selected subject, one per tab in tabLayout, rebuilt by resetPlansBatches.
     */
    private ArrayList<String> myPlansBatches = new ArrayList<>();
    /**
     * False until the first of the two requests reaches onFinish, so the second one to finish sees
     * true and dismisses the dialog.
     */
    private boolean netWorking = false;
    /**
     * Holds exactly MAX rows backing the list, newest year first; years without data hold
     * placeholder Trends with only the year set.
     */
    private ArrayList<Trends> mFilterTrendsList = new ArrayList<>();
    /**
     * The current year Y: the chart maps years Y-MAX..Y-1 from left to right, and the list shows
     * Y-1 down to Y-MAX.
     */
    public int YEAR_NOW = StringUtils.getYear();
    private int tabSubjectPosition = 0;
    /**
     * Not reset when the batch tabs are rebuilt, so it can exceed the new batch count; readers
     * check the size before using it.
     */
    private int tabBatchesPosition = 0;
    private boolean loadInfo = false;
    private boolean isLoadTrendsList = false;

    @Override
    public int getLayoutView() {
        return R.layout.activity_profession_des;
    }

    @Override
    public void initView() {
        initActionBar();
        ButterKnife.bind(this);
        // myPlansBatches is still empty at this point, so the batch tabs are only built once
        // trends arrive.
        if (myPlansBatches.size() > 0)
            setTabs();
        // With no subjects loaded yet, this hides the subject tab bar.
        setTabSubject();
        lineChartManager = new LineChartManager(lineChart);
        lineChart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The list never scrolls on its own: the layout manager refuses vertical scrolling and
        // nested scrolling is off, so it moves with the page rather than independently.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        //配置recycleView
        initAdapterData();
        adapter = new LastRecruitAdapter(this, mFilterTrendsList);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        // These three extras feed both requests below, so they are read before the queries start.
        college_name = getIntent().getStringExtra("INTENT_KEY_COLLEGE_NAME");
        majors_name = getIntent().getStringExtra("INTENT_KEY_COLLEGE_MAJOR");
        group_code = getIntent().getStringExtra("INTENT_KEY_COLLEGE_GROUP_CODE");
        setTitle(majors_name);
        // mCee_rate is cached here, but showLjqLineChart reads the user's rate again each time it
        // draws.
        mCee_rate = BaseApplication.getInstance().getUserInfo().getCee_rate();
        httpUtilHelp = new HttpUtilsHelp();
        dialogService = new DialogService(this);
        dialogService.showDialog();
        queryMajorTrends();
        queryMajorInfo();
        XImageUtils.getInstance();
        XImageUtils.loadImage(ivSchoolVideoBg, majors_name, 1, R.mipmap.ic_school_video_bg, R.mipmap.ic_school_video_bg);
        // Tapping the cover only does something after major info that carries a video link has
        // loaded.
        ivSchoolVideoBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openVideo();
            }
        });
    }

    /**
     * Requests trend rows keyed by the college name, plus ":" and the group code when one is
     * present. For college "A" and code "07" the key is "A:07"; without a code it is just "A". On
     * success all trend data is replaced, a logout result goes to isLogout, and any other failure
     * shows the server's message.
     */
    private void queryMajorTrends() {
        httpUtilHelp.queryMajorTrends(college_name + (TextUtils.isEmpty(group_code) ? "" : ":" + group_code), majors_name, new HttpCallback<MsgBean<ArrayList<Trends>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<Trends>> result) {
                if (result.isSuccess()) {
                    setTrendsList(result.getData());
                } else if (result.isLogout()) {
                    isLogout();
                } else {
                    ToastShow.toastShow(BaseApplication.getInstance(), result.getMsg());
                }
            }

            @Override
            public void onError(String msg, Throwable e) {
                ToastShow.toastShow(BaseApplication.getInstance(), getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                // The first request to reach onFinish only sets the flag; the second one finds it
                // set and dismisses the dialog.
                if (netWorking) {
                    dialogService.dismissDialog();
                }
                netWorking = true;
            }
        });
    }

    /**
     * Rounds half-up to two decimals and appends a percent sign, going through the float's String
     * form first. For example, 12.345f gives "12.35%" and 3.1f gives "3.1%".
     */
    private String data2Float(float f) {
        float result;
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(f));
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        result = bigDecimal.floatValue();
        LogUtil.i("//data2Float == result =" + result);
        return result + "%";
    }

    /**
     * Requests the intro for the major by name alone, handling the result the same way as the
     * trends request.
     */
    private void queryMajorInfo() {
        httpUtilHelp.queryMajorInfo(majors_name, new HttpCallback<MsgBean<MajorInfo>>() {
            @Override
            public void onSuccess(MsgBean<MajorInfo> result) {
                if (result.isSuccess()) {
                    setMajorInfoData(result.getData());
                } else if (result.isLogout()) {
                    isLogout();
                } else {
                    ToastShow.toastShow(BaseApplication.getInstance(), result.getMsg());
                }
            }

            @Override
            public void onError(String msg, Throwable e) {
                ToastShow.toastShow(BaseApplication.getInstance(), getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                if (netWorking) {
                    dialogService.dismissDialog();
                }
                netWorking = true;
            }
        });
    }

    /**
     * The last major info received; openVideo reads it, and it is passed on to
     * ProfessionInfoActivity.
     */
    private MajorInfo info;

    private void setMajorInfoData(MajorInfo data) {
        // info is stored before the guards, so the video link and the detail page still work if
        // the views are already unbound.
        info = data;
        if (tvDesSummary == null)
            return;
        if (data == null)
            return;
        // The "see more" link only becomes visible once non-null data has arrived.
        tvSeeMore.setVisibility(View.VISIBLE);
        tvDesSummary.setText("" + data.getIntro());
    }

    /**
     * Rebuilds the subject tabs from mySubjects and hides the bar when there are none. A subject
     * change resets the batches first, because the chart and the list both read myPlansBatches.
     */
    private void setTabSubject() {
        tabSubject.removeAllTabs();
        if (mySubjects == null || mySubjects.size() <= 0) {
            tabSubject.setVisibility(View.GONE);
            return;
        }
        tabSubject.setVisibility(View.VISIBLE);
        for (String name : mySubjects) {
            TabLayout.Tab tab = tabSubject.newTab().setText(name);
            tabSubject.addTab(tab);
        }
        // The listener is registered after the tabs, so the first tab, which is selected as it is
        // added, fires no callback while the bar is being built.
        tabSubject.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabSubjectPosition = tab.getPosition();
                resetPlansBatches();
                showLjqLineChart();
                updateAdapter();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Rebuilds the batch tabs, giving each batch its own item_tab view. Old listeners are cleared
     * first because resetPlansBatches calls this on every subject change; without that, each
     * rebuild would add another handler and redraw once more per tap.
     */
    private void setTabs() {
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        // Unlike the subject bar, the batch bar is not hidden when it is empty.
        if (myPlansBatches == null || myPlansBatches.size() <= 0) {
            return;
        }
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < myPlansBatches.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = inflater.inflate(R.layout.item_tab, null);
            tab.setCustomView(view);
            TextView tvName = view.findViewById(R.id.tv_name);
            tvName.setText(myPlansBatches.get(i));
            tabLayout.addTab(tab);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabBatchesPosition = tab.getPosition();
                showLjqLineChart();
                updateAdapter();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();

            }
        });
    }

    private double mCee_rate;

    /**
     * Draws three lines over MAX year slots: the average and lowest rates for the selected subject
     * and batch, plus a flat line at the user's rate. Each slot starts at -1 with a placeholder
     * label and is filled from matching trends that have a positive average or lowest rate.
     */
    private void showLjqLineChart() {
        lineChart.setVisibility(View.VISIBLE);
        //x轴坐标系
        List<Float> f1 = new ArrayList<>(); //0
        ArrayList<String> d = new ArrayList<>();
        //折线数据：平均、最低、我的水平
        List<List<Float>> mValues = new ArrayList<List<Float>>();
        // 保存name数据集合
        List<String> names = new ArrayList<String>();
        names.add("\u5e73\u5747\u6c34\u5e73");
        names.add("\u6700\u4f4e\u6c34\u5e73");
        names.add("\u6211\u7684\u6c34\u5e73");
        List<Float> pinHouList = new ArrayList<>();
        List<Float> minList = new ArrayList<>();
        List<Float> myScoreList = new ArrayList<>();
        double cee_rate = BaseApplication.getInstance().getUserInfo().getCee_rate();
        for (int i = 0; i < MAX; i++) {
            pinHouList.add(-1f);
            minList.add(-1f);
            //x轴坐标系
            f1.add((float) i);
            // The placeholder label for slot i is year Y-MAX+i plus a fixed suffix; real data
            // replaces it with the trend's own year string.
            d.add((YEAR_NOW - MAX + i) + " \u6682\u65e0\u6570\u636e");
        }
        // Requires a non-empty mySubjects; on an empty list, get throws.
        String subjects = mySubjects.get(tabSubjectPosition);
        String batch = "";
        // When tabBatchesPosition is past the rebuilt batch list, batch stays "" and no trend
        // matches, because rows with an empty batch are skipped.
        if (myPlansBatches != null && myPlansBatches.size() > tabBatchesPosition) {
            batch = myPlansBatches.get(tabBatchesPosition);
        }
        // -1 marks "no data yet" for both bounds.
        double maxY = -1f;
        double min = -1f;
        HashMap<String, Trends> info = new HashMap<>();
        for (Trends trends : mTrendsList) {
            if (TextUtils.isEmpty(trends.getSubjects()) || TextUtils.isEmpty(trends.getBatch()))
                continue;
            if (!trends.getSubjects().equals(subjects) || !trends.getBatch().equals(batch))
                continue;
            // Year Y-1 lands in slot MAX-1 (the rightmost) and Y-MAX in slot 0; with MAX at 5,
            // year Y-3 gives 5-3 = 2. The current year gives MAX and is dropped.
            int index = MAX - (YEAR_NOW - StringUtils.string2Int(trends.getYear()));
            if (index < 0 || index >= MAX)
                continue;
            // Rows with both rates at or below zero count as missing and keep the -1 placeholder.
            if (trends.getRate_avg() > 0 || trends.getRate_min() > 0) {
                // The first accepted row seeds both bounds, so the -1 sentinel never takes part in
                // the max/min.
                if (maxY < 0) {
                    maxY = trends.getRate_avg();
                    min = trends.getRate_min();
                }

                pinHouList.set(index, trends.getRate_avg());
                minList.set(index, trends.getRate_min());
                //x轴坐标系
                d.set(index, trends.getYear());

                maxY = Math.max(maxY, trends.getRate_avg());
                min = Math.min(min, trends.getRate_min());
                // Only plotted rows go into the year-keyed map handed to the chart.
                info.put(trends.getYear(), trends);
            }
        }

        mValues.add(pinHouList);
        mValues.add(minList);

        // 没有数据时以我的水平确定坐标范围
        if (maxY == -1) {
            maxY = (float) Math.ceil(cee_rate);
        } else {
            maxY = (float) Math.ceil(maxY);
        }
        // floor(-1) is -1, so flooring first still lets the sentinel test below detect missing
        // data; bounds of 63.2 and 81.7 become 63 and 82.
        min = (float) Math.floor(min);
        if (min == -1) {
            min = (float) Math.floor(cee_rate);
        }

        // 我的水平超出坐标范围时画在边界外一格，并标记超出方向
        int showType = 0;
        // With a range of 60 to 82, a rate of 90 is drawn at 83 with showType 2, and a rate of 50
        // is drawn at 59 with showType 1.
        if (cee_rate > maxY) {
            cee_rate = maxY + 1;
            showType = 2;
        } else if (cee_rate < min) {
            cee_rate = min - 1;
            showType = 1;
        }

        for (int i = 0; i < MAX; i++) {
            myScoreList.add((float) (cee_rate));
        }

        mValues.add(myScoreList);

        //显示折线图
        lineChartManager.showLineChart(f1, mValues, d, names, LineChartManager.LINE_COLOR, info, showType);
        lineChartManager.setYAxis((float) maxY, (float) min, 6);

    }

    /**
     * Replaces all trend rows and collects distinct subjects and batches, then rebuilds and
     * redraws in this order: subject tabs, batch tabs for the selected subject, chart, list.
     */
    private void setTrendsList(ArrayList<Trends> data) {
        mTrendsList.clear();
        mTrendsList.addAll(data);
        mySubjects.clear();
        // An empty reply adds one fixed default subject, so the tab bar and
        // get(tabSubjectPosition) have an entry.
        if (mTrendsList == null || mTrendsList.size() == 0) {
            mySubjects.add("\u7406\u79d1");
        } else {
            for (Trends trends : mTrendsList) {
                if (!mySubjects.contains(trends.getSubjects()) && !TextUtils.isEmpty(trends.getSubjects())) {
                    mySubjects.add(trends.getSubjects());
                }
                // The batches gathered here are replaced right after by resetPlansBatches, which
                // keeps only those of the selected subject.
                if (!myPlansBatches.contains(trends.getBatch())) {
                    myPlansBatches.add(trends.getBatch());
                }
            }
        }
        setTabSubject();
        resetPlansBatches();
        showLjqLineChart();
        updateAdapter();
    }

    private String college_name;
    private String majors_name;
    private String group_code;

    /**
     * Rebuilds myPlansBatches from the distinct non-empty batches of the selected subject, in
     * first-seen order, then rebuilds the batch tabs; tabBatchesPosition is left unchanged.
     */
    private void resetPlansBatches() {
        myPlansBatches.clear();
        String subjects = mySubjects.get(tabSubjectPosition);
        for (Trends trends : mTrendsList) {
            if (TextUtils.isEmpty(trends.getSubjects()) || TextUtils.isEmpty(trends.getBatch()))
                continue;
            if (trends.getSubjects().equals(subjects)) {
                if (!myPlansBatches.contains(trends.getBatch())) {
                    myPlansBatches.add(trends.getBatch());
                }
            }
        }
        setTabs();
    }

    /**
     * Appends MAX placeholder rows for years Y-1 down to Y-MAX; callers must clear the list first,
     * or it grows past MAX.
     */
    private void initAdapterData() {
        for (int i = 0; i < MAX; i++) {
            Trends trends = new Trends();
            trends.setYear("" + (YEAR_NOW - i - 1));
            mFilterTrendsList.add(trends);
        }
    }

    /**
     * Resets the list to placeholders, then puts each matching row in its year's slot, so a later
     * row for the same year overwrites an earlier one. The list was handed to the adapter in
     * initView and is modified in place, which is why a notifyDataSetChanged call follows.
     */
    private void updateAdapter() {
        String subjects = mySubjects.get(tabSubjectPosition);
        String batch = "";
        if (myPlansBatches != null && myPlansBatches.size() > tabBatchesPosition) {
            batch = myPlansBatches.get(tabBatchesPosition);
        }
        mFilterTrendsList.clear();
        initAdapterData();
        for (Trends trends : mTrendsList) {
            if (TextUtils.isEmpty(trends.getSubjects()) || TextUtils.isEmpty(trends.getBatch()))
                continue;
            if (trends.getSubjects().equals(subjects) && trends.getBatch().equals(batch)) {
                // Year Y-1 maps to entry 0, matching initAdapterData. Entries are reset first, so
                // years without a match show no data.
                int index = (YEAR_NOW - StringUtils.string2Int(trends.getYear())) - 1;
                if (index < 0 || index >= MAX)
                    continue;
                mFilterTrendsList.set(index, trends);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private LastRecruitAdapter adapter;
    private DialogService dialogService;
    private HttpUtilsHelp httpUtilHelp;

    /**
     * Opens the video link in WebActivity only when info has loaded and its link is non-empty;
     * otherwise the tap does nothing.
     */
    private void openVideo() {
        if (info != null && !TextUtils.isEmpty(info.getVideo())) {
            Intent intent = new Intent(this,
                    WebActivity.class);
            intent.putExtra("INTENT_KEY_URL_SHARE", info.getVideo());
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound once the base class setup has run; initView binds them too.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both click targets are wired by the binding class. The detail page receives info as a
     * serializable extra, and tapping the chart area hides the chart's marker.
     */
    @OnClick({R.id.tv_see_more, R.id.layout_linechart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_see_more:
                Intent intent = new Intent(this, ProfessionInfoActivity.class);
                intent.putExtra("INTENT_KEY_MAJOR_INFO", info);
                intent.putExtra("INTENT_KEY_COLLEGE_MAJOR", majors_name);
                startActivity(intent);
                break;
            case R.id.layout_linechart:
                if (lineChartManager != null) lineChartManager.setMarkviewHide();
                break;
        }
    }
}
