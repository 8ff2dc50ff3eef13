/*
 * Ties a root view's clicks to ExpertCaseAdapter.onViewClicked through a debouncing listener.
 * unbind removes that listener and clears both stored references.
 */
package com.prilalio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class ExpertCaseAdapter_ViewBinding implements Unbinder {
  private ExpertCaseAdapter target;

  private View rootView;

  @UiThread
  public ExpertCaseAdapter_ViewBinding(final ExpertCaseAdapter target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with the root id. The string names the bound method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.root, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
