/*
 * Shows the user's wish list and offers two bottom-sheet menus, one for viewing and one for
 * sending. Every share goes through getUserInfoWithToken, which makes sure a share token is stored
 * before it hands the user info to a callback. That callback builds the page URL from the user id
 * and the token. onCreate sets up the list and the WeChat and QQ clients, then wires the menus and
 * loads the list. onResume fetches a fresh token each time the screen comes to the front.
 */
package com.prilalio.ui.activity.wish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.adapter.WithAdapter;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.UserInfo;
import com.prilalio.model.Wish;
import com.prilalio.rx.Observers.CustomConsumer;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.ui.activity.BuddyListActivity;
import com.prilalio.ui.activity.WebViewActivity;
import com.prilalio.view.MenuItem;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.List;

public class WishActivity extends BaseActivity {

    @BindView(R.id.list_with)
    RecyclerView recyclerView;

    public WithAdapter withAdapter;

    Intent intent;
    @BindView(R.id.button3)
    MenuItem button3;
    @BindView(R.id.button1)
    MenuItem button1;
    @BindView(R.id.button2)
    MenuItem button2;
    /**
     * Created in onCreate and used by shareWechatFriend to send the web-page message.
     */
    private IWXAPI wxApi;

    /**
     * Set in onResume, already URL-encoded. It stays null until the first token response, so the
     * callers of getPageUrl wait for it through getUserInfoWithToken.
     */
    private String shareToken;

