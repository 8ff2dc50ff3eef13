/*
 * Binds FilterCheckBoxActivity's mRecyclerView to the tag_rv view of its layout, failing with the
 * field's description if that id is missing, and clears the field on unbind.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prilalio.R;

public class FilterCheckBoxActivity_ViewBinding implements Unbinder {
  private FilterCheckBoxActivity target;

  @UiThread
  public FilterCheckBoxActivity_ViewBinding(FilterCheckBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterCheckBoxActivity_ViewBinding(FilterCheckBoxActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tag_rv, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterCheckBoxActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
