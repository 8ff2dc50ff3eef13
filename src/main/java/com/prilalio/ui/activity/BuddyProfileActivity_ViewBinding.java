/*
 * Connects BuddyProfileActivity's annotated fields to views under a root and routes clicks on the
 * avatar and action views to onViewClick. The one-argument constructor uses the window's decor
 * view as that root. Each lookup throws if the view is missing or has the wrong type, and the
 * message names the field. unbind clears every field and detaches both click listeners; a second
 * call throws IllegalStateException.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class BuddyProfileActivity_ViewBinding implements Unbinder {
  private BuddyProfileActivity target;

  /**
   * Holds the action view so that unbind can remove its listener.
   */
  private View view2131296308;

  /**
   * Holds the avatar view so that unbind can remove its listener.
   */
  private View view2131296365;

  @UiThread
  public BuddyProfileActivity_ViewBinding(BuddyProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuddyProfileActivity_ViewBinding(final BuddyProfileActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.scoreRate = Utils.findRequiredViewAsType(source, R.id.scoreRate, "field 'scoreRate'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", ImageView.class);
    target.highSchool = Utils.findRequiredViewAsType(source, R.id.highschool, "field 'highSchool'", TextView.class);
    target.course = Utils.findRequiredViewAsType(source, R.id.course, "field 'course'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    // The avatar is looked up once, then cast for the field and kept for unbind.
    // DebouncingOnClickListener ignores a click that follows another in quick succession.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.goalNot = Utils.findRequiredViewAsType(source, R.id.goalNot, "field 'goalNot'", TextView.class);
    target.goals = Utils.findRequiredViewAsType(source, R.id.goals, "field 'goals'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onViewClick'");
    target.action = Utils.castView(view, R.id.action, "field 'action'", TextView.class);
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuddyProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so a repeated unbind fails the null check above.
    this.target = null;

    target.content = null;
    target.name = null;
    target.region = null;
    target.scoreRate = null;
    target.gender = null;
    target.highSchool = null;
    target.course = null;
    target.vip = null;
    target.avatar = null;
    target.goalNot = null;
    target.goals = null;
    target.action = null;

    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
