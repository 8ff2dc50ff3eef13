/*
 * Binds RecruitPlanActivity's views from a root view into its fields, and sends clicks on the
 * search text and the wish-form text to the activity's onViewClicked. The constructor looks up and
 * casts each required view, and keeps the two clickable views so unbind can detach their listeners
 * later. Call unbind once, after construction, because a second call throws.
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

import com.prilalio.views.RecyclerSideBar;

public class RecruitPlanActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so this field doubles as the "already cleared" flag checked there.
   */
  private RecruitPlanActivity target;

  /**
   * Kept so unbind can still reach the search view after the activity's own field has been set to
   * null.
   */
  private View view7f0800c8;

  private View view7f0800f4;

  @UiThread
  public RecruitPlanActivity_ViewBinding(RecruitPlanActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitPlanActivity_ViewBinding(final RecruitPlanActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description text if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f0800c8 = view;
    // The debouncing listener drops rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler, so the activity must tell them apart by the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.letterBar = Utils.findRequiredViewAsType(source, R.id.letterBar, "field 'letterBar'", RecyclerSideBar.class);
    target.tv_letter_show = Utils.findRequiredViewAsType(source, R.id.tv_letter_show, "field 'tv_letter_show'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_wish_form, "field 'tv_go_wish_form' and method 'onViewClicked'");
    target.tv_go_wish_form = Utils.castView(view, R.id.tv_go_wish_form, "field 'tv_go_wish_form'", TextView.class);
    view7f0800f4 = view;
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
    RecruitPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.recyclerView = null;
    target.letterBar = null;
    target.tv_letter_show = null;
    target.tv_go_wish_form = null;

    // Removing the listeners stops the views from keeping the activity alive through the anonymous
    // classes that reference it.
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
    view7f0800f4.setOnClickListener(null);
    view7f0800f4 = null;
  }
}
