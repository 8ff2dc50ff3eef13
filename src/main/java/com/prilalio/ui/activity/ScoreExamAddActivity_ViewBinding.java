/*
 * Connects ScoreExamAddActivity to its layout by finding each required view and storing it in the
 * activity's fields. It also attaches debounced click listeners that call clickExamAuto and
 * clickExamManual. unbind reverses all of this and can run only once.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class ScoreExamAddActivity_ViewBinding implements Unbinder {
  private ScoreExamAddActivity target;

  private View examAutoClickView;

  private View examManualClickView;

  @UiThread
  public ScoreExamAddActivity_ViewBinding(ScoreExamAddActivity target) {
    // Uses the activity's decor view as the root, so any view in its window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreExamAddActivity_ViewBinding(final ScoreExamAddActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing from the layout makes findRequiredView fail, and the description
    // string names the field and method it was wanted for.
    view = Utils.findRequiredView(source, R.id.exam_auto, "field 'examAuto' and method 'clickExamAuto'");
    target.examAuto = view;
    examAutoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExamAuto();
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_manual, "field 'examManual' and method 'clickExamManual'");
    target.examManual = view;
    examManualClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExamManual();
      }
    });
    target.examAutoView = Utils.findRequiredView(source, R.id.exam_auto_view, "field 'examAutoView'");
    target.examManualView = Utils.findRequiredView(source, R.id.exam_manual_view, "field 'examManualView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreExamAddActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examAuto = null;
    target.examManual = null;
    target.examAutoView = null;
    target.examManualView = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    examAutoClickView.setOnClickListener(null);
    examAutoClickView = null;
    examManualClickView.setOnClickListener(null);
    examManualClickView = null;
  }
}
