/*
 * Butter Knife binding for InviteActivity: it finds the WebView field and sends clicks on the
 * invite view to invite(). unbind clears the field and the listener, and may run only once.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * The invite view, kept so unbind can remove its click listener.
   */
  private View view2131296679;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // invite has no field, only a click handler; the lookup throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.invite, "method 'invite'");
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    view2131296679.setOnClickListener(null);
    view2131296679 = null;
  }
}
