/*
 * Connects a ScoreActivity to its layout. The constructor looks up the chart WebView and the list
 * container in the given root view and stores them in the activity's fields. It then attaches
 * debounced click listeners to two views; they call addScore and showCollegeEntranceDetail. unbind
 * reverses this by clearing the activity fields and detaching both listeners, and it may run only
 * once.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class ScoreActivity_ViewBinding implements Unbinder {
  private ScoreActivity target;

  /**
   * Kept so unbind can detach the add-score click listener; the next field does the same for the
   * college-entrance view.
   */
  private View view2131296342;

  private View view2131296459;

  @UiThread
  public ScoreActivity_ViewBinding(ScoreActivity target) {
    // Without an explicit root, every lookup searches the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreActivity_ViewBinding(final ScoreActivity target, View source) {
    this.target = target;

    View view;
    target.chartWebView = Utils.findRequiredViewAsType(source, R.id.chartWebView, "field 'chartWebView'", WebView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.add_score, "method 'addScore'");
    view2131296342 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not trigger addScore
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addScore();
      }
    });
    view = Utils.findRequiredView(source, R.id.collegeEntranceExam, "method 'showCollegeEntranceDetail'");
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCollegeEntranceDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartWebView = null;
    target.list = null;

    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
  }
}
