/*
 * Shows a college's admission figures for the past MAX years. It fetches Trends for the college
 * and builds subject tabs, plus batch tabs for the selected subject. For the chosen subject and
 * batch it draws a line chart and fills a list of MAX rows. On success, setTrendsList runs in a
 * fixed order: subject tabs, then batch list and tabs, then chart, then list. This is because the
 * batches depend on the subject, and the chart and list read both selections. The chart draws the
 * average and minimum series plus a flat line at the user's own rate. The chart runs oldest year
 * first, and the list runs newest first.
 */
package com.prilalio.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import android.support.design.widget.TabLayout;
import com.prilalio.BaseApplication;
import com.prilalio.R;
import com.prilalio.adapter.LastRecruitAdapter;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.model.bean.Trends;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.LineChartManager;
import com.prilalio.utils.StringUtils;
import com.prilalio.utils.ToastShow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class SchoolLastLuquFragment extends BaseFragment {

    /**
     * Number of years covered by both the chart slots and the list rows.
     */
    public static final int MAX = 5;

    private LastRecruitAdapter adapter;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tab_subject)
    TabLayout tabSubject;
    /**
     * Indexes into mySubjects and myPlansBatches. Each use checks them against the list size, so
     * an index out of range falls back to a default label or an empty batch.
     */
    private int tabSubjectPosition = 0;
    private int tabBatchesPosition = 0;
    /**
     * The whole response, unfiltered; every redraw filters it again.
     */
    private ArrayList<Trends> mTrendsList = new ArrayList<>();
    /**
     * Distinct non-empty subject values in response order; one tab each.
     */
    private ArrayList<String> mySubjects = new ArrayList<>();

    /**
     * Distinct batches for the selected subject; resetPlansBatches rebuilds it.
     */
    private ArrayList<String> myPlansBatches = new ArrayList<>();
    /**
     * The adapter's own list: always MAX rows, with row 0 being last year.
     */
    private ArrayList<Trends> mFilterTrendsList = new ArrayList<>();

    /**
     * Chart slots and list rows are counted back from this year.
     */
    public int YEAR_NOW = StringUtils.getYear();
    private String college_name;
    private HttpUtilsHelp httpUtilHelp;
    private String code;
    private String selected;
    private DialogService dialogService;

    public SchoolLastLuquFragment() {
    }

    /**
     * The values are kept in the arguments, so a fragment that the system recreates reads the same
     * college.
     */
    @SuppressLint("ValidFragment")
    public SchoolLastLuquFragment(String college_name, String code, String selected) {
        Bundle args = new Bundle();
        args.putString("college_name", college_name);
        args.putString("code", code);
        args.putString("selected", selected);
        setArguments(args);
        httpUtilHelp = new HttpUtilsHelp();
        dialogService = new DialogService(getActivity());
    }

    @Override
    protected void initData(Bundle bundle) {
        college_name = getArguments().getString("college_name");
        code = getArguments().getString("code");
        selected = getArguments().getString("selected");
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_school_luqu, null);
        ButterKnife.bind(this, v);
        tabLayout.setVisibility(View.VISIBLE);
        // Created again here because a fragment recreated through the no-arg constructor has
        // neither object.
        httpUtilHelp = new HttpUtilsHelp();
        dialogService = new DialogService(getActivity());
        // Query key is the name, plus ":" and the code when a code is given; for example, "A" with
        // code "10" becomes "A:10".
        queryInfoTrends(college_name + (TextUtils.isEmpty(code) ? "" : ":" + code));
        // Batches kept from an earlier view are shown at once; otherwise setTabs waits for the
        // response.
        if (myPlansBatches.size() > 0) {
            setTabs();
        }
        setTabSubject();
        // Made for each new view, so the manager draws into the chart on show.
        lineChartManager = new LineChartManager(lineChart);
        lineChart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The list starts as MAX placeholder rows, so the adapter has years to show before any
        // data comes.
        initAdapterData();
        adapter = new LastRecruitAdapter(context, mFilterTrendsList);
        recyclerView.setAdapter(adapter);
        return v;
    }

    /**
     * Replaced for each new view and null before the first one, which is why onViewClicked checks
     * it.
     */
    LineChartManager lineChartManager;

    private void queryPlansBatches(String college, String location, int CollegeActivity) {
        dialogService.showDialog();
        httpUtilHelp.queryPlansBatches(college, location, CollegeActivity, new HttpCallback<MsgBean<ArrayList<PlansBatches>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<PlansBatches>> plansBatches) {
                if (plansBatches.isSuccess()) {
                    setPlansBatchesData(plansBatches.getData());
                    return;
                }
                if (plansBatches.isLogout()){
                    isLogout();
                }else {
                    ToastShow.toastShow(BaseApplication.getInstance(), plansBatches.getMsg());
                }
            }

            @Override
            public void onError(String s, Throwable throwable) {

            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }

    private void setPlansBatchesData(ArrayList<PlansBatches> plans) {
        setTabs();
    }

    /**
     * Hides the subject row while no subjects are known.
     */
    private void setTabSubject() {
        tabSubject.removeAllTabs();
        if (mySubjects != null && mySubjects.size() > 0) {
            tabSubject.setVisibility(View.VISIBLE);
            for (String title : mySubjects) {
                tabSubject.addTab(tabSubject.newTab().setText(title));
            }
            tabSubject.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The batches depend on the subject, so they are rebuilt before the chart and
                    // list read the batch selection.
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
        } else {
            tabSubject.setVisibility(View.GONE);
        }


    }

    /**
     * Each batch gets a tab with the item_tab custom view showing its name; with no batches the
     * row is left empty.
     */
    private void setTabs() {
        tabLayout.removeAllTabs();
        if (myPlansBatches == null || myPlansBatches.size() <= 0) {
            return;
        }
        LayoutInflater inflater = getLayoutInflater();

        for (int i = 0; i < myPlansBatches.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = inflater.inflate(R.layout.item_tab, null);
            tab.setCustomView(tabView);
            TextView tvName = tabView.findViewById(R.id.tv_name);
            tvName.setText(myPlansBatches.get(i));
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A batch change keeps the subject, so only the chart and list are redrawn.
                tabBatchesPosition = tab.getPosition();
                showLjqLineChart();
                updateAdapter();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                tab.getPosition();
            }
        });
    }

    /**
     * Builds three series over MAX slots: average and minimum from matching trends, and a flat
     * line at the user's rate. The y range is taken from what was plotted together with the user's
     * rate.
     */
    private void showLjqLineChart() {
        lineChart.setVisibility(View.VISIBLE);
        List<Float> xPoint = new ArrayList<>();
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<List<Float>> yValues = new ArrayList<>();
        List<String> parties = new ArrayList<>();
        // Labels follow the order of the series added to yValues: average, then minimum, then the
        // user's line.
        parties.add("平均水平");
        parties.add("最低水平");
        parties.add("我的水平");
        // -1 marks that no plotted value has been seen yet.
        double max = -1.0f;
        double min = -1.0f;

        List<Float> aveList = new ArrayList<>();
        List<Float> minList = new ArrayList<>();
        List<Float> myList = new ArrayList<>();
        float mySrc = (float) BaseApplication.getInstance().getUserInfo().getCee_rate();

        // Every slot starts at -1 with a placeholder label. Slot 0 is labelled with YEAR_NOW - 5
        // and slot 4 with YEAR_NOW - 1.
        for (int i = 0; i < MAX; i++) {

            aveList.add(-1f);
            minList.add(-1f);
            xPoint.add((float) i);
            xValues.add(YEAR_NOW - MAX + i + " 暂无数据");
        }

        // Without subjects this default label is used. Without batches planBatches stays empty,
        // which no trend can match, so nothing is plotted.
        String selectSubject = "理科";
        if (mySubjects != null && mySubjects.size() > tabSubjectPosition) {
            selectSubject = mySubjects.get(tabSubjectPosition);
        }
        String planBatches = "";
        if (myPlansBatches != null && myPlansBatches.size() > tabBatchesPosition) {
            planBatches = myPlansBatches.get(tabBatchesPosition);
        }
        HashMap<String, Trends> dataMap = new HashMap<>();
        int y;
        for (Trends trends : mTrendsList) {

            if (TextUtils.isEmpty(trends.getSubjects())
                    || TextUtils.isEmpty(trends.getBatch())
                    || !trends.getSubjects().equals(selectSubject)
                    || !trends.getBatch().equals(planBatches)) {
                continue;
            }
            // slot 0 is the year MAX years back, slot MAX - 1 is last year
            y = MAX - (YEAR_NOW - StringUtils.string2Int(trends.getYear()));
            // A trend one year old gives y = 5 - 1 = 4; five years old gives 0. The current year
            // gives 5 and anything older gives a negative value; both are skipped.
            if (y < 0 || y >= MAX) {
                continue;
            }
            // A trend with neither rate above zero leaves its slot as a placeholder.
            if (trends.getRate_avg() > 0 || trends.getRate_min() > 0) {
                // The first plotted trend seeds both bounds, so the -1 marker never becomes the
                // minimum.
                if (max < 0) {
                    max = trends.getRate_avg();
                    min = trends.getRate_min();
                }
                aveList.set(y, (float) trends.getRate_avg());
                minList.set(y, (float) trends.getRate_min());
                xValues.set(y, trends.getYear());
                max = Math.max(max, trends.getRate_avg());
                min = Math.min(min, trends.getRate_min());
                dataMap.put(trends.getYear(), trends);
            }
        }

        yValues.add(aveList);
        yValues.add(minList);
        // The top bound takes in the user's rate so that the user's line fits on the axis.
        max = Math.max(max, mySrc);
        float dyMax = (float) Math.ceil(max);
        float dyMin = (float) Math.floor(min);

        int markerType = 0;
        if (max == -1) {
            dyMax = (float) Math.ceil(mySrc);
        }
        // When no trend was plotted, min is still -1, so the bottom comes from the user's rate.
        // For example, a rate of 0.63 gives a bottom of 0; the top, ceil(0.63), is 1.
        if (dyMin == -1) {
            dyMin = (float) Math.floor(mySrc);
        }
        if (mySrc > dyMax) {
            markerType = 2;
            mySrc = (float) (max + 0.1);
        } else if (mySrc < dyMin) {
            markerType = 1;
            mySrc = dyMin - 0.1f;
        }

        // The same value in every slot makes the user's line flat.
        for (int i = 0; i < MAX; i++) {
            myList.add(mySrc);
        }
        yValues.add(myList);

        lineChartManager.showLineChart(xPoint, yValues, xValues, parties, LineChartManager.LINE_COLOR, dataMap, markerType);
        lineChartManager.setYAxis(dyMax, dyMin, 6);
    }

    private void queryInfoTrends(String school) {
        // The dialog shown here is dismissed in onFinish. On failure, a logout result goes to
        // isLogout and any other failure shows its message.
        dialogService.showDialog();
        httpUtilHelp.queryInfoTrends(school, new HttpCallback<MsgBean<ArrayList<Trends>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<Trends>> trends) {
                if (trends.isSuccess()) {
                    setTrendsList(trends.getData());
                    return;
                }
                if (trends.isLogout()) {
                    isLogout();
                }else {
                    ToastShow.toastShow(BaseApplication.getInstance(), trends.getMsg());
                }
            }

            @Override
            public void onError(String s, Throwable throwable) {

            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }

    /**
     * Must run after initView: showLjqLineChart and updateAdapter use the chart manager and
     * adapter that initView creates.
     */
    private void setTrendsList(ArrayList<Trends> list) {
        mTrendsList.clear();
        mTrendsList.addAll(list);

        mySubjects.clear();
        for (Trends trends : mTrendsList) {
            if (!mySubjects.contains(trends.getSubjects())
                    && !TextUtils.isEmpty(trends.getSubjects())) {
                // Empty and repeated subjects are skipped, so each tab appears once.
                mySubjects.add(trends.getSubjects());
            }
            if (!myPlansBatches.contains(trends.getBatch())) {
                myPlansBatches.add(trends.getBatch());
            }
        }
        setTabSubject();
        resetPlansBatches();
        showLjqLineChart();
        updateAdapter();

    }

    /**
     * Rebuilds the batch list from the trends of the selected subject, keeping first-seen order
     * and dropping empty batches, then rebuilds the batch tabs.
     */
    private void resetPlansBatches() {
        myPlansBatches.clear();
        String selectSubject = "理科";
        if (mySubjects != null && mySubjects.size() > tabSubjectPosition) {
            selectSubject = mySubjects.get(tabSubjectPosition);
        }
        for (Trends trends : mTrendsList) {
            if (TextUtils.isEmpty(trends.getSubjects())
                    || TextUtils.isEmpty(trends.getBatch())
                    || !trends.getSubjects().equals(selectSubject)) {
                continue;
            }
            if (!myPlansBatches.contains(trends.getBatch())) {
                myPlansBatches.add(trends.getBatch());
            }

        }
        setTabs();
    }

    private void initAdapterData() {
        mFilterTrendsList.clear();
        for (int i = 0; i < MAX; i++) {
            Trends trends = new Trends();
            // Row i holds year YEAR_NOW - i - 1: row 0 is last year and row 4 is five years back.
            String year = YEAR_NOW - i - 1 + "";
            trends.setYear(year);
            mFilterTrendsList.add(trends);
        }
    }

    /**
     * Uses the same subject and batch filter as the chart. Each matching trend replaces the
     * placeholder row of its year.
     */
    private void updateAdapter() {
        String selectSubject = "理科";
        if (mySubjects != null && mySubjects.size() > tabSubjectPosition) {
            selectSubject = mySubjects.get(tabSubjectPosition);
        }
        String planBatches = "";
        if (myPlansBatches != null && myPlansBatches.size() > tabBatchesPosition) {
            planBatches = myPlansBatches.get(tabBatchesPosition);
        }
        // Every row starts again as its year's placeholder, so a year that this selection lacks
        // shows no figures of the last one.
        initAdapterData();
        int y;
        for (Trends trends : mTrendsList) {
            if (TextUtils.isEmpty(trends.getSubjects())
                    || TextUtils.isEmpty(trends.getBatch())
                    || !trends.getSubjects().equals(selectSubject)
                    || !trends.getBatch().equals(planBatches)) {
                continue;
            }
            // row 0 is last year, newest first
            y = YEAR_NOW - StringUtils.string2Int(trends.getYear()) - 1;
            // A trend one year old goes to row 0. The current year gives -1 and anything older
            // than five years gives 5 or more; both are skipped.
            if (y < 0 || y >= mFilterTrendsList.size()) {
                continue;
            }
            mFilterTrendsList.set(y, trends);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String setFragmentTag() {
        return null;
    }

    @OnClick(R.id.layout_linechart)
    public void onViewClicked() {
        if (lineChartManager != null) {
            lineChartManager.setMarkviewHide();
        }
    }
}