    /**
     * Encodes the bitmap as PNG bytes for WeChat's thumbnail. The quality of 100 has no effect,
     * because PNG is lossless. With needRecycle true the bitmap is recycled and must not be used
     * again.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle)
            bmp.recycle();

        byte[] result = output.toByteArray();
        // The byte array has already been copied out by this point, so a failure while closing
        // only gets logged.
        try {
            output.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

    /**
     * Appends the current milliseconds to the type, so "webPage" at 12345 ms gives "webPage12345";
     * a null type gives just "12345".
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Each successful load makes a new adapter and puts it on the list.
     */
    private void initData() {
        Api.service().batchList().compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new CustomConsumer<List<Wish>>() {
                    @Override
                    public void onSuccess(Response<List<Wish>> info) {
                        List<Wish> data = info.getData();
                        withAdapter = new WithAdapter(R.layout.item_with,data);
                        recyclerView.setAdapter(withAdapter);
                    }
                });
    }

    private void initView() {
        button3.setVisibility(View.GONE);
        button1.setText("发送");
        button2.setText("查看更多");
        button2.setOnClickListener(v->{
            new BottomSheet.Builder(this).sheet(R.menu.wish).listener((dialog, which) -> {
                // The wish page needs the user info and token first, so it opens inside the
                // callback and returns here. The print and review cases set the shared intent
                // field and fall through to the startActivity call below.
                switch (which){
                    case R.id.wish:
                        {
                        getUserInfoWithToken(userInfo -> {
                            intent = new Intent(WishActivity.this, WebViewActivity.class);
                            intent.putExtra("title","志愿草表");
                            intent.putExtra("left","方案");
                            intent.putExtra("url",getPageUrl(userInfo));
                            startActivity(intent);
                        });
                    }
                        return;
                    case R.id.print:
                        intent = new Intent(this, WishPaperActivity.class);
                        break;
                    case R.id.manualreview:
                        intent = new Intent(this, ManualReviewActivity.class);
                        break;
                    default:
                        return;
                }
                startActivity(intent);
            }).show();
        });
        button1.setOnClickListener(v-> new BottomSheet.Builder(this).sheet(R.menu.wish_send).listener((dialog, which) -> {
            // Every case that breaks assigns a consumer, and default returns, so
            // getUserInfoWithToken never gets null.
            Consumer<UserInfo> consumer = null;
            switch (which){
                // These two methods call getUserInfoWithToken themselves, so they return instead
                // of falling through.
                case R.id.wechatfriend:
                    shareWechatFriend();
                    return;
                case R.id.qqfriend:
                    shareQQ();
                    return;
                case R.id.justholdfriend:
                    consumer = userInfo -> {
                        BuddyListActivity.startSendWish(this);
                    };
                    break;
                case R.id.more:
                    consumer = userInfo -> {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "志愿草表");
                        intent.putExtra(Intent.EXTRA_TEXT, getPageUrl(userInfo));
                        Intent chooser = Intent.createChooser(intent, "分享");
                        startActivity(chooser);
                    };
                    break;
                default:
                    return;
            }
            getUserInfoWithToken(consumer);
        }).show());
    }

    /**
     * Created in onCreate with the QQ app id and used only by shareQQ.
     */
    Tencent mTencent;

    private void shareQQ(){
        getUserInfoWithToken(userInfo -> {
            // The listener only prints the result or error; a cancelled share does nothing.
            IUiListener listener = new IUiListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onComplete(Object o) {
                    System.out.println("--------qq share complete : " + o);
                }

                @Override
                public void onError(UiError error) {
                    System.out.println("--------qq share error : " + error.errorDetail + "|" + error.errorMessage + "|" + error.errorCode);
                }
            };

            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("title", "志愿草表");// 标题
            bundle.putString("summary", "我的志愿表");// 摘要

            // The page URL already includes the encoded token, because this runs inside the
            // getUserInfoWithToken callback.
            bundle.putString("targetUrl", getPageUrl(userInfo));// 内容地址
            bundle.putString("imageUrl", "http://static.share.example/share/images/icon.jpg");// 网络图片地址
            bundle.putString("appName", "示例应用");// 应用名称

            mTencent.shareToQQ(this, bundle, listener);
        });
    }

    private void shareWechatFriend() {
        getUserInfoWithToken(userInfo -> {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = getPageUrl(userInfo);
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "志愿草表";
            msg.description = "我的志愿表";

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The launcher icon becomes the thumbnail; bmpToByteArray recycles this bitmap, since
            // it is not used anywhere else.
            Bitmap thumb = BitmapFactory.decodeResource(WishActivity.this.getResources(), R.mipmap.ic_launcher);
            msg.thumbData = bmpToByteArray(thumb, true);
            req.transaction = buildTransaction("webPage");
            req.message = msg;
            // Sends to a single WeChat chat rather than to the public feed.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        });
    }

    /**
     * If a token is already stored, the user info goes straight to the consumer. Otherwise a token
     * is fetched and stored first, and the consumer gets nothing if that request fails.
     */
    private void getUserInfoWithToken(Consumer<UserInfo> consumer) {
        if (shareToken != null) {
            App.getUserInfo(consumer);
            return;
        }
        Api.service().wishShareToken().compose(RxSchedulers.observableIO2Main(this)).subscribe(new CustomConsumer<String>() {

            @Override
            public void onSuccess(Response<String> info) {
                // Encoded once here so getPageUrl can place it in the query string as it is.
                shareToken = URLEncoder.encode(info.getData());
                App.getUserInfo(consumer);
            }
        });
    }

    /**
     * Builds the page URL from the user's id and the stored token; callers reach it through
     * getUserInfoWithToken, so the token is set by then.
     */
    public String getPageUrl(UserInfo userInfo) {
        return String.format("http://static.share.example/share/collegePaper.html?userId=%s&at=%s", userInfo.info.id, shareToken);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish);
        ButterKnife.bind(this);
        setTitle("志愿表");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the token on every resume, and the refresh also runs after onCreate; a later
        // response overwrites the token that earlier shares used.
        Api.service().wishShareToken().compose(RxSchedulers.observableIO2Main(this)).subscribe(new CustomConsumer<String>() {

            @Override
            public void onSuccess(Response<String> info) {
                shareToken = URLEncoder.encode(info.getData());
            }
        });
    }
}
