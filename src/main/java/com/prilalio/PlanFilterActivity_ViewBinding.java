/*
 * Binds PlanFilterActivity's list, drawer and confirm button from a root view and routes confirm
 * clicks to onViewClicked through a debouncing listener; unbind clears the same fields and the
 * listener.
 */
package com.prilalio;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.views.ListNoScroolView;

public class PlanFilterActivity_ViewBinding implements Unbinder {
  private PlanFilterActivity target;

  /**
   * Holds the confirm button so unbind can detach its click listener.
   */
  private View view7f090393;

  @UiThread
  public PlanFilterActivity_ViewBinding(PlanFilterActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanFilterActivity_ViewBinding(final PlanFilterActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListNoScroolView.class);
    target.layoutDrawer = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'layoutDrawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view7f090393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanFilterActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.layoutDrawer = null;
    target.tvSure = null;

    view7f090393.setOnClickListener(null);
    view7f090393 = null;
  }
}
