/*
 * Assigns RankingActivity's RecyclerView and its included search view from a source view, which is
 * the window's decor view by default, and sets both to null in unbind. include_search is fetched
 * as a plain View, so its concrete type doesn't matter. Unbinding twice throws.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity target;

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tag_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.include_search = Utils.findRequiredView(source, R.id.include_search, "field 'include_search'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.include_search = null;
  }
}
