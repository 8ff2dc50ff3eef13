/*
 * Attaches FavoriteActivity's six view fields to the inflated layout and detaches them again. The
 * constructor searches a source view, by default the activity window's decor view. It throws
 * IllegalStateException naming the field if an id is missing or has the wrong type; letterHit is
 * taken as a plain View without a cast. unbind nulls the fields and its own target, and a second
 * call throws because target is already null. No click listeners are attached here, since
 * FavoriteActivity sets them itself.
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
import com.prilalio.view.MenuItem;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", MenuItem.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", MenuItem.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", MenuItem.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.letterIndexView = Utils.findRequiredViewAsType(source, R.id.letter_view, "field 'letterIndexView'", LetterIndexView.class);
    target.letterHit = Utils.findRequiredView(source, R.id.letter_hit, "field 'letterHit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.listView = null;
    target.letterIndexView = null;
    target.letterHit = null;
  }
}
