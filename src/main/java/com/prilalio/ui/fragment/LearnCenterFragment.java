/*
 * Shows a notice page in an embedded WebView with JavaScript and DOM storage on and zoom off.
 * Links the page tries to follow open in a new WebViewActivity instead of navigating in place.
 * Page alerts appear as native dialogs.
 */
package com.prilalio.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.base.BaseFragment;
import com.prilalio.ui.activity.WebViewActivity;

public class LearnCenterFragment extends BaseFragment {

    View rootView;

    @BindView(R.id.webview)
    WebView webView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_learn_center, null);
        ButterKnife.bind(this, rootView);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop on, so older devices skip it.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on any SSL error instead of proceeding.
                handler.cancel();
            }

            /**
             * 防止加载网页时调起系统浏览器
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                // Returning true stops this WebView from loading the URL itself, so each followed
                // link becomes a new WebViewActivity.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            /**
             * 用原生对话框显示网页的 alert
             */
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                AlertDialog.Builder b2 = new AlertDialog.Builder(view.getContext()).setTitle("提示").setMessage(message);
                Dialog dialog = b2.show();
                // The result is confirmed on both cancel and dismiss so that the page's alert call
                // returns however the dialog closes.
                dialog.setOnCancelListener(dialogInterface -> result.confirm());
                dialog.setOnDismissListener(dialog1 -> result.confirm());
                // Returning true marks the alert as handled, so the WebView shows no dialog of its
                // own.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
        // Loads the notice page for its category when the view is created.
        webView.loadUrl("http://static.wishapp.example/news/news.html?category=NOTICE1");
        return rootView;
    }
}
