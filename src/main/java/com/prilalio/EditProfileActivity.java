/*
 * Lets the user edit their nickname and avatar. The nickname is sent when the keyboard's done
 * action fires. A picked picture is previewed at once, announced over EventBus, and uploaded; the
 * string the upload returns is then saved as the avatar through upDateInfo. A successful update
 * stores the returned token in preferences and in the application. Each network call shows a
 * dialog and dismisses it in onFinish.
 */
package com.prilalio;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.beans.EventObject;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.response.ModelInfoUpdateResp;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.utils.PreferensesUtil;
import com.prilalio.utils.ToastShow;
import com.prilalio.utils.XImageUtils;

import org.greenrobot.eventbus.EventBus;

public class EditProfileActivity extends PicBaseActivity {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.layout_qrcode)
    LinearLayout layoutQrcode;
    @BindView(R.id.tv_change)
    TextView tvChange;
    HttpUtilsHelp httpUtilsHelp;
    private DialogService dialogService;

    @Override
    public int getLayoutView() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();
        httpUtilsHelp = new HttpUtilsHelp();
        dialogService = new DialogService(this);

        etName.setText("" + BaseApplication.getInstance().getUserInfo().getNickname());

        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the done action submits. Returning false leaves the event unconsumed, so
                // the editor's default handling still runs.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    String name = etName.getText().toString();
                    if (!TextUtils.isEmpty(name)) {
                        upDateInfo("nickname", name);
                    } else {
                        ToastShow.toastShow(EditProfileActivity.this, "昵称不能为空");
                    }
                }
                return false;
            }
        });

        String avatar = BaseApplication.getInstance().getUserInfo().getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            // The stored avatar is a relative path, appended to a fixed server prefix. Nothing is
            // loaded when it is empty.
            XImageUtils.getInstance().display(ivIcon, "http://api2.school-guide.example/h5" + avatar, true, false);
        }
    }

    @Override
    protected void onGetPicResult(String picPath) {
        super.onGetPicResult(picPath);
        // The local file is shown right away, before the upload finishes.
        XImageUtils.getInstance().display(ivIcon, picPath, true,true);
        upload(picPath);
        EventBus.getDefault().post(new EventObject(1001, picPath));
    }

    @OnClick({R.id.iv_icon, R.id.layout_qrcode, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon:
            // The icon and the change text fall through to the same photo dialog.
            case R.id.tv_change:
                showPhotoDialog();
                break;
            case R.id.layout_qrcode:
                startIntentClass(MyQrcodeActivity.class);
                break;
        }
    }


    /**
     * This is the first step of the avatar change: only a successful upload leads on to upDateInfo
     * with the server's returned string.
     */
    private void upload(String path) {
        dialogService.showDialog();
        httpUtilsHelp.upload(path, new HttpCallback<MsgBean<String>>() {
            @Override
            public void onSuccess(MsgBean<String> result) {
                if (result.isSuccess()) {
                    upDateInfo("avatar", result.getData());
                } else if (result.isLogout()) {
                    isLogout();
                } else {
                    ToastShow.toastShow(EditProfileActivity.this, result.getMsg());
                }
            }

            @Override
            public void onError(String msg, Throwable e) {
                ToastShow.toastShow(EditProfileActivity.this, getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }


    /**
     * key names the profile field to change, as with "nickname" or "avatar". The same success,
     * logout and error handling applies to both.
     */
    private void upDateInfo(String key, String data) {
        dialogService.showDialog();
        httpUtilsHelp.infoUpdateByKey(key, data, new HttpCallback<MsgBean<ModelInfoUpdateResp>>() {
            @Override
            public void onSuccess(MsgBean<ModelInfoUpdateResp> result) {
                if (result.isSuccess()) {
                    saveData(result.getData().getToken());
                    ToastShow.toastShow(EditProfileActivity.this, "保存成功");
                } else if (result.isLogout()) {
                    isLogout();
                } else {
                    ToastShow.toastShow(EditProfileActivity.this, result.getMsg());
                }
            }

            @Override
            public void onError(String msg, Throwable e) {
                ToastShow.toastShow(EditProfileActivity.this, getString(R.string.net_error));
            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }

    /**
     * Keeps the saved token and the in-memory token in step.
     */
    private void saveData(String token) {
        new PreferensesUtil(this).saveString("Token", token);
        BaseApplication.getInstance().setToken(token);
    }
}
