/*
 * Connects InvoiceActivity's submit and intro buttons to its submit() and intro() methods through
 * debouncing click listeners. It keeps each view in a field so unbind() can detach the listener
 * and drop the reference. The one-argument constructor binds against the activity's window decor
 * view.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  private View view2131296675;

  private View view2131297139;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the view, and its description names the method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.intro, "method 'intro'");
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intro();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind is rejected: target is cleared first, so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
  }
}
