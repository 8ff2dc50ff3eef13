/*
 * Butter Knife binder for SettingActivity. The constructor finds each view in source, casts it
 * into the target's field, and gives the three clickable views debounced listeners that call
 * onViewClicked. Those views are kept so unbind can detach their listeners and clear the fields.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.prilalio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View layoutNotifysView;
  private View layoutCleanView;
  private View tvQuitView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    // A required lookup throws, naming the field and method in the message, when the id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.layout_notifys, "field 'layoutNotifys' and method 'onViewClicked'");
    target.layoutNotifys = Utils.castView(view, R.id.layout_notifys, "field 'layoutNotifys'", LinearLayout.class);
    layoutNotifysView = view;
    // Butter Knife's debouncing listener ignores extra clicks while one is being handled, so a
    // quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCache is only bound; it gets no click listener.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_clean, "field 'layoutClean' and method 'onViewClicked'");
    target.layoutClean = Utils.castView(view, R.id.layout_clean, "field 'layoutClean'", LinearLayout.class);
    layoutCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    tvQuitView = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeat call hits the exception above.
    this.target = null;

    target.tvNotify = null;
    target.layoutNotifys = null;
    target.tvCache = null;
    target.layoutClean = null;
    target.tvQuit = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    layoutNotifysView.setOnClickListener(null);
    layoutNotifysView = null;
    layoutCleanView.setOnClickListener(null);
    layoutCleanView = null;
    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
  }
}
