/*
 * Drives the app through a Screens from its first screens and checks where each path ends: with no
 * token the splash lands on Welcome; a new user logs in by phone and SMS code, sets province,
 * subject and score, and reaches Main, which offers profile completion; a wrong code keeps Login
 * with a toast and no token; and a stored token goes straight to Main, whose tabs change its
 * title.
 */
package com.prilalio;

import android.app.Activity;

import com.prilalio.repository.DataManager;
import com.prilalio.ui.activity.LoginActivity;
import com.prilalio.ui.activity.ScoreSettingActivity;
import com.prilalio.ui.activity.SplashActivity;
import com.prilalio.ui.activity.WelcomeActivity;
import com.prilalio.ui.activity.userinfo.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A new Screens per test instance; its constructor resets EventBus, the ButterKnife click
     * guard and the FileProvider roots once for each new application.
     */
    private final Screens screens = new Screens();

    @Before
    public void freshSession() {
        // the app's statics outlive a test in Robolectric's sandbox
        App.clearUserInfo();
    }

    @Test
    public void withoutTokenTheStartLandsOnWelcome() {
        screens.start(SplashActivity.class);
        // Five seconds let the splash's timers and requests run while started screens are
        // followed; the result is the screen left on top.
        Activity activity = screens.settle(5000);
        assertEquals(WelcomeActivity.class, activity.getClass());
    }

    @Test
    public void aNewUserLogsInFromTheLauncherSetsTheScoreAndMainAsksForTheProfile() {
        screens.start(SplashActivity.class);
        screens.settle(5000);
        screens.click("login");
        screens.type("et_phone", "13900000017");
        screens.click("get_code");
        screens.type("et_vcode", Screens.server.lastSmsCode("13900000017"));
        screens.click("login_bt");
        Activity next = screens.settle(2000);
        assertTrue(DataManager.getToken().length() > 0);
        // a new user still has to set a score; the province picker asks for the location first
        assertEquals(ScoreSettingActivity.class, next.getClass());
        screens.click("item_province");
        // tap matches a TextView's whole text exactly, so the index letter and its spaces must be
        // given as the row shows them.
        screens.tap("Z    浙江");
        assertEquals("浙江", screens.text("province"));
        screens.click("item_subject");
        screens.tap("理科");
        screens.click("tool_tv_r");
        screens.click("ok");
        screens.type("total_score", "620");
        assertEquals(MainActivity.class, screens.click("tool_tv_r").getClass());
        assertEquals(ProfileActivity.class, screens.tap("立即完善").getClass());
    }

    @Test
    public void aWrongCodeKeepsTheUserOnLoginWithTheServersMessage() {
        screens.start(LoginActivity.class);
        screens.type("et_phone", "13800000002");
        screens.click("get_code");
        screens.type("et_vcode", "0000");
        screens.click("login_bt");
        assertEquals(LoginActivity.class, screens.settle(2000).getClass());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertEquals("", DataManager.getToken());
    }

    @Test
    public void withAStoredTokenTheStartGoesToMainAndTheTabsSwitch() {
        DataManager.putToken(Screens.server.tokenFor("13800000003"));
        backend.User user = Screens.server.user("13800000003");
        user.province = "浙江";
        user.baseScore = 600;
        screens.start(SplashActivity.class);
        Activity activity = screens.settle(5000);
        assertEquals(MainActivity.class, activity.getClass());
        assertEquals("院校库", ((MainActivity) activity).getMTitle());
        screens.click("tab_learn");
        assertEquals("学习中心", ((MainActivity) activity).getMTitle());
    }
}
