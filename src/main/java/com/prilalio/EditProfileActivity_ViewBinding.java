/*
 * Binds EditProfileActivity's four views. The icon, the QR-code layout and the change text also
 * send their clicks through ButterKnife's DebouncingOnClickListener to onViewClicked, which drops
 * rapid repeat clicks. The clickable views are kept in fields so that unbind can detach their
 * listeners.
 */
package com.prilalio;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  /**
   * These references exist only so that unbind can remove the click listeners.
   */
  private View ivIconView;
  private View layoutQrcodeView;
  private View tvChangeView;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view before it is stored in its field.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    ivIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The name field has no click binding, so it needs no separate reference.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_qrcode, "field 'layoutQrcode' and method 'onViewClicked'");
    target.layoutQrcode = Utils.castView(view, R.id.layout_qrcode, "field 'layoutQrcode'", LinearLayout.class);
    layoutQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // The target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.etName = null;
    target.layoutQrcode = null;
    target.tvChange = null;

    // The listeners are detached so these views no longer call into the activity once its fields
    // are nulled.
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    layoutQrcodeView.setOnClickListener(null);
    layoutQrcodeView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
