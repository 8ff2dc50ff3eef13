/*
 * Binds VolunteerActivity's list and three text views from its layout and routes clicks on all
 * three text views to onViewClicked. The clickable views are also kept in their own fields, so
 * unbind can remove their listeners after clearing the target's fields. A second unbind throws
 * because the target is already null.
 */
package com.prilalio;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VolunteerActivity_ViewBinding implements Unbinder {
  private VolunteerActivity target;

  private View view7f090332;

  private View view7f090353;

  private View view7f090385;

  @UiThread
  public VolunteerActivity_ViewBinding(VolunteerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolunteerActivity_ViewBinding(final VolunteerActivity target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // findRequiredView fails with an error naming the field and method if the id is absent from
    // the layout; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    view7f090332 = view;
    // ButterKnife's debouncing listener lets one click through and drops further clicks until the
    // main thread runs its reset, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onViewClicked'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    view7f090353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view7f090385 = view;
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
    VolunteerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tvDownload = null;
    target.tvLook = null;
    target.tvSend = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // into the activity.
    view7f090332.setOnClickListener(null);
    view7f090332 = null;
    view7f090353.setOnClickListener(null);
    view7f090353 = null;
    view7f090385.setOnClickListener(null);
    view7f090385 = null;
  }
}
