/*
 * Binds SelectCityActivity's list, letter side bar and letter overlay text to their views by
 * resource id, searching the decor view when no root is given. A missing or wrongly typed view
 * makes findRequiredViewAsType throw, naming the field. unbind nulls the three fields and throws
 * IllegalStateException if it is called again.
 */
package com.prilalio;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.views.SideBar;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.letterBar = Utils.findRequiredViewAsType(source, R.id.letterBar, "field 'letterBar'", SideBar.class);
    target.tv_letter_show = Utils.findRequiredViewAsType(source, R.id.tv_letter_show, "field 'tv_letter_show'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.letterBar = null;
    target.tv_letter_show = null;
  }
}
