/*
 * Phone login, step one. The number is checked locally, then an SMS code is requested behind a
 * progress dialog. A successful reply hands the number to PhoneMsgActivity for code entry. A
 * server refusal shows the server's message, and a network error shows a fixed one.
 */
package com.prilalio;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.tools.ToolsDataValidate;
import com.prilalio.utils.ToastShow;

/**
 * 登录第一步：输入手机号并发送验证码，发送成功后到 PhoneMsgActivity 输入验证码
 */
public class LoginActivity extends UiActivity implements View.OnClickListener {
    private EditText etPhone;
    private HttpUtilsHelp httpUtilHelp;
    private DialogService dialogService;

    @Override
    public void initView() {
        initActionBar();
        etPhone = findView(R.id.et_phone);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        httpUtilHelp = new HttpUtilsHelp();
        dialogService = new DialogService(this);
    }

    @Override
    public void onClick(View v) {
        // Surrounding spaces are trimmed before both validation and sending.
        final String phone = etPhone.getText().toString().trim();
        if (!ToolsDataValidate.isStrMobile(phone)) {
            ToastShow.toastShow(this, getString(R.string.phone_wrong));
            return;
        }
        // Dismissed in onFinish, which follows both the success and the error path.
        dialogService.showDialog();
        httpUtilHelp.sendSms(phone, new HttpCallback<MsgBean<String>>() {
            @Override
            public void onSuccess(MsgBean<String> bean) {
                // A reply without a network error can still report failure; only isSuccess moves
                // on, and this page stays open below the next one.
                if (bean.isSuccess()) {
                    Intent intent = new Intent(LoginActivity.this, PhoneMsgActivity.class);
                    // PhoneMsgActivity reads the number back under this key.
                    intent.putExtra("INTENT_KEY_PHONE", phone);
                    startActivity(intent);
                } else {
                    ToastShow.toastShow(LoginActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String errorInfo, Throwable ex) {
                ToastShow.toastShow(LoginActivity.this, getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_phone_login;
    }
}
