/*
 * Model and view contracts for sign-in. The model side starts the token and user-info requests,
 * and the view side supplies a context and one result callback for each request.
 */
package com.prilalio.presenter.service;

import android.content.Context;

import com.prilalio.model.response.ModelAuthResp;
import com.prilalio.model.response.ModelUserInfoResp;

/**
 * 登录与会话初始化：取 token、读取用户信息
 */
public interface IAutoService {
    interface IAutoModel {
        void getToken(String account, String password);

        void queryUserInfo();
    }

    interface IAutoView {
        Context getCurrentContext();

        void onGetTokenResult(ModelAuthResp authResp);

        void onQueryUserInfoResult(ModelUserInfoResp userInfo);
    }
}
