/*
 * Robolectric tests cover the splash, the one-time guide, SMS login, the HTTP helper's token
 * handling with its logout answer, and the in-app web page. A session shows up in three places
 * that the tests check together: the Token preference, BaseApplication's token and DataManager's
 * token. SMS codes come from Screens.server, which keeps the last code sent per phone, so a test
 * can type the right one or a surely wrong one. ButterKnife-bound clicks share a static debounce,
 * so taps are followed by idling the main looper.
 */
package com.prilalio.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.prilalio.App;
import com.prilalio.BaseApplication;
import com.prilalio.GuideActivity;
import com.prilalio.LoginActivity;
import com.prilalio.MainActivity;
import com.prilalio.PhoneMsgActivity;
import com.prilalio.Screens;
import com.prilalio.SplashActivity;
import com.prilalio.WebActivity;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;
import com.prilalio.model.response.ModelUserInfoResp;
import com.prilalio.repository.DataManager;
import com.prilalio.utils.PreferensesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.prilalio.Screens.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Family B's start, guide, SMS log-in and web page, through the real screens on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    /**
     * Shared by every step of a test: started screens, typed text and clicks all run through it.
     */
    private final Screens screens = new Screens();

    @Before
    public void freshSession() {
        // A user cached by an earlier test would send the splash straight to MainActivity instead
        // of the guide or login.
        App.clearUserInfo();
    }

    /**
     * A new PreferensesUtil on the application context each call; the Token key written and read
     * through it is the one the splash and logout use.
     */
    private PreferensesUtil prefs() {
        return new PreferensesUtil(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds its own SplashActivity outside Screens and returns only the Intent it started, so
     * target and flags can be checked without launching the next screen.
     */
    private static Intent tapSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(id("circleprogressbar")).performClick();
        // runs ButterKnife's re-enable of clicks (a static debounce shared by every later test)
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void theFirstStartShowsTheGuideOnceThenTheStartGoesToLoginOrMain() {
        // On first run the splash waits out its countdown (5000 ms) and shows the guide; tv_start
        // goes on to login, and the next splash goes to login directly, so the guide shows once.
        screens.start(SplashActivity.class);
        assertEquals(GuideActivity.class, screens.settle(5000).getClass());
        assertEquals(LoginActivity.class, screens.click("tv_start").getClass());

        // a tap on the countdown skips it
        assertEquals(LoginActivity.class.getName(), tapSplash().getComponent().getClassName());

        // With a server-issued token saved under Token, the splash goes to MainActivity on a
        // cleared task and loads that token into BaseApplication.
        String token = Screens.server.tokenFor("13800000031");
        prefs().saveString("Token", token);
        Intent main = tapSplash();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(token, BaseApplication.getInstance().getToken());
    }

    @Test
    public void loggingInWithTheIssuedSmsCodeReachesMainWithOneSessionForBothFamilies() {
        screens.start(LoginActivity.class);
        // A full-length phone opens PhoneMsgActivity, which echoes the number with its +86 prefix.
        screens.type("et_phone", "13800000032");
        Activity code = screens.click("tv_get_code");
        assertEquals(PhoneMsgActivity.class, code.getClass());
        assertTrue(screens.texts().contains("已发到:+86 13800000032"));

        // Typing the issued code is enough, with no submit click; 2000 ms covers verification and
        // the move to MainActivity.
        screens.type("et_code", Screens.server.lastSmsCode("13800000032"));
        assertEquals(MainActivity.class, screens.settle(2000).getClass());
        // The token must land both in the preference and in DataManager, which the two screen
        // families read.
        String token = prefs().getString("Token");
        assertTrue(token.length() > 0);
        assertEquals(token, DataManager.getToken());
        // MainActivity's AutoService loads the session that the other screens read
        assertEquals("13800000032", BaseApplication.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void aWrongPhoneOrCodeKeepsTheUserThereWithTheMessage() {
        screens.start(LoginActivity.class);
        // A seven-digit number is refused on the phone: the screen stays, a toast shows, and the
        // server records no SMS for it.
        screens.type("et_phone", "1380000");
        screens.click("tv_get_code");
        assertEquals(LoginActivity.class, screens.current().getClass());
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.server.lastSmsCode("1380000"));

        screens.type("et_phone", "13800000033");
        screens.click("tv_get_code");
        // Chooses whichever of two fixed codes differs from the issued one, so the wrong-code case
        // cannot pass by chance.
        String wrong = "000000".equals(Screens.server.lastSmsCode("13800000033")) ? "111111" : "000000";
        screens.type("et_code", wrong);
        assertEquals(PhoneMsgActivity.class, screens.settle(2000).getClass());
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // A failed code leaves the saved token empty.
        assertEquals("", prefs().getString("Token"));
    }

    @Test
    public void theHelperSendsTheTokenAndAnUnknownOneIsALogoutThatLeadsBackToLogin() {
        Activity login = screens.start(LoginActivity.class);
        // Answers are kept in arrival order; each call is settled before the next, so index 0 is
        // the valid-token reply and index 1 the stale one.
        final List<MsgBean<ModelUserInfoResp>> answers = new ArrayList<>();
        HttpCallback<MsgBean<ModelUserInfoResp>> callback = new HttpCallback<MsgBean<ModelUserInfoResp>>() {
            @Override
            public void onSuccess(MsgBean<ModelUserInfoResp> response) {
                answers.add(response);
            }

            @Override
            public void onError(String errorInfo, Throwable ex) {
            }

            @Override
            public void onFinish() {
            }
        };
        // queryUserInfo sends whatever token BaseApplication holds: a valid one returns that
        // user's phone, an unknown one comes back marked as logout.
        BaseApplication.getInstance().setToken(Screens.server.tokenFor("13800000034"));
        new HttpUtilsHelp().queryUserInfo(callback);
        screens.settle(500);
        BaseApplication.getInstance().setToken("stale");
        new HttpUtilsHelp().queryUserInfo(callback);
        screens.settle(500);
        assertTrue(answers.get(0).isSuccess());
        assertEquals("13800000034", answers.get(0).getData().getPhone());
        assertTrue(answers.get(1).isLogout());

        // A token is saved first so that its clearing can be seen; confirming the logout dialog
        // restarts LoginActivity on a cleared task and empties Token.
        prefs().saveString("Token", "stale");
        ((LoginActivity) login).isLogout();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id("tv_confirm")).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", prefs().getString("Token"));
    }

    @Test
    public void aWebPageOpensItsLinkAndLeavesTheAppForOtherSchemes() {
        String help = "http://static.service.example/set/help.html";
        Activity web = screens.start(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("INTENT_KEY_URL_SHARE", help));
        WebView view = (WebView) screens.view("web");
        assertEquals(help, shadowOf(view).getLastLoadedUrl());
        // An http link stays in the WebView (override returns false), while a tel: link is handed
        // to the system as an ACTION_VIEW intent (override returns true).
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://static.service.example/set/about.html"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4000000000"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // layout_left closes the page.
        screens.click("layout_left");
        assertTrue(web.isFinishing());

        // Without the URL extra, the page loads a fixed default address instead.
        screens.start(WebActivity.class);
        assertEquals("https://api2.vendor.example/h5/pages/pay/index.html",
                shadowOf((WebView) screens.view("web")).getLastLoadedUrl());
    }
}
