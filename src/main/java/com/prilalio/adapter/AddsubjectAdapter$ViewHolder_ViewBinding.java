/*
 * Looks up each view of an AddsubjectAdapter.ViewHolder row by resource id and stores it in the
 * holder's fields, then sets those fields back to null on unbind. The constructor fills all nine
 * fields from the given source view. unbind can run once per binding: it clears the stored target
 * first, so a second call throws instead of repeating.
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

public class AddsubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value marks this binding as already cleared.
   */
  private AddsubjectAdapter.ViewHolder target;

  @UiThread
  public AddsubjectAdapter$ViewHolder_ViewBinding(AddsubjectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if source has no view with this id or the view is not of the
    // given class. The quoted field name appears in that failure message.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.ivSchool = Utils.findRequiredViewAsType(source, R.id.iv_school, "field 'ivSchool'", ImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipeMenuLayout, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    target.layout_image = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layout_image'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddsubjectAdapter.ViewHolder target = this.target;
    // This guard only works because the next line clears target before the fields are nulled.
    // Without that order, a repeated unbind would pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
    target.ivSchool = null;
    target.iv_status = null;
    target.ivAdd = null;
    target.tvName = null;
    target.btnDelete = null;
    target.swipeMenuLayout = null;
    target.layout_content = null;
    target.layout_image = null;
  }
}
