/*
 * Connects a RealNameAuthActivity to its layout. The constructor finds four required text inputs
 * by id, stores them in the activity's fields, and attaches a click listener to the verify view
 * that calls onClickVerify. unbind undoes this once by clearing those fields and detaching the
 * listener, and a second call throws.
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

public class RealNameAuthActivity_ViewBinding implements Unbinder {
  private RealNameAuthActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was attached to.
   */
  private View view2131297298;

  @UiThread
  public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target) {
    // With no explicit root, the lookup searches the activity's whole window decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
    this.target = target;

    View view;
    target.editExamNo = Utils.findRequiredViewAsType(source, R.id.examNo, "field 'editExamNo'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.name, "field 'editName'", EditText.class);
    target.editCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'editCard'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify, "method 'onClickVerify'");
    view2131297298 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls onClickVerify only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the null check above turns any second unbind into an
    // exception.
    this.target = null;

    target.editExamNo = null;
    target.editName = null;
    target.editCard = null;
    target.editPhone = null;

    view2131297298.setOnClickListener(null);
    view2131297298 = null;
  }
}
