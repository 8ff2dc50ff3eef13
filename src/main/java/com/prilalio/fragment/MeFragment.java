/*
 * Shows the user's profile page: the avatar, a VIP badge and entries that open other screens, web
 * pages, a call dialog or a QR scanner. initView reads the current user from BaseApplication once
 * to set the avatar and the VIP views, and onViewClicked routes each tap by view id. Two later
 * updates arrive apart from that. An event of type 1001 replaces the avatar image, and the
 * scanner's result comes back through onActivityResult under request code 1001 and is shown as a
 * toast.
 */
package com.prilalio.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.BaseApplication;
import com.prilalio.EditProfileActivity;
import com.prilalio.InviteActivity;
import com.prilalio.MyCollectActivity;
import com.prilalio.MyGradeActivity;
import com.prilalio.R;
import com.prilalio.SettingActivity;
import com.prilalio.ShakeActivity;
import com.prilalio.UiActivity;
import com.prilalio.VipWebActivity;
import com.prilalio.WebActivity;
import com.prilalio.beans.EventObject;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.ToastShow;
import com.prilalio.utils.XImageUtils;
import com.skateboard.zxinglib.CaptureActivity;

public class MeFragment extends EventBusFragment {
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_go_vip)
    ImageView ivGoVip;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_vip_status)
    ImageView ivVipStatus;
    @BindView(R.id.iv_avater)
    ImageView ivAvater;
    @BindView(R.id.tv_edit_info)
    TextView tvEditInfo;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_force_count)
    TextView tvForceCount;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_connect_us)
    TextView tvConnectUs;
    @BindView(R.id.tv_help_center)
    TextView tvHelpCenter;
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_shake)
    TextView tvShake;
    /**
     * The host is cast to UiActivity in initData, and tv_connect_us relies on it for
     * showCallDialog, so the host must be a UiActivity.
     */
    private UiActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        activity = (UiActivity) getActivity();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, null);
        ButterKnife.bind(this, view);

        // The avatar value is a path appended to a fixed host prefix. An empty or null value
        // leaves the layout's default image.
        String avatar = BaseApplication.getInstance().getUserInfo().getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            XImageUtils.getInstance();
            XImageUtils.display(ivAvater, "http://api2.service.example/h5" + avatar, true, false);
        }

        // Example: vip_type 0 shows the go-VIP button and hides the badge, 1 shows badge ic_vip_1,
        // and 2 or more shows ic_vip_2. Any value at or below 0 counts as no VIP.
        int vip_type = BaseApplication.getInstance().getUserInfo().getVip_type();
        ivGoVip.setVisibility(vip_type > 0 ? View.GONE : View.VISIBLE);
        ivVipStatus.setVisibility(vip_type > 0 ? View.VISIBLE : View.GONE);
        if (vip_type > 1) {
            ivVipStatus.setImageResource(R.mipmap.ic_vip_2);
        } else if (vip_type == 1) {
            ivVipStatus.setImageResource(R.mipmap.ic_vip_1);
        }

        return view;
    }

    @Override
    protected String setFragmentTag() {
        return null;
    }

    @OnClick({R.id.tv_collect, R.id.iv_scan, R.id.iv_setting, R.id.tv_progress, R.id.tv_edit_info, R.id.tv_shake, R.id.tv_connect_us, R.id.iv_go_vip, R.id.tv_invite, R.id.tv_help_center, R.id.tv_about_us, R.id.iv_avater})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                startIntentClass(SettingActivity.class);
                break;
            case R.id.iv_go_vip:
                startActivity(new Intent(getActivity(), VipWebActivity.class));
                break;
            case R.id.iv_scan:
                // Request code 1001 is matched in onActivityResult to read the scan result.
                startActivityForResult((new Intent(context, CaptureActivity.class)), 1001);
                break;
            case R.id.tv_collect:
                // The collection and grade screens open only when checkVIP() passes; the other
                // entries open without that check.
                if (checkVIP()) {
                    startIntentClass(MyCollectActivity.class);
                }
                break;
            case R.id.tv_progress:
                if (checkVIP()) {
                    startIntentClass(MyGradeActivity.class);
                }
                break;
            case R.id.tv_help_center:
                //帮助中心
                goHtml("http://static.service.example/set/help.html");
                break;
            case R.id.tv_about_us:
                //关于我们
                goHtml("http://api2.service.example/h5/pages/about/set/about.html");
                break;
            case R.id.tv_connect_us:
                // Opens the host's call dialog with a fixed service number.
                activity.showCallDialog("400-000-0000");
                break;
            case R.id.tv_edit_info:
                startIntentClass(EditProfileActivity.class);
                break;
            case R.id.tv_invite:
                startIntentClass(InviteActivity.class);
                break;
            case R.id.tv_shake:
                startIntentClass(ShakeActivity.class);
                break;
            case R.id.iv_avater:
                // Shows the nickname, or the phone number when the nickname is empty or null.
                String nickname = BaseApplication.getInstance().getUserInfo().getNickname();
                ToastShow.toastShow(BaseApplication.getInstance(), "当前登录用户: " +
                        (TextUtils.isEmpty(nickname) ? BaseApplication.getInstance().getUserInfo().getPhone() : nickname));
                break;
        }
    }

    /**
     * Both help entries go through here, passing the page address to WebActivity in the
     * INTENT_KEY_URL_SHARE extra.
     */
    private void goHtml(String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("INTENT_KEY_URL_SHARE", url);
        startActivity(intent);
    }

    @Override
    public void onMainEventvoid(EventObject messageEvent) {
        super.onMainEventvoid(messageEvent);
        int type = messageEvent.getType();

        // Type 1001 carries the new avatar address as a String in the event object, and the cast
        // throws if the object is anything else. Other event types are handled only by the
        // superclass.
        if(1001 == type) {
            String object = (String) messageEvent.getObject();
            XImageUtils.getInstance();
            XImageUtils.display(ivAvater, object, true, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1001 is read. The scanned text is logged and
        // shown in a toast, and nothing else is done with it.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra(CaptureActivity.KEY_DATA);
            LogUtil.d("qrcode result is " + result);
            ToastShow.toastShow(getActivity(), "qrcode result is " + result);
        }
    }
}
