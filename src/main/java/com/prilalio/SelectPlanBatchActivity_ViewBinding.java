/*
 * Looks up the list view in SelectPlanBatchActivity's layout and stores it in the activity's
 * listView field; unbind clears that field again.
 */
package com.prilalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.prilalio.R;

public class SelectPlanBatchActivity_ViewBinding implements Unbinder {
  private SelectPlanBatchActivity target;

  @UiThread
  public SelectPlanBatchActivity_ViewBinding(SelectPlanBatchActivity target) {
    // Searches from the window's decor view, that is, the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPlanBatchActivity_ViewBinding(final SelectPlanBatchActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or if the view is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPlanBatchActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
