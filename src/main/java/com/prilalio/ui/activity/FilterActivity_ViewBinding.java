/*
 * Connects FilterActivity's fields and click handlers to the views of its layout. The constructor
 * looks up each view by id and stores it in the activity's field, casting where the field is
 * typed. For clickable rows it installs a listener that calls the matching handler and keeps the
 * view so unbind can detach it. unbind clears the fields and listeners and may run once per
 * binding.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;
import com.prilalio.view.ItemView;
import com.suke.widget.SwitchButton;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View filterBnClickView;

  private View recruitClickView;

  private View onViewClickedClickView;

  private View typeClickView;

  private View locationClickView;

  private View hierarchyClickView;

  private View majorClickView;

  private View resetClickView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, as
   * FilterActivity.onCreate does before ButterKnife.bind.
   */
  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout. The
    // description names both the field and the method, so the error points at the binding.
    view = Utils.findRequiredView(source, R.id.filter_bn, "field 'filter_bn' and method 'filter'");
    target.filter_bn = Utils.castView(view, R.id.filter_bn, "field 'filter_bn'", Button.class);
    filterBnClickView = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables itself, so a quick
    // double tap calls filter() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
    // switch_button only gets a field here; its listener is set in FilterActivity.onCreate.
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.batch, "field 'batch' and method 'recruit'");
    target.batch = view;
    recruitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recruit();
      }
    });
    view = Utils.findRequiredView(source, R.id.difficulty, "field 'difficulty' and method 'onViewClicked'");
    target.difficulty = Utils.castView(view, R.id.difficulty, "field 'difficulty'", ItemView.class);
    onViewClickedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'type'");
    target.type = view;
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
    // The id and the field differ here: location binds to prov, and below, hierarchy binds to
    // level.
    view = Utils.findRequiredView(source, R.id.location, "field 'prov' and method 'location'");
    target.prov = view;
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
    view = Utils.findRequiredView(source, R.id.hierarchy, "field 'level' and method 'hierarchy'");
    target.level = view;
    hierarchyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hierarchy();
      }
    });
    view = Utils.findRequiredView(source, R.id.major, "field 'major' and method 'major'");
    target.major = view;
    majorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.major();
      }
    });
    // reset has a click handler but no field, so only resetClickView keeps a reference to this
    // view.
    view = Utils.findRequiredView(source, R.id.reset, "method 'reset'");
    resetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // A second unbind throws. Clearing target on the first call is what marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter_bn = null;
    target.switch_button = null;
    target.batch = null;
    target.difficulty = null;
    target.type = null;
    target.prov = null;
    target.level = null;
    target.major = null;

    // The listeners reach the activity through target, so they are removed along with the stored
    // views.
    filterBnClickView.setOnClickListener(null);
    filterBnClickView = null;
    recruitClickView.setOnClickListener(null);
    recruitClickView = null;
    onViewClickedClickView.setOnClickListener(null);
    onViewClickedClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    hierarchyClickView.setOnClickListener(null);
    hierarchyClickView = null;
    majorClickView.setOnClickListener(null);
    majorClickView = null;
    resetClickView.setOnClickListener(null);
    resetClickView = null;
  }
}
