/*
 * Wires each view field of a CollectSubjectAdapter row holder to its child view by resource id
 * when built from the row's root view, and sets those same fields back to null on unbind. The
 * constructor has to run before the holder's fields are read, and each binding instance can be
 * unbound once.
 */
package com.prilalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class CollectSubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectSubjectAdapter.ViewHolder target;

  @UiThread
  public CollectSubjectAdapter$ViewHolder_ViewBinding(CollectSubjectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // inflated layout or the view is not of the requested class, so a layout change fails here
    // rather than later.
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivSubject = Utils.findRequiredViewAsType(source, R.id.iv_subject, "field 'ivSubject'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", ImageView.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectSubjectAdapter.ViewHolder target = this.target;
    // The first unbind nulled target, so a second call on the same instance throws here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_index = null;
    target.tvStatus = null;
    target.ivSubject = null;
    target.tvName = null;
    target.tvPercentage = null;
    target.tvSelect = null;
    target.layout_content = null;
  }
}
