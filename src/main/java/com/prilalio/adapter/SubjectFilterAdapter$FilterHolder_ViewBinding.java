/*
 * Copies the three view fields of a SubjectFilterAdapter.FilterHolder from its item view and
 * clears them on unbind. Each lookup uses Utils.findRequiredViewAsType, so item_filter must
 * contain a TextView, a RecyclerView and a LinearLayout under these ids. unbind may run once; a
 * second call throws because the target is already null.
 */
package com.prilalio.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class SubjectFilterAdapter$FilterHolder_ViewBinding implements Unbinder {
  private SubjectFilterAdapter.FilterHolder target;

  @UiThread
  public SubjectFilterAdapter$FilterHolder_ViewBinding(SubjectFilterAdapter.FilterHolder target,
      View source) {
    this.target = target;

    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // The gridview id is bound to a RecyclerView, which SubjectFilterAdapter fills with a nested
    // grid.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", RecyclerView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'll_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectFilterAdapter.FilterHolder target = this.target;
    // The stored target is checked and cleared before any field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.gridView = null;
    target.ll_layout = null;
  }
}
