/*
 * Binds ProfessionInfoActivity's five text views by id from a root view, the window's decor view
 * by default. unbind nulls them and throws if the bindings were already cleared; no click
 * listeners are involved.
 */
package com.prilalio;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfessionInfoActivity_ViewBinding implements Unbinder {
  private ProfessionInfoActivity target;

  @UiThread
  public ProfessionInfoActivity_ViewBinding(ProfessionInfoActivity target) {
    // Uses the activity's decor view as the root, so every view in its content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessionInfoActivity_ViewBinding(ProfessionInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view has
    // another type.
    target.tvMajorName = Utils.findRequiredViewAsType(source, R.id.tv_major_name, "field 'tvMajorName'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvClasses = Utils.findRequiredViewAsType(source, R.id.tv_classes, "field 'tvClasses'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than silently succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMajorName = null;
    target.tvBrief = null;
    target.tvJob = null;
    target.tvClasses = null;
    target.tvType = null;
  }
}
