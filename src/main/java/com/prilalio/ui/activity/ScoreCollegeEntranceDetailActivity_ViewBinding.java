/*
 * Connects a ScoreCollegeEntranceDetailActivity to its layout. The constructor looks up the
 * content container, the two chart WebViews, the five score rows and the year text in the given
 * root view and stores them in the activity's fields. It then attaches a debounced click listener
 * to the bonus-item view, which calls showScoreAddItem. unbind clears those fields and detaches
 * the listener, and it may run only once.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class ScoreCollegeEntranceDetailActivity_ViewBinding implements Unbinder {
  private ScoreCollegeEntranceDetailActivity target;

  /**
   * Held so unbind can detach the click listener from the bonus-item view.
   */
  private View view2131297029;

  @UiThread
  public ScoreCollegeEntranceDetailActivity_ViewBinding(ScoreCollegeEntranceDetailActivity target) {
    // Searching the window decor view means the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreCollegeEntranceDetailActivity_ViewBinding(final ScoreCollegeEntranceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // content is looked up as a plain View without a type check, since the activity only toggles
    // its visibility.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.scoreStepView = Utils.findRequiredViewAsType(source, R.id.scoreStepView, "field 'scoreStepView'", WebView.class);
    target.chart2View = Utils.findRequiredViewAsType(source, R.id.chart2View, "field 'chart2View'", WebView.class);
    target.score0 = Utils.findRequiredViewAsType(source, R.id.score0, "field 'score0'", ViewGroup.class);
    target.score1 = Utils.findRequiredViewAsType(source, R.id.score1, "field 'score1'", ViewGroup.class);
    target.score2 = Utils.findRequiredViewAsType(source, R.id.score2, "field 'score2'", ViewGroup.class);
    target.score3 = Utils.findRequiredViewAsType(source, R.id.score3, "field 'score3'", ViewGroup.class);
    target.score4 = Utils.findRequiredViewAsType(source, R.id.score4, "field 'score4'", ViewGroup.class);
    target.standardYear = Utils.findRequiredViewAsType(source, R.id.standardYear, "field 'standardYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scoreAddItem, "method 'showScoreAddItem'");
    view2131297029 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the
    // bonus-item screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showScoreAddItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreCollegeEntranceDetailActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.scoreStepView = null;
    target.chart2View = null;
    target.score0 = null;
    target.score1 = null;
    target.score2 = null;
    target.score3 = null;
    target.score4 = null;
    target.standardYear = null;

    // Detaching the listener drops its reference to the activity before the view field is cleared.
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
  }
}
