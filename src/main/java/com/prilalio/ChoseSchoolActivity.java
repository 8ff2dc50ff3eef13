/*
 * Shows the colleges that offer one major, fetched from the server, and lets the user narrow the
 * list by batch, by province and by a score range. queryMajorCollegesList fills majorCollegesList,
 * and setData then runs four steps in a fixed order: batch, province, score range, grade sort. The
 * batch step rebuilds filterCollegeList from the full list, each later step narrows it further,
 * and only the last step refreshes the adapter. The same chain runs again when a filter popup is
 * dismissed and when setRangeCompleted is called, so any choice made in a popup applies once the
 * popup closes.
 */
package com.prilalio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilalio.adapter.ChoseSchoolAdapter;
import com.prilalio.adapter.ListPiciAdapter;
import com.prilalio.adapter.ListWeizhiAdapter;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.FilterKey;
import com.prilalio.model.bean.FilterValue;
import com.prilalio.model.bean.MajorColleges;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.PreferensesUtil;
import com.prilalio.utils.StringUtils;
import com.prilalio.views.XCFlowLayout;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.common.util.DensityUtil;

/**
 * Screen whose ListView adapter holds filterCollegeList itself, so each filter step edits that
 * list in place and then notifies the adapter.
 */
public class ChoseSchoolActivity extends LuquBaseActivity {
    private HttpUtilsHelp httpUtilHelp;
    private DialogService dialogService;
    /**
     * Every college returned by the server; the filters read from it and never change it.
     */
    private ArrayList<MajorColleges> majorCollegesList = new ArrayList<>();
    /**
     * The list the adapter shows; it is cleared and refilled by each filter step.
     */
    private ArrayList<MajorColleges> filterCollegeList = new ArrayList<>();

    ChoseSchoolAdapter choseSchoolAdapter;
    //公布的等级排序
    private final String[] gradeLetter = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", ""};

    /**
     * Batch choices shown in the batch popup; index 0 is the 全部 entry and is chosen exactly when
     * no other batch is chosen.
     */
    private ArrayList<FilterKey> batchList = new ArrayList<>();
    /**
     * Province choices built by getLocationList; index 0 is the 全部 entry and is chosen at start.
     */
    private ArrayList<FilterKey> locationList = new ArrayList<>();
    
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


