/*
 * Lists the colleges the user has marked as favorites, with filters by submission batch and score
 * range, a delete mode and a link to a comparison screen. onCreate binds views, registers with the
 * default EventBus, builds the adapter and letter index, wires the click handlers and fetches the
 * unfiltered list. It then replaces the app-wide CollegeListRequest with a fresh one. The batch,
 * delete and score buttons get their handlers only after the batch dictionary arrives. The filter
 * screens they open, and any CollegeFavorChange event, lead to loadData(true), which rebuilds the
 * request from the app-wide batch and ScoreRangeActivity's static range.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.adapter.CollegeFavorAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.event.CollegeFavorChange;
import com.prilalio.model.College;
import com.prilalio.model.CollegeListRequest;
import com.prilalio.model.Dict;
import com.prilalio.repository.sp.Sputil;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.view.LetterIndex;
import com.prilalio.view.LetterIndexView;
import com.prilalio.view.MenuItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoriteActivity extends BaseActivity {
    public static String Tag = "FavoriteActivity";

    @BindView(R.id.button1)
    MenuItem button1;
    @BindView(R.id.button2)
    MenuItem button2;
    @BindView(R.id.button3)
    MenuItem button3;
    @BindView(R.id.listView)
    public ListView listView;
    @BindView(R.id.letter_view)
    LetterIndexView letterIndexView;
    @BindView(R.id.letter_hit)
    View letterHit;

    /**
     * Links the list, its adapter, the side letter bar and the hint view so the bar can scroll the
     * list.
     */
    LetterIndex letterIndex;

    private CollegeFavorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conllection);
        ButterKnife.bind(this);
        setTextRightCanOnClick();
        // Registration here is paired with unregistration in onDestroy; events are delivered on
        // the main thread to onMessageEvent.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        loadData(false);
        // The reset runs after the first, unfiltered load has been issued. That load never reads
        // the shared request, so the order does not change it; later loadData(true) calls take
        // their batch from this fresh request.
        App.setCollegeListRequest(new CollegeListRequest());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollegeFavorChange event) {
        // Any change to the favorites reloads the list with the current batch and score filters.
        loadData(true);
    }

    private void initView() {
        button1.setText("批次");
        button2.setText("删除");
        button3.setText("分数范围");
        tool_tv_r.setText("比一比");
        adapter = new CollegeFavorAdapter(this, new ArrayList<>(), R.layout.item_college_op);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);
        letterIndex = new LetterIndex(listView, adapter, letterIndexView, letterHit);
    }

    private void initEvent() {
        // The exact label text decides the action. While it reads "比一比", a tap opens the
        // comparison screen. Any other text ends delete mode and restores that label.
        tool_tv_r.setOnClickListener(view -> {
            if ("比一比".equals(tool_tv_r.getText())) {
                Intent intent = new Intent(this, CompareListActivity.class);
                intent.putExtra("title", "比一比");
                intent.putExtra("back", "探索");
                startActivity(intent);
            } else {
                adapter.setDeleteMode(false);
                tool_tv_r.setText("比一比");
            }
        });
        // Both filters come from the saved "getting_started" JSON. Any exception, such as a
        // missing string or a missing province object, is swallowed. Course is read first, so if
        // only the province lookup fails, course keeps its value and province stays null.
        String course = null;
        String province = null;
        try {
            JSONObject object = JSON.parseObject(Sputil.getString("getting_started"));
            course = object.getString("course");
            province = object.getJSONObject("province").getString("value");
        } catch (Exception e) {
            // missing or malformed saved settings leave both filters null
        }
        // The batch dictionary is fetched for the saved province and course. The three buttons
        // have no listeners until this call succeeds.
        Api.service().getDictTypeInfo(new String[]{"dictType:submitBatch"}, province, course)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<Map<String, List<Dict>>>(activity) {
                    @Override
                    public void onSuccess(Response<Map<String, List<Dict>>> response) {
                        // The list under "submitBatch" is handed to the filter screen as a
                        // Serializable extra. The cast succeeds only if the returned list's class
                        // implements Serializable.
                        List<Dict> m = response.getData().get("submitBatch");
                        button1.setOnClickListener(view -> {
                            Intent intent = new Intent(FavoriteActivity.this.activity, FilterCheckBoxActivity.class);
                            intent.putExtra("tag", "submitBatch");
                            intent.putExtra("title", "批次");
                            intent.putExtra("multi", true);
                            intent.putExtra("code", (Serializable) m);
                            // Both filter screens use request code 0. onActivityResult ignores the
                            // code, the result and the data, so returning from either one, even
                            // after cancelling, reloads the list.
                            startActivityForResult(intent, 0);
                        });
                        button2.setOnClickListener(view -> {
                            // Delete mode is entered here and left through the toolbar label
                            // handler.
                            adapter.setDeleteMode(true);
                            setTextRightCanOnClick();
                        });
                        button3.setOnClickListener(view -> {
                            Intent intent = new Intent(FavoriteActivity.this, ScoreRangeActivity.class);
                            startActivityForResult(intent, 0);
                        });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        loadData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showButtonScoreRange() {
        // The default range 0 to 100 is matched exactly. Any other range is shown through float
        // concatenation, so {60f, 90f} reads "60.0 ~ 90.0".
        if (ScoreRangeActivity.range[0] == 0f && ScoreRangeActivity.range[1] == 100f) {
            button3.setText("分数范围");
        }
        else button3.setText(ScoreRangeActivity.range[0] + " ~ " + ScoreRangeActivity.range[1]);
    }

    private void showData(List<College> list) {
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
    }

    public void loadData(boolean update) {
        // A fresh request is built on each call. With update false it is sent without batch or
        // range, so the first load is unfiltered whatever range is stored.
        CollegeListRequest request = new CollegeListRequest();
        if (update) {
            request.setBatch(App.getCollegeListRequest().getBatch());
            // The range is the one last chosen on ScoreRangeActivity, which is held statically and
            // shared with showButtonScoreRange.
            request.setScoreRateRange(ScoreRangeActivity.range);
            showButtonScoreRange();
        }
        Api.service().favoriteList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<List<College>>(activity) {
                    @Override
                    public void onSuccess(Response<List<College>> listResponse) {
                        // The adapter's contents are replaced entirely and the list is redrawn.
                        showData(listResponse.getData());
                    }
                });
    }
}
