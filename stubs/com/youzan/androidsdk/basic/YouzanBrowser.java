// Stand-in for the Youzan SDK's YouzanBrowser: a plain WebView showing the shop page. There is no
// Youzan JS bridge: the shop asks for the buyer's login once a page is loaded, until a sync (the
// subscribed event's call(context, false), after the caller's setup); sync sets the token cookie
// for the page's host and reloads, syncNot goes on anonymously.
package com.youzan.androidsdk.basic;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;

public class YouzanBrowser extends WebView {
    private AbsAuthEvent authEvent;
    private boolean synced;

    public YouzanBrowser(Context context) {
        super(context);
        init();
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YouzanBrowser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        WebSettings s = getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        post(() -> {
            if (authEvent != null && !synced) authEvent.call(getContext(), false);
        });
    }

    public void subscribe(AbsAuthEvent event) {
        this.authEvent = event;
    }

    public void sync(YouzanToken token) {
        String url = getUrl();
        if (token != null && url != null && token.getCookieKey() != null) {
            Uri u = Uri.parse(url);
            String value = token.getCookieValue() == null ? "" : token.getCookieValue();
            CookieManager.getInstance().setCookie(u.getScheme() + "://" + u.getHost(), token.getCookieKey() + "=" + value + "; path=/");
            CookieManager.getInstance().flush();
            synced = true;
        }
        reload();
    }

    public void syncNot() {
        // go on as a guest: nothing to hand to the page
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    public void pageGoBack() {
        if (canGoBack()) goBack();
    }
}
