/*
 * Binds the phone and code inputs and wires the sendCode and update views to sendVerifyCode and
 * chgPhone. The two click views have no activity field and are held here only so unbind can remove
 * their listeners.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prilalio.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View view_sendCode;

  private View view_update;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeEdit'", EditText.class);
    // The description string appears only in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.sendCode, "method 'sendVerifyCode'");
    view_sendCode = view;
    // A debouncing listener ignores a tap that follows another too closely, so one double tap
    // sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "method 'chgPhone'");
    view_update = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chgPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.phoneEdit = null;
    target.codeEdit = null;

    // Removing the listener drops the reference the anonymous listener holds to the activity.
    view_sendCode.setOnClickListener(null);
    view_sendCode = null;

    view_update.setOnClickListener(null);
    view_update = null;
  }
}
