/*
 * Binds ProfessionDesActivity's views. The constructor looks up each required view in the given
 * root, the window's decor view by default, stores it in the activity's fields and attaches
 * debounced click listeners that forward to onViewClicked. unbind reverses this, clearing the
 * fields and listeners, and throws if it is called twice.
 */
package com.prilalio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import android.support.design.widget.TabLayout;

public class ProfessionDesActivity_ViewBinding implements Unbinder {
  private ProfessionDesActivity target;

  /**
   * Kept so that unbind can detach the "see more" click listener.
   */
  private View view7f090380;

  /**
   * Kept so that unbind can detach the chart area's click listener.
   */
  private View view7f090177;

  @UiThread
  public ProfessionDesActivity_ViewBinding(ProfessionDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessionDesActivity_ViewBinding(final ProfessionDesActivity target, View source) {
    this.target = target;

    View view;
    target.ivSchoolVideoBg = Utils.findRequiredViewAsType(source, R.id.iv_school_video_bg, "field 'ivSchoolVideoBg'", ImageView.class);
    target.tvDesSummary = Utils.findRequiredViewAsType(source, R.id.tv_des_summary, "field 'tvDesSummary'", TextView.class);
    // One lookup serves both the field and the click binding; the description string names both
    // and is used in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_see_more, "field 'tvSeeMore' and method 'onViewClicked'");
    target.tvSeeMore = Utils.castView(view, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
    view7f090380 = view;
    // Clicks pass through Butter Knife's debouncing listener, which ignores a rapid repeat, before
    // reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabSubject = Utils.findRequiredViewAsType(source, R.id.tab_subject, "field 'tabSubject'", TabLayout.class);
    // The chart area is bound only for its click and gets no field.
    view = Utils.findRequiredView(source, R.id.layout_linechart, "method 'onViewClicked'");
    view7f090177 = view;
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
    ProfessionDesActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSchoolVideoBg = null;
    target.tvDesSummary = null;
    target.tvSeeMore = null;
    target.lineChart = null;
    target.recyclerView = null;
    target.tabLayout = null;
    target.tabSubject = null;

    // Detaching the listeners stops these views from calling back into the activity.
    view7f090380.setOnClickListener(null);
    view7f090380 = null;
    view7f090177.setOnClickListener(null);
    view7f090177 = null;
  }
}
