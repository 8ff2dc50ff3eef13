/*
 * Butter Knife binder for SplashActivity. It finds the progress ring and the image view in the
 * source view and stores them in the target's fields. It gives the ring a debounced listener that
 * calls the no-argument onViewClicked. unbind nulls the fields and the ring's listener, and throws
 * IllegalStateException if called a second time.
 */
package com.prilalio;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.views.CircleProgressbar;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View circleprogressbarView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches the window's decor view, which covers the whole layout set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.circleprogressbar, "field 'circleprogressbar' and method 'onViewClicked'");
    target.circleprogressbar = Utils.castView(view, R.id.circleprogressbar, "field 'circleprogressbar'", CircleProgressbar.class);
    circleprogressbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // ivImage is bound for the ad image only and has no click handler.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleprogressbar = null;
    target.ivImage = null;

    // Detaching the listener drops the anonymous class that holds the activity.
    circleprogressbarView.setOnClickListener(null);
    circleprogressbarView = null;
  }
}
