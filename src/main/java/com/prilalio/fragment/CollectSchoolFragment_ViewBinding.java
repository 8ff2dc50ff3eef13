/*
 * Binds CollectSchoolFragment's layout to its fields with ButterKnife helpers. The constructor
 * looks up thirteen views from the source view, assigns them to the target, and hooks six of them
 * to the fragment's single onViewClicked handler. It keeps those six clickable views in its own
 * fields so that unbind can later detach their listeners. The constructor is marked for the UI
 * thread, and unbind clears everything and may run only once per binding.
 */
package com.prilalio.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;
import com.prilalio.views.RecyclerSideBar;
import com.prilalio.views.SwipeRecyclerView;

public class CollectSchoolFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value marks the binding as already cleared.
   */
  private CollectSchoolFragment target;

  /**
   * Each of these six fields keeps one view that got a click listener, only so unbind can remove
   * it.
   */
  private View llPiciView;

  private View tvCompareView;

  private View tvScoreRankView;

  private View tvCancleView;

  private View tvCompareCompleteView;

  private View tvDelView;

  @UiThread
  public CollectSchoolFragment_ViewBinding(final CollectSchoolFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: a required lookup assigns it, it is cast into the
    // fragment's field, stored in this class, and then given its listener.
    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type;
    // the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.piciText = Utils.findRequiredViewAsType(source, R.id.pici_text, "field 'piciText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pici, "field 'llPici' and method 'onViewClicked'");
    target.llPici = Utils.castView(view, R.id.ll_pici, "field 'llPici'", LinearLayout.class);
    llPiciView = view;
    // All six listeners forward to the same onViewClicked, so the fragment tells the buttons apart
    // by the clicked view's id. The debouncing wrapper drops a click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_compare, "field 'tvCompare' and method 'onViewClicked'");
    target.tvCompare = Utils.castView(view, R.id.tv_compare, "field 'tvCompare'", TextView.class);
    tvCompareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score_rank, "field 'tvScoreRank' and method 'onViewClicked'");
    target.tvScoreRank = Utils.castView(view, R.id.tv_score_rank, "field 'tvScoreRank'", TextView.class);
    tvScoreRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_compare_complete, "field 'tvCompareComplete' and method 'onViewClicked'");
    target.tvCompareComplete = Utils.castView(view, R.id.tv_compare_complete, "field 'tvCompareComplete'", TextView.class);
    tvCompareCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned to fields and get no listener, so no copy is kept for unbind.
    target.layoutCompare = Utils.findRequiredViewAsType(source, R.id.layout_compare, "field 'layoutCompare'", LinearLayout.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutManager = Utils.findRequiredViewAsType(source, R.id.layout_manager, "field 'layoutManager'", RelativeLayout.class);
    target.letterBar = Utils.findRequiredViewAsType(source, R.id.letterBar, "field 'letterBar'", RecyclerSideBar.class);
    target.tv_letter_show = Utils.findRequiredViewAsType(source, R.id.tv_letter_show, "field 'tv_letter_show'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the field right after reading it into a local makes a second unbind fail with
    // IllegalStateException instead of clearing twice.
    CollectSchoolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its view references, so using them after unbind gives a
    // NullPointerException.
    target.recyclerView = null;
    target.piciText = null;
    target.llPici = null;
    target.tvCompare = null;
    target.tvScoreRank = null;
    target.tvCancle = null;
    target.tvCompareComplete = null;
    target.layoutCompare = null;
    target.tvSelectAll = null;
    target.tvDel = null;
    target.layoutManager = null;
    target.letterBar = null;
    target.tv_letter_show = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the fragment as its target.
    llPiciView.setOnClickListener(null);
    llPiciView = null;
    tvCompareView.setOnClickListener(null);
    tvCompareView = null;
    tvScoreRankView.setOnClickListener(null);
    tvScoreRankView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvCompareCompleteView.setOnClickListener(null);
    tvCompareCompleteView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}
