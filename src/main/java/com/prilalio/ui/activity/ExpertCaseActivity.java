/*
 * Lists one expert's past cases in a paged, pull-to-refresh list. The expert comes from the
 * expertId extra read in onCreate; page tracks the next page, reset to 0 by onRefresh and advanced
 * by each successful load, which clears list on page 0 and appends otherwise.
 */
package com.prilalio.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prilalio.R;
import com.prilalio.adapter.ExpertCaseAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.ExpertCase;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ExpertCaseActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    int page = 0;

    ExpertCaseAdapter expertCaseAdapter;
    List<ExpertCase> list = new ArrayList<>();
    /**
     * 0 when the extra is absent.
     */
    long expertId;

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        expertCaseAdapter = new ExpertCaseAdapter(this, list);
        recyclerView.setAdapter(expertCaseAdapter);
        recyclerView.setLoadingListener(this);
        recyclerView.refresh();
    }


    private void loadData() {
        // The long id is narrowed to int for the request.
        Api.service().expertCaseList(page, (int) expertId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<List<ExpertCase>>(this) {

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Both indicators stop once the request completes, whether it was a
                        // refresh or a load-more.
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onSuccess(Response<List<ExpertCase>> response) {
                        // Page 0 replaces earlier results and later pages append, so after one
                        // refresh and one load-more, page is 2.
                        if (page == 0)
                            list.clear();
                        page++;
                        list.addAll(response.getData());
                        expertCaseAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_case);
        ButterKnife.bind(this);
        setTitle("往年案例");
        // Read before initView because the refresh started there loads with expertId.
        expertId = getIntent().getLongExtra("expertId", 0);
        initView();
    }


    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from the first page.
        page = 0;
        loadData();
    }
}
