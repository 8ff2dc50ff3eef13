/*
 * Binds the six view fields of SearchInputActivity to their views by resource id and clears them
 * again. The one-argument constructor searches the activity's decor view, and the two-argument one
 * searches the given root. Utils.findRequiredViewAsType throws, naming the field, when a view is
 * missing or has the wrong type, so dropping one of these ids from the layout breaks screen
 * start-up. unbind nulls each field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.prilalio;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.views.XCFlowLayout;

public class SearchInputActivity_ViewBinding implements Unbinder {
  private SearchInputActivity target;

  @UiThread
  public SearchInputActivity_ViewBinding(SearchInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchInputActivity_ViewBinding(SearchInputActivity target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
    target.layoutKeyTip = Utils.findRequiredViewAsType(source, R.id.layout_key_tip, "field 'layoutKeyTip'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", XCFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.layoutKeyTip = null;
    target.tvEmpty = null;
    target.listview = null;
    target.tvHot = null;
    target.mFlowLayout = null;
  }
}
