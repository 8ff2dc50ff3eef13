package com.prilalio;

import android.content.Context;
import android.os.Looper;

import com.prilalio.model.response.ModelAuthResp;
import com.prilalio.model.response.ModelUserInfoResp;
import com.prilalio.presenter.impl.AutoService;
import com.prilalio.presenter.service.IAutoService;
import com.prilalio.utils.PreferensesUtil;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in family B session, for test code and the start command (-Dlogin=PHONE): family B's
 * screens are started by their own intents, and the screen that set their session up (its main
 * screen, which runs AutoService) is not in the program (PLAN §1). The phone is logged in on the
 * backend stand-in, the token stored as family B's log-in stores it, and AutoService.queryUserInfo
 * loads the user, the batches and the favourites. The user needs a province, subjects and a score.
 */
public final class FamilyBSession {
    private FamilyBSession() {
    }

    public static void logIn(String phone) {
        Context app = RuntimeEnvironment.getApplication();
        String token = Screens.server.tokenFor(phone);
        new PreferensesUtil(app).saveString("Token", token);
        BaseApplication.getInstance().setToken(token);
        new AutoService(new IAutoService.IAutoView() {
            @Override
            public Context getCurrentContext() {
                return app;
            }

            @Override
            public void onGetTokenResult(ModelAuthResp authResp) {
            }

            @Override
            public void onQueryUserInfoResult(ModelUserInfoResp userInfo) {
            }
        }).queryUserInfo();
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (BaseApplication.getInstance().getUserInfo() == null) {
            throw new IllegalStateException("no family B session for " + phone);
        }
    }
}
