/*
 * Binds CollectSubjectFragment's layout. The constructor assigns three views to the fragment's
 * fields and gives the delete view a debounced click listener that calls onViewClicked. unbind
 * clears those fields, detaches the listener and throws if called a second time.
 */
package com.prilalio.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;
import com.prilalio.views.SwipeRecyclerView;

public class CollectSubjectFragment_ViewBinding implements Unbinder {
  private CollectSubjectFragment target;

  private View tvDelView;

  @UiThread
  public CollectSubjectFragment_ViewBinding(final CollectSubjectFragment target, View source) {
    this.target = target;

    View view;
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", CheckBox.class);
    target.layoutManager = Utils.findRequiredViewAsType(source, R.id.layout_manager, "field 'layoutManager'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    // The delete view has no field in the fragment, so it is kept only here for unbind to remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'onViewClicked'");
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectSubjectFragment target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectAll = null;
    target.layoutManager = null;
    target.recyclerView = null;

    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}
