/*
 * Connects VipActivity's annotated fields and its click handler to views in the activity's window.
 * The constructor looks up three views as plain fields, binds two more that are both fields and
 * clickable, and attaches click-only handling to layout_wx_pay. All three clicks are routed
 * through a debouncing listener to onViewClicked. unbind nulls the activity's fields and detaches
 * all three listeners; calling it twice throws.
 */
package com.prilalio;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View layoutZfbPayView;
  private View tvSureView;
  private View layoutWxPayView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'tvCheckStatus'", TextView.class);
    target.tvCheckStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_check_status2, "field 'tvCheckStatus2'", TextView.class);
    View view;
    // The required lookup throws if the view is missing, so the layout must contain
    // layout_zfb_pay; castView then checks that it is a RelativeLayout before storing it in the
    // field.
    view = Utils.findRequiredView(source, R.id.layout_zfb_pay, "field 'layoutZfbPay' and method 'onViewClicked'");
    target.layoutZfbPay = Utils.castView(view, R.id.layout_zfb_pay, "field 'layoutZfbPay'", RelativeLayout.class);
    layoutZfbPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here, with no cast or field, because VipActivity declares no field
    // for the WeChat row; the view is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_wx_pay, "method 'onViewClicked'");
    layoutWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // The saved target marks whether the bindings are live, so a second unbind sees null and
    // throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvCheckStatus = null;
    target.tvCheckStatus2 = null;
    target.layoutZfbPay = null;
    target.tvSure = null;

    // Each stored view has its listener cleared before being dropped, so no click can reach the
    // activity after its fields are nulled.
    layoutZfbPayView.setOnClickListener(null);
    layoutZfbPayView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    layoutWxPayView.setOnClickListener(null);
    layoutWxPayView = null;
  }
}
