/*
 * Shows recommended colleges for the filter held in the static intelligent object. The user can
 * change its batch, risk label or score range, and each change starts a new load. initData
 * requests the recommendations and the batch list together and merges them into one response. Only
 * when both succeed does that response get status 1 and data, and then the list is replaced and
 * the batch choices rebuilt. Because intelligent is static, its filter values persist into later
 * openings of this screen within the same process.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.prilalio.R;
import com.prilalio.adapter.RecommendCollegeAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.College;
import com.prilalio.model.Intelligent;
import com.prilalio.model.RecommendInfo;
import com.prilalio.model.Wish;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.utils.StyledDialog;
import com.prilalio.view.MenuItem;
import com.prilalio.view.VipFunction;
import com.youzan.spiderman.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RecommendCollegeActivity extends BaseActivity {

    @BindView(R.id.batch)
    MenuItem mBatch;
    @BindView(R.id.risk)
    MenuItem mRisk;
    @BindView(R.id.score)
    MenuItem mScore;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Set once the first list is shown, so onResume repeats the VIP check only after content
     * exists.
     */
    boolean dataLoaded = false;

    /**
     * A single filter object shared by every instance and every reload. The pickers and the
     * score-range result write into it before calling initData.
     */
    public static Intelligent intelligent = new Intelligent();

    List<String> batchs = new ArrayList<>();
    List<String> risk = new ArrayList<>();

    private void initData() {
        // zip waits for both requests and pairs their results. The recommendation response is
        // checked first, so if both fail the user sees only its message.
        Observable.zip(Api.service().collegeRecommend(intelligent),
                Api.service().batchList(), new BiFunction<Response<List<College>>, Response<List<Wish>>, Response<RecommendInfo>>() {
                    @Override
                    public Response<RecommendInfo> apply(Response<List<College>> listResponse, Response<List<Wish>> listResponse2) throws Exception {
                        // A failed merge carries only the first failing message, with no data and
                        // no status set.
                        Response<RecommendInfo> result = new Response<>();
                        if (!listResponse.success()) {
                            result.setMessage(listResponse.getMessage());
                            return result;
                        }

                        if (!listResponse2.success()) {
                            result.setMessage(listResponse2.getMessage());
                            return result;
                        }


                        result.setStatus(1);
                        result.setData(new RecommendInfo(listResponse.getData(), listResponse2.getData()));

                        return result;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<RecommendInfo>(RecommendCollegeActivity.this) {
                    @Override
                    public void onSuccess(Response<RecommendInfo> response) {
                        RecommendInfo data = response.getData();

                        // Replaces the adapter with the new list, then rebuilds the batch names in
                        // the order the server returned them.
                        initView(data.getColleges());


                        batchs.clear();
                        for (Wish wish : data.getWishes()) {
                            batchs.add(wish.batch);
                        }
                    }
                });
    }


    private void initView(List<College> colleges) {
        recyclerView.setAdapter(new RecommendCollegeAdapter(R.layout.item_left_right, colleges));
        dataLoaded = true;
        VipFunction.showNotVipHidden(this, 240);
    }

    private void showBottomDialogBatch() {
        StyledDialog.buildBottomItemDialog(RecommendCollegeActivity.this, batchs, "取消", (di, i) -> {
            // Guards the index, writes the chosen batch into intelligent and reloads with it.
            if (batchs.size() > i) {
                mBatch.setText(batchs.get(i));
                intelligent.batch = batchs.get(i);
                initData();
            }
        });
    }

    private void showBottomDialogRisk() {
        // Unlike a local filter, the chosen risk label is stored in intelligent and sent with the
        // next request. An id outside the five cases leaves riskName empty, so nothing happens.
        new BottomSheet.Builder(this).sheet(R.menu.risk).listener((di, i) -> {
            String riskName = "";
            switch (i) {
                case R.id.all:
                    riskName = "全部";
                    break;
                case R.id.danger:
                    riskName = "危险";
                    break;
                case R.id.common:
                    riskName = "一般";
                    break;
                case R.id.security:
                    riskName = "安全";
                    break;
                case R.id.unkown:
                    riskName = "未知";
                    break;
            }

            if (StringUtils.isNotEmpty(riskName)) {
                mRisk.setText(riskName);
                intelligent.risk = riskName;
                initData();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are ignored, so returning from the score-range screen, even
        // after a cancel, copies ScoreRangeActivity.range into the filter and reloads.
        intelligent.scoreRange = ScoreRangeActivity.range;
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_college);

        ButterKnife.bind(this);
        setTitle("智能推荐");
        risk.add("全部");
        risk.add("危险");
        risk.add("一般");
        risk.add("安全");
        risk.add("未知");


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The first load uses whatever intelligent already holds, including choices from an
        // earlier visit.
        initData();
    }

    @OnClick({R.id.batch, R.id.risk, R.id.score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.batch:
                showBottomDialogBatch();
                break;
            case R.id.risk:
                showBottomDialogRisk();
                break;
            case R.id.score:
                Intent intent = new Intent(this, ScoreRangeActivity.class);
                // Request code 0; the result arrives in onActivityResult.
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume after onCreate, because initView runs the same check once
        // the list arrives.
        if (dataLoaded) {
            VipFunction.showNotVipHidden(this, 240);
        }
    }
}
