/*
 * Connects SchoolDesFragment's view fields to the views with matching ids in the inflated layout,
 * and sends taps on the expand text to onViewClicked. The constructor fills every field at once.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls the
 * fields and removes the click listener, and it may run only once.
 */
package com.prilalio.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class SchoolDesFragment_ViewBinding implements Unbinder {
  private SchoolDesFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View tvZhankaiView;

  @UiThread
  public SchoolDesFragment_ViewBinding(final SchoolDesFragment target, View source) {
    this.target = target;

    View view;
    target.ivSchoolVideoBg = Utils.findRequiredViewAsType(source, R.id.iv_school_video_bg, "field 'ivSchoolVideoBg'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.tv_rank_tip = Utils.findRequiredViewAsType(source, R.id.tv_rank_tip, "field 'tv_rank_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhankai1, "field 'tvZhankai' and method 'onViewClicked'");
    target.tvZhankai = Utils.castView(view, R.id.tv_zhankai1, "field 'tvZhankai'", TextView.class);
    tvZhankaiView = view;
    // The debouncing listener lets quick repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolDesFragment target = this.target;
    // A second unbind call throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSchoolVideoBg = null;
    target.listview = null;
    target.tv_rank_tip = null;
    target.tvZhankai = null;
    target.webview = null;

    // Removing the listener drops the view's reference to the fragment.
    tvZhankaiView.setOnClickListener(null);
    tvZhankaiView = null;
  }
}
