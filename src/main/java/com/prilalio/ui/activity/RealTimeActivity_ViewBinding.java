/*
 * Connects a RealTimeActivity to its layout. It finds seven required views by id and stores them
 * in the activity's fields: countDown stays a plain View, and the others are cast to their field
 * types. unbind clears each of these fields once and throws on a repeated call. No click listeners
 * are attached here, because the activity sets its own in onCreate.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;
import com.prilalio.view.MenuItem;

public class RealTimeActivity_ViewBinding implements Unbinder {
  private RealTimeActivity target;

  @UiThread
  public RealTimeActivity_ViewBinding(RealTimeActivity target) {
    // Searches the window's decor view, so this must run after the activity has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealTimeActivity_ViewBinding(RealTimeActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", MenuItem.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MenuItem.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", MenuItem.class);
    target.countDown = Utils.findRequiredView(source, R.id.countDown, "field 'countDown'");
    target.refTime = Utils.findRequiredViewAsType(source, R.id.refTime, "field 'refTime'", TextView.class);
    target.refCount = Utils.findRequiredViewAsType(source, R.id.refCount, "field 'refCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes the check above reject any second unbind.
    this.target = null;

    target.recyclerView = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.countDown = null;
    target.refTime = null;
    target.refCount = null;
  }
}
