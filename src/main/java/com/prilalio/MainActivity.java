package com.prilalio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.prilalio.base.BaseActivity;
import com.prilalio.beans.VersionInfo;
import com.prilalio.event.ExploreEvent;
import com.prilalio.event.FillInfoEvent;
import com.prilalio.event.GoCollegeLib;
import com.prilalio.event.NotLoginEvent;
import com.prilalio.event.UnreadMessage;
import com.prilalio.model.response.ModelAuthResp;
import com.prilalio.model.response.ModelUserInfoResp;
import com.prilalio.presenter.impl.AutoService;
import com.prilalio.presenter.impl.UpdateService;
import com.prilalio.presenter.service.IAutoService;
import com.prilalio.presenter.service.IUpdateService;
import com.prilalio.update.AppUpdateService;
import com.prilalio.utils.DialogUtil;
import com.prilalio.ui.activity.WelcomeActivity;
import com.prilalio.ui.fragment.CollegesFragment;
import com.prilalio.ui.fragment.ExploreFragment;
import com.prilalio.ui.fragment.LearnCenterFragment;
import com.prilalio.ui.fragment.MessageFragment;
import com.prilalio.ui.fragment.MineFragment;
import com.prilalio.view.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面：院校、探索、学习中心、消息、我 五个标签；有token时用AutoService读取会话（用户信息、批次、收藏），并检查新版本
 */
public class MainActivity extends BaseActivity implements IAutoService.IAutoView, IUpdateService.IUpdateView {
    private static final int TAB_COLLEGES = 0;
    private static final int TAB_EXPLORE = 1;
    private static final int TAB_MESSAGE = 3;
    private static final int TAB_MINE = 4;
    private static final int[] TAB_IDS = {R.id.tab_colleges, R.id.tab_explore, R.id.tab_learn, R.id.tab_message, R.id.tab_mine};
    private static final String[] TITLES = {"院校库", "探索", "学习中心", "消息", "我"};

    private final BottomNavigationView[] tabs = new BottomNavigationView[TAB_IDS.length];
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private View exploreMenu;
    private int current = -1;
    private boolean fillInfoAsked;
    private AutoService autoService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        leftGone();
        exploreMenu = findViewById(R.id.explore_menu);
        for (int id : new int[]{R.id.audit, R.id.detail, R.id.download, R.id.send}) {
            findViewById(id).setOnClickListener(v -> EventBus.getDefault().post(new ExploreEvent(v.getId())));
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            int index = i;
            tabs[i] = findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(v -> select(index));
        }
        select(TAB_COLLEGES);
        autoService = new AutoService(this);
        if (!"MYGRADE".equals(getIntent().getStringExtra("MAIN_COME_FROM_PLAN"))) {
            loadSession();
        }
        onComeFrom(getIntent());
        new UpdateService(this).getLastApkUpdate();
    }

    private void loadSession() {
        if (!TextUtils.isEmpty(BaseApplication.getInstance().getToken())) {
            autoService.queryUserInfo();
        }
    }

    /**
     * 进入主界面后提示一次完善个人信息（BaseActivity在onResume里注册EventBus，所以在这里发）
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!fillInfoAsked) {
            fillInfoAsked = true;
            EventBus.getDefault().post(new FillInfoEvent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onComeFrom(intent);
    }

    /**
     * 生成志愿表后回到志愿表；修改成绩或开通VIP后重新读取用户信息
     */
    private void onComeFrom(Intent intent) {
        String from = intent.getStringExtra("MAIN_COME_FROM_PLAN");
        if ("PLAN".equals(from)) {
            select(TAB_EXPLORE);
        } else if ("MYGRADE".equals(from)) {
            App.clearUserInfo();
            loadSession();
        }
    }

    private void select(int index) {
        if (index == current) return;
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragments[index]).commitNow();
        }
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                tabs[i].setHigtlight();
                getSupportFragmentManager().beginTransaction().show(fragments[i]).commitNow();
            } else {
                tabs[i].setUnselect();
                if (fragments[i] != null) {
                    getSupportFragmentManager().beginTransaction().hide(fragments[i]).commitNow();
                }
            }
        }
        setTitle(TITLES[index]);
        exploreMenu.setVisibility(index == TAB_EXPLORE ? View.VISIBLE : View.GONE);
        current = index;
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case TAB_COLLEGES:
                return new CollegesFragment();
            case TAB_EXPLORE:
                return new ExploreFragment();
            case TAB_MESSAGE:
                return new MessageFragment();
            case TAB_MINE:
                return new MineFragment();
            default:
                return new LearnCenterFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoCollegeLib(GoCollegeLib event) {
        select(TAB_COLLEGES);
    }

    /**
     * 未登录或已退出：回到欢迎页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotLogin(NotLoginEvent event) {
        App.logout();
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadMessage(UnreadMessage unreadMessage) {
        if (unreadMessage.getType() != 0) return;
        int count = unreadMessage.getCount();
        tabs[TAB_MESSAGE].getBadge_tv().setText(count > 99 ? "99+" : String.valueOf(count));
        tabs[TAB_MESSAGE].getBadge_tv().setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public Context getCurrentContext() {
        return this;
    }

    @Override
    public void onGetTokenResult(ModelAuthResp authResp) {
    }

    @Override
    public void onQueryUserInfoResult(ModelUserInfoResp userInfo) {
    }

    /**
     * 有新版本：确认后由AppUpdateService下载安装包；强制更新不能取消
     */
    @Override
    public void onGetLastApkUpdateResult(VersionInfo versionInfo) {
        DialogUtil.showNormalDialog(this, "发现新版本", "新版本 " + versionInfo.getVersion() + "，是否立即更新？",
                getString(R.string.sure), versionInfo.isForce() ? "" : getString(R.string.cancel), !versionInfo.isForce(),
                (isCancel, inputResult) -> startService(new Intent(this, AppUpdateService.class).putExtra("url", versionInfo.getUrl())));
    }
}
