/*
 * Butter Knife binding for IntelligentActivity: it assigns its thirteen view fields from the
 * activity's view tree and routes clicks on start and complete to onViewClicked(View), which
 * branches on the view id. unbind nulls all thirteen fields and removes both click listeners, and
 * may run only once.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;
import com.prilalio.view.TextThumbSeekBar;

public class IntelligentActivity_ViewBinding implements Unbinder {
  private IntelligentActivity target;

  /**
   * The start button, kept so unbind can remove its listener.
   */
  private View view2131297118;

  /**
   * The complete view, kept so unbind can remove its listener.
   */
  private View view2131296474;

  @UiThread
  public IntelligentActivity_ViewBinding(IntelligentActivity target) {
    // Searches from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligentActivity_ViewBinding(final IntelligentActivity target, View source) {
    this.target = target;

    View view;
    // seek1 must be a TextThumbSeekBar in the layout, the other four plain SeekBars; a wrong type
    // or a missing id makes the lookup throw.
    target.seek1 = Utils.findRequiredViewAsType(source, R.id.seek1, "field 'seek1'", TextThumbSeekBar.class);
    target.seek2 = Utils.findRequiredViewAsType(source, R.id.seek2, "field 'seek2'", SeekBar.class);
    target.seek3 = Utils.findRequiredViewAsType(source, R.id.seek3, "field 'seek3'", SeekBar.class);
    target.seek4 = Utils.findRequiredViewAsType(source, R.id.seek4, "field 'seek4'", SeekBar.class);
    target.seek5 = Utils.findRequiredViewAsType(source, R.id.seek5, "field 'seek5'", SeekBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mSchool = Utils.findRequiredViewAsType(source, R.id.school, "field 'mSchool'", TextView.class);
    target.mMajor = Utils.findRequiredViewAsType(source, R.id.major, "field 'mMajor'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
    target.mSalary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'mSalary'", TextView.class);
    target.mTravel = Utils.findRequiredViewAsType(source, R.id.travel, "field 'mTravel'", TextView.class);
    target.mResult = Utils.findRequiredViewAsType(source, R.id.result, "field 'mResult'", LinearLayout.class);
    // The start view is both a field and a click target, so it is looked up once, then castView
    // checks that it is a Button; the description names both uses for any error message.
    view = Utils.findRequiredView(source, R.id.start, "field 'mStart' and method 'onViewClicked'");
    target.mStart = Utils.castView(view, R.id.start, "field 'mStart'", Button.class);
    view2131297118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so onViewClicked can tell start from complete by id.
        target.onViewClicked(p0);
      }
    });
    // complete has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.complete, "method 'onViewClicked'");
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligentActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seek1 = null;
    target.seek2 = null;
    target.seek3 = null;
    target.seek4 = null;
    target.seek5 = null;
    target.mScrollView = null;
    target.mSchool = null;
    target.mMajor = null;
    target.mCity = null;
    target.mSalary = null;
    target.mTravel = null;
    target.mResult = null;
    target.mStart = null;

    // Detaching the listeners stops the views from calling into the activity after its fields were
    // cleared.
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
  }
}
