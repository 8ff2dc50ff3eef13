/*
 * Fills, and later clears, the view fields of AddVolunteerSchoolAdapter2's ItemHolder. The
 * constructor resolves eleven child views of the row by resource ID and writes them into the
 * holder. unbind nulls the same fields and drops the holder reference, and a second unbind throws.
 */
package com.prilalio.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class AddVolunteerSchoolAdapter2$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and the check in unbind relies on that.
   */
  private AddVolunteerSchoolAdapter2.ItemHolder target;

  /**
   * Runs on the UI thread. The row layout must contain all eleven IDs with matching view types, or
   * findRequiredViewAsType throws and names the field.
   */
  @UiThread
  public AddVolunteerSchoolAdapter2$ItemHolder_ViewBinding(AddVolunteerSchoolAdapter2.ItemHolder target,
      View source) {
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.ivSchool = Utils.findRequiredViewAsType(source, R.id.iv_school, "field 'ivSchool'", ImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tv_comments receives the bracketed part of the college name that onBindItem splits off.
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    target.layout_image = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layout_image'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVolunteerSchoolAdapter2.ItemHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call hits the guard.
    this.target = null;

    target.tvIndex = null;
    target.ivSchool = null;
    target.iv_status = null;
    target.ivAdd = null;
    target.tvName = null;
    target.tvComments = null;
    target.tvInfo = null;
    target.tvPercentage = null;
    target.btnDelete = null;
    target.layout_content = null;
    target.layout_image = null;
  }
}
