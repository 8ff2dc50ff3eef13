/*
 * Binds ShakeActivity's views and click handlers. Ten fields are looked up under the root view,
 * seven of them checked against ImageView or TextView, and listeners on buddy and tool_iv_r
 * forward taps to onViewClick. The one-argument constructor uses the activity's decor view as
 * root. unbind nulls every field and both listeners and may be called only once.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class ShakeActivity_ViewBinding implements Unbinder {
  private ShakeActivity target;

  private View view2131297232;

  private View view2131296408;

  @UiThread
  public ShakeActivity_ViewBinding(ShakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShakeActivity_ViewBinding(final ShakeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class, so layout mismatches surface at bind time.
    target.shake0 = Utils.findRequiredViewAsType(source, R.id.shake0, "field 'shake0'", ImageView.class);
    target.shake1 = Utils.findRequiredViewAsType(source, R.id.shake1, "field 'shake1'", ImageView.class);
    target.shake2 = Utils.findRequiredViewAsType(source, R.id.shake2, "field 'shake2'", ImageView.class);
    target.badluck = Utils.findRequiredView(source, R.id.badluck, "field 'badluck'");
    // buddy is both a field and a click target, so its view is stored twice: on the activity, and
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.buddy, "field 'buddy' and method 'onViewClick'");
    target.buddy = view;
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", ImageView.class);
    target.hint = Utils.findRequiredView(source, R.id.hint, "field 'hint'");
    // tool_iv_r is bound only for clicks; the activity reaches the view through its own inherited
    // field.
    view = Utils.findRequiredView(source, R.id.tool_iv_r, "method 'onViewClick'");
    view2131297232 = view;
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
    // The local copy keeps the activity reachable after this.target is cleared, so its fields can
    // still be nulled below.
    ShakeActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shake0 = null;
    target.shake1 = null;
    target.shake2 = null;
    target.badluck = null;
    target.buddy = null;
    target.avatar = null;
    target.name = null;
    target.region = null;
    target.gender = null;
    target.hint = null;

    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
  }
}
