/*
 * Assigns the WebView with id webview, looked up under the given root or by default the window's
 * decor view, to the activity's webView field, and nulls it on unbind.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.prilalio.R;

public class BaiKeActivity_ViewBinding implements Unbinder {
  private BaiKeActivity target;

  @UiThread
  public BaiKeActivity_ViewBinding(BaiKeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaiKeActivity_ViewBinding(final BaiKeActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiKeActivity target = this.target;
    // A second unbind throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
