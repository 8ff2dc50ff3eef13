/*
 * Lets the user build the college search filter kept in App's shared CollegeListRequest and then
 * open the college list. onCreate binds the views and calls initData, which fetches four
 * dictionary categories for the province and subject saved under "getting_started". On success it
 * seeds the shared request (only when App reports it uninitialized), draws the count badges and
 * sets dataLoaded. Each category row opens FilterCheckBoxActivity with its list; that screen edits
 * the shared request, and onResume redraws the badges from it. filter() copies the hold switch,
 * the score range and the saved profile into the request before launching CollegeListActivity.
 */
package com.prilalio.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.CollegeListRequest;
import com.prilalio.model.Dict;
import com.prilalio.repository.sp.Sputil;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.CollectionUtils;
import com.prilalio.utils.ToastUtil;
import com.prilalio.view.ItemView;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class FilterActivity extends BaseActivity {
    @BindView(R.id.filter_bn)
    Button filter_bn;
    @BindView(R.id.switch_button)
    SwitchButton switch_button;
    @BindView(R.id.batch)
    View batch;
    @BindView(R.id.difficulty)
    ItemView difficulty;
    @BindView(R.id.type)
    View type;
    @BindView(R.id.location)
    View prov;
    @BindView(R.id.hierarchy)
    View level;
    @BindView(R.id.major)
    View major;
    /**
     * collegeProv starts as an empty list and the other three start as null; all four are replaced
     * by the fetched lists, and a key missing from the response leaves its list null.
     */
    List<Dict> collegeProv = new ArrayList<>();
    List<Dict> collegeType;
    List<Dict> collegeLevel;
    List<Dict> submitBatch;

    QBadgeView qbatch;
    QBadgeView qlevel;
    QBadgeView qprov;
    QBadgeView qtype;
    RedBadge redBadge;
    /**
     * Set only after the dictionary fetch succeeds. Every click handler except filter() returns
     * without acting while it is false, so no screen is opened with lists that were never loaded.
     */
    boolean dataLoaded=false;
    /**
     * Redraws the right-hand texts and badges from whatever request App holds at the moment, so
     * edits made by the category screens show up. It runs from onResume, after the fetch and after
     * reset. The difficulty text comes from the shared score range; for example, a range of 30 and
     * 80 gives "30%~80%". Each badge shows the size of one selected set and is keyed by a name for
     * RedBadge.
     */
    private void initBadgeView() {
        CollegeListRequest collegeListRequest = App.getCollegeListRequest();
        difficulty.text_view_right.setTextColor(Color.RED);
        String range = ScoreRangeActivity.range[0] + "%~" + ScoreRangeActivity.range[1] + "%";
        difficulty.setTextR(range);
        redBadge.setBadgeNumber("batch", batch.findViewById(R.id.text_view), collegeListRequest.getBatch().size());
        redBadge.setBadgeNumber("prov", prov.findViewById(R.id.text_view), collegeListRequest.getProvince().size());
        redBadge.setBadgeNumber("type", type.findViewById(R.id.text_view), collegeListRequest.getType().size());
        redBadge.setBadgeNumber("level", level.findViewById(R.id.text_view), collegeListRequest.getLevel().size());
        redBadge.setBadgeNumber("major", major.findViewById(R.id.text_view), collegeListRequest.getMajor().size());
    }


    /**
     * Replaces the shared request with a new one whose type, level and province sets hold every
     * fetched value, meaning everything is selected. Batch and major are not set here, so they
     * keep whatever a new CollegeListRequest starts with.
     */
    private void initCollegeFilter() {
        CollegeListRequest collegeListRequest = new CollegeListRequest();
        collegeListRequest.setType(CollectionUtils.valueSet(collegeType));
        collegeListRequest.setLevel(CollectionUtils.valueSet(collegeLevel));
        collegeListRequest.setProvince(CollectionUtils.valueSet(collegeProv));
        App.setCollegeListRequest(collegeListRequest);
    }


    /**
     * Subject and province value come from the saved profile JSON, and a missing or malformed
     * profile is swallowed, so null values are sent. For example, with a subject but no "province"
     * object, _course is set, the province lookup throws on null, and _province stays null.
     */
    private void initData() {
        String[] dictTypes = new String[]{"dictType:submitBatch", "dictType:collegeType", "dictType:collegeProv", "dictType:collegeLevel"};
        String _course=null;
        String _province=null;
        try {
            JSONObject jsonObject = JSON.parseObject(Sputil.getString("getting_started"));
            _course = jsonObject.getString("subject");
            _province = jsonObject.getJSONObject("province").getString("value");
        } catch (Exception ignored) {
        }
        //获取学校信息中的字典信息
        Api.service().getDictTypeInfo(dictTypes,_province,_course)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<Map<String, List<Dict>>>(this) {
                    @Override
                    public void onSuccess(Response<Map<String, List<Dict>>> respose) {
                        // The response map is read by category name without the "dictType:" prefix
                        // used in the request. The shared request is seeded only when App reports
                        // it uninitialized, so existing selections are kept. Badges are drawn
                        // after seeding because they read that request.
                        submitBatch = respose.getData().get("submitBatch");
                        collegeType = respose.getData().get("collegeType");
                        collegeProv = respose.getData().get("collegeProv");
                        collegeLevel = respose.getData().get("collegeLevel");
                        if (!App.isCollegeListInit()) {
                            initCollegeFilter();
                        }
                        initBadgeView();
                        dataLoaded=true;
                    }
                });
    }


    @OnClick(R.id.filter_bn)
    public void filter() {
        // The setters act on the object returned by App.getCollegeListRequest(). Profile fields
        // are set one at a time inside the try, so a failure stops partway: with no "province"
        // object, rate, course and score are already set and province keeps its previous value. A
        // non-empty batch set is required; otherwise a toast reports it and nothing starts. The
        // "from" extra this screen was started with is passed on.
        CollegeListRequest collegeListRequest = App.getCollegeListRequest();
        collegeListRequest.setJustHold(switch_button.isChecked());
        collegeListRequest.setScoreRateRange(ScoreRangeActivity.range);
        try {
            JSONObject jsonObject = JSON.parseObject(Sputil.getString("getting_started"));
            collegeListRequest.set_rate(jsonObject.getDouble("percent"));
            collegeListRequest.set_course(jsonObject.getString("subject"));
            collegeListRequest.set_score(jsonObject.getIntValue("score"));
            collegeListRequest.set_province(jsonObject.getJSONObject("province").getString("value"));
        }catch (Exception e){

        }
        if (!collegeListRequest.getBatch().isEmpty()) {
            String from = getIntent().getStringExtra("from");
            CollegeListActivity.startFilter(this, from);
        } else {
            ToastUtil.showToast("批次不能为空");
        }
    }

    /**
     * Each category row passes its list as "code" (cast to Serializable for the extra), the
     * category name as "tag", which the checkbox screen uses to pick which set of the shared
     * request to edit, and a title. No "multi" extra is sent, so that screen uses its multi-select
     * default.
     */
    @OnClick(R.id.hierarchy)
    public void hierarchy() {
        if (dataLoaded) {
            Intent intent = new Intent(this, FilterCheckBoxActivity.class);
            intent.putExtra("code", (Serializable) collegeLevel);
            intent.putExtra("tag", "collegeLevel");
            intent.putExtra("title", "院校层次");
            startActivity(intent);
        }
    }

    @OnClick(R.id.location)
    public void location() {
        if (dataLoaded) {
            Intent intent = new Intent(this, FilterCheckBoxActivity.class);
            intent.putExtra("code", (Serializable) collegeProv);
            intent.putExtra("tag", "collegeProv");
            intent.putExtra("title", "院校位置");
            startActivity(intent);
        }
    }


    /**
     * Opens RankingActivity in picker mode instead of a checkbox list. The major badge counts the
     * request's major set and is redrawn in onResume.
     */
    @OnClick(R.id.major)
    public void major() {
        if (dataLoaded) {
            Intent intent = new Intent(this, RankingActivity.class);
            intent.putExtra("title", "专业类型");
            intent.putExtra("picker",true);
            startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        redBadge = new RedBadge(this);
        setTitle("筛选");
        // Checking the switch asks for confirmation. Cancel unchecks it again, which re-enters
        // this listener with false and shows no dialog. Confirm does nothing, so the switch stays
        // on.
        switch_button.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                new AlertDialog.Builder(button.getContext())
                        .setTitle("提示")
                        .setMessage("不在显示往年水平高于我的学校")
                        .setNegativeButton("取消", (dialog, which) -> switch_button.setChecked(false))
                        .setPositiveButton("确定", (dialog, which) -> {
                        }).show();
            }
        });
        // Called after binding and after redBadge exists, because its success path calls
        // initBadgeView, which uses both.
        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on each return from a category or range screen, redrawing the
        // badges from the shared request those screens changed.
        initBadgeView();
    }

    @OnClick(R.id.reset)
    public void reset() {
        // Restores everything-selected for type, level and province by replacing the shared
        // request, turns the hold switch off and resets ScoreRangeActivity's range.
        if (dataLoaded) {
            initCollegeFilter();
            initBadgeView();
            switch_button.setChecked(false);
            ScoreRangeActivity.resetRange();
        }
    }

    @OnClick(R.id.batch)
    public void recruit() {
        if (dataLoaded) {
            Intent intent = new Intent(this, FilterCheckBoxActivity.class);
            intent.putExtra("code", (Serializable) submitBatch);
            intent.putExtra("tag", "submitBatch");
            intent.putExtra("title", "批次");
            startActivity(intent);
        }
    }

    @OnClick(R.id.type)
    public void type() {
        if (dataLoaded) {
            Intent intent = new Intent(this, FilterCheckBoxActivity.class);
            intent.putExtra("code", (Serializable) collegeType);
            intent.putExtra("tag", "collegeType");
            intent.putExtra("title", "院校类型");
            startActivity(intent);
        }
    }

    @OnClick(R.id.difficulty)
    public void onViewClicked() {
        if(dataLoaded){
            // Reuses this screen's own intent, extras included, retargeted at ScoreRangeActivity.
            // Because getIntent returns that same object, the class change stays on this screen's
            // intent, while the "from" extra read by filter() is unaffected.
            Intent intent = getIntent();
            intent.setClass(this, ScoreRangeActivity.class);
            startActivity(intent);
        }
    }
}
