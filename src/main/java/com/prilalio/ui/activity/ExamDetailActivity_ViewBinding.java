/*
 * Assigns ExamDetailActivity's view fields from its layout by id and nulls them on unbind. The
 * one-argument constructor searches the activity window's decor view; the two-argument one
 * searches any given root.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class ExamDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ExamDetailActivity target;

  @UiThread
  public ExamDetailActivity_ViewBinding(ExamDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamDetailActivity_ViewBinding(ExamDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: an id absent from the layout, or a view not of the stated type,
    // throws instead of leaving the field null.
    target.examName = Utils.findRequiredViewAsType(source, R.id.examName, "field 'examName'", TextView.class);
    target.rank1 = Utils.findRequiredViewAsType(source, R.id.rank1, "field 'rank1'", ViewGroup.class);
    target.rank2 = Utils.findRequiredViewAsType(source, R.id.rank2, "field 'rank2'", ViewGroup.class);
    target.rank3 = Utils.findRequiredViewAsType(source, R.id.rank3, "field 'rank3'", ViewGroup.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", ViewGroup.class);
    target.score0 = Utils.findRequiredViewAsType(source, R.id.score0, "field 'score0'", ViewGroup.class);
    target.score1 = Utils.findRequiredViewAsType(source, R.id.score1, "field 'score1'", ViewGroup.class);
    target.score2 = Utils.findRequiredViewAsType(source, R.id.score2, "field 'score2'", ViewGroup.class);
    target.score3 = Utils.findRequiredViewAsType(source, R.id.score3, "field 'score3'", ViewGroup.class);
    target.score4 = Utils.findRequiredViewAsType(source, R.id.score4, "field 'score4'", ViewGroup.class);
    target.scoreStepView = Utils.findRequiredViewAsType(source, R.id.scoreStepView, "field 'scoreStepView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind throws rather than clearing the fields again.
    this.target = null;

    // Nulls every field the constructor set, dropping the activity's references to these views.
    target.examName = null;
    target.rank1 = null;
    target.rank2 = null;
    target.rank3 = null;
    target.rate = null;
    target.score0 = null;
    target.score1 = null;
    target.score2 = null;
    target.score3 = null;
    target.score4 = null;
    target.scoreStepView = null;
  }
}
