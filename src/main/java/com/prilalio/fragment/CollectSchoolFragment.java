/*
 * Shows the user's favorited colleges in a swipeable list, narrowed by batch and by a score-rate
 * range held on the hosting activity, then sorted by name with a letter side bar. refreshData
 * copies qualifying entries from the application-wide favorites into mSchoolList. filterBatcData,
 * filterRangeData and setSortList then derive filterCollegeList, which the adapter displays, and
 * that three-step order repeats after the batch popup closes and in setMyScore. Manager mode (bulk
 * delete with a select-all box) and compare mode (at most five colleges, then a comparison screen)
 * both use each item's selected flag, and entering one mode leaves the other. Deletes go to the
 * server grouped by batch, and only the last request's success reloads favorites and rebuilds the
 * list.
 */
package com.prilalio.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.BaseApplication;
import com.prilalio.CompareActivity;
import com.prilalio.MyCollectActivity;
import com.prilalio.R;
import com.prilalio.SchoolDesActivity;
import com.prilalio.adapter.ListPiciAdapter;
import com.prilalio.adapter.MyCollectAdapter;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.Colleges;
import com.prilalio.model.bean.FilterKey;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.utils.DialogUtil;
import com.prilalio.utils.StringUtils;
import com.prilalio.utils.ToastShow;
import com.prilalio.views.RecyclerSideBar;
import com.prilalio.views.SwipeRecyclerView;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

/**
 * Serves as its own select-all checkbox listener and as the adapter's item-click and swipe-delete
 * listener.
 */
public class CollectSchoolFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener,MyCollectAdapter.OnCustomItemClick{

