/*
 * Stand-in for the KProgressHUD library: a modal spinner in a small dark box, shown in a dialog
 * over a dimmed screen. show() does nothing for a finishing activity; dismiss() is safe to call
 * twice, before show() or after the activity is gone. The framework spinner turns at its own
 * speed, so setAnimationSpeed() changes nothing.
 */
package com.kaopiz.kprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private Dialog dialog;
    private boolean cancellable;
    private float dimAmount;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        return this; // only the spinner style exists
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    public KProgressHUD setAnimationSpeed(int scale) {
        return this; // the framework spinner keeps its own pace
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public KProgressHUD show() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return this;
        try {
            if (dialog == null) dialog = build();
            if (!dialog.isShowing()) dialog.show();
        } catch (RuntimeException e) {
            // the window is gone (e.g. the activity was destroyed): nothing to show on
        }
        return this;
    }

    public void dismiss() {
        if (dialog == null || !dialog.isShowing()) return;
        try {
            dialog.dismiss();
        } catch (RuntimeException e) {
            // the window was already torn down
        }
    }

    private Dialog build() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (80 * density);

        FrameLayout box = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xB0000000);
        bg.setCornerRadius(10 * density);
        box.setBackground(bg);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        box.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        d.setContentView(box, new ViewGroup.LayoutParams(size, size));

        d.setCancelable(cancellable);
        d.setCanceledOnTouchOutside(false);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            if (dimAmount > 0) window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            else window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return d;
    }
}
