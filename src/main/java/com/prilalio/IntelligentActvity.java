/*
 * Shows server-recommended college majors computed from five weights passed in by the caller, and
 * lets the user narrow them by admission batch, risk level and a score-rate range. initView reads
 * the weights and a range saved per phone number, sends the query and builds the batch and risk
 * filter keys. The response is copied into queryCollegeList and then run through filterBatcData,
 * filterRiskData and filterRangeData in that order. The first rebuilds filterCollegeList, which
 * backs the list adapter, and the other two narrow it in place, so only the last call refreshes
 * the view. The same chain reruns when the filter popup closes and when the range is completed.
 */
package com.prilalio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.adapter.IntelligentAdapter;
import com.prilalio.adapter.ListPiciAdapter;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.CollegeRecommends;
import com.prilalio.model.bean.FilterKey;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.PreferensesUtil;
import com.prilalio.utils.StringUtils;
import com.prilalio.utils.ToastShow;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.common.util.DensityUtil;

/**
 * 智能推荐
 *
 */
public class IntelligentActvity extends LuquBaseActivity {

    @BindView(R.id.pici_text)
    TextView piciText;
    @BindView(R.id.ll_pici)
    LinearLayout llPici;
    @BindView(R.id.weizhi_text)
    TextView weizhiText;
    @BindView(R.id.ll_weizhi)
    LinearLayout llWeizhi;
    @BindView(R.id.lqnd_text)
    TextView lqndText;
    @BindView(R.id.ll_lqnd)
    LinearLayout llLqnd;
    @BindView(R.id.list_school)
    ListView listSchool;
    @BindView(R.id.layout_filter)
    LinearLayout layout_filter;

    private IntelligentAdapter adapter;
    /**
     * Sent with the query as the user's origin; read once, when this activity object is
     * constructed.
     */
    private String city_from = BaseApplication.getInstance().getLocation();
    // 过滤源数据
    private ArrayList<CollegeRecommends> queryCollegeList = new ArrayList<>();
    // 过滤后数据
    private ArrayList<CollegeRecommends> filterCollegeList = new ArrayList<>();
    private DialogService dialogService;
    private HttpUtilsHelp httpUtilHelp;
    private PopupWindow popupwindow;
    private ListPiciAdapter listPiciAdapter;
    /**
     * Weights taken from the intent extras, 0 when an extra is absent, and passed unchanged to the
     * recommendation query.
     */
    private int college;
    private int major;
    private int city;
    private int salary;
    private int trip;
    /**
     * Batch filter keys: index 0 is the all entry, followed by each distinct batch name.
     * filterBatcData reads index 0, so this list must be filled before a response is filtered.
     */
    private ArrayList<FilterKey> batchList = new ArrayList<>();
    /**
     * Risk filter keys, null until setDangerList runs; each key's risk type is compared with an
     * item's rate color type.
     */
    private ArrayList<FilterKey> dangerList;
    /**
     * Which key list the popup currently shows, so tapping the same tab again closes the popup
     * instead of reloading it.
     */
    private int currentFilter = 0;
    private PreferensesUtil util;
    private static final int FILTER_PC = 0;
    private static final int FILTER_FX = 1;
    private static final int FILTER_LQ = 2;

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        initActionBar();
        // 初始化数据源
        initListView();
        dialogService = new DialogService(this);

        college = getIntent().getIntExtra("INTENT_KEY_COLLEGE", 0);
        major = getIntent().getIntExtra("INTENT_KEY_MAJOR", 0);
        city = getIntent().getIntExtra("INTENT_KEY_CITY", 0);
        salary = getIntent().getIntExtra("INTENT_KEY_SALARY", 0);
        trip = getIntent().getIntExtra("INTENT_KEY_TRIP", 0);

        util = new PreferensesUtil(this);
        // The range is stored under a key that includes the user's phone number, so each account
        // keeps its own range; an empty value leaves the inherited rangeStart or rangeEnd
        // unchanged.
        String rangeStart = util.getString("RANGE_START_DATA" + BaseApplication.getInstance().getUserInfo().getPhone());
        String rangeEnd = util.getString("RANGE_END_DATA" + BaseApplication.getInstance().getUserInfo().getPhone());

