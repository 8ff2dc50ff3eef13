/*
 * Butter Knife binding for InsuranceActivity: it finds the amount TextView and the realname view
 * in the activity's view tree and sends realname clicks to onViewClicked. unbind clears the field
 * and detaches the listener, and may run once.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class InsuranceActivity_ViewBinding implements Unbinder {
  private InsuranceActivity target;

  /**
   * Kept only so unbind can remove the click listener from the realname view.
   */
  private View view2131296954;

  @UiThread
  public InsuranceActivity_ViewBinding(InsuranceActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceActivity_ViewBinding(final InsuranceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or not a TextView, with the field name in the message.
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.realname, "method 'onViewClicked'");
    view2131296954 = view;
    // Debouncing drops a burst of rapid repeated taps so the auth screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceActivity target = this.target;
    // A second unbind throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmount = null;

    view2131296954.setOnClickListener(null);
    view2131296954 = null;
  }
}
