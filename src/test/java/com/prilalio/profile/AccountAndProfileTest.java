/*
 * Robolectric tests walk the profile wizard, the profile screen, subject choice, real-name auth,
 * phone change, privacy switches, logout and the help pages. Helpers put a User on Screens.server
 * with a DataManager token, tap a view and settle 600 ms, answer the app's text-input dialogs,
 * pick from a grid in the latest dialog, and find views by shown text in the current window. Each
 * step asserts the screen reached, a toast, or a field in the server record, so saves are proven
 * end to end. App.clearUserInfo between steps makes the next screen fetch the user again instead
 * of using the cached copy.
 */
package com.prilalio.profile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.prilalio.App;
import com.prilalio.MainActivity;
import com.prilalio.R;
import com.prilalio.Screens;
import com.prilalio.db.dao.ExamTimeDao;
import com.prilalio.repository.DataManager;
import com.prilalio.ui.activity.ChangePhoneActivity;
import com.prilalio.ui.activity.PhotoSettingActivity;
import com.prilalio.ui.activity.RealNameAuthActivity;
import com.prilalio.ui.activity.SetActivity;
import com.prilalio.ui.activity.WebViewActivity;
import com.prilalio.ui.activity.WelcomeActivity;
import com.prilalio.ui.activity.userinfo.GuideActivity;
import com.prilalio.ui.activity.userinfo.GuideSecondActivity;
import com.prilalio.ui.activity.userinfo.HighSchoolActivity;
import com.prilalio.ui.activity.userinfo.HighSchoolLocationActivity;
import com.prilalio.ui.activity.userinfo.ProfileActivity;
import com.prilalio.ui.activity.userinfo.SetCourseActivity;
import com.suke.widget.SwitchButton;

