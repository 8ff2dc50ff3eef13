/*
 * Connects ExpertDetailActivity's view fields and its click handler to the inflated layout, and
 * later disconnects them. The constructor looks up each required view by id inside a source view,
 * which is the window's decor view when only the activity is given. It casts each view to the
 * field's type and assigns it to the activity. Four clickable views get a debouncing listener that
 * forwards to onViewClicked. unbind reverses this: it clears the activity's fields, removes the
 * four listeners and drops its own references, and it may run only once per instance.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;
import com.makeramen.roundedimageview.RoundedImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ExpertDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, so a null value also marks bindings that
   * were already cleared.
   */
  private ExpertDetailActivity target;

  /**
   * This and the next three fields keep the four clickable views, which the activity itself does
   * not store, so that unbind can still reach them to remove their listeners.
   */
  private View view2131296625;

  private View view2131296909;

  private View view2131296341;

  private View view2131296475;

  /**
   * Searches from the decor view, so it must be called after setContentView; otherwise the
   * required lookups fail.
   */
  @UiThread
  public ExpertDetailActivity_ViewBinding(ExpertDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertDetailActivity_ViewBinding(final ExpertDetailActivity target, View source) {
    this.target = target;

    // One local is reused for each of the four clickable lookups before it is stored in its own
    // field.
    View view;
    // Each lookup throws IllegalStateException if the id is missing from source or the view has
    // the wrong type. The quoted description names the field in that message.
    target.mAvater = Utils.findRequiredViewAsType(source, R.id.avater, "field 'mAvater'", RoundedImageView.class);
    target.mExperience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'mExperience'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mGold = Utils.findRequiredViewAsType(source, R.id.gold, "field 'mGold'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mScope = Utils.findRequiredViewAsType(source, R.id.scope, "field 'mScope'", TextView.class);
    target.mRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRate'", TextView.class);
    target.mRating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'mRating'", MaterialRatingBar.class);
    target.mTag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'mTag1'", TextView.class);
    target.mTag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'mTag2'", TextView.class);
    target.mTag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'mTag3'", TextView.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
    target.mScopeBlue = Utils.findRequiredViewAsType(source, R.id.scope_blue, "field 'mScopeBlue'", TextView.class);
    target.mIntroduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'mIntroduce'", TextView.class);
    target.mAttitude = Utils.findRequiredViewAsType(source, R.id.attitude, "field 'mAttitude'", TextView.class);
    target.mAttitudeAmount = Utils.findRequiredViewAsType(source, R.id.attitude_amount, "field 'mAttitudeAmount'", TextView.class);
    target.mBasicSkill = Utils.findRequiredViewAsType(source, R.id.basic_skill, "field 'mBasicSkill'", TextView.class);
    target.mBasicSkillAmount = Utils.findRequiredViewAsType(source, R.id.basic_skill_amount, "field 'mBasicSkillAmount'", TextView.class);
    target.mExpensive = Utils.findRequiredViewAsType(source, R.id.expensive, "field 'mExpensive'", TextView.class);
    target.mExpensiveAmount = Utils.findRequiredViewAsType(source, R.id.expensive_amount, "field 'mExpensiveAmount'", TextView.class);
    target.mExpress = Utils.findRequiredViewAsType(source, R.id.express, "field 'mExpress'", TextView.class);
    target.mExpressAmount = Utils.findRequiredViewAsType(source, R.id.express_amount, "field 'mExpressAmount'", TextView.class);
    target.mTrustworthy = Utils.findRequiredViewAsType(source, R.id.trustworthy, "field 'mTrustworthy'", TextView.class);
    target.mTrustworthyAmount = Utils.findRequiredViewAsType(source, R.id.trustworthy_amount, "field 'mTrustworthyAmount'", TextView.class);
    target.mUnworthy = Utils.findRequiredViewAsType(source, R.id.unworthy, "field 'mUnworthy'", TextView.class);
    target.mUnworthyAmount = Utils.findRequiredViewAsType(source, R.id.unworthy_amount, "field 'mUnworthyAmount'", TextView.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.star, "field 'mStar'", TextView.class);
    target.mTotalEvaluate = Utils.findRequiredViewAsType(source, R.id.total_evaluate, "field 'mTotalEvaluate'", TextView.class);
    // The description "method 'onViewClicked'" names the handler in the error message if the
    // grab_seat view is missing.
    view = Utils.findRequiredView(source, R.id.grab_seat, "method 'onViewClicked'");
    view2131296625 = view;
    // DebouncingOnClickListener drops clicks on any debounced view until the main thread
    // re-enables them. A fast double tap therefore calls onViewClicked once, for example starting
    // one AppointmentActivity instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the single handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.previous_cases, "method 'onViewClicked'");
    view2131296909 = view;
    // Same forwarding for previous_cases; the shared handler tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_favorites, "method 'onViewClicked'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consult, "method 'onViewClicked'");
    view2131296475 = view;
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
    ExpertDetailActivity target = this.target;
    // A second call finds target already null and throws, which stops the fields from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, and the local copy keeps access to the activity for the nulling
    // below.
    this.target = null;

    target.mAvater = null;
    target.mExperience = null;
    target.mName = null;
    target.mGold = null;
    target.mPrice = null;
    target.mScope = null;
    target.mRate = null;
    target.mRating = null;
    target.mTag1 = null;
    target.mTag2 = null;
    target.mTag3 = null;
    target.mView = null;
    target.mRoot = null;
    target.mScopeBlue = null;
    target.mIntroduce = null;
    target.mAttitude = null;
    target.mAttitudeAmount = null;
    target.mBasicSkill = null;
    target.mBasicSkillAmount = null;
    target.mExpensive = null;
    target.mExpensiveAmount = null;
    target.mExpress = null;
    target.mExpressAmount = null;
    target.mTrustworthy = null;
    target.mTrustworthyAmount = null;
    target.mUnworthy = null;
    target.mUnworthyAmount = null;
    target.mStar = null;
    target.mTotalEvaluate = null;

    // Each anonymous listener captures the activity. Removing the listeners from the views drops
    // those references along with the stored views.
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
  }
}
