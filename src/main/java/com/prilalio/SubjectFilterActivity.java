/*
 * Shows the "majors" filter entries as a list, lets the user reset them, and hands the edited list
 * back to the screen that opened it. initView builds mFilterList either from the intent's filter
 * list (majors entries only, each cloned) or from a JSON string resource, then adds one tab per
 * entry that scrolls the RecyclerView to the matching row. Reset returns every majors entry to
 * having only its first label selected. The go button returns mFilterList as a result extra and
 * finishes. getReqData and applicationAi turn a FilterChooseList and the app-wide batch list into
 * a request map, send it, and on success offer a dialog that leads to VolunteerActivity.
 */
package com.prilalio;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import android.support.design.widget.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.prilalio.adapter.SubjectFilterAdapter;
import com.prilalio.beans.Filter;
import com.prilalio.beans.Lable;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.FilterChooseList;
import com.prilalio.model.bean.FilterValue;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.utils.DialogUtil;
import com.prilalio.utils.JSONUtils;
import com.prilalio.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubjectFilterActivity extends UiActivity {
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_go_filter)
    TextView tvGoFilter;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SubjectFilterAdapter adapter;
    private HttpUtilsHelp httpUtilHelp;
    private boolean isMajorsFilter = false;//是否有选中类型
    /**
     * Replaced wholesale in initView, then edited in place by resetData; the same instance is
     * given to the adapter and put in the result intent.
     */
    private ArrayList<Filter> mFilterList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private String typeCome = "";//从院校跳转

    @Override
    public void initView() {
        // Binding has to come first, because initTab and the RecyclerView setup below dereference
        // tabLayout and recyclerView.
        ButterKnife.bind(this);
        initActionBar();
        // getSerializableExtra returns a plain Serializable, so the cast to the generic list
        // cannot be checked at runtime.
        @SuppressWarnings("unchecked")
        ArrayList<Filter> filters = (ArrayList<Filter>) getIntent().getSerializableExtra("INTENT_KEY_FILTERLIST");
        typeCome = getIntent().getStringExtra("PLAN_TYPE_KEY");
        // A missing extra means the caller had no list yet, so defaults come from the bundled
        // resource instead.
        if (filters == null)
            mFilterList = getData();
        else
            mFilterList = filer(filters);
        httpUtilHelp = new HttpUtilsHelp();
        initTab();
        adapter = new SubjectFilterAdapter(this, mFilterList);
        recyclerView.setLayoutManager(linearLayoutManager = new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Adds tabs in list order, so tab index i names entry i of mFilterList; getData and filer keep
     * only majors entries, so every entry gets a tab. An empty or null list adds no tabs and no
     * listener.
     */
    private void initTab() {
        if (mFilterList == null || mFilterList.size() <= 0)
            return;
        for (Filter filter : mFilterList) {
            if (filter.getKey().equals("majors"))
                tabLayout.addTab(tabLayout.newTab().setText(filter.getType()));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.d("initTab tab ：" + tab.getPosition());
                recyclerView.scrollToPosition(tab.getPosition());
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                // scrollToPosition alone only makes the row visible somewhere on screen; the
                // offset call with 0 pins that row to the top edge so it lines up under the
                // selected tab.
                mLayoutManager.scrollToPositionWithOffset(tab.getPosition(), 0);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_subject_filter;
    }


    @SuppressWarnings("unchecked")
    private ArrayList<Filter> getData() {
        ArrayList<FilterValue> data = null;
        data = (ArrayList<FilterValue>) JSONUtils.fromJson(getString(R.string.filter_value), new TypeToken<ArrayList<FilterValue>>() {
        }.getType());
        ArrayList<Filter> list = new ArrayList<>();
        if (data != null) {
            for (FilterValue f : data) {
                if ("majors".equals(f.getKey())) {
                    Filter fi = new Filter();
                    fi.setType(f.getName());
                    fi.setKey(f.getKey());
                    fi.setLables(getLables(f.getKey(), f.getOptions()));
                    list.add(fi);
                }
            }
        }
        return list;
    }


    /**
     * Drops every entry whose key is not majors and passes the rest through Filter.clone() rather
     * than keeping the caller's references.
     */
    private ArrayList<Filter> filer(ArrayList<Filter> oldList) {
        ArrayList<Filter> list = new ArrayList<>();
        for (Filter fi : oldList) {
            if ("majors".equals(fi.getKey())) {
                list.add((Filter) fi.clone());
            }
        }
        return list;
    }

    /**
     * Splits options on commas into one label per name, all tagged with key, and marks only the
     * first as selected. For example, "All,Math,Physics" gives three labels with All selected.
     * Index 0 is treated as the default choice by resetData and getReqData.
     */
    private List<Lable> getLables(String key, String options) {
        String[] values = options.split(",");
        List<Lable> list = new ArrayList<>();
        if (values == null || values.length == 0 || (values.length == 1 && values[0].length() < 0))
            return list;
        for (int i = 0; i < values.length; i++) {
            Lable l = new Lable();
            l.setKey(key);
            l.setName(values[i]);
            if (i == 0) {
                l.setSeleted(true);
            }
            list.add(l);
        }
        return list;
    }


    /**
     * Fills data and returns the same map. For each non-majors filter, it joins the names of
     * selected labels after index 0 and stores them under the filter's key, but only if at least
     * one is selected. For example, labels [All, A, B, C] with A and C selected gives "A,C". For
     * majors, it collects every label name after index 0, selected or not, each followed by a
     * comma. It stores that string only when some majors filter has label 0 unselected, so [All,
     * Math, Physics] with All off gives "Math,Physics,".
     */
    private HashMap<String, String> getReqData(FilterChooseList mFilterChooseList, HashMap<String, String> data) {
        String key_majors = "majors";
        boolean isMajorsFilter = false;
        StringBuffer majorsValue = new StringBuffer();//专业使用采用小分类
        for (Filter f : mFilterChooseList.getmFilterList()) {
            StringBuffer sb = new StringBuffer();
            boolean isEdit = false;
            for (int i = 0, len = f.getLables().size(); i < len; i++) {
                Lable l = f.getLables().get(i);
                if (key_majors.equals(f.getKey()) && i != 0) {
                    majorsValue.append(l.getName() + ",");
                    if (!f.getLables().get(0).isSeleted())
                        isMajorsFilter = true;
                }
                if (l.isSeleted() && i != 0) {
                    isEdit = true;
                    sb.append(l.getName());
                    if (i != len - 1)
                        sb.append(",");
                }
            }
            //专业使用小分类
            if (isEdit && !key_majors.equals(f.getKey())) {
                data.put(f.getKey(), sb.toString());
                LogUtil.i(getClass().getName(), "[queryCollegePlans].. f.getKey() ==" + f.getKey() + "//sb.toString()= " + sb.toString());
            }
        }
        //专业使用小分类
        if (isMajorsFilter) {
            data.put(key_majors, majorsValue.toString());
            LogUtil.i(getClass().getName(), "[queryCollegePlans].. key_majors ==" + key_majors + "//majorsValue.toString()= " + majorsValue.toString());
        }
        return data;
    }

    /**
     * Builds the request from the chosen filters and adds "batches" as the comma-joined batch of
     * each PlansBatches held by BaseApplication. For example, two batches 1 and 2 give "1,2", and
     * a null list leaves the key out. On success a dialog leads to the volunteer screen; a logout
     * response shows the re-login dialog; any other response and any error show nothing.
     */
    private void applicationAi(FilterChooseList mFilterChooseList) {
        HashMap<String, String> data = new HashMap<>();
        getReqData(mFilterChooseList, data);
        //批次
        ArrayList<PlansBatches> pbList = BaseApplication.getInstance().getmPBList();
        if (pbList != null) {
            StringBuffer batchBuffer = new StringBuffer();
            for (int i = 0; i < pbList.size(); i++) {
                batchBuffer.append(pbList.get(i).getBatch());
                if (i != pbList.size() - 1)
                    batchBuffer.append(",");
            }
            data.put("batches", batchBuffer.toString());
        }
        httpUtilHelp.applicationAi(data, new HttpCallback<MsgBean<String>>() {
            @Override
            public void onSuccess(MsgBean<String> msgBean) {
                if (msgBean.isSuccess()) {
                    DialogUtil.showNormalDialog(SubjectFilterActivity.this, getString(R.string.dialog_tip), "愿表已经生成，请前往【志愿表】模块查看", "好的", null, new DialogUtil.OnClickConfirm() {
                        @Override
                        public void onDialogConfirm(boolean isConfirmed, String email) {
                            // Runs whichever way the dialog is closed, since isConfirmed is not
                            // checked.
                            goVolunteer();
                        }
                    });
                } else if (msgBean.isLogout()) {
                    isLogout();
                }
            }

            @Override
            public void onError(String msg, Throwable throwable) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Finishing here keeps Back on the volunteer screen from returning to this filter.
     */
    private void goVolunteer() {
        startActivity(new Intent(this, VolunteerActivity.class));
        finish();
    }

    @OnClick({R.id.tv_reset, R.id.tv_go_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                resetData();
                break;
            case R.id.tv_go_filter:
                LogUtil.i(getClass().getName(), "mFilterList ==" + mFilterList.size() + "//isMajorsFilter== " + isMajorsFilter);
                Intent intent = new Intent(this, PlanFilterActivity.class);
                intent.putExtra("INTENT_KEY_FILTERLIST_SUBJECT", mFilterList);
                // Uses the AppConfig code as the result code instead of RESULT_OK, so the caller
                // has to match on that value to read INTENT_KEY_FILTERLIST_SUBJECT.
                setResult(AppConfig.INTENT_KEY_PLANFILTERACTIVITY_RESULT, intent);
                finish();
                break;
        }
    }

    /**
     * Unselects every label of each majors entry, then reselects index 0. This needs each majors
     * entry to have at least one label, otherwise get(0) throws IndexOutOfBoundsException.
     */
    private void resetData() {
        for (Filter lable : mFilterList) {
            if (lable.getKey().equals("majors")) {
                for (Lable l : lable.getLables()) {
                    l.setSeleted(false);
                }
                lable.getLables().get(0).setSeleted(true);
            }
        }
        // The adapter is asked to redraw because the labels were changed in place.
        adapter.updateUi(mFilterList);
    }
}
