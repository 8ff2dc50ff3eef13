/*
 * Lets the user enter an SMS verification code for a phone number passed in the intent, then logs
 * in with that phone and code. When the view is set up, a 60-second countdown starts with the
 * resend button disabled; tapping the button after it finishes restarts the countdown and requests
 * a new SMS. When the PhoneCode view reports a complete code, the login request runs. A successful
 * login stores the returned token and replaces the task with MainActivity. Both requests share one
 * progress dialog, which is shown before each call and dismissed in the callback's onFinish.
 */
package com.prilalio;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.response.ModelAuthResp;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.PreferensesUtil;
import com.prilalio.utils.ToastShow;
import com.prilalio.views.PhoneCode;

public class PhoneMsgActivity extends UiActivity implements View.OnClickListener, PhoneCode.OnInputListener {
    TextView tvMsgbt;
    TextView tvPhoneNumber;
    String phone;
    private HttpUtilsHelp httpUtilHelp;
    private DialogService dialogService;
    PhoneCode mCode;
    /**
     * Counts down 60 seconds in 1-second ticks, showing the remaining seconds on the resend
     * button, and re-enables the button only when the countdown ends.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms left shows as 59.
            tvMsgbt.setText("重新获取 （" + millisUntilFinished / 1000 + "）");
        }

        @Override
        public void onFinish() {
            tvMsgbt.setText("重新获取!");
            tvMsgbt.setEnabled(true);
        }
    };


    @Override
    public void initView() {
        initActionBar();
        phone = getIntent().getStringExtra("INTENT_KEY_PHONE");
        tvMsgbt = (TextView) findViewById(R.id.tv_msgbt);
        tvPhoneNumber = (TextView) findViewById(R.id.phone_number);
        mCode = findView(R.id.pc_1);
        mCode.setOnInputListener(this);
        tvPhoneNumber.setText("已发到:+86 " + phone);
        tvMsgbt.setOnClickListener(this);
        httpUtilHelp = new HttpUtilsHelp();
        dialogService = new DialogService(this);
        // The button stays disabled from here until the timer's onFinish, so a resend can't be
        // requested during the first minute.
        timer.start();
        tvMsgbt.setEnabled(false);
    }


    @Override
    public void onInput() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_msgbt:
                // Calling start again restarts the countdown from the full 60 seconds.
                timer.start();
                tvMsgbt.setEnabled(false);
                sendSms(phone);
                break;
        }
    }

    /**
     * PhoneCode calls this with the entered code, which is sent straight to login together with
     * the phone taken from the intent.
     */
    @Override
    public void onSucess(String code) {
        login(phone, code);
    }

    private void sendSms(String phone) {
        dialogService.showDialog();
        httpUtilHelp.sendSms(phone, new HttpCallback<MsgBean<String>>() {
            @Override
            public void onSuccess(MsgBean<String> bean) {
                // A successful send gives no feedback of its own; only failures are reported.
                if (!bean.isSuccess()) {
                    if (bean.isLogout()) {
                        isLogout();
                    } else {
                        ToastShow.toastShow(PhoneMsgActivity.this, bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String message, Throwable e) {
                // For example, if s is x{"msg":"bad"}, then i is 2 and j is 12, and substring(9,
                // 12) shows "bad"; adding 7 skips the marker text.
                String s = e.toString();
                int i = s.indexOf("\"msg\":\"");
                int j = s.indexOf("\"}");
                // The server message is shown when both markers are found in order after the first
                // character; otherwise a network error is shown.
                if (i > 0 && j >= i + 7) {
                    ToastShow.toastCenterShow(PhoneMsgActivity.this, s.substring((i + 7), j));
                } else {
                    ToastShow.toastCenterShow(PhoneMsgActivity.this, getString(R.string.net_error));
                }

            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }

    private void login(String phone, String code) {
        dialogService.showDialog();
        httpUtilHelp.login(phone, code, new HttpCallback<MsgBean<ModelAuthResp>>() {
            @Override
            public void onSuccess(MsgBean<ModelAuthResp> bean) {
                if (bean.isSuccess()) {
                    // The token comes from the response data, which is read without a null check.
                    goMainActivity(bean.getData().getToken());
                } else {
                    if (bean.isLogout()) {
                        isLogout();
                    } else {
                        // This toast uses the application context rather than the activity.
                        ToastShow.toastShow(BaseApplication.getInstance(), bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String message, Throwable e) {
                ToastShow.toastShow(PhoneMsgActivity.this, getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }


    private void goMainActivity(String token) {
        new PreferensesUtil(this).saveString("Token", token);
        BaseApplication.getInstance().setToken(token);
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task removes this screen and any earlier ones, so Back from MainActivity
        // doesn't return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Cancelling keeps the timer from setting text on the button after the activity has been
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }


    @Override
    public int getLayoutView() {
        return R.layout.phone_code_activity;
    }


}