import backend.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile wizard, the profile's settings, real-name auth, phone change, privacy and log-out through the real screens on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountAndProfileTest {
    /**
     * Holds the current activity that tap, onScreen and rowText read.
     */
    private final Screens screens = new Screens();

    @Before
    public void freshSession() {
        // Drops the cached user so each test's token and record alone decide what the screens
        // show.
        App.clearUserInfo();
    }

    private static User user(String phone, String province, String course) {
        // A null province gives a base score of 0, otherwise 600; course may be null for a user
        // who has not chosen subjects.
        DataManager.putToken(Screens.server.tokenFor(phone));
        User user = Screens.server.user(phone);
        user.province = province;
        user.baseScore = province == null ? 0 : 600;
        user.course = course;
        return user;
    }

    private Activity start(Class<? extends Activity> screen) {
        // Starts the screen through an explicit Intent on the application context.
        return screens.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private Activity tap(String id) {
        // Each tap waits 600 ms so a save request and any activity it opens have finished; the
        // activity on top afterwards is returned.
        screens.view(id).performClick();
        return screens.settle(600);
    }

    private Activity tap(View view) {
        view.performClick();
        return screens.settle(600);
    }

    private String rowText(String rowId) {
        return ((TextView) screens.view(rowId).findViewById(R.id.textRight)).getText().toString();
    }

    /** The first view under root showing the text (list rows put an index letter before it). */
    private static View withText(View root, String text) {
        // Text is trimmed and must equal the target or end with a space plus it, so a row with an
        // index letter before its name still matches; depth-first, the first match in the tree
        // wins.
        String shown = root instanceof TextView ? ((TextView) root).getText().toString().trim() : "";
        if (shown.equals(text) || shown.endsWith(" " + text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends View> T ofType(View root, Class<T> type) {
        // Depth-first, the first view of that class or a subclass wins; null when there is none.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = ofType(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View onScreen(String text) {
        return withText(screens.current().getWindow().getDecorView(), text);
    }

    /** Types into the shown input dialog (input_text) and confirms it. */
    private void answer(String text) {
        // The latest dialog must be an AlertDialog holding an EditText with id input; the positive
        // button goes through tap so the save settles.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(text);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void pickFromSheet(int position) {
        GridView grid = ofType(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        // Clicks the grid item with a null view, passing the position also as the item id.
        grid.performItemClick(null, position, position);
        screens.settle(600);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void wizardSavesNameGenderSchoolGradeAndScoreThenLandsOnMain() {
        User user = user("13600000001", null, null);
        // Location is granted, yet the location label reads 定位失败 below, so the school is chosen by
        // hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        start(GuideActivity.class);
        // next stays disabled at first; it is enabled once the school is chosen.
        assertFalse(screens.view("next").isEnabled());

        tap("nick");
        answer("小明");
        tap("gender");
        pickFromSheet(0);
        assertEquals("小明", user.name);
        assertEquals("男", user.gender);

        tap("highschool");
        assertEquals(HighSchoolLocationActivity.class, screens.current().getClass());
        assertEquals("定位失败", ((TextView) screens.view("text_location")).getText().toString());
        // The parent of the matched text is the clickable row: province, then city, then school.
        tap((View) onScreen("浙江").getParent());
        tap((View) onScreen("杭州").getParent());
        tap((View) onScreen("学军中学").getParent());
        Activity guide = tap("tool_tv_r");
        assertEquals(GuideActivity.class, guide.getClass());
        assertEquals("学军中学", rowText("highschool"));
        // The record stores a school id string, while the row shows the school's name.
        assertEquals("hs_浙江_杭州_2", user.highSchool);
        assertTrue(screens.view("next").isEnabled());

        assertEquals(GuideSecondActivity.class, tap("next").getClass());
        tap("grade");
        assertEquals(HighSchoolActivity.class, screens.current().getClass());
        // Choosing a grade goes straight on to SetCourseActivity; going back returns to the
        // wizard's second step with the grade shown.
        Activity course = tap(onScreen("高三"));
        assertEquals(SetCourseActivity.class, course.getClass());
        assertEquals("高三", user.grade);
        screens.back();
        assertEquals(GuideSecondActivity.class, screens.current().getClass());
        assertEquals("高三", rowText("grade"));

        tap("score");
        answer("610");
        assertEquals("610", rowText("score"));
        assertEquals(610, user.baseScore);
        tap("next");
        // Finishing shows a dialog whose ok button leads to MainActivity.
        Dialog done = ShadowDialog.getLatestDialog();
        tap(done.findViewById(R.id.ok));
        assertEquals(MainActivity.class, screens.current().getClass());
    }

    @Test
    public void mainAsksAnIncompleteProfileToBeFilledAndOpensProfile() {
        User user = user("13600000002", "浙江", "物理 化学 生物");
        user.name = "小张";
        user.gender = "女";
        user.avatar = "http://static.appvendor.example/avatar/u1.png";
        user.highSchool = "hs_浙江_杭州_1";
        user.year = 2020;
        // A complete profile: no support AlertDialog prompt may appear on Main.
        start(MainActivity.class);
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof android.support.v7.app.AlertDialog);
        }

        // Removing the school and clearing the cache makes the next Main load an incomplete
        // profile and prompt for it.
        user.highSchool = null;
        App.clearUserInfo();
        start(MainActivity.class);
        // the Main started first stays registered on the EventBus and prompts too: take this Main's
        android.support.v7.app.AlertDialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            Context owner = shown.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (owner == screens.current() && shown instanceof android.support.v7.app.AlertDialog) {
                dialog = (android.support.v7.app.AlertDialog) shown;
            }
        }
        assertEquals("请完善个人信息", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The prompt's negative button opens ProfileActivity.
        assertEquals(ProfileActivity.class, tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE)).getClass());
    }

    @Test
    public void examSchemeFollowsTheProvinceAndNewSubjectsAreSaved() {
        // the exam-time table marks the provinces whose students pick 3 subjects (浙江, 北京)
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        for (String province : Arrays.asList("浙江", "北京", "河南", "四川")) {
            // Counts exam-time rows for each province dated no later than a year from now; 浙江 and
            // 北京 must have one each, 河南 and 四川 none.
            long count = App.getDaoSession().getExamTimeDao().queryBuilder()
                    .where(ExamTimeDao.Properties.City.eq(province), ExamTimeDao.Properties.Time.le(nextYear.getTime())).count();
            assertEquals(province, province.equals("浙江") || province.equals("北京") ? 1 : 0, count);
        }

        User user = user("13600000003", "浙江", null);
        start(ProfileActivity.class);
        Activity setCourse = tap("course");
        // For 浙江 the course screen opens with ArtsOrScience false.
        assertFalse(setCourse.getIntent().getBooleanExtra("ArtsOrScience", true));
        // Custom mode, three subject rows, then save; the confirm dialog shows three changes left
        // before ok returns to the profile.
        tap("custom");
        tap("rl4");
        tap("rl5");
        tap("rl8");
        tap("tool_tv_r");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("剩余修改次数3次", ((TextView) confirm.findViewById(R.id.times)).getText().toString());
        assertEquals(ProfileActivity.class, tap(confirm.findViewById(R.id.ok)).getClass());
        // Compared as sets, so only which subjects were saved matters, not their order.
        assertEquals(new HashSet<>(Arrays.asList("物理", "化学", "历史")), new HashSet<>(Arrays.asList(user.course.split(" "))));
        assertEquals(user.course, rowText("course"));
    }

    @Test
    public void subjectChangesAreRefusedByTheProvinceRuleAndTheChangeLimit() {
        User user = user("13600000004", "河南", null);
        user.grade = "高一";
        start(HighSchoolActivity.class);
        Activity setCourse = tap(onScreen("高一"));
        // For 河南, reached from the grade list, the course screen opens with ArtsOrScience true.
        assertTrue(setCourse.getIntent().getBooleanExtra("ArtsOrScience", false));

        // Three custom subjects are refused for this province: a toast, the screen stays, and the
        // record's course stays null.
        tap("custom");
        tap("rl4");
        tap("rl5");
        tap("rl6");
        tap("tool_tv_r");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertEquals("河南请选择文科或理科", toast());
        assertEquals(SetCourseActivity.class, screens.current().getClass());
        assertNull(user.course);

        // With no changes left and the cache cleared, even choosing rl1 is refused with 修改次数不足 and
        // nothing is saved.
        user.modifyTimes = 0;
        App.clearUserInfo();
        tap("rl1");
        tap("tool_tv_r");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertEquals("修改次数不足", toast());
        assertNull(user.course);
    }

    @Test
    public void profileSchoolPickerSavesTheChosenSchool() {
        User user = user("13600000005", "河南", "理科");
        start(ProfileActivity.class);
        tap("highschool");
        // Opened from the profile, the picker hides the rl view and the province is already known,
        // so a city is tapped straight away.
        assertEquals(View.GONE, screens.view("rl").getVisibility());
        tap((View) onScreen("洛阳").getParent());
        tap((View) onScreen("洛阳一高").getParent());
        assertEquals(ProfileActivity.class, tap("tool_tv_r").getClass());
        assertEquals("hs_河南_洛阳_1", user.highSchool);
        assertEquals("洛阳一高", rowText("highschool"));
    }

    @Test
    public void profileEditsNameGenderEmailAndYear() {
        User user = user("13600000006", "四川", "文科");
        String before = user.name;
        start(ProfileActivity.class);
        tap("nick");
        // A blank name is not saved; the record keeps the earlier name.
        answer("  ");
        assertEquals(before, user.name);
        tap("nick");
        answer("小红");
        tap("gender");
        // Grid position 1 sets 女, as position 0 set 男 in the wizard.
        pickFromSheet(1);
        assertEquals("小红", rowText("nick"));
        assertEquals("女", user.gender);

        tap("email");
        // An address without a domain is refused with a toast and nothing saved; a plain address
        // and one with underscore and plus are both accepted.
        answer("xiaohong@");
        assertEquals("邮箱格式不对", toast());
        assertNull(user.email);
        tap("email");
        answer("xiaohong@example.cn");
        assertEquals("xiaohong@example.cn", rowText("email"));
        tap("email");
        answer("xiao_hong+1@example.cn");
        assertEquals("xiao_hong+1@example.cn", user.email);

        tap("year");
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker years = ofType(picker.getWindow().getDecorView(), NumberPicker.class);
        // the choices run from 2019 to three years past this one
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 3 - 2019, years.getMaxValue());
        years.setValue(2);
        tap(withText(picker.getWindow().getDecorView(), "确定"));
        assertEquals(2021, user.year);
        assertEquals("2021年", rowText("year"));
    }

    @Test
    public void aNewPhotoIsUploadedAndBecomesTheAvatar() {
        User user = user("13600000007", "北京", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start(ProfileActivity.class);
        Activity photo = tap("avatar");
        assertEquals(PhotoSettingActivity.class, photo.getClass());
        tap("take_photo");
        // Feeds the camera result a 1200 x 900 bitmap under the data extra; 1000 ms covers the
        // upload that sets the new avatar.
        shadowOf(photo).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888)));
        screens.settle(1000);
        assertEquals("头像已更新", toast());
        assertTrue(user.avatar.startsWith("http://static.appvendor.example/"));
    }

    @Test
    public void realNameAuthChecksTheFormAndTheIdNumber() {
        User user = user("13600000008", "河南", "理科");
        start(ProfileActivity.class);
        assertEquals("未认证", rowText("realNameAuth"));
        assertEquals(RealNameAuthActivity.class, tap("realNameAuth").getClass());
        // An empty form is refused at the first field, the exam number.
        tap("verify");
        assertEquals("请输入准考证号", toast());
        screens.type("examNo", "2026410101");
        screens.type("name", "王小明");
        // This card number differs from the accepted one below only in its last character; it is
        // refused and the screen stays.
        screens.type("card", "110105194912310021");
        screens.type("phone", "13600000008");
        tap("verify");
        assertEquals("身份证号码不正确", toast());
        assertEquals(RealNameAuthActivity.class, screens.current().getClass());
        screens.type("card", "11010519491231002X");
        assertEquals(ProfileActivity.class, tap("verify").getClass());
        assertEquals("实名认证成功", toast());
        // On success the record holds AUTH_SUCCESS and the profile row reads 已认证.
        assertEquals("AUTH_SUCCESS", user.realNameAuthCode);
        // the phone that the exam authority holds goes with the request
        assertEquals("13600000008", user.examPhone);
        assertEquals("已认证", rowText("realNameAuth"));
    }

    @Test
    public void changePhoneNeedsAValidPhoneAndTheSmsCode() {
        User user = user("13600000009", "浙江", "物理 化学 生物");
        start(SetActivity.class);
        // The account row opens ChangePhoneActivity; a short number is refused before any code is
        // sent.
        assertEquals(ChangePhoneActivity.class, tap("account").getClass());
        screens.type("phone", "1360000");
        tap("sendCode");
        assertEquals("请输入正确的手机号", toast());
        screens.type("phone", "13600000019");
        tap("sendCode");
        screens.type("code", "000000");
        tap("update");
        assertEquals("验证码错误或已过期", toast());
        // After the fixed wrong code fails, the code the server issued for the new number is
        // typed, and the update returns to settings with the new phone saved.
        screens.type("code", Screens.server.lastSmsCode("13600000019"));
        assertEquals(SetActivity.class, tap("update").getClass());
        assertEquals("手机号修改成功", toast());
        assertEquals("13600000019", user.phone);
    }

    @Test
    public void privacySwitchesAreSavedAndSurviveARestart() {
        User user = user("13600000010", "北京", null);
        start(SetActivity.class);
        tap("privacy");
        SwitchButton score = (SwitchButton) screens.view("score");
        assertTrue(score.isChecked());
        // Turning the score switch off saves it to the record at once.
        tap(score);
        assertFalse(user.scoreVisible);
        screens.back();
        // Going back and clearing the cache makes the reopened privacy screen load the switches
        // again; score stays off and goals stays on.
        App.clearUserInfo();
        tap("privacy");
        assertFalse(((SwitchButton) screens.view("score")).isChecked());
        assertTrue(((SwitchButton) screens.view("goals")).isChecked());
    }

    @Test
    public void logOutFromTheMineTabReturnsToWelcome() {
        user("13600000011", "四川", "文科");
        start(MainActivity.class);
        tap("tab_mine");
        assertEquals(SetActivity.class, tap("set").getClass());
        tap("signout");
        // Confirming sign-out goes to WelcomeActivity and empties the DataManager token.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(WelcomeActivity.class, screens.current().getClass());
        assertEquals("", DataManager.getToken());
    }

    @Test
    public void helpAndAboutOpenTheirPages() {
        user("13600000012", "四川", "文科");
        start(SetActivity.class);
        Activity help = tap("help");
        assertEquals(WebViewActivity.class, help.getClass());
        // The help page carries the token; the about page below does not.
        assertEquals("https://static.shareapp.example/set/help.html?token=" + DataManager.getToken(),
                shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
        screens.back();
        Activity about = tap("about");
        assertEquals("http://static.shareapp.example/set/about.html",
                shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
