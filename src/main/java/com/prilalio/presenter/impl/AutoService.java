/*
 * Obtains the login token and loads the signed-in user's profile, then fills the BaseApplication
 * singleton and stored preferences with data derived from that profile. getToken stores the token
 * on the application before calling the view back. queryUserInfo stores the user and province,
 * then starts the plan-batch, favorite and ad requests, each of which writes its own result when
 * it arrives. If the profile request fails, the stored session is wiped and the login screen is
 * restarted. The progress dialog comes from the DialogService base and is bound to the view's
 * context.
 */
package com.prilalio.presenter.impl;

import android.content.Intent;

import com.prilalio.AppConfig;
import com.prilalio.BaseApplication;
import com.prilalio.R;
import com.prilalio.LoginActivity;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.bean.AdOpening;
import com.prilalio.model.bean.Colleges;
import com.prilalio.model.bean.Majors;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.model.response.ModelAuthResp;
import com.prilalio.model.response.ModelUserInfoResp;
import com.prilalio.presenter.service.IAutoService;
import com.prilalio.utils.DialogUtil;
import com.prilalio.utils.JSONUtils;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.PreferensesUtil;
import com.prilalio.utils.ToastShow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Model side of the auto contract: each public call starts one HTTP request through this
 * instance's HttpUtilsHelp and reports back through the view interface given at construction.
 */
public class AutoService extends DialogService implements IAutoService.IAutoModel {
    private IAutoService.IAutoView iView;
    private HttpUtilsHelp httpUtilHelp;

    /**
     * The view must already return a usable context here, because the dialog base is built from it
     * before the view reference is stored.
     */
    public AutoService(IAutoService.IAutoView iView) {
        super(iView.getCurrentContext());
        this.iView = iView;
        httpUtilHelp = new HttpUtilsHelp();
    }

