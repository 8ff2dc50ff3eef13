package com.prilalio.tools;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.prilalio.utils.ToastShow;

/**
 * 网页里的微信 H5 支付：识别支付页、拉起微信（weixin://），记下支付后返回的 redirect_url
 */
public class WXH5PayHandler {
    private static final String WX_H5_PAY = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb";
    /**
     * Null until pay runs, or when the checkout URL has no redirect_url; isRedirectUrl is false
     * then.
     */
    private String redirectUrl;

    public static boolean isWXH5Pay(String url) {
        return url != null && url.startsWith(WX_H5_PAY);
    }

    /**
     * 记下 redirect_url，支付页照常由 WebView 加载
     */
    public boolean pay(String url) {
        redirectUrl = Uri.parse(url).getQueryParameter("redirect_url");
        return false;
    }

    public boolean isWXLaunchUrl(String url) {
        return url != null && url.startsWith("weixin://");
    }

    public void launchWX(WebView view, String url) {
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastShow.toastShow(view.getContext(), "未安装微信");
        }
    }

    public boolean isRedirectUrl(String url) {
        return redirectUrl != null && url.startsWith(redirectUrl);
    }

    /**
     * 回到商户页：由 WebView 照常加载
     */
    public boolean redirect() {
        return false;
    }
}
