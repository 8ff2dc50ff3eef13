/*
 * Shows the majors of one category in a list loaded from the server. Without the picker extra it
 * is a browse view with a link to the category's overall ranking. When the picker extra is true it
 * becomes a multi-select picker. In picker mode the selection is seeded from the majors already in
 * the app-wide CollegeListRequest and changed by the adapter rows and the select-all switch.
 * Tapping the right toolbar text writes the selection back into that request, posts a SubjectEvent
 * and closes the screen.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.adapter.SubjectCategoryAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.decoration.SimplePaddingDecoration;
import com.prilalio.event.SubjectEvent;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.GeneralUtil;
import com.prilalio.view.ItemView;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SubjectCategoryActivity extends BaseActivity {

    @BindView(R.id.tag_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.include_search)
    View include_search;
    @BindView(R.id.itemview)
    ItemView itemView;

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    SubjectCategoryAdapter subjectCategoryAdapter;

    @BindView(R.id.switch_button)
    SwitchButton switch_button;
    @BindView(R.id.selectall)
    View selectall;
    /**
     * Read from the intent in onCreate before initData runs, so the adapter built from the
     * response gets the right mode.
     */
    boolean picker = false;
    @BindView(R.id.text)
    TextView text;
    /**
     * Majors ticked in this category. The same list object is handed to the adapter, and the
     * switch and the confirm click read and rewrite it in place.
     */
    List<String> selected = new ArrayList<>();


    private void initData() {
        String title = getIntent().getStringExtra("title");
        // 加载专业类别
        Api.service().majorTypeList(title)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<String>>(this) {


                    @Override
                    public void onSuccess(Response<List<String>> response) {

                        List<String> data = response.getData();

                        // Preselects only the majors that are in both the global selection and
                        // this category. For example, global {A, X} with data [A, B] adds just A.
                        for (String s : App.getCollegeListRequest().getMajor()) {
                            if (data.indexOf(s) > -1) {
                                selected.add(s);
                            }
                        }
                        // The adapter exists only from here on, which is why the switch and
                        // confirm handlers return early while it is null.
                        subjectCategoryAdapter = new SubjectCategoryAdapter(SubjectCategoryActivity.this, data, R.layout.item_ranking, picker, selected);
                        mRecyclerView.setAdapter(subjectCategoryAdapter);
                        subjectCategoryAdapter.setOnDateChangeListener(new SubjectCategoryAdapter.OnDateChangeListener() {
                            @Override
                            public void onDateChange() {
                                checkSelectedData();
                            }
                        });
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profeesional);
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.addItemDecoration(new SimplePaddingDecoration(this));
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        itemView.setVisibility(View.VISIBLE);
        itemView.setItemName(getMTitle() + "总排行");
        GeneralUtil.courseTypeIcon(itemView.iv_left, getMTitle());
        // Opens the ranking screen in its courseTypeRanking mode, passing this category as
        // courseType. TagFilterCollegeActivity picks its query from that type extra.
        itemView.setOnClickListener(view -> {
            Intent intent = new Intent(this, TagFilterCollegeActivity.class);
            intent.putExtra("title", "专业排名");
            intent.putExtra("type", "courseTypeRanking");
            intent.putExtra("courseType", getMTitle());
            startActivity(intent);
        });
        include_search.setVisibility(View.GONE);

        picker = getIntent().getBooleanExtra("picker", false);
        if (picker) {
            setTextRightCanOnClick();
            itemView.setVisibility(View.GONE);
            selectall.setVisibility(View.VISIBLE);
            ivLeftIcon.setVisibility(View.VISIBLE);
            GeneralUtil.courseTypeIcon(ivLeftIcon, getMTitle());
            text.setText(getMTitle());

            // Select-all rebuilds the selection rather than toggling single rows: off leaves it
            // empty, and on copies every major in the category.
            switch_button.setOnCheckedChangeListener((view, isChecked) -> {
                if (subjectCategoryAdapter == null) {
                    return;
                }
                selected.clear();
                if (isChecked) {
                    selected.addAll(subjectCategoryAdapter.getData());
                }
                subjectCategoryAdapter.notifyDataSetChanged();
                checkSelectedData();
            });
            tool_tv_r.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (subjectCategoryAdapter == null) {
                        return;
                    }
                    // Replaces this category's share of the global selection. With majors {A, B,
                    // X}, category [A, B, C] and selected [B, C], removeAll leaves {X} and addAll
                    // gives {X, B, C}. The count 2 is then stored under this title in getSubMajor.
                    Set<String> majors = App.getCollegeListRequest().getMajor();
                    majors.removeAll(subjectCategoryAdapter.getData());
                    majors.addAll(selected);
                    App.getCollegeListRequest().getSubMajor().put(getMTitle(), selected.size());
                    // Posted only after the shared request has been updated, so any subscriber
                    // sees the new majors and count.
                    EventBus.getDefault().post(new SubjectEvent());
                    finish();
                }
            });


        } else {
            itemView.setVisibility(View.VISIBLE);
            selectall.setVisibility(View.GONE);
            ivLeftIcon.setVisibility(View.GONE);
        }

        // Runs last, after the picker flag and the handlers are set. The list stays empty until
        // the response arrives.
        initData();
    }

    /**
     * Called after each row change and each switch toggle; it only re-runs setTextRightCanOnClick.
     */
    private void checkSelectedData() {
        setTextRightCanOnClick();
    }
}
