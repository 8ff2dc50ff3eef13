/*
 * Connects WishPaperActivity to its layout with Butterknife: the view pager and SuperTextView
 * fields are filled, and the save and email views get click listeners that call the activity's
 * handlers. unbind reverses every step, clearing the fields and detaching both listeners.
 */
package com.prilalio.ui.activity.wish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.prilalio.R;

public class WishPaperActivity_ViewBinding implements Unbinder {

  private WishPaperActivity target;

  /**
   * Kept so unbind can remove the listener; the view itself is not stored on the activity.
   */
  private View savetophoneView;

  private View emailView;

  @UiThread
  public WishPaperActivity_ViewBinding(WishPaperActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishPaperActivity_ViewBinding(final WishPaperActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.sptv = Utils.findRequiredViewAsType(source, R.id.sptv, "field 'sptv'", SuperTextView.class);
    View view;

    view = Utils.findRequiredView(source, R.id.savetophone, "method 'saveToPhone'");
    savetophoneView = view;

    // Butterknife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveToPhone();
      }
    });

    view = Utils.findRequiredView(source, R.id.email, "method 'sendToEmail'");
    emailView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendToEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WishPaperActivity target = this.target;
    // Target is cleared before the other steps, so a second unbind throws instead of calling
    // setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.sptv = null;

    savetophoneView.setOnClickListener(null);
    savetophoneView = null;

    emailView.setOnClickListener(null);
    emailView = null;
  }
}
