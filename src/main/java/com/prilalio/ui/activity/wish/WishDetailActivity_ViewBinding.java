/*
 * ButterKnife binding for WishDetailActivity: it looks up the list and three menu buttons by id
 * and assigns them to the activity's fields, then clears them again in unbind.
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

public class WishDetailActivity_ViewBinding implements Unbinder {
  private WishDetailActivity target;

  @UiThread
  public WishDetailActivity_ViewBinding(WishDetailActivity target) {
    // Uses the window's decor view as the lookup root, so views added with setContentView are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishDetailActivity_ViewBinding(WishDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_with, "field 'recyclerView'", RecyclerView.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", MenuItem.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MenuItem.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", MenuItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
  }
}
