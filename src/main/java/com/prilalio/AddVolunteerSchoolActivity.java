/*
 * Shows and edits the list of colleges chosen for one admission batch, passed in by intent. The
 * batch's saved colleges load from the server into a list that the adapter shares, and the four
 * bottom tabs switch the adapter's display mode. Tapping a row opens major selection, the trailing
 * entry opens college selection, and results merge back by college name and group code. The action
 * bar toggles drag-to-reorder mode, which blocks item clicks, or sends the list to the server and
 * closes the screen.
 */
package com.prilalio;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import android.support.design.widget.TabLayout;
import com.prilalio.adapter.AddVolunteerSchoolAdapter2;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.ApplicationRequest;
import com.prilalio.model.bean.Colleges;
import com.prilalio.model.bean.Majors;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.model.request.ModelApplicationUpdateReq;
import com.prilalio.model.response.ModelApplicationInfoResp;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.DialogUtil;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.StringUtils;
import com.prilalio.utils.ToastShow;
import com.prilalio.views.MyItemTouchCallback;
import com.prilalio.views.SwipeRecyclerView;

import java.util.ArrayList;

/**
 * 添加院校
 */

public class AddVolunteerSchoolActivity extends UiActivity {
    @BindView(R.id.tab_bottom)
    TabLayout tabBottom;
    @BindView(R.id.recycler)
    SwipeRecyclerView recyclerView;

    /**
     * Stays null until the user first confirms the reorder dialog; onStop detaches it and sets it
     * back to null, so the next reorder builds a fresh one.
     */
    ItemTouchHelper itemTouchHelper;

    private HttpUtilsHelp httpUtilHelp;
    private DialogService dialogService;

    private AddVolunteerSchoolAdapter2 adapter;
    private PlansBatches mPb;
    /**
     * Kept as one instance and refilled with clear/addAll rather than reassigned, because this
     * instance is the one handed to the adapter and the intents.
     */
    private ArrayList<Colleges> mCollegesList = new ArrayList<>();
    /**
     * Parallel to tabImgs: index i gives tab i its title and icon, and the tab's position is the
     * value passed to adapter.updateTypeUi.
     */
    private String[] tabTitlees = {"成绩", "规则", "人数", "位次"};
    private int[] tabImgs = {R.drawable.menu_chengji, R.drawable.menu_dengji, R.drawable.menu_renshu, R.drawable.menu_weici};

    /**
     * Despite its name, this is the tab index of the third tab (人数), the one that selects display
     * mode 2.
     */
    private static final int TAB_COUNT = 2;
    private static final int TAB_ACHIEVEMENT = 0;//成绩
    private static final int TAB_GRADE = 1;//等级
    private static final int TAB_RANK = 3;//位次
    /**
     * Starts at 0, so selecting the first tab again does nothing until another tab has been
     * chosen.
     */
    private int mTabIndex = TAB_ACHIEVEMENT;
    private boolean isReOrder = false;

    @Override
    public int getLayoutView() {
        return R.layout.activity_add_school;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();

        // The batch must be present in the intent, because its batch name is read right away for
        // the title and the query.
        mPb = (PlansBatches) getIntent().getSerializableExtra("INTENT_KEY_PLANSbATCHES");
        setTitle(mPb.getBatch());

        httpUtilHelp = new HttpUtilsHelp();

        dialogService = new DialogService(this);

        initRecycler();

        setTabs();

        queryApplicationInfo(mPb.getBatch());
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AddVolunteerSchoolAdapter2(this, mCollegesList, mPb);
        recyclerView.setAdapter(adapter);

        adapter.setOnCustomItemClick(new AddVolunteerSchoolAdapter2.OnCustomItemClick() {
            @Override
            public void onItemClick(int index) {
                // While rows are being dragged into a new order, taps are ignored so no other
                // screen opens mid-drag.
                if (isReOrder) return;
                Intent intent;
                // An index at or past the list size is the trailing "add college" entry; with 3
                // colleges, index 3 opens SelectSchoolActivity with the current list.
                if (index >= mCollegesList.size()) {//添加院校
                    intent = new Intent(AddVolunteerSchoolActivity.this, SelectSchoolActivity.class);
                    intent.putExtra("INTENT_KEY_COLLEGE_LIST", mCollegesList);
                } else {//选择专业
                    Colleges college = mCollegesList.get(index);
                    intent = new Intent(AddVolunteerSchoolActivity.this, AddSchoolSubjectActivity.class);
                    intent.putExtra("INTENT_KEY_COLLEGE_NAME", college.getCollege_name());
                    intent.putExtra("INTENT_KEY_COLLEGE_RATE_MIN5", StringUtils.string2Double(college.getRate_min5()));
                    intent.putExtra("INTENT_KEY_COLLEGE_POSITION", index);
                    intent.putExtra("INTENT_KEY_COLLEGE", college);
                    intent.putExtra("INTENT_KEY_COLLEGE_LABELS", college.getLabels());
                    // Both branches start with request code 100, which onActivityResult checks
                    // before merging the returned college.
                    intent.putExtra("INTENT_KEY_COLLEGE_COME_FROM", 100);
                }
                intent.putExtra("INTENT_KEY_PLANSbATCHES", mPb);
                startActivityForResult(intent, 100);
            }

            @Override
            public void onDelete(int index) {
                // Same boundary as in onItemClick: the trailing add entry has no college behind it
                // and can't be deleted.
                if(index < mCollegesList.size()){//不删除添加院校时的索引
                    // The open swipe menu is closed before the row goes away.
                    recyclerView.closeMenu();
                    removeData(index);
                }

            }
        });
    }

