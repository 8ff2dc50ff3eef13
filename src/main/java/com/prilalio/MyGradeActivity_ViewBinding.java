/*
 * Binds the views of MyGradeActivity's layout into the activity's fields. Clicks on the confirm,
 * location and year views and the three option views go to the activity's onViewClicked. The views
 * that carry listeners are also held here, so unbind can detach their listeners after clearing the
 * activity fields. The two edit fields are bound without listeners.
 */
package com.prilalio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prilalio.R;

public class MyGradeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind has run, which is how a second unbind is detected.
   */
  private MyGradeActivity target;

  /**
   * Held only so unbind can detach the click listener; the same holds for the other view_ fields.
   */
  private View view_tv_sure;

  private View view_tv_year;

  private View view_tv_location;

  private View view_rbtn_left;

  private View view_rbtn_center;

  private View view_rbtn_right;

  @UiThread
  public MyGradeActivity_ViewBinding(MyGradeActivity target) {
    // Searches from the window's decor view, that is, the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGradeActivity_ViewBinding(final MyGradeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view_tv_sure = view;
    // The debouncing listener filters rapid repeated clicks. Every clickable view here calls the
    // same onViewClicked, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view_tv_location = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    view_tv_year = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Edit field bound with a type check only; it gets no click handler.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rbtn_left, "field 'rbtnLeft' and method 'onViewClicked'");
    target.rbtnLeft = Utils.castView(view, R.id.rbtn_left, "field 'rbtnLeft'", TextView.class);
    view_rbtn_left = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_center, "field 'rbtnCenter' and method 'onViewClicked'");
    target.rbtnCenter = Utils.castView(view, R.id.rbtn_center, "field 'rbtnCenter'", TextView.class);
    view_rbtn_center = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_right, "field 'rbtnRight' and method 'onViewClicked'");
    target.rbtnRight = Utils.castView(view, R.id.rbtn_right, "field 'rbtnRight'", TextView.class);
    view_rbtn_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second edit field, also bound without a listener.
    target.etRank = Utils.findRequiredViewAsType(source, R.id.et_rank, "field 'etRank'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGradeActivity target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, then each held view loses its listener and is released.
    target.tvSure = null;
    target.tvLocation = null;
    target.tvYear = null;
    target.tvGrade = null;
    target.rbtnLeft = null;
    target.rbtnCenter = null;
    target.rbtnRight = null;
    target.etRank = null;

    view_tv_sure.setOnClickListener(null);
    view_tv_sure = null;

    view_tv_year.setOnClickListener(null);
    view_tv_year = null;

    view_tv_location.setOnClickListener(null);
    view_tv_location = null;

    view_rbtn_left.setOnClickListener(null);
    view_rbtn_left = null;

    view_rbtn_center.setOnClickListener(null);
    view_rbtn_center = null;

    view_rbtn_right.setOnClickListener(null);
    view_rbtn_right = null;
  }
}
