/*
 * Lets the user pick plan filters (school location, type, level, subject requirement, majors and
 * an admission-difficulty range), saves them per user in preferences, and either hands them back
 * to the caller or submits them to generate a volunteer table. initView restores a saved
 * FilterData JSON or builds defaults from a string resource, and separately saved range strings
 * then override the range. Row clicks lead to SubjectFilterActivity, a range dialog or a drawer
 * FilterFragment. Each of their callbacks (onActivityResult, setRangeCompleted, onSure) refreshes
 * the adapter and rewrites the same three preference keys. The confirm button either finishes with
 * the filters as extras or builds request parameters in setFilterReqData and calls applicationAi.
 */
package com.prilalio;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilalio.adapter.PlanFilterAdapter;
import com.prilalio.beans.Filter;
import com.prilalio.beans.Lable;
import com.prilalio.beans.MsgBean;
import com.prilalio.fragment.FilterFragment;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.FilterData;
import com.prilalio.model.bean.FilterValue;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.DialogUtil;
import com.prilalio.utils.JSONUtils;
import com.prilalio.utils.PreferensesUtil;
import com.prilalio.utils.StringUtils;
import com.prilalio.utils.ToastShow;
import com.prilalio.views.ListNoScroolView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PlanFilterActivity extends LuquBaseActivity implements AdapterView.OnItemClickListener, FilterFragment.OnSureClick {

    @BindView(R.id.tv_sure)
    TextView tvSure;

    @BindView(R.id.listView)
    ListNoScroolView listView;
    /**
     * 选中的学校专业的list
     */
    private ArrayList<Filter> mFilterList = new ArrayList<>();
    private FilterFragment filterFragment;
    /**
     * Length is the user's comma-separated subject count plus 3: flags 0 and 2 are read by
     * getPositionSubject, and flag i+3 belongs to the i-th user subject, e.g. subjects "a,b,c"
     * give length 6.
     */
    private boolean[] subjectLimitList =
            new boolean[(BaseApplication.getInstance().getUserInfo().getSubjects() == null ? 0
                    : BaseApplication.getInstance().getUserInfo().getSubjects().split(",").length) + 3];

    @BindView(R.id.layout_drawer)
    DrawerLayout layoutDrawer;
    private Gson gson;
    private PreferensesUtil util;
    private FilterData filterData;
    private String myPlan;
    private PlanFilterAdapter planFilterAdapter;
    private HttpUtilsHelp httpUtilHelp;
    private  DialogService dialogService;


    @Override
    public int getLayoutView() {
        return R.layout.ac_plan_filter;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        initActionBar();
        util = new PreferensesUtil(this);
        gson = new Gson();
        // Every key ends with the user's phone, so each user's filters are stored apart and must
        // be read and written with the same suffix.
        String filterJson = util.getString("FILTER_DATA" + BaseApplication.getInstance().getUserInfo().getPhone());
        String rangeStartJson = util.getString("RANGE_START_DATA" + BaseApplication.getInstance().getUserInfo().getPhone());
        String rangeEndJson = util.getString("RANGE_END_DATA" + BaseApplication.getInstance().getUserInfo().getPhone());

        layoutDrawer.setScrimColor(Color.parseColor("#60000000"));

        // These intent values only survive if filterData is null at the copy-back below.
        rangeStart = getIntent().getFloatExtra("INTENT_KEY_FILTERLIST_RANGESTART", 0);
        rangeEnd = getIntent().getFloatExtra("INTENT_KEY_FILTERLIST_RANGEEND", 100);

        myPlan = getIntent().getStringExtra("PLAN_TYPE_KEY");
        // Saved JSON wins; otherwise defaults are built with range 0 to 100, filters from the
        // resource with each first label selected, and only subject flag 0 set.
        if (!TextUtils.isEmpty(filterJson)) {
            filterData = gson.fromJson(filterJson, FilterData.class);
        } else {
            filterData = new FilterData();
            filterData.setRangeStart(0);
            filterData.setRangeEnd(100);
            mFilterList = getData();
            if (BaseApplication.getInstance().getUserInfo() != null) {
                String subjects = BaseApplication.getInstance().getUserInfo().getSubjects();
                subjectLimitList = new boolean[(subjects == null ? 0 : subjects.split(",").length) + 3];
                subjectLimitList[0] = true;
            }
            filterData.setSubjectLimitList(subjectLimitList);
            filterData.setmFilterList(mFilterList);
        }

        // The separately saved range strings override whatever range the JSON held.
        if (!TextUtils.isEmpty(rangeStartJson)) {
            filterData.setRangeStart(StringUtils.String2Float(rangeStartJson));
        }
        if (!TextUtils.isEmpty(rangeEndJson)) {
            filterData.setRangeEnd(StringUtils.String2Float(rangeEndJson));
        }
        // The list and array are taken by reference from filterData, so the adapter, the fragment
        // and setFilterReqData all see the same objects.
        if (filterData != null) {
            subjectLimitList = filterData.getSubjectLimitList();
            mFilterList = filterData.getmFilterList();
            rangeStart = filterData.getRangeStart();
            rangeEnd = filterData.getRangeEnd();
        }

        // The same empty-plan-type test decides which branch onViewClicked takes.
        if (TextUtils.isEmpty(myPlan)) {
            tvSure.setText("一键生成志愿表");
        } else {
            tvSure.setText("开始筛选");
        }
        httpUtilHelp = new HttpUtilsHelp();
        dialogService = new DialogService(this);
        //刷新UI
        planFilterAdapter = new PlanFilterAdapter(this, Arrays.asList("院校位置", "院校类型", "院校层次", "科目要求", "院校专业", "录取难度范围"), mFilterList, subjectLimitList, rangeStart, rangeEnd);
        listView.setAdapter(planFilterAdapter);
        listView.setOnItemClickListener(this);

    }

    /**
     * Parses the filter_value resource into FilterValue entries and turns each into a Filter with
     * its name as type, its key, and labels from getLables; a null parse gives an empty list.
     */
    private ArrayList<Filter> getData() {
        ArrayList<FilterValue> filterValues = (ArrayList<FilterValue>) JSONUtils.fromJson(getString(R.string.filter_value),
                new TypeToken<ArrayList<FilterValue>>() {
                }.getType());
        ArrayList<Filter> filters = new ArrayList<>();
        if (filterValues != null) {
            for (FilterValue filterValue : filterValues) {
                Filter filter = new Filter();
                filter.setType(filterValue.getName());
                filter.setKey(filterValue.getKey());
                filter.setLables(getLables(filterValue.getKey(), filterValue.getOptions()));
                filters.add(filter);
            }
        }
        return filters;
    }

    /**
     * 按逗号拆分option，第一个默认选中
     *
     * @param options
     */
    private List<Lable> getLables(String key, String options) {
        // Splitting "A,B,C" gives three labels sharing the key, with A selected; setFilterReqData
        // reads a selected first label as no limit.
        String[] optionArr = options.split(",");
        List<Lable> lableList = new ArrayList<>();
        if (optionArr.length == 0 || (optionArr.length == 1 && optionArr[0].length() < 0)) {
            return lableList;
        }
        for (int i = 0; i < optionArr.length; i++) {
            Lable lable = new Lable();
            lable.setKey(key);
            lable.setName(optionArr[i]);
            if (i == 0) {
                lable.setSeleted(true);
            }
            lableList.add(lable);
        }
        return lableList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on the row title rather than the position.
        if (planFilterAdapter.getItem(position).equals("院校专业")) {
            Intent intent = new Intent(this, SubjectFilterActivity.class);
            if (mFilterList != null) {
                // Passing the current list lets the majors screen start from the current
                // selection.
                intent.putExtra("INTENT_KEY_FILTERLIST", mFilterList);
            }
            startActivityForResult(intent, AppConfig.INTENT_KEY_PLANFILTERACTIVITY_RESULT);

        } else if (planFilterAdapter.getItem(position).equals("录取难度范围")) {
            showLqndBottomDialog(rangeStart, rangeEnd);
        } else {
            // The drawer is opened with the same value 5 that closeDrawr closes with.
            layoutDrawer.openDrawer(5);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment is created once with the current list and array and added into
            // layout_next_brand; later clicks only show it, and setSelection moves it to the
            // clicked row.
            if (filterFragment == null) {
                filterFragment = new FilterFragment(mFilterList, subjectLimitList);
                filterFragment.OnSureClick(this);
                transaction.add(R.id.layout_next_brand, filterFragment);
            } else {
                transaction.show(filterFragment);
            }
            filterFragment.setSelection(position);
            transaction.commit();
        }

    }

    @Override
    public void setRangeCompleted() {
        // After the base class finishes, the range is pushed to the adapter and saved under the
        // same keys initView reads.
        super.setRangeCompleted();
        planFilterAdapter.updateUI(mFilterList, subjectLimitList, rangeStart, rangeEnd);
        filterData.setRangeEnd(rangeEnd);
        filterData.setRangeStart(rangeStart);
        filterData.setmFilterList(mFilterList);
        filterData.setSubjectLimitList(subjectLimitList);
        util.saveString("FILTER_DATA" + BaseApplication.getInstance().getUserInfo().getPhone(), JSONUtils.toJson(filterData));
        util.saveString("RANGE_START_DATA" + BaseApplication.getInstance().getUserInfo().getPhone(), rangeStart + "");
        util.saveString("RANGE_END_DATA" + BaseApplication.getInstance().getUserInfo().getPhone(), rangeEnd + "");

    }


    public void closeDrawr() {
        // Closes the drawer opened in onItemClick.
        layoutDrawer.closeDrawer(5);
    }


    @OnClick({R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Without a plan type the dialog's confirm callback calls applicationAi and this
                // screen stays open.
                if (TextUtils.isEmpty(myPlan)) {
                    DialogUtil.showNormalDialog(this, getString(R.string.dialog_tip), "更换志愿表后原数据将被替换", "替换", "取消", new DialogUtil.OnClickConfirm() {
                        @Override
                        public void onDialogConfirm(boolean isConfirm, String editStr) {
                            applicationAi();
                        }
                    });
                } else {
                    Intent intent = new Intent(this, RecruitPlanActivity.class);
                    // Filter extras are added only for a non-empty list, while PLAN_TYPE_KEY is
                    // always set and the result code is 3.
                    if (mFilterList != null && mFilterList.size() > 0) {
                        intent.putExtra("INTENT_KEY_FILTERLIST", mFilterList);
                        intent.putExtra("INTENT_KEY_FILTERLIST_SUBJECT_DATA", subjectLimitList);
                        intent.putExtra("INTENT_KEY_FILTERLIST_RANGESTART", rangeStart);
                        intent.putExtra("INTENT_KEY_FILTERLIST_RANGEEND", rangeEnd);
                    }
                    intent.putExtra("PLAN_TYPE_KEY", "PLAN");
                    setResult(3, intent);
                    finish();
                }


                break;
        }
    }

    /**
     * 选中回调
     *
     * @param lableList
     */
    @Override
    public void onSure(ArrayList<Filter> lableList, boolean[] subjectLimitList) {
        // Only the first three entries are replaced, with clones taken from the fragment's list,
        // so lableList must have those indexes and later entries such as majors are kept.
        for (int i = 0; i < mFilterList.size(); i++) {
            if (i < 3) {
                mFilterList.set(i, (Filter) lableList.get(i).clone());
            }

        }
        // The array is adopted by reference, not copied.
        this.subjectLimitList = subjectLimitList;

        planFilterAdapter.updateUI(mFilterList, this.subjectLimitList, rangeStart, rangeEnd);
        filterData.setRangeEnd(rangeEnd);
        filterData.setRangeStart(rangeStart);
        filterData.setmFilterList(mFilterList);
        filterData.setSubjectLimitList(subjectLimitList);
        util.saveString("FILTER_DATA" + BaseApplication.getInstance().getUserInfo().getPhone(), JSONUtils.toJson(filterData));
        util.saveString("RANGE_START_DATA" + BaseApplication.getInstance().getUserInfo().getPhone(), rangeStart + "");
        util.saveString("RANGE_END_DATA" + BaseApplication.getInstance().getUserInfo().getPhone(), rangeEnd + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must equal the same constant; data is then
        // used without a null check.
        if (requestCode == AppConfig.INTENT_KEY_PLANFILTERACTIVITY_RESULT && resultCode == AppConfig.INTENT_KEY_PLANFILTERACTIVITY_RESULT) {
            ArrayList<Filter> filterArrayList = (ArrayList<Filter>) data.getSerializableExtra("INTENT_KEY_FILTERLIST_SUBJECT");
            if (filterArrayList != null) {
                // The list is rebuilt with the non-majors entries from the current list first and
                // the majors entries from the returned list after them, all cloned.
                ArrayList<Filter> tmp = new ArrayList<>();
                for (Filter filter : mFilterList) {
                    if (!"majors".equals(filter.getKey())) {
                        tmp.add((Filter) filter.clone());
                    }
                }
                for (Filter filter : filterArrayList) {
                    if ("majors".equals(filter.getKey())) {
                        tmp.add((Filter) filter.clone());
                    }
                }
                mFilterList.clear();
                mFilterList.addAll((ArrayList<Filter>) tmp.clone());
            }
            // The adapter refresh and save also run when no list came back.
            planFilterAdapter.updateUI(mFilterList, subjectLimitList, rangeStart, rangeEnd);
            filterData.setRangeEnd(rangeEnd);
            filterData.setRangeStart(rangeStart);
            filterData.setmFilterList(mFilterList);
            filterData.setSubjectLimitList(subjectLimitList);
            util.saveString("FILTER_DATA" + BaseApplication.getInstance().getUserInfo().getPhone(), JSONUtils.toJson(filterData));
            util.saveString("RANGE_START_DATA" + BaseApplication.getInstance().getUserInfo().getPhone(), rangeStart + "");
            util.saveString("RANGE_END_DATA" + BaseApplication.getInstance().getUserInfo().getPhone(), rangeEnd + "");
        }
    }

    /**
     * 生成志愿表
     */
    private void applicationAi() {
        // The progress dialog is shown first and dismissed from the delayed callbacks below.
        dialogService.showDialog();
        HashMap<String,String> params =new HashMap<>();
        setFilterReqData(params);
        // Batch values are joined with commas, e.g. batches 1 and 2 give "1,2".
        ArrayList<PlansBatches> plansBatchesArrayList = BaseApplication.getInstance().getmPBList();
        if(plansBatchesArrayList!=null) {
            StringBuffer sb = new StringBuffer();
            for (int i=0;i<plansBatchesArrayList.size();i++){
                sb.append(plansBatchesArrayList.get(i).getBatch());
                if(i!=plansBatchesArrayList.size()-1){
                    sb.append(",");
                }
            }
            params.put("batches",sb.toString());
        }

        httpUtilHelp.applicationAi(params, new HttpCallback<MsgBean<String >>() {
            @Override
            public void onSuccess(final MsgBean<String > result) {
                /**
                 * 延迟关闭dialog
                 */
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dialogService.dismissDialog();
                        if (result.isSuccess()) {
                            // A screen closed during the wait can show no dialog.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            DialogUtil.showNormalDialog(PlanFilterActivity.this, getString(R.string.dialog_tip), "愿表已经生成，请前往【志愿表】模块查看", "跳转", "再看看", new DialogUtil.OnClickConfirm() {
                                @Override
                                public void onDialogConfirm(boolean isConfirm, String editStr) {
                                    goVolunteer();

                                }
                            });
                        } else {
                            // A failed result flagged as logout calls isLogout; any other failure
                            // shows the server message as a toast.
                            if(result.isLogout()){
                                isLogout();
                            }else{
                                ToastShow.toastShow(PlanFilterActivity.this, result.getMsg());
                            }

                        }
                    }

                }, 5000);
            }

            @Override
            public void onError(String errorMsg, Throwable throwable) {
                // Error and finish also dismiss the dialog after the same 5000 ms delay.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dialogService.dismissDialog();
                    }

                }, 5000);
            }

            @Override
            public void onFinish() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dialogService.dismissDialog();
                    }

                }, 5000);
            }
        });
    }

    private void goVolunteer() {
        // Opens MainActivity with a marker extra and finishes this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("MAIN_COME_FROM_PLAN", "PLAN");
        startActivity(intent);
        finish();
    }

    private void setFilterReqData(HashMap<String, String> map) {
        // Values are built in a local map with a trailing comma after each name, trimmed, then
        // copied into map.
        HashMap<String, String> params = new HashMap<>();
        boolean isAllMajors = true;
        for (Filter filter : mFilterList) {
            if (filter.getKey().equals("majors")) {
                //全部专业
                if( filter.getLables().get(0).isSeleted()){

                    for(Lable lable : filter.getLables()){
                        if(!lable.isSeleted()) {
                            if(params.get(filter.getKey()) == null) {
                                params.put(filter.getKey(), lable.getName() + ",");
                            }
                            else{
                                params.put(filter.getKey(), params.get(filter.getKey()) + lable.getName() + ",");
                            }
                        }
                    }
                }else {
                    isAllMajors = false;
                    //选择几个专业
                    for(Lable lable : filter.getLables()){
                        if(lable.isSeleted()) {
                            if(params.get(filter.getKey()) == null) {
                                params.put(filter.getKey(), lable.getName() + ",");
                            }
                            else{
                                params.put(filter.getKey(), params.get(filter.getKey()) + lable.getName() + ",");
                            }
                        }
                    }
                }

                continue;
            }
            //不限制
            if (filter.getLables().get(0).isSeleted()) {
                continue;
            }
            //选中的值末尾添加分隔符
            for (Lable lable : filter.getLables()) {
                if (lable.isSeleted()) {
                    if(params.get(filter.getKey()) == null) {
                        params.put(filter.getKey(), lable.getName() + ",");
                    }
                    else{
                        params.put(filter.getKey(), params.get(filter.getKey()) + lable.getName() + ",");
                    }
                }
            }
        }
        //录取难度范围：全部时 不上传
        if (rangeStart > 0 || rangeEnd < 100.0) {
            params.put("rates", rangeStart + "," + rangeEnd);
        }
        //科目要求
        String positionSubject = getPositionSubject();
        // The marker returned for no chosen subjects keeps selects out of the request.
        if (!positionSubject.equals("无")) {
            params.put("selects", positionSubject);
        }

        //去除最后一位末尾添加分隔符
        Iterator<String> it = params.keySet().iterator();
        // Putting a new value for an existing key is not a structural change, so the keySet
        // iterator stays valid.
        while (it.hasNext()) {
            String key = it.next();
            if (params.get(key).endsWith(",")) {
                params.put(key, params.get(key).substring(0, params.get(key).length() - 1));
            }
        }

        map.putAll(params);

        //移除专业字段
        if(isAllMajors) {
            // Removing majors after putAll keeps the all-majors case out of the request.
            map.remove("majors");
        }
    }

    /**
     * 计算本人选课科目
     */
    private String getPositionSubject() {
        String result = "";

        //里边存在不限制 则为不限
        if (subjectLimitList[2]) {
            return "不限";
        }

        String symbol = "加";

        // Flag 0 picks the one-character joiner 或, otherwise 加 is used.
        if (subjectLimitList[0]) {
            symbol = "或";
        }

        String userSubject = BaseApplication.getInstance().getUserInfo().getSubjects();
        if (!TextUtils.isEmpty(userSubject)) {
            String[] limitList = userSubject.split(",");
            for (int i = 0; i < limitList.length; i++) {
                // Subjects "X,Y,Z" with flags 3 and 5 set give "X加Z加", and the trailing joiner is
                // cut below to "X加Z".
                result += subjectLimitList[i + 3] ? (userSubject.split(",")[i] + symbol) : "";
            }

        }
        if (result.endsWith(symbol)) {
            result = result.substring(0, result.length() - 1);
        }
        // No subject selected returns 无, which setFilterReqData skips.
        if (result.trim().length() == 0) {
            return "无";
        }

        return result;
    }

    /**
     * Returns the count of selected majors when the first majors label is not selected, otherwise
     * 全部.
     */
    private String getMajors() {
        boolean isAll = true;
        int selectedNum = 0;
        for (Filter filter : mFilterList) {
            if (filter.getKey().equals("majors")) {
                //默认不限制一个option
                if (!filter.getLables().get(0).isSeleted()) {
                    for(Lable lable : filter.getLables()){
                        if (lable.isSeleted()) {
                            selectedNum++;
                        }
                    }
                    isAll = false;
                }else {
                    // In this branch isAll stays true, so the count here is not returned.
                    selectedNum+=(filter.getLables().size()-1);
                }
            }
        }
        if(isAll){
            return "全部";
        }else {
            return selectedNum+"";
        }

    }
}
