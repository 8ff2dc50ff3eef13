/*
 * Binds the views of a LastGoAdapter.ViewHolder to an inflated row and frees them again. The
 * holder's constructor triggers this binding through ButterKnife.bind, which fills all ten fields.
 * unbind nulls the same ten fields, and only the first unbind call succeeds.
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

public class LastGoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. A null here marks a binding that has already been
   * released.
   */
  private LastGoAdapter.ViewHolder target;

  @UiThread
  public LastGoAdapter$ViewHolder_ViewBinding(LastGoAdapter.ViewHolder target, View source) {
    this.target = target;

    // A view that is missing from source, or that does not match the requested class, makes the
    // lookup throw an exception naming the field. The order of the lookups has no effect on the
    // result.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", TextView.class);
    target.starOne = Utils.findRequiredViewAsType(source, R.id.star_one, "field 'starOne'", ImageView.class);
    target.starTwo = Utils.findRequiredViewAsType(source, R.id.star_two, "field 'starTwo'", ImageView.class);
    target.starThree = Utils.findRequiredViewAsType(source, R.id.star_three, "field 'starThree'", ImageView.class);
    target.starFour = Utils.findRequiredViewAsType(source, R.id.star_four, "field 'starFour'", ImageView.class);
    target.starFive = Utils.findRequiredViewAsType(source, R.id.star_five, "field 'starFive'", ImageView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.text_see_des = Utils.findRequiredViewAsType(source, R.id.text_see_des, "field 'text_see_des'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastGoAdapter.ViewHolder target = this.target;
    // A second call throws here, because the first call already cleared target.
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
    target.text_see_des = null;
    target.tvComments = null;
  }
}