    @Override
    public void getToken(String account, String password) {
        // On success the token is set on the application before the view is told, so anything the
        // view starts next can read it. A non-success response only toasts the server message and
        // gives the view no callback. No dialog is shown here, and the dismissDialog in onFinish
        // does nothing when no dialog is showing.
        httpUtilHelp.getToken(account, password, new HttpCallback<MsgBean<ModelAuthResp>>() {
            @Override
            public void onSuccess(MsgBean<ModelAuthResp> response) {
                if (response.isSuccess()) {
                    if (iView != null) {
                        LogUtil.i("token = " + response.getData().getToken());
                        BaseApplication.getInstance().setToken(response.getData().getToken());
                        iView.onGetTokenResult(response.getData());
                    }
                } else {
                    ToastShow.toastShow(BaseApplication.getInstance(), response.getMsg());
                }
            }

            @Override
            public void onError(String errorInfo, Throwable ex) {
                // Transport failures show a generic network-error string from resources, not the
                // errorInfo detail.
                ToastShow.toastShow(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    @Override
    public void queryUserInfo() {
        // The dialog shown here is closed in this request's onFinish, not by the follow-up
        // requests started on success.
        showDialog();
        httpUtilHelp.queryUserInfo(new HttpCallback<MsgBean<ModelUserInfoResp>>() {
            @Override
            public void onSuccess(MsgBean<ModelUserInfoResp> response) {
                if (response.isSuccess()) {
                    LogUtil.i("user = " + response.getData().toString());
                    BaseApplication.getInstance().setUserInfo(response.getData());
                    // The province becomes the application location before the plans query below,
                    // which reads it back from the application.
                    BaseApplication.getInstance().setLocation(response.getData().getProvince());
                    if (response.getData().getSubjects() != null) {
                        // A subjects string containing a comma is sent as the fixed kind literal;
                        // otherwise the single subject is itself the kind. For example "a,b,c"
                        // sends the literal, while "x" sends "x". When subjects is null the plans
                        // query is skipped.
                        queryPlansBatches(BaseApplication.getInstance().getLocation(), response.getData().getSubjects().indexOf(",") > -1 ? "六选三" : response.getData().getSubjects(), AppConfig.YEAR_2020_INT);
                    }
                    // These follow-up requests are fired one after another without waiting. Each
                    // stores its own result, so their completion order is not fixed, and the view
                    // below may be notified before any of them finish.
                    queryFavoriteColleges();
                    queryFavoriteMajors();
                    queryAdOpening();
                    queryAdBanners();
                    if (iView != null) {
                        iView.onQueryUserInfoResult(response.getData());
                    }

                } else {
                    ToastShow.toastShow(BaseApplication.getInstance(), response.getMsg());
                }
            }

            @Override
            public void onError(String errorInfo, Throwable ex) {
                // Any error on this request is treated as an expired session, and the dialog
                // offers only the re-login action.
                DialogUtil.showNormalDialog(iView.getCurrentContext(), "温馨提示", "用户信息已过期，需要重新登录", "重新登录", "", new DialogUtil.OnClickConfirm() {
                    @Override
                    public void onDialogConfirm(boolean isCancel, String inputResult) {
                        PreferensesUtil prefsUtil = new PreferensesUtil(iView.getCurrentContext());
                        // The stored token is overwritten with an empty string, and the in-memory
                        // user and favorite majors are reset, so the login screen starts without
                        // the old session's data.
                        prefsUtil.saveString("Token", "");
                        BaseApplication.getInstance().setUserInfo(null);
                        BaseApplication.getInstance().setFavoriteMajors(new ArrayList<>());
                        Intent mLoginActivity = new Intent();
                        mLoginActivity.setClass(iView.getCurrentContext(), LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK replaces the whole task, so back
                        // navigation cannot return to screens of the expired session.
                        mLoginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        iView.getCurrentContext().startActivity(mLoginActivity);
                    }
                });
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    private void queryCollegePlans() {
        // Sent with an empty parameter map, and the returned colleges are not kept; only a failure
        // message is surfaced.
        HashMap<String, String> params = new HashMap<>();
        httpUtilHelp.queryCollegePlans(params, new HttpCallback<MsgBean<ArrayList<Colleges>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<Colleges>> response) {
                if (!response.isSuccess()) {
                    ToastShow.toastShow(BaseApplication.getInstance(), response.getMsg());
                }
            }

            @Override
            public void onError(String errorInfo, Throwable ex) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * On success the returned plan batches replace the list held on the application; transport
     * errors produce no message.
     */
    private void queryPlansBatches(String province, String kind, int year) {
        showDialog();
        httpUtilHelp.queryPlansBatches(province, kind, year, new HttpCallback<MsgBean<ArrayList<PlansBatches>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<PlansBatches>> response) {
                if (response.isSuccess()) {
                    BaseApplication.getInstance().setmPBList(response.getData());
                } else {
                    ToastShow.toastShow(BaseApplication.getInstance(), response.getMsg());
                }
            }

            @Override
            public void onError(String errorInfo, Throwable ex) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Replaces the cached favorite colleges on success; any failure leaves the previous list in
     * place.
     */
    private void queryFavoriteColleges() {
        httpUtilHelp.favoriteColleges(new HttpCallback<MsgBean<ArrayList<Colleges>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<Colleges>> response) {
                if (response.isSuccess()) {
                    BaseApplication.getInstance().setFavoriteColleges(response.getData());
                }
            }

            @Override
            public void onError(String errorInfo, Throwable ex) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void queryFavoriteMajors() {
        httpUtilHelp.favoriteMajors(new HttpCallback<MsgBean<ArrayList<Majors>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<Majors>> response) {
                if (response.isSuccess()) {
                    BaseApplication.getInstance().setFavoriteMajors(response.getData());
                } else if (response.getCode() == 400) {
                    BaseApplication.getInstance().setFavoriteMajors(new ArrayList<>());
                }
            }

            @Override
            public void onError(String errorInfo, Throwable ex) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Issues the request but keeps nothing from a successful response.
     */
    private void queryFavoriteExperts() {
        httpUtilHelp.favoriteExperts(new HttpCallback<MsgBean<ArrayList<String>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<String>> response) {
                if (response.isSuccess()) {

                }
            }

            @Override
            public void onError(String errorInfo, Throwable ex) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void queryAdOpening() {
        httpUtilHelp.queryAdOpening(new HttpCallback<MsgBean<ArrayList<AdOpening>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<AdOpening>> response) {
                if (response.isSuccess()) {
                    // The ad list is serialized to JSON and saved under a preferences key, so it
                    // is held in storage rather than on the application object.
                    PreferensesUtil prefsUtil = new PreferensesUtil(iView.getCurrentContext());
                    prefsUtil.saveString("AD_OPENING", JSONUtils.toJson(response.getData()));

                }
            }

            @Override
            public void onError(String errorInfo, Throwable ex) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void queryAdBanners() {
        httpUtilHelp.queryAdBanners(new HttpCallback<MsgBean<ArrayList<AdOpening>>>() {
            @Override
            public void onSuccess(MsgBean<ArrayList<AdOpening>> response) {
                if (response.isSuccess()) {
                    PreferensesUtil prefsUtil = new PreferensesUtil(iView.getCurrentContext());
                    // Saved the same way as the opening ads but under a separate key, so the two
                    // lists never overwrite each other.
                    prefsUtil.saveString("AD_BANNERS", JSONUtils.toJson(response.getData()));

                }
            }

            @Override
            public void onError(String errorInfo, Throwable ex) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
