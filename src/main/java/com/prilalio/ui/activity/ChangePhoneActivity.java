/*
 * Changes the account's phone number in two steps. sendVerifyCode requests a verification code for
 * the typed number and starts a 60-second countdown on the send button. chgPhone then submits the
 * number with the code and closes the screen on success. Both steps check the input locally, and
 * the countdown is held in a field so onDestroy can cancel it.
 */
package com.prilalio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.repository.DataManager;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.utils.StrUtils;
import com.prilalio.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.phone)
    EditText phoneEdit;
    @BindView(R.id.code)
    EditText codeEdit;

    /**
     * Non-null only while a countdown runs; it is cleared in onFinish and in onDestroy.
     */
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        setTitle("修改手机");
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangePhoneActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @OnClick(R.id.sendCode)
    public void sendVerifyCode() {
        String phone = phoneEdit.getText().toString();
        // Only an 11-character number passes; the characters themselves are not checked here.
        if (StrUtils.isBlank(phone) || phone.length() != 11) {
            ToastUtil.showToast("请输入正确的手机号");
        } else {
            final TextView text = findViewById(R.id.sendCode);
            // The button is disabled before the request is sent and stays disabled for the full 60
            // seconds, whether or not the request succeeds.
            text.setEnabled(false);
            text.setTextColor(getResources().getColor(R.color.gray));

            // Ticks every second, and the label shows whole seconds left by integer division, so
            // 59,600 ms shows 59.
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    text.setText("重新获取(" + l / 1000 + ")");
                }

                @Override
                public void onFinish() {
                    text.setText("获取验证码");
                    text.setTextColor(getResources().getColor(R.color.black));
                    text.setEnabled(true);
                    // Clearing the field lets onDestroy skip a timer that has already finished.
                    ChangePhoneActivity.this.timer = null;
                }
            }.start();


            // The request carries the device UUID from DataManager and the "CHG_PHONE" purpose.
            // Success needs no handling because the countdown is already running.
            Api.service().getVerificationCode(DataManager.getUUid(), phone, "CHG_PHONE").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver<String>(this) {
                @Override
                public void onSuccess(Response<String> response) {
                }
            });
        }
    }

    @OnClick(R.id.update)
    public void chgPhone() {
        String phone = phoneEdit.getText().toString();
        if (StrUtils.isBlank(phone) || phone.length() != 11) {
            ToastUtil.showToast("请输入正确的手机号");
            return;
        }

        String code = codeEdit.getText().toString();
        // The code must be exactly 6 characters.
        if (StrUtils.isBlank(code) || code.length() != 6) {
            ToastUtil.showToast("请输入正确的验证码");
            return;
        }

        Api.service().chgAccountPhone(phone, code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                // The screen closes only on success; after a failure it stays open with the
                // entered values kept.
                ToastUtil.showToast("手机号修改成功");
                ChangePhoneActivity.this.finish();
            }
        });
    }
}
