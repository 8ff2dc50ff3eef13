/*
 * Wires a LastGoActivity to its layout. The constructor finds each required view under a root,
 * casts it and assigns it to the activity. It attaches debouncing click listeners to the batch,
 * sort and year filter rows, and all three pass the tapped view to onViewClicked. Each clickable
 * view is also kept in a field so unbind can detach its listener after nulling the activity
 * fields; unbind throws if the binding was already cleared.
 */
package com.prilalio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LastGoActivity_ViewBinding implements Unbinder {
  private LastGoActivity target;

  private View view2131296678;

  private View view2131296679;

  private View view2131296681;

  @UiThread
  public LastGoActivity_ViewBinding(LastGoActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // for the required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LastGoActivity_ViewBinding(final LastGoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tvTopTip'", TextView.class);
    // The plain View is fetched first because the same reference is needed both for the typed
    // field and for the listener field below.
    view = Utils.findRequiredView(source, R.id.ll_pici, "field 'llPici' and method 'onViewClicked'");
    target.llPici = Utils.castView(view, R.id.ll_pici, "field 'llPici'", LinearLayout.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity switches on the view id, so passing p0 lets one method serve all three
        // rows.
        target.onViewClicked(p0);
      }
    });
    target.piciText = Utils.findRequiredViewAsType(source, R.id.pici_text, "field 'piciText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weizhi, "field 'llWeizhi' and method 'onViewClicked'");
    target.llWeizhi = Utils.castView(view, R.id.ll_weizhi, "field 'llWeizhi'", LinearLayout.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weizhiText = Utils.findRequiredViewAsType(source, R.id.weizhi_text, "field 'weizhiText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lqnd, "field 'llLqnd' and method 'onViewClicked'");
    target.llLqnd = Utils.castView(view, R.id.ll_lqnd, "field 'llLqnd'", LinearLayout.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lqndText = Utils.findRequiredViewAsType(source, R.id.lqnd_text, "field 'lqndText'", TextView.class);
    target.listSchool = Utils.findRequiredViewAsType(source, R.id.list_school, "field 'listSchool'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastGoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes any later unbind call fail the null check
    // above.
    this.target = null;

    target.tvTopTip = null;
    target.llPici = null;
    target.piciText = null;
    target.llWeizhi = null;
    target.weizhiText = null;
    target.llLqnd = null;
    target.lqndText = null;
    target.listSchool = null;

    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
  }
}
