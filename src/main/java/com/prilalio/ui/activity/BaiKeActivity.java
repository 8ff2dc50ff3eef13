/*
 * Shows the Baidu Baike encyclopedia page for a name passed in the launching intent, inside a
 * WebView with JavaScript and DOM storage on. The name is cleaned once into originName, and each
 * load uses baikeName, a candidate derived from it. When navigation reaches a URL ending in
 * error.html, the WebViewClient moves through simpler candidates (ASCII parentheses removed, then
 * text cut at the first "(") before showing the error view. The error flag and the
 * WebChromeClient's title callback decide the screen title, and the WebView is paused and resumed
 * along with the activity.
 */
package com.prilalio.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.base.BaseActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class BaiKeActivity extends BaseActivity
{
    @BindView(R.id.webview)
    WebView webView;
    /**
     * Name currently being requested; the retry ladder overwrites it with simpler forms of
     * originName.
     */
    String baikeName;
    /**
     * Cleaned input name; every retry derives its candidate from this, not from the previous
     * candidate.
     */
    String originName;
    /**
     * Set only by a main-frame load error; after that, onReceivedTitle shows the error title
     * instead of the page title.
     */
    boolean loadingError=false;
    /**
     * Counts error.html navigations seen so far and selects the retry step: 1 strips parentheses,
     * 2 truncates, 3 or more gives up.
     */
    AtomicInteger errorCount = new AtomicInteger(0);

    /**
     * Entry point; the name goes into the "name" extra that onCreate reads.
     */
    public static void start(Context context, String name)
    {
        Intent intent = new Intent(context, BaiKeActivity.class);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * The name is appended to the item path as given, so the candidate decides the exact URL
     * requested.
     */
    public void loadBaiKe(String name){
        webView.loadUrl("https://baike.baidu.com/item/" + name);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        // The extra must be non-null, because the replace calls below would throw on null.
        originName = getIntent().getStringExtra("name");

        // Full-width parentheses are removed here, so "Foo（Bar）" becomes "FooBar" before the first
        // load; only ASCII parentheses reach the retry steps.
        originName = originName.replace("（","");
        originName = originName.replace("）","");
        originName = originName.replace("(中外合作办学)","");

        baikeName = originName;

        webView.getSettings().setSupportZoom(false); // remove zoom control.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                // Subresource failures such as images or scripts are ignored; only a failed page
                // load swaps in the error view.
                if (!request.isForMainFrame()) {
                    return;
                }
                findViewById(R.id.error).setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                loadingError=true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                handler.cancel();  // reject pages with invalid certificates
            }



            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Phone links open the dialer instead of loading in the WebView; returning true
                // stops the WebView from trying to load them.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                // Retry with simplified names before showing "not found"
                if (url.endsWith("error.html")){


                    // Trace for originName "Foo(Bar)": the first error loads "FooBar", the second
                    // loads "Foo", and the third shows "not found".
                    errorCount.incrementAndGet();
                    if (errorCount.get()<3){

                        if (errorCount.get()==1) {
                            baikeName = originName.replace("(","");
                            baikeName = baikeName.replace(")","");
                            loadBaiKe(baikeName);
                            return true;
                        }
                        else if (errorCount.get()==2){
                            int indexStart = originName.indexOf("(");
                            // The check needs indexStart > 0, so a name that starts with "("
                            // (index 0), or has none (-1), skips the cut and goes straight to the
                            // error view.
                            if (indexStart>0){
                                baikeName = originName.substring(0,indexStart);
                                loadBaiKe(baikeName);
                                return true;
                            }else{
                                setTitle("未找到百科");
                            }
                        }else{
                            return true;
                        }
                    }
                    else {
                        setTitle("未找到百科");
                    }
                    // Reached after the last retry, or when truncation is impossible; the WebView
                    // is hidden so the error layout replaces it.
                    findViewById(R.id.error).setVisibility(View.VISIBLE);

                    ((TextView)findViewById(R.id.errorInfo)).setText("未找到百科");
                    webView.setVisibility(View.GONE);

                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
            {
                // A native dialog stands in for the JavaScript alert; returning true tells the
                // WebView the alert is handled here.
                Dialog dialog = new AlertDialog.Builder(view.getContext())
                        .setTitle("提示")
                        .setMessage(message)
                        .show();

                // The JsResult is confirmed on cancel and on dismiss, so the page's script
                // continues however the dialog closes.
                dialog.setOnCancelListener(di -> result.confirm());

                dialog.setOnDismissListener(di -> result.confirm());

                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                // A main-frame error keeps the error title even if the failed page later reports a
                // title of its own.
                if (loadingError){
                    setTitle("错误");
                }
                else
                 setTitle(title);
            }
        });
        // First load uses the cleaned name; retries start only if this navigation reaches
        // error.html.
        loadBaiKe(baikeName);

    }

    @Override
    protected void onPause()
    {
        super.onPause();

        try {
            // Passes the activity pause to the WebView; the null check and catch stop a failure
            // here from breaking the activity's own onPause.
            if( null != webView )
            {
                webView.onPause();
            }
        }catch( Exception e ) { e.printStackTrace(); }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        try {
            // Mirrors onPause so the WebView resumes with the activity.
            if( null != webView )
            {
                webView.onResume();
            }
        }catch( Exception e ) { e.printStackTrace(); }
    }
}
