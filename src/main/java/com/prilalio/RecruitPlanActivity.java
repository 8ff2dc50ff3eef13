/*
 * Shows one batch's admission plans as a college list sorted by name, with a letter side bar,
 * favourite marks and wish-list marks, and lets the user filter, search, favourite colleges and
 * generate a wish list. At startup the wish-list entries for the batch load first and the plans
 * after them, while the favourites load in parallel. Plan responses and favourite responses both
 * pass through setSchoolsList, which reapplies the flags from applicationList and
 * favoriteCollegesList, sorts the list, rebuilds the side bar and refreshes the adapter. Filter
 * state comes from the intent or from the filter screen's result, and setFilterReqData turns it
 * into request parameters for both the plan query and wish-list generation.
 */
package com.prilalio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.prilalio.adapter.RecruitAdapter;
import com.prilalio.beans.EventObject;
import com.prilalio.beans.Filter;
import com.prilalio.beans.Lable;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.Colleges;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.model.response.ModelApplicationInfoResp;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.DialogUtil;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.ToastShow;
import com.prilalio.views.RecyclerSideBar;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the adapter's favourite-button callback (onCollect) and as its row-click
 * listener (onItemClick).
 */
public class RecruitPlanActivity extends UiActivity implements RecruitAdapter.OnActionClick, OnItemClickListener {

