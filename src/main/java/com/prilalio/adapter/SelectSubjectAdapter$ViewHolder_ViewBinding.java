/*
 * Binds and releases the six views of one SelectSubjectAdapter row. The constructor resolves each
 * id within the row view and assigns it to the holder field, including tvSelect, which is looked
 * up as an ImageView; unbind drops the target and nulls those fields.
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

public class SelectSubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectSubjectAdapter.ViewHolder target;

  @UiThread
  public SelectSubjectAdapter$ViewHolder_ViewBinding(SelectSubjectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or mismatched view type makes the lookup throw, so the row layout must contain
    // all six ids with these view types.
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
    SelectSubjectAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.ivSubject = null;
    target.tvName = null;
    target.tvPercentage = null;
    target.tvSelect = null;
    target.layout_content = null;
  }
}
