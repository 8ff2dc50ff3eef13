/*
 * Lists colleges for one of three queries chosen by the type intent extra: by college label, by
 * course-type ranking or by major ranking. onCreate resets the app-wide CollegeListRequest and the
 * static score range, then fetches the batch and college-location dictionaries. When those arrive,
 * the callback wires the three filter buttons and sets infoLoaded. Whenever resumeLoad is set,
 * onResume reissues the query with the batch, locations and score range read from that shared
 * state. Each response replaces the adapter through showView.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.adapter.TagFilterAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.decoration.SimplePaddingDecoration;
import com.prilalio.model.CollegeList;
import com.prilalio.model.CollegeListRequest;
import com.prilalio.model.Dict;
import com.prilalio.model.RequestCollegeLabel;
import com.prilalio.model.RequestMajorCourseTypeRanking;
import com.prilalio.model.RequestMajorRanking;
import com.prilalio.repository.sp.Sputil;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.CollectionUtils;
import com.prilalio.utils.StrUtils;
import com.prilalio.view.MenuItem;
import com.prilalio.view.VipFunction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TagFilterCollegeActivity extends BaseActivity {
    public static String Tag = "TagFilterCollegeActivity";
    /**
     * Static, so it holds the type of the most recently created instance. Loads read the type
     * from this instance's own intent instead.
     */
    static String type = "collegeLabel";
    @BindView(R.id.tag_filter_rv)
    XRecyclerView tag_filter_rv;
    TagFilterAdapter tagFilterAdapter;
    @BindView(R.id.button1)
    MenuItem button1;
    @BindView(R.id.button2)
    MenuItem button2;
    @BindView(R.id.button3)
    MenuItem button3;
    @BindView(R.id.include_search)
    ViewGroup include_search;

    /**
     * Starts true so the first onResume loads. Each filter button sets it again when it opens its
     * screen, and onResume clears it after loading.
     */
    boolean resumeLoad = true;
    /**
     * Until the dictionaries arrive, each request carries only its own key, with no batch,
     * location or score filter, and the button texts are not refreshed.
     */
    boolean infoLoaded = false;
    /**
     * Passed to each new adapter; read from the rankVisible extra, which defaults to true.
     */
    boolean rankVisible = true;
    /**
     * Set once any list has been shown, so later resumes repeat the VipFunction call made in
     * showView.
     */
    boolean dataLoaded = false;

    private void bOnClick() {
        String param = "dictType:submitBatch";
        String param2 = "dictType:collegeProv";

        String codeType = null;

        String courseType = null;
        // Any failure while reading the saved getting_started JSON is ignored, and whatever was
        // read before it is kept. For example, if course is present but province is not,
        // courseType is set and codeType stays null.
        try {
            JSONObject jsonObject = JSON.parseObject(Sputil.getString("getting_started"));
            courseType = jsonObject.getString("course");
            codeType = jsonObject.getJSONObject("province").getString("value");
        } catch (Exception e) {
        }
        // 加载批次和院校位置字典
        Api.service().getDictTypeInfo(new String[]{param, param2}, codeType, courseType)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<Map<String, List<Dict>>>(TagFilterCollegeActivity.this) {

                    @Override
                    public void onSuccess(Response<Map<String, List<Dict>>> response) {


                        Map<String, List<Dict>> maplist = response.getData();
                        List<Dict> batchList = maplist.get("submitBatch");


                        List<Dict> collegeProvList = maplist.get("collegeProv");

                        // Clears the batch choice and replaces the location set with
                        // CollectionUtils.valueSet of the returned location list.
                        App.getCollegeListRequest().getBatch().clear();
                        App.getCollegeListRequest().setProvince(CollectionUtils.valueSet(collegeProvList));

                        // Listeners are attached only in this callback, so the buttons respond to
                        // taps only after the dictionaries load. Each listener captures the lists
                        // from this response.
                        button1.setOnClickListener(view -> {
                            Intent intent = new Intent(activity, FilterCheckBoxActivity.class);
                            intent.putExtra("tag", "submitBatch");
                            intent.putExtra("title", "批次");
                            // Batch is opened as single-choice; the queries read only the first
                            // element of the batch set.
                            intent.putExtra("multi", false);
                            intent.putExtra("code", (Serializable) batchList);
                            startActivity(intent);
                            // Set when the filter screen is launched, so the onResume on return
                            // reloads the list.
                            resumeLoad = true;
                        });
                        button2.setOnClickListener(view -> {
                            Intent intent = new Intent(activity, FilterCheckBoxActivity.class);
                            intent.putExtra("tag", "collegeProv");
                            intent.putExtra("title", "院校位置");
                            intent.putExtra("code", (Serializable) collegeProvList);
                            startActivity(intent);
                            resumeLoad = true;
                        });
                        button3.setOnClickListener(view -> {
                            Intent intent = new Intent(activity, ScoreRangeActivity.class);
                            startActivity(intent);
                            resumeLoad = true;
                        });
                        infoLoaded = true;
                    }
                });


    }

    private void collegeLabelList() {
        RequestCollegeLabel collegeLabelList = new RequestCollegeLabel();
        collegeLabelList.collegeLabel = getIntent().getStringExtra("collegeLabel");
        if (infoLoaded) {
            // Only the first batch is sent, and an empty value becomes null. The other two queries
            // send the first value as returned.
            String first = CollectionUtils.first(App.getCollegeListRequest().getBatch());
            collegeLabelList.batch = TextUtils.isEmpty(first) ? null : first;
            collegeLabelList.collegeProv = new ArrayList<>(App.getCollegeListRequest().getProvince());
            // The static range array itself is sent, not a copy.
            collegeLabelList.scoreRateRange = ScoreRangeActivity.range;
            showButtonScoreRange();

            // Shows the chosen batch, or the fixed placeholder when none is set.
            button1.setText(StrUtils.isBlank(collegeLabelList.batch) ? "全部" : collegeLabelList.batch);
        }
        // 按标签加载院校
        Api.service().collegeListByLabel(collegeLabelList)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<CollegeList>>(this) {

                    @Override
                    public void onSuccess(Response<List<CollegeList>> response) {

                        List<CollegeList> data = response.getData();
                        showView(data);
                    }
                });
    }

    private void initData() {
        // Uses this instance's own type extra. A value outside the three cases sends no request.
        switch (getIntent().getStringExtra("type")) {
            case "collegeLabel":
                collegeLabelList();
                break;
            case "courseTypeRanking":
                majorCourseTypeRanking();
                break;
            case "majorRanking":
                majorRanking();
                break;
        }
    }

    private void majorCourseTypeRanking() {
        RequestMajorCourseTypeRanking majorCourseTypeRanking = new RequestMajorCourseTypeRanking();
        majorCourseTypeRanking.courseType = getIntent().getStringExtra("courseType");
        if (infoLoaded) {
            majorCourseTypeRanking.batch = CollectionUtils.first(App.getCollegeListRequest().getBatch());
            majorCourseTypeRanking.collegeProv = new ArrayList<>(App.getCollegeListRequest().getProvince());
            majorCourseTypeRanking.scoreRange = ScoreRangeActivity.range;
            showButtonScoreRange();
            button1.setText(StrUtils.isBlank(majorCourseTypeRanking.batch) ? "全部" : majorCourseTypeRanking.batch);
        }

        // 专业排名
        Api.service().majorCourseTypeRanking(majorCourseTypeRanking)
                .compose(RxSchedulers.observableIO2Main(activity))
                .subscribe(new ProgressObserver<List<CollegeList>>(activity) {

                    @Override
                    public void onSuccess(Response<List<CollegeList>> response) {
                        List<CollegeList> data = response.getData();
                        showView(data);
                    }
                });
    }

    private void majorRanking() {
        RequestMajorRanking majorRanking = new RequestMajorRanking();
        majorRanking.majorId = getIntent().getStringExtra("majorId");
        if (infoLoaded) {
            majorRanking.batch = CollectionUtils.first(App.getCollegeListRequest().getBatch());
            majorRanking.collegeProv = new ArrayList<>(App.getCollegeListRequest().getProvince());
            majorRanking.scoreRange = ScoreRangeActivity.range;
            showButtonScoreRange();
            button1.setText(StrUtils.isBlank(majorRanking.batch) ? "全部" : majorRanking.batch);
        }

        // 专业排名
        Api.service().majorRanking(majorRanking)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<CollegeList>>(this) {

                    @Override
                    public void onSuccess(Response<List<CollegeList>> response) {
                        List<CollegeList> data = response.getData();
                        showView(data);
                    }
                });
    }

    /**
     * The range 0 to 100 shows the placeholder. Any other range shows the two floats joined, so 60
     * and 90 give "60.0 ~ 90.0". The array must hold at least two values.
     */
    private void showButtonScoreRange() {
        float[] range = ScoreRangeActivity.range;
        if (range[0] == 0f && range[1] == 100f) {
            button3.setText("分数范围");
        } else {
            button3.setText(range[0] + " ~ " + range[1]);
        }
    }

    private void showView(List<CollegeList> data) {
        // A new adapter is built for every response rather than updating the old one.
        tagFilterAdapter = new TagFilterAdapter(activity, data, R.layout.item_tag_college, rankVisible);
        tag_filter_rv.setAdapter(tagFilterAdapter);
        VipFunction.showNotVipHidden(this, 210.0F);
        dataLoaded = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before bOnClick and before any load, so filters left by earlier screens are dropped
        // before this screen reads or fills them.
        App.setCollegeListRequest(new CollegeListRequest());
        setContentView(R.layout.activity_tagfilterc);
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra("title"));
        type = getIntent().getStringExtra("type");
        rankVisible = getIntent().getBooleanExtra("rankVisible", true);
        include_search.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        tag_filter_rv.addItemDecoration(new SimplePaddingDecoration(this));
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        tag_filter_rv.setLayoutManager(manager);
        tag_filter_rv.setLoadingMoreEnabled(false);
        tag_filter_rv.setPullRefreshEnabled(false);
        //清空分数范围
        ScoreRangeActivity.resetRange();
        // Refreshes the button text right after the reset so that it matches the cleared range.
        showButtonScoreRange();
        // The dictionary request is asynchronous, so the first load from onResume may go out
        // before infoLoaded is set.
        bOnClick();

        View headView;
        // The two ranking modes add a header row showing the courseType or header extra; the label
        // mode adds none.
        if ("courseTypeRanking".equals(type)) {
            include_search.setVisibility(View.GONE);
            headView = LayoutInflater.from(activity).inflate(R.layout.item_head1, tag_filter_rv, false);
            TextView tv1 = (TextView) headView.findViewById(R.id.tv1);
            tv1.setText(getIntent().getStringExtra("courseType"));
            tag_filter_rv.addHeaderView(headView);
        } else if ("majorRanking".equals(type)) {
            {
                include_search.setVisibility(View.GONE);
                headView = LayoutInflater.from(activity).inflate(R.layout.item_head1, tag_filter_rv, false);
                TextView tv1 = (TextView) headView.findViewById(R.id.tv1);
                tv1.setText(getIntent().getStringExtra("header"));
                tag_filter_rv.addHeaderView(headView);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag after loading keeps ordinary resumes, such as returning from the
        // background, from fetching again.
        if (resumeLoad) {
            initData();
            resumeLoad = false;
        }
        if (dataLoaded) {
            VipFunction.showNotVipHidden(this, 210.0F);

        }
    }
}
