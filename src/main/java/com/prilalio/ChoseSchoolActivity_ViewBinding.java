/*
 * Connects ChoseSchoolActivity's annotated fields to their views by id, failing if a view is
 * missing or has the wrong type, and routes clicks on the three tab containers to onViewClicked.
 * unbind reverses this by clearing the fields and the click listeners, and it can run only once.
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

/**
 * Holds the target and the three clickable views, so unbind can detach the listeners later.
 */
public class ChoseSchoolActivity_ViewBinding implements Unbinder {
  private ChoseSchoolActivity target;

  /**
   * view2131296679, view2131296681 and view2131296678 hold the ll_pici, ll_weizhi and ll_lqnd
   * views.
   */
  private View view2131296679;

  private View view2131296681;

  private View view2131296678;

  @UiThread
  public ChoseSchoolActivity_ViewBinding(ChoseSchoolActivity target) {
    // Uses the activity's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseSchoolActivity_ViewBinding(final ChoseSchoolActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_pici, "field 'llPici' and method 'onViewClicked'");
    target.llPici = Utils.castView(view, R.id.ll_pici, "field 'llPici'", LinearLayout.class);
    view2131296679 = view;
    // The debouncing listener from ButterKnife drops rapid repeat clicks before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Label and list views only need a typed lookup, because they have no click handler.
    target.piciText = Utils.findRequiredViewAsType(source, R.id.pici_text, "field 'piciText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weizhi, "field 'llWeizhi' and method 'onViewClicked'");
    target.llWeizhi = Utils.castView(view, R.id.ll_weizhi, "field 'llWeizhi'", LinearLayout.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.weizhiText = Utils.findRequiredViewAsType(source, R.id.weizhi_text, "field 'weizhiText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lqnd, "field 'llLqnd' and method 'onViewClicked'");
    target.llLqnd = Utils.castView(view, R.id.ll_lqnd, "field 'llLqnd'", LinearLayout.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lqndText = Utils.findRequiredViewAsType(source, R.id.lqnd_text, "field 'lqndText'", TextView.class);
    target.listSchool = Utils.findRequiredViewAsType(source, R.id.list_school, "field 'listSchool'", ListView.class);
    target.choseText1 = Utils.findRequiredViewAsType(source, R.id.chose_text1, "field 'choseText1'", TextView.class);
    target.choseText2 = Utils.findRequiredViewAsType(source, R.id.chose_text2, "field 'choseText2'", TextView.class);
    target.choseText3 = Utils.findRequiredViewAsType(source, R.id.chose_text3, "field 'choseText3'", TextView.class);
    target.layout_info = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layout_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPici = null;
    target.piciText = null;
    target.llWeizhi = null;
    target.weizhiText = null;
    target.llLqnd = null;
    target.lqndText = null;
    target.listSchool = null;
    target.choseText1 = null;
    target.choseText2 = null;
    target.choseText3 = null;
    target.layout_info = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
  }
}
