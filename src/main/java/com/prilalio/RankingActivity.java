/*
 * Shows a tabbed ranking screen whose tab titles come from a subject list fetched over HTTP for
 * the static type. initView binds the views, links the TabAdapter to the ViewPager and TabLayout,
 * creates the HTTP helper and dialog service, and then starts the query. The callback either
 * closes the screen, handles logout, passes the list to setData or logs the message. setData
 * stores the list in the static subjectList, gives it to the adapter as titles, and records the
 * subject of the current page.
 */
package com.prilalio;

import android.text.TextUtils;

import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import android.support.design.widget.TabLayout;
import com.prilalio.adapter.TabAdapter;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.DialogUtil;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.ToastShow;

import java.util.ArrayList;
import java.util.HashMap;

public class RankingActivity extends UiActivity {

    /**
     * Static, so every instance shares this value; initView reads it once to start the query.
     */
    public static String type = "专科";
    /**
     * Static and shared; setData points it at the newest reply list, so any reader sees the latest
     * titles.
     */
    public static ArrayList<String> subjectList = new ArrayList<>();

    @BindView(R.id.indicator)
    TabLayout indicator;
    @BindView(R.id.rank_vp)
    ViewPager rankViewPager;

    TabAdapter mAdapter;
    private HttpUtilsHelp httpUtilHelp;
    private DialogService dialogService;

    private String subject = "";

    @Override
    public int getLayoutView() {
        return R.layout.activity_ranking_layout;
    }

    @Override
    public void initView() {
        // Must run first, since indicator and rankViewPager stay null until bound.
        ButterKnife.bind(this);

        initActionBar();

        mAdapter = new TabAdapter(getSupportFragmentManager());
        rankViewPager.setAdapter(mAdapter);
        // Tabs take their titles from the adapter, so refreshing the adapter also refreshes the
        // tabs.
        indicator.setupWithViewPager(rankViewPager);

        httpUtilHelp = new HttpUtilsHelp();
        dialogService = new DialogService(this);

        // Must come after httpUtilHelp and dialogService are created, because querySubjectList
        // uses both.
        querySubjectList(type);
    }

    private void querySubjectList(String type) {
        // Returns before the dialog is shown, so nothing needs dismissing.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        dialogService.showDialog();

        HashMap<String, String> param = new HashMap<>();
        param.put("type", type);
        httpUtilHelp.querySubjectList(param, new HttpCallback<MsgBean<ArrayList<String>>>(){

            @Override
            public void onSuccess(MsgBean<ArrayList<String>> bean) {
                if (bean.isSuccess()) {
                    // A successful reply without data closes the screen once the tip is confirmed.
                    if (bean.getData() == null) {
                        DialogUtil.showNormalDialog(RankingActivity.this,
                                RankingActivity.this.getString(R.string.dialog_tip),
                                " 很抱歉，您所在的地区暂无数据",
                                "好的",
                                null,
                                new DialogUtil.OnClickConfirm() {
                                    @Override
                                    public void onDialogConfirm(boolean positiveButton, String key) {
                                        RankingActivity.this.finish();
                                    }
                                });
                        return;
                    }
                    // Reached only when data is non-null, so a logout reply with no data still
                    // ends in the closing dialog.
                    if (bean.isLogout()) {
                        RankingActivity.this.isLogout();
                    } else {
                        setData(bean.getData());
                    }
                } else if (bean.isLogout()) {
                    RankingActivity.this.isLogout();
                } else {
                    // A failed reply that is not a logout is only logged, and no tip is shown.
                    LogUtil.i("queryCollegePlans." + bean.getMsg());
                }
            }

            @Override
            public void onError(String message, Throwable ex) {
                ToastShow.toastShow(BaseApplication.getInstance(), getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened before the request was sent.
                dialogService.dismissDialog();
            }
        });
    }

    private void setData(ArrayList<String> data) {
        // Empties the previous list object before the field is pointed at the reply list.
        subjectList.clear();
        subjectList = data;
        mAdapter.setTITLES(subjectList);
        mAdapter.notifyDataSetChanged();
        // On the first load the current item is 0, so a reply with five titles sets subject to the
        // first title.
        if (subjectList!=null && subjectList.size()>0) {
            int position = rankViewPager.getCurrentItem();
            subject = subjectList.get(position);
        }
    }

}
