/*
 * Attaches RankingActivity's two view fields to views found by id and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. unbind drops its target before
 * clearing the fields, so a second call fails.
 */
package com.prilalio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.design.widget.TabLayout;

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity target;

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target) {
    // Uses the whole window as the root of the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has the
    // wrong type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabLayout.class);
    target.rankViewPager = Utils.findRequiredViewAsType(source, R.id.rank_vp, "field 'rankViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingActivity target = this.target;
    // Guards against a second unbind after target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.rankViewPager = null;
  }
}
