/*
 * Connects AddMajorsActivity's eight annotated view fields to the views with matching ids, and
 * unbind sets them back to null. The lookups go through ButterKnife's Utils, which fails when a
 * view is missing or has the wrong type.
 */
package com.prilalio.ui.activity.wish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.prilalio.R;

public class AddMajorsActivity_ViewBinding implements Unbinder {
  private AddMajorsActivity target;

  @UiThread
  public AddMajorsActivity_ViewBinding(AddMajorsActivity target) {
    // Uses the window's decor view as the root, so it only works after setContentView.
    // AddMajorsActivity calls ButterKnife.bind after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMajorsActivity_ViewBinding(AddMajorsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.college_info = Utils.findRequiredView(source, R.id.college_info, "field 'college_info'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.major = Utils.findRequiredViewAsType(source, R.id.major, "field 'major'", TextView.class);
    target.superButton = Utils.findRequiredViewAsType(source, R.id.sup, "field 'superButton'", SuperButton.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMajorsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.college_info = null;
    target.icon = null;
    target.name = null;
    target.major = null;
    target.superButton = null;
    target.rate = null;
    target.info = null;
  }
}
