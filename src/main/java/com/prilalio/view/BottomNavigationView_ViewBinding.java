/*
 * Connects BottomNavigationView's iv, tv and badge_tv fields to the views with matching ids in the
 * inflated layout. The constructors assign them and unbind clears them.
 */
package com.prilalio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class BottomNavigationView_ViewBinding implements Unbinder {
  private BottomNavigationView target;

  @UiThread
  public BottomNavigationView_ViewBinding(BottomNavigationView target) {
    // Uses the target itself as the root to search for the child views.
    this(target, target);
  }

  @UiThread
  public BottomNavigationView_ViewBinding(BottomNavigationView target, View source) {
    this.target = target;

    // Each lookup fails, naming the field in its message, if the id is missing or the view has
    // another type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.badge_tv = Utils.findRequiredViewAsType(source, R.id.badge_tv, "field 'badge_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomNavigationView target = this.target;
    // A second unbind is an error, since the first one dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
    target.badge_tv = null;
  }
}
