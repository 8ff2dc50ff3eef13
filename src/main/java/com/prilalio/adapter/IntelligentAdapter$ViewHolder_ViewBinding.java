/*
 * Binds the views of an IntelligentAdapter.ViewHolder to an inflated item_school row and later
 * releases them. ButterKnife.bind in the holder's constructor creates this object, and its
 * constructor fills every holder field from the row. unbind nulls those same fields and may run
 * only once per binding.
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

public class IntelligentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind clears it, and that cleared value is how a second unbind call
   * is detected.
   */
  private IntelligentAdapter.ViewHolder target;

  @UiThread
  public IntelligentAdapter$ViewHolder_ViewBinding(IntelligentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing id
    // or a view of the wrong type makes the call throw with the quoted field name in the message,
    // so a layout without one of these ids fails when the holder is created, not later in getView.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", TextView.class);
    target.starOne = Utils.findRequiredViewAsType(source, R.id.star_one, "field 'starOne'", ImageView.class);
    target.starTwo = Utils.findRequiredViewAsType(source, R.id.star_two, "field 'starTwo'", ImageView.class);
    target.starThree = Utils.findRequiredViewAsType(source, R.id.star_three, "field 'starThree'", ImageView.class);
    target.starFour = Utils.findRequiredViewAsType(source, R.id.star_four, "field 'starFour'", ImageView.class);
    target.starFive = Utils.findRequiredViewAsType(source, R.id.star_five, "field 'starFive'", ImageView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.text_see_des = Utils.findRequiredViewAsType(source, R.id.text_see_des, "field 'text_see_des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligentAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a repeated call stops here instead of
    // touching the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.schoolName = null;
    target.starOne = null;
    target.starTwo = null;
    target.starThree = null;
    target.starFour = null;
    target.starFive = null;
    target.tvSubject = null;
    target.tvComments = null;
    target.text_see_des = null;
  }
}
