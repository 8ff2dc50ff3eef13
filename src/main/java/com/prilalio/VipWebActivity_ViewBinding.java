/*
 * Binds the webView field of VipWebActivity to the view with id web, searching the window's decor
 * view by default. unbind clears that field and the target, and a second unbind throws because the
 * target is already null.
 */
package com.prilalio;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VipWebActivity_ViewBinding implements Unbinder {
  private VipWebActivity target;

  @UiThread
  public VipWebActivity_ViewBinding(VipWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipWebActivity_ViewBinding(VipWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
