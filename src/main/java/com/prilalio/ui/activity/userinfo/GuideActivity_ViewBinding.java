/*
 * Binds GuideActivity's five row views and routes their clicks, in the form ButterKnife.bind uses.
 * The constructor looks up each id in the given root and stores the view both in the activity
 * field and in a matching bound* field. It then attaches a DebouncingOnClickListener that calls
 * the activity's handler. unbind reverses this: it nulls the activity fields, detaches every
 * listener and clears target so the binding cannot be reused.
 */
package com.prilalio.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class GuideActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private GuideActivity target;

  /**
   * The binder keeps its own references to the views so unbind can still remove their listeners
   * after the activity fields are cleared.
   */
  private View boundAvatar;
  private View boundNick;
  private View boundGender;
  private View boundHighSchool;
  private View boundNext;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the window's decor view as the root, so the ids must exist in the layout already set.
    // GuideActivity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent. A layout missing any row
    // therefore fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClickAvatar'");
    target.avatar = view;
    boundAvatar = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.nick, "field 'nick' and method 'onClickName'");
    target.nick = view;
    boundNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.gender, "field 'gender' and method 'onClickGender'");
    target.gender = view;
    boundGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.highschool, "field 'highSchool' and method 'onClickHighSchool'");
    target.highSchool = view;
    boundHighSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHighSchool();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = view;
    boundNext = view;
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
    GuideActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nick = null;
    target.gender = null;
    target.highSchool = null;
    target.mNext = null;

    boundAvatar.setOnClickListener(null);
    boundAvatar = null;
    boundNick.setOnClickListener(null);
    boundNick = null;
    boundGender.setOnClickListener(null);
    boundGender = null;
    boundHighSchool.setOnClickListener(null);
    boundHighSchool = null;
    boundNext.setOnClickListener(null);
    boundNext = null;
  }
}
