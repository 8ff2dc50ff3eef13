/*
 * Binds LearnCenterFragment's webView to R.id.webview inside the root view passed in, since a
 * fragment has no window of its own to search. unbind sets the field back to null, and a second
 * unbind throws.
 */
package com.prilalio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.prilalio.R;

public class LearnCenterFragment_ViewBinding implements Unbinder {
  private LearnCenterFragment target;

  @UiThread
  public LearnCenterFragment_ViewBinding(final LearnCenterFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