    /**
     * Tab indexes, matching the positions passed to changeCheckedItem.
     */
    private static final int FILTER_PC = 0;
    private static final int FILTER_FX = 1;
    private static final int FILTER_LQ = 2;
    /**
     * Records the tab whose popup was last opened by initmPopupWindowView.
     */
    private int currentFilter = FILTER_PC;
    /**
     * A single popup field is shared by the batch and province popups, so opening one replaces the
     * other.
     */
    private PopupWindow popupwindow;
    // However a popup closes, the list is filtered again with the choices made in it.
    private final PopupWindow.OnDismissListener refilterOnDismiss = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Batch must run first, because it is the only step that reloads from
            // majorCollegesList.
            filterBatcData(false);
            filterLocationData(false);
            filterRangeData(false);
            filtergradeData(true);
        }
    };
    @BindView(R.id.chose_text1)
    TextView choseText1;
    @BindView(R.id.chose_text2)
    TextView choseText2;
    @BindView(R.id.chose_text3)
    TextView choseText3;
    @BindView(R.id.layout_info)
    LinearLayout layout_info;

    /**
     * subject, sub_subject and major_name come from the launching Intent and are both shown in the
     * header and sent as the query.
     */
    private String subject;
    private PreferensesUtil util;
    private String major_name;
    private String sub_subject;


    @Override
    public int getLayoutView() {
        return R.layout.activity_chose_school;
    }

    /**
     * Placeholder names that getLocationList replaces with the province options when the filter
     * resource provides them.
     */
    private String[] mNames = {
            "全部",
            "清华大学", "北京大学",
            "清华大学", "北京大学", "清华大学", "北京大学", "清华大学",
            "北京大学", "清华大学", "北京大学", "清华大学", "北京大学",
            "清华大学", "武汉大学"
    };

    /**
     * Reads the Intent extras and the saved score range, starts the college query, then builds the
     * lists and popups' data; the batch tab starts out selected.
     */
    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);

        util = new PreferensesUtil(this);
        major_name = getIntent().getStringExtra("major_name");
        subject = getIntent().getStringExtra("subject");
        sub_subject = getIntent().getStringExtra("sub_subject");
        choseText1.setText(subject);
        choseText2.setText(sub_subject);
        choseText3.setText(major_name);

        // The range bounds are stored per user, keyed by a fixed prefix plus the phone number, so
        // each account keeps its own range.
        String rangeStartStr = util.getString("RANGE_START_DATA" + BaseApplication.getInstance().getUserInfo().getPhone());
        String rangeEndStr = util.getString("RANGE_END_DATA" + BaseApplication.getInstance().getUserInfo().getPhone());
        // A missing or empty saved value leaves the inherited default bound unchanged.
        if (!TextUtils.isEmpty(rangeStartStr)){
            rangeStart = StringUtils.String2Float(rangeStartStr);
        }
        if (!TextUtils.isEmpty(rangeEndStr)){
            rangeEnd = StringUtils.String2Float(rangeEndStr);
        }
        
        httpUtilHelp = new HttpUtilsHelp();
        dialogService = new DialogService(this);
        // The query runs asynchronously; the adapter is attached below, and setData applies the
        // filters when the response arrives.
        queryMajorCollegesList();
        initActionBar();
        setTitle("专业排名("+ major_name + ")");

        locationList = getLocationList();
        initListView();
        // Batches come from the plan data held by the application; if that is null, batchList
        // stays empty.
        setBatchList(BaseApplication.getInstance().getmPBList());
        piciText.setSelected(true);
        weizhiText.setSelected(false);
        lqndText.setSelected(false);
    }

    @Override
    public void setMyScore(String myScore) {
        super.setMyScore(myScore);
    }

    /**
     * Called after the user confirms a new score range, so the whole filter chain runs again with
     * the new bounds.
     */
    @Override
    public void setRangeCompleted() {
        super.setRangeCompleted();
        filterBatcData(false);
        filterLocationData(false);
        filterRangeData(false);
        filtergradeData(true);
    }


    /**
     * The adapter wraps filterCollegeList directly, so a click position indexes that list.
     */
    private void initListView(){
        choseSchoolAdapter = new ChoseSchoolAdapter(ChoseSchoolActivity.this, filterCollegeList);
        listSchool.setAdapter(choseSchoolAdapter);
        listSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ChoseSchoolActivity.this, SchoolDesActivity.class);
                // Position i is valid because the adapter and this lookup share the same list.
                MajorColleges majorColleges = filterCollegeList.get(i);
                intent.putExtra("name", majorColleges.getCollege_name());
                intent.putExtra("group_code",majorColleges.getGroup_code());
                // The college name is sent under both the "name" and the "college_name_id" keys.
                intent.putExtra("college_name_id", majorColleges.getCollege_name());
                startActivity(intent);
            }
        });
    }

    /**
     * Maps each tab's container to its index in changeCheckedItem.
     */
    @OnClick({R.id.ll_pici, R.id.ll_weizhi, R.id.ll_lqnd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pici:
                changeCheckedItem(0);
                break;
            case R.id.ll_weizhi:
                changeCheckedItem(1);
                break;
            case R.id.ll_lqnd:
                changeCheckedItem(2);
                break;
        }
    }

    /**
     *
     * @param position
     *      0, pici
     *      1, weizhi
     *      2, lqnd
     */
    private void changeCheckedItem(int position){
        // Highlights only the tapped tab's label, then opens that tab's picker: a batch popup, a
        // province popup or the score-range dialog.
        switch (position){
            case 0:
                piciText.setSelected(true);
                weizhiText.setSelected(false);
                lqndText.setSelected(false);
                initmPopupWindowView(position);
                break;
            case 1:
                piciText.setSelected(false);
                weizhiText.setSelected(true);
                lqndText.setSelected(false);

                initmPopupWeiZhiWindowView();
                break;
            case 2:
                piciText.setSelected(false);
                weizhiText.setSelected(false);
                lqndText.setSelected(true);
                String[] baseData = new String[]{"12", "25"};
                String[] checkData = new String[]{"hao", "123"};
                showLqndBottomDialog();
                break;
        }
    }


    /**
     * Adapter for the province grid; it is created along with its popup.
     */
    ListWeizhiAdapter listWeizhiAdapter;
    //位置显示控件
    private void initmPopupWeiZhiWindowView() {
        // Clearing the field first means a new popup and adapter are built on each call.
        popupwindow = null;
        if (popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
            return;
        }
        if (popupwindow == null) {
            View customView = getLayoutInflater().inflate(R.layout.popview_item_grand, null, false);
            // The popup fills the screen height less 98dp, so it covers the list below the header.
            int popHeight = ScreenUtil.getDisplayHeight() - DensityUtil.dip2px(98);
            popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, popHeight);

            // A background drawable is set, even an empty one, so touches outside the window can
            // close it.
            popupwindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            popupwindow.setFocusable(true);
            popupwindow.setTouchable(true);
            popupwindow.setOutsideTouchable(true);
            // Dismissing runs the whole filter chain with the grid's current choices.
            popupwindow.setOnDismissListener(refilterOnDismiss);
            // Tapping the content area outside the grid closes the popup.
            customView.findViewById(R.id.layout_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                    }
                }
            });
            // ListWeizhiAdapter receives locationList itself, so toggles made in the grid are read
            // straight from the FilterKey objects by filterLocationData.
            GridView grid = (GridView) customView.findViewById(R.id.grid);
            listWeizhiAdapter = new ListWeizhiAdapter(this, locationList);
            grid.setAdapter(listWeizhiAdapter);
        }else {
            listWeizhiAdapter.updateUi(locationList);
        }

        // Shown just below layout_info, shifted 5 pixels down.
        if (!popupwindow.isShowing()) {
            popupwindow.showAsDropDown(layout_info, 0, 5);
        }
    }
    
    /**
     * Parses the filter_value string resource as a JSON array of FilterValue and takes the options
     * of the "provinces" entry; if several entries match, the last one is used.
     */
    public ArrayList<FilterKey> getLocationList(){
        Gson gson = new Gson();
        locationList.clear();
        // The TypeToken gives Gson the generic list type, which a plain class literal cannot
        // carry.
        ArrayList<FilterValue> filterValueList = gson.fromJson(getString(R.string.filter_value), new TypeToken<ArrayList<FilterValue>>(){}.getType());
        ArrayList<FilterKey> weizhiSpareList = new ArrayList<FilterKey>();

        String addr = "";
        // With no "provinces" entry or an empty options string, locationList is left empty and
        // mNames keeps its previous contents.
        if (filterValueList != null){
            for (FilterValue filterValue:filterValueList){
                if (filterValue.getKey().equals("provinces")){
                    addr = filterValue.getOptions();
                }
            }
        }

        // Options are comma separated, for example "全部,A,B" gives three keys with only the first
        // chosen.
        if (!TextUtils.isEmpty(addr)){
            mNames = addr.split(",");
            for (int i = 0; i < mNames.length; i++) {
                //默认全选
                boolean isChoose = (i == 0);
                FilterKey key = new FilterKey(mNames[i], isChoose);
                locationList.add(key);
            }
        }

        return locationList;
    }
    
    
    /**
     * Adds one styled TextView per entry of mNames to the flow layout, all sharing one set of
     * margins.
     */
    private void initChildViews(XCFlowLayout mFlowLayout) {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 在代码里设置子View的上下左右间距
        lp.leftMargin = 5;
        // These margin values are raw pixels, not dp.
        lp.rightMargin = 10;
        lp.topMargin = 24;
        lp.bottomMargin = 5;
        // 动态添加子View
        for (int i = 0; i < mNames.length; i++) {
            // 13 is in scaled pixels, the default unit of setTextSize.
            TextView tvTag = new TextView(this);
            tvTag.setText(mNames[i]);
            tvTag.setTextColor(0xFF333333);
            tvTag.setTextSize(13);
            tvTag.setBackgroundResource(R.drawable.textview_bg);
            mFlowLayout.addView(tvTag, lp);
        }
    }
    
    

    /**
     * Adapter for the batch list; it is created along with its popup.
     */
    ListPiciAdapter listPiciAdapter;
    /**
     * Builds and shows the batch popup; the tap handler keeps the 全部 entry and the other batches
     * mutually consistent.
     */
    public void initmPopupWindowView(int postion) {
        // Clearing the field first means the popup is rebuilt on each call, so the toggle check
        // below finds no window.
        popupwindow = null;
        if (currentFilter == postion && popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
            return;
        }
        // Stored after the toggle check so a tap on the same tab can be compared with the previous
        // one.
        currentFilter = postion;
        if (popupwindow == null) {
            View customView = getLayoutInflater().inflate(R.layout.popview_item, null, false);
            int popHeights = ScreenUtil.getDisplayHeight() - DensityUtil.dip2px(98);
            popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, popHeights);
            popupwindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            popupwindow.setFocusable(true);
            popupwindow.setTouchable(true);
            popupwindow.setOutsideTouchable(true);
            popupwindow.setOnDismissListener(refilterOnDismiss);
            customView.findViewById(R.id.layout_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                    }
                }
            });
            ListView listView_pici = (ListView) customView.findViewById(R.id.list_pici);
            // ListPiciAdapter receives batchList itself, so toggles change the FilterKey objects
            // read by filterBatcData.
            listPiciAdapter = new ListPiciAdapter(this, batchList);
            listView_pici.setAdapter(listPiciAdapter);
            listView_pici.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps only flip the choose flags; the college list is refiltered when the
                    // popup is dismissed.
                    FilterKey key = listPiciAdapter.getItem(position);
                    // Tapping a specific batch toggles it, then 全部 is chosen only if no other
                    // batch remains chosen. Example: with 全部 chosen, tapping 本科 chooses it and
                    // clears 全部; tapping it again clears it and chooses 全部 again.
                    if (!"全部".equals(key.getKeyName())){
                        key.setChoose(!key.isChoose());
                        boolean isOnChose = false;
                        // The scan starts at 1 to skip the 全部 entry at index 0 and stops at the
                        // first chosen batch.
                        for (int i = 1; i < listPiciAdapter.getCount(); i++) {
                            isOnChose = listPiciAdapter.getItem(i).isChoose();
                            if (isOnChose) {
                                break;
                            }
                        }
                        // Index 0 is only updated when it really is the 全部 entry.
                        FilterKey firstKey = listPiciAdapter.getItem(0);
                        if (firstKey != null && "全部".equals(firstKey.getKeyName())){
                            firstKey.setChoose(!isOnChose);
                        }
                    }else{
                        // Tapping 全部 clears every batch and chooses only 全部.
                        for (FilterKey filterKey:listPiciAdapter.getList()) {
                            filterKey.setChoose(false);
                        }
                        key.setChoose(true);
                    }
                    listPiciAdapter.notifyDataSetChanged();
                    listPiciAdapter.getType();
                }
            });
        }else {
            // Refreshes the existing adapter with the current batches, starting from position 0.
            listPiciAdapter.updateUi(batchList, 0);
        }
        if (!popupwindow.isShowing()) {
            popupwindow.showAsDropDown(layout_info, 0, 5);
        }

    }

    /**
     * Shows a progress dialog, requests the colleges for the current subject, sub-subject and
     * major, and closes the dialog in onFinish.
     */
    private void queryMajorCollegesList(){
        dialogService.showDialog();
        httpUtilHelp.queryMajorCollegesList(subject, sub_subject, major_name, new HttpCallback<MsgBean<ArrayList<MajorColleges>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<MajorColleges>> response) {
                // Success loads the data, a logout response goes to isLogout, and any other
                // failure is only logged; an error changes nothing.
                if (response.isSuccess()){
                    setData(response.getData());
                } else if(response.isLogout()){
                    isLogout();
                }else {
                    LogUtil.i("queryCollegePlans." + response.getMsg());
                }
            }

            @Override
            public void onError(String ex, Throwable e) {

            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }
    
    /**
     * Replaces the full list, then runs the filter chain so the adapter shows the filtered,
     * grade-sorted result.
     */
    private void setData(ArrayList<MajorColleges> data){
        majorCollegesList.clear();
        majorCollegesList.addAll(data);
        filterBatcData(false);
        filterLocationData(false);
        filterRangeData(false);
        filtergradeData(true);

    }
    
    /**
     * Rebuilds batchList as 全部 followed by each distinct batch name in first-seen order. Example:
     * batches 一批, 二批, 一批 give 全部, 一批, 二批.
     */
    private void setBatchList(ArrayList<PlansBatches> mPBList){
        if (mPBList == null){
            return;
        }
        batchList.clear();
        // Records the names already added, so a repeated batch is skipped.
        HashMap<String, String> piciMap = new HashMap<String, String>();
        FilterKey key = new FilterKey("全部", true);
        batchList.add(key);
        for (PlansBatches plansBatches:mPBList) {
            if (TextUtils.isEmpty(piciMap.get(plansBatches.getBatch()))){
                piciMap.put(plansBatches.getBatch(), plansBatches.getBatch());
                key = new FilterKey(plansBatches.getBatch(), false);
                batchList.add(key);
            }
        }
        // Only notifies when the batch popup has already created its adapter.
        if (listPiciAdapter != null){
            listPiciAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Resets filterCollegeList from majorCollegesList, keeping only colleges whose batch equals a
     * chosen key, or all of them when 全部 is chosen. Needs batchList to hold at least one entry.
     */
    private void filterBatcData(boolean notify){
        filterCollegeList.clear();
        FilterKey keyTemp = batchList.get(0);
        if (keyTemp == null || !keyTemp.getKeyName().equals("全部") || !keyTemp.isChoose()){
            // The inner loop stops at the first matching key, so a college is added at most once.
            for (MajorColleges majorColleges:majorCollegesList) {
                for (FilterKey filterKey:batchList) {
                    if (filterKey.isChoose() && majorColleges.getBatch().equals(filterKey.getKeyName())){
                        filterCollegeList.add(majorColleges);
                        break;
                    }
                }
            }
        }else {
            filterCollegeList.addAll(majorCollegesList);
        }
        
        if (notify){
            choseSchoolAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Narrows filterCollegeList to colleges whose province equals a chosen key, unless 全部 is
     * chosen. Needs locationList to hold at least one entry.
     */
    private void filterLocationData(boolean notify){
        // Results go to a temporary list because filterCollegeList is being iterated.
        ArrayList<MajorColleges> temp = new ArrayList<>();
        FilterKey keyTemp = locationList.get(0);
        if (keyTemp == null || !keyTemp.getKeyName().equals("全部") || !keyTemp.isChoose()){
            for (MajorColleges majorColleges:filterCollegeList) {
                for (FilterKey filterKey:locationList) {
                    if (filterKey.isChoose() && majorColleges.getProvince().equals(filterKey.getKeyName())){
                        temp.add(majorColleges);
                        break;
                    }
                }
            }
        }else{
            temp.addAll(filterCollegeList);
        }
        filterCollegeList.clear();
        filterCollegeList.addAll(temp);
        if (notify){
            choseSchoolAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps colleges whose getMajor_min5 lies in the half-open range from rangeStart up to, but
     * not including, rangeEnd; for a range of 500 to 600, 500 stays and 600 is removed.
     */
    private void filterRangeData(boolean notify){
        ArrayList<MajorColleges> temp = new ArrayList<>();
        for (MajorColleges majorColleges:filterCollegeList) {
            if (majorColleges.getMajor_min5() >= rangeStart && majorColleges.getMajor_min5() < rangeEnd){
                temp.add(majorColleges);
            }
        }
        filterCollegeList.clear();
        filterCollegeList.addAll(temp);
        if (notify){
            choseSchoolAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Groups colleges by grade string, then rebuilds the list letter by letter from A to Z and
     * then the empty letter. Within each letter the order is +++, ++, +, bare, -, --, ---, so
     * grades B, A-, A+ come out as A+, A-, B.
     */
    private void filtergradeData(boolean notify){
        // Colleges sharing a grade keep their current relative order inside the group.
        HashMap<String, ArrayList<MajorColleges>> map = new HashMap<>();
        ArrayList<MajorColleges> temp = new ArrayList<>();
        for (MajorColleges majorColleges:filterCollegeList) {
            if (map.get(majorColleges.getGrade()) != null){
                map.get(majorColleges.getGrade()).add(majorColleges);
            }else {
                ArrayList<MajorColleges> colleges = new ArrayList<>();
                colleges.add(majorColleges);
                map.put(majorColleges.getGrade(), colleges);
            }
        }

        for (int i = 0; i < gradeLetter.length; i++) {
            String grade = gradeLetter[i];
            // Only these seven suffixes are looked up, so a grade of any other form is left out of
            // the result.
            if (map.get(grade + "+++") != null){
                temp.addAll(map.get(grade + "+++"));
            }
            if (map.get(grade + "++") != null){
                temp.addAll(map.get(grade + "++"));
            }
            if (map.get(grade + "+") != null){
                temp.addAll(map.get(grade + "+"));
            }
            if (map.get(grade) != null){
                temp.addAll(map.get(grade));
            }
            if (map.get(grade + "-") != null){
                temp.addAll(map.get(grade + "-"));
            }
            if (map.get(grade + "--") != null){
                temp.addAll(map.get(grade + "--"));
            }
            if (map.get(gradeLetter[i] + "---") != null){
                temp.addAll(map.get(gradeLetter[i] + "---"));
            }
        }
       
        
        // This last step runs with notify true in every call, which refreshes the list once for
        // the whole chain.
        filterCollegeList.clear();
        filterCollegeList.addAll(temp);
        if (notify){
            choseSchoolAdapter.notifyDataSetChanged();
        }

    }


}
