/*
 * Wraps each subclass layout in a shared frame with a toolbar, and adds back navigation, launch
 * helpers and a profile prompt. The overridden setContentView methods set activity_base, bind the
 * toolbar views and fill the title and back text from the launching intent's extras, so the
 * toolbar helpers work only after one of them has run. Each instance is put in a static map on
 * create and removed by class name on destroy. It is subscribed to EventBus from its first resume
 * until destroy. On a FillInfoEvent it shows a dialog asking for missing profile fields when it is
 * the foreground activity.
 */
package com.prilalio.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.repository.DataManager;
import com.prilalio.event.FillInfoEvent;
import com.prilalio.ui.activity.userinfo.ProfileActivity;
import com.prilalio.utils.GeneralUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends RxAppCompatActivity implements View.OnClickListener {

    public static final int REQUEST_CODE_NORMAL = 0x00;  //普通跳转
    public static final int REQUEST_CODE_QRCODE = 0x01;  //二维码扫描

    public RelativeLayout toolbarLayout;
    public RelativeLayout contentLayout;
    public TextView tool_tv_l, tool_tv_r, tool_tv_title;
    public ImageView tool_iv_r;
    public View tool_iv;
    public Activity activity;
    AlertDialog dialog;

    /**
     * Keyed by simple class name, so a second live instance of the same class replaces the first,
     * and destroying either one removes the entry.
     */
    public static Map<String, Activity> activitys = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        activitys.put(getClass().getSimpleName(), this);
        Log.i("BaseActivity", getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume; the activity stays subscribed while paused or
        // stopped, which is why onFillInfoEvent checks whether it is on top.
        EventBus.getDefault().unregister(this);
        activitys.remove(getClass().getSimpleName());
    }

    @Override
    public void setContentView(int layoutResID) {
        // The given layout is not set directly: the base frame is set first and the layout is
        // inflated into its base_content container, so findView must run before the inflate or
        // contentLayout would still be null.
        super.setContentView(R.layout.activity_base);
        findView();
        getLayoutInflater().inflate(layoutResID, contentLayout);
        // Extras "title" and "back" come from the launching intent; a missing title leaves the
        // title text empty, while setBackText skips a missing back text.
        setTitle(getIntent().getStringExtra("title"));
        setBackText(getIntent().getStringExtra("back"));
    }

    @Override
    public void setContentView(View view) {
        // Same wrapping as the resource variant, with the ready view added instead of inflated.
        super.setContentView(R.layout.activity_base);
        findView();
        contentLayout.addView(view);
        setTitle(getIntent().getStringExtra("title"));
        setBackText(getIntent().getStringExtra("back"));
    }

    public void setContentViewRes(int layoutResID) {
        // Bypasses the toolbar frame: the layout fills the window and the toolbar fields stay
        // null, so the toolbar helpers must not be called afterwards.
        super.setContentView(layoutResID);
    }

    private void findView() {
        toolbarLayout = (RelativeLayout) findViewById(R.id.base_toolbar);
        contentLayout = (RelativeLayout) findViewById(R.id.base_content);
        tool_tv_l = (TextView) findViewById(R.id.tool_tv_l);
        tool_tv_r = (TextView) findViewById(R.id.tool_tv_r);
        tool_iv = findViewById(R.id.tool_iv);
        tool_tv_title = (TextView) findViewById(R.id.tool_tv_title);
        tool_iv_r = (ImageView) findViewById(R.id.tool_iv_r);
        // Both left views get this activity as click listener, so tapping either one goes back
        // through onClick.
        setFinish();
    }


    /**
     * INVISIBLE hides the left views but keeps their space; leftGone below also frees the space.
     */
    public void leftInvisible() {
        tool_tv_l.setVisibility(View.INVISIBLE);
        tool_iv.setVisibility(View.INVISIBLE);
    }

    public void leftGone() {
        tool_tv_l.setVisibility(View.GONE);
        tool_iv.setVisibility(View.GONE);
    }

    /**
     * 给右侧toolbar配置文字颜色,可点击
     */
    public void setTextRightCanOnClick() {
        tool_tv_r.setVisibility(View.VISIBLE);
        tool_tv_r.setEnabled(true);
        tool_tv_r.setTextColor(getResources().getColor(R.color.canclick));
        // Unlike setTextRightUnClick, this replaces the text with a fixed label; the disabled
        // state keeps whatever text was set before.
        tool_tv_r.setText("完成");
    }

    /**
     * 给右侧toolbar配置文字颜色,不可点击
     */
    public void setTextRightUnClick() {
        tool_tv_r.setVisibility(View.VISIBLE);
        tool_tv_r.setEnabled(false);
        tool_tv_r.setTextColor(getResources().getColor(R.color.unclick));
    }

    /**
     * 设置自定义的toolbar
     */
    public void requestCustomToolbar(int layoutId) {
        // The default views are removed, but the tool_* fields still point at them, so setTitle
        // and the other helpers stop changing what is shown.
        toolbarLayout.removeAllViews();
        getLayoutInflater().inflate(layoutId, toolbarLayout);
    }

    public void setFinish() {
        tool_tv_l.setOnClickListener(this);
        tool_iv.setOnClickListener(this);
    }

    public void setLeftText(String leftText) {
        tool_tv_l.setText(leftText);
    }

    protected void setTitle(String title) {
        tool_tv_title.setText(title);
    }


    protected void setBackText(String text) {
        // Null or empty text keeps the layout's default left label.
        if (!TextUtils.isEmpty(text)) {
            tool_tv_l.setText(text);
        }
    }

    @Override
    public void onClick(View view) {
        // Simulates a hardware back press rather than calling finish, so the normal back handling,
        // including any onBackPressed override, still runs; sendKeyDownUpSync waits until the
        // event is handled and cannot be called on the UI thread, hence the new thread.
        new Thread(() -> new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK)).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground; the check keeps EventBus from
        // registering the same subscriber twice, which it rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 标题居左显示，左边距16dp
     */
    public void setTitleMarginLeft() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tool_tv_title.getLayoutParams();
        // From API 17 the start margin is used so the gap follows layout direction; older versions
        // set the left margin and zero the other three.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.setMarginStart(GeneralUtil.dip2px(16.0F));
        } else {
            layoutParams.setMargins(GeneralUtil.dip2px(16.0F), 0, 0, 0);
        }
        tool_tv_title.setLayoutParams(layoutParams);
    }

    public String getMTitle() {
        return tool_tv_title.getText().toString();
    }

    /**
     * Forwards this activity's current title to the next one.
     */
    public void mStartA(Class cls) {
        mStartA(cls, "title", getMTitle());
    }

    public void mStartA(Class cls, String containerInfo) {
        mStartA(cls, "title", containerInfo);
    }

    /**
     * The title is written first and key second, so when key is "title" the second value wins:
     * mStartA(Foo.class, "Edit") opens Foo titled "Edit", while mStartA(Foo.class) repeats the
     * current title.
     */
    public void mStartA(Class cls, String key, String containerInfo) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("title", getMTitle());
        intent.putExtra(key, containerInfo);
        startActivity(intent);
    }

    private boolean isTopActivity() {
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // Reads the top activity of the most recent task and compares its full class name with
        // this class, so an instance matches only when its own class is in front.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String cmpNameTemp = cn.getClassName();
        System.err.println(getClass().getName());
        return cmpNameTemp.equals(getClass().getName());
    }

    /**
     * 判断是否要填写个人信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFillInfoEvent(FillInfoEvent event) {
        // Dismisses the prompt from an earlier event before deciding whether to show a new one.
        if (dialog != null) {
            dialog.dismiss();
        }
        App.getUserInfo(user -> {
            // The prompt needs this activity in front, a non-empty stored token, loaded profile
            // info and at least one gap: an empty avatar, name, gender, course or high school, or
            // a year below 2000; for example, an otherwise complete profile with year 1999 still
            // prompts.
            if (isTopActivity()
                    && !TextUtils.isEmpty(DataManager.getToken())
                    && user.info != null
                    && (TextUtils.isEmpty(user.info.avatar)
                    || TextUtils.isEmpty(user.info.name)
                    || TextUtils.isEmpty(user.info.gender)
                    || TextUtils.isEmpty(user.info.course)
                    || TextUtils.isEmpty(user.info.highSchool)
                    || user.info.year < 2000)) {
                // The negative button opens ProfileActivity; the positive one only closes the
                // dialog.
                dialog = new AlertDialog.Builder(activity)
                        .setTitle("温馨提示")
                        .setMessage("请完善个人信息")
                        .setNegativeButton("立即完善", (dialogInterface, i) -> startActivity(new Intent(this, ProfileActivity.class)))
                        .setPositiveButton("稍后再说", null).show();
            }
        });

    }

    public ImageView getImageRight() {
        return tool_iv_r;
    }
}
