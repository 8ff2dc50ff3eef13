/*
 * Assigns the four view fields of SchoolCollectAdapter.ViewHolder from one row view and clears
 * them on unbind. A missing view or a view of the wrong type makes the lookup fail, and a second
 * unbind throws.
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

public class SchoolCollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SchoolCollectAdapter.ViewHolder target;

  @UiThread
  public SchoolCollectAdapter$ViewHolder_ViewBinding(SchoolCollectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field im_school is bound to R.id.iv_school.
    target.im_school = Utils.findRequiredViewAsType(source, R.id.iv_school, "field 'im_school'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolCollectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_school = null;
    target.tv_name = null;
    target.tvIndex = null;
    target.tvInfo = null;
  }
}
