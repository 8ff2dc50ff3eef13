/*
 * Binds the view fields of RecruitProfessionAdapter.ViewHolder to the views of one inflated row,
 * and clears them again later. The constructor, marked for the UI thread, looks up each field by
 * view id inside source and assigns it to the target holder. unbind drops the holder and sets
 * every field back to null.
 */
package com.prilalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class RecruitProfessionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a second unbind call is detected.
   */
  private RecruitProfessionAdapter.ViewHolder target;

  @UiThread
  public RecruitProfessionAdapter$ViewHolder_ViewBinding(RecruitProfessionAdapter.ViewHolder target,
      View source) {
    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing
    // from the row or the view is of a different type.
    this.target = target;

    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.iv_profession = Utils.findRequiredViewAsType(source, R.id.iv_profession, "field 'iv_profession'", ImageView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_recruit_count = Utils.findRequiredViewAsType(source, R.id.tv_recruit_count, "field 'tv_recruit_count'", TextView.class);
    target.tv_percentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tv_percentage'", TextView.class);
    target.tv_select_class = Utils.findRequiredViewAsType(source, R.id.tv_select_class, "field 'tv_select_class'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    // tvCollect is bound as an ImageView, which matches the image resources the adapter sets on
    // it.
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", ImageView.class);
    // tv_comments is bound to R.id.tv_major_comments, not to an id with its own name.
    target.tv_comments = Utils.findRequiredViewAsType(source, R.id.tv_major_comments, "field 'tv_comments'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitProfessionAdapter.ViewHolder target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the holder no longer counts as bound.
    this.target = null;

    target.tv_type = null;
    target.iv_profession = null;
    target.tv_subject = null;
    target.leftLayout = null;
    target.tv_title = null;
    target.tv_recruit_count = null;
    target.tv_percentage = null;
    target.tv_select_class = null;
    target.tv_price = null;
    target.tv_grade = null;
    target.tvCollect = null;
    target.tv_comments = null;
  }
}
