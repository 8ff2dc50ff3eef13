/*
 * Expert list page: on open it requests the list behind a progress dialog and fills a
 * RecyclerView. The adapter shares the experts list, so a reply is shown by changing that list in
 * place and notifying the adapter.
 */
package com.prilalio;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.prilalio.adapter.RecentContactAdapter;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.ExpertLists;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.ToastShow;

import java.util.ArrayList;

/**
 * 一对一：志愿填报专家列表（/rest/app/expert/lists）
 */
public class OneToOneActivity extends UiActivity {
    /**
     * The same instance is given to the adapter; it must be changed in place, not replaced.
     */
    private final ArrayList<ExpertLists> experts = new ArrayList<>();
    private RecentContactAdapter adapter;
    private DialogService dialogService;

    @Override
    public int getLayoutView() {
        return R.layout.activity_one_to_one;
    }

    @Override
    public void initView() {
        initActionBar();
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecentContactAdapter(this, experts);
        recycler.setAdapter(adapter);
        dialogService = new DialogService(this);
        // Loaded once from initView; nothing here reloads it.
        queryExpertLists();
    }

    private void queryExpertLists() {
        dialogService.showDialog();
        new HttpUtilsHelp().queryExpertLists(new HttpCallback<MsgBean<ArrayList<ExpertLists>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<ExpertLists>> result) {
                if (result.isSuccess()) {
                    // Cleared first so a reload replaces rather than appends; null data leaves an
                    // empty list.
                    experts.clear();
                    if (result.getData() != null) {
                        experts.addAll(result.getData());
                    }
                    adapter.notifyDataSetChanged();
                } else if (result.isLogout()) {
                    isLogout();
                } else {
                    ToastShow.toastShow(OneToOneActivity.this, result.getMsg());
                }
            }

            @Override
            public void onError(String msg, Throwable e) {
                ToastShow.toastShow(OneToOneActivity.this, getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                // Runs after both success and error, so the dialog closes on either outcome.
                dialogService.dismissDialog();
            }
        });
    }
}
