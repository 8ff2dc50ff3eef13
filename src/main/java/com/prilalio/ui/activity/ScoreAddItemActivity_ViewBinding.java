/*
 * Connects a ScoreAddItemActivity to its layout. It looks up the list, the total text and the
 * auto-add switch by id in the given root view and stores them in the activity's fields. unbind
 * clears those fields and may run only once.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;
import com.suke.widget.SwitchButton;

public class ScoreAddItemActivity_ViewBinding implements Unbinder {
  private ScoreAddItemActivity target;

  @UiThread
  public ScoreAddItemActivity_ViewBinding(ScoreAddItemActivity target) {
    // Searching the window decor view means the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreAddItemActivity_ViewBinding(ScoreAddItemActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, and the message names the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.addScore = Utils.findRequiredViewAsType(source, R.id.addScore, "field 'addScore'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.autoAdd, "field 'switchButton'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreAddItemActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.addScore = null;
    target.switchButton = null;
  }
}
