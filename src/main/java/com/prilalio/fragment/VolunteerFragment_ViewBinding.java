/*
 * Connects VolunteerFragment's views to its fields and its click handler. The constructor looks up
 * the list and the three text buttons in the given root view and stores them on the target. It
 * routes each button's clicks to onViewClicked through a debouncing listener. unbind reverses this
 * by clearing the target's fields and the button listeners, and it can run only once.
 */
package com.prilalio.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class VolunteerFragment_ViewBinding implements Unbinder {
  private VolunteerFragment target;

  /**
   * Kept so unbind can still reach the button and remove its listener after the target's own
   * fields are cleared.
   */
  private View tvDownloadView;

  private View tvLookView;

  private View tvSendView;

  @UiThread
  public VolunteerFragment_ViewBinding(final VolunteerFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is absent from the layout or has the wrong type,
    // and they put the quoted text into the error message.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onViewClicked'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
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
    VolunteerFragment target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tvDownload = null;
    target.tvLook = null;
    target.tvSend = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous
    // listeners, which capture target.
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
