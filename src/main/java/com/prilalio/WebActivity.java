/*
 * Shows a web page in a WebView, taking its URL from the intent or falling back to a fixed pay
 * page. Navigation goes through a WebViewClient that hands non-web schemes to other apps, tracks
 * one WeChat H5 payment at a time and cancels pages with certificate errors. Page titles become
 * the action bar title. The back key walks history past non-web and WeChat pay entries and
 * finishes the activity when none is left, whereas the action bar back button steps back one entry
 * at a time.
 */
package com.prilalio;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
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

import com.prilalio.tools.WXH5PayHandler;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.StringUtils;

public class WebActivity extends UiActivity {

    @BindView(R.id.web)
    WebView webView;
    private String url = "";

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();
        init();
    }

    private void init() {
        url = getIntent().getStringExtra("INTENT_KEY_URL_SHARE");

        // Only a null or empty extra falls back to the fixed page.
        if (TextUtils.isEmpty(url)) {
            url = "https://api2.vendor.example/h5/pages/pay/index.html";
        }
        final WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(webViewClient);

        // setMixedContentMode exists from Lollipop on, hence the version check; JavaScript and DOM
        // storage are enabled on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(url);
    }

    @Override
    public void onActionbarClick(int position) {
        if (position == 0) {
            // Unlike onBackPressed, this goes back a single entry, even onto a WeChat pay page,
            // and finishes only when there is no history.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        // Set when a WeChat H5 pay URL is seen and cleared on the next web URL, so it lives across
        // at most one more web navigation.
        private WXH5PayHandler mWXH5PayHandler;


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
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

            if (WXH5PayHandler.isWXH5Pay(url)) {
                mWXH5PayHandler = new WXH5PayHandler();
                return mWXH5PayHandler.pay(url);
            } else if (mWXH5PayHandler != null) {
                // The first web URL after a pay URL ends the payment tracking, whether or not it
                // was the redirect.
                if (mWXH5PayHandler.isRedirectUrl(url)) {
                    boolean isRedirect = mWXH5PayHandler.redirect();
                    mWXH5PayHandler = null;
                    return isRedirect;
                }
                mWXH5PayHandler = null;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load, so the page with the bad certificate is not shown.
            handler.cancel();
            super.onReceivedSslError(view, handler, error);
            LogUtil.d("dcl", "onReceivedSslError: ");
        }

    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            LogUtil.d("ANDROID_LAB", "TITLE=" + title);
            if (!StringUtils.isStringEmpty(title)) {
                actionBar.setTitle(title);
            }
        }
    };

    @Override
    public void onBackPressed() {
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        int index = -1;
        // Bounded by canGoBackOrForward, so each lookup stays inside the copied list. The first
        // earlier web entry that is not a WeChat pay page is taken; otherwise the activity
        // finishes.
        while (webView.canGoBackOrForward(index)) {
            String url = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() + index).getUrl();
            boolean isNetUrl = URLUtil.isNetworkUrl(url);
            boolean isWxpay = WXH5PayHandler.isWXH5Pay(url);

            if (isNetUrl && !isWxpay) {
                webView.goBackOrForward(index);
                return;
            }
            index--;
        }
        finish();
    }

    @Override
    public int getLayoutView() {
        return R.layout.layout_web;
    }
}
