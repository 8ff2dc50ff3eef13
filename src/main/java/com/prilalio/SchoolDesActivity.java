/*
 * Shows a school's detail screen built from the launching Intent's name, group code, college id
 * and selection. It creates three tab fragments and switches among them by hiding the current one
 * and adding or showing the chosen one in the contants container. After binding, it requests the
 * college's info over HTTP; the response fills the slogan, is handed to the description fragment
 * and may raise a notes dialog. Tapping the background image opens a web page for the college in
 * WebActivity.
 */
package com.prilalio;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import android.support.design.widget.TabLayout;
import com.prilalio.beans.MsgBean;
import com.prilalio.fragment.RecruitProfessionFragment;
import com.prilalio.fragment.SchoolDesFragment;
import com.prilalio.fragment.SchoolLastLuquFragment;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.Colleges;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.DialogUtil;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.ToastShow;
import com.prilalio.utils.XImageUtils;

import java.util.ArrayList;
import java.util.List;

public class SchoolDesActivity extends UiActivity {


    @Override
    public int getLayoutView() {
        return R.layout.activity_school_des;
    }


    @BindView(R.id.iv_school_bg)
    ImageView ivSchoolBg;
    @BindView(R.id.iv_school)
    ImageView ivSchool;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Indexed by tab position, so the order of the adds in initView decides which fragment each
     * tab shows.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Starts at 0 to match the fragment that initTab adds first; it is updated only after a switch
     * has been committed.
     */
    private int mCurrentTabIndex = 0;
    private DialogService dialogService;
    /**
     * Falls back to schoolName when absent; both the info query and the web URL use it.
     */
    private String college_name_id;
    private HttpUtilsHelp httpUtilHelp;
    private SchoolDesFragment schoolDesFragment;
    private String schoolName;
    private String code;
    private String selected;
    private Colleges collegeInfo;
    @BindView(R.id.tv_slogan)
    TextView textSlogan;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();

        // getStringExtra returns null for any missing extra, so these fields can be null.
        schoolName = getIntent().getStringExtra("name");
        code = getIntent().getStringExtra("group_code");
        college_name_id = getIntent().getStringExtra("college_name_id");
        selected = getIntent().getStringExtra("selected");
        setTitle(schoolName);
        httpUtilHelp = new HttpUtilsHelp();

        LogUtil.i(getClass().getName(), "[mSchool] = " + schoolName + "  //college_name_id = " + college_name_id);
        fragmentList.add(new RecruitProfessionFragment(schoolName, code, selected));
        fragmentList.add(new SchoolLastLuquFragment(schoolName, code, selected));
        // For example, an Intent carrying only name "X" makes the query and the web link use "X".
        if (college_name_id == null)
            college_name_id = schoolName;
        schoolDesFragment = new SchoolDesFragment(college_name_id);
        fragmentList.add(schoolDesFragment);
        ivSchoolBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideo();
            }
        });
        // Must run after the list is filled, since it reads the fragment at mCurrentTabIndex.
        initTab();
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                int index = tab.getPosition();
                // Reselecting the visible tab does nothing, which avoids hiding and showing the
                // same fragment.
                if (mCurrentTabIndex == index) return;
                addOrShowFragment(fragmentList.get(mCurrentTabIndex), fragmentList.get(index));
                mCurrentTabIndex = index;
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });
        // Must be created before initData, because queryCollegeInfo calls showDialog straight
        // away.
        dialogService = new DialogService(this);
        initData();
    }

    private void initData() {
        // The returned instance is ignored; both load calls are static.
        XImageUtils.getInstance();
        XImageUtils.loadImageFitxy(ivSchoolBg, schoolName, 3, R.drawable.none, R.drawable.none);
        XImageUtils.getInstance();
        XImageUtils.loadImage(ivSchool, schoolName, 2, R.mipmap.ic_school, R.mipmap.ic_school);
        queryCollegeInfo();

    }


    /**
     * Only the first fragment is added here; the others are added the first time their tab is
     * selected.
     */
    private void initTab() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.contants, fragmentList.get(mCurrentTabIndex)).commit();
    }

    /**
     * Hiding rather than replacing keeps each fragment's views and state while it is not shown.
     * commitAllowingStateLoss lets the switch go through even after state is saved, at the cost of
     * not restoring it.
     */
    private void addOrShowFragment(Fragment from, Fragment to) {
        FragmentManager manager = getSupportFragmentManager(); //获取Fragment的管理者对象
        FragmentTransaction transaction = manager.beginTransaction();//开启fragment事物
        if (!to.isAdded()) {
            transaction.hide(from).add(R.id.contants, to).
                    commitAllowingStateLoss();
        } else {
            transaction.hide(from).show(to).
                    commitAllowingStateLoss();
        }
    }


    @Override
    public void onActionbarClick(int tag) {
        super.onActionbarClick(tag);
        // Tag 1 opens the join-school-group confirmation dialog.
        if (tag == 1) {
            DialogUtil.showNormalDialog(this, getString(R.string.join_school_group), null, getString(R.string.join_group),
                    getString(R.string.cancel), new DialogUtil.OnClickConfirm() {
                        @Override
                        public void onDialogConfirm(boolean ok, String content) {
                        }
                    });

        }
    }

    private void queryCollegeInfo() {
        dialogService.showDialog();
        // On success the data goes to setCollegeInfoData, a logout flag triggers isLogout, and any
        // other reply toasts the server message. onError toasts a network error, and onFinish
        // dismisses the progress dialog shown just above.
        httpUtilHelp.queryCollegeInfo(college_name_id, new HttpCallback<MsgBean<Colleges>>() {
            @Override
            public void onSuccess(MsgBean<Colleges> msgBean) {
                if (msgBean.isSuccess()) {
                    setCollegeInfoData(msgBean.getData());
                } else if (msgBean.isLogout()) {
                    isLogout();
                } else {
                    ToastShow.toastShow(BaseApplication.getInstance(), msgBean.getMsg());
                }

            }

            @Override
            public void onFinish() {

                dialogService.dismissDialog();
            }

            @Override
            public void onError(String msg, Throwable throwable) {
                ToastShow.toastShow(BaseApplication.getInstance(), getString(R.string.net_error));
            }
        });
    }

    private void setCollegeInfoData(Colleges collegeInfo) {
        this.collegeInfo = collegeInfo;
        String slogan = this.collegeInfo.getSlogan();
        // The binding's unbind sets textSlogan to null, so a reply that arrives after teardown
        // skips the text.
        if (textSlogan != null) {
            textSlogan.setText(slogan);
        }
        schoolDesFragment.setCollegeInfo(collegeInfo);
        // TextUtils.isEmpty treats both null and "" as empty, so the dialog appears only when
        // there are real notes.
        if (!TextUtils.isEmpty(collegeInfo.getCollege_notes())) {
            DialogUtil.showNormalDialog(this, "院校备注",
                    collegeInfo.getCollege_notes(), "好的", null, new DialogUtil.OnClickConfirm() {
                        @Override
                        public void onDialogConfirm(boolean ok, String content) {

                        }
                    });
        }

    }

    private void openVideo() {
        Intent intent = new Intent(this, WebActivity.class);
        String webUrl = "https://baike.baidu.com/item/" + college_name_id;
        intent.putExtra("INTENT_KEY_URL_SHARE", webUrl);
        startActivity(intent);

    }
}
