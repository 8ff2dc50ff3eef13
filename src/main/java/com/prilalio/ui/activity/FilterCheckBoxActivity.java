/*
 * Shows one filter category as a checkbox list and writes the chosen values back into App's shared
 * CollegeListRequest. onCreate reads the category "tag", then initData takes the list from the
 * "code" extra or fetches it. showView builds the adapter, pre-marks the current selections
 * through checkData and, for every tag except submitBatch, adds a select-all header. Tapping the
 * toolbar's right text calls savaDataAndFinish, which replaces the tag's set in the shared request
 * with the adapter's selection and closes the screen. The field type chooses multi-select (true)
 * or single-select (false) for loading, marking and saving alike.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.adapter.CollegeTypeAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.decoration.SimplePaddingDecoration;
import com.prilalio.model.Dict;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.CollectionUtils;
import com.suke.widget.SwitchButton;

import java.util.List;
import java.util.Map;

public class FilterCheckBoxActivity extends BaseActivity {
    CollegeTypeAdapter checkBoxAdapter;
    @BindView(R.id.tag_rv)
    XRecyclerView mRecyclerView;
    String tag;
    List<Dict> list;
    public boolean type;
    /**
     * Switch of the select-all header. It stays null for submitBatch, where no header is added.
     */
    SwitchButton switch_button;
    private void initData() {
        list = (List<Dict>) getIntent().getSerializableExtra("code");
        // With no list in the intent, the category is fetched by its tag. collegeProv first
        // overwrites the province set with all fetched values. Every tag except submitBatch uses
        // multi-select; submitBatch uses single-select.
        if (list == null) {
            Api.service().getDictTypeInfo("dictType:"+tag)
                    .compose(RxSchedulers.observableIO2Main(activity))
                    .subscribe(new ProgressObserver<Map<String, List<Dict>>>(activity) {
                        @Override
                        public void onSuccess(Response<Map<String, List<Dict>>> respose) {
                            // This local list shadows the field until it is assigned below,
                            // because showView and checkData read the field.
                            List<Dict> list = CollectionUtils.first(respose.getData());
                                if ("submitBatch".equals(tag)) {
                                    type = false;
                                } else {
                                    if ("collegeProv".equals(tag)) {
                                        // Because the set now holds every fetched value, checkData
                                        // marks all rows and the select-all header starts checked.
                                        App.getCollegeListRequest().getProvince().clear();
                                        for (Dict stringMap : list) {
                                            App.getCollegeListRequest().getProvince().add(stringMap.value);
                                        }
                                    }
                                    type = true;
                                }
                            FilterCheckBoxActivity.this.list = list;
                            showView(type);
                        }
                    });
        } else {
            // FilterActivity sends no "multi" extra, so lists it passes get multi-select,
            // submitBatch included. The single-select batch path is used only when the list is
            // fetched here.
            type = getIntent().getBooleanExtra("multi", true);
            showView(type);
        }
    }

    /**
     * Multi-select replaces the tag's set with the values in the adapter's positions map, whose
     * keys are row indexes as strings; a tag matching none of the four changes nothing.
     * Single-select handles only submitBatch and adds the one row at currentPosition. For example,
     * with four rows and currentPosition 2 the batch set becomes that row's value. An index
     * outside 0 to 3 leaves the set empty, which FilterActivity.filter then refuses.
     */
    private void savaDataAndFinish(String tag) {
            if (type) {
                if ("submitBatch".equals(tag)) {
                    App.getCollegeListRequest().getBatch().clear();
                    for (String key : checkBoxAdapter.positions.keySet()) {
                        String str = checkBoxAdapter.positions.get(key).value;
                        App.getCollegeListRequest().getBatch().add(str);
                    }
                } else if ("collegeType".equals(tag)) {
                    App.getCollegeListRequest().getType().clear();
                    for (String key : checkBoxAdapter.positions.keySet()) {
                        String str = checkBoxAdapter.positions.get(key).value;
                        App.getCollegeListRequest().getType().add(str);
                    }
                } else if ("collegeProv".equals(tag)) {
                    App.getCollegeListRequest().getProvince().clear();
                    for (String key : checkBoxAdapter.positions.keySet()) {
                        String str = checkBoxAdapter.positions.get(key).value;
                        App.getCollegeListRequest().getProvince().add(str);
                    }
                } else if ("collegeLevel".equals(tag)) {
                    App.getCollegeListRequest().getLevel().clear();
                    for (String key : checkBoxAdapter.positions.keySet()) {
                        String str = checkBoxAdapter.positions.get(key).value;
                        App.getCollegeListRequest().getLevel().add(str);
                    }
                }
            } else {
                if ("submitBatch".equals(tag)) {
                    App.getCollegeListRequest().getBatch().clear();
                    for (int i = 0; i < list.size(); i++) {
                        if (checkBoxAdapter.currentPosition == i) {
                            App.getCollegeListRequest().getBatch().add( list.get(i).value);
                        }
                    }
                }

            }
            // -1 is Activity.RESULT_OK. FilterActivity starts this screen with startActivity, so
            // it does not read the result and instead rereads the shared request in onResume.
            setResult(-1, new Intent());
            finish();
    }

    private void showView(boolean type) {
        // A new adapter is built on each call from the list field, so that field must already be
        // set.
        checkBoxAdapter = new CollegeTypeAdapter(this, list, R.layout.item_checkbox);
        checkBoxAdapter.setSelectionPattern(type);
        mRecyclerView.setAdapter(checkBoxAdapter);
        // Runs before the header is built so that isAllChecked sees the restored selection.
        checkData();
        if(!"submitBatch".equals(tag)) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_selectall, null);
            switch_button = view.findViewById(R.id.switch_button);
            mRecyclerView.addHeaderView(view);
            // The initial state is set before the listener is attached, so it does not call
            // clearOrSelectAll and wipe the marks just restored.
            switch_button.setChecked(checkBoxAdapter.isAllChecked());
            switch_button.setOnCheckedChangeListener((button, isChecked) -> {
                checkBoxAdapter.clearOrSelectAll(isChecked);
                checkBoxAdapter.notifyDataSetChanged();
            });
        }
        checkBoxAdapter.notifyDataSetChanged();
    }

    /**
     * Marks rows whose value appears in the tag's set of the shared request by scanning the list
     * for each stored value. The sets hold values while the adapter holds indexes; for example, a
     * stored value matching row 3 puts key "3" mapped to that Dict. Stored values absent from the
     * list are ignored. The last multi-select branch serves collegeLevel and any other tag. In
     * single-select, currentPosition ends on the last match found, which for two stored batch
     * values depends on the set's iteration order.
     */
    public void checkData() {
        if (type) {
            if ("submitBatch".equals(tag)) {
                for (String temp:App.getCollegeListRequest().getBatch()){
                    for (int i = 0; i < list.size(); i++) {
                        if (temp.equals(list.get(i).value)) {
                            checkBoxAdapter.positions.put("" + i, list.get(i));
                        }
                    }
                }
            } else if ("collegeType".equals(tag)) {
                for (String temp:App.getCollegeListRequest().getType()){
                    for (int i = 0; i < list.size(); i++) {
                        if (temp.equals(list.get(i).value)) {
                            checkBoxAdapter.positions.put("" + i, list.get(i));
                        }
                    }
                }
            } else if ("collegeProv".equals(tag)) {
                for (String temp:App.getCollegeListRequest().getProvince()){
                    for (int i = 0; i < list.size(); i++) {
                        if (temp.equals(list.get(i).value)) {
                            checkBoxAdapter.positions.put("" + i, list.get(i));
                        }
                    }
                }
            } else  {
                for (String temp:App.getCollegeListRequest().getLevel()){
                    for (int i = 0; i < list.size(); i++) {
                        if (temp.equals(list.get(i).value)) {
                            checkBoxAdapter.positions.put("" + i, list.get(i));
                        }
                    }
                }
            }
        } else {
            if ("submitBatch".equals(tag)) {
                for (String temp:App.getCollegeListRequest().getBatch()){
                    for (int i = 0; i < list.size(); i++) {
                        if (temp.equals(list.get(i).value)) {
                            checkBoxAdapter.currentPosition = i;
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.addItemDecoration(new SimplePaddingDecoration(this));
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The toolbar's right text is made visible because it acts as the save control set below.
        tool_tv_r.setVisibility(View.VISIBLE);
        // Read before initData because loading, marking and saving all branch on it.
        tag = getIntent().getStringExtra("tag");
        // Pull-to-refresh and load-more are turned off; the list is loaded once by initData.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        tool_tv_r.setOnClickListener(v -> {
            savaDataAndFinish(tag);
        });
        initData();
    }
}
