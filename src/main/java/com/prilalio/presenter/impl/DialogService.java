/*
 * Manages one lazily created progress dialog for a single context, so subclasses can call show and
 * dismiss repeatedly without stacking dialogs. Show reuses the current instance and only displays
 * it when it is not already visible. Dismiss drops the instance, so the next show builds a fresh
 * one.
 */
package com.prilalio.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.prilalio.presenter.service.IDialogService;
import com.prilalio.views.MyProgressDialog;

public class DialogService implements IDialogService {
    private Context context;
    /**
     * Null until the first show and again after each successful dismiss; this service holds at
     * most one instance.
     */
    private MyProgressDialog mDialog;

    public DialogService(Context context) {
        this.context = context;
    }

    @Override
    public void showDialog() {
        showDialog(null);
    }

    @Override
    public void showDialog(String msg) {
        showConnectionProgress(msg);
    }

    @Override
    public void showDialog(String msg, boolean cancelable) {
        showConnectionProgress(msg, cancelable);
    }

    @Override
    public void dismissDialog() {
        closeConnectionProgress();
    }

    private void showConnectionProgress(String msg, boolean cancelableTouchOutSide) {
        try {
            if (mDialog == null)
                mDialog = new MyProgressDialog(context);

            // A null or empty message skips setMessage, so a reused dialog keeps its previous
            // text.
            if (!TextUtils.isEmpty(msg))
                mDialog.setMessage(msg);

            // The outside-touch flag is applied on every call, so the latest call's value also
            // applies to a dialog already on screen.
            mDialog.setCanceledOnTouchOutside(cancelableTouchOutSide);

            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showConnectionProgress(String msg) {
        showConnectionProgress(msg, false);
    }

    private void closeConnectionProgress() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                // The reference is cleared only after a dismiss, so a dialog that exists but is
                // not showing stays for reuse.
                mDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
