/*
 * ButterKnife.bind(this) in onCreate builds this binding, which looks every view up under the root
 * and assigns it straight into the activity's package-private fields. Goal, favourite and video
 * are each looked up once and serve as both field and click target; average is only a click
 * target. Every tap passes the tapped view to onViewClicked, which tells the four apart by id.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

/**
 * Binds the header, the two lists and the texts of activity_college_detail, and sends the goal,
 * favourite, average and video taps to onViewClicked. findRequiredView fails at bind time if the
 * layout lacks any of these ids.
 */
public class CollegeDetailActivity_ViewBinding implements Unbinder {
  private CollegeDetailActivity target;

  /**
   * The four click views are held only so unbind can detach their listeners.
   */
  private View viewGoal;

  private View viewFavorite;

  private View viewAverage;

  private View viewVideo;

  @UiThread
  public CollegeDetailActivity_ViewBinding(CollegeDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollegeDetailActivity_ViewBinding(final CollegeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.college_icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.college_name, "field 'mName'", TextView.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.college_region, "field 'mRegion'", TextView.class);
    target.mSlogan = Utils.findRequiredViewAsType(source, R.id.college_slogan, "field 'mSlogan'", TextView.class);
    target.mTags = Utils.findRequiredViewAsType(source, R.id.college_tags, "field 'mTags'", RecyclerView.class);
    target.mMajors = Utils.findRequiredViewAsType(source, R.id.college_majors, "field 'mMajors'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goal, "field 'mGoal' and method 'onViewClicked'");
    // castView throws at bind time if the goal view is not a TextView.
    target.mGoal = Utils.castView(view, R.id.goal, "field 'mGoal'", TextView.class);
    viewGoal = view;
    // A debouncing listener ignores a tap that follows another too closely, so a double tap sends
    // one toggle request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite, "field 'mFavorite' and method 'onViewClicked'");
    target.mFavorite = Utils.castView(view, R.id.favorite, "field 'mFavorite'", TextView.class);
    viewFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "field 'mVideo' and method 'onViewClicked'");
    // mVideo is a plain View, so the found view is assigned without a cast.
    target.mVideo = view;
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, since the activity has no field for this view; it
    // appears only in the error for a missing id.
    view = Utils.findRequiredView(source, R.id.average, "method 'onViewClicked'");
    viewAverage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPowerList = Utils.findRequiredViewAsType(source, R.id.power_list, "field 'mPowerList'", RecyclerView.class);
    target.mMajorDiff = Utils.findRequiredViewAsType(source, R.id.major_diff, "field 'mMajorDiff'", TextView.class);
    target.mSubmitRule = Utils.findRequiredViewAsType(source, R.id.submit_rule, "field 'mSubmitRule'", TextView.class);
    target.mSubmitComment = Utils.findRequiredViewAsType(source, R.id.submit_comment, "field 'mSubmitComment'", TextView.class);
    target.mPlanList = Utils.findRequiredViewAsType(source, R.id.plan_list, "field 'mPlanList'", RecyclerView.class);
    target.mPlanEmpty = Utils.findRequiredViewAsType(source, R.id.plan_empty, "field 'mPlanEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeDetailActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so after unbind the activity sees null views.
    target.mIcon = null;
    target.mName = null;
    target.mRegion = null;
    target.mSlogan = null;
    target.mTags = null;
    target.mMajors = null;
    target.mGoal = null;
    target.mFavorite = null;
    target.mVideo = null;
    target.mPowerList = null;
    target.mMajorDiff = null;
    target.mSubmitRule = null;
    target.mSubmitComment = null;
    target.mPlanList = null;
    target.mPlanEmpty = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    viewGoal.setOnClickListener(null);
    viewGoal = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewAverage.setOnClickListener(null);
    viewAverage = null;
  }
}
