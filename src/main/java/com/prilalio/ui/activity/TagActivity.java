/*
 * Shows the college labels fetched from the server as a plain vertical list. onCreate sets up the
 * XRecyclerView with pull-to-refresh and load-more switched off, then starts a single request. The
 * adapter is created and attached only in the success callback, so the list stays empty until a
 * response arrives.
 */
package com.prilalio.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prilalio.R;
import com.prilalio.adapter.TagAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.decoration.SimplePaddingDecoration;
import com.prilalio.model.CollegeLabel;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;

import java.util.List;

public class TagActivity extends BaseActivity {

    @BindView(R.id.tag_rv)
    XRecyclerView mRecyclerView;
    TagAdapter tagAdapter;

    private void initData() {
        // 加载标签
        Api.service().collegeLabelList()
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<CollegeLabel>>(this) {

                    @Override
                    public void onSuccess(Response<List<CollegeLabel>> response) {

                        List<CollegeLabel> data = response.getData();
                        // Each row uses the item_tag layout, and the whole label list is handed
                        // over at once.
                        tagAdapter = new TagAdapter(TagActivity.this, data, R.layout.item_tag);
                        mRecyclerView.setAdapter(tagAdapter);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        setTitle("标签");
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.addItemDecoration(new SimplePaddingDecoration(this));
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Both gestures are turned off because the whole list comes from one call and nothing here
        // pages or reloads it.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        initData();
    }
}
