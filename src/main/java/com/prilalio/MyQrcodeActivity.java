/*
 * Profile QR card: shows the user's name and avatar, and renders the phone number as a QR bitmap
 * sized from a dimension resource. All data comes from the application's cached user info, which
 * must be loaded before this page opens.
 */
package com.prilalio;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilalio.model.response.ModelUserInfoResp;
import com.prilalio.tools.QRCodeUtil;
import com.prilalio.utils.XImageUtils;

/**
 * 我的二维码名片：头像、昵称和手机号的二维码（好友扫一扫或按手机号添加）
 */
public class MyQrcodeActivity extends UiActivity {

    @Override
    public int getLayoutView() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    public void initView() {
        initActionBar();
        ModelUserInfoResp user = BaseApplication.getInstance().getUserInfo();
        TextView tvName = findViewById(R.id.tv_name);
        // An empty nickname falls back to the phone number.
        tvName.setText(TextUtils.isEmpty(user.getNickname()) ? user.getPhone() : user.getNickname());
        if (!TextUtils.isEmpty(user.getAvatar())) {
            // The avatar field holds a path appended to a fixed base address; with no avatar the
            // layout's image stays.
            XImageUtils.display((ImageView) findViewById(R.id.iv_icon), "http://api2.school-guide.example/h5" + user.getAvatar(), true, false);
        }
        int size = getResources().getDimensionPixelSize(R.dimen.qrcode_size);
        ImageView ivQrcode = findViewById(R.id.iv_qrcode);
        // The bitmap is square: both sides use qrcode_size in pixels.
        ivQrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(user.getPhone(), size, size, "UTF-8", "H", "1", Color.BLACK, Color.WHITE));
    }
}
