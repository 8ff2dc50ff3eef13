/*
 * Shows a list of colleges in a ListView backed by CollegeAdapter. The list comes either from a
 * server query or from colleges handed over in the launching Intent. The "DATA_TYPE" extra picks
 * the path: startFilter sets "filter", so initData calls queryFilterCollege, and startBatch sets
 * "batch" and passes the colleges as a parcelable list. Both paths end in showData, which fills
 * the adapter, marks the data as loaded and may open a one-time VipFunction prompt; onResume also
 * tries that prompt. The quick button shows only for filter lists opened from WelcomeActivity, and
 * it sends the same request object to a second endpoint and toasts the reply.
 */
package com.prilalio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.adapter.CollegeAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.College;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.utils.ToastUtil;
import com.prilalio.view.LetterIndex;
import com.prilalio.view.LetterIndexView;
import com.prilalio.view.VipFunction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 列表页
 */

public class CollegeListActivity extends BaseActivity {
    /**
     * Value of the "DATA_TYPE" extra that makes initData fetch the list from the server.
     */
    public static final String DATA_TYPE_FILTER = "filter";

    /**
     * Value of the "DATA_TYPE" extra that makes initData read the list from the "batchColleges"
     * extra; it also stops showAd from opening the prompt.
     */
    public static final String DATA_TYPE_BATCH = "batch";

    @BindView(R.id.listView)
    public ListView listView;

    @BindView(R.id.letter_view)
    LetterIndexView letterIndexView;
    @BindView(R.id.letter_hit)
    View letterHit;

    LetterIndex letterIndex;

    CollegeAdapter adapter;

    /**
     * Set by showData; showAd does nothing until the first list has been shown.
     */
    boolean dataLoaded = false;

    @BindView(R.id.quick)
    TextView mQuick;
    /**
     * Cleared the first time showAd passes its checks, so the prompt opens at most once per
     * activity instance even though onResume calls showAd again.
     */
    boolean showAd = true;


    private void initData() {

        // Reads the mode set by startFilter or startBatch; any other value falls to the default
        // case and leaves the list empty.
        String dataType = getIntent().getStringExtra("DATA_TYPE");

        switch (dataType){
            case DATA_TYPE_FILTER:
                queryFilterCollege();
                break;

            case DATA_TYPE_BATCH:
                // Batch data is ready at once, so showData runs inside onCreate; this only works
                // because initView has already created the adapter.
                List<College> batchColleges = getIntent().getParcelableArrayListExtra("batchColleges");
                showData(batchColleges);
                break;

            default:
                break;

        }
    }

    private void initView() {
        // Starts with an empty list so the ListView has an adapter before any data exists;
        // showData later swaps the real list in.
        adapter = new CollegeAdapter(this, new ArrayList(), R.layout.item_college);

        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);
        letterIndex = new LetterIndex(listView, adapter, letterIndexView, letterHit);

    }


    private void queryFilterCollege() {
        // Runs the request on the IO scheduler and delivers the result on the main thread, where
        // showData can touch views.
        Api.service().collegeList(App.getCollegeListRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<List<College>>(activity) {

                    @Override
                    public void onSuccess(Response<List<College>> response) {
                        List<College> data = response.getData();
                        showData(data);
                    }

                });

    }

    private void showAd() {

        // Both showData and onResume call this, and whichever runs once data is loaded opens the
        // prompt. If a filter reply arrives after onResume, the call from showData opens it, and
        // any later onResume finds showAd false.
        if (dataLoaded && showAd && !DATA_TYPE_BATCH.equals(getIntent().getStringExtra("DATA_TYPE"))) {
            showAd = false;


            // The callback logs out and opens LoginActivity with NEW_TASK and CLEAR_TASK, so the
            // current task, including this activity, is cleared and login becomes its root.
            VipFunction.showNotVipHidden(CollegeListActivity.this, 220f, v -> {
                App.logout();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("from", "CollegeListActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            });
        }

    }

    private void showData(List<College> list) {
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();

        dataLoaded = true;

        showAd();

        // Both checks ignore case and are called on the constant, so a missing extra simply fails
        // the test.
        if ("WelcomeActivity".equalsIgnoreCase(getIntent().getStringExtra("from"))
                && DATA_TYPE_FILTER.equalsIgnoreCase(getIntent().getStringExtra("DATA_TYPE"))) {
            mQuick.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Batch entry point: the colleges must be parcelable, and initData reads them back under the
     * same "batchColleges" key.
     */
    public static void startBatch(Context context, String title, ArrayList<College> list){
        Intent intent = new Intent(context,CollegeListActivity.class);
        intent.putExtra("DATA_TYPE",DATA_TYPE_BATCH);
        intent.putExtra("title",title);
        intent.putParcelableArrayListExtra("batchColleges",list);
        context.startActivity(intent);
    }

    /**
     * Filter entry point: no list is passed, because queryFilterCollege takes its request from
     * App.getCollegeListRequest(). Passing "WelcomeActivity" as from enables the quick button.
     */
    public static void startFilter(Context context,String from){
        Intent intent = new Intent(context,CollegeListActivity.class);
        intent.putExtra("DATA_TYPE",DATA_TYPE_FILTER);
        intent.putExtra("title","筛选");
        intent.putExtra("from",from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_list);
        // Binding must come before initView, which uses listView and the letter views.
        ButterKnife.bind(this);

        initView();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();

        showAd();
    }

    @OnClick(R.id.quick)
    public void onViewClicked() {

        // Sends the same request object used for the list query; only the reply message is shown.
        Api.service().quickCollegeApplication(App.getCollegeListRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(activity) {

                    @Override
                    public void onSuccess(Response response) {
                        ToastUtil.showToast(response.message);
                    }

                });

    }
}
