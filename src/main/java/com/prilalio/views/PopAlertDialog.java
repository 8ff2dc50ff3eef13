/*
 * Wraps a Dialog that sits at the bottom of the screen at full width and shows a view and theme
 * supplied by the caller. create must run before show or dismiss, since both use the dialog it
 * builds. When outside touches may not cancel, the first touch outside the window goes to
 * OnDialogOutsideClickListener instead.
 */
package com.prilalio.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 从底部弹出的对话框，内容由调用方给出。不允许点外部关闭时，外部点击交给 OnDialogOutsideClickListener
 */
public class PopAlertDialog {
    private final Context context;
    private Dialog dialog;
    private boolean canceledOnTouchOutside = true;
    private OnDialogOutsideClickListener outsideClickListener;

    public PopAlertDialog(Context context) {
        this.context = context;
    }

    public void isCanceledOnTouchOutside(boolean cancel) {
        // The flag is also kept for create to apply, so this call works before or after create.
        canceledOnTouchOutside = cancel;
        if (dialog != null) dialog.setCanceledOnTouchOutside(cancel);
    }

    public void create(View view, int theme) {
        dialog = new Dialog(context, theme) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                View decor = getWindow().getDecorView();
                // Coordinates are relative to the dialog window, so anything negative or past the
                // decor view's size lies outside it.
                boolean outside = event.getX() < 0 || event.getY() < 0
                        || event.getX() > decor.getWidth() || event.getY() > decor.getHeight();
                // Only ACTION_DOWN is consumed here; the rest of the gesture, and every case where
                // cancelling is allowed, fall through to Dialog's own handling, which cancels when
                // cancel-on-outside is set.
                if (outside && !canceledOnTouchOutside && outsideClickListener != null
                        && event.getAction() == MotionEvent.ACTION_DOWN) {
                    outsideClickListener.onOutsideClick();
                    return true;
                }
                return super.onTouchEvent(event);
            }
        };
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and wrapped height, together with BOTTOM gravity, make the dialog a sheet
        // along the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnDialogOutsideClickListener(OnDialogOutsideClickListener listener) {
        outsideClickListener = listener;
    }

    public interface OnDialogOutsideClickListener {
        void onOutsideClick();
    }
}
