/*
 * Binds an LastRecruitAdapter.ItemHolder to an item_last_luqu row and releases it again.
 * ButterKnife.bind, called from the holder's constructor, creates this object. The constructor
 * fills eleven text views plus the header and detail layouts. unbind nulls all thirteen fields and
 * can only succeed once.
 */
package com.prilalio.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class LastRecruitAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is nulled by unbind so that a repeated call can be detected.
   */
  private LastRecruitAdapter.ItemHolder target;

  @UiThread
  public LastRecruitAdapter$ItemHolder_ViewBinding(LastRecruitAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if source lacks the id or the view is a
    // different class. A holder created from a layout without all thirteen ids therefore fails
    // immediately.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvPingjun = Utils.findRequiredViewAsType(source, R.id.tv_pingjun, "field 'tvPingjun'", TextView.class);
    target.tvZuidi = Utils.findRequiredViewAsType(source, R.id.tv_zuidi, "field 'tvZuidi'", TextView.class);
    target.tvZuidiFs = Utils.findRequiredViewAsType(source, R.id.tv_zuidi_fs, "field 'tvZuidiFs'", TextView.class);
    target.tvZuidiBfb = Utils.findRequiredViewAsType(source, R.id.tv_zuidi_bfb, "field 'tvZuidiBfb'", TextView.class);
    target.tvZuidiWc = Utils.findRequiredViewAsType(source, R.id.tv_zuidi_wc, "field 'tvZuidiWc'", TextView.class);
    target.tvZuidiPd = Utils.findRequiredViewAsType(source, R.id.tv_zuidi_pd, "field 'tvZuidiPd'", TextView.class);
    target.tvPjFs = Utils.findRequiredViewAsType(source, R.id.tv_pj_fs, "field 'tvPjFs'", TextView.class);
    target.tvPjBfb = Utils.findRequiredViewAsType(source, R.id.tv_pj_bfb, "field 'tvPjBfb'", TextView.class);
    target.tvPjWc = Utils.findRequiredViewAsType(source, R.id.tv_pj_wc, "field 'tvPjWc'", TextView.class);
    target.tvPjPd = Utils.findRequiredViewAsType(source, R.id.tv_pj_pd, "field 'tvPjPd'", TextView.class);
    // The header and the detail layout are bound as concrete layout classes. If the layout changes
    // either element's type, the cast in this lookup fails.
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", RelativeLayout.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastRecruitAdapter.ItemHolder target = this.target;
    // Clearing target first makes any later unbind call stop at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvPingjun = null;
    target.tvZuidi = null;
    target.tvZuidiFs = null;
    target.tvZuidiBfb = null;
    target.tvZuidiWc = null;
    target.tvZuidiPd = null;
    target.tvPjFs = null;
    target.tvPjBfb = null;
    target.tvPjWc = null;
    target.tvPjPd = null;
    target.layout_top = null;
    target.layoutInfo = null;
  }
}
