/*
 * Wires the shakeHistory and shakeHiToMe rows of ShakeSettingActivity to its onViewClick through
 * debouncing listeners, keeping each view so unbind can detach it. The one-argument constructor
 * binds against the window decor view; unbind may run only once and throws on a second call.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class ShakeSettingActivity_ViewBinding implements Unbinder {
  private ShakeSettingActivity target;

  private View view2131297084;

  private View view2131297083;

  @UiThread
  public ShakeSettingActivity_ViewBinding(ShakeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShakeSettingActivity_ViewBinding(final ShakeSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if either row is absent from the layout.
    view = Utils.findRequiredView(source, R.id.shakeHistory, "method 'onViewClick'");
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shakeHiToMe, "method 'onViewClick'");
    view2131297083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is the only bound flag, so clearing it first makes any later call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297084.setOnClickListener(null);
    view2131297084 = null;
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
  }
}
