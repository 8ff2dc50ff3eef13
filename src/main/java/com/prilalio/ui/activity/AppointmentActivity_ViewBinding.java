/*
 * Wires AppointmentActivity's view fields and click handlers to views found under a given root
 * view, and undoes that wiring in unbind. The constructor looks up each required view by id, casts
 * it and stores it in the activity's field. For clickable views it also keeps the view in a
 * private field and installs a listener that forwards to onViewClicked or onEvaluateViewClicked.
 * unbind nulls the activity's fields and removes those listeners, and it can succeed only once.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class AppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this doubles as the guard that stops a second unbind.
   */
  private AppointmentActivity target;

  /**
   * Each private view field keeps a clickable view so unbind can detach its listener. The hot-line
   * view has no activity field, so one of these fields is its only reference here.
   */
  private View view2131296830;

  private View view2131296513;

  private View view2131296871;

  private View view2131296343;

  private View view2131296357;

  private View view2131296380;

  private View view2131296595;

  private View view2131296600;

  private View view2131297258;

  private View view2131297285;

  private View view2131296841;

  private View view2131296650;

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView or the
    // lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentActivity_ViewBinding(final AppointmentActivity target, View source) {
    this.target = target;

    // Reused temporary holding each clickable view between lookup, cast and listener setup.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view has the wrong type, and the
    // message string names the field in that error.
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", TextView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    target.mStep1 = Utils.findRequiredViewAsType(source, R.id.step_1, "field 'mStep1'", TextView.class);
    target.mStep2 = Utils.findRequiredViewAsType(source, R.id.step_2, "field 'mStep2'", TextView.class);
    target.mStep3 = Utils.findRequiredViewAsType(source, R.id.step_3, "field 'mStep3'", TextView.class);
    target.mStep4 = Utils.findRequiredViewAsType(source, R.id.step_4, "field 'mStep4'", TextView.class);
    // Clickable views are found first and cast second, so the field and the listener share one
    // view instance; the description names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.name, "field 'mName' and method 'onViewClicked'");
    target.mName = Utils.castView(view, R.id.name, "field 'mName'", TextView.class);
    view2131296830 = view;
    // The debouncing listener filters repeated rapid clicks and forwards the rest to the
    // activity's handler with the clicked view, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date, "field 'mDate' and method 'onViewClicked'");
    target.mDate = Utils.castView(view, R.id.date, "field 'mDate'", TextView.class);
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onViewClicked'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", TextView.class);
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'mAddress' and method 'onViewClicked'");
    target.mAddress = Utils.castView(view, R.id.address, "field 'mAddress'", TextView.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", LinearLayout.class);
    target.mRating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'mRating'", MaterialRatingBar.class);
    // The six review tags route to onEvaluateViewClicked, which toggles their selected flag.
    view = Utils.findRequiredView(source, R.id.attitude, "field 'mAttitude' and method 'onEvaluateViewClicked'");
    target.mAttitude = Utils.castView(view, R.id.attitude, "field 'mAttitude'", TextView.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvaluateViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_skill, "field 'mBasicSkill' and method 'onEvaluateViewClicked'");
    target.mBasicSkill = Utils.castView(view, R.id.basic_skill, "field 'mBasicSkill'", TextView.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvaluateViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.expensive, "field 'mExpensive' and method 'onEvaluateViewClicked'");
    target.mExpensive = Utils.castView(view, R.id.expensive, "field 'mExpensive'", TextView.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvaluateViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.express, "field 'mExpress' and method 'onEvaluateViewClicked'");
    target.mExpress = Utils.castView(view, R.id.express, "field 'mExpress'", TextView.class);
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvaluateViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trustworthy, "field 'mTrustworthy' and method 'onEvaluateViewClicked'");
    target.mTrustworthy = Utils.castView(view, R.id.trustworthy, "field 'mTrustworthy'", TextView.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvaluateViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unworthy, "field 'mUnworthy' and method 'onEvaluateViewClicked'");
    target.mUnworthy = Utils.castView(view, R.id.unworthy, "field 'mUnworthy'", TextView.class);
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvaluateViewClicked(p0);
      }
    });
    // Not clickable, so it is only stored and gets no listener or private field.
    target.mEvaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'mEvaluate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", Button.class);
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The hot line needs only a click handler, so it is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.hot_line, "method 'onViewClicked'");
    view2131296650 = view;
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
    AppointmentActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above holds even if a later step throws.
    this.target = null;

    // After this point the activity's view fields are null, so any activity code that runs later
    // sees null views.
    target.mState = null;
    target.mTip = null;
    target.mStep1 = null;
    target.mStep2 = null;
    target.mStep3 = null;
    target.mStep4 = null;
    target.mName = null;
    target.mDate = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mDetail = null;
    target.mRating = null;
    target.mAttitude = null;
    target.mBasicSkill = null;
    target.mExpensive = null;
    target.mExpress = null;
    target.mTrustworthy = null;
    target.mUnworthy = null;
    target.mEvaluate = null;
    target.mNext = null;

    // Removing each listener stops the views from calling back into the activity, and the
    // references are then dropped.
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
  }
}
