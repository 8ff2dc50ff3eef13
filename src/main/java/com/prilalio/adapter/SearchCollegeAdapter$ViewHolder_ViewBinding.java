/*
 * Binds and releases the six view fields of a SearchCollegeAdapter row holder. The constructor
 * finds each field in the row view by resource id through Butterknife's Utils. unbind sets them
 * back to null. A binding can be unbound once; a second unbind finds target null and throws
 * IllegalStateException.
 */
package com.prilalio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;

public class SearchCollegeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchCollegeAdapter.ViewHolder target;

  @UiThread
  public SearchCollegeAdapter$ViewHolder_ViewBinding(SearchCollegeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the row or
    // the view has another type.
    target.layout_r = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_r'", RelativeLayout.class);
    target.title1_ll = Utils.findRequiredViewAsType(source, R.id.search_title1_ll, "field 'title1_ll'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCollegeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind is stopped by the check above.
    this.target = null;

    target.layout_r = null;
    target.title1_ll = null;
    target.title = null;
    target.icon = null;
    target.name = null;
    target.tv_subject = null;
  }
}
