/*
 * Lists the major course types from the server in a vertical RecyclerView, sorted by the pinyin
 * index of each first character. initData fetches the list, sorts it, and builds a new
 * RankingAdapter, passing the "picker" intent extra (false by default). Each SubjectEvent posted
 * on the default EventBus reloads the list. The activity registers with the bus in onCreate and
 * unregisters in onDestroy.
 */
package com.prilalio.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.adapter.RankingAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.decoration.SimplePaddingDecoration;
import com.prilalio.event.SubjectEvent;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.netease.nim.uikit.business.contact.core.query.PinYin;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankingActivity extends BaseActivity {

    /**
     * A new instance replaces this on every successful load; the old one is not updated.
     */
    RankingAdapter rankingAdapter;
    @BindView(R.id.tag_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.include_search)
    View include_search;

    public void initData() {
        Api.service().majorCourseTypeList()
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<String>>(this) {
                    @Override
                    public void onSuccess(Response<List<String>> response) {
                        List<String> candidates = response.getData();
                        // The response list is sorted in place. Collections.sort is stable, so
                        // items whose first characters share an index keep the server's order.
                        // Every string must be non-empty, since charAt(0) throws on an empty
                        // string.
                        Collections.sort(candidates, new Comparator<String>() {
                            @Override
                            public int compare(String o1, String o2) {
                                // Subtracting the indices gives a negative, zero or positive
                                // result. For example, indices 3 and 7 give -4, which puts the
                                // first string before the second.
                                return PinYin.getIndex(o1.charAt(0)) - PinYin.getIndex(o2.charAt(0));
                            }
                        });
                        rankingAdapter = new RankingAdapter(RankingActivity.this, candidates, R.layout.item_ranking, getIntent().getBooleanExtra("picker", false));
                        mRecyclerView.setAdapter(rankingAdapter);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profeesional);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.addItemDecoration(new SimplePaddingDecoration(this));
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        // The included search view is hidden on this screen.
        include_search.setVisibility(View.GONE);
        initData();
        // Each later SubjectEvent is delivered on the main thread and reloads the list from the
        // start.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubjectEvent(SubjectEvent event) {
        initData();
    }

}
