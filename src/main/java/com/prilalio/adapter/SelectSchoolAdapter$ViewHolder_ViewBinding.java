/*
 * Finds the three view fields of a SelectSchoolAdapter row holder (school icon, name, info) by
 * resource id, and clears them on unbind. A second unbind throws IllegalStateException because
 * target is already null.
 */
package com.prilalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class SelectSchoolAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectSchoolAdapter.ViewHolder target;

  @UiThread
  public SelectSchoolAdapter$ViewHolder_ViewBinding(SelectSchoolAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.im_school = Utils.findRequiredViewAsType(source, R.id.iv_school, "field 'im_school'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSchoolAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the guard above catch a repeated unbind.
    this.target = null;

    target.im_school = null;
    target.tv_name = null;
    target.tvInfo = null;
  }
}