    @BindView(R.id.tv_go_wish_form)
    TextView tv_go_wish_form;//制作志愿表
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.letterBar)
    RecyclerSideBar letterBar;

    @BindView(R.id.tv_letter_show)
    TextView tv_letter_show;

    private RecruitAdapter mAdapter;

    private String batches;//批次
    /**
     * This is the list instance handed to the adapter, so updates clear and refill it in place
     * rather than replacing it, and then notify the adapter.
     */
    private ArrayList<Colleges> schoolsList = new ArrayList<>();
    /**
     * Colleges already in the wish list for the current batch, filled by setApplicationInfoData
     * and read by resetFilterStatus to set the recruit flag.
     */
    private ArrayList<Colleges> applicationList = new ArrayList<>();

    /**
     * The latest favourites from the server, kept so that a plan response arriving later can still
     * be marked.
     */
    private ArrayList<Colleges> favoriteCollegesList = new ArrayList<>();

    @Override


    public int getLayoutView() {
        return R.layout.activity_recruit;
    }

    /**
     * Set to TYPE_COME_FILTER_CHOOSE_LIST when filters came in with the intent or back from the
     * filter screen, and only then does queryCollegePlans add filter parameters.
     */
    private int typeCome = 0;//页面来源
    private final int TYPE_COME_NONE = 0;
    private final int TYPE_COME_FILTER_CHOOSE_LIST = 1;//筛选页面返回


    private ArrayList<Filter> mFilterList = new ArrayList<>();
    /**
     * Default size is the user's subject count plus three: index 0 picks the "or" joiner, index 2
     * means no subject limit, and index i+3 flags subject i; see getPositionSubject.
     */
    private boolean[] subjectLimitList = new boolean[BaseApplication.getInstance().getUserInfo().getSubjects().split(",").length + 3];
    /**
     * The rate range defaults to 0..100 and is sent as a parameter only when narrowed.
     */
    public float rangeStart = 0;
    public float rangeEnd = 100;

    /**
     * Appends the given colleges to the shared list and re-sorts them by name, but does not notify
     * the adapter.
     */
    public void setSchoolList(ArrayList<Colleges> list) {
        if (schoolsList != null || schoolsList.size() == 0) {
            schoolsList.addAll(list);
            sort();
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();
        subjectLimitList = getIntent().getBooleanArrayExtra("INTENT_KEY_FILTERLIST_SUBJECT_DATA");
        mFilterList = (ArrayList<Filter>) getIntent().getSerializableExtra("INTENT_KEY_FILTERLIST");

        rangeStart = getIntent().getFloatExtra("INTENT_KEY_FILTERLIST_RANGESTART", 0);
        rangeEnd = getIntent().getFloatExtra("INTENT_KEY_FILTERLIST_RANGEEND", 100);
        batches = getIntent().getStringExtra("batch");
        if (!TextUtils.isEmpty(batches)) {
            setTitle(batches);
        }
        // A non-null filter list in the intent means the caller already applied filters, so the
        // first plan query sends them.
        typeCome = TYPE_COME_NONE;
        if (mFilterList != null) {
            typeCome = TYPE_COME_FILTER_CHOOSE_LIST;
        } else {
            mFilterList = new ArrayList<Filter>();
        }
        httpUtilHelp = new HttpUtilsHelp();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecruitAdapter(this, schoolsList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnActionClick(this);

        // The side bar jumps within recyclerView and shows the touched letter in tv_letter_show,
        // and its letters come from setSortList.
        letterBar.setListView(recyclerView, tv_letter_show);
        mAdapter.setOnItemClickListener(this);


        dialogService = new DialogService(this);

        // Startup chain: the application info loads first and its callback then queries the plans
        // (after a failure too). That way applicationList is filled before resetFilterStatus marks
        // recruit flags.
        queryApplicationInfo(batches);
        favoriteColleges();
    }

    @OnClick({R.id.tv_go_wish_form, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_wish_form:
                DialogUtil.showNormalDialog(this, getString(R.string.dialog_tip), "更换志愿表后原数据将被替换", "替换", "取消", new DialogUtil.OnClickConfirm() {
                    @Override
                    public void onDialogConfirm(boolean isConfirm, String text) {
                        applicationAi();
                    }
                });

                break;
            case R.id.tv_search:
                // Posted as sticky so the search screen started on the next line can still receive
                // the current list after it subscribes.
                EventBus.getDefault().postSticky(new EventObject(1004, schoolsList));
                Intent intent = new Intent(this, SearchInputActivity.class);
                intent.putExtra("INTENT_KEY_COMEFROM", "INTENT_KEY_COMEFROM_RECRUITPLANACTIVITY");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCollect(Colleges model) {//此时的favorite还未变化
        LogUtil.i(getClass().getName(), "item..." + model.toString());
        // The favourite flag has not been toggled yet, so a favourite model is removed and any
        // other is added, and the key has the form "college_name_id:group_code".
        favoriteUpdate(model.isFavorite() ? "delete" : "add", model.getCollege_name_id() + ":" + model.getGroup_code(), batches);
    }

    @Override
    public void onActionbarClick(int index) {
        super.onActionbarClick(index);
        if (index == 1) {
            Intent intent = new Intent(this, PlanFilterActivity.class);
            // Filter state is forwarded only when filters exist, so otherwise the filter screen
            // opens with its own defaults.
            if (mFilterList != null && mFilterList.size() > 0) {
                intent.putExtra("INTENT_KEY_FILTERLIST", mFilterList);
                intent.putExtra("INTENT_KEY_FILTERLIST_SUBJECT_DATA", subjectLimitList);
                intent.putExtra("INTENT_KEY_FILTERLIST_RANGESTART", rangeStart);
                intent.putExtra("INTENT_KEY_FILTERLIST_RANGEEND", rangeEnd);
            }
            intent.putExtra("PLAN_TYPE_KEY", "PLAN");
            // Request code 1 is matched in onActivityResult together with result code 3.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 3) {//从筛选页面基础筛选返回
            // Replaces the whole filter state, switches to filtered mode and reloads the plans and
            // favourites, so the list and its marks match the new filters.
            subjectLimitList = data.getBooleanArrayExtra("INTENT_KEY_FILTERLIST_SUBJECT_DATA");
            ArrayList<Filter> mList = (ArrayList<Filter>) data.getSerializableExtra("INTENT_KEY_FILTERLIST");
            rangeStart = data.getFloatExtra("INTENT_KEY_FILTERLIST_RANGESTART", 0);
            rangeEnd = data.getFloatExtra("INTENT_KEY_FILTERLIST_RANGEEND", 100);
            typeCome = TYPE_COME_FILTER_CHOOSE_LIST;
            if (mList != null) {
                mFilterList.clear();
                // The list is refilled in place, so code that reads mFilterList sees the new
                // filters.
                mFilterList.addAll(mList);
            }
            queryCollegePlans(typeCome, batches);
            favoriteColleges();
            tv_go_wish_form.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        Intent intent = new Intent(RecruitPlanActivity.this, SchoolDesActivity.class);
        // Reads the position from schoolsList, the list given to the adapter, so rows and models
        // line up.
        Colleges model = schoolsList.get(position);
        intent.putExtra("name", model.getCollege_name());
        intent.putExtra("college_name_id", model.getCollege_name_id());
        intent.putExtra("group_code", model.getGroup_code());
        intent.putExtra("selected", model.getSelected());
        startActivity(intent);
    }

    private HttpUtilsHelp httpUtilHelp;
    private DialogService dialogService;

    private void queryCollegePlans(int typeCome, String batches) {
        dialogService.showDialog();
        LogUtil.i("dcl", "招生计划..222 queryCollegePlans start");
        HashMap<String, String> req = new HashMap<>();
        // Filter parameters are added only in filtered mode, while batches goes into every request
        // that has a non-empty batch.
        if (typeCome == TYPE_COME_FILTER_CHOOSE_LIST) {
            setFilterReqData(req);
        }
        if (!TextUtils.isEmpty(batches)) {
            req.put("batches", batches);
        }
        httpUtilHelp.queryCollegePlans(req, new HttpCallback<MsgBean<ArrayList<Colleges>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<Colleges>> schoolDatalist) {

                if (schoolDatalist.isSuccess()) {
                    // A null second argument makes setSchoolsList keep the stored favourites and
                    // still allows the empty-result dialog.
                    setSchoolsList(schoolDatalist.getData(), null);
                } else if (schoolDatalist.isLogout()) {
                    isLogout();
                } else {
                    ToastShow.toastShow(BaseApplication.getInstance(), schoolDatalist.getMsg());
                }
                dialogService.dismissDialog();
            }

            @Override
            public void onError(String error, Throwable e) {
                dialogService.dismissDialog();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * optionData 是否收藏结果区分。不一致的刷新收藏列表
     *
     * @param schoolDatalist
     * @param optionData
     */
    private void setSchoolsList(ArrayList<Colleges> schoolDatalist, ArrayList<Colleges> optionData) {
        // A non-null schoolDatalist means a plan response and a non-null optionData means a
        // favourites response, and the flags, sorting and side bar are redone in either case.
        if (schoolDatalist != null) {
            LogUtil.i("dcl", "招生计划..333 queryCollegePlans end");
        }
        if (schoolDatalist != null) {
            schoolsList.clear();
            schoolsList.addAll(schoolDatalist);
        }
        if (optionData != null) {
            favoriteCollegesList.clear();
            favoriteCollegesList.addAll(optionData);
        }


        if (schoolDatalist != null) {
            LogUtil.i("dcl", "招生计划..333 数据筛选 start");
        }
        // The flags are recomputed from the stored favourites even for a plan-only update, so
        // colleges loaded after the favourites still come out marked.
        ArrayList<Colleges> schoolsList1 = resetFilterStatus(favoriteCollegesList);
        schoolsList.clear();
        schoolsList.addAll(schoolsList1);

        if (schoolDatalist != null) {
            LogUtil.i("dcl", "招生计划..444 数据筛选 end  ....sort start");
        }
        // sort orders by college name, while setSortList takes its letters from getSort, so both
        // must run after the list is refilled.
        sort();//按名称排序
        setSortList();
        if (schoolDatalist != null) {
            LogUtil.i("dcl", "招生计划..555 数据筛选 end  ....sort end");
        }


        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (schoolDatalist != null) {
            LogUtil.i("dcl", "招生计划..666 列表刷新");
        }

        //是否有 数据为空 提示
        if (mFilterList != null && mFilterList.size() > 0 && schoolsList.size() == 0 && optionData == null) {
            String msg = " 很抱歉，按您的筛选条件，未能找到相关院校，请扩大筛选范围";
            DialogUtil.showNormalDialog(
                    this, getString(R.string.dialog_tip),
                    msg,
                    "好的", null,
                    new DialogUtil.OnClickConfirm() {
                        @Override
                        public void onDialogConfirm(boolean isConfirm, String text) {

                        }
                    });
        }
    }

    /**
     * Builds the side bar from the upper-cased first character of each college's sort key, with
     * each letter kept once and empty keys skipped; for example, keys "beijing", "Baoding" and
     * "anhui" give A and B.
     */
    private void setSortList() {
        List<Character> strList = new ArrayList<>();
        for (Colleges s : schoolsList) {
            String schoolName = s.getSort();
            if (StringUtil.isEmpty(schoolName)) {
                continue;
            }
            char firstChar = schoolName.toUpperCase().charAt(0);
            if (!strList.contains(firstChar)) {
                strList.add(firstChar);
            }
        }
        sortChars(strList);
        letterBar.setChars(strList);
    }

    private void sortChars(List<Character> mSideBerList) {
        Collections.sort(mSideBerList, new Comparator<Character>() {
            @Override
            public int compare(Character lhs, Character rhs) {
                // Uses Chinese-locale collation for the letters, the same rule sort applies to
                // names.
                return Collator.getInstance(Locale.CHINA).compare(lhs.toString(), rhs.toString());
            }
        });
    }

    private void favoriteUpdate(final String action, String collegeKeys, String batches) {
        httpUtilHelp.favoriteUpdate(action, collegeKeys, batches, new HttpCallback<MsgBean<String>>() {
            @Override
            public void onSuccess(MsgBean<String> msgBean) {
                if (msgBean.isSuccess()) {
                    // After a successful change the favourites are fetched again, and their
                    // response re-marks the whole list.
                    favoriteColleges();
                    if ("add".equals(action)) {
                        ToastShow.toastShow(BaseApplication.getInstance(), "已收藏，请前往【我的】 -> 【收藏夹】查看");
                    }
                } else if (msgBean.isLogout()) {
                    isLogout();
                } else {
                    ToastShow.toastShow(BaseApplication.getInstance(), msgBean.getMsg());
                }
            }

            @Override
            public void onError(String error, Throwable e) {
                ToastShow.toastShow(BaseApplication.getInstance(), getString(R.string.net_error));
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 遍历院校收藏 更新 schoolsList
     *
     * @param optionData
     * @return
     */
    private ArrayList<Colleges> resetFilterStatus(ArrayList<Colleges> optionData) {
        ArrayList<Colleges> result = new ArrayList<>();
        // Returns an empty list when there are no colleges, so setSchoolsList then leaves
        // schoolsList empty.
        if (optionData != null && schoolsList != null && schoolsList.size() > 0) {
            for (Colleges colleges : schoolsList) {
                // Unmarked first, so an empty favourites list unmarks every college.
                colleges.setFavorite(false);
                for (Colleges options : optionData) {
                    // Colleges are matched by college name plus group code, and each college is
                    // looked up in the whole favourites list.
                    if (options.getCollege_name().equals(colleges.getCollege_name()) && options.getGroup_code().equals(colleges.getGroup_code())) {
                        colleges.setFavorite(true);
                        break;
                    }
                }
                // A college ends with recruit true if any wish-list entry matches and false
                // otherwise, and when applicationList is empty the flag is left as it was.
                if (applicationList != null & applicationList.size() > 0) {
                    for (Colleges application : applicationList) {
                        if (application.getCollege_name().equals(colleges.getCollege_name()) && application.getGroup_code().equals(colleges.getGroup_code())) {
                            colleges.setRecruit(true);
                            break;
                        }
                        // Runs after each non-matching entry, so the flag ends false only when the
                        // loop finishes without a match.
                        colleges.setRecruit(false);
                    }
                }
                result.add(colleges);
            }
        }
        return result;
    }

    private void favoriteColleges(Colleges colleges) {

    }


    private void favoriteColleges() {
        httpUtilHelp.favoriteColleges(new HttpCallback<MsgBean<ArrayList<Colleges>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<Colleges>> schoolDatalist) {
                if (schoolDatalist.isSuccess()) {
                    // Passing null plan data keeps the current colleges and only re-marks
                    // favourites, and the list is also saved on the application object for other
                    // screens.
                    setSchoolsList(null, schoolDatalist.getData());
                    BaseApplication.getInstance().setFavoriteColleges(schoolDatalist.getData());
                } else if (schoolDatalist.isLogout()) {
                    isLogout();
                }
            }

            @Override
            public void onError(String error, Throwable e) {
                ToastShow.toastShow(BaseApplication.getInstance(), getString(R.string.net_error));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void sort() {
        Collections.sort(schoolsList, new Comparator<Colleges>() {
            @Override
            public int compare(Colleges lhs, Colleges rhs) {
                // Chinese-locale collation orders names by that locale's collation rules rather
                // than by raw char codes.
                return Collator.getInstance(Locale.CHINA).compare(lhs.getCollege_name(), rhs.getCollege_name());
            }
        });
    }

    private AlertDialog alertDialog1;

    private void showDailogTemp() {
        // One choice per batch known to the application object, and picking one replaces batches
        // and reloads the plans.
        ArrayList<PlansBatches> pbList = BaseApplication.getInstance().getmPBList();
        final String[] items = new String[pbList.size()];
        for (int i = 0; i < pbList.size(); i++) {
            items[i] = pbList.get(i).getBatch();
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择你的批次");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                alertDialog1.dismiss();

                batches = items[which];
                queryCollegePlans(typeCome, batches);
            }
        });

        alertDialog1 = builder.create();
        // Touching outside cannot close the dialog, and the back key closes both the dialog and
        // the activity.
        alertDialog1.setCanceledOnTouchOutside(false);
        alertDialog1.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override

            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                    finish();
                }
                // Returning false leaves the key event unconsumed after the dialog is dismissed
                // and the activity is finishing.
                return false;
            }

        });


        alertDialog1.show();
    }

    /**
     * Collects comma-joined label names per filter key in a scratch map, strips the trailing comma
     * and copies the results into the caller's map. For example, a filter whose first label is not
     * selected and whose labels X and Y are selected yields "X,Y," and then "X,Y".
     */
    private void setFilterReqData(HashMap<String, String> filterData) {
        String majors = "majors";
        HashMap<String, String> hashMap = new HashMap<>();

        boolean noMajor = true;
        for (Filter filter : mFilterList) {
            // For majors, a selected first label means the other labels are gathered as unselected
            // ones and noMajor stays true, so the key is removed at the end. Otherwise the
            // selected labels are sent.
            if (filter.getKey().equals(majors)) {
                if (filter.getLables().get(0).isSeleted()) {
                    for (Lable lable : filter.getLables()) {
                        if (!lable.isSeleted()) {
                            if (hashMap.get(filter.getKey()) == null) {
                                hashMap.put(filter.getKey(), lable.getName() + ",");
                            } else {
                                hashMap.put(filter.getKey(), hashMap.get(filter.getKey()) + lable.getName() + ",");
                            }
                        }
                    }
                } else {
                    for (Lable lable : filter.getLables()) {
                        if (lable.isSeleted()) {
                            if (hashMap.get(filter.getKey()) == null) {
                                hashMap.put(filter.getKey(), lable.getName() + ",");
                            } else {
                                hashMap.put(filter.getKey(), hashMap.get(filter.getKey()) + lable.getName() + ",");
                            }
                        }
                    }
                    noMajor = false;
                }
                continue;
            }
            // Each filter's first label is its no-limit option, and when it is selected the key is
            // sent to the server with no value.
            if (filter.getLables().get(0).isSeleted()) {//不限
                continue;
            }
            for (Lable lable : filter.getLables()) {
                if (lable.isSeleted()) {
                    if (hashMap.get(filter.getKey()) == null) {
                        hashMap.put(filter.getKey(), lable.getName() + ",");
                    } else {
                        hashMap.put(filter.getKey(), hashMap.get(filter.getKey()) + lable.getName() + ",");
                    }
                }
            }
        }
        if (rangeStart > 0 || rangeEnd < 100) {
            // For example, a range of 20 to 80 is sent as "20.0,80.0".
            hashMap.put("rates", rangeStart + "," + rangeEnd);
        }

        String patternSubject = getPositionSubject();
        // getPositionSubject returns its none marker when no subject is picked, and then no
        // selects parameter is sent.
        if (!patternSubject.equals("无")) {
            hashMap.put("selects", patternSubject);
        }

        for (String key : hashMap.keySet()) {
            String finalStr = hashMap.get(key);
            if (finalStr.endsWith(",")) {
                finalStr = finalStr.substring(0, finalStr.length() - 1);
            }
            filterData.put(key, finalStr);
        }
        if (noMajor) {//代表专业不限
            filterData.remove(majors);// 不限不带值
        }
    }

    /**
     * Joins the flagged profile subjects with a one-character joiner (the "or" joiner when index 0
     * is set) and drops the trailing joiner. For example, subjects "A,B,C" with flags at indexes 3
     * and 5 give "A加C加", which becomes "A加C".
     */
    private String getPositionSubject() {
        String result = "";
        // Index 2 overrides every other flag and returns the no-limit value at once.
        if (subjectLimitList[2]) {//选项不限
            return "不限";
        }
        String patternSubjects = "加";
        if (subjectLimitList[0]) {
            patternSubjects = "或";
        }
        String profilubject = BaseApplication.getInstance().getUserInfo().getSubjects();
        String[] subs = profilubject.split(",");
        if (!TextUtils.isEmpty(profilubject)) {
            for (int i = 0; i < subs.length; i++) {
                // Subject i reads flag i+3, so the array must hold at least three more entries
                // than the profile has subjects.
                result += subjectLimitList[i + 3] ? (profilubject.split(",")[i] + patternSubjects) : "";
            }
        }
        if (result.endsWith(patternSubjects)) {
            // Dropping exactly one character works because each joiner is a single character.
            result = result.substring(0, result.length() - 1);
        }
        if (result.trim().length() == 0) {
            result = "无";
        }
        return result;
    }

    /**
     * Sends the same filter parameters as the plan query, plus the current batch, to have a wish
     * list generated.
     */
    private void applicationAi() {
        dialogService.showDialog();
        HashMap<String, String> filterData = new HashMap<>();
        setFilterReqData(filterData);
        filterData.put("batches", batches);
        httpUtilHelp.applicationAi(filterData, new HttpCallback<MsgBean<String>>() {
            @Override
            public void onSuccess(final MsgBean<String> msgBean) {
                // The loading dialog is held for 5000 ms after the reply before the result is
                // shown, and the same delay applies on error.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogService.dismissDialog();
                        if (msgBean.isSuccess()) {
                            DialogUtil.showNormalDialog(
                                    RecruitPlanActivity.this, getString(R.string.dialog_tip),
                                    "愿表已经生成，请前往【志愿表】模块查看",
                                    "跳转", "再看看",
                                    new DialogUtil.OnClickConfirm() {
                                        @Override
                                        public void onDialogConfirm(boolean isConfirm, String text) {
                                            goVolunteer();
                                        }
                                    });

                        } else if (msgBean.isLogout()) {
                            isLogout();
                        } else {
                            ToastShow.toastShow(RecruitPlanActivity.this, msgBean.getMsg());
                        }
                    }
                }, 5000);
            }

            @Override
            public void onError(String error, Throwable e) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogService.dismissDialog();
                    }
                }, 5000);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Opens the main screen with a marker extra and closes this one, so going back does not return
     * to the plan list.
     */
    private void goVolunteer() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("MAIN_COME_FROM_PLAN", "PLAN");
        startActivity(intent);
        finish();
    }

    private final String key_majors = "majors";

    private void queryApplicationInfo(String batch) {
        LogUtil.i("dcl", "招生计划..000 queryApplicationInfo start" + " batch =" + batch);
        dialogService.showDialog();
        // The loading dialog shown here stays up while queryCollegePlans runs, which dismisses it
        // when the plans reply.
        httpUtilHelp.queryApplicationInfo(
                batch, new HttpCallback<MsgBean<ArrayList<ModelApplicationInfoResp>>>() {

                    @Override
                    public void onSuccess(MsgBean<ArrayList<ModelApplicationInfoResp>> modelApplicationInfoRespMsgBean) {
                        if (modelApplicationInfoRespMsgBean.isSuccess()) {
                            setApplicationInfoData(modelApplicationInfoRespMsgBean.getData());
                        } else if (modelApplicationInfoRespMsgBean.isLogout()) {
                            // On a logout reply the plans are not requested.
                            isLogout();
                        } else {
                            ToastShow.toastShow(BaseApplication.getInstance(), modelApplicationInfoRespMsgBean.getMsg());
                            // The plans are listed without the wish-list marks.
                            queryCollegePlans(typeCome, batches);
                        }
                    }

                    @Override
                    public void onError(String s, Throwable throwable) {
                        ToastShow.toastShow(BaseApplication.getInstance(), getString(R.string.net_error));
                        queryCollegePlans(typeCome, batches);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Takes the first entry for the current batch that has colleges, and if none matches,
     * applicationList keeps its earlier content.
     */
    private void setApplicationInfoData(ArrayList<ModelApplicationInfoResp> modelApplicationInfoResps) {
        for (ModelApplicationInfoResp applicationInfoResp : modelApplicationInfoResps) {
            if (applicationInfoResp.getBatch().equals(batches) && applicationInfoResp.getColleges() != null) {
                applicationList.clear();
                applicationList.addAll(applicationInfoResp.getColleges());
                break;
            }
        }
        LogUtil.i("dcl", "招生计划..111 queryApplicationInfo end");

        // Runs whether or not a matching batch was found, so the plans load after the wish-list
        // entries are in place.
        queryCollegePlans(typeCome, batches);
    }

}
