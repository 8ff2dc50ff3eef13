/*
 * Finds the charter text view by id, checks that it is a TextView and assigns it to the fragment;
 * unbind clears that field. unbind may run only once, and a second call throws.
 */
package com.prilalio.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class RecruitCharterFragment_ViewBinding implements Unbinder {
  private RecruitCharterFragment target;

  @UiThread
  public RecruitCharterFragment_ViewBinding(RecruitCharterFragment target, View source) {
    this.target = target;

    target.tvCharter = Utils.findRequiredViewAsType(source, R.id.tv_charter, "field 'tvCharter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitCharterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCharter = null;
  }
}
