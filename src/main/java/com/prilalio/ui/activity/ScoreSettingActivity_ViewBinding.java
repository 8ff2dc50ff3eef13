/*
 * Binds ScoreSettingActivity to its layout the way ButterKnife bindings do. The constructor finds
 * each required view under the given root, stores it in the activity's field, and attaches click
 * listeners that call onViewClicked or onHotLineViewClicked. The views that carry listeners are
 * also kept here so that unbind can detach them. unbind clears the activity's fields and these
 * references, and it may be called only once.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class ScoreSettingActivity_ViewBinding implements Unbinder {
  private ScoreSettingActivity target;

  private View gettingStartedView;
  private View oldDriverView;
  private View hotLineView;
  private View itemProvinceView;
  private View itemSubjectView;
  private View itemAddScoreView;

  @UiThread
  public ScoreSettingActivity_ViewBinding(ScoreSettingActivity target) {
    // Uses the window's decor view as the root, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreSettingActivity_ViewBinding(final ScoreSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing one of these views fails at bind time.
    target.mProvince = Utils.findRequiredViewAsType(source, R.id.province, "field 'mProvince'", TextView.class);
    target.mSubject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubject'", TextView.class);
    target.mTotalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'mTotalScore'", EditText.class);
    target.mAddScore = Utils.findRequiredViewAsType(source, R.id.add_score, "field 'mAddScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getting_started, "field 'mGettingStarted' and method 'onViewClicked'");
    target.mGettingStarted = Utils.castView(view, R.id.getting_started, "field 'mGettingStarted'", TextView.class);
    gettingStartedView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until it re-enables after
    // the current event, so a quick double tap runs one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.old_driver, "field 'mOldDriver' and method 'onViewClicked'");
    target.mOldDriver = Utils.castView(view, R.id.old_driver, "field 'mOldDriver'", TextView.class);
    oldDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRanking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'mRanking'", TextView.class);
    // The hot line, province, subject and bonus rows get only a listener; no activity field holds
    // them.
    view = Utils.findRequiredView(source, R.id.hot_line, "method 'onHotLineViewClicked'");
    hotLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotLineViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_province, "method 'onViewClicked'");
    itemProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_subject, "method 'onViewClicked'");
    itemSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_add_score, "method 'onViewClicked'");
    itemAddScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreSettingActivity target = this.target;
    // Because target is cleared right after this check, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvince = null;
    target.mSubject = null;
    target.mTotalScore = null;
    target.mAddScore = null;
    target.mGettingStarted = null;
    target.mOldDriver = null;
    target.mRanking = null;

    // The anonymous listeners capture the activity, so they are removed to drop the views'
    // references to it.
    gettingStartedView.setOnClickListener(null);
    gettingStartedView = null;
    oldDriverView.setOnClickListener(null);
    oldDriverView = null;
    hotLineView.setOnClickListener(null);
    hotLineView = null;
    itemProvinceView.setOnClickListener(null);
    itemProvinceView = null;
    itemSubjectView.setOnClickListener(null);
    itemSubjectView = null;
    itemAddScoreView.setOnClickListener(null);
    itemAddScoreView = null;
  }
}
