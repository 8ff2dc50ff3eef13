/*
 * Robolectric tests that drive the profile editor, the QR card screen and the settings screen
 * through the shared Screens helper. Each test checks toasts, on-screen text, the intents an
 * activity starts, and the backend User record that Screens.student returns for a phone number.
 * freshSession runs before every test, and each test logs in its own phone number, so one test's
 * records are not reused by another. The private helpers read the stored "Token" preference,
 * submit a nickname, and search a view tree for a label to click.
 */
package com.prilalio.profile;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.prilalio.App;
import com.prilalio.BaseApplication;
import com.prilalio.EditProfileActivity;
import com.prilalio.LoginActivity;
import com.prilalio.MyQrcodeActivity;
import com.prilalio.Screens;
import com.prilalio.SettingActivity;
import com.prilalio.utils.PreferensesUtil;

import backend.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** com.prilalio's profile editing, avatar, QR card, settings and log-out, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {
    /**
     * JUnit creates a new test instance for every test method, so each test gets its own Screens
     * object.
     */
    private final Screens screens = new Screens();

    @Before
    public void freshSession() {
        App.clearUserInfo();
    }

    private String token() {
        // Reads the persisted "Token" preference directly, so tests can compare it with the token
        // BaseApplication holds in memory; the log-out test expects "" here.
        return new PreferensesUtil(RuntimeEnvironment.getApplication()).getString("Token");
    }

    private void saveName(String name) {
        // Submits through the IME "done" action instead of a button, then waits with settle(800)
        // before the caller reads the toast or the User record.
        EditText field = (EditText) screens.view("et_name");
        field.setText(name);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        screens.settle(800);
    }

    @Test
    public void aNewNicknameIsSavedWithANewTokenAndShownInTheNextSession() {
        User user = Screens.student("13800001301");
        screens.start(EditProfileActivity.class);
        // The editor starts with the default nickname, "用户" plus the last four digits of the
        // phone, e.g. 13800001301 gives 用户1301.
        assertEquals("用户1301", ((EditText) screens.view("et_name")).getText().toString());

        // An empty nickname is refused with a toast, and the backend record keeps its old name.
        saveName("");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("用户1301", user.name);

        // The token is captured first so the test can prove that a successful save replaces it,
        // and that the preference and BaseApplication agree afterward.
        String before = token();
        saveName("小林");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小林", user.name);
        assertNotEquals(before, token());
        assertEquals(token(), BaseApplication.getInstance().getToken());

        // Calling Screens.student again for the same phone and reopening the editor shows that the
        // field is filled from the saved record and not from the earlier editor.
        Screens.student("13800001301");
        screens.start(EditProfileActivity.class);
        assertEquals("小林", ((EditText) screens.view("et_name")).getText().toString());
    }

    @Test
    public void aPictureFromTheAlbumIsUploadedAndBecomesTheAvatar() throws Exception {
        User user = Screens.student("13800001302");
        Activity edit = screens.start(EditProfileActivity.class);
        // Writes a real 8x8 solid blue PNG into the files directory, so the picker result points
        // at a file that exists and can be read.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // tv_change opens a dialog, and the album entry is found by its label; the next
        // started-for-result intent must target ImageGridActivity with its TAKE extra false or
        // absent.
        screens.view("tv_change").performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertFalse(pick.intent.getBooleanExtra("TAKE", false));

        // The picker's answer is built by hand: one ImageItem with the file path under
        // "extra_result_items", returned with result code 1004 to the request the editor made.
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(edit).receiveResult(pick.intent, 1004, new Intent().putExtra("extra_result_items", items));
        screens.settle(1000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The avatar path must look like /upload/ followed by word characters and .png, e.g.
        // /upload/a1b2.png; the message argument prints the actual value if the match fails.
        assertTrue(user.avatar, user.avatar.matches("/upload/\\w+\\.png"));
    }

    /**
     * Depth-first walk that clicks every TextView whose text equals the label exactly, without
     * stopping at the first match; other ViewGroups are searched through their children, and any
     * other view is ignored.
     */
    private static void tapText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tapText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    @Test
    public void myQrCardShowsTheNameAndTheCodeOfMyPhone() throws Exception {
        Screens.student("13800001303");
        screens.start(EditProfileActivity.class);
        // click returns the activity now on top, which must be the QR card showing the default
        // nickname.
        assertEquals(MyQrcodeActivity.class, screens.click("layout_qrcode").getClass());
        assertTrue(screens.texts().contains("用户1303"));

        // Copies the ImageView bitmap's pixels and decodes them with ZXing, so the test checks the
        // encoded content (the phone number) and not only that an image exists; decode throws if
        // no code is found, which fails the test.
        Bitmap code = ((BitmapDrawable) ((ImageView) screens.view("iv_qrcode")).getDrawable()).getBitmap();
        int w = code.getWidth(), h = code.getHeight();
        int[] pixels = new int[w * h];
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        assertEquals("13800001303", new QRCodeReader().decode(binary).getText());
    }

    @Test
    public void settingsShowTheNotificationStateAndClearTheCache() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Screens.student("13800001304");
        // 3072 bytes is exactly 3 × 1024, which is the "3.00KB" label asserted below.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "page.html"))) {
            out.write(new byte[3072]);
        }
        // Notifications are turned off in the shadow NotificationManager before the screen starts,
        // so the screen shows 已关闭.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        screens.start(SettingActivity.class);
        assertTrue(screens.texts().toString(), screens.texts().contains("已关闭"));
        assertTrue(screens.texts().toString(), screens.texts().contains("3.00KB"));

        // Cleaning asks for confirmation; after Screens.confirm the size label reads 0K and the
        // cache directory holds no files.
        screens.click("layout_clean");
        Screens.confirm();
        assertTrue(screens.texts().contains("0K"));
        assertEquals(0, app.getCacheDir().listFiles().length);
    }

    @Test
    public void loggingOutForgetsTheSessionAndLeavesForLogin() {
        Screens.student("13800001305");
        Activity setting = screens.start(SettingActivity.class);
        screens.click("tv_quit");
        // The quit dialog must already be showing, so that Screens.confirm acts on it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Screens.confirm();
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flag is tested as a bitmask, so other flags on the intent do not affect the check.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(setting.isFinishing());
        // Log-out leaves the stored token as "" and not absent, and clears the user info held by
        // BaseApplication.
        assertEquals("", token());
        assertNull(BaseApplication.getInstance().getUserInfo());
    }
}
