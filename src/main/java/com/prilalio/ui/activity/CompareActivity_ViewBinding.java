/*
 * Assigns CompareActivity's four scroll views and three grid layouts from its layout through
 * ButterKnife. The one-argument constructor searches the window's decor view. There are no click
 * bindings, so unbind only nulls the fields, and it throws if called a second time.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class CompareActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CompareActivity target;

  @UiThread
  public CompareActivity_ViewBinding(CompareActivity target) {
    // Uses the decor view as the root, so every id must exist in the layout the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompareActivity_ViewBinding(CompareActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, and the error
    // message names the field.
    target.scroll_h_head = Utils.findRequiredViewAsType(source, R.id.scroll_h_head, "field 'scroll_h_head'", HorizontalScrollView.class);
    target.scroll_v_head = Utils.findRequiredViewAsType(source, R.id.scroll_v_head, "field 'scroll_v_head'", ScrollView.class);
    target.scroll_h_content = Utils.findRequiredViewAsType(source, R.id.scroll_h_content, "field 'scroll_h_content'", HorizontalScrollView.class);
    target.scroll_v_content = Utils.findRequiredViewAsType(source, R.id.scroll_v_content, "field 'scroll_v_content'", ScrollView.class);
    target.head_row = Utils.findRequiredViewAsType(source, R.id.head_row, "field 'head_row'", LinearLayout.class);
    target.head_col = Utils.findRequiredViewAsType(source, R.id.head_col, "field 'head_col'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.scroll_h_head = null;
    target.scroll_v_head = null;
    target.scroll_h_content = null;
    target.scroll_v_content = null;
    target.head_row = null;
    target.head_col = null;
    target.content = null;
  }
}
