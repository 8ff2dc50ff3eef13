/*
 * Shows either a url or a piece of plain text in a WebView, depending on which extras the starting
 * intent carries. start hides the back control by passing withBack false, while startWithBack and
 * startWithData leave the extra out so it defaults to true. When "data" is present it takes
 * precedence over "url".
 */
package com.prilalio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilalio.R;
import com.prilalio.base.BaseActivity;

/**
 * 网页：打开extra "url"，标题取"title"，左侧文字取"left"
 */
public class WebViewActivity extends BaseActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("withBack", false);
        context.startActivity(intent);
    }

    /**
     * 带返回按钮打开
     */
    public static void startWithBack(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 显示一段文字（扫码得到的非本站内容）
     */
    public static void startWithData(Context context, String data) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // A missing withBack extra reads as true, which keeps the back control.
        if (!getIntent().getBooleanExtra("withBack", true)) {
            leftInvisible();
        }
        // None of the three start methods here set "left"; it takes effect only when a caller puts
        // it on the intent itself.
        String left = getIntent().getStringExtra("left");
        if (!TextUtils.isEmpty(left)) {
            setLeftText(left);
        }
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String data = getIntent().getStringExtra("data");
        if (data != null) {
            // htmlEncode escapes markup characters, so scanned text is displayed literally rather
            // than rendered as HTML.
            webView.loadDataWithBaseURL(null, TextUtils.htmlEncode(data), "text/html", "utf-8", null);
        } else {
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
    }
}
