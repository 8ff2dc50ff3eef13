/*
 * Fills SelectSchoolActivity's letter bar, letter label and list fields by ID lookup under a root
 * view, the window's decor view when none is given, and nulls them on unbind.
 * findRequiredViewAsType throws when a view is missing or of the wrong type. Because target is
 * cleared on the first unbind, a second call throws IllegalStateException.
 */
package com.prilalio;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.views.RecyclerSideBar;

public class SelectSchoolActivity_ViewBinding implements Unbinder {
  private SelectSchoolActivity target;

  @UiThread
  public SelectSchoolActivity_ViewBinding(SelectSchoolActivity target) {
    // Uses the activity's whole window as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSchoolActivity_ViewBinding(SelectSchoolActivity target, View source) {
    this.target = target;

    target.letterBar = Utils.findRequiredViewAsType(source, R.id.letterBar, "field 'letterBar'", RecyclerSideBar.class);
    target.tvLetterShow = Utils.findRequiredViewAsType(source, R.id.tv_letter_show, "field 'tvLetterShow'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSchoolActivity target = this.target;
    // target being null marks that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letterBar = null;
    target.tvLetterShow = null;
    target.recyclerView = null;
  }
}
