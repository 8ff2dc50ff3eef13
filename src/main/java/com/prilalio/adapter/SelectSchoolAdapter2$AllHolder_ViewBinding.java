/*
 * Wires the views of one row of the full school list into a SelectSchoolAdapter2.AllHolder and
 * later releases them. The constructor finds each of the eight views by resource id inside the row
 * view and stores it in the holder field of the same role; unbind nulls those fields so the holder
 * stops referencing the row's views.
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

public class SelectSchoolAdapter2$AllHolder_ViewBinding implements Unbinder {
  private SelectSchoolAdapter2.AllHolder target;

  @UiThread
  public SelectSchoolAdapter2$AllHolder_ViewBinding(SelectSchoolAdapter2.AllHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks the id or the view has another type,
    // so any layout passed as source must contain all eight ids.
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
    target.im_school = Utils.findRequiredViewAsType(source, R.id.iv_school, "field 'im_school'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSchoolAdapter2.AllHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_content = null;
    target.layoutAll = null;
    target.im_school = null;
    target.tv_name = null;
    target.tvInfo = null;
    target.tv_type = null;
    target.tvComments = null;
    target.tvPercentage = null;
  }
}
