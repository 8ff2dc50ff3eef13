/*
 * Connects SubjectFilterActivity's annotated fields and click handler to views in the activity's
 * window. The constructor looks up each view by id, keeps the two clickable ones, and routes both
 * of their clicks to onViewClicked. unbind nulls the activity's fields and detaches the listeners,
 * and it can succeed only once.
 */
package com.prilalio;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.design.widget.TabLayout;

public class SubjectFilterActivity_ViewBinding implements Unbinder {
  private SubjectFilterActivity target;

  private View tvResetView;
  private View tvGoFilterView;

  @UiThread
  public SubjectFilterActivity_ViewBinding(SubjectFilterActivity target) {
    // The decor view is used as the root so the id lookups search the whole window the activity
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectFilterActivity_ViewBinding(final SubjectFilterActivity target, View source) {
    this.target = target;

    // The "required" lookups throw if the id is missing or the view has the wrong type, and the
    // description string names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap on
    // reset or go acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_filter, "field 'tvGoFilter' and method 'onViewClicked'");
    target.tvGoFilter = Utils.castView(view, R.id.tv_go_filter, "field 'tvGoFilter'", TextView.class);
    tvGoFilterView = view;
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
    SubjectFilterActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.recyclerView = null;
    target.tvReset = null;
    target.tvGoFilter = null;

    // Removing the listeners stops the views from calling into an activity whose fields have been
    // cleared.
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvGoFilterView.setOnClickListener(null);
    tvGoFilterView = null;
  }
}
