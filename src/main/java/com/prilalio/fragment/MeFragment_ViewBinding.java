/*
 * Binds the views and click handlers of a MeFragment to a layout, then releases them. The
 * constructor finds each required view by id, stores it in a field of the fragment, and gives
 * twelve of the views a debounced listener that sends every click to the fragment's single
 * onViewClicked method. The binding keeps its own reference to each clickable view so that unbind
 * can detach those listeners later. unbind may be called only once per binding, and it must run
 * after the constructor has filled every field.
 */
package com.prilalio.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which marks the binding as spent.
   */
  private MeFragment target;

  /**
   * References to the clickable views, kept here so unbind can remove their listeners even after
   * the fragment's own fields have been cleared.
   */
  private View ivScanView;
  private View ivSettingView;
  private View ivAvaterView;
  private View ivGoVipView;
  private View tvEditInfoView;
  private View tvCollectView;
  private View tvProgressView;
  private View tvInviteView;
  private View tvShakeView;
  private View tvAboutUsView;
  private View tvHelpCenterView;
  private View tvConnectUsView;

  /**
   * Runs on the UI thread because it touches views; source is the inflated root that every id is
   * looked up under.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source, and the quoted text names the field and method in
    // the error so the failing binding can be identified.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    // Checks the view's type and fails with the field name if the layout holds a different class
    // at this id.
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share one handler, so onViewClicked must tell them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avater, "field 'ivAvater' and method 'onViewClicked'");
    target.ivAvater = Utils.castView(view, R.id.iv_avater, "field 'ivAvater'", ImageView.class);
    ivAvaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so no extra view reference is kept for it and unbind only clears
    // the fragment field.
    target.ivVipStatus = Utils.findRequiredViewAsType(source, R.id.iv_vip_status, "field 'ivVipStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_go_vip, "field 'ivGoVip' and method 'onViewClicked'");
    target.ivGoVip = Utils.castView(view, R.id.iv_go_vip, "field 'ivGoVip'", ImageView.class);
    ivGoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both counters are display-only text views, looked up and type-checked in one call.
    target.tvForceCount = Utils.findRequiredViewAsType(source, R.id.tv_force_count, "field 'tvForceCount'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_info, "field 'tvEditInfo' and method 'onViewClicked'");
    target.tvEditInfo = Utils.castView(view, R.id.tv_edit_info, "field 'tvEditInfo'", TextView.class);
    tvEditInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_progress, "field 'tvProgress' and method 'onViewClicked'");
    target.tvProgress = Utils.castView(view, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    tvProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClicked'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shake, "field 'tvShake' and method 'onViewClicked'");
    target.tvShake = Utils.castView(view, R.id.tv_shake, "field 'tvShake'", TextView.class);
    tvShakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tvAboutUs' and method 'onViewClicked'");
    target.tvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
    tvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "field 'tvHelpCenter' and method 'onViewClicked'");
    target.tvHelpCenter = Utils.castView(view, R.id.tv_help_center, "field 'tvHelpCenter'", TextView.class);
    tvHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect_us, "field 'tvConnectUs' and method 'onViewClicked'");
    target.tvConnectUs = Utils.castView(view, R.id.tv_connect_us, "field 'tvConnectUs'", TextView.class);
    tvConnectUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super so the fragment's fields and the listeners are
   * still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second call finds target already null and throws, so bindings are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field and listener cleanup runs, so even if a later step throws, the
    // binding is already marked as spent.
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment itself
    // lives on.
    target.ivScan = null;
    target.ivSetting = null;
    target.ivAvater = null;
    target.ivVipStatus = null;
    target.ivGoVip = null;
    target.tvForceCount = null;
    target.tvIntegral = null;
    target.tvEditInfo = null;
    target.tvCollect = null;
    target.tvProgress = null;
    target.tvInvite = null;
    target.tvShake = null;
    target.tvAboutUs = null;
    target.tvHelpCenter = null;
    target.tvConnectUs = null;

    // Removing each listener drops the anonymous class that holds the fragment, so the views no
    // longer keep it alive.
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivAvaterView.setOnClickListener(null);
    ivAvaterView = null;
    ivGoVipView.setOnClickListener(null);
    ivGoVipView = null;
    tvEditInfoView.setOnClickListener(null);
    tvEditInfoView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvProgressView.setOnClickListener(null);
    tvProgressView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    tvShakeView.setOnClickListener(null);
    tvShakeView = null;
    tvAboutUsView.setOnClickListener(null);
    tvAboutUsView = null;
    tvHelpCenterView.setOnClickListener(null);
    tvHelpCenterView = null;
    tvConnectUsView.setOnClickListener(null);
    tvConnectUsView = null;
  }
}