    /**
     * Cast from getActivity() in initData, so the host must be a MyCollectActivity;
     * filterRangeData reads its rangeStart and rangeEnd, and the score-rank button opens its
     * dialog.
     */
    MyCollectActivity activity;
    @BindView(R.id.layout_manager)
    RelativeLayout layoutManager;
    @BindView(R.id.layout_compare)
    LinearLayout layoutCompare;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.ll_pici)
    LinearLayout llPici;
    @BindView(R.id.pici_text)
    TextView piciText;
    @BindView(R.id.tv_score_rank)
    TextView tvScoreRank;
    @BindView(R.id.tv_compare)
    TextView tvCompare;
    @BindView(R.id.tv_compare_complete)
    TextView tvCompareComplete;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_select_all)
    CheckBox tvSelectAll;
    @BindView(R.id.letterBar)
    RecyclerSideBar letterBar;
    @BindView(R.id.tv_letter_show)
    TextView tv_letter_show;

    /**
     * True while manager mode is on. It is never true together with isCompare, because each switch
     * into one mode first turns the other off.
     */
    public boolean isManager;

    /**
     * Holds clone() results of the application-wide favorites. filterCollegeList holds references
     * to these same objects, so a selection made through either list is seen in both.
     */
    private ArrayList<Colleges> mSchoolList = new ArrayList<>();  //收藏院校列表
    private PopupWindow  popupwindow;
    private boolean isCompare;
    private MyCollectAdapter adapter;
    private HttpUtilsHelp httpUtilHelp;

    /**
     * Cleared and refilled in place, never reassigned, since this is the instance handed to the
     * adapter's constructor.
     */
    private ArrayList<Colleges> filterCollegeList = new ArrayList<>();
    /**
     * Index 0 is the "全部" key added by setBatchList, followed by one key per distinct batch. The
     * keys' choose flags are the batch filter state, which the popup edits.
     */
    private ArrayList<FilterKey> batchList = new ArrayList<>();
    private ListPiciAdapter listPiciAdapter;

    @Override
    protected String setFragmentTag() {
        return null;
    }

    @Override
    protected void initData(Bundle bundle) {
        activity  = (MyCollectActivity) getActivity();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            if(recyclerView!=null){
                recyclerView.closeMenu();
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_school,null);
        ButterKnife.bind(this, view);
        // The batch keys must exist before refreshData, because filterBatcData leaves the shown
        // list empty when batchList is empty.
        setBatchList(BaseApplication.getInstance().getmPBList());
        BaseApplication.getInstance().getFavoriteColleges();
        // Runs before the adapter exists; the adapter null checks in the filter methods skip the
        // refresh, and the adapter then starts from the already filled list.
        refreshData(false);
        adapter = new MyCollectAdapter(filterCollegeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnCustomItemClick(this);
        letterBar.setListView(recyclerView,tv_letter_show);
        tvSelectAll.setOnCheckedChangeListener(this);
        httpUtilHelp = new HttpUtilsHelp();
        return view;
    }

    /**
     * Builds the keys with "全部" chosen at index 0, then one unchosen key per batch in first-seen
     * order, using the map as a seen-set. For example, batches A, B, A give [全部 (chosen), A, B]. A
     * null argument leaves the previous keys untouched.
     */
    private void setBatchList(ArrayList<PlansBatches> BatchList){
        if(BatchList==null){
            return;
        }
        batchList.clear();
        Map<String,String> map = new HashMap<>();
        FilterKey filterKey = new FilterKey("全部",true);
        batchList.add(filterKey);

        for (PlansBatches bean :BatchList) {
            if(TextUtils.isEmpty(map.get(bean.getBatch()))){
                map .put(bean.getBatch(),bean.getBatch());
                FilterKey filterKey1 = new FilterKey(bean.getBatch(),false);
                batchList.add(filterKey1);
            }
        }
    }

    @Override
    public void onDelete(Colleges bean) {
        if(recyclerView!=null){
            recyclerView.closeMenu();
        }
        // The key is the college name, plus ":" and the group code when that is non-empty; name X
        // with group 3 gives "X:3". Passing true makes a successful delete reload the favorites.
        String keyStr = bean.getCollege_name()+(TextUtils.isEmpty(bean.getGroup_code())?"":(":"+bean.getGroup_code()));
        favoriteUpdate("delete",keyStr,bean.getBatch(),true);
    }

    @Override
    public void onItemClick(int position) {
        Colleges colleges = adapter.getItem(position);
        if(isCompare || isManager){
            if(isCompare){
                if(!colleges.isSelected()){
                    if(checkCount()){
                        return;
                    }
                }
            }
            colleges.setSelected(!colleges.isSelected());
            adapter .notifyItemChanged(position);
            // Keeps the select-all box in step. After a select, or while the box is unchecked, the
            // shown list is rescanned and the box is checked only if every shown item is selected.
            // Deselecting while the box is checked just unchecks it. These setChecked calls are
            // not presses, so onCheckedChanged ignores them.
            if(isManager){
                if(colleges.isSelected()||!tvSelectAll.isChecked()){
                    boolean isAllSel = true;
                    for (Colleges colleges1 :filterCollegeList) {
                        if(!colleges1.isSelected()){
                            isAllSel = false;
                            break;
                        }
                    }
                    if(isAllSel!=tvSelectAll.isChecked()){
                        tvSelectAll.setChecked(isAllSel);
                    }
                }else{
                    tvSelectAll.setChecked(false);
                }
            }
            return;
        }
        //点击进行跳转
        Intent intent = new Intent(context, SchoolDesActivity.class);
        intent.putExtra("name", colleges.getCollege_name());
        intent.putExtra("college_name_id", colleges.getCollege_name());
        intent.putExtra("group_code", colleges.getGroup_code());
        intent.putExtra("selected", colleges.getSelected());
        startActivity(intent);
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a real press acts. Programmatic setChecked calls from onItemClick and
        // changerManagerStatus fail isPressed, so they do not select or clear the whole list.
        if(buttonView.isPressed()){
            changeSelectStatus(isChecked);
            adapter.notifyDataSetChanged();
        }
    }

    private void changeSelectStatus(boolean isChecked){
        // Clearing reaches the colleges hidden by the filters too, because delete and compare read
        // the whole list; select-all picks only the shown ones.
        for (Colleges bean :isChecked?filterCollegeList:mSchoolList) {
            bean.setSelected(isChecked);
        }
    }
    /**
     * 查询收藏的院校
     */
    private void favoriteColleges(){
        // On success, stores the list application-wide and rebuilds both lists through
        // refreshData. A logout-flagged response calls isLogout, and a failure leaves the current
        // list as it was.
        httpUtilHelp.favoriteColleges(new HttpCallback<MsgBean<ArrayList<Colleges>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<Colleges>> bean) {
                if(bean.isSuccess()){
                    BaseApplication.getInstance().setFavoriteColleges(bean.getData());
                    refreshData(true);
                }else if(bean.isLogout()){
                    isLogout();
                }
            }

            @Override
            public void onError(String errorCode, Throwable ex) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
    @OnClick({R.id.ll_pici, R.id.tv_score_rank, R.id.tv_compare, R.id.tv_compare_complete, R.id.tv_del, R.id.tv_cancle})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_pici://批次
                initmPopupWindowView();
                break;
            case R.id.tv_compare://比较
                // Leaves manager mode first, then toggles compare mode, then tells the adapter
                // whether to show selectors.
                changerManagerStatus(false);
                changerCompareStatus(!isCompare);
                adapter.setSelector(isCompare);
                break;
            case R.id.tv_cancle://取消
                changerCompareStatus(false);
                adapter.setSelector(isCompare);
                break;
            case R.id.tv_score_rank:
                activity.showLqndBottomDialog();
                break;
            case R.id.tv_del://删除
                deleteFavorite();
                break;
            case R.id.tv_compare_complete://完成比较
                // Collects selected names from the whole list, skipping a name equal to the one
                // just before it in list order, so adjacent groups of one college count once.
                // Selected A, A, B gives "A,B" with i=2. More than five shows a toast and opens
                // nothing; with nothing selected, an empty string is passed.
                StringBuffer stringBuffer = new StringBuffer();
                int i = 0;
                String temp = "";
                for (Colleges bean :mSchoolList) {
                    if(bean.isSelected()&&!bean.getCollege_name().equals(temp)){
                        stringBuffer .append(bean.getCollege_name());
                        stringBuffer .append(",");
                        i++;
                        temp = bean.getCollege_name();
                    }
                }
                if(i>5){
                    ToastShow.toastShow(getActivity(),"最多选择5所院校进行对比");
                    break;
                }
                String str = stringBuffer.toString();
                String tempStr = str;
                if(tempStr.endsWith(",")){
                    tempStr = str.substring(0,str.length()-1);
                }
                intent = new Intent(getActivity(), CompareActivity.class);
                intent.putExtra("INTENT_KEY_COLLEGE",tempStr);
                startActivity(intent);
                break;
        }
    }

    /**
     * Groups selected entries by batch into "name:group," strings, one request per batch. X (g1,
     * batch P), Y (g2, P) and Z (g3, Q) give P → "X:g1,Y:g2" and Q → "Z:g3". The group code is
     * appended unconditionally, since refreshData keeps only entries with a non-empty group code.
     */
    private void deleteFavorite(){
        StringBuffer stringBuffer = new StringBuffer();
        Map<String,String> map = new HashMap<>();
        for(int i=0;i<mSchoolList.size();i++){
            Colleges bean = mSchoolList.get(i);
            if(bean.isSelected()){
                if(map.get(bean.getBatch())!=null){
                    map.put(bean.getBatch(),map.get(bean.getBatch())+bean.getCollege_name()+":"+bean.getGroup_code()+",");
                }else{
                    map.put(bean.getBatch(),bean.getCollege_name()+":"+bean.getGroup_code()+",");
                }
            }
        }

        // count==len holds only for the last map entry, so only the final request reloads
        // favorites. Requests go out in HashMap iteration order. With nothing selected, the map is
        // empty and no request is sent.
        int count = 0;
        int len = map.size();

        for (Map.Entry<String,String> entry :map.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            String value = entry.getValue();
            if(value.endsWith(",")){
                value = value.substring(0,value.length()-1);
            }
            count++;
            favoriteUpdate("delete",value,entry.getKey(),count==len);
        }
    }

    /**
     * Does nothing when the mode is unchanged. Leaving compare mode clears every item's selection.
     */
    private void changerCompareStatus(boolean isSelect){
        if(isCompare==isSelect){
            return;
        }
        this.isCompare = isSelect;
        if(isCompare){
            layoutCompare.setVisibility(View.VISIBLE);
        }else{
            layoutCompare.setVisibility(View.GONE);
        }
        if(!isSelect){
            changeSelectStatus(isSelect);
        }
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise it shows or hides the manager bar and
     * unchecks select-all, and leaving the mode clears every selection.
     */
    private void changerManagerStatus(boolean isSelect){
        if(isManager==isSelect){
            return;
        }
        this.isManager = isSelect;
        if(isManager){
            layoutManager.setVisibility(View.VISIBLE);
        }else{
            layoutManager.setVisibility(View.GONE);
        }
        tvSelectAll.setChecked(false);
        if(!isSelect){
            changeSelectStatus(isSelect);
        }
    }

    /**
     * Toggles manager mode, always leaving compare mode first, and tells the adapter to show
     * selectors to match.
     */
    public void onRightChange(){
        changerCompareStatus(false);
        changerManagerStatus(!isManager);
        adapter.setSelector(isManager);
        if(isManager){
            layoutManager.setVisibility(View.VISIBLE);
        }else{
            layoutManager.setVisibility(View.GONE);
        }
    }

    public void initmPopupWindowView() {
        // Calling this while the popup is showing only dismisses it, so the batch button acts as a
        // toggle.
        if(popupwindow!=null&&popupwindow.isShowing()){
            popupwindow.dismiss();
            return;
        }
        // The popup is built once. Later openings only reload its adapter from batchList through
        // updateUi.
        if(popupwindow==null){
            // 获取自定义布局文件的视图
            View customView = getLayoutInflater().inflate(R.layout.popview_item,
                    null, false);
            // The height is the display height less 98dp, converted to pixels.
            int height = ScreenUtil.getDisplayHeight() - DensityUtil.dip2px(98);
            popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,
                    height);
            popupwindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap)null));
            popupwindow.setFocusable(true);
            popupwindow.setTouchable(true);
            popupwindow.setOutsideTouchable(true);
            // Filters are applied only on dismiss, so batch choices made in the list take effect
            // when the popup closes.
            popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filterBatcData(false);
                    filterRangeData(true);
                    setSortList();
                }
            });
            // Tapping the content area outside the list closes the popup.
            customView.findViewById(R.id.layout_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(popupwindow!=null&&popupwindow.isShowing()){
                        popupwindow.dismiss();
                    }
                }
            });
            ListView listView = customView.findViewById(R.id.list_pici);
            listPiciAdapter = new ListPiciAdapter(context,batchList);
            listView.setAdapter(listPiciAdapter);
            listView .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping a specific batch toggles it, and "全部" becomes chosen only when no
                    // specific batch is left chosen; the scan starts at 1 to skip "全部". Tapping
                    // "全部" clears all others and chooses it. From [全部 ✓, A, B], tapping A gives A
                    // ✓ with 全部 off, and tapping A again restores 全部.
                    FilterKey filterKey = listPiciAdapter.getItem(position);
                    if(!"全部".equals(filterKey.getKeyName())){
                        filterKey.setChoose(!filterKey.isChoose());
                        boolean isAll = false;
                        for(int i=1;i<listPiciAdapter.getCount();i++){
                            FilterKey filterKey_temp = listPiciAdapter.getItem(i);
                            if(filterKey_temp.isChoose()){
                                isAll = true;
                                break;
                            }
                        }
                        FilterKey filterKeyAll = listPiciAdapter.getItem(0);
                        if(filterKeyAll!=null&&"全部".equals(filterKeyAll.getKeyName())){
                            filterKeyAll.setChoose(!isAll);
                        }
                    }else{
                        for (FilterKey bean : listPiciAdapter.getList()) {
                            bean.setChoose(false);
                        }
                        filterKey.setChoose(true);
                    }
                    listPiciAdapter.notifyDataSetChanged();
                }
            });
        }else{
            listPiciAdapter.updateUi(batchList,0);
        }
        if(!popupwindow.isShowing()){
            popupwindow.showAsDropDown(llPici,0,5);
        }
    }

    private void favoriteUpdate(final String opeType,final String info,final String batch,final boolean isReqFavorite){
        // On success, favorites are reloaded only when isReqFavorite is true. A logout flag calls
        // isLogout, and any other failure shows the server message as a toast.
        httpUtilHelp.favoriteUpdate(opeType,info,batch,new HttpCallback<MsgBean<String>>() {
            @Override
            public void onSuccess(MsgBean<String> bean) {
                if(bean.isSuccess()){
                    if(isReqFavorite){
                        favoriteColleges();
                    }
                }else if(bean.isLogout()){
                    isLogout();
                }else{
                    ToastShow.toastShow(BaseApplication.getInstance(),bean.getMsg());
                }
            }

            @Override
            public void onError(String errorCode, Throwable ex) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Rebuilds mSchoolList from the application favorites, keeping clones of entries whose
     * selected and group_code values are both non-empty, then reapplies the filters and the sort.
     */
    private void refreshData(boolean isDbSearch){
        mSchoolList.clear();
        List<Colleges> listCollations = BaseApplication.getInstance().getFavoriteColleges();
        for (Colleges bean : listCollations) {
            if(!TextUtils.isEmpty(bean.getSelected()) && !TextUtils.isEmpty(bean.getGroup_code())){
                mSchoolList.add((Colleges) bean.clone());
            }
        }
        filterBatcData(false);
        filterRangeData(true);
        setSortList();
    }

    /**
     *  筛选批次数据
     */
    private void filterBatcData(boolean isRefreshUI){
        filterCollegeList.clear();
        if(batchList==null||batchList.size()==0){
            return ;
        }
        FilterKey filterKey0 = batchList.get(0);
        if(filterKey0!=null&&filterKey0.getKeyName().equals("全部")&&filterKey0.isChoose()){
            filterCollegeList.addAll(mSchoolList);
        }else{
            for (Colleges colleges :mSchoolList){
                for(FilterKey filterKey:batchList){
                   if(filterKey.isChoose()&&colleges.getBatch().equals(filterKey.getKeyName())){
                       filterCollegeList.add(colleges);
                       break;
                   }
                }
            }
        }
        if(isRefreshUI&&adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     *  筛选分区
     */
    private void filterRangeData(boolean isRefreshUI){
        // Keeps entries whose rate_min5, converted by string2IntByDou, lies in the half-open range
        // [rangeStart, rangeEnd). With 60 and 80, a value of 60 is kept and 80 is dropped. Matches
        // are gathered in a temporary list before the shown list is replaced.
        ArrayList<Colleges> listCollations = new ArrayList<>();
        for (Colleges colleges : filterCollegeList) {
            if(StringUtils.string2IntByDou(colleges.getRate_min5())>=activity.rangeStart && StringUtils.string2IntByDou(colleges.getRate_min5())<activity.rangeEnd){
                listCollations.add(colleges);
            }
        }
        filterCollegeList.clear();
        filterCollegeList.addAll(listCollations);
        if(isRefreshUI&&adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    public void setMyScore(String myScore){
        // Reapplies both filters, then the name order. The argument is not read.
        filterBatcData(false);
        filterRangeData(true);
        setSortList();
    }

    /**
     * 排序
     */
    private void sort() {
        // Orders the shown list by college name using a Chinese-locale Collator, which is fetched
        // anew for each comparison.
        Collections.sort(filterCollegeList, new Comparator<Colleges>() {
            @Override
            public int compare(Colleges o1, Colleges o2) {
                return Collator.getInstance(Locale.CHINA).compare(o1.getCollege_name(), o2.getCollege_name());
            }
        });
    }

    /**
     * An empty list returns early and leaves the side bar showing its previous letters. The
     * letters come from each entry's sort field (upper-cased first character, distinct, entries
     * with an empty field skipped), while the rows themselves are ordered by name.
     */
    private void setSortList(){
        if(filterCollegeList==null||filterCollegeList.size()<=0){
            return;
        }
        sort();
        List<Character> characterList = new ArrayList<>();
        for (Colleges bean :filterCollegeList) {
            String firstName = bean.getSort();
            if(StringUtil.isEmpty(firstName)){
                continue;
            }
            Character firstChar = firstName.toUpperCase().charAt(0);
            if(!characterList.contains(firstChar)){
                characterList.add(firstChar);
            }
        }
        sortChars(characterList);
        letterBar.setChars(characterList);
    }

    /**
     * Orders the side-bar letters with the same Chinese-locale collation as the names.
     */
    private void sortChars(List<Character> characterList) {
        Collections.sort(characterList, new Comparator<Character>() {
            @Override
            public int compare(Character o1, Character o2) {
                return Collator.getInstance(Locale.CHINA).compare(o1.toString(), o2.toString());
            }
        });
    }

    /**
     * Counts selected names the same way as compare-complete, counting adjacent repeats once. At
     * five or more it shows a notice and returns true, which makes onItemClick refuse another
     * selection; the dialog's confirm does nothing.
     */
    private boolean checkCount(){
        int i = 0;
        String temp = "";
        StringBuffer stringBuffer = new StringBuffer();
        for (Colleges bean :mSchoolList) {
            if(bean.isSelected()&&!bean.getCollege_name().equals(temp)){
                stringBuffer .append(bean.getCollege_name());
                stringBuffer .append(",");
                i++;
                temp = bean.getCollege_name();
            }
        }
        if(i>=5){
            DialogUtil.showNormalDialog(getActivity(),"温馨提示","最多选择5所院校进行对比!",getString(R.string.sure), "", new DialogUtil.OnClickConfirm() {
                @Override
                public void onDialogConfirm(boolean isOk,String printText) {
                }
            });
            return true;
        }
        return false;
    }
}
