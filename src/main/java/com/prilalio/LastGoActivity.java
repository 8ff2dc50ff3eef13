/*
 * Shows college enrollment records fetched from the server, with three filter bars for batch, sort
 * rule and admission year that share one popup list. A query sends the chosen rule, batches and
 * one year, and its result is kept whole in queryCollegeList. Batch and year choices are then
 * applied locally, batch first and year second, into filterCollegeList, which the list adapter
 * shows. Changing the sort rule sends a new query instead. The FilterKey lists hold the selection
 * state that both the popup adapter and the query builders read and write.
 */
package com.prilalio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.adapter.LastGoAdapter;
import com.prilalio.adapter.ListPiciAdapter;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.CollegeEnrolls;
import com.prilalio.model.bean.FilterKey;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.DateUtils;
import com.prilalio.utils.ToastShow;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.common.util.DensityUtil;

public class LastGoActivity extends UiActivity {
    @BindView(R.id.tv_top_tip)
    TextView tvTopTip;
    @BindView(R.id.ll_pici)
    LinearLayout llPici;
    @BindView(R.id.pici_text)
    TextView piciText;
    @BindView(R.id.ll_weizhi)
    LinearLayout llWeizhi;
    @BindView(R.id.weizhi_text)
    TextView weizhiText;
    @BindView(R.id.ll_lqnd)
    LinearLayout llLqnd;
    @BindView(R.id.lqnd_text)
    TextView lqndText;
    @BindView(R.id.list_school)
    ListView listSchool;
    private HttpUtilsHelp httpUtilHelp;
    private DialogService dialogService;
    private PopupWindow popupwindow;
    /**
     * Once setBatchList has run, index 0 is the "全部" entry; filterBatcData, getBatch and the popup
     * click handler all treat index 0 as that entry.
     */
    private ArrayList<FilterKey> batchList = new ArrayList<>();
    /**
     * Kept unfiltered so batch and year choices can be applied again without a new request.
     */
    private ArrayList<CollegeEnrolls> queryCollegeList = new ArrayList<>();
    /**
     * The list handed to LastGoAdapter; it is cleared and refilled in place, and item clicks index
     * into it by position.
     */
    private ArrayList<CollegeEnrolls> filterCollegeList = new ArrayList<>();
    private ArrayList<FilterKey> ruleList;
    private ArrayList<FilterKey> yearList;
    private String logTipRes;
    private String rule = "rank";//排序方式

    @Override
    public int getLayoutView() {
        return R.layout.activity_last_go;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();
        httpUtilHelp = new HttpUtilsHelp();
        dialogService = new DialogService(this);
        initListView();
        setRuleList();
        setyearList();

        // Queries only when the application already holds plan batches; setRuleList and
        // setyearList must run first because getRule and getYear read their lists.
        if (BaseApplication.getInstance().getmPBList()!=null){
            setBatchList(BaseApplication.getInstance().getmPBList());
            // On first load all five years are chosen, so getYear returns the first entry, the
            // year before DateUtils' current year.
            queryCollegeEnrolls(getRule(), getBatch(), Integer.parseInt(getYear()));
        }
    }

    LastGoAdapter lastGoAdapter;

