/*
 * Wires SplashActivity's ad image and skip text to their views and sends clicks on both to its
 * single onViewClicked handler. The clicked view is passed along, so the activity can tell the two
 * apart. The constructor binds on the UI thread. unbind undoes the binding once by clearing the
 * fields and detaching both listeners, and a second call throws.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Held only so that unbind can remove the click listener from the ad view.
   */
  private View view2131296336;

  /**
   * Held only so that unbind can remove the click listener from the skip text.
   */
  private View view2131297094;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the layout lacks the view, so a missing
    // ad view fails at bind time.
    view = Utils.findRequiredView(source, R.id.ad_view, "field 'adView' and method 'onViewClicked'");
    target.adView = Utils.castView(view, R.id.ad_view, "field 'adView'", ImageView.class);
    view2131296336 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so
    // one tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onViewClicked'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", TextView.class);
    view2131297094 = view;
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
    SplashActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw here instead of
    // dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.skip = null;

    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
  }
}
