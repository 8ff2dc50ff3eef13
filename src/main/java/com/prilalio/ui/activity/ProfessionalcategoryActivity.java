/*
 * Lists major categories for the major type given by the activity title. The list can be filtered
 * to both levels, only benke or only zhuanke. A shared parameter map holds the two level flags
 * plus majorType and is sent to majorList on every load. Each successful response replaces the
 * adapter with a new one built from the returned list.
 */
package com.prilalio.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.adapter.ProfessionalcategoryAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.ProCategory;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.view.ItemView;
import com.prilalio.view.MenuItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfessionalcategoryActivity extends BaseActivity {
    @BindView(R.id.tag_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.itemview)
    ItemView itemView;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.button1)
    MenuItem button1;
    @BindView(R.id.button2)
    MenuItem button2;
    @BindView(R.id.button3)
    MenuItem button3;
    @BindView(R.id.include_search)
    View include_search;
    ProfessionalcategoryAdapter professionalcategoryAdapter;
    List<ProCategory> list;
    /**
     * The raw map is reused across requests, so each button overwrites both level flags before
     * reloading, and keys set earlier stay in it.
     */
    Map hashMap = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profeesional);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        bottom.setVisibility(View.VISIBLE);
        button1.setText("全部");
        button2.setText("本科");
        button3.setText("专科");
        // The three buttons set both flags every time, so a filter chosen earlier never carries
        // over to the next choice.
        button1.setOnClickListener(view -> {
            hashMap.put("benke", true);
            hashMap.put("zhuanke", true);
            initData();
        });
        button2.setOnClickListener(view -> {
            hashMap.put("benke", true);
            hashMap.put("zhuanke", false);
            initData();
        });
        button3.setOnClickListener(view -> {
            hashMap.put("benke", false);
            hashMap.put("zhuanke", true);
            initData();
        });
        // The search bar in the shared layout is hidden on this screen, and the bottom filter bar
        // is shown.
        include_search.setVisibility(View.GONE);
        hashMap.put("benke", true);
        hashMap.put("zhuanke", true);
        // The initial load uses both levels, the same as the first button.
        initData();
    }

    private void initData() {
        // majorType is refreshed from getMTitle before each request, so every load carries the
        // current title.
        hashMap.put("majorType", getMTitle());
        Api.service().majorList(hashMap)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<ProCategory>>(this) {
                    @Override
                    public void onSuccess(Response<List<ProCategory>> response) {
                        // The returned list is passed straight to a new adapter, which replaces
                        // the previous list completely.
                        list = response.getData();
                        professionalcategoryAdapter = new ProfessionalcategoryAdapter(R.layout.item_pc, list);
                        mRecyclerView.setAdapter(professionalcategoryAdapter);
                    }
                });

    }
}
