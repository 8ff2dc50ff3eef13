/*
 * Shows a list of colleges grouped by batch from a real-time application query. It offers a batch
 * picker, a local risk-colour filter, and a refresh action that can use up a refresh credit or
 * lead to a payment page. initData fetches the data on every resume and resets the list to the
 * first batch. doRefresh asks the server to refresh and, on success, stores a new countdown,
 * restarts the on-screen timer and reloads. The fields realTime, nowData and realTimeAdapter are
 * shared by the loader and both pickers, so the pickers work on whatever the last successful load
 * left behind.
 */
package com.prilalio.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocosw.bottomsheet.BottomSheet;
import com.prilalio.R;
import com.prilalio.adapter.RealTimeAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.decoration.SimplePaddingDecoration;
import com.prilalio.model.RealTime;
import com.prilalio.repository.DataManager;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.StyledDialog;
import com.prilalio.view.MenuItem;
import com.youzan.spiderman.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RealTimeActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.button1)
    MenuItem button1;
    @BindView(R.id.button2)
    MenuItem button2;
    @BindView(R.id.button3)
    MenuItem button3;
    @BindView(R.id.countDown)
    View countDown;
    @BindView(R.id.refTime)
    TextView refTime;
    @BindView(R.id.refCount)
    TextView refCount;

    RealTimeAdapter realTimeAdapter;
    /**
     * Batch names in the same order as realTime.data, so a picker index i maps straight to
     * realTime.data.get(i).
     */
    List<String> batchs = new ArrayList<>();
    List<String> risk = new ArrayList<>();

    RealTime realTime;
    /**
     * Colleges of the selected batch. The risk filter always starts from this list, not from what
     * the adapter shows, so picking a second risk replaces the first instead of stacking on it.
     */
    List<RealTime.DataBean.CollegesBean> nowData;

    /**
     * Held so that a restarted countdown or onDestroy can cancel the timer that is running.
     */
    CountDownTimer countDownTimer;


    private void doRefresh() {
        Api.service().refreshRealTimeApplication()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<Map<String, String>>(RealTimeActivity.this) {
                    @Override
                    public void onSuccess(Response<Map<String, String>> response) {
                        Map<String, String> data = response.getData();
                        // A status of "NEED_PAY" opens the payment web page with the user token
                        // appended. Any other status, including a missing key (which gives null),
                        // counts as a completed refresh.
                        String status = data.get("status");
                        if ("NEED_PAY".equals(status)) {
                            //需付费
                            WebViewActivity.start(RealTimeActivity.this, "https://static.app.example/pay/payshuaxin.html?token=" + DataManager.getToken());
                        } else {
                            // After this call, initCountDown reads the stored value back through
                            // getRealTimeWishCountdownTime as an end time in milliseconds.
                            DataManager.putRealTimeWishCountdownTime();
                            initCountDown();
                            initData();
                        }
                    }
                });
    }

    /**
     * Maps a picker label to the colour code stored on each college: "安全" to green, "危险" to red,
     * "一般" to yellow and "未知" to gray. "全部" returns the input list itself, and any other label
     * gives an immutable empty list.
     */
    private List<RealTime.DataBean.CollegesBean> filterRisk(List<RealTime.DataBean.CollegesBean> all, String risk) {
        switch (risk) {
            case "安全":
                return filterRiskColor(all, "green");
            case "危险":
                return filterRiskColor(all, "red");
            case "一般":
                return filterRiskColor(all, "yellow");
            case "未知":
                return filterRiskColor(all, "gray");
            case "全部":
                return all;
            default:
                return Collections.emptyList();
        }
    }

    /**
     * Builds a new list of the colleges whose color equals the given code, in their original
     * order. A null input gives an empty list. Example: colours [red, green, red] filtered by
     * "red" keep the first and third entries.
     */
    private List<RealTime.DataBean.CollegesBean> filterRiskColor(List<RealTime.DataBean.CollegesBean> all, String color) {
        List<RealTime.DataBean.CollegesBean> collegesBeen = new ArrayList<>();
        if (all != null) {
            for (RealTime.DataBean.CollegesBean collegesBean : all) {
                if (color.equals(collegesBean.color)) {
                    collegesBeen.add(collegesBean);
                }
            }
        }
        return collegesBeen;
    }

    private void initCountDown() {
        // Hides the view and cancels any earlier timer first, so repeated calls never leave two
        // timers writing to the same view.
        countDown.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        long realTimeWishCountdownTime = DataManager.getRealTimeWishCountdownTime();
        // The countdown shows only when the stored end time is still in the future. Example: an
        // end time 45,500 ms away starts a 45,500 ms timer that ticks once a second.
        if (realTimeWishCountdownTime - System.currentTimeMillis() > 0) {
            countDown.setVisibility(View.VISIBLE);
            countDownTimer = new CountDownTimer(realTimeWishCountdownTime - System.currentTimeMillis(), 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    TextView textView = countDown.findViewById(R.id.countDownSec);
                    // Integer division truncates to whole seconds, so 45,500 ms left displays
                    // "45s".
                    textView.setText(String.valueOf(millisUntilFinished / 1000L) + "s");
                }

                @Override
                public void onFinish() {
                    countDown.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();
        }

    }

    /**
     * Re-fetches the whole data set. If the result is non-empty, it rebuilds the batch names,
     * shows the remaining refresh count and last refresh time, puts a fresh adapter on the first
     * batch, and sets button1 to that batch's name. A null or empty result leaves the previous
     * state untouched.
     */
    private void initData() {
        Api.service().realTimeApplication()
                .compose(RxSchedulers.observableIO2Main(RealTimeActivity.this))
                .subscribe(new ProgressObserver<RealTime>(activity) {
                    @Override
                    public void onSuccess(Response<RealTime> response) {
                        realTime = response.getData();
                        if (realTime != null && realTime.data.size() > 0) {
                            batchs.clear();
                            refCount.setText(String.valueOf(realTime.remainRefCount));
                            refTime.setText(realTime.lastRefreshTime);
                            nowData = realTime.data.get(0).colleges;
                            realTimeAdapter = new RealTimeAdapter(R.layout.item_real_time, nowData);
                            recyclerView.setAdapter(realTimeAdapter);
                            if (realTime.data.size() != 0) {
                                button1.setText(realTime.data.get(0).batch);
                            }
                            for (RealTime.DataBean dataBean : realTime.data) {
                                batchs.add(dataBean.batch);
                            }
                        }

                    }
                });
    }


    /**
     * When refreshes remain, the user must confirm, because a refresh uses one up. With none left,
     * or before any data has loaded, the request goes straight to doRefresh, and the server reply
     * may route to payment.
     */
    private void refresh() {
        if (realTime != null && realTime.remainRefCount > 0) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("刷新会消耗一次剩余刷新次数，确定刷新吗？")
                    .setNeutralButton("取消", (di, i) -> {
                    })
                    .setPositiveButton("确定", (di, i) -> {
                        doRefresh();
                    })
                    .show();
        } else {
            doRefresh();
        }
    }

    private void showBottomDialog() {
        // The size check keeps a tap from indexing past batchs. Choosing a batch switches nowData,
        // resets the risk label to its default, and shows the whole batch unfiltered.
        StyledDialog.buildBottomItemDialog(this, batchs, "取消", (di, i) -> {
            if (batchs.size() > i) {
                button1.setText(batchs.get(i));
                nowData = realTime.data.get(i).colleges;
                button2.setText("风险");
                realTimeAdapter.setNewData(nowData);
            }
        });
    }

    private void showBottomDialogRisk() {
        // Each menu id maps to a label that filterRisk understands. An id outside the five cases
        // leaves riskName empty, so nothing changes.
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
                button2.setText(riskName);
                List<RealTime.DataBean.CollegesBean> riskData = filterRisk(nowData, riskName);
                // The adapter is null until the first successful load, so a risk chosen before
                // then only updates the button label.
                if (realTimeAdapter != null) {
                    realTimeAdapter.setNewData(riskData);
                }
            }
        }).show();
    }

    /**
     * Launches this screen and passes its page title as the "title" extra.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RealTimeActivity.class);
        intent.putExtra("title", "实时信息");
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realtime);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new SimplePaddingDecoration(RealTimeActivity.this));
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed labels for the risk and refresh buttons. button1 gets its text from the first
        // loaded batch.
        button2.setText("风险");
        button3.setText("刷新");

        risk.add("全部");
        risk.add("危险");
        risk.add("一般");
        risk.add("安全");
        risk.add("未知");

        // Brings back a countdown from an earlier refresh, using the stored end time, even before
        // any data has loaded.
        initCountDown();

        button1.setOnClickListener(v -> {
            showBottomDialog();

        });
        button2.setOnClickListener(v -> {
            showBottomDialogRisk();
        });

        button3.setOnClickListener(v -> {
            refresh();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from updating views that belong to a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the payment page. Each time it rebuilds
        // the adapter with the unfiltered first batch, which drops the current batch selection.
        initData();
    }
}
