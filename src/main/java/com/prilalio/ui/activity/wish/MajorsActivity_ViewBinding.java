/*
 * Connects MajorsActivity's ten annotated view fields to the views with matching ids, and unbind
 * sets them back to null. The constructor that takes only the activity searches from the window's
 * decor view, so binding has to happen after setContentView, as MajorsActivity's onCreate does.
 * Each lookup checks that the view exists and has the declared type.
 */
package com.prilalio.ui.activity.wish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.prilalio.R;
import com.prilalio.view.MenuItem;

public class MajorsActivity_ViewBinding implements Unbinder {
  private MajorsActivity target;

  @UiThread
  public MajorsActivity_ViewBinding(MajorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MajorsActivity_ViewBinding(MajorsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    // The three menu buttons must be com.prilalio.view.MenuItem views in activity_majors.
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", MenuItem.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MenuItem.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", MenuItem.class);
    // college_info must be a RelativeLayout here, whereas AddMajorsActivity binds the same id as a
    // plain View.
    target.college_info = Utils.findRequiredViewAsType(source, R.id.college_info, "field 'college_info'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.major = Utils.findRequiredViewAsType(source, R.id.major, "field 'major'", TextView.class);
    target.superButton = Utils.findRequiredViewAsType(source, R.id.sup, "field 'superButton'", SuperButton.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MajorsActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.college_info = null;
    target.icon = null;
    target.name = null;
    target.major = null;
    target.superButton = null;
    target.rate = null;
  }
}
