/*
 * Finds the wish list and three menu items in a view tree, checks that each has the expected
 * class, and stores them on a WishActivity. unbind clears those four fields again and can run only
 * once per binding.
 */
package com.prilalio.ui.activity.wish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;
import com.prilalio.view.MenuItem;

public class WishActivity_ViewBinding implements Unbinder {
  private WishActivity target;

  @UiThread
  public WishActivity_ViewBinding(WishActivity target) {
    // The decor view is the search root, so the layout must already be set; WishActivity binds
    // right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishActivity_ViewBinding(WishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // a different class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_with, "field 'recyclerView'", RecyclerView.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", MenuItem.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", MenuItem.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MenuItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishActivity target = this.target;
    // After the first unbind the target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.button3 = null;
    target.button1 = null;
    target.button2 = null;
  }
}
