/*
 * Connects AddVolunteerSchoolActivity's tab bar and recycler fields to their views, by id, when
 * built, and clears both when unbound.
 */
package com.prilalio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.design.widget.TabLayout;
import com.prilalio.views.SwipeRecyclerView;

public class AddVolunteerSchoolActivity_ViewBinding implements Unbinder {
  private AddVolunteerSchoolActivity target;

  @UiThread
  public AddVolunteerSchoolActivity_ViewBinding(AddVolunteerSchoolActivity target) {
    // With no source view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVolunteerSchoolActivity_ViewBinding(AddVolunteerSchoolActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the source view or the view has the wrong type.
    target.tabBottom = Utils.findRequiredViewAsType(source, R.id.tab_bottom, "field 'tabBottom'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVolunteerSchoolActivity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBottom = null;
    target.recyclerView = null;
  }
}
