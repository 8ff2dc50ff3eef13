/*
 * Lets the user pick majors for one college group, up to a cap passed in by the caller, and
 * returns the picks as the activity result. initView reads the already chosen majors, the cap and
 * the college from the intent, sets up the adapter and queries majors for that college group. A
 * successful response is split in two: entries whose base name matches a stored favorite go to
 * favoriteMajorsList, and all others go to mAjorsList. Both lists keep only the college's batch
 * and flag entries that are already chosen. mCountMajors tracks the selection size and limits new
 * picks in onItemClick.
 */
package com.prilalio;

import android.content.Intent;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.adapter.SelectSubjectAdapter2;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.Colleges;
import com.prilalio.model.bean.Majors;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.ToastShow;

import java.util.ArrayList;

public class SelectSubjectActivity extends UiActivity implements SelectSubjectAdapter2.OnItemClickLitener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter holds mAjorsList and favoriteMajorsList by reference, so the filters refill
     * those same lists with clear and add and then notify it.
     */
    private SelectSubjectAdapter2 mAdapter;
    private ArrayList<Majors> mAjorsList = new ArrayList<>();
    private ArrayList<Majors> selectMajorsList = new ArrayList<>();
    private ArrayList<Majors> favoriteMajorsList = new ArrayList<>();
    private String batch;
    /**
     * Selection cap; it is 0 when the extra is absent, which blocks every new pick because any
     * count is at least 0.
     */
    private int mMajorsMax;
    private DialogService dialogService;
    private HttpUtilsHelp httpUtilHelp;
    /**
     * Kept equal to selectMajorsList's size: it starts at that size and moves with each add or
     * remove in onItemClick.
     */
    private int mCountMajors;
    private Colleges mColleges;

    @Override
    public int getLayoutView() {
        return R.layout.activity_select_subject;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();
        dialogService = new DialogService(this);
        // Empty when the extra is absent; the selection count below is taken from its size.
        selectMajorsList = (ArrayList<Majors>) getIntent().getSerializableExtra("INTENT_KEY_COLLEGEMAJORS_ARRAYLIST");
        if (selectMajorsList == null) {
            selectMajorsList = new ArrayList<>();
        }
        mMajorsMax = getIntent().getIntExtra("INTENT_KEY_COLLEGEMAJORS_MAXCOUNT", 0);
        mColleges = (Colleges) getIntent().getSerializableExtra("INTENT_KEY_COLLEGE");
        // The college extra is required, because getBatch here and the query key below are read
        // from it with no null check.
        batch = mColleges.getBatch();

        mAdapter = new SelectSubjectAdapter2(this, mAjorsList, favoriteMajorsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(this);
        if (selectMajorsList != null) {
            mCountMajors = selectMajorsList.size();
        }
        httpUtilHelp = new HttpUtilsHelp();
        // The query key joins college name and group code with a colon, so name "A" with group
        // "01" sends "A:01".
        queryInfoMajors(mColleges.getCollege_name() + ":" + mColleges.getGroup_code());
    }

    @Override
    public void onItemClick(Majors majors, int position) {
        boolean isSelected = majors.isSelected();
        // Only new picks are capped; deselecting always goes through. With max 3 and count 3,
        // tapping an unselected major shows the toast and returns, while tapping a selected one
        // proceeds.
        if (!isSelected && mCountMajors >= mMajorsMax) {
            ToastShow.toastShow(this, "最多选择" + mMajorsMax + "个");
            return;
        }
        // The flag is flipped on the adapter's own object, so notifyItemChanged redraws the row in
        // its new state.
        majors.setSelected(!majors.isSelected());
        if (!isSelected) {
            //存入意向院校数据
            selectMajorsList.add(majors);
            mCountMajors++;
        } else {
            //移除
            if (selectMajorsList.remove(getData(selectMajorsList, majors))) {
                mCountMajors--;
            }
        }
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onActionbarClick(int type) {
        if (type == 1) {
            Intent intent = new Intent(this, AddSchoolSubjectActivity.class);
            intent.putExtra("INTENT_KEY_COLLEGEMAJORS_ARRAYLIST", selectMajorsList);
            setResult(AppConfig.RESULT_CODE_ADDSCHOOLSUBJECTACTIVITY, intent);
            finish();
        } else {
            Intent intent = new Intent(this, AddSchoolSubjectActivity.class);
            intent.putExtra("INTENT_KEY_COLLEGEMAJORS_ARRAYLIST", selectMajorsList);
            setResult(AppConfig.RESULT_CODE_ADDSCHOOLSUBJECTACTIVITY, intent);
            finish();
        }
    }

    /**
     * Adds one for each favorite flagged selected, on top of the current count.
     */
    private void initCountMajors() {
        if (favoriteMajorsList != null) {
            for (Majors majors : favoriteMajorsList) {
                if (majors.isSelected()) {
                    mCountMajors++;
                }
            }
        }
    }

    /**
     * 专业查询
     */
    private void queryInfoMajors(String data) {
        // The dialog shown here is dismissed in the callback's onFinish.
        dialogService.showDialog();
        httpUtilHelp.queryInfoMajors(data, new HttpCallback<MsgBean<ArrayList<Majors>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<Majors>> data) {
                if (data.isSuccess()) {
                    // Favorites must be filtered first, because filterAllMajorsListData skips any
                    // name found in favoriteMajorsList, so each major lands in only one of the two
                    // lists.
                    filterFavoriteMajorsListData(data.getData());
                    filterAllMajorsListData(data.getData());
                } else {
                    // On a failed response, the logout flag triggers isLogout; otherwise the
                    // server message is shown.
                    if (data.isLogout()) {
                        isLogout();
                    } else {
                        ToastShow.toastShow(BaseApplication.getInstance(), data.getMsg());
                    }
                }
            }

            @Override
            public void onError(String msg, Throwable e) {
                ToastShow.toastShow(BaseApplication.getInstance(), getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }

    /**
     * Replaces mAjorsList with data, leaving it empty when data is null or empty, then reapplies
     * the selected flags and refreshes the adapter.
     */
    private void setAjorsList(ArrayList<Majors> data) {
        mAjorsList.clear();
        if (data != null && data.size() > 0) {
            mAjorsList.addAll(data);
        }
        filterMajorsListData();
        mAdapter.notifyDataSetChanged();
    }

    private void filterMajorsListData() {
        if (selectMajorsList == null) {
            return;
        }
        // A major that exactly matches a name in selectMajorsList ends selected and one with no
        // match ends unselected. With an empty selection list the flags are left as they were.
        for (Majors majors : mAjorsList) {
            for (Majors majors1 : selectMajorsList) {
                majors.setSelected(false);
                if (majors.getMajor_name().equals(majors1.getMajor_name())) {
                    if (majors1.getMajor_name() != null) {
                        majors.setSelected(true);
                        break;
                    }
                }
            }
        }

    }

    /**
     * 关注专业数据
     */
    private void filterFavoriteMajorsListData(ArrayList<Majors> data) {
        // For each stored favorite, collects every response entry with the same base name. Entries
        // that are also in the selection are flagged, and only entries in the college's batch are
        // kept.
        favoriteMajorsList.clear();
        for (Majors majors : BaseApplication.getInstance().getFavoriteMajors()) {
            majors.setSelected(false);
            for (Majors majors1 : data) {
                // Names are compared through getName, so "Math（A）" and "Math(B)" both reduce to
                // "Math" and count as the same major.
                if (getName(majors.getMajor_name()).equals(getName(majors1.getMajor_name()))) {
                    for (Majors majors2 : selectMajorsList) {
                        if (getName(majors.getMajor_name()).equals(getName(majors2.getMajor_name()))) {
                            // The response entry is flagged before the batch check, so it stays
                            // flagged even when the batch check drops it.
                            majors1.setSelected(true);
                            break;
                        }
                    }
                    if (batch.equals(majors1.getBatch())) { //同一个批次
                        favoriteMajorsList.add(majors1);
                    }
                }
            }
        }
    }

    private void filterAllMajorsListData(ArrayList<Majors> data) {
        mAjorsList.clear();
        for (Majors majors : data) {
            boolean flag = false;
            for (Majors majors1 : favoriteMajorsList) {
                if (getName(majors1.getMajor_name()).equals(getName(majors.getMajor_name()))) {
                    flag = true;
                    break;
                }
            }
            // Only majors that are not favorites reach this point. They are flagged if already
            // chosen and kept only when their batch matches the college's.
            if (!flag) {
                for (Majors majors1 : selectMajorsList) {
                    if (getName(majors1.getMajor_name()).equals(getName(majors.getMajor_name()))) {
                        majors.setSelected(true);
                        break;
                    }
                }
                if (batch.equals(majors.getBatch())) {
                    mAjorsList.add(majors);
                }
            }
        }
        // One refresh covers both lists, since favoriteMajorsList was refilled just before this
        // call.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Turns a full-width "（" into "(" and cuts at the first "(", so "Physics（Teaching）" becomes
     * "Physics". A name with no parenthesis comes back unchanged, and data must not be null.
     */
    private String getName(String data) {
        data = data.replace("（", "(");
        int i = data.indexOf("(");
        if (i >= 0) {
            data = data.substring(0, data.indexOf("("));
        }
        return data;
    }

    /**
     * 按专业名称在列表中查找对应的专业
     */
    private Majors getData(ArrayList<Majors> data, Majors majors) {
        // Exact name match, unlike getName. It returns the first match or null, and removing null
        // from a list that holds no nulls returns false, so the count stays put.
        for (Majors majors1 : data) {
            if (majors1.getMajor_name().equals(majors.getMajor_name())) {
                return majors1;
            }
        }
        return null;
    }
}
