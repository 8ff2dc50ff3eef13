/*
 * Connects FilterFragment's annotated view fields and click handler to views in an inflated
 * layout. The constructor finds each required view in source and stores it in the fragment's
 * field. For the eight clickable views it also keeps a reference and attaches a debouncing
 * listener that forwards the clicked view to onViewClicked. unbind reverses this: it clears the
 * fragment's view fields, detaches each listener and drops the kept references. A second unbind
 * throws.
 */
package com.prilalio.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;
import com.prilalio.views.GridNoScroolView;
import com.prilalio.views.ListNoScroolView;

public class FilterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private FilterFragment target;

  /**
   * Kept so unbind can remove the click listener set on this view; the seven fields below serve
   * the same role for their views.
   */
  private View tvSubjectOrClick;

  private View tvSubjectAddClick;

  private View tvSubjectNoLimitClick;

  private View tvSubjectWuliLimitClick;

  private View tvSubjectLishiLimitClick;

  private View tvSubjectZhengzhiLimitClick;

  private View tvResetClick;

  private View tvSureClick;

  @UiThread
  public FilterFragment_ViewBinding(final FilterFragment target, View source) {
    this.target = target;

    View view;
    // Utils throws IllegalStateException when the id is absent from source, so the layout must
    // contain every bound view.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListNoScroolView.class);
    view = Utils.findRequiredView(source, R.id.tv_subject_or, "field 'tvSubjectOr' and method 'onViewClicked'");
    target.tvSubjectOr = Utils.castView(view, R.id.tv_subject_or, "field 'tvSubjectOr'", TextView.class);
    tvSubjectOrClick = view;
    // The debouncing listener filters out rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject_add, "field 'tvSubjectAdd' and method 'onViewClicked'");
    target.tvSubjectAdd = Utils.castView(view, R.id.tv_subject_add, "field 'tvSubjectAdd'", TextView.class);
    tvSubjectAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Containers that take no clicks are only looked up and cast, with no kept reference or
    // listener.
    target.layoutSubjectRelation = Utils.findRequiredViewAsType(source, R.id.layout_subject_relation, "field 'layoutSubjectRelation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_subject_no_limit, "field 'tvSubjectNoLimit' and method 'onViewClicked'");
    target.tvSubjectNoLimit = Utils.castView(view, R.id.tv_subject_no_limit, "field 'tvSubjectNoLimit'", TextView.class);
    tvSubjectNoLimitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject_wuli_limit, "field 'tvSubjectWuliLimit' and method 'onViewClicked'");
    target.tvSubjectWuliLimit = Utils.castView(view, R.id.tv_subject_wuli_limit, "field 'tvSubjectWuliLimit'", TextView.class);
    tvSubjectWuliLimitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject_lishi1_limit, "field 'tvSubjectLishiLimit' and method 'onViewClicked'");
    target.tvSubjectLishiLimit = Utils.castView(view, R.id.tv_subject_lishi1_limit, "field 'tvSubjectLishiLimit'", TextView.class);
    tvSubjectLishiLimitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject_zhengzhi_limit, "field 'tvSubjectZhengzhiLimit' and method 'onViewClicked'");
    target.tvSubjectZhengzhiLimit = Utils.castView(view, R.id.tv_subject_zhengzhi_limit, "field 'tvSubjectZhengzhiLimit'", TextView.class);
    tvSubjectZhengzhiLimitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridNoScroolView.class);
    target.layoutSubjectRequire = Utils.findRequiredViewAsType(source, R.id.layout_subject_require, "field 'layoutSubjectRequire'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureClick = view;
    // Reset, Sure and the six toggles all go to the same onViewClicked, which tells them apart by
    // view id.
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
    FilterFragment target = this.target;
    // A second unbind fails fast instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the views be released while the fragment itself lives on.
    target.listview = null;
    target.tvSubjectOr = null;
    target.tvSubjectAdd = null;
    target.layoutSubjectRelation = null;
    target.tvSubjectNoLimit = null;
    target.tvSubjectWuliLimit = null;
    target.tvSubjectLishiLimit = null;
    target.tvSubjectZhengzhiLimit = null;
    target.gridview = null;
    target.layoutSubjectRequire = null;
    target.tvReset = null;
    target.tvSure = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the fragment.
    tvSubjectOrClick.setOnClickListener(null);
    tvSubjectOrClick = null;
    tvSubjectAddClick.setOnClickListener(null);
    tvSubjectAddClick = null;
    tvSubjectNoLimitClick.setOnClickListener(null);
    tvSubjectNoLimitClick = null;
    tvSubjectWuliLimitClick.setOnClickListener(null);
    tvSubjectWuliLimitClick = null;
    tvSubjectLishiLimitClick.setOnClickListener(null);
    tvSubjectLishiLimitClick = null;
    tvSubjectZhengzhiLimitClick.setOnClickListener(null);
    tvSubjectZhengzhiLimitClick = null;
    tvResetClick.setOnClickListener(null);
    tvResetClick = null;
    tvSureClick.setOnClickListener(null);
    tvSureClick = null;
  }
}
