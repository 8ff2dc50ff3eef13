/*
 * Binds GuideSecondActivity's score, grade and next views and routes their clicks, the same way
 * GuideActivity_ViewBinding does for the first step. Each view is looked up in the root, stored in
 * the activity and in a bound* field, and given a debouncing click listener. unbind nulls the
 * three activity fields, detaches the listeners and marks the binding cleared.
 */
package com.prilalio.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class GuideSecondActivity_ViewBinding implements Unbinder {
  private GuideSecondActivity target;

  private View boundScore;
  private View boundGrade;
  private View boundNext;

  @UiThread
  public GuideSecondActivity_ViewBinding(GuideSecondActivity target) {
    // Uses the decor view as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideSecondActivity_ViewBinding(GuideSecondActivity target, View source) {
    this.target = target;

    View view;
    // The score row's handler is onClickName, which opens the score input dialog.
    view = Utils.findRequiredView(source, R.id.score, "field 'score' and method 'onClickName'");
    target.score = view;
    boundScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.grade, "field 'grade' and method 'onClickGrade'");
    target.grade = view;
    boundGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGrade();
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
    GuideSecondActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.score = null;
    target.grade = null;
    target.mNext = null;

    boundScore.setOnClickListener(null);
    boundScore = null;
    boundGrade.setOnClickListener(null);
    boundGrade = null;
    boundNext.setOnClickListener(null);
    boundNext = null;
  }
}
