/*
 * Robolectric tests for the score setting screen and its estimated rank, bonus items, the rank on
 * the mine tab, imported exams and the gaokao subject form. loggedIn puts a token from
 * Screens.server into DataManager and can fill the User with province 浙江, three subjects and a
 * base score of 600. Screens that return a result are handled by reading the finished activity's
 * result and handing it to the activity below through deliver, using the request code that
 * activity used. Assertions read TextViews by id and compare them with the backend record.
 */
package com.prilalio.scores;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prilalio.App;
import com.prilalio.MainActivity;
import com.prilalio.R;
import com.prilalio.Screens;
import com.prilalio.model.Dict;
import com.prilalio.repository.DataManager;
import com.prilalio.ui.activity.ExamDetailActivity;
import com.prilalio.ui.activity.ScoreActivity;
import com.prilalio.ui.activity.ScoreSettingActivity;
import com.prilalio.ui.activity.SplashActivity;

import backend.User;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Score setting with its rank, bonus items and the rank with them, exam score tracking. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {
    private final Screens screens = new Screens();

    @Before
    public void freshSession() {
        App.clearUserInfo();
    }

    /**
     * Logs in by storing the server's token directly. With scored false, province, course and
     * baseScore stay as the server created them, which the first-fill flow needs.
     */
    private User loggedIn(String phone, boolean scored) {
        DataManager.putToken(Screens.server.tokenFor(phone));
        User user = Screens.server.user(phone);
        if (scored) {
            user.province = "浙江";
            user.course = "物理 化学 生物";
            user.baseScore = 600;
        }
        return user;
    }

    /** Screens does not hand results back: the finished screen's result goes to the one below. */
    private void deliver(Activity from, Activity to, int requestCode) {
        // The request code must match the one the target used when it started the other screen, or
        // its onActivityResult takes a different branch; settle() then lets the refresh run.
        shadowOf(to).callOnActivityResult(requestCode, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        screens.settle();
    }

    private String text(Activity activity, int id) {
        // Throws if the id is not in the activity or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String rowText(ViewGroup row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewUserSetsProvinceSubjectAndScoreSeesTheRankAndReachesMain() {
        User user = loggedIn("13900000501", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreSettingActivity.class);
        // needFill is set on this run, which ends in MainActivity after saving.
        Activity setting = screens.start(intent.putExtra("needFill", true));
        Dict province = new Dict();
        province.value = "浙江";
        // Request codes 0 and 1 return a province Dict and a subject string, in place of running
        // the two picker screens.
        shadowOf(setting).callOnActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("province", province));
        shadowOf(setting).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("subject", "物理 化学 生物"));
        screens.settle(); // the rank for the picks arrives before the one for the typed score
        screens.type("total_score", "600");
        screens.settle();
        // the stand-in's rank and share for 600 in the seeded 浙江 distribution
        assertEquals("预计全省排名51201名，超过 82.67% 的同类考生", text(setting, R.id.ranking));

        // above the full mark of 750 the field takes nothing; an empty score is not saved
        screens.type("total_score", "751");
        // Typing 751 leaves the field empty, so submitting next shows the empty-score toast, and
        // current() is still the setting screen.
        assertEquals("", text(setting, R.id.total_score));
        screens.view("tool_tv_r").performClick();
        assertEquals("请先输入高考/预估成绩", ShadowToast.getTextOfLatestToast());
        assertEquals(ScoreSettingActivity.class, screens.current().getClass());

        screens.type("total_score", "600");
        screens.click("tool_tv_r");
        // settle(2000) returns the top activity; after saving it is MainActivity, and the record
        // holds all three picked values.
        assertEquals(MainActivity.class, screens.settle(2000).getClass());
        assertEquals(600, user.baseScore);
        assertEquals("浙江", user.province);
        assertEquals("物理 化学 生物", user.course);
    }

    @Test
    public void tickedBonusItemsAreSummedCappedSavedAndComeBackTicked() {
        User user = loggedIn("13900000502", true);
        // With scoreAddToTotal set, the bonus is counted into the total shown on the setting
        // screen.
        user.scoreAddToTotal = true;
        Activity setting = screens.start(ScoreSettingActivity.class);
        Activity add = screens.click("item_add_score");
        ListView list = (ListView) screens.view("listView");
        for (int i = 0; i < 4; i++) list.getChildAt(i).performClick();
        assertEquals("20分", text(add, R.id.addScore)); // 5 + 20 + 10 + 10, capped at 20
        // Unticking rows 1 and 3 leaves 5 + 10 = 15, which is under the cap.
        list.getChildAt(1).performClick();
        list.getChildAt(3).performClick();
        assertEquals("15分", text(add, R.id.addScore));
        screens.click("tool_tv_r");
        // The saved items have one character per row, 1 when ticked, so rows 0 and 2 give 1010.
        assertEquals("1010", user.scoreAddItems);
        // Request code 2 is the one the setting screen used for the bonus screen, and add_score
        // then shows +15分.
        deliver(add, setting, 2);
        assertEquals("+15分", text(setting, R.id.add_score));

        // Reopening the bonus screen restores the ticks from the saved items, with the same 15
        // shown.
        add = screens.click("item_add_score");
        list = (ListView) screens.view("listView");
        boolean[] ticked = new boolean[4];
        for (int i = 0; i < 4; i++) ticked[i] = ((CheckBox) list.getChildAt(i).findViewById(R.id.checkbox)).isChecked();
        assertTrue(ticked[0] && ticked[2]);
        assertFalse(ticked[1] || ticked[3]);
        assertEquals("15分", text(add, R.id.addScore));

        // the same bonus picked again replaces the one in the total, it is not added twice
        screens.click("tool_tv_r");
        deliver(add, setting, 2);
        // 600 + 15 = 615; a bonus counted twice would give 630.
        assertEquals("615", text(setting, R.id.total_score));
    }

    @Test
    public void settingTheScoreShowsTheRankThatMineShowsWithTheBonusCounted() {
        User user = loggedIn("13900000503", true);
        // scoreAdd 20 with scoreAddToTotal makes the expected total 600 + 20 = 620.
        user.scoreAdd = 20;
        user.scoreAddToTotal = true;
        screens.start(SplashActivity.class);
        screens.settle(4000);
        screens.click("tab_mine");
        // Captures the digits of "(N名)" in score_rate, polling up to 50 times with settle(100); if
        // it is never found, mine.group throws and the test fails.
        Matcher mine = Pattern.compile("\\((\\d+)名\\)").matcher("");
        for (int i = 0; i < 50 && !mine.reset(screens.text("score_rate")).find(); i++) screens.settle(100);
        Activity setting = screens.click("achievement");
        assertEquals("620", text(setting, R.id.total_score));
        // The setting screen's rank must begin with the same number the mine tab shows, so both
        // count the bonus.
        assertTrue(text(setting, R.id.ranking), text(setting, R.id.ranking).startsWith("预计全省排名" + mine.group(1) + "名"));
    }

    @Test
    public void anImportedExamIsListedAndItsDetailShowsRanksAndSubjects() {
        loggedIn("13900000541", true);
        Activity score = screens.start(new Intent(RuntimeEnvironment.getApplication(), ScoreActivity.class));
        // A fresh user starts with an empty exam list.
        assertEquals(0, ((ViewGroup) screens.view("list")).getChildCount());
        Activity add = screens.click("add_score");

        // the manual form asks for its first empty field
        screens.view("exam_manual").performClick();
        // The manual form with every field empty reports its first missing field, the exam name.
        screens.view("tool_tv_r").performClick();
        assertEquals("请输入考试名称", ShadowToast.getTextOfLatestToast());
        screens.settle(100); // ButterKnife drops a second click until the looper has run
        screens.view("exam_auto").performClick();

        View auto = add.findViewById(R.id.exam_auto_view);
        // Each edit field opens a picker screen: examName returns row 1 under request code 1, and
        // clazz returns row 0 under request code 2.
        auto.findViewById(R.id.examName).findViewById(R.id.edit).performClick();
        Activity pick = screens.settle();
        ((ListView) screens.view("list")).performItemClick(null, 1, 1);
        deliver(pick, add, 1);
        auto.findViewById(R.id.clazz).findViewById(R.id.edit).performClick();
        pick = screens.settle();
        ((ListView) screens.view("list")).performItemClick(null, 0, 0);
        deliver(pick, add, 2);
        screens.click("tool_tv_r");
        assertEquals("已导入高三第二次模拟考试成绩", ShadowToast.getTextOfLatestToast());
        // The import result is handed to ScoreActivity under its own REQUEST_CODE_ADD_EXAM so the
        // list reloads.
        deliver(add, score, ScoreActivity.REQUEST_CODE_ADD_EXAM);

        ViewGroup row = (ViewGroup) ((ViewGroup) screens.view("list")).getChildAt(0);
        assertEquals("高三第二次模拟考试", rowText(row, R.id.examName));
        String chart = shadowOf((WebView) screens.view("chartWebView")).getLastLoadedUrl();
        // The regex accepts exactly one number with a fractional part inside the brackets, such as
        // [97.5].
        assertTrue(chart, chart.matches("file:///android_asset/score_chart.html\\?data=\\[\\d+\\.\\d+\\]"));

        row.performClick();
        Activity detail = screens.settle();
        assertEquals(ExamDetailActivity.class, detail.getClass());
        assertEquals("高三第二次模拟考试", text(detail, R.id.examName));
        // score0 is the total row and score1 the 语文 row; rank1 shows 班级名次 with a positive rank.
        ViewGroup total = detail.findViewById(R.id.score0), chinese = detail.findViewById(R.id.score1);
        assertEquals("总分", rowText(total, R.id.scoreName));
        assertTrue(Integer.parseInt(rowText(total, R.id.score)) > 0);
        assertEquals("语文", rowText(chinese, R.id.scoreName));
        assertTrue(rowText(chinese, R.id.rate).endsWith("%"));
        assertEquals("班级名次", rowText(detail.findViewById(R.id.rank1), R.id.text));
        assertTrue(Integer.parseInt(rowText(detail.findViewById(R.id.rank1), R.id.rankText)) > 0);
    }

    @Test
    public void gaokaoDetailSavesASubjectScoreAndRefusesATotalAboveTheFullMark() {
        User user = loggedIn("13900000542", true);
        screens.start(new Intent(RuntimeEnvironment.getApplication(), ScoreActivity.class));
        Activity cees = screens.click("collegeEntranceExam");
        ViewGroup chinese = cees.findViewById(R.id.score1);
        // A subject with no score shows "- -".
        assertEquals("- -", rowText(chinese, R.id.score));

        // score1 opens the input form with a hint for 语文; 128 is delivered back under code 1 and
        // is stored in subjectScores.
        Activity input = screens.click("score1");
        assertEquals("请输入语文成绩", ((EditText) screens.view("editText")).getHint().toString());
        screens.type("editText", "128");
        screens.click("tool_tv_r");
        deliver(input, cees, 1);
        assertEquals("128", rowText(chinese, R.id.score));
        assertEquals(Integer.valueOf(128), user.subjectScores.get("语文"));

        input = screens.click("score0");
        // An empty total is refused by the input form itself, before any result is returned.
        screens.view("tool_tv_r").performClick();
        assertEquals("输入内容不可为空", ShadowToast.getTextOfLatestToast());
        // 760 passes the input form, but after delivery under code 2 the exam screen rejects it
        // with the 1–750 range toast, so baseScore and the row stay at 600.
        screens.type("editText", "760");
        screens.click("tool_tv_r");
        deliver(input, cees, 2);
        assertEquals("分数应在1到750之间", ShadowToast.getTextOfLatestToast());
        assertEquals(600, user.baseScore);
        assertEquals("600", rowText(cees.findViewById(R.id.score0), R.id.score));
    }
}
