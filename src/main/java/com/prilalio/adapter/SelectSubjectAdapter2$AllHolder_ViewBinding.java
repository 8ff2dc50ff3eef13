/*
 * Copies each view field of a SelectSubjectAdapter2.AllHolder from its item view and clears those
 * fields again on unbind. The constructor finds every view by id with
 * Utils.findRequiredViewAsType, a ButterKnife lookup that throws when a required view is missing.
 * unbind may run once per binding: it drops the stored target first, so a second call finds null
 * and throws.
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

public class SelectSubjectAdapter2$AllHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind, and that null marks the bindings
   * as cleared.
   */
  private SelectSubjectAdapter2.AllHolder target;

  @UiThread
  public SelectSubjectAdapter2$AllHolder_ViewBinding(SelectSubjectAdapter2.AllHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message if the id is not found in source.
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivSubject = Utils.findRequiredViewAsType(source, R.id.iv_subject, "field 'ivSubject'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", ImageView.class);
    target.imType = Utils.findRequiredViewAsType(source, R.id.im_type, "field 'imType'", ImageView.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSubjectAdapter2.AllHolder target = this.target;
    // Guards against a second unbind, which would otherwise silently act on nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder no longer reach views of the unbound item layout.
    target.layoutAll = null;
    target.tvStatus = null;
    target.ivSubject = null;
    target.tvName = null;
    target.tvPercentage = null;
    target.tvSelect = null;
    target.imType = null;
    target.layout_content = null;
  }
}
