/*
 * Connects ScoreRangeActivity to its layout. It finds the seek bar, the cell strip, the marker and
 * the three labels, and stores each in the activity's fields, checking the type where one is
 * given. It then routes clicks on the min item, the max item and the hot line to a single handler.
 * unbind clears those fields, removes the listeners and marks the binding as used, so a second
 * call throws.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;
import com.prilalio.view.RangeSeekBar;
import com.prilalio.view.RangeSeekBarCell;

public class ScoreRangeActivity_ViewBinding implements Unbinder {
  private ScoreRangeActivity target;

  private View itemMinView;

  private View itemMaxView;

  private View hotLineView;

  @UiThread
  public ScoreRangeActivity_ViewBinding(ScoreRangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreRangeActivity_ViewBinding(final ScoreRangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks that the found view has the given class, so a layout that
    // puts a different widget under R.id.rangebar fails here rather than at first use.
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.rangebar, "field 'rangeSeekBar'", RangeSeekBar.class);
    target.rangeSeekBarCell = Utils.findRequiredViewAsType(source, R.id.rangebarcell, "field 'rangeSeekBarCell'", RangeSeekBarCell.class);
    target.myRateMark = Utils.findRequiredView(source, R.id.mayRateMark, "field 'myRateMark'");
    target.myRate = Utils.findRequiredViewAsType(source, R.id.myRate, "field 'myRate'", TextView.class);
    target.mMin = Utils.findRequiredViewAsType(source, R.id.min, "field 'mMin'", TextView.class);
    target.mMax = Utils.findRequiredViewAsType(source, R.id.max, "field 'mMax'", TextView.class);
    // All three clickable items pass the clicked view to onViewClicked, which picks its branch by
    // the view's id; each listener is debounced against rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.item_min, "method 'onViewClicked'");
    itemMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_max, "method 'onViewClicked'");
    itemMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_line, "method 'onViewClicked'");
    hotLineView = view;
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
    ScoreRangeActivity target = this.target;
    // target is set to null on the first call, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rangeSeekBar = null;
    target.rangeSeekBarCell = null;
    target.myRateMark = null;
    target.myRate = null;
    target.mMin = null;
    target.mMax = null;

    // Each click view is kept in its own field only so that its listener, which holds the
    // activity, can be removed here.
    itemMinView.setOnClickListener(null);
    itemMinView = null;
    itemMaxView.setOnClickListener(null);
    itemMaxView = null;
    hotLineView.setOnClickListener(null);
    hotLineView = null;
  }
}
