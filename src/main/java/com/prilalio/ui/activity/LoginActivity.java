/*
 * Phone login with a verification code. The code button validates the number, makes sure a device
 * UUID is stored, requests a code and starts a 60-second countdown that keeps the button disabled.
 * The login button validates both inputs, fills the request object obtained from App and posts it.
 * On success the session is stored in App and the user info is fetched; the screen then routes to
 * the main screen or to score setup and closes. When started with the from extra set to
 * CollegeListActivity, it also shows an image, some text and a refuse button that simply closes
 * it.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.App;
import com.prilalio.MainActivity;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.CollegeListRequest;
import com.prilalio.model.LoginResponse;
import com.prilalio.repository.DataManager;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.utils.ToastUtil;

import java.util.UUID;

public class LoginActivity extends BaseActivity {

  @BindView(R.id.login_tv)
  TextView login_tv;
  @BindView(R.id.get_code)
  TextView get_code;
  @BindView(R.id.et_phone)
  EditText et_phone;
  @BindView(R.id.et_vcode)
  EditText et_vcode;

  @BindView(R.id.iv)
  ImageView mIv;

  @BindView(R.id.text)
  TextView mText;

  @BindView(R.id.refuse_bt)
  Button mRefuseBt;

  private CountDownTimer timer;

  @OnClick({ R.id.get_code })
  public void click() {
    String phone = et_phone.getText().toString();
    // Only the length is checked: exactly 11 characters pass, whatever they contain.
    if (TextUtils.isEmpty(phone) || phone.length() != 11) {
      ToastUtil.showToast("请输入正确的手机号");
      return;
    }
    // The UUID is created once and persisted through DataManager, so later code requests reuse the
    // same id.
    String uid = DataManager.getUUid();
    if (TextUtils.isEmpty(uid)){
      uid = UUID.randomUUID().toString().toString();
      DataManager.putUUID(uid);
    }

    // The button is disabled immediately and re-enabled only by the timer's onFinish, whether or
    // not the request succeeds.
    this.get_code.setEnabled(false);
    Api.service().getVerificationCode(uid, et_phone.getText().toString(),"REGISTER")
        .compose(RxSchedulers.observableIO2Main(this))
        .subscribe(new ProgressObserver<String>(activity) {
          @Override
          public void onSuccess(Response<String> response) {
            ToastUtil.showToast("验证码发送成功");
          }
        });

    // The timer runs 60000 ms with 1000 ms ticks. With 42500 ms left, integer division shows 42.
    timer = new CountDownTimer(60000, 1000) {
      @Override
      public void onFinish() {
        get_code.setEnabled(true);
        get_code.setText("获取验证码");
      }

      @Override
      public void onTick(long arg0) {
        get_code.setText("重新发送(" + arg0 / 1000 + ")");
      }
    };
    timer.start();
  }

  @OnClick(R.id.login_bt)
  public void login() {
    String name = et_phone.getText().toString();
    String pass = et_vcode.getText().toString();
    if (TextUtils.isEmpty(name) || name.length() != 11) {
      ToastUtil.showToast("请输入正确的手机号");
      return;
    }
    if (TextUtils.isEmpty(pass)) {
      ToastUtil.showToast("请输入验证码");
      return;
    }

      // The request object comes from App rather than being created here; phone and code are set
      // on it before it is sent.
      CollegeListRequest request = App.getCollegeListRequest();
      request.setPhone(name);
      request.setCode(pass);

      Api.service().login2(request)
          .compose(RxSchedulers.observableIO2Main(LoginActivity.this))
          .subscribe(new ProgressObserver<LoginResponse>(this){

            @Override
            public void onFailure(Response<LoginResponse> response) {
              super.onFailure(response);
            }

            @Override
            public void onSuccess(Response<LoginResponse> response) {
              App.login(response.getData());
              onLogged();
            }
          });

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    setTitle("登录");
    leftInvisible();
    ButterKnife.bind(this);
    // Calling equalsIgnoreCase on the literal tolerates a missing extra, since it returns false
    // for null.
    if ("CollegeListActivity".equalsIgnoreCase(getIntent().getStringExtra("from"))){
      setTitle("志愿表");
      mIv.setImageResource(R.mipmap.big_ok);
      mText.setVisibility(View.VISIBLE);
      mRefuseBt.setVisibility(View.VISIBLE);
    }
    // Debug builds prefill a test phone and code so login can be run without a real code.
    if (App.isApkInDebug(this)) {
      et_vcode.setText("201801");
      et_phone.setText("13000000000");
    }
  }

  public void onLogged() {
    // The callback chooses the next screen by needFill. Users with needFill set go to score setup
    // with title and needFill extras, and everyone else goes to the main screen. The login screen
    // finishes either way.
    App.getUserInfo(userInfo -> {
      if (!userInfo.needFill) {
        startActivity(new Intent(this, MainActivity.class));
      } else {
        Intent intent = new Intent(this, ScoreSettingActivity.class);
        intent.putExtra("title", "设置成绩");
        intent.putExtra("needFill", true);
        startActivity(intent);
        finish();
      }
      finish();
    });
  }


  @Override
  protected void onDestroy() {
    // The countdown is cancelled so its ticks do not touch views after the activity is gone.
    if (timer != null) {
      timer.cancel();
    }
    super.onDestroy();
  }

  @OnClick(R.id.refuse_bt)
  public void onViewClicked() {
    finish();
  }
}
