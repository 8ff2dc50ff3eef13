/*
 * Butter Knife binding for RecruitProfessionFragment: the constructor assigns the single list
 * field from the inflated view, and unbind clears it.
 */
package com.prilalio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.prilalio.R;
import com.prilalio.views.ListNoScroolView;

public class RecruitProfessionFragment_ViewBinding implements Unbinder {
  private RecruitProfessionFragment target;

  @UiThread
  public RecruitProfessionFragment_ViewBinding(final RecruitProfessionFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListNoScroolView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitProfessionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a repeated unbind fails the null check above and
    // throws.
    this.target = null;

    target.listview = null;
  }
}
