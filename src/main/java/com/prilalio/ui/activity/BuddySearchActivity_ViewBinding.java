/*
 * Connects BuddySearchActivity's fields to views under a root, by default the window's decor view,
 * and sends clicks on the result card and the scan button to onViewClick. Missing or mistyped
 * views throw during binding. The scan button has no field, so its view is kept only in a private
 * field for unbind. unbind nulls every field, removes both listeners and throws if called a second
 * time.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class BuddySearchActivity_ViewBinding implements Unbinder {
  private BuddySearchActivity target;

  /**
   * The buddy card view, kept so that unbind can remove its listener.
   */
  private View view2131296408;

  /**
   * The scan view, kept only so that unbind can remove its listener.
   */
  private View view2131297017;

  @UiThread
  public BuddySearchActivity_ViewBinding(BuddySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuddySearchActivity_ViewBinding(final BuddySearchActivity target, View source) {
    this.target = target;

    View view;
    // The same view object is both the buddy field and the click source, so the tag set in
    // showData reaches onViewClick.
    view = Utils.findRequiredView(source, R.id.buddy, "field 'buddy' and method 'onViewClick'");
    target.buddy = view;
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", ImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.searchKey = Utils.findRequiredViewAsType(source, R.id.searchKey, "field 'searchKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.scan, "method 'onViewClick'");
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuddySearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buddy = null;
    target.name = null;
    target.region = null;
    target.gender = null;
    target.vip = null;
    target.avatar = null;
    target.searchKey = null;

    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
  }
}
