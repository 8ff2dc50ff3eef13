/*
 * Looks up the commit view in a view tree when the binding is built, stores it on a
 * ManualReviewActivity, and clears that field again when the binding is unbound. A binding can be
 * unbound only once.
 */
package com.prilalio.ui.activity.wish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class ManualReviewActivity_ViewBinding implements Unbinder {
  private ManualReviewActivity target;

  @UiThread
  public ManualReviewActivity_ViewBinding(ManualReviewActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualReviewActivity_ViewBinding(ManualReviewActivity target, View source) {
    this.target = target;

    target.commit = Utils.findRequiredView(source, R.id.commit, "field 'commit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualReviewActivity target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commit = null;
  }
}
