/*
 * Binds each view field of AddVolunteerSchoolAdapter's ViewHolder to a child of the row view, and
 * clears those fields again on unbind. The constructor looks up eleven views in the source by
 * resource ID and writes them straight into the holder. unbind nulls the same eleven fields and
 * drops the holder, so each binding instance can be unbound only once.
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
import com.prilalio.views.SwipeMenuLayout;

public class AddVolunteerSchoolAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null once unbind has run, which is how unbind detects a second
   * call.
   */
  private AddVolunteerSchoolAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Every lookup is required: a missing ID, or a view of another type,
   * makes Utils throw with the quoted field name in its message, so the row layout must contain
   * all eleven IDs.
   */
  @UiThread
  public AddVolunteerSchoolAdapter$ViewHolder_ViewBinding(AddVolunteerSchoolAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.ivSchool = Utils.findRequiredViewAsType(source, R.id.iv_school, "field 'ivSchool'", ImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipeMenuLayout, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    target.layout_image = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layout_image'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVolunteerSchoolAdapter.ViewHolder target = this.target;
    // A second call fails at once instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later call trips the check
    // above.
    this.target = null;

    target.tvIndex = null;
    target.ivSchool = null;
    target.iv_status = null;
    target.ivAdd = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvPercentage = null;
    target.btnDelete = null;
    target.swipeMenuLayout = null;
    target.layout_content = null;
    target.layout_image = null;
  }
}
