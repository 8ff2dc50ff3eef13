/*
 * Settings screen that shows notification state and cache size, and offers cache clearing and
 * logout behind confirmation dialogs. initView fills the two labels, and onViewClicked dispatches
 * by view id. Logout empties the stored token, clears the user info and favorites, and starts
 * LoginActivity in a new, cleared task.
 */
package com.prilalio;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.tools.DataCleanManager;
import com.prilalio.utils.DialogUtil;
import com.prilalio.utils.PreferensesUtil;

import java.util.ArrayList;

public class SettingActivity extends UiActivity {
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.layout_notifys)
    LinearLayout layoutNotifys;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.layout_clean)
    LinearLayout layoutClean;
    @BindView(R.id.tv_quit)
    TextView tvQuit;

    @Override
    public int getLayoutView() {
        return R.layout.ac_setting;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();
        // Read once in initView; the label is not updated afterwards, and tapping the
        // notifications row does nothing.
        boolean notificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        tvNotify.setText(notificationEnabled ? "已开启" : "已关闭");
        // Any failure reading the size is swallowed, which leaves the label at its layout default.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(getApplicationContext());
            tvCache.setText(totalCacheSize);
        } catch (Exception ignored) {
        }
    }

    @OnClick({R.id.layout_notifys, R.id.layout_clean, R.id.tv_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_notifys:
                break;
            case R.id.layout_clean:
                // The cache is cleared in the confirm callback, and the label is set to "0K"
                // directly rather than by reading the size again.
                DialogUtil.showNormalDialog(this, "温馨提示", "清理所有缓存文件吗?", "清理", "取消", new DialogUtil.OnClickConfirm() {
                    @Override
                    public void onDialogConfirm(boolean isConfirm, String data) {
                        DataCleanManager.clearAllCache(SettingActivity.this);
                        tvCache.setText("0K");
                    }
                });
                break;
            case R.id.tv_quit:
                DialogUtil.showNormalDialog(this, "温馨提示", "退出后不会删除任何历史数据，下次登录依然可以使用本账号", "退出登录", "取消", new DialogUtil.OnClickConfirm() {
                    @Override
                    public void onDialogConfirm(boolean isConfirm, String data) {
                        // An empty token is what SplashActivity treats as logged out, so the next
                        // launch goes to LoginActivity.
                        new PreferensesUtil(SettingActivity.this).saveString("Token", "");
                        BaseApplication.getInstance().setUserInfo(null);
                        BaseApplication.getInstance().setFavoriteMajors(new ArrayList<>());
                        Intent intent = new Intent();
                        intent.setClass(SettingActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back cannot
                        // return to screens from the logged-in session.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
        }
    }
}
