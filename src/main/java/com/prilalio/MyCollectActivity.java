/*
 * Both tab fragments live in one container: the selected one is shown and the other hidden, so
 * each keeps its list and state across tab switches. showSchool records the visible tab. The
 * title-bar button text follows that tab's isManager flag and is recomputed after every tab switch
 * or mode toggle.
 */
package com.prilalio;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.prilalio.fragment.CollectSchoolFragment;
import com.prilalio.fragment.CollectSubjectFragment;
import com.prilalio.views.CustomActionBar;

/**
 * 我的收藏：院校、专业两个标签（CollectSchoolFragment、CollectSubjectFragment）。标题栏右侧“管理”切换当前标签的
 * 管理（多选删除）状态；院校标签的“录取难度”用基类的范围对话框筛选。
 */
public class MyCollectActivity extends LuquBaseActivity {
    private CollectSchoolFragment schoolFragment;
    private CollectSubjectFragment subjectFragment;
    private TextView tvSchool, tvSubject;
    /**
     * True while the school tab is visible; picks the fragment for the right-button action and
     * text.
     */
    private boolean showSchool;

    @Override
    public int getLayoutView() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initView() {
        super.initView();
        initActionBar();
        setRightTextView(getString(R.string.manage));
        tvSchool = findViewById(R.id.tv_tab_school);
        tvSubject = findViewById(R.id.tv_tab_subject);
        tvSchool.setOnClickListener(this);
        tvSubject.setOnClickListener(this);
        schoolFragment = new CollectSchoolFragment();
        subjectFragment = new CollectSubjectFragment();
        // commitNow applies the adds synchronously, so select can show and hide the fragments
        // right after.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_collect, schoolFragment)
                .add(R.id.fl_collect, subjectFragment)
                .commitNow();
        select(true);
    }

    private void select(boolean school) {
        showSchool = school;
        tvSchool.setSelected(school);
        tvSubject.setSelected(!school);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Exactly one fragment is visible after this.
        transaction.show(school ? schoolFragment : subjectFragment).hide(school ? subjectFragment : schoolFragment).commitNow();
        updateRightText();
    }

    private void updateRightText() {
        // Reads the fragment's mode, so after a toggle it must run after onRightChange.
        boolean manager = showSchool ? schoolFragment.isManager : subjectFragment.isManager;
        setRightTextView(getString(manager ? R.string.done : R.string.manage));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_tab_school) {
            select(true);
        } else if (v.getId() == R.id.tv_tab_subject) {
            select(false);
        } else {
            // Other ids fall through to the base class handler.
            super.onClick(v);
        }
    }

    @Override
    public void onActionbarClick(int id) {
        // Base handling first, then the right button toggles the visible tab's mode.
        super.onActionbarClick(id);
        if (id == CustomActionBar.IActionbarEvent.ACTION_RIGHT) {
            onActionRightClick();
        }
    }

    /**
     * 切换当前标签的管理状态（专业标签批量删除后也会调用，回到浏览状态）
     */
    public void onActionRightClick() {
        if (showSchool) {
            schoolFragment.onRightChange();
        } else {
            subjectFragment.onRightChange();
        }
        updateRightText();
    }

    /**
     * 选好录取难度范围后重新筛选收藏的院校
     */
    @Override
    public void setRangeCompleted() {
        super.setRangeCompleted();
        // The user's cee_rate is converted to a string and passed to the school list; requires the
        // user info to be loaded.
        schoolFragment.setMyScore(BaseApplication.getInstance().getUserInfo().getCee_rate() + "");
    }
}
