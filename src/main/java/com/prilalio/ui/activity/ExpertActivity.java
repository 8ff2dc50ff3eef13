/*
 * Lists experts in a paged, pull-to-refresh list and opens a detail screen for a tapped expert.
 * page counts the pages already loaded: onRefresh resets it to 0, onLoadMore keeps it, and each
 * successful load replaces or extends list, which the adapter displays.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prilalio.R;
import com.prilalio.adapter.ExpertAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.Expert;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ExpertActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    /**
     * Next page to request; 0 means the next successful load replaces the list.
     */
    int page = 0;

    ExpertAdapter expertAdapter;
    List<Expert> list = new ArrayList<>();

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Tapping an expert passes it as the "expert" extra to ExpertDetailActivity.
        expertAdapter = new ExpertAdapter(this, list, expert -> {
            Intent intent = new Intent(this, ExpertDetailActivity.class);
            intent.putExtra("expert", expert);
            startActivity(intent);
        });
        recyclerView.setAdapter(expertAdapter);
        // The listener is set before refresh so the first load goes through onRefresh.
        recyclerView.setLoadingListener(this);
        recyclerView.refresh();
    }


    private void loadData() {
        Api.service().expertList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<List<Expert>>(this) {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onSuccess(Response<List<Expert>> response) {
                        // E.g. a refresh requests page 0, clears, appends and moves page to 1; the
                        // next load-more requests 1, appends, and leaves page at 2.
                        if (page == 0)
                            list.clear();
                        page++;
                        list.addAll(response.getData());
                        expertAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert);
        ButterKnife.bind(this);
        setTitle("一对一填报志愿");
        initView();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onRefresh() {
        page = 0;
        loadData();
    }
}
