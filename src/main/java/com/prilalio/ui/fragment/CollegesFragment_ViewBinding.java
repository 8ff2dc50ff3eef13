/*
 * Binds CollegesFragment's listView to R.id.listView inside the given root view. There is no
 * one-argument form, so the caller must pass the fragment's inflated view. unbind nulls the field
 * and throws when called twice.
 */
package com.prilalio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.prilalio.R;

public class CollegesFragment_ViewBinding implements Unbinder {
  private CollegesFragment target;

  @UiThread
  public CollegesFragment_ViewBinding(final CollegesFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
