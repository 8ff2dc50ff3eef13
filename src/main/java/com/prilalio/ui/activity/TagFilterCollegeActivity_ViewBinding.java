/*
 * Binds five views of TagFilterCollegeActivity: the XRecyclerView tag_filter_rv, three MenuItem
 * buttons and the include_search container, which is typed only as ViewGroup. No click listeners
 * are set here, so the activity wires its own. unbind just nulls the five fields and throws if run
 * twice.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prilalio.R;
import com.prilalio.view.MenuItem;

public class TagFilterCollegeActivity_ViewBinding implements Unbinder {
  private TagFilterCollegeActivity target;

  @UiThread
  public TagFilterCollegeActivity_ViewBinding(TagFilterCollegeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagFilterCollegeActivity_ViewBinding(final TagFilterCollegeActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type, so every one of
    // these ids must exist in the layout.
    target.tag_filter_rv = Utils.findRequiredViewAsType(source, R.id.tag_filter_rv, "field 'tag_filter_rv'", XRecyclerView.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", MenuItem.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MenuItem.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", MenuItem.class);
    target.include_search = Utils.findRequiredViewAsType(source, R.id.include_search, "field 'include_search'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagFilterCollegeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag_filter_rv = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.include_search = null;
  }
}
