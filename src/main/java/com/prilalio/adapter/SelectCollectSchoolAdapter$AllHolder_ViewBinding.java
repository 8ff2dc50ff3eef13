/*
 * Finds the nine view fields of a SelectCollectSchoolAdapter row holder by resource id when the
 * holder is built, and clears them on unbind. The holder owns these references between the two
 * calls. unbind accepts one call per binding and throws IllegalStateException on any later call.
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

public class SelectCollectSchoolAdapter$AllHolder_ViewBinding implements Unbinder {
  private SelectCollectSchoolAdapter.AllHolder target;

  @UiThread
  public SelectCollectSchoolAdapter$AllHolder_ViewBinding(SelectCollectSchoolAdapter.AllHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type. The row layout must therefore contain all nine ids.
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.layoutCollect = Utils.findRequiredViewAsType(source, R.id.layout_collect, "field 'layoutCollect'", LinearLayout.class);
    target.im_school = Utils.findRequiredViewAsType(source, R.id.iv_school, "field 'im_school'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCollectSchoolAdapter.AllHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above reject a second unbind.
    this.target = null;

    // Drops every view reference the holder keeps, so the holder no longer points at the row's
    // views.
    target.layout_content = null;
    target.tvCollectCount = null;
    target.layoutCollect = null;
    target.im_school = null;
    target.tv_name = null;
    target.tvInfo = null;
    target.tv_type = null;
    target.tvPercentage = null;
    target.tvComments = null;
  }
}