    private void initListView() {
        logTipRes = getString(R.string.lastgo_tip);
        // The tip resource is a format string filled with the user's score, rank and rate, with a
        // percent sign added to the rate, then shown as HTML.
        String tipStr = String.format(logTipRes, BaseApplication.getInstance().getUserInfo().getCee_score()
                , BaseApplication.getInstance().getUserInfo().getCee_rank(), BaseApplication.getInstance().getUserInfo().getCee_rate() + "%");
        tvTopTip.setText(Html.fromHtml(tipStr));

        lastGoAdapter = new LastGoAdapter(this, filterCollegeList);
        listSchool.setAdapter(lastGoAdapter);
        //职业详情
        listSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes filterCollegeList because that is the list the adapter shows.
                Intent intent = new Intent(LastGoActivity.this, ProfessionDesActivity.class);
                intent.putExtra("INTENT_KEY_COLLEGE_MAJOR", filterCollegeList.get(i).getMajor_name());
                intent.putExtra("INTENT_KEY_COLLEGE_NAME", filterCollegeList.get(i).getCollege_name());
                intent.putExtra("INTENT_KEY_COLLEGE_GROUP_CODE", filterCollegeList.get(i).getGroup_code());
                startActivity(intent);
            }
        });
    }

    ListPiciAdapter listPiciAdapter;

    @OnClick({R.id.ll_pici, R.id.ll_lqnd, R.id.ll_weizhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_weizhi:
                changeCheckedItem(FILTER_FX, view);
                break;
            case R.id.ll_lqnd:
                changeCheckedItem(FILTER_LQ, view);
                break;
            case R.id.ll_pici:
                changeCheckedItem(FILTER_PC, view);
                break;
        }
    }

    private static final int FILTER_PC = 0;
    private static final int FILTER_FX = 1;
    private static final int FILTER_LQ = 2;

    /**
     * Highlights the tapped bar's label, clears the other two, and opens the popup with that bar's
     * option list; type is one of the FILTER_ constants.
     */
    private void changeCheckedItem(int type, View currentView) {
        switch (type) {
            case FILTER_PC:
                piciText.setSelected(true);
                weizhiText.setSelected(false);
                lqndText.setSelected(false);
                initmPopupWindowView(FILTER_PC, batchList);
                break;
            case FILTER_FX:
                piciText.setSelected(false);
                weizhiText.setSelected(true);
                lqndText.setSelected(false);
                initmPopupWindowView(FILTER_FX, ruleList);
                break;
            case FILTER_LQ:
                piciText.setSelected(false);
                weizhiText.setSelected(false);
                lqndText.setSelected(true);
                initmPopupWindowView(FILTER_LQ, yearList);
                break;

        }
    }

    /**
     * Starts at FILTER_PC and records which bar last opened the popup, so a second tap on the same
     * bar closes it.
     */
    private int currentFilter = 0;

    /**
     * 弹出popupwindow
     */
    public void initmPopupWindowView(int barKey, final ArrayList<FilterKey> list) {
        // Tapping the bar whose list is already showing acts as a toggle and only closes the
        // popup.
        if (currentFilter == barKey && popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
            return;
        }
        currentFilter = barKey;
        // The popup and its adapter are built once; later opens swap in the other bar's list and
        // type through updateUi in the else branch.
        if (popupwindow == null) {
            // 获取自定义布局文件popview_item.xml的视图
            View customView = getLayoutInflater().inflate(R.layout.popview_item, null, false);
            // 创建PopupWindow实例，宽度充满，高度为屏幕高度减98dp
            int displayHeight = ScreenUtil.getDisplayHeight() - DensityUtil.dip2px(98);
            popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, displayHeight);
            // 设置空背景，使点击外部可关闭
            popupwindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            popupwindow.setFocusable(true);
            popupwindow.setTouchable(true);
            popupwindow.setOutsideTouchable(true);
            customView.findViewById(R.id.layout_content).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                    }
                }
            });
            ListView bar_listview = (ListView) customView.findViewById(R.id.list_pici);
            listPiciAdapter = new ListPiciAdapter(this, list);
            listPiciAdapter.setType(barKey);
            bar_listview.setAdapter(listPiciAdapter);
            bar_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> arg0, View arg1, int which, long id) {//批次列表点击事件
                    // The handler checks the adapter's current type at click time, not the barKey
                    // from the first build, because one adapter serves all three bars.
                    FilterKey filterKey = listPiciAdapter.getItem(which);
                    if (listPiciAdapter.getType() == FILTER_PC) {//批次
                        // Choosing "全部" clears every batch and checks only itself. Choosing a
                        // specific batch toggles it, then "全部" is checked only when no specific
                        // batch is left chosen. With [全部✓, A, B], tapping A gives [全部, A✓, B];
                        // tapping A again leaves nothing chosen, so 全部 is checked again.
                        if ("全部".equals(filterKey.getKeyName())) {
                            for (FilterKey filter : listPiciAdapter.getList()) {

                                filter.setChoose(false);
                            }
                            filterKey.setChoose(true);
                        } else {
                            filterKey.setChoose(!filterKey.isChoose());
                            boolean isChooseAll = false;
                            // Starts at 1 to skip "全部" and stops at the first chosen batch, so
                            // isChooseAll ends true if any specific batch is chosen.
                            for (int i = 1; i < listPiciAdapter.getCount(); i++) {
                                isChooseAll = listPiciAdapter.getItem(i).isChoose();
                                if (isChooseAll) {
                                    break;
                                }
                            }
                            FilterKey globalFilter = listPiciAdapter.getItem(0);
                            if (globalFilter != null && "全部".equals(globalFilter.getKeyName())) {
                                globalFilter.setChoose(!isChooseAll);
                            }
                        }
                        listPiciAdapter.notifyDataSetChanged();
                        // Runs on the loaded data without a request. Batch goes first because it
                        // rebuilds filterCollegeList from queryCollegeList; the year pass then
                        // narrows that in place and refreshes the adapter once. In the other
                        // order, the batch pass would throw away the year filtering.
                        filterBatcData(false);//过滤批次
                        filterYearData(true);
                    } else if (listPiciAdapter.getType() == FILTER_FX) {//方向
                        // The sort rule is single-choice: all entries are cleared, then the tapped
                        // one is set, and a new query follows because the rule is a request
                        // parameter.
                        for (FilterKey filter : listPiciAdapter.getList()) {

                            filter.setChoose(false);
                        }
                        filterKey.setChoose(true);
                        // 显示更新的选中状态
                        listPiciAdapter.updateUi(listPiciAdapter.getList(), listPiciAdapter.getType());
                        filterRuleData();
                    } else if (listPiciAdapter.getType() == FILTER_LQ) {//录取年度
                        // Years toggle on their own, so several can be chosen at once; the year
                        // filter keeps colleges whose year matches any chosen year.
                        filterKey.setChoose(!filterKey.isChoose());
                        listPiciAdapter.updateUi(listPiciAdapter.getList(), listPiciAdapter.getType());
                        filterBatcData(false);//过滤批次
                        filterYearData(true);
                    }
                }
            });
        } else {
            listPiciAdapter.updateUi(list, barKey);
        }

        if (!popupwindow.isShowing()) {
            // Always anchored 5 px below the batch bar llPici, whichever bar opened it.
            popupwindow.showAsDropDown(llPici,  0, 5);
        }
    }

    /**
     * 学校列表查询
     *
     * @param rule
     * @param batchs
     * @param landingYear
     */
    private void queryCollegeEnrolls(String rule, String batchs, int landingYear) {
        // The progress dialog is closed in onFinish. A success replaces the data, a logout result
        // goes to isLogout, and any other failure shows the server's message.
        dialogService.showDialog();
        httpUtilHelp.queryCollegeEnrolls(rule, batchs, landingYear, new HttpCallback<MsgBean<ArrayList<CollegeEnrolls>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<CollegeEnrolls>> result) {
                if (result.isSuccess()) {
                    setCollegeEnrollsData(result.getData());
                } else if (result.isLogout()) {
                    isLogout();
                } else {
                    ToastShow.toastShow(BaseApplication.getInstance(), result.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }

            @Override
            public void onError(String error, Throwable ex) {
                ToastShow.toastShow(BaseApplication.getInstance(), getString(R.string.net_error));
            }
        });
    }

    private void setCollegeEnrollsData(ArrayList<CollegeEnrolls> data) {
        this.queryCollegeList.clear();
        this.queryCollegeList.addAll(data);
        filterBatcData(false);//过滤批次
        filterYearData(true);
    }

    /**
     * 批次查询
     *
     * @param isNotifyData true刷新数据，false延迟刷新数据
     */
    private void filterBatcData(boolean isNotifyData) {
        filterCollegeList.clear();
        // When the "全部" entry at index 0 is chosen, every queried college is kept without
        // comparing batches.
        FilterKey batchFilter = batchList.get(0);
        if (batchFilter != null && batchFilter.getKeyName().equals("全部") && batchFilter.isChoose()) {//全部
            filterCollegeList.addAll(queryCollegeList);
        } else {
            // Otherwise a college is kept if its batch equals any chosen batch name; the break
            // stops it being added twice.
            for (CollegeEnrolls college : queryCollegeList) {
                for (FilterKey batch : batchList) {
                    if (batch.isChoose() && college.getBatch().equals(batch.getKeyName())) {
                        filterCollegeList.add(college);
                        break;
                    }
                }
            }
        }
        // Callers pass false when another filter pass follows, so the adapter is refreshed only
        // after the last step.
        if (isNotifyData) {
            lastGoAdapter.notifyDataSetChanged();
        }
    }

    private void filterRuleData() {
        // Rule changes need fresh data because the rule is sent with the request, unlike batch and
        // year, which filter locally.
        queryCollegeEnrolls(getRule(), getBatch(), Integer.parseInt(getYear()));
    }

    /**
     * 录取年份查询
     *
     * @param isNotifyData true刷新数据，false延迟刷新数据
     */
    private void filterYearData(boolean isNotifyData) {
        // Kept items are collected in a separate list because filterCollegeList is both the loop
        // source and the result.
        ArrayList<CollegeEnrolls> list = new ArrayList<>();
        for (CollegeEnrolls college : filterCollegeList) {
            for (FilterKey year : yearList) {
                if (year.isChoose() && college.getYear().equals(year.getKeyName())) {
                    list.add(college);
                    break;
                }
            }
        }
        filterCollegeList.clear();
        filterCollegeList.addAll(list);
        if (isNotifyData) {
            lastGoAdapter.notifyDataSetChanged();
        }
    }

    private void setBatchList(ArrayList<PlansBatches> batchFilters) {
        if (batchFilters == null)
            return;
        batchList.clear();
        // The map works as a seen-set, so a batch name is added only the first time it appears:
        // plan batches A, A, B give [全部, A, B].
        HashMap<String, String> hashMap = new HashMap<>();
        // "全部" is created chosen, so by default every batch is included.
        FilterKey allKey = new FilterKey("全部", true);
        batchList.add(allKey);
        for (PlansBatches plansBatches : batchFilters) {
            if (TextUtils.isEmpty(hashMap.get(plansBatches.getBatch()))) {
                hashMap.put(plansBatches.getBatch(), plansBatches.getBatch());
                batchList.add(new FilterKey(plansBatches.getBatch(), false));
            }
        }
        if (listPiciAdapter != null)
            listPiciAdapter.notifyDataSetChanged();
    }

    /**
     * 获取当前选择的排序
     *
     * @return
     */
    private String getRule() {
        // Returns the key of the first chosen rule; setRuleList chooses "rate", and "rate" is also
        // returned when nothing is chosen.
        for (FilterKey rule : ruleList) {
            if (rule.isChoose()) {
                return rule.getKey();
            }
        }
        return "rate";
    }

    /**
     * 获取当前选择的年份
     *
     * @return
     */
    private String getYear() {
        // Returns the first chosen year's key, so with several years chosen only the newest is
        // sent; with none chosen it falls back to the first entry.
        for (FilterKey year : yearList) {
            if (year.isChoose()) {
                return year.getKey();
            }
        }
        return yearList.get(0).getKey();
    }

    private String getBatch() {
        StringBuffer batchBuffer = new StringBuffer();
        // Empty until setBatchList has run, giving an empty batch string.
        if (batchList.size() == 0) {
            return batchBuffer.toString();
        }
        FilterKey batchFilter = batchList.get(0);
        // With "全部" chosen, all specific batch names are joined with commas between them, e.g.
        // [全部✓, A, B] gives "A,B"; otherwise each chosen name is followed by a comma, e.g. [全部,
        // A✓, B] gives "A,".
        if (batchFilter != null && batchFilter.isChoose() && batchFilter.getKeyName().equals("全部")) {
            for (int i = 1; i < batchList.size(); i++) {//过滤“全部”
                batchBuffer.append(batchList.get(i).getKeyName());
                if (i < batchList.size() - 1) {
                    batchBuffer.append(",");
                }
            }
        } else {
            // 否则拼接选中的批次
            for (FilterKey batch : batchList) {
                if (batch.isChoose()) {
                    batchBuffer.append(batch.getKeyName() + ",");
                }
            }
        }
        return batchBuffer.toString();
    }


    /**
     * 添加排序方式key
     */
    private void setRuleList() {
        ruleList = new ArrayList<>();
        ruleList.add(new FilterKey("同百分比", true, "rate"));
        ruleList.add(new FilterKey("同名次", false, "rank"));
        ruleList.add(new FilterKey("同分数", false, "score"));
    }

    /**
     * 添加录取年度key
     */
    private void setyearList() {
        yearList = new ArrayList<>();
        // With current year Y the list holds Y-1 down to Y-5, newest first, all chosen; each
        // entry's label and key are the same string.
        int currentYear = DateUtils.getCurrentYear();
        yearList.add(new FilterKey(currentYear - 1 + "", true, (currentYear - 1) + ""));
        yearList.add(new FilterKey(currentYear - 2 + "", true, (currentYear - 2) + ""));
        yearList.add(new FilterKey(currentYear - 3 + "", true, (currentYear - 3) + ""));
        yearList.add(new FilterKey(currentYear - 4 + "", true, (currentYear - 4) + ""));
        yearList.add(new FilterKey(currentYear - 5 + "", true, currentYear - 5 + ""));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键隐藏筛选布局
        if (keyCode == KeyEvent.KEYCODE_BACK && popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
            // Returning true consumes the back press, so only the popup closes and the activity
            // stays open.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
