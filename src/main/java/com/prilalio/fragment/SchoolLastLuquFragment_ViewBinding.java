/*
 * Connects SchoolLastLuquFragment's chart, two tab rows and list to the views with matching ids,
 * and sends taps on layout_linechart to onViewClicked. That container has no field in the
 * fragment, so it is kept here only to remove its listener later. Each required lookup throws if
 * the view is missing or has the wrong type. unbind nulls the fields and the listener, and it may
 * run only once.
 */
package com.prilalio.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import android.support.design.widget.TabLayout;
import com.prilalio.R;

public class SchoolLastLuquFragment_ViewBinding implements Unbinder {
  private SchoolLastLuquFragment target;

  private View layoutLinechartView;

  @UiThread
  public SchoolLastLuquFragment_ViewBinding(final SchoolLastLuquFragment target, View source) {
    this.target = target;

    View view;
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tabSubject = Utils.findRequiredViewAsType(source, R.id.tab_subject, "field 'tabSubject'", TabLayout.class);
    // Looked up only for its click listener; the fragment keeps no reference to it.
    view = Utils.findRequiredView(source, R.id.layout_linechart, "method 'onViewClicked'");
    layoutLinechartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolLastLuquFragment target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.tabSubject = null;

    // Removing the listener drops the container's reference to the fragment.
    layoutLinechartView.setOnClickListener(null);
    layoutLinechartView = null;
  }
}
