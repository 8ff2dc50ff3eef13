package com.prilalio.fbprofile;

import android.app.Dialog;

import com.prilalio.Screens;

import backend.User;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of this area's tests. */
final class Fb {
    private Fb() {
    }

    /** A student of 浙江 (物理 化学 生物, 600) with a family B session. */
    static User logIn(String phone) {
        Screens.server.tokenFor(phone);
        User user = Screens.server.user(phone);
        user.province = "浙江";
        user.course = "物理 化学 生物";
        user.baseScore = 600;
        new Screens().logIn(phone);
        return user;
    }

    /** A view id by name (test classes keep the R ids they were compiled with). */
    static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.prilalio");
    }

    /** Taps the confirm button of the dialog on top. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id("tv_confirm")).performClick();
        Screens.idle(300);
    }
}
