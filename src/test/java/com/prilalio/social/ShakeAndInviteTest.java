/*
 * Robolectric tests of shaking to meet a user and of the invite page's QR card. The shake test
 * sends one accelerometer reading, waits for the server's match through a private field, then
 * follows the found user to his profile and into the shake history. The invite test fires the
 * page-finished callback by hand to reveal the invite button, then decodes the card's QR bitmap
 * with ZXing to check the link it carries.
 */
package com.prilalio.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prilalio.App;
import com.prilalio.Screens;
import com.prilalio.ui.activity.BuddyListNoNavActivity;
import com.prilalio.ui.activity.BuddyProfileActivity;
import com.prilalio.ui.activity.InviteActivity;
import com.prilalio.ui.activity.QRCodeBusinessCardActivity;
import com.prilalio.ui.activity.ShakeActivity;
import com.prilalio.ui.activity.ShakeSettingActivity;

import backend.User;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shake to meet people, my QR card, invite friends. */
@RunWith(RobolectricTestRunner.class)
public class ShakeAndInviteTest {
    private final Screens screens = new Screens();

    @Before
    public void freshSession() {
        App.clearUserInfo();
    }

    @Test
    public void aShakeFindsSomebodyWhoIsGreetedAndKeptInTheHistory() throws Exception {
        User me = Social.login("13600000471");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        Activity shaker = screens.start(ShakeActivity.class);
        // One reading with x at 15; no earlier sample is sent in this test.
        SensorEvent shake = SensorEventBuilder.newBuilder(accelerometer, new float[]{15f, 0f, 9.8f}).build();
        shadowOf(sensors).sendSensorEventToListeners(shake);
        // the animation races the answer: its clock stands still until the answer is in
        Field answer = ShakeActivity.class.getDeclaredField("buddyInfo");
        answer.setAccessible(true);
        // Up to 500 rounds of idling and a 10 ms sleep, at most about 5 seconds, stopping as soon
        // as the answer is set.
        for (int i = 0; i < 500 && answer.get(shaker) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Then 3000 ms more of clock let the animation finish and show the found user.
        screens.settle(3000);

        User met = null;
        // The match is the user whose id is first in the shake history; if none matches, met stays
        // null and the next checks throw.
        for (User u : Screens.server.users().values()) if (u.id.equals(me.shakeHistory.get(0))) met = u;
        assertEquals(View.VISIBLE, screens.view("buddy").getVisibility());
        assertEquals(met.name, screens.text("name"));
        assertEquals(BuddyProfileActivity.class, screens.click("buddy").getClass());
        screens.click("action");
        // Greeting from the profile records this account in the found user's shakeHiToMe.
        assertTrue(met.shakeHiToMe.contains(me.id));

        screens.start(ShakeSettingActivity.class);
        assertEquals(BuddyListNoNavActivity.class, screens.click("shakeHistory").getClass());
        assertTrue(screens.texts().contains("摇到历史"));
        // The history list has its title and the found user.
        assertTrue(screens.texts().contains(met.name));
    }

    @Test
    public void theInvitePageSharesTheQrCardThatCarriesTheUsersOwnLink() throws Exception {
        User me = Social.login("13600000481");
        Activity invite = screens.start(new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class)
                .putExtra("url", "http://static.vendor.example/set/jfgz.html"));
        // The invite button stays hidden until the page reports that it has finished.
        assertEquals(View.GONE, screens.view("invite").getVisibility());
        WebView page = (WebView) screens.view("webview");
        // The test calls the client's onPageFinished itself, so the button must appear only after
        // that call.
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://static.vendor.example/set/jfgz.html");
        assertEquals(View.VISIBLE, screens.view("invite").getVisibility());

        screens.click("invite");
        // The choice shown by the invite click is answered with 3, which leads to the QR card.
        Social.pick(3);
        assertEquals(QRCodeBusinessCardActivity.class, screens.settle().getClass());
        assertEquals(me.name, screens.text("name"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) screens.view("qr_code")).getDrawable()).getBitmap();
        // The bitmap's pixels are copied row by row, width × height ints, into the luminance
        // source that ZXing binarizes and decodes; an unreadable code makes decode throw and fails
        // the test.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The code must carry the user page address ending in this account's id.
        assertEquals("http://app.company.example/page/public/user/" + me.id, link);
        // The card opens as a new screen on top of the invite page.
        assertTrue(invite != screens.current());
    }
}
