/*
 * Collects exam number, real name, ID number and phone for real-name verification and submits them
 * with the user's high school and grade. onCreate binds the views and has App.getUserInfo store
 * the user info, and onClickVerify proceeds only once that info is set. On a successful response
 * the screen shows the server's message, clears the app's user info and closes.
 */
package com.prilalio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.RealNameAuth;
import com.prilalio.model.UserInfo;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.utils.StrUtils;
import com.prilalio.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RealNameAuthActivity extends BaseActivity {
    @BindView(R.id.examNo)
    EditText editExamNo;

    @BindView(R.id.name)
    EditText editName;

    @BindView(R.id.card)
    EditText editCard;

    @BindView(R.id.phone)
    EditText editPhone;

    /**
     * Set by the App.getUserInfo callback; while it is still null, the verify button does nothing.
     */
    UserInfo userInfo;

    private void initView() {
        App.getUserInfo(userInfo -> this.userInfo = userInfo);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RealNameAuthActivity.class));
    }

    @OnClick(R.id.verify)
    public void onClickVerify() {
        // Returns silently, with no toast, if the user info has not arrived yet.
        if (userInfo == null) {
            return;
        }
        String examNo = editExamNo.getText().toString();
        String name = editName.getText().toString();
        String card = editCard.getText().toString();
        String phone = editPhone.getText().toString();
        // Fields are checked in screen order, and only the first blank one is reported with a
        // toast.
        if (StrUtils.isBlank(examNo)) {
            ToastUtil.showToast("请输入准考证号");
            return;
        }

        if (StrUtils.isBlank(name)) {
            ToastUtil.showToast("请输入真实姓名");
            return;
        }
        if (StrUtils.isBlank(card)) {
            ToastUtil.showToast("请输入身份证号");
            return;
        }

        if (StrUtils.isBlank(phone)) {
            ToastUtil.showToast("请输入考试院预留手机号");
            return;
        }

        // highSchool and classes come from the stored user info rather than the form. The typed
        // values are sent exactly as entered, without trimming.
        RealNameAuth realNameAuth = new RealNameAuth().setExamNo(examNo).setName(name).setIdentifyNo(card).setPhone(phone).setHighSchool(userInfo.info.highSchool).setClasses(userInfo.info.grade);

        Api.service().realNameAuth(realNameAuth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ToastUtil.showToast(response.getMessage());
                        // The user info is cleared only on a successful response, just before the
                        // screen closes.
                        App.clearUserInfo();
                        RealNameAuthActivity.this.finish();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_auth);
        setTitle("实名认证");
        ButterKnife.bind(this);
        initView();
    }
}
