/*
 * Connects ProfessionalcategoryDetailActivity's recyclerView field to the R.id.recyclerview view
 * and clears it again. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView. unbind may
 * run only once; a second call throws because target is already null.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.prilalio.R;

public class ProfessionalcategoryDetailActivity_ViewBinding implements Unbinder {
  private ProfessionalcategoryDetailActivity target;

  @UiThread
  public ProfessionalcategoryDetailActivity_ViewBinding(ProfessionalcategoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessionalcategoryDetailActivity_ViewBinding(final ProfessionalcategoryDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionalcategoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
