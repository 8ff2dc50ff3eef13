/*
 * Shows an invitation web page from the "url" extra and, once it has loaded, reveals an invite
 * button that opens a bottom sheet of share targets. The WeChat, QQ and system-share options each
 * fetch user info through App.getUserInfo and share userInfoWrap.qrCode as the link; the QR-code
 * option opens QRCodeBusinessCardActivity. The WeChat and QQ API handles are created in onCreate,
 * before any share method can run.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.base.BaseActivity;
import com.prilalio.utils.StrUtils;
import com.prilalio.utils.StyledDialog;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class InviteActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    /**
     * Created in onCreate and used by shareWx; shareQQ uses tencentApi the same way.
     */
    private IWXAPI iwxapi;
    private Tencent tencentApi;

    /**
     * Encodes as PNG, which is lossless, so the quality value 100 has no effect. Recycling happens
     * only after compress has read the pixels; the bitmap cannot be used afterwards when
     * needRecycle is true.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        // Bytes are taken before close; closing a ByteArrayOutputStream does not clear them.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);

        // The invite button stays hidden until onPageFinished shows it, so sharing is offered only
        // after the page has loaded.
        findViewById(R.id.invite).setVisibility(View.GONE);

        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                findViewById(R.id.invite).setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload is also called for failed subresources such as images, so only
                // a failing main frame hides the whole WebView.
                if (request.isForMainFrame()) {
                    view.setVisibility(View.GONE);
                }
            }
        });

        webView.loadUrl(StrUtils.urlWithTimestamp(getIntent().getStringExtra("url")));
    }

    /**
     * which is the tapped row's index in the list built in invite(): 0 and 1 are WeChat chat and
     * timeline, 2 QQ, 3 QR code, 4 more. Any other index does nothing.
     */
    private void shareInvite(int which) {
        switch (which) {
            case 0:
                // 微信好友
                shareWx(0);
                // Scene values 0 and 1 match the WeChat SDK's session and timeline constants.
                break;
            case 1:
                // 微信朋友圈
                shareWx(1);
                break;
            case 2:
                // QQ好友
                shareQQ();
                break;
            case 3:
                // 二维码
                QRCodeBusinessCardActivity.start(this);
                break;
            case 4:
                // 更多
                shareMore();
                break;
        }
    }

    /**
     * Sends qrCode as plain text through a chooser, so the user picks the target app.
     */
    private void shareMore() {
        App.getUserInfo(userInfoWrap -> {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "填好志愿，上好大学");
            shareIntent.putExtra(Intent.EXTRA_TEXT, userInfoWrap.qrCode);
            Intent chooseIntent = Intent.createChooser(shareIntent, "分享");
            activity.startActivity(chooseIntent);
        });
    }

    private void shareQQ() {
        App.getUserInfo(userInfoWrap -> {
            // The listener only logs the result; a cancel is ignored.
            IUiListener uiListener = new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    System.out.println("--------qq share complete : " + o);
                }

                @Override
                public void onError(UiError uiError) {
                    System.out.println("--------qq share error : " + uiError.errorDetail + "|" + uiError.errorMessage + "|" + uiError.errorCode);
                }

                @Override
                public void onCancel() {
                }
            };
            Bundle bundle = new Bundle();
            // Default type is a link card built from the title, summary, target URL and image URL
            // set below.
            bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);

            bundle.putString(QQShare.SHARE_TO_QQ_TITLE, "填好志愿，上好大学");
            bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, "示例应用邀请您来注册");
            bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, userInfoWrap.qrCode);
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://static.example/share/images/icon.jpg");
            bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
            tencentApi.shareToQQ(activity, bundle, uiListener);
        });
    }

    private void shareWx(int scene) {
        App.getUserInfo(userInfoWrap -> {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = userInfoWrap.qrCode;
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = "填好志愿，上好大学";
            msg.description = "示例应用邀请您来注册";

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The launcher icon is decoded on each share, and bmpToByteArray recycles it after
            // encoding it as the message thumbnail.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            msg.thumbData = bmpToByteArray(thumb, true);

            // Current time in milliseconds serves as the request's transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            iwxapi.sendReq(req);
        });
    }

    @OnClick(R.id.invite)
    public void invite() {
        // The label order must match the index cases in shareInvite; the dialog's cancel button is
        // labelled "取消".
        StyledDialog.buildBottomItemDialog(this,
                Arrays.asList("微信好友", "微信朋友圈", "QQ好友", "二维码分享", "更多..."), "取消", (dialog, which) -> shareInvite(which));
    }
}
