/*
 * Shows the settings screen and routes its six tappable rows: privacy, phone change and
 * notifications open their own screens, help and about open in WebViewActivity, and sign-out asks
 * for confirmation before ending the session. ButterKnife.bind in onCreate attaches onViewClick,
 * so the layout must contain every listed id.
 */
package com.prilalio.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.base.BaseActivity;
import com.prilalio.event.NotLoginEvent;
import com.prilalio.repository.DataManager;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
    }

    /**
     * Every listed id lands in one switch; an id added to the annotation without a matching case
     * does nothing when tapped.
     */
    @OnClick({R.id.signout, R.id.account, R.id.help, R.id.about, R.id.notify, R.id.privacy})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.privacy:
                PrivacyActivity.start(this);
                break;
            case R.id.signout:
                logout();
                break;
            case R.id.account:
                ChangePhoneActivity.start(this);
                break;
            case R.id.help:
                // The token is read from DataManager at tap time and appended as the token query
                // parameter, so the page always gets the session current at that moment.
                WebViewActivity.startWithBack(this, "https://static.shareapp.example/set/help.html?token=" + DataManager.getToken());
                break;
            case R.id.about:
                String about = "http://static.shareapp.example/set/about.html";
                WebViewActivity.startWithBack(this, about);
                break;
            case R.id.notify:
                NotifyActivity.start(this);
                break;
        }
    }


    /**
     * Cancel does nothing. On confirm the order is App.logout, then NotLoginEvent for any
     * subscribers, then finishing this screen.
     */
    private void logout() {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("退出后不会删除任何历史数据,下次登录依然可以使用本账号")
                .setNegativeButton("取消", (dialog, which) -> {
                })
                .setPositiveButton("退出登录", (dialog, which) -> {
                    App.logout();
                    EventBus.getDefault().post(new NotLoginEvent());
                    finish();
                }).show();
    }
}
