/*
 * Shows the user's QR-code business card: the QR image, avatar, name, region, gender and VIP
 * badge, all filled from the user info that App.getUserInfo delivers. The QR bitmap is cached in
 * static fields and re-encoded only when the qrCode text changes. A toolbar icon opens a drop-down
 * menu, built on the first tap and then reused. The menu's save item calls saveQrCode, which
 * captures the R.id.content view into the gallery.
 */
package com.prilalio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.base.BaseActivity;
import com.prilalio.utils.GeneralUtil;
import com.prilalio.utils.ToastUtil;
import com.prilalio.view.CustomPopWindow;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeBusinessCardActivity extends BaseActivity {

    private CustomPopWindow messagePopMenu;

    public static final Map<EncodeHintType, Object> HINTS = new EnumMap<>(EncodeHintType.class);

    static {
        HINTS.put(EncodeHintType.CHARACTER_SET, "utf-8");
        HINTS.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        HINTS.put(EncodeHintType.MARGIN, 0);
    }

    /**
     * This is static, so it is encoded once per process and shared by every instance. Later visits
     * reuse it while userInfo.qrCode still matches the text it was encoded from.
     */
    private static Bitmap qrBitmap;

    /**
     * The text that qrBitmap was encoded from. It is compared with userInfo.qrCode to decide
     * whether to encode again.
     */
    private static String qrBitmapText;

    @BindView(R.id.qr_code)
    ImageView qr_code;
    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(R.id.gender)
    ImageView gender;

    @BindView(R.id.vip)
    ImageView vip;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.region)
    TextView region;

    private void saveQrCode() {
        // messagePopMenu is never null here, because saveQrCode is only reached from the save item
        // of that menu.
        messagePopMenu.dissmiss();
        View conentView = findViewById(R.id.content);
        // buildDrawingCache renders the card layout into the bitmap that getDrawingCache returns
        // below.
        conentView.buildDrawingCache();

        try {
            // It goes to the gallery as myqrcode.png. A failure is logged and reported with a toast,
            // and the success toast shows only when insertImage returns a result.
            String saved = MediaStore.Images.Media.insertImage(getContentResolver(), conentView.getDrawingCache(), "myqrcode.png", null);
            if (saved != null) {
                ToastUtil.showToast("已保存二维码到相册");
            } else {
                ToastUtil.showToast("保存二维码失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("保存二维码失败");
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, QRCodeBusinessCardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_card);
        ButterKnife.bind(this);
        setTitle("二维码名片");
        tool_iv_r.setImageResource(R.mipmap.oooicon);
        tool_iv_r.setVisibility(View.VISIBLE);
        tool_iv_r.setOnClickListener(v -> {
            // The popup and its save listener are built on the first tap only; later taps show the
            // same menu again.
            if (null == messagePopMenu) {
                View conentView = LayoutInflater.from(this).inflate(R.layout.qrcode_down_menu, null);
                messagePopMenu = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(conentView)
                        .create();
                View.OnClickListener clickListener = v1 -> saveQrCode();
                conentView.findViewById(R.id.save_qr).setOnClickListener(clickListener);
            }

            // The menu drops down under the toolbar icon, offset 1 pixel downward.
            messagePopMenu.showAsDropDown(v, 0, 1);
        });
        App.getUserInfo(userInfo -> {
            // Encoding runs when nothing is cached or the cached text differs. The first visit
            // always encodes, and a later visit with the same qrCode reuses the bitmap.
            // TextUtils.equals treats two nulls as equal.
            if (qrBitmap == null || !TextUtils.equals(qrBitmapText, userInfo.qrCode)) {
                // The size is 300 dp converted to pixels, so the bitmap scales with screen
                // density. The encoding happens inside this call.
                qrBitmap = QRCodeEncoder.syncEncodeQRCode(userInfo.qrCode, GeneralUtil.dip2px(300));
                qrBitmapText = userInfo.qrCode;

            }
            qr_code.setImageBitmap(qrBitmap);
            name.setText(userInfo.info.name);
            // The region line joins province, city and high school with single spaces.
            region.setText(userInfo.info.province + " " + userInfo.info.city + " " + userInfo.info.highSchool);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.mine_icon);
            // While the avatar loads, or if it fails, mine_icon is shown.
            Glide.with(this).load(userInfo.info.avatar).apply(options)
                    .apply(new RequestOptions().error(R.mipmap.mine_icon)
                            .placeholder(R.mipmap.mine_icon)).into(avatar);
            GeneralUtil.gender(gender, userInfo.info.gender);
            // The badge is shown only for VIP users. vipType 0 selects the vip icon, and any other
            // value selects vip_blue.
            vip.setVisibility(userInfo.info.vip ? View.VISIBLE : View.GONE);
            vip.setImageResource(userInfo.info.vipType == 0 ? R.mipmap.vip : R.mipmap.vip_blue);
        });
    }
}
