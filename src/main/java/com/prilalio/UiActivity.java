/*
 * Base activity that styles the status bar, inflates the layout a subclass names, and then hands
 * control to initView. It also provides shared helpers for the custom action bar, login and VIP
 * checks, and dialogs. onCreate runs initStatusBar and then getLayoutView; initView runs only when
 * that id is positive, so a subclass returning 0 gets neither a content view nor initView. The
 * back key and action bar id 0 both end in finish, and subclasses change this by overriding
 * onActionbarClick.
 */
package com.prilalio;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.prilalio.tools.StatusBarUtils;
import com.prilalio.utils.DialogUtil;
import com.prilalio.utils.PreferensesUtil;
import com.prilalio.views.CustomActionBar;
import com.netease.nim.uikit.common.util.string.StringUtil;

public abstract class UiActivity extends CheckPermissionsActivity implements CustomActionBar.IActionbarEvent {

    /**
     * Stays null until initActionBar finds R.id.actionbar in the inflated layout. setTitle and
     * setRightTextView check for null; the two visibility setters do not, so they need the bar to
     * exist.
     */
    public CustomActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        int layoutId = this.getLayoutView();
        if (layoutId > 0) {
            setContentView(layoutId);
            initView();
        }
    }


    public void initActionBar() {
        actionBar = (CustomActionBar) findViewById(R.id.actionbar);
        if (actionBar != null)
            actionBar.setActionbarEvent(this);
    }


    public void setTitle(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }


    /**
     * Returns false at once when no user is stored and shows a dialog; confirming it opens login
     * and closes this screen.
     */
    public boolean checkUser() {
        if (BaseApplication.getInstance().getUserInfo() == null) {
            DialogUtil.showNormalDialog(this, "用户信息已丢失，请先登录", new DialogUtil.OnClickConfirm() {
                @Override
                public void onDialogConfirm(boolean isConfirmed, String email) {
                    if (isConfirmed) {
                        startIntentClass(LoginActivity.class);
                        finish();
                    }
                }
            });
            return false;
        }
        return true;
    }

    /**
     * A missing user passes this check. Only a stored user whose vip_type is 0 or less is sent to
     * VipActivity and gets false.
     */
    public boolean checkVIP() {
        if (BaseApplication.getInstance().getUserInfo() != null) {
            if (BaseApplication.getInstance().getUserInfo().getVip_type() <= 0) {
                startIntentClass(VipActivity.class);
                return false;
            }
        }
        return true;
    }

    public void startIntentClass(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public void onActionbarClick(int id) {
        if (id == 0) {
            finish();
        }
    }

    public void setLayoutRightVisibility(int visibility) {
        actionBar.setLayoutRightVisibility(visibility);
    }

    public void setRightTextView(String text) {
        if (actionBar != null)
            actionBar.setRightText(StringUtil.isEmpty(text) ? "" : text);
    }

    public void setLayoutLeftVisibility(int visibility) {
        actionBar.setLayoutLeftVisibility(visibility);
    }

    /**
     * Back is routed through onActionbarClick(0) and returns false without calling super, so
     * overrides of onActionbarClick decide what Back does.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onActionbarClick(0);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming the dialog passes the same number on to CallPhone.
     */
    public void showCallDialog(final String mobile) {
        DialogUtil.showNormalDialog(this, "", mobile, "呼叫", "取消", new DialogUtil.OnClickConfirm() {
            @Override
            public void onDialogConfirm(boolean isConfirmed, String email) {
                if (isConfirmed) {
                    CallPhone(mobile);
                }
            }
        });
    }

    public abstract void initView();

    public abstract int getLayoutView();

    private void initStatusBar() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            //让应用的主体内容占用系统状态栏的空间，并使用深色状态栏图标
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            StatusBarUtils.setStatusBarColor(this, R.color.white);
        }
    }

    /**
     * Any close of the dialog wipes the stored Token and the in-memory user. It then starts login
     * with NEW_TASK and CLEAR_TASK, which removes every activity in the current task.
     */
    public void isLogout() {
        DialogUtil.showNormalDialog(this, "温馨提示", "用户已在其他地方登录", "重新登录", "", new DialogUtil.OnClickConfirm() {
            @Override
            public void onDialogConfirm(boolean isConfirmed, String email) {
                new PreferensesUtil(UiActivity.this).saveString("Token", "");
                BaseApplication.getInstance().setUserInfo(null);
                Intent intent = new Intent();
                intent.setClass(UiActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
