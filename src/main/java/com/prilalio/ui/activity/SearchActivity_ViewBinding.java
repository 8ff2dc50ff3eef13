/*
 * Binds SearchActivity's empty-state view, search field and result list, and sends clicks on
 * iv_search to onViewClicked(), which takes no view argument. iv_search has no field on the
 * activity, so the binding keeps it in view_iv_search in order to remove its listener in unbind.
 * unbind clears the fields first and throws if the bindings were already cleared.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prilalio.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view_iv_search;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // noData is typed as plain View, so any kind of view at R.id.no_data is accepted.
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", View.class);
    target.search_activity_edittext = Utils.findRequiredViewAsType(source, R.id.search_activity_edittext, "field 'search_activity_edittext'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view_iv_search = view;
    // Repeated taps in quick succession are collapsed by the debouncing listener before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
    target.search_activity_edittext = null;
    target.recyclerView = null;

    view_iv_search.setOnClickListener(null);
    view_iv_search = null;
  }
}
