/*
 * Binds ExpertCaseActivity's recycler view by id, from the window's decor view when no root is
 * given, and releases it on unbind.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prilalio.R;

public class ExpertCaseActivity_ViewBinding implements Unbinder {
  private ExpertCaseActivity target;

  @UiThread
  public ExpertCaseActivity_ViewBinding(ExpertCaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertCaseActivity_ViewBinding(ExpertCaseActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with that id or it is not an XRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertCaseActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
