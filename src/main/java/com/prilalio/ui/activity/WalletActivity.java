/*
 * Loads the balance and the history for the selected tab, together with the local agent, as one
 * combined result, and redraws the screen from it. The type field carries the tab choice into
 * pointHistory, so the tab listener sets it before calling loadData; onCreate also calls loadData
 * once with type 0. The agent field outlives each load so the phone row's click listener can dial
 * the number last shown. Tapping a history row opens the dialog built by showHistory.
 */
package com.prilalio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.adapter.WalletPointAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.Agent;
import com.prilalio.model.WalletHistory;
import com.prilalio.model.WalletPoint;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.StrUtils;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 积分 (wallet). Shows the point balance and the point history from pointHistory, filtered by the
 * tabs (type 0 all, 1 earned, 2 spent), together with the user's local agent from agent/get, who
 * redeems points. Opened from the Mine tab, the profile's points row and "inapp://point" links.
 */
public class WalletActivity extends BaseActivity {

    TextView pointCount;
    TextView agentInfo;
    TextView agentPhone;
    View agentLayout;
    RadioGroup tabs;
    RecyclerView list;
    TextView empty;

    WalletPointAdapter adapter;
    /**
     * Set by showData from the latest load and null when the agent lookup failed; the dial
     * listener reads it.
     */
    Agent agent;
    int type = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        setTitle("我的积分");
        pointCount = findViewById(R.id.point_count);
        agentInfo = findViewById(R.id.agent_info);
        agentPhone = findViewById(R.id.agent_phone);
        agentLayout = findViewById(R.id.agent_layout);
        tabs = findViewById(R.id.tabs);
        list = findViewById(R.id.list);
        empty = findViewById(R.id.empty);

        // Row taps are handed to showHistory with the tapped history entry.
        adapter = new WalletPointAdapter(new ArrayList<>(), this::showHistory);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // Any checked id other than tab_earn or tab_spend resets type to 0 before reloading.
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.tab_earn) {
                type = 1;
            } else if (checkedId == R.id.tab_spend) {
                type = 2;
            } else {
                type = 0;
            }
            loadData();
        });
        // ACTION_DIAL only opens the dialer with the number filled in; nothing happens until an
        // agent with a non-blank phone has been loaded.
        agentPhone.setOnClickListener(v -> {
            if (agent != null && StrUtils.isNotBlank(agent.phone)) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + agent.phone)));
            }
        });
        loadData();
    }

    /**
     * The history and the agent arrive together as one WalletHistory. A failed agent lookup only
     * hides the agent card; the envelope of the history decides success.
     */
    private void loadData() {
        // zip emits once both requests have answered. getAgent's errors become an empty Response,
        // so only a pointHistory error reaches the observer's error path, and the combined
        // envelope copies the history's status and message.
        Observable.zip(Api.service().pointHistory(type),
                Api.service().getAgent().onErrorReturnItem(new Response<Agent>()),
                (points, agent) -> new Response<WalletHistory>()
                        .setStatus(points.status)
                        .setMessage(points.message)
                        .setData(new WalletHistory(points.getData(), agent.success() ? agent.getData() : null)))
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<WalletHistory>(this) {
                    @Override
                    public void onSuccess(Response<WalletHistory> response) {
                        showData(response.getData());
                    }
                });
    }

    private void showData(WalletHistory history) {
        WalletPoint walletPoint = history.getWalletPoint();
        // A result without wallet data leaves the previous balance and list on screen.
        if (walletPoint != null) {
            pointCount.setText(String.valueOf(walletPoint.pointCount));
            // A null list is replaced by an empty one for the adapter, and a null or empty list
            // shows the empty view.
            adapter.setNewData(walletPoint.list == null ? new ArrayList<>() : walletPoint.list);
            empty.setVisibility(walletPoint.list == null || walletPoint.list.isEmpty() ? View.VISIBLE : View.GONE);
        }
        agent = history.getAgent();
        if (agent == null) {
            agentLayout.setVisibility(View.GONE);
        } else {
            agentLayout.setVisibility(View.VISIBLE);
            // Parts are added only for non-blank fields: the name, then the city in full-width
            // brackets, then 微信 on its own line, then the remark.
            StringBuilder text = new StringBuilder("积分兑换请联系当地代理：").append(StrUtils.null2Blank(agent.name));
            if (StrUtils.isNotBlank(agent.city)) text.append("（").append(agent.city).append("）");
            if (StrUtils.isNotBlank(agent.weixin)) text.append("\n微信：").append(agent.weixin);
            if (StrUtils.isNotBlank(agent.remark)) text.append("\n").append(agent.remark);
            agentInfo.setText(text);
            // A blank phone clears the text instead of leaving the label 电话： with nothing after
            // it.
            agentPhone.setText(StrUtils.isBlank(agent.phone) ? "" : "电话：" + agent.phone);
        }
    }

    private void showHistory(WalletPoint.History history) {
        // Positive amounts get a "+" and negatives already carry "-", so addPoint 5 shows "+5 积分",
        // -3 shows "-3 积分" and 0 shows "0 积分"; a null time shows as blank.
        new AlertDialog.Builder(this)
                .setTitle(history.text)
                .setMessage((history.addPoint > 0 ? "+" : "") + history.addPoint + " 积分\n" + StrUtils.null2Blank(history.time))
                .setPositiveButton("确定", null)
                .show();
    }
}
