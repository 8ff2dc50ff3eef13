/*
 * Binds LoginActivity's annotated fields to views found under the given source view. It wires the
 * get-code, refuse and login buttons to click(), onViewClicked() and login() through debouncing
 * listeners. Each clickable view is kept in its own field so unbind() can remove its listener, and
 * unbind() also nulls every bound field on the activity so it stops holding views. Every lookup is
 * required, so construction must come after the activity's content view is set.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296618;

  private View view2131296753;

  private View view2131296969;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both locates and casts, failing with the given description when the
    // id is missing or the view has another type.
    target.login_tv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'login_tv'", TextView.class);
    // get_code is both a field and a click target, so the view is found once, cast for the field
    // and kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'click'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_vcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'et_vcode'", EditText.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refuse_bt, "field 'mRefuseBt' and method 'onViewClicked'");
    target.mRefuseBt = Utils.castView(view, R.id.refuse_bt, "field 'mRefuseBt'", Button.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt, "method 'login'");
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for clearing its fields after the instance field
    // is nulled.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_tv = null;
    target.get_code = null;
    target.et_phone = null;
    target.et_vcode = null;
    target.mIv = null;
    target.mText = null;
    target.mRefuseBt = null;

    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
  }
}
