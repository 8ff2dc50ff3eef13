package com.prilalio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.prilalio.base.BaseActivity;
import com.prilalio.event.ExploreEvent;
import com.prilalio.event.FillInfoEvent;
import com.prilalio.event.GoCollegeLib;
import com.prilalio.event.NotLoginEvent;
import com.prilalio.event.UnreadMessage;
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
 * 主界面：院校、探索、学习中心、消息、我 五个标签
 */
public class MainActivity extends BaseActivity {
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
        onComeFrom(getIntent());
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
}