        if (!TextUtils.isEmpty(rangeStart)) {
            this.rangeStart = StringUtils.String2Float(rangeStart);
        }
        if (!TextUtils.isEmpty(rangeEnd)) {
            this.rangeEnd = StringUtils.String2Float(rangeEnd);
        }
        httpUtilHelp = new HttpUtilsHelp();
        // filterBatcData and filterRiskData read index 0 of both key lists, so the response
        // handler relies on setBatchList and setDangerList having filled them by the time it runs.
        queryCollegeRecommends();
        setBatchList(BaseApplication.getInstance().getmPBList());
        setDangerList();
    }

    private void initListView() {
        adapter = new IntelligentAdapter(this, filterCollegeList);
        listSchool.setAdapter(adapter);

        listSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match filterCollegeList because the adapter was built on that same
                // list object.
                Intent intent = new Intent(IntelligentActvity.this, ProfessionDesActivity.class);
                intent.putExtra("INTENT_KEY_COLLEGE_MAJOR",
                        filterCollegeList.get(position).getMajor_name());
                intent.putExtra("INTENT_KEY_COLLEGE_NAME",
                        filterCollegeList.get(position).getCollege_name());
                intent.putExtra("INTENT_KEY_COLLEGE_GROUP_CODE",
                        filterCollegeList.get(position).getGroup_code());
                startActivity(intent);//启动Activity意图
            }
        });
    }

    @OnClick({R.id.ll_pici, R.id.ll_weizhi, R.id.ll_lqnd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pici:
                changeCheckedItem(FILTER_PC);
                break;
            case R.id.ll_weizhi:
                changeCheckedItem(FILTER_FX);
                break;
            case R.id.ll_lqnd:
                changeCheckedItem(FILTER_LQ);
                break;
            default:
                break;
        }
    }

    /**
     * Marks only the tapped tab as selected; the batch and risk tabs open the shared popup with
     * their own key list, while the range tab opens the inherited range dialog.
     */
    private void changeCheckedItem(int index) {
        switch (index) {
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
                initmPopupWindowView(FILTER_FX, dangerList);
                break;
            case FILTER_LQ:
                piciText.setSelected(false);
                weizhiText.setSelected(false);
                lqndText.setSelected(true);
                showLqndBottomDialog();
                break;
            default:
                break;
        }

    }

    public void initmPopupWindowView(int filter, ArrayList<FilterKey> list) {
        // Tapping the tab whose list is already showing closes the popup, so each tab acts as a
        // toggle.
        if (currentFilter == filter && popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
            return;
        }
        currentFilter = filter;
        // The popup, its adapter and its listeners are built once, on first use; later calls only
        // swap the adapter's list and type.
        if (popupwindow == null) {
            // // 获取自定义布局文件的视图
            View customView = getLayoutInflater().inflate(R.layout.popview_item,
                    null, false);
            // The popup fills the screen height less a 98dp band.
            int height = ScreenUtil.getDisplayHeight()
                    - DensityUtil.dip2px(98);
            // // 创建PopupWindow实例
            popupwindow = new PopupWindow(customView,
                    WindowManager.LayoutParams.MATCH_PARENT, height);

            // 点击其他地方消失
            popupwindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
                    (Bitmap) null));

            // 获取焦点
            popupwindow.setFocusable(true);
            // 设置可触
            popupwindow.setTouchable(true);
            // 点击外部可取消
            popupwindow.setOutsideTouchable(true);
            // Selections only change FilterKey flags; the list is refiltered here, once the popup
            // closes, starting again from queryCollegeList so that deselected keys bring their
            // items back.
            popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filterBatcData(false);
                    filterRiskData(false);
                    filterRangeData(true);
                }
            });


            // Tapping the layout_content area closes the popup, which triggers the refilter above.
            customView.findViewById(R.id.layout_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupwindow != null && popupwindow.isShowing()) {

                        popupwindow.dismiss();
                    }
                }
            });
            ListView listPici = (ListView) customView
                    .findViewById(R.id.list_pici);
            // The adapter keeps the list passed on this first call, and its type records which
            // filter the rows belong to.
            listPiciAdapter = new ListPiciAdapter(this, list);
            listPiciAdapter.setType(filter);
            listPici.setAdapter(listPiciAdapter);
            listPici.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FilterKey bean = listPiciAdapter.getItem(position);
                    // Keys other than the all entry toggle on their own, and afterwards the all
                    // entry at index 0 is chosen exactly when no other key is. For example, with
                    // [全部 chosen, A, B], tapping A chooses A and clears 全部; tapping A again leaves
                    // nothing chosen, so 全部 is chosen again.
                    if (!"全部".equals(bean.getKeyName())) {
                        bean.setChoose(!bean.isChoose());
                        boolean ischooseItem = false;
                        // The scan starts at 1 to skip the all entry, and the break leaves
                        // ischooseItem true at the first chosen key.
                        for (int i = 1; i < listPiciAdapter.getCount(); i++) {
                            ischooseItem = listPiciAdapter.getItem(i).isChoose();
                            if (ischooseItem) {
                                break;
                            }
                        }
                        FilterKey item = listPiciAdapter.getItem(0);
                        if (item != null && "全部".equals(item.getKeyName())) {
                            item.setChoose(!ischooseItem);
                        }
                    } else {
                        // Choosing the all entry clears every other key, so the all state and
                        // specific keys are never chosen together.
                        for (FilterKey bean2 : listPiciAdapter.getList()) {
                            bean2.setChoose(false);
                        }
                        bean.setChoose(true);
                    }
                    // 更新选中UI
                    listPiciAdapter.notifyDataSetChanged();

                    listPiciAdapter.getType();
                }
            });
        } else {
            listPiciAdapter.updateUi(list, filter);
        }
        if (!popupwindow.isShowing()) {
            // Drops below the filter bar with a 5px vertical offset; the isShowing check keeps a
            // list swap from reopening a popup that is already open.
            popupwindow.showAsDropDown(layout_filter, 0, 5);

        }
    }

    /**
     * 智能推荐
     */
    private void queryCollegeRecommends() {
        // The progress dialog is closed in onFinish rather than in each result branch.
        dialogService.showDialog();
        httpUtilHelp.queryCollegeRecommends(college, major, city, salary, trip, city_from,
                new HttpCallback<MsgBean<ArrayList<CollegeRecommends>>>() {
                    @Override
                    public void onSuccess(MsgBean<ArrayList<CollegeRecommends>> data) {
                        // A logout response goes to isLogout; any other failure shows the server's
                        // message as a toast.
                        if (data.isSuccess()) {
                            setCollegeRecommendsData(data.getData());
                        } else if (data.isLogout()) {
                            isLogout();
                        } else {
                            ToastShow.toastShow(BaseApplication.getInstance(), data.getMsg());
                        }
                    }

                    @Override
                    public void onError(String message, Throwable e) {
                        ToastShow.toastShow(BaseApplication.getInstance(), getString(R.string.net_error));
                    }

                    @Override
                    public void onFinish() {
                        dialogService.dismissDialog();
                    }

                });
    }

    /**
     * 智能推荐 回调处理
     */
    private void setCollegeRecommendsData(ArrayList<CollegeRecommends> list) {
        // Replaces the source list, then runs the filter chain so the current batch, risk and
        // range choices apply to the new data.
        queryCollegeList.clear();
        queryCollegeList.addAll(list);
        filterBatcData(false);
        filterRiskData(false);
        filterRangeData(true);
    }


    private void filterBatch() {
    }

    /**
     * Rebuilds filterCollegeList from the full source. When the all entry is chosen, everything is
     * copied; otherwise an item is kept if its batch equals the name of any chosen key, and the
     * break stops it from being added twice. For example, with keys A and B chosen, items with
     * batches A, C and B yield the A and B items.
     */
    private void filterBatcData(boolean isNotifyData) {
        filterCollegeList.clear();
        FilterKey item = batchList.get(0);
        if (item != null && item.getKeyName().equals("全部") && item.isChoose() ) {
            filterCollegeList.addAll(queryCollegeList);
        } else {
            for (CollegeRecommends collegePlans : queryCollegeList) {
                for (int i = 0; i < batchList.size(); i++) {
                    if (!batchList.get(i).isChoose()) {
                        continue;
                    }
                    String batch = collegePlans.getBatch();
                    if (batch.equals(batchList.get(i).getKeyName())) {
                        filterCollegeList.add(collegePlans);
                        break;
                    }
                }
            }
        }
        if (isNotifyData)
            adapter.notifyDataSetChanged();
    }

    /**
     * Narrows filterCollegeList by comparing each item's rate color type with the risk type of
     * each chosen key. Matches go into a temporary list because filterCollegeList is being
     * iterated while they are collected.
     */
    private void filterRiskData(boolean isNotifyData) {
        ArrayList<CollegeRecommends> list = new ArrayList<>();
        FilterKey item = dangerList.get(0);
        if (item != null && item.getKeyName().equals("全部") && item.isChoose()) {
            list.addAll(filterCollegeList);
        } else {
            for (CollegeRecommends collegePlans : filterCollegeList) {
                for (int i = 0; i < dangerList.size(); i++) {
                    if (!dangerList.get(i).isChoose()) {
                        continue;
                    }
                    int batch = collegePlans.getRateColorType();
                    if (batch == dangerList.get(i).getRiskType()) {
                        list.add(collegePlans);
                        break;
                    }
                }
            }
        }
        filterCollegeList.clear();
        filterCollegeList.addAll(list);
        if (isNotifyData)
            adapter.notifyDataSetChanged();
    }

    /**
     * Keeps items whose getMajor_rate_min5 lies in the half-open range [rangeStart, rangeEnd);
     * with a range of 30 to 60, an item at 30 stays and one at 60 is dropped.
     */
    private void filterRangeData(boolean isNotifyData){
        ArrayList<CollegeRecommends> list = new ArrayList<>();
        for (CollegeRecommends collegePlans : filterCollegeList) {
            if (collegePlans.getMajor_rate_min5() >= rangeStart &&
                    collegePlans.getMajor_rate_min5()<rangeEnd) {
                list.add(collegePlans);
            }
        }

        filterCollegeList.clear();
        filterCollegeList.addAll(list);
        if (isNotifyData)
            adapter.notifyDataSetChanged();
    }
    private void setBatchList(ArrayList<PlansBatches> list) {
        // A null list leaves batchList as it was, which is empty on the first call.
        if (list == null)
            return;
        batchList.clear();
        // The map serves as a seen-set, so each batch name appears once, in the order it is first
        // met; input batches A, B, A give the keys 全部, A, B.
        HashMap<String,String> strList = new HashMap<>();
        FilterKey item = new FilterKey("全部", true);
        batchList.add(item);
        for(PlansBatches batches:list){
            if(TextUtils.isEmpty( strList.get(batches.getBatch()))){
                strList.put(batches.getBatch(),batches.getBatch());
                batchList.add(new FilterKey(batches.getBatch(), false));
            }
        }
    }

    private void setDangerList() {

        dangerList = new ArrayList<>();
        // The all entry starts chosen, so no item is filtered out by risk until the user picks
        // keys.
        dangerList.add(new FilterKey("全部", true));
        dangerList.add(new FilterKey("安全", false, R.mipmap.green_star,1));
        dangerList.add(new FilterKey("一般", false, R.mipmap.yellow_star2,2));
        dangerList.add(new FilterKey("风险", false, R.mipmap.red_star,3));
        dangerList.add(new FilterKey("未知", false, R.mipmap.gray_star, -1));
        // -1未知，1绿色安全，2黄色，3红色
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_intelligent_list;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open popup and is consumed; otherwise it goes to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupwindow != null && popupwindow.isShowing()) {
                popupwindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setRangeCompleted() {
        super.setRangeCompleted();
        // Saved as the string form of the float values, which initView reads back with
        // StringUtils.String2Float under the same phone-based keys.
        util.saveString("RANGE_START_DATA" + BaseApplication.getInstance().getUserInfo().getPhone(),
                rangeStart+"");
        util.saveString("RANGE_END_DATA" + BaseApplication.getInstance().getUserInfo().getPhone(),
                rangeEnd+"");
        // Reruns the whole filter chain so the new range applies; starting from filterBatcData
        // restores items that the previous range excluded.
        filterBatcData(false);
        filterRiskData(false);
        filterRangeData(true);
    }
}
