/*
 * Connects a GroupViewHolder to its row view by looking up the batch TextView and storing it in
 * mBatch; unbind reverses that.
 */
package com.prilalio.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class CollegeExpandableAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private CollegeExpandableAdapter.GroupViewHolder target;

  @UiThread
  public CollegeExpandableAdapter$GroupViewHolder_ViewBinding(
      CollegeExpandableAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks R.id.batch or it is not a TextView, so a
    // mismatched layout fails at bind time.
    target.mBatch = Utils.findRequiredViewAsType(source, R.id.batch, "field 'mBatch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeExpandableAdapter.GroupViewHolder target = this.target;
    // A second unbind fails with this exception because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBatch = null;
  }
}
