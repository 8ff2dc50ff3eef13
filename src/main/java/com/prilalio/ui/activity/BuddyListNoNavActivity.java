/*
 * Shows one of three friend lists (shake history, people who greeted the user, or new friend
 * requests) in a RecyclerView, chosen by the data_type intent extra. Each onResume runs the
 * matching API request, and on success a new BuddyAdapter is created. Its item layout depends on
 * the type, and the type is passed on to the adapter.
 */
package com.prilalio.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.adapter.BuddyAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.BuddyInfo;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;

import io.reactivex.Observable;

import java.util.List;

public class BuddyListNoNavActivity extends BaseActivity
{
    /**
     * Intent extra key that selects which list to load; BuddyListActivity's new-friend header sets
     * it to dataTypeNewBuddy.
     */
    public static final String extraDataType = "data_type";
    public static final String dataTypeShakeHistory = "shakeHistory";   //摇到历史
    public static final String dataTypeShakeHiToMe = "shakeHiToMe";   //打招呼的人
    public static final String dataTypeNewBuddy = "newBuddy";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buddy_list_no_nav);
        ButterKnife.bind(this);

        // The layout manager is set once here; adapters are replaced on every load.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Reloads on every resume, so the list is fetched again each time the user comes back to
        // it.
        initData();
    }

    private void initData()
    {
        Observable<Response<List<BuddyInfo>>> observable;
        ProgressObserver<List<BuddyInfo>> progressObserver;

        // The extra must be set, because a switch on a null String throws NullPointerException; an
        // unrecognised value takes the default branch and loads nothing.
        String dataType = getIntent().getStringExtra(extraDataType);

        switch (dataType)
        {
            case dataTypeShakeHistory:
                setTitle("摇到历史");
                observable = Api.service().shakeHistory().compose(RxSchedulers.observableIO2Main(this));

                progressObserver = new ProgressObserver<List<BuddyInfo>>(this) {
                    @Override
                    public void onSuccess(Response<List<BuddyInfo>> response)
                    {
                        showData(response.getData());
                    }
                };
                break;
            case dataTypeShakeHiToMe:
                setTitle("打招呼的人");
                observable = Api.service().shakeHiToMe().compose(RxSchedulers.observableIO2Main(this));

                progressObserver = new ProgressObserver<List<BuddyInfo>>(this) {
                    @Override
                    public void onSuccess(Response<List<BuddyInfo>> response)
                    {
                        showData(response.getData());
                    }
                };
                break;
            case dataTypeNewBuddy:
                setTitle("新的朋友");
                observable = Api.service().newBuddyList().compose(RxSchedulers.observableIO2Main(this));

                progressObserver = new ProgressObserver<List<BuddyInfo>>(this) {
                    @Override
                    public void onSuccess(Response<List<BuddyInfo>> response)
                    {
                        showData(response.getData());
                    }
                };
                break;
            default:
                return;
        }

        observable.subscribe(progressObserver);
    }

    private void showData(List<BuddyInfo> buddyList)
    {
        // The type is read again from the intent to pick the item layout, so new-friend requests
        // get their own row layout and the two shake lists share the standard one.
        String dataType = getIntent().getStringExtra(extraDataType);

        BuddyAdapter buddyAdapter;

        if (dataTypeNewBuddy.equals(dataType))
        {
            buddyAdapter = new BuddyAdapter(R.layout.item_buddy_list_new_friend, buddyList);
        }
        else
        {
            buddyAdapter = new BuddyAdapter(R.layout.item_buddy_list, buddyList);
        }

        // Passes the same type string to the adapter, which uses it for per-row display.
        buddyAdapter.setShowType(dataType);

        // A fresh adapter replaces the previous one each time, so the list shows only the latest
        // response.
        recyclerView.setAdapter(buddyAdapter);
    }
}
