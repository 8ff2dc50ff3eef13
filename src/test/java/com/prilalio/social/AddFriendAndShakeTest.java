/*
 * Robolectric tests that drive the one-to-one expert list, the add-friend screen, the invite
 * share, the shake screen and the newbie guide through the shared Screens helper. Each test begins
 * with cleared user info, then either logs a student in or starts a screen directly. It then
 * checks rendered text, toasts, the intents an activity started and the sensor listeners it
 * registered. Where a click or sensor handler posts work to the main thread, the test idles the
 * main looper before asserting.
 */
package com.prilalio.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.prilalio.AddFriendActivity;
import com.prilalio.App;
import com.prilalio.InviteActivity;
import com.prilalio.MyQrcodeActivity;
import com.prilalio.NoviceGuidanceActivity;
import com.prilalio.OneToOneActivity;
import com.prilalio.Screens;
import com.prilalio.ShakeActivity;
import com.skateboard.zxinglib.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** com.prilalio's one-to-one expert list, adding a friend, the invite, shaking and the newbie guide, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendAndShakeTest {
    /**
     * JUnit 4 builds a new test object for every test method, so this helper is never carried from
     * one test to the next.
     */
    private final Screens screens = new Screens();

    @Before
    public void freshSession() {
        // Clears the stored user before every test so a login left by an earlier test cannot leak
        // in; tests that need an account log one in themselves.
        App.clearUserInfo();
    }

    @Test
    public void theOneToOneListShowsTheExpertsOfTheServer() {
        // Each test in this file logs in with its own phone number.
        Screens.student("13800001311");
        screens.start(OneToOneActivity.class);
        // The list is checked both by adapter count and by rendered text, so a row that binds
        // without showing its data still fails.
        assertEquals(3, ((RecyclerView) screens.view("recycler")).getAdapter().getItemCount());
        List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("王建国", "浙江、上海", "经验：  12年经验",
                "人气热销:0人", "标签: ", "金牌专家", "新高考", "¥1999", "李秀梅", "经验：  8年经验", "¥999")));
        // 4.8 stars show five, 4.5 (rounded) five too; a row shows as many stars as its expert has
        View row = ((RecyclerView) screens.view("recycler")).getChildAt(0);
        // Only the first child is inspected; it must show its fifth star image.
        assertEquals(View.VISIBLE, row.findViewById(Screens.id("img_five")).getVisibility());
    }

    @Test
    public void addingAFriendSearchesByPhoneShowsMyCardScansAndInvites() {
        Screens.student("13800001312");
        Activity add = screens.start(AddFriendActivity.class);
        EditText search = (EditText) screens.view("tv_search");
        // The padded input " 13700000001 " must come back as "13700000001" in the toast, so the
        // search trims before it uses the number.
        search.setText(" 13700000001 ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("13700000001", ShadowToast.getTextOfLatestToast());

        // Screens.click returns the activity the click started, and back returns to the add screen
        // before the next row is clicked.
        assertEquals(MyQrcodeActivity.class, screens.click("layout_qrcode").getClass());
        screens.back();
        assertEquals(InviteActivity.class, screens.click("layout_invite").getClass());
        screens.back();

        screens.view("layout_scan").performClick();
        // runs ButterKnife's re-enable of clicks (a static debounce shared by every later test)
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the next started-for-result intent consumes it; the same intent is then reused to
        // deliver both results below.
        ShadowActivity.IntentForResult scan = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // A cancelled scan with no data leaves the latest toast at the earlier search text, so
        // cancelling raises no toast of its own.
        shadowOf(add).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertEquals("13700000001", ShadowToast.getTextOfLatestToast());
        // Only an OK result carrying the KEY_DATA extra produces the result toast, which embeds
        // the scanned text.
        shadowOf(add).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(CaptureActivity.KEY_DATA, "13700000002"));
        assertEquals("qrcode result is 13700000002", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theInviteSharesTheDownloadLink() {
        // No account is logged in here; the invite page must work without one.
        Activity invite = screens.start(InviteActivity.class);
        assertTrue(screens.texts().contains("把下载链接分享给好友，一起填报志愿"));
        screens.view("tv_invite").performClick();
        // Idling lets any work posted by the click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as its EXTRA_INTENT, so the link is read
        // from that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://www.invite-app.example/website/index.html", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aShakeOfThePhoneIsAnsweredAndTheSensorIsLetGoOnLeaving() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer has to be added before the activity starts, otherwise the activity
        // finds no sensor to register with.
        shadow.addSensor(accelerometer);
        screens.start(ShakeActivity.class);
        // Exactly one listener, the shake screen's own.
        assertEquals(1, shadow.getListeners().size());

        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        // Each 60 ms idle moves the clock between readings so they arrive as separate samples in
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        // a slow tilt is no shake
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{1, 0, 9.8f}).build());
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        // x goes 0 → 1 → 21: the step of 1 raised no toast, the jump of 20 does.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{21, 0, 9.8f}).build());
        assertEquals("晕晕晕", ShadowToast.getTextOfLatestToast());

        screens.back();
        // Leaving the screen must unregister its listener, leaving the manager with none.
        assertTrue(shadow.getListeners().isEmpty());
    }

    @Test
    public void theNewbieGuideListsTheSteps() {
        screens.start(NoviceGuidanceActivity.class);
        List<String> texts = screens.texts();
        // The first text on screen is the title and the second begins with step one.
        assertEquals("新手指南", texts.get(0));
        assertTrue(texts.get(1).startsWith("1. 在“我的成绩”中填写省份、选科和高考分数"));
    }
}
