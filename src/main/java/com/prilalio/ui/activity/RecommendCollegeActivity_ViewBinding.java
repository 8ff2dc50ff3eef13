/*
 * Binds RecommendCollegeActivity's three MenuItem fields and its RecyclerView, and routes clicks
 * on all three menu items to the same onViewClicked(View). The activity must therefore tell the
 * items apart by the clicked view. The three views are also kept in view_* fields, so unbind can
 * detach their listeners after clearing the activity's fields. unbind throws if called a second
 * time.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prilalio.R;
import com.prilalio.view.MenuItem;

public class RecommendCollegeActivity_ViewBinding implements Unbinder {
  private RecommendCollegeActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity's own mBatch field is cleared
   * separately.
   */
  private View view_batch;

  private View view_risk;

  private View view_score;

  @UiThread
  public RecommendCollegeActivity_ViewBinding(RecommendCollegeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendCollegeActivity_ViewBinding(final RecommendCollegeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when batch is not in the layout, and castView then checks that the
    // view is a MenuItem before it is stored on the activity.
    view = Utils.findRequiredView(source, R.id.batch, "field 'mBatch' and method 'onViewClicked'");
    target.mBatch = Utils.castView(view, R.id.batch, "field 'mBatch'", MenuItem.class);
    view_batch = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.risk, "field 'mRisk' and method 'onViewClicked'");
    target.mRisk = Utils.castView(view, R.id.risk, "field 'mRisk'", MenuItem.class);
    view_risk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score, "field 'mScore' and method 'onViewClicked'");
    target.mScore = Utils.castView(view, R.id.score, "field 'mScore'", MenuItem.class);
    view_score = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is bound without a listener, so unbind only nulls this field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCollegeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBatch = null;
    target.mRisk = null;
    target.mScore = null;
    target.recyclerView = null;

    // Listeners are detached through the kept views because the activity's fields were already set
    // to null a few lines above.
    view_batch.setOnClickListener(null);
    view_batch = null;

    view_risk.setOnClickListener(null);
    view_risk = null;

    view_score.setOnClickListener(null);
    view_score = null;
  }
}