    private void setTabs() {
        LayoutInflater inflater = getLayoutInflater();
        //设置Tabs
        for (int i = 0; i < tabImgs.length; i++) {
            TabLayout.Tab tab = tabBottom.newTab();
            View view = inflater.inflate(R.layout.view_tab_item, null);
            tab.setCustomView(view);
            TextView txtTab = view.findViewById(R.id.txt_tab);
            txtTab.setText(tabTitlees[i]);
            txtTab.setCompoundDrawablesWithIntrinsicBounds(tabImgs[i], 0, 0, 0);
            tabBottom.addTab(tab);
        }

        tabBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Re-selecting the active index is skipped, so updateTypeUi runs only when the
                // mode really changes.
                if (mTabIndex == tab.getPosition())
                    return;
                mTabIndex = tab.getPosition();

                switch (mTabIndex) {
                    case TAB_ACHIEVEMENT:
                        adapter.updateTypeUi(0);
                        break;
                    case TAB_GRADE:
                        adapter.updateTypeUi(1);
                        break;
                    case TAB_COUNT:
                        adapter.updateTypeUi(2);
                        break;
                    case TAB_RANK:
                        adapter.updateTypeUi(3);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }



    private void queryApplicationInfo(String batch) {
        // The dialog stays up until onFinish, which runs after either success or error.
        dialogService.showDialog();
        httpUtilHelp.queryApplicationInfo(batch, new HttpCallback<MsgBean<ArrayList<ModelApplicationInfoResp>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<ModelApplicationInfoResp>> resp) {
                if (resp.isSuccess()) {
                    setApplicationInfoData(resp.getData());
                } else {
                    // A logout response goes to isLogout(); any other failure shows the server's
                    // message.
                    if (resp.isLogout()){
                        isLogout();
                    }else
                        ToastShow.toastShow(BaseApplication.getInstance(), resp.getMsg());
                }
            }

            @Override
            public void onError(String err, Throwable e) {
                ToastShow.toastShow(BaseApplication.getInstance(), getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }



    /**
     * 设置当前批次的志愿院校数据
     */
    private void setApplicationInfoData(ArrayList<ModelApplicationInfoResp> infos) {
        LogUtil.i("dcl", "infos 00  .." + infos.toString());
        mCollegesList.clear();
        for (ModelApplicationInfoResp info : infos) {
            // Only the first entry whose batch matches the current one is used; after it the loop
            // stops, and entries for other batches are ignored. An empty or unmatched response
            // leaves the list cleared.
            if (!info.getBatch().equals(mPb.getBatch())) continue;
            if (info.getColleges() != null) mCollegesList.addAll(info.getColleges());
            break;
        }
        adapter.notifyDataSetChanged();
    }


    private void removeData(int position) {
        mCollegesList.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActionbarClick(int index) {
        // Index 1 is the right-hand button, which toggles reorder mode; any other index saves and
        // closes.
        if (1 == index) {//排序
            if (!isReOrder) {
                DialogUtil.showNormalDialog(this, "温馨提示", "按住院校拖动排序", getString(R.string.sure), "",
                        new DialogUtil.OnClickConfirm(){
                            @Override
                            public void onDialogConfirm(boolean isConfirm, String adjustable) {
                                // The helper is built lazily around the adapter and reused if
                                // reorder mode is entered again before onStop.
                                if (itemTouchHelper == null) {
                                    MyItemTouchCallback callback = new MyItemTouchCallback(adapter);
                                    itemTouchHelper = new ItemTouchHelper(callback);
                                }
                                itemTouchHelper.attachToRecyclerView(recyclerView);
                                // Swiping is turned off while dragging so the two gestures don't
                                // compete; leaving reorder mode turns it back on.
                                recyclerView.setEnableSwipe(false);
                                actionBar.setRightText(getString(R.string.complete));
                                isReOrder = true;
                            }
                        });

            } else {
                if (itemTouchHelper != null) {
                    itemTouchHelper.attachToRecyclerView(null);
                    recyclerView.setEnableSwipe(true);
                    actionBar.setRightText(getString(R.string.reorder));
                    isReOrder = false;
                }

            }
        } else {//保存数据
            // The update is sent and the activity finishes right away without waiting for the
            // reply; failures can still show a toast from the callback.
            applicationUpdate();
            finish();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen always ends reorder mode and drops the helper, so returning shows the
        // normal "reorder" label with swipe enabled.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
            recyclerView.setEnableSwipe(true);
            actionBar.setRightText(getString(R.string.reorder));
            isReOrder = false;
            itemTouchHelper = null;
        }

    }

    private void applicationUpdate() {
        ModelApplicationUpdateReq req = new ModelApplicationUpdateReq();
        ArrayList<ApplicationRequest> colleges = new ArrayList<>();
        req.setBatch(mPb.getBatch());
        for (Colleges college : mCollegesList) {
            ArrayList<Majors> majors = college.getMajors();
            // Colleges with no majors are left out of the request entirely.
            if (majors != null && majors.size() > 0) {
                ApplicationRequest applicationRequest = new ApplicationRequest();
                applicationRequest.setAdjustable(college.isAdjustable());
                for (int i = 0; i < majors.size(); i++) {
                    Majors major = majors.get(i);
                    // Builds a comma-joined id list with no trailing comma: for major ids 11, 12,
                    // 13 the value grows "11," then "11,12," then "11,12,13".
                    applicationRequest.setCollege_major((applicationRequest.getCollege_major() == null ? "" : applicationRequest.getCollege_major()) + major.getMajor_id()
                        + (i < majors.size() - 1 ? "," : ""));
                }

                colleges.add(applicationRequest);
            }
            req.setColleges(colleges);
        }
        httpUtilHelp.applicationUpdate(req, new HttpCallback<MsgBean<String>>() {
            @Override
            public void onSuccess(MsgBean<String> resp) {
                if (!resp.isSuccess()) {
                    if (resp.isLogout()){
                        isLogout();
                    }else
                        ToastShow.toastShow(BaseApplication.getInstance(), resp.getMsg());
                }
            }

            @Override
            public void onError(String err, Throwable e) {
                ToastShow.toastShow(BaseApplication.getInstance(), getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is accepted if either the result code or the request code is 100; a returned
        // college without any majors is ignored.
        if (((resultCode == 100) || (requestCode == 100)) && data != null) {
            Colleges college = (Colleges) data.getSerializableExtra("INTENT_KEY_COLLEGE_NEW");
            if (college != null && college.getMajors() != null && college.getMajors().size() > 0) {
                updateColleges(college);
            }

        }
    }

    private void updateColleges(Colleges newCollege) {
        ArrayList<Colleges> colleges = new ArrayList<>();
        boolean isContains = false;
        for (Colleges college : mCollegesList) {
            // A college counts as already chosen when both its name and its group code match; then
            // the new one takes that slot and keeps its position.
            if (college != null && newCollege != null && college.getCollege_name().equals(newCollege.getCollege_name()) && college.getGroup_code().equals(newCollege.getGroup_code())) {
                colleges.add(newCollege);
                isContains = true;
            } else {
                colleges.add(college);
            }

        }

        // An unmatched college goes to the end: for [A, B] and a new C the list becomes [A, B, C],
        // while a changed B gives [A, B'].
        if (!isContains) {
            colleges.add(newCollege);
        }

        mCollegesList.clear();
        mCollegesList.addAll(colleges);

        adapter.notifyDataSetChanged();
    }
}
