/*
 * Binds SetCourseActivity's annotated fields to views found under a root view, and routes taps on
 * the custom view to onViewClicked through a debouncing listener. Each required lookup throws if
 * the id is absent or the view has the wrong type. unbind nulls the same fields and detaches the
 * listener.
 */
package com.prilalio.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class SetCourseActivity_ViewBinding implements Unbinder {
  private SetCourseActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View customView;

  @UiThread
  public SetCourseActivity_ViewBinding(SetCourseActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetCourseActivity_ViewBinding(final SetCourseActivity target, View source) {
    this.target = target;

    View view;
    target.artsOrScience = Utils.findRequiredViewAsType(source, R.id.arts_or_science, "field 'artsOrScience'", LinearLayout.class);
    target.sixChooseThree = Utils.findRequiredViewAsType(source, R.id.six_choose_three, "field 'sixChooseThree'", LinearLayout.class);
    // The view is looked up once, then cast for the field and used for the listener, so both refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.custom, "field 'mCustom' and method 'onViewClicked'");
    target.mCustom = Utils.castView(view, R.id.custom, "field 'mCustom'", LinearLayout.class);
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // List order sets the indexes SetCourseActivity relies on: rl is index 0 and rl1 is index 1,
    // matching its finalI == 0 and finalI == 1 checks.
    target.twoRelativeLayouts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rl, "field 'twoRelativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl1, "field 'twoRelativeLayouts'", RelativeLayout.class));
    target.sixRelativeLayouts1 = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rl4, "field 'sixRelativeLayouts1'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl5, "field 'sixRelativeLayouts1'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl6, "field 'sixRelativeLayouts1'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl7, "field 'sixRelativeLayouts1'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl8, "field 'sixRelativeLayouts1'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl9, "field 'sixRelativeLayouts1'", RelativeLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SetCourseActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artsOrScience = null;
    target.sixChooseThree = null;
    target.mCustom = null;
    target.twoRelativeLayouts = null;
    target.sixRelativeLayouts1 = null;

    customView.setOnClickListener(null);
    customView = null;
  }
}
