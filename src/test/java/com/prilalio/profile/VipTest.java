/*
 * Robolectric tests for the VIP check in UiActivity, the VIP purchase screen, the web payment page
 * and the screen that shows the payment SDK's answer. The vip flag lives on the backend User
 * record. Tests set it directly, then call Screens.student again or cycle the activity, so the app
 * reads the new value. The purchase buttons are checked only for selection state and toasts, and
 * user.vip remains false after them.
 */
package com.prilalio.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.prilalio.App;
import com.prilalio.BaseApplication;
import com.prilalio.MainActivity;
import com.prilalio.Screens;
import com.prilalio.SettingActivity;
import com.prilalio.UiActivity;
import com.prilalio.VipActivity;
import com.prilalio.VipWebActivity;
import com.prilalio.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import backend.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VIP gate and purchase: payment stays unpaid, only test code makes a VIP. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private final Screens screens = new Screens();

    @Before
    public void freshSession() {
        App.clearUserInfo();
    }

    @Test
    public void theGateSendsANonVipToTheVipScreenAndLetsAVipThrough() {
        User user = Screens.student("13800001321");
        UiActivity screen = (UiActivity) screens.start(SettingActivity.class);
        // For a user without VIP, checkVIP returns false and also starts VipActivity.
        assertFalse(screen.checkVIP());
        assertEquals(VipActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // After the record is marked VIP, Screens.student is called again for the same phone;
        // checkVIP then returns true and starts nothing, so getNextStartedActivity is null.
        user.vip = true;
        Screens.student("13800001321");
        assertTrue(screen.checkVIP());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void payingOnTheVipScreenStaysUnpaid() {
        User user = Screens.student("13800001322");
        screens.start(VipActivity.class);
        // The first payment option is selected by default, and confirming with it shows no toast.
        assertTrue(screens.view("tv_check_status").isSelected());
        screens.click("tv_sure");
        assertNull(ShadowToast.getTextOfLatestToast());

        // Choosing layout_zfb_pay moves the selection to the second status view; confirming then
        // shows 订单取消成功, and vip stays false.
        screens.click("layout_zfb_pay");
        assertTrue(screens.view("tv_check_status2").isSelected());
        assertFalse(screens.view("tv_check_status").isSelected());
        screens.click("tv_sure");
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        assertFalse(user.vip);
    }

    @Test
    public void thePayPageWatchesForTheVipAndWelcomesIt() {
        User user = Screens.student("13800001323");
        // setup() takes the page through create, start and resume, and idle(500) lets it load
        // before the URL is read; the tk parameter must be the current token.
        ActivityController<VipWebActivity> page = Robolectric.buildActivity(VipWebActivity.class).setup();
        Screens.idle(500);
        assertEquals("https://api2.vendor.example/h5/pages/pay/#/?tk=" + BaseApplication.getInstance().getToken(),
                shadowOf((WebView) page.get().findViewById(Screens.id("web"))).getLastLoadedUrl());
        // getLatestDialog is null when no dialog was ever shown, hence the null check before
        // isShowing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // the user comes back from paying: only the server's data makes him a VIP
        user.vip = true;
        // Pausing and resuming makes the page look at the user again; with vip now true it shows a
        // dialog, and confirming it starts MainActivity with MAIN_COME_FROM_PLAN set to MYGRADE
        // and finishes the page.
        page.pause().resume();
        Screens.idle(500);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Screens.confirm();
        Intent main = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("MYGRADE", main.getStringExtra("MAIN_COME_FROM_PLAN"));
        assertTrue(page.get().isFinishing());

        // In a new session for the now-VIP user, the page loads with tk set to the fixed value
        // "paied" instead of the token.
        Screens.student("13800001323");
        VipWebActivity paid = Robolectric.buildActivity(VipWebActivity.class).setup().get();
        assertEquals("https://api2.vendor.example/h5/pages/pay/#/?tk=paied",
                shadowOf((WebView) paid.findViewById(Screens.id("web"))).getLastLoadedUrl());
    }

    @Test
    public void weChatsPayAnswerIsShown() {
        // Builds the SDK's answer intent by hand: a PayResp with the user-cancel code is written
        // into a Bundle, and message metadata and command type 5 are added under the SDK's extra
        // keys.
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=appId";
        int sdk = 0x27000D00;
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 5);
        // start with an explicit intent returns the launched activity; it must be
        // WXPayEntryActivity, and its texts must include "pay cancle" for the cancel code.
        Activity result = screens.start(answer);
        assertEquals(WXPayEntryActivity.class, result.getClass());
        assertTrue(screens.texts().toString(), screens.texts().contains("pay cancle"));
    }
}
