/*
 * Shows the user's favorited colleges as a checkable, letter-indexed list and lets them open a
 * comparison of the checked ones. onCreate binds views, then initView waits for user info to build
 * the adapter before initData fetches favorites and showData fills the list or shows the empty
 * state. CheckedEvent posts, received only between onStart and onStop, switch the right toolbar
 * text between clickable and not.
 */
package com.prilalio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.adapter.compare.CompareListAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.event.CheckedEvent;
import com.prilalio.event.GoCollegeLib;
import com.prilalio.model.College;
import com.prilalio.model.CollegeListRequest;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.utils.GeneralUtil;
import com.prilalio.view.LetterIndex;
import com.prilalio.view.LetterIndexView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompareListActivity extends BaseActivity {


    @BindView(R.id.sup)
    SuperTextView sup;

    @BindView(R.id.listView)
    public ListView listView;
    @BindView(R.id.letter_view)
    LetterIndexView letterIndexView;
    @BindView(R.id.letter_hit)
    View letterHit;

    CompareListAdapter adapter;
    LetterIndex letterIndex;

    private void initView() {


        // All list setup runs inside the user-info callback because the check limit depends on VIP
        // status; adapter stays null until it runs.
        App.getUserInfo(userInfoResp -> {
                    // Starts not clickable, since nothing is checked yet.
                    setTextRightUnClick();
                    adapter = new CompareListAdapter(this, new ArrayList<>(), R.layout.item_college_checkbox);
                    // A VIP user may check up to 5 colleges, anyone else 3.
                    adapter.setMaxCheckCount(userInfoResp.info.vip ? 5 : 3);
                    listView.setDividerHeight(0);
                    listView.setVerticalScrollBarEnabled(false);
                    listView.setAdapter(adapter);
                    letterIndex = new LetterIndex(listView, adapter, letterIndexView, letterHit);
                    // Reads the adapter's checked ids at click time, not at setup time.
                    tool_tv_r.setOnClickListener(view -> CompareActivity.start(this, adapter.getCheckedId()));
                    // Fetches only after the adapter exists, because showData writes into it.
                    initData();
                }
        );
    }


    /**
     * When GeneralUtil.isEmpty reports the list empty, the content is hidden and the empty view
     * shown; otherwise the list replaces the adapter's data.
     */
    private void showData(List<College> list) {
        if (GeneralUtil.isEmpty(list)) {
            findViewById(R.id.empty).setVisibility(View.VISIBLE);
            findViewById(R.id.content).setVisibility(View.GONE);
        } else {
            findViewById(R.id.content).setVisibility(View.VISIBLE);
            findViewById(R.id.empty).setVisibility(View.GONE);
            adapter.setDatas(list);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Closes this screen, then posts GoCollegeLib for whichever subscriber handles it; this
     * activity has no handler for that event.
     */
    @OnClick(R.id.btn_gofavor)
    public void goFavor() {
        finish();
        EventBus.getDefault().post(new GoCollegeLib());
    }

    public void initData() {
        CollegeListRequest request = new CollegeListRequest();
        Api.service().favoriteList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<List<College>>(activity) {
                    @Override
                    public void onSuccess(Response<List<College>> response) {
                        showData(response.getData());
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comparelist);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * Comparing needs at least two checked colleges: a count of 2 or more enables the right text,
     * 0 or 1 disables it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckedEvent event) {
        if (event.getCount() > 1) {
            setTextRightCanOnClick();
        } else {
            setTextRightUnClick();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so check events posted while stopped do not reach this
        // activity; the unregister in onStop must pair with this.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
