/*
 * Binds the seven views SubjectCategoryActivity uses to its fields. When built from the activity
 * alone, it looks each view up in the window's decor view. No listeners are attached here, so
 * unbind only has to null the fields. unbind clears the target first, so a second call throws
 * instead of running twice.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;
import com.prilalio.view.ItemView;
import com.suke.widget.SwitchButton;

public class SubjectCategoryActivity_ViewBinding implements Unbinder {
  private SubjectCategoryActivity target;

  @UiThread
  public SubjectCategoryActivity_ViewBinding(SubjectCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectCategoryActivity_ViewBinding(SubjectCategoryActivity target, View source) {
    this.target = target;

    // The AsType lookups also cast, and they throw if a view is missing or of another class.
    // include_search and selectall are bound as plain Views, so any view type fits them.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tag_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemview, "field 'itemView'", ItemView.class);
    target.include_search = Utils.findRequiredView(source, R.id.include_search, "field 'include_search'");
    target.selectall = Utils.findRequiredView(source, R.id.selectall, "field 'selectall'");
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SwitchButton.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.itemView = null;
    target.include_search = null;
    target.selectall = null;
    target.switch_button = null;
    target.ivLeftIcon = null;
    target.text = null;
  }
}
