/*
 * Connects a child-row ViewHolder to its view: four views are looked up into the holder's fields,
 * and taps on the extend view are routed to onViewClicked. The extend view is kept in
 * view2131296602 so unbind can remove its listener and drop every reference.
 */
package com.prilalio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class CollegeExpandableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollegeExpandableAdapter.ViewHolder target;

  private View view2131296602;

  @UiThread
  public CollegeExpandableAdapter$ViewHolder_ViewBinding(
      final CollegeExpandableAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.mLetter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'mLetter'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.extend, "method 'onViewClicked'");
    view2131296602 = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so one burst
    // of taps opens the detail screen only once.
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
    CollegeExpandableAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLetter = null;
    target.mIcon = null;
    target.mName = null;
    target.mTag = null;

    // The listener is cleared before the field is nulled, because this field is the only way back
    // to the view.
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
  }
}
