/*
 * Binds the HRecyclerView with id id_hrecyclerview from the given view, by default the window's
 * decor view, into CompareActivity.hrecyclerview. unbind nulls that field and the stored target.
 */
package com.prilalio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.views.HRecycleView.HRecyclerView;

public class CompareActivity_ViewBinding implements Unbinder {
  private CompareActivity target;

  @UiThread
  public CompareActivity_ViewBinding(CompareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompareActivity_ViewBinding(CompareActivity target, View source) {
    this.target = target;

    target.hrecyclerview = Utils.findRequiredViewAsType(source, R.id.id_hrecyclerview, "field 'hrecyclerview'", HRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hrecyclerview = null;
  }
}
