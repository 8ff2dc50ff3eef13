/*
 * Fills SelectCollectSchoolActivity's three view fields by looking up their IDs under a root view,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * that root. findRequiredViewAsType throws if a view is missing or has the wrong type. unbind
 * works once: a second call finds target null and throws IllegalStateException.
 */
package com.prilalio;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.views.RecyclerSideBar;

public class SelectCollectSchoolActivity_ViewBinding implements Unbinder {
  private SelectCollectSchoolActivity target;

  @UiThread
  public SelectCollectSchoolActivity_ViewBinding(SelectCollectSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCollectSchoolActivity_ViewBinding(SelectCollectSchoolActivity target, View source) {
    this.target = target;

    target.letterBar = Utils.findRequiredViewAsType(source, R.id.letterBar, "field 'letterBar'", RecyclerSideBar.class);
    target.tvLetterShow = Utils.findRequiredViewAsType(source, R.id.tv_letter_show, "field 'tvLetterShow'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCollectSchoolActivity target = this.target;
    // Clearing target first makes any later unbind call fail instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letterBar = null;
    target.tvLetterShow = null;
    target.recyclerView = null;
  }
}
