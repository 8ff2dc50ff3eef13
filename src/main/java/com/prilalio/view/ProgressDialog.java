/*
 * Holds at most one spinner HUD at a time: show creates and displays one only when none is held,
 * and hide dismisses it and clears the field. Repeated show calls therefore don't stack, and a
 * show after hide builds a fresh HUD.
 */
package com.prilalio.view;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

public class ProgressDialog {
    KProgressHUD kProgressHUD;
    Context mContext;

    public ProgressDialog(Context context) {
        this.mContext = context;
    }

    public void hide() {
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
            kProgressHUD = null;
        }
    }


    public void show() {
        try {
            // A HUD is already showing, so nothing new is created.
            if (kProgressHUD != null) {
                return;
            }
            kProgressHUD = KProgressHUD.create(mContext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f);
            kProgressHUD.show();
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the field after a failed show lets the next show try again.
            if (kProgressHUD != null) {
                kProgressHUD
                        .dismiss();
                kProgressHUD = null;
            }
        }
    }
}
