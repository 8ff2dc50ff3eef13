/*
 * Binds BuddyListActivity's list view, letter index view and letter hint view from a root view,
 * and clears them on unbind. Unbinding a second time throws IllegalStateException because the
 * target reference is already null.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilalio.R;
import com.prilalio.view.LetterIndexView;

public class BuddyListActivity_ViewBinding implements Unbinder {
  private BuddyListActivity target;

  @UiThread
  public BuddyListActivity_ViewBinding(BuddyListActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuddyListActivity_ViewBinding(BuddyListActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.letterIndexView = Utils.findRequiredViewAsType(source, R.id.letter_view, "field 'letterIndexView'", LetterIndexView.class);
    target.letterHit = Utils.findRequiredView(source, R.id.letter_hit, "field 'letterHit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BuddyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a repeated unbind fails fast.
    this.target = null;

    target.listView = null;
    target.letterIndexView = null;
    target.letterHit = null;
  }
}
