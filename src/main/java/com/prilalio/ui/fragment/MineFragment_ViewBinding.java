/*
 * Connects MineFragment to its layout: the constructor looks up each required view in source,
 * stores the typed views in the fragment's fields and attaches debounced click listeners that call
 * the fragment's handler methods. It also keeps every clickable view in its own field so unbind
 * can detach those listeners later. unbind clears the fragment's view fields and each listener,
 * and it may be called only once.
 */
package com.prilalio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;
import com.prilalio.view.ItemView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; unbind uses null to detect a second call.
   */
  private MineFragment target;

  private View view2131297292;

  private View view2131297314;

  private View view2131297319;

  private View view2131297077;

  private View view2131296307;

  private View view2131296679;

  private View view2131296674;

  private View view2131296910;

  private View view2131297196;

  private View view2131297079;

  private View view2131296822;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The userlist view is both stored as buddyView and wired to buddyList, so one lookup serves
    // both and the label names both uses.
    view = Utils.findRequiredView(source, R.id.userlist, "field 'buddyView' and method 'buddyList'");
    // castView fails with the given label if the view found is not an ItemView.
    target.buddyView = Utils.castView(view, R.id.userlist, "field 'buddyView'", ItemView.class);
    view2131297292 = view;
    // Debouncing listeners drop rapid repeat taps, so a double tap does not start the same screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buddyList();
      }
    });
    // Each findRequiredViewAsType call fails at bind time if its id is missing from the layout or
    // has the wrong type.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDiamond = Utils.findRequiredViewAsType(source, R.id.diamond, "field 'mDiamond'", TextView.class);
    target.mScoreRate = Utils.findRequiredViewAsType(source, R.id.score_rate, "field 'mScoreRate'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    // This view is only clicked, never stored, so only the listener field keeps a reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.mine_profile, "method 'mine_profile'");
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mine_profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet, "method 'wallet'");
    view2131297319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.vip, "method 'vip'");
    view2131297314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vip();
      }
    });
    view = Utils.findRequiredView(source, R.id.set, "method 'set'");
    view2131297077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
    view = Utils.findRequiredView(source, R.id.achievement, "method 'achievement'");
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.achievement();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "method 'invite'");
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.intelligence, "method 'intelligence'");
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intelligence();
      }
    });
    view = Utils.findRequiredView(source, R.id.previousyears, "method 'previousyears'");
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousyears();
      }
    });
    view = Utils.findRequiredView(source, R.id.test, "method 'test'");
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.test();
      }
    });
    view = Utils.findRequiredView(source, R.id.shake, "method 'shake'");
    view2131297079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shake();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails here instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after they are destroyed; any
    // code that touches them after unbind will find null.
    target.buddyView = null;
    target.mAvatar = null;
    target.mName = null;
    target.mDiamond = null;
    target.mScoreRate = null;
    target.mCount = null;

    // Removing each listener breaks the link from the view back to the fragment, and the field is
    // then nulled.
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131297319.setOnClickListener(null);
    view2131297319 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
  }
}
