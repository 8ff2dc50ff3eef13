/*
 * Fills QRCodeBusinessCardActivity's six view fields by id from a source view, which is the
 * activity window's decor view by default, and sets them back to null in unbind. No click
 * listeners are bound here; the toolbar menu is set up in the activity's onCreate.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class QRCodeBusinessCardActivity_ViewBinding implements Unbinder {
  private QRCodeBusinessCardActivity target;

  @UiThread
  public QRCodeBusinessCardActivity_ViewBinding(QRCodeBusinessCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeBusinessCardActivity_ViewBinding(QRCodeBusinessCardActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not the declared ImageView or
    // TextView, so the layout must contain all six views.
    target.qr_code = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qr_code'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", ImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeBusinessCardActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call before the fields are
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qr_code = null;
    target.avatar = null;
    target.gender = null;
    target.vip = null;
    target.name = null;
    target.region = null;
  }
}
