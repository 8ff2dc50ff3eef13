/*
 * Static helpers that gate VIP-only features on the user's VIP flag. Each entry point that checks
 * VIP status first calls App.clearUserInfo, then App.getUserInfo, and decides inside the callback.
 * VIP users get the action or a toast; other users get the VIP dialog, an advertising dialog or a
 * blurred cover over the page. Tapping the VIP dialog leads to the payment page in
 * WebViewActivity, which is given the current token.
 */
package com.prilalio.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.repository.DataManager;
import com.prilalio.ui.activity.WebViewActivity;
import com.prilalio.utils.GeneralUtil;
import com.prilalio.utils.StrUtils;
import com.prilalio.utils.ToastUtil;
import com.zhouwei.blurlibrary.EasyBlur;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VipFunction {

    /**
     * 检查是否是Vip，否则显示Vip弹框
     *
     * @param activity
     * @param clickVipAfter 是Vip时要执行的动作
     */
    public static void checkVip(Context activity, Runnable clickVipAfter) {
        // The user info is cleared before it is requested again, and the VIP decision is taken in
        // the callback below rather than at call time.
        App.clearUserInfo();
        App.getUserInfo(userInfo -> {
            if (userInfo.info.vip) {
                clickVipAfter.run();
            } else {
                showViewVipDialog(activity);
            }
        });
    }

    /**
     * 显示普通用户查看广告的弹框
     */
    public static void showNotVipAdDialog(Context context) {
        View view = new AdView(context, null);
        // Touching outside or pressing Back does not close it; the key listener returns false, so
        // it consumes no keys itself.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return false;
                    }
                }).create();
        // A transparent window background lets only the AdView's own drawing show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((AdView) view).setOnDismissListener(new AdView.OnDismissListener() {
            @Override
            public void onDismiss() {
                dialog.dismiss();
            }

            @Override
            public void onVip() {
                // Opens the VIP dialog; this callback does not dismiss the advertising dialog
                // itself.
                showViewVipDialog(context);
            }
        });
        dialog.show();
    }

    /**
     * 显示没有VIP的隐藏界面
     *
     * @param activity
     * @param dipFromTop 盖住内容的距离顶部距离
     */
    @SuppressLint("CheckResult")
    public static void showNotVipHidden(Activity activity, float dipFromTop, View.OnClickListener... onClickListeners) {
        View notVipCover = activity.findViewById(R.id.notVipCover);
        // Returns silently on layouts that have no cover view.
        if (notVipCover == null)
            return;

        TextView viewVip = activity.findViewById(R.id.viewVip);
        VipView adView = activity.findViewById(R.id.ad_view);
        // Applies only to a user with no token and at least one listener: the button gets a new
        // label and the first listener, and any further listeners are ignored.
        if (onClickListeners != null && onClickListeners.length > 0 && TextUtils.isEmpty(DataManager.getToken())) {
            viewVip.setText("一键生成志愿表");
            viewVip.setOnClickListener(onClickListeners[0]);
        }
        View target = activity.findViewById(R.id.base_content);
        // Falls back to the whole window's decor view when the page has no base_content view.
        final View finalTarget = target == null ? activity.getWindow().getDecorView() : target;

        App.clearUserInfo();
        App.getUserInfo(userInfo -> {
            if (userInfo.info.vip) {
                notVipCover.setVisibility(View.GONE);
            } else {
                View notVipCoverWhite = notVipCover.findViewById(R.id.notVipCoverWhite);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) notVipCoverWhite.getLayoutParams();
                // Pushes the white layer down by dipFromTop, converted to pixels, so the top band
                // of the page stays uncovered by it.
                layoutParams.topMargin = GeneralUtil.dip2px(dipFromTop);
                notVipCoverWhite.setLayoutParams(layoutParams);

                ImageView background = notVipCover.findViewById(R.id.background);
                finalTarget.buildDrawingCache();

                // Flowable.just reads the drawing cache immediately, on the calling thread. Only
                // the blur, with radius 6 on a bitmap downscaled by 4, runs on the io scheduler.
                // The cover becomes visible only after the blurred bitmap is handed to Glide; on
                // error the stack trace is printed and the cover's visibility is left unchanged.
                Flowable.just(finalTarget.getDrawingCache())
                        .observeOn(Schedulers.io())
                        .map(
                                bitmap -> EasyBlur.with(activity)
                                        .bitmap(bitmap)
                                        .radius(6)
                                        .scale(4)
                                        .blur()
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                bitmap -> {
                                    Glide.with(activity)
                                            .load(bitmap)
                                            .apply(RequestOptions.centerCropTransform())
                                            .into(background);

                                    notVipCover.setVisibility(View.VISIBLE);
                                },
                                Throwable::printStackTrace
                        );
            }
        });
    }

    public static void showViewVipDialog(Context context) {
        showViewVipDialog(context, null);
    }

    /**
     * For a VIP user, a non-blank comment is shown as a toast and nothing else happens. For any
     * other user, the dialog shows the comment line only when the comment is non-blank.
     */
    public static void showViewVipDialog(Context context, String comment) {
        App.clearUserInfo();
        App.getUserInfo(userInfo -> {
            if (userInfo.info.vip) {
                if (StrUtils.isNotBlank(comment)) {
                    ToastUtil.showToast(comment);
                }
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip, null);
                TextView commentView = view.findViewById(R.id.comment);
                if (StrUtils.isNotBlank(comment)) {
                    commentView.setText(comment);
                }
                commentView.setVisibility(StrUtils.isNotBlank(comment) ? View.VISIBLE : View.GONE);
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setView(view)
                        .show();
                // Tapping anywhere on the dialog's content closes it and opens the payment page.
                view.setOnClickListener(v -> {
                    dialog.dismiss();
                    showVipDescription(context);
                });
            }
        });
    }

    private static void showVipDescription(Context context) {
        // Passes the current token to the page as its token query parameter.
        WebViewActivity.start(context, "https://static.vipapp.example/pay/payvip.html?token=" + DataManager.getToken());
    }
}
