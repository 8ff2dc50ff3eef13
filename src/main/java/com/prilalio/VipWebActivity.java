/*
 * Hosts a membership payment web page in a WebView and reacts when the user becomes a member. init
 * picks the URL, configures the WebView and loads it. The WebViewClient then routes every
 * navigation: it hands non-web schemes to other apps, tracks one WeChat H5 payment at a time and
 * leaves the page on fixed return URLs. onBackPressed walks the history backwards past entries
 * that are not plain web pages. Each onResume for a non-member re-queries the user profile, and a
 * profile that now shows a membership leads to a confirmation dialog and a jump to MainActivity.
 */
package com.prilalio;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.response.ModelUserInfoResp;
import com.prilalio.presenter.impl.DialogService;
import com.prilalio.tools.WXH5PayHandler;
import com.prilalio.utils.DialogUtil;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.StringUtils;
import com.prilalio.utils.ToastShow;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public class VipWebActivity extends UiActivity {
    @BindView(R.id.web)
    WebView webView;
    private String url = "";
    private MyHandler mHandler;
    private HttpUtilsHelp httpUtilHelp;
    private DialogService dialogService;
    private IWXAPI iwxapi;
    /**
     * Read once when the activity is constructed, from the user held by BaseApplication. Later
     * profile changes do not update it, so onResume keeps querying for the whole life of an
     * activity that started as a non-member.
     */
    private boolean vip = BaseApplication.getInstance().getUserInfo().getVip_type() > 0;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();
        init();
    }


    private void init() {
        // An intent may supply the page; only a null or empty extra falls back to the built-in pay
        // page.
        url = getIntent().getStringExtra("INTENT_KEY_URL_SHARE");

        httpUtilHelp = new HttpUtilsHelp();
        dialogService = new DialogService(this);

        if (TextUtils.isEmpty(url)) {
            url = "https://api2.vendor.example/h5/pages/pay/#/?tk=";
            // The fallback ends with either a fixed suffix or the token. For a member the URL
            // becomes the base plus paied; otherwise it is rebuilt as the base plus whatever
            // getToken returns.
            if (BaseApplication.getInstance().getUserInfo().getVip_type() > 0) {
                url += "paied";
            } else {
                url = "https://api2.vendor.example/h5/pages/pay/#/?tk=" + BaseApplication.getInstance().getToken();
            }
        }
        final WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        // setMixedContentMode is called only from Lollipop on, since that is the first API level
        // that has it.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Both clients are installed before loadUrl, so the very first navigation already goes
        // through them.
        webView.setWebViewClient(webViewClient);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(url);
    }

    @Override
    public void onActionbarClick(int position) {
        // Only position 0 is handled, and it closes the activity at once, without the history walk
        // that onBackPressed does.
        if (position == 0) {
            finish();
        }
    }

    /**
     * Created with the activity's fields, before init runs, so it already exists when init
     * installs it.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        // Carries state between navigations. It is set when a WeChat H5 pay URL is seen and
        // cleared on the next web URL, so it spans at most one follow-up web navigation.
        private WXH5PayHandler mWXH5PayHandler;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView not to load the URL itself; empty and unparsable
            // URLs are dropped this way.
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            Uri uri = null;
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uri == null) {
                return true;
            }
            boolean isNetUrl = URLUtil.isNetworkUrl(url);

            if (!isNetUrl) {
                if (mWXH5PayHandler != null && mWXH5PayHandler.isWXLaunchUrl(url)) {
                    mWXH5PayHandler.launchWX(view, url);
                } else {
                    try {
                        if (url.equals("vendor.example://")) {
                            onBackPressed();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            view.getContext().startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            // A new pay URL always replaces any earlier handler, and the result of its pay call
            // decides whether the WebView loads the URL.
            if (WXH5PayHandler.isWXH5Pay(url)) {
                mWXH5PayHandler = new WXH5PayHandler();
                return mWXH5PayHandler.pay(url);
            } else if (mWXH5PayHandler != null) {
                // On the next web URL the handler is consulted once: a redirect URL returns the
                // result of redirect, and either way the handler is dropped.
                if (mWXH5PayHandler.isRedirectUrl(url)) {
                    boolean isRedirect = mWXH5PayHandler.redirect();
                    mWXH5PayHandler = null;
                    return isRedirect;
                }
                mWXH5PayHandler = null;
            }
            // The Alipay web return URL is not loaded; the activity steps back instead.
            if (url.indexOf("method=alipay.trade.wap.pay.return") >= 0) {
                onBackPressed();
                return true;
            }
            // Other web URLs fall to the default, which lets the WebView load them.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops the load, so a page with a certificate error is not
            // shown.
            handler.cancel();
            super.onReceivedSslError(view, handler, error);
        }

    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // Empty titles are ignored, so the bar keeps its previous title.
            if (!StringUtils.isStringEmpty(title)) {
                actionBar.setTitle(title);
            }
        }
    };

    private void startWx() {
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(this, null);
            iwxapi.registerApp("你的appId");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayReq payReq = new PayReq();
                payReq.appId = "你的appId";
                payReq.partnerId = "1234";
                payReq.prepayId = "1234";
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = "12324";
                payReq.timeStamp = "1234";
                payReq.sign = "1234567890987654";
                iwxapi.sendReq(payReq);
            }
        }).start();
    }

    private void startZfb() {
        if (mHandler == null) {
            mHandler = new MyHandler(this);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(VipWebActivity.this);

                String result = aliPay.pay("from", false);

                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        }).start();
    }

    /**
     * Holds the activity through a WeakReference so a pending message does not keep a finished
     * activity alive; messages that arrive after the activity is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<VipWebActivity> mActivity;

        private MyHandler(VipWebActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VipWebActivity activity = mActivity.get();
            if (activity != null) {
                int i = msg.what;
                switch (i) {
                    case 0:
                        Object object = msg.obj;
                        // The result is flattened by deleting braces and the three key names. For
                        // example, resultStatus={9000};memo={};result={} becomes 9000;; and its
                        // first field before a semicolon, 9000, picks the toast.
                        String str = (String) object;
                        str = str.replace("{", "");
                        str = str.replace("}", "");
                        str = str.replace("resultStatus=", "");
                        str = str.replace("memo=", "");
                        str = str.replace("result=", "");
                        LogUtil.d("MainActivity:", str);
                        showPayDialog(str.split(";")[0]);
                        break;
                }
            }
        }
    }

    /**
     * Static, so it needs no activity; the toast uses the application context. Codes 8000 and 6004
     * share one message, and any code not listed, including an empty one, gets the default failure
     * text.
     */
    private static void showPayDialog(String str) {
        String msg;
        switch (str) {
            case "9000":
                msg = "订单支付成功";
                break;
            case "8000":
                msg = "支付结果未知，请联系客服";
                break;
            case "4000":
                msg = "订单支付失败";
                break;
            case "5000":
                msg = "重复请求";
                break;
            case "6001":
                msg = "订单取消成功";
                break;
            case "6002":
                msg = "网络连接出错";
                break;
            case "6004":
                msg = "支付结果未知，请联系客服";
                break;
            default:
                msg = "支付失败，请联系客服";
                break;
        }
        ToastShow.toastShow(BaseApplication.getInstance(), msg);
    }


    @Override
    public void onBackPressed() {
        // Starts one step back and moves further back while the WebView reports that step exists,
        // so getItemAtIndex always stays inside the copied list.
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        int index = -1;
        while (webView.canGoBackOrForward(index)) {
            String url = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() + index).getUrl();
            boolean isNetUrl = URLUtil.isNetworkUrl(url);
            boolean isWxpay = WXH5PayHandler.isWXH5Pay(url);

            // The first entry that is a web URL and not a WeChat H5 pay page is the target. For
            // history [page, pay URL, current], step -1 is skipped and step -2 is taken. If no
            // entry qualifies, the default back handling runs.
            if (isNetUrl && !isWxpay) {
                webView.goBackOrForward(index);
                return;
            }
            index--;
        }
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first start, so a payment finished in
        // another app can be noticed on return.
        if (!vip) {
            queryUserInfo();
        }
    }






    public void queryUserInfo() {
        // The progress dialog is shown before the request and is closed only in onFinish.
        dialogService.showDialog();
        httpUtilHelp.queryUserInfo(new HttpCallback<MsgBean<ModelUserInfoResp>>() {
            @Override
            public void onSuccess(MsgBean<ModelUserInfoResp> data) {
                if (data.isSuccess()) {
                    if (data.getData() != null) {
                        // Only a success with a profile whose vip_type is above zero shows the
                        // dialog. Confirming opens MainActivity with MAIN_COME_FROM_PLAN set to
                        // MYGRADE and closes this page.
                        if (data.getData().getVip_type() > 0) {
                            DialogUtil.showNormalDialog(VipWebActivity.this, "温馨提示", "恭喜您，充值成功", "确定", "", new DialogUtil.OnClickConfirm() {
                                @Override
                                public void onDialogConfirm(boolean confirm, String Txt) {
                                    Intent intent = new Intent(VipWebActivity.this, MainActivity.class);
                                    intent.putExtra("MAIN_COME_FROM_PLAN", "MYGRADE");
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    }
                } else {
                    // A failed reply marked as logout goes to isLogout; other failures show
                    // nothing.
                    if (data.isLogout()) {
                        isLogout();
                    }
                }
            }

            @Override
            public void onError(String msg, Throwable e) {

            }

            @Override
            public void onFinish() {
                dialogService.dismissDialog();
            }
        });
    }


    @Override
    public int getLayoutView() {
        // Uses the same layout as WebActivity.
        return R.layout.layout_web;
    }


}
