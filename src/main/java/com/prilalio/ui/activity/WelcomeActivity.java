/*
 * Entry screen for users who are not logged in. One button starts score setup with a title and an
 * origin extra, and the other opens login. A NotLoginEvent received while this screen is
 * registered on EventBus also opens login.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.prilalio.R;
import com.prilalio.base.BaseActivity;
import com.prilalio.event.NotLoginEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未登录时的首页：开始填报进入成绩设置（新手上路），已有账号直接登录
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        setTitle(getString(R.string.app_name));
        leftGone();
        findViewById(R.id.start).setOnClickListener(v -> {
            Intent intent = new Intent(this, ScoreSettingActivity.class);
            intent.putExtra("title", "设置成绩");
            intent.putExtra("from", "WelcomeActivity");
            startActivity(intent);
        });
        findViewById(R.id.login).setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
    }

    /**
     * 成绩设置里选了"老司机"：去登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotLogin(NotLoginEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so startActivity can be called
        // directly; each event starts another LoginActivity.
        startActivity(new Intent(this, LoginActivity.class));
    }
}
