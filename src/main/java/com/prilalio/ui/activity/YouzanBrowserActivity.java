/*
 * Hosts a store web page in a YouzanBrowser and signs the user into it when the page asks.
 * onCreate loads a fixed page and subscribes an AbsAuthEvent. When that event fires, authYouzan
 * fetches credentials from the app's own API on an IO thread. Back on the main thread, it either
 * passes them to browser.sync or calls browser.syncNot. Back presses walk through the page history
 * before leaving the activity.
 */
package com.prilalio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.YouzanAuth;
import com.prilalio.utils.ToastUtil;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.basic.YouzanBrowser;
import com.youzan.androidsdk.event.AbsAuthEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class YouzanBrowserActivity extends BaseActivity {

  /**
   * Convenience launcher that passes no extras.
   */
  public static void start(Context activity) {
    activity.startActivity(new Intent(activity, YouzanBrowserActivity.class));
  }

  /**
   * Kept as a field so onBackPressed can query the page history. It stays null until onCreate
   * assigns it.
   */
  YouzanBrowser browser;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_youzan_browser);

    setTitle("商城");
    browser = (YouzanBrowser) findViewById(R.id.view);
    initYouzanBrowser(browser);
  }

  private void initYouzanBrowser(final YouzanBrowser browser) {
    // 配置前面获取到的url
    browser.loadUrl("https://j.youzan.com/N2YpIY");

    // 与js交互时用到的方法
    browser.subscribe(new AbsAuthEvent() {
      @Override public void call(Context context, boolean needSyncAlways) {
        // 在这里进行同步Cookie操作
        authYouzan(browser, context, needSyncAlways);
      }
    });
  }

  /**
   * 认证用户，如果认证成功，则把结果传给有赞H5
   *
   * @param browser YouzanView
   * @param needSync 是否同步
   */
  private void authYouzan(final YouzanBrowser browser, Context context, final boolean needSync) {
    Api.service()
        .youzanAuth()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          if (response.success()) {
            final YouzanToken token = new YouzanToken();
            final YouzanAuth youzanAuth = response.getData();

            // Copies the access token and the cookie key and value from the server reply into the
            // SDK token.
            token.setAccessToken(youzanAuth.getAccessToken());
            token.setCookieKey(youzanAuth.getCookieKey());
            token.setCookieValue(youzanAuth.getCookieValue());
            // 开始同步
            browser.sync(token);
          } else {
            ToastUtil.showToast(response.getMessage());
            browser.syncNot();
          }
        }, e -> {
          ThrowableExtension.printStackTrace(e);
          browser.syncNot();
        });
  }

  @Override public void onBackPressed() {
    // The null check covers a back press that arrives before onCreate has set the field.
    if (browser != null && browser.pageCanGoBack()) {
      browser.pageGoBack();
    } else {
      super.onBackPressed();
    }
  }
}
