/*
 * Shows the user's score, rank and percentile together with past-year history, filtered by year,
 * standard and batch. Each load sends the current three filters to submitHistory and copies the
 * filters echoed by the server back into the fields. It then fills the text views and replaces the
 * list adapter. The three bottom pickers change one filter and reload, but only when the value
 * actually changed. Data is reloaded on every resume.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.R;
import com.prilalio.adapter.PreviousYearsAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.PreviousYears;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.GeneralUtil;
import com.prilalio.utils.StyledDialog;
import com.prilalio.view.MenuItem;
import com.prilalio.view.VipFunction;

import java.util.Arrays;
import java.util.List;

public class PreviousYearsActivity extends BaseActivity {

    @BindView(R.id.button3)
    MenuItem button1;
    @BindView(R.id.button2)
    MenuItem button2;
    @BindView(R.id.button1)
    MenuItem button3;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    PreviousYears previousYears;
    PreviousYearsAdapter previousYearsAdapter;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.ranks)
    TextView ranks;
    @BindView(R.id.over)
    TextView over;
    PreviousYears.SelectorBean selectorBean;
    /**
     * Each request code sits at the same index as its display label in standardName, so the two
     * lists must stay in step. For example, "SAME_SCORE" is at index 1 and shows
     * standardName.get(1).
     */
    List<String> standards = Arrays.asList("SAME_RATE", "SAME_SCORE", "SAME_RANK");
    List<String> standardName = Arrays.asList("同百分比", "同分数", "同名次");
    /**
     * The filters start as null, so the first request lets the server pick defaults. Those
     * defaults are then stored from the response.
     */
    String standar = null;
    String year = null;
    String batch = null;
    /**
     * Set after the first successful load so that onResume knows whether the VIP overlay can be
     * applied at once.
     */
    boolean dataLoaded = false;

    /**
     * Responses with null data change nothing on screen, and the filters and pickers keep their
     * previous state.
     */
    private void initData() {
        Api.service().submitHistory(batch, standar, year)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<PreviousYears>(activity) {
                    @Override
                    public void onSuccess(Response<PreviousYears> response) {
                        if (response.getData() != null) {
                            previousYears = response.getData();
                            // The year comes back as a number and is stored as text, because the
                            // pickers compare it against String values.
                            year = previousYears.query.year+"";
                            standar = previousYears.query.standard;
                            batch = previousYears.query.batch;
                            previousYears = response.getData();
                            // This turns the standard code into its label by looking up its index.
                            // A code that is missing from standards gives index -1.
                            button2.setText(standardName.get(standards.indexOf(standar)));
                            button3.setText(batch);
                            selectorBean = previousYears.selector;
                            PreviousYears.MyRankBean myRank = previousYears.myRank;
                            score.setText("总分" + myRank.score + "分");
                            ranks.setText(myRank.course + myRank.rank + "名");
                            over.setText("超过全省" + GeneralUtil.formatDouble3(myRank.rate) + "%的" + myRank.course + "考生");
                            previousYearsAdapter = new PreviousYearsAdapter(R.layout.item_left_right, previousYears.history);
                            recyclerview.setAdapter(previousYearsAdapter);
                            // Listeners are attached only after a successful response, so
                            // selectorBean is non-null when any picker opens. Re-attaching them on
                            // each load just replaces the previous listeners.
                            onclickButton();
                            dataLoaded = true;
                            VipFunction.showNotVipHidden(PreviousYearsActivity.this, 262f);
                        }
                    }
                });
    }

    private void onclickButton() {
        button1.setOnClickListener(view -> {
            StyledDialog.buildBottomItemDialog(PreviousYearsActivity.this, PreviousYearsActivity.this.selectorBean.years, "取消", (dialog, which) -> {
                // Any index outside the year list is ignored, so only real entries update the
                // label and the filter.
                if (selectorBean.years.size() > which) {
                    button1.setText(selectorBean.years.get(which));

                    String s = String.valueOf(selectorBean.years.get(which));
                    // Choosing the year already in use skips the request. A new year is stored
                    // before initData, so it is sent with the current standard and batch.
                    if (!s.equals(year)) {
                        year=s;
                        initData();
                    }
                }
            });
        });
        button2.setOnClickListener(view -> {
            StyledDialog.buildBottomItemDialog(PreviousYearsActivity.this, standardName, "取消", (dialog, which) -> {
                // The same size guard is applied against standards, which has one entry per label.
                if (standards.size()>which) {
                    button2.setText(standardName.get(which));
                    String s = standards.get(which);
                    if (!s.equals(standar)) {
                        standar=s;
                        initData();
                    }

                }

            });
        });
        button3.setOnClickListener(view -> {
            StyledDialog.buildBottomItemDialog(PreviousYearsActivity.this, selectorBean.batch, "取消", (dialog, which) -> {
                if (selectorBean.batch.size()>which) {
                    button3.setText(selectorBean.batch.get(which));
                    String s = selectorBean.batch.get(which);
                    if (!s.equals(batch)) {
                        batch=s;
                        initData();
                    }
                }
            });
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous);
        ButterKnife.bind(this);
        // Placeholder labels are shown until the first response replaces them. The year button
        // keeps its placeholder until the user picks a year.
        button1.setText("年份");
        button2.setText("标准");
        button3.setText("批次");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the rank after returning from ScoreSettingActivity.
        // When data is already loaded, the VIP overlay is applied again right away and once more
        // when the new response arrives.
        initData();
        if (dataLoaded) {
            VipFunction.showNotVipHidden(this, 262f);
        }
    }

    @OnClick(R.id.sp)
    public void setScore() {
        Intent intent = new Intent(this, ScoreSettingActivity.class);
        intent.putExtra("title", "设置成绩");
        startActivity(intent);
    }
}
