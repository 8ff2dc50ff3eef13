/*
 * Observer that shows a spinning KProgressHUD while a request runs and dismisses it when the
 * stream completes or errors. The dialog is created in onSubscribe. For an Activity it is shown
 * only after a 200 ms delay, so requests that finish sooner never display it.
 */
package com.prilalio.rx.Observers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class ProgressObserver<T> extends BaseObserver<T> {

    private Context mContext;
    KProgressHUD kProgressHUD;
    private String mLoadingText;

    public ProgressObserver(Context context) {
        this(context, null);
    }

    public ProgressObserver(Context context, String loadingText) {
        this.mContext = context;
        this.mLoadingText = loadingText;
    }

    /**
     * 订阅开始时调用
     */
    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Nothing is shown for a subscription that is already disposed.
        if (d.isDisposed()) return;

        try {
            kProgressHUD = KProgressHUD.create(mContext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);
            if (mContext instanceof Activity) {
                final Activity activityContext = (Activity) mContext;
                // The delayed check covers both early endings: if onComplete already cleared the
                // field, or the Activity is finishing, the dialog is not shown.
                new Handler(activityContext.getMainLooper()).postDelayed(() -> {
                    // 延迟显示，Activity 已结束时不再显示
                    try {
                        if (kProgressHUD != null && !activityContext.isFinishing()) {
                            kProgressHUD.show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, 200);
            } else {
                // A context that is not an Activity has no delay, so the dialog is shown
                // immediately.
                kProgressHUD.show();
            }
        } catch (Exception e) {
            // If building or showing the dialog throws, any partly created dialog is dismissed so
            // it cannot stay on screen.
            if (null != kProgressHUD) {
                kProgressHUD.dismiss();
            }
        }
    }

    /**
     * 订阅结束时调用
     */
    @Override
    public void onComplete() {
        try {
            if (null != kProgressHUD) {
                kProgressHUD.dismiss();
                // Clearing the field is what stops a still-pending delayed show from opening the
                // dialog afterwards.
                kProgressHUD = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 事件异常时调用
     */
    @Override
    public void onError(@NonNull Throwable e) {
        try {
            // The parent call prints the error before the dialog is closed.
            super.onError(e);
            if (null != kProgressHUD) {
                kProgressHUD.dismiss();
                kProgressHUD = null;
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

}
