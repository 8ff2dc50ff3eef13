/*
 * Connects SetActivity's six clickable views to its onViewClick method and disconnects them again.
 * The two-argument constructor looks up each view under the given root, keeps it in a field and
 * sets a listener that forwards the tapped view; the one-argument form uses the activity's window
 * decor view as root. unbind may run once after construction: it drops the target and every
 * listener so the views stop referring to the activity.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * Each View field holds one bound view only so that unbind can remove its listener later.
   */
  private View view2131296302;

  private View view2131296305;

  private View view2131296639;

  private View view2131296856;

  private View view2131296913;

  private View view2131297089;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the description string names the target
    // method in that error.
    view = Utils.findRequiredView(source, R.id.signout, "method 'onViewClick'");
    view2131297089 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one, so a double tap opens a
    // single screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account, "method 'onViewClick'");
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onViewClick'");
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onViewClick'");
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notify, "method 'onViewClick'");
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onViewClick'");
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the fields are nulled, since the views themselves may outlive
    // this binding.
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
  }
}
