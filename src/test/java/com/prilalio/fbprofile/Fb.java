package com.prilalio.fbprofile;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.prilalio.BaseApplication;
import com.prilalio.Screens;
import com.prilalio.model.response.ModelAuthResp;
import com.prilalio.model.response.ModelUserInfoResp;
import com.prilalio.presenter.impl.AutoService;
import com.prilalio.presenter.service.IAutoService;
import com.prilalio.utils.PreferensesUtil;

import backend.User;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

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
        session(phone);
        return user;
    }

    /**
     * Logs the user in as family B's log-in does and loads the session (user, batches, favourites)
     * with AutoService, as family B's main screen did: that screen is not in the program (PLAN §1).
     */
    static void session(String phone) {
        String token = Screens.server.tokenFor(phone);
        new PreferensesUtil(RuntimeEnvironment.getApplication()).saveString("Token", token);
        BaseApplication.getInstance().setToken(token);
        new AutoService(new IAutoService.IAutoView() {
            @Override
            public Context getCurrentContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public void onGetTokenResult(ModelAuthResp authResp) {
            }

            @Override
            public void onQueryUserInfoResult(ModelUserInfoResp userInfo) {
            }
        }).queryUserInfo();
        idle(1500);
    }

    /** A view id by name (test classes keep the R ids they were compiled with). */
    static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.prilalio");
    }

    /** Taps the confirm button of the dialog on top. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id("tv_confirm")).performClick();
        idle(300);
    }

    /** Lets the main looper and the network run. */
    static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
