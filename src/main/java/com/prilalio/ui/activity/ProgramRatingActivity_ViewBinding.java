/*
 * Connects ProgramRatingActivity's annotated fields to views found by id in a source view and
 * sends clicks on the appointment view to onViewClicked. unbind undoes both. The one-argument
 * constructor uses the activity window's decor view as the source.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ProgramRatingActivity_ViewBinding implements Unbinder {
  private ProgramRatingActivity target;

  private View view2131296352;

  @UiThread
  public ProgramRatingActivity_ViewBinding(ProgramRatingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramRatingActivity_ViewBinding(final ProgramRatingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if an id is missing or has the wrong type, so the layout must
    // contain all three views.
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", MaterialRatingBar.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    // The view is kept in view2131296352 so that unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.appointment, "method 'onViewClicked'");
    view2131296352 = view;
    // DebouncingOnClickListener ignores taps that come too close together, so a quick double tap
    // opens the expert screen only once.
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
    ProgramRatingActivity target = this.target;
    // A second unbind throws, because target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rating = null;
    target.mScore = null;
    target.mTip = null;

    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
