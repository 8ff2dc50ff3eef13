/*
 * Exercises the score, plan and wish-form screens by building the real activities under
 * Robolectric against Screens.server, so each test seeds a User there and asserts on both the UI
 * and that User. Every test logs in a new phone number so users do not collide. Screens started
 * for a result are built by hand from a parcelled copy of their intent, and their results are
 * handed back through callOnActivityResult in reverse order of opening. Waits are polling loops
 * that run the app in 100 ms steps under a 20-second limit, failing the test when it runs out.
 */
package com.prilalio.wish;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prilalio.AddSchoolSubjectActivity;
import com.prilalio.AddVolunteerSchoolActivity;
import com.prilalio.App;
import com.prilalio.BaseApplication;
import com.prilalio.MainActivity;
import com.prilalio.MyGradeActivity;
import com.prilalio.PlanFilterActivity;
import com.prilalio.Screens;
import com.prilalio.SelectCollectSchoolActivity;
import com.prilalio.SelectPlanBatchActivity;
import com.prilalio.SelectSchoolActivity;
import com.prilalio.SelectSubjectActivity;
import com.prilalio.VipActivity;
import com.prilalio.VolunteerActivity;
import com.prilalio.WebActivity;
import com.prilalio.adapter.AddVolunteerSchoolAdapter2;
import com.prilalio.adapter.RecruitAdapter;
import com.prilalio.model.bean.Colleges;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.utils.FileUtils;
import com.prilalio.utils.PreferensesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import backend.User;

import static com.prilalio.Screens.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * com.prilalio's score and rank, enrolment plans, wish forms, one-key generation, and the form's
 * export, preview and share, through the real screens on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {
    /**
     * Counter behind the phone numbers logIn hands out: the first is 13570121000, the next
     * 13570121001, and so on.
     */
    private static int users;
    private final Screens screens = new Screens();

    @Before
    public void fresh() {
        // Cached user info is cleared before each test so a previous login cannot carry over.
        App.clearUserInfo();
    }

    /** A 浙江 student (物理 化学 生物) with this score, logged in; family B's session loaded as its main screen does. */
    private User logIn(int score) {
        return logIn("浙江", "杭州", "物理 化学 生物", score);
    }

    /**
     * The user is created on the server and given province, city, course and score before
     * screens.logIn, so the app loads these values with the session.
     */
    private User logIn(String province, String city, String course, int score) {
        String phone = "1357012" + (1000 + users++);
        Screens.server.tokenFor(phone);
        User user = Screens.server.user(phone);
        user.province = province;
        user.city = city;
        user.course = course;
        user.baseScore = score;
        screens.logIn(phone);
        return user;
    }

    // ---------------------------------------------------------------- helpers

    /** Lets the app run, following the screens it starts when follow is set, until done holds (20 s at most). */
    private void until(boolean follow, BooleanSupplier done) {
        // Wall-clock deadline: once it passes, the assertion fails with timed out; until then each
        // round runs the app for another 100 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (follow) screens.settle(100);
            else Screens.idle(100);
        }
    }

    /** The next screen the app starts, once it does. */
    private Intent started(Activity from) {
        // A one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // removes what it returns, so the value must be saved the moment it is non-null.
        Intent[] next = new Intent[1];
        until(false, () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String text(Activity activity, String id) {
        // The view under this name is cast to TextView, so a name of another kind of view throws
        // ClassCastException.
        return ((TextView) activity.findViewById(id(id))).getText().toString();
    }

    private static TextView find(View view, String text) {
        // A view that is not visible ends the search of its whole subtree, so text inside hidden
        // layouts is never matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The whole text must be equal; a view whose text only contains it does not match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        // Depth-first in child order: the first match found is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a shown text once it is there: the nearest clickable view around it takes the tap. Lists are laid out in full. */
    private static void tap(View root, String text) {
        long end = System.currentTimeMillis() + 20000;
        // Laying out first lets lists bind all their rows; it is repeated each round because rows
        // can appear only after data arrives.
        Screens.tall(root);
        View view = find(root, text);
        while (view == null) {
            assertTrue("no text " + text, System.currentTimeMillis() < end);
            Screens.idle(100);
            Screens.tall(root);
            view = find(root, text);
        }
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        // 300 ms of idling lets the click's effects, such as a started screen, a toast or a
        // dialog, happen before the caller asserts.
        Screens.idle(300);
    }

    private static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    private static void dialogTap(String text) {
        // Only the latest dialog is searched, so anything to tap in an older dialog must be tapped
        // before a new one opens.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static void click(Activity activity, String id) {
        activity.findViewById(id(id)).performClick();
        // 800 ms, longer than tap's 300, so work started by the click can finish before the caller
        // looks.
        Screens.idle(800);
    }

    /** As Android does, a started screen gets a parcelled copy of the intent: its extras are not shared. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            // Writing the intent and reading it back from position 0 gives a copy whose extras are
            // separate objects, so the started screen cannot change the caller's.
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            // The test's class loader lets Parcelable extras of the app, such as PlansBatches, be
            // read back from the copy.
            copy.setExtrasClassLoader(PlansTest.class.getClassLoader());
            return copy;
        } finally {
            // Recycled in finally so the parcel goes back to the pool even if unparcelling throws.
            parcel.recycle();
        }
    }

    /** The screen that this one started for a result, and the request code it is to answer. */
    private static final class Opened<T extends Activity> {
        final T activity;
        final int request;

        Opened(Activity from, Class<T> type) {
            // Takes the next intent started for a result and fails unless it targets the expected
            // class, then builds that screen from a parcelled copy as the system would.
            ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
            assertEquals(type.getName(), started.intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, parcelled(started.intent)).setup().get();
            // Kept so answer can pass the same request code back to the caller.
            request = started.requestCode;
            Screens.idle(300);
        }

        /** Hands the finished screen's result back to the one that started it. */
        void answer(Activity caller) {
            // The screen must already have called finish, or there is no result yet to hand back.
            assertTrue(activity.isFinishing());
            Intent data = shadowOf(activity).getResultIntent();
            // A missing result intent is passed on as null; otherwise a parcelled copy is
            // delivered, as the system would.
            shadowOf(caller).callOnActivityResult(request, shadowOf(activity).getResultCode(), data == null ? null : parcelled(data));
            Screens.idle(500);
        }
    }

    private static PlansBatches batch(String name) {
        // The batch is found by its name in the app's loaded batch list; an unknown name throws
        // rather than letting the test go on without a batch.
        for (PlansBatches pb : BaseApplication.getInstance().getmPBList()) if (pb.getBatch().equals(name)) return pb;
        throw new IllegalStateException("no batch " + name);
    }

    /** The wish form of a batch, as the 志愿表 tab opens it. */
    private AddVolunteerSchoolActivity form(String batch) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddVolunteerSchoolActivity.class)
                .putExtra("INTENT_KEY_PLANSbATCHES", batch(batch));
        // The form gets a parcelled copy, just as the 志愿表 tab's start would give it.
        AddVolunteerSchoolActivity form = Robolectric.buildActivity(AddVolunteerSchoolActivity.class, parcelled(intent)).setup().get();
        // the list is filled when the form's query answers, which closes the form's own loading dialog (made
        // on the form's context: a screen left below may show a dialog of its own)
        until(false, () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == form));
        return form;
    }

    /** The name shown in this row of the screen's list (tv_name). */
    private static String row(Activity activity, int position) {
        // Laying out first makes the RecyclerView bind the row; findViewHolderForAdapterPosition
        // returns null for unbound rows, which would throw here.
        Screens.tall(activity.getWindow().getDecorView());
        RecyclerView list = activity.findViewById(id("recycler"));
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id("tv_name"))).getText().toString();
    }

    private static List<String> names(List<Colleges> colleges) {
        List<String> out = new ArrayList<>();
        for (Colleges c : colleges) out.add(c.getCollege_name());
        return out;
    }

    private static List<String> plan(Activity recruit) {
        RecyclerView list = recruit.findViewById(id("recyclerView"));
        // The plan names come from the adapter's data, not from bound rows, so colleges scrolled
        // out of view are counted too.
        return names(((RecruitAdapter) list.getAdapter()).getData());
    }

    // ---------------------------------------------------------------- score and rank

    @Test
    public void myGradeShowsTheRankOfATypedScoreAndSavesScoreRankAndSubjects() {
        User user = logIn(600);
        Activity grade = screens.start(MyGradeActivity.class);
        assertEquals("浙江 · 杭州  ", text(grade, "tv_location"));
        assertEquals("600", text(grade, "tv_grade"));
        String rank600 = text(grade, "et_rank");
        // The rank shown for the saved 600 must match the rank in the loaded user info.
        assertEquals(String.valueOf(BaseApplication.getInstance().getUserInfo().getCee_rank()), rank600);

        screens.type("tv_grade", "650");
        // Typing 650 must change the rank; a higher score must give a smaller rank number.
        until(true, () -> !text(grade, "et_rank").equals(rank600));
        String rank650 = text(grade, "et_rank");
        assertTrue(Integer.parseInt(rank650) < Integer.parseInt(rank600));
        // Going back to 600 and then to 650 checks that each score maps to the same rank every
        // time, not to the last answer.
        screens.type("tv_grade", "600");
        until(true, () -> text(grade, "et_rank").equals(rank600));
        screens.type("tv_grade", "650");
        until(true, () -> text(grade, "et_rank").equals(rank650));

        screens.click("tv_sure");
        // The confirmation lists the province, the subjects joined by commas and the current year,
        // and warns they cannot be changed once saved.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "您即将设定:\n\n高考身份：浙江\n高考科目：物理,化学,生物\n高考年份:" + MyGradeActivity.getSysYear()
                        + "\n\n上述3项数据，一旦保存，不可以修改！") != null);
        String oldToken = BaseApplication.getInstance().getToken();
        dialogTap("好的");
        until(true, () -> screens.current() instanceof MainActivity);
        // After 好的, the server holds the new score, the rank shown for it and the current year.
        assertEquals(650, user.baseScore);
        assertEquals(Integer.parseInt(rank650), user.ownRank);
        assertEquals(MyGradeActivity.getSysYear(), user.year);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // Saving replaces the token, and the new one is stored under the Token preference.
        assertNotEquals(oldToken, BaseApplication.getInstance().getToken());
        assertEquals(BaseApplication.getInstance().getToken(), new PreferensesUtil(grade).getString("Token"));
        // MainActivity is started with MAIN_COME_FROM_PLAN set to MYGRADE.
        assertEquals("MYGRADE", screens.current().getIntent().getStringExtra("MAIN_COME_FROM_PLAN"));
    }

    @Test
    public void eachTrackOfAProvinceWithArtsAndSciencesIsRankedOnItsOwnTable() {
        logIn("河南", "郑州", "理科", 580);
        Activity grade = screens.start(MyGradeActivity.class);
        // 580 on the seed's 河南 tables: 80401st of the 理科 students, 20161st of the 文科 ones
        assertEquals("80401", text(grade, "et_rank"));
        // The user was saved with course 理科, so rbtn_center starts selected.
        assertTrue("the saved 理科 stays picked", grade.findViewById(id("rbtn_center")).isSelected());
        // rbtn_left switches the track; retyping 580 makes the screen ask again, and the rank
        // comes from that track's table.
        screens.click("rbtn_left");
        screens.type("tv_grade", "580");
        until(true, () -> text(grade, "et_rank").equals("20161"));
        screens.click("rbtn_center");
        screens.type("tv_grade", "580");
        until(true, () -> text(grade, "et_rank").equals("80401"));
    }

    @Test
    public void aScoreOverTheFullMarkIsCutAndNoScoreOrTooFewSubjectsAreNotSaved() {
        User user = logIn(600);
        Activity grade = screens.start(MyGradeActivity.class);
        screens.type("tv_grade", "7501");
        // Typing 7501 leaves only 75 in the field, so no score over the full mark can be entered.
        assertEquals("75", text(grade, "tv_grade"));

        screens.type("tv_grade", "");
        screens.click("tv_sure");
        // With the score empty, saving stops at a toast and no dialog is reached.
        assertEquals("高考成绩不能为空，请检查", ShadowToast.getTextOfLatestToast());

        // 浙江 asks for three of its subjects: no more can be picked, and with one the picker stays
        // and saving opens it again
        screens.type("tv_grade", "620");
        // rbtn_right opens the subject picker, which starts with the user's three subjects
        // selected.
        screens.click("rbtn_right");
        Dialog picker = ShadowDialog.getLatestDialog();
        // A fourth subject is refused with a toast because three are already picked.
        tap(picker.getWindow().getDecorView(), "技术");
        assertEquals("最多只能选3个科目", ShadowToast.getTextOfLatestToast());
        // Tapping 化学 and 生物 again unselects them, leaving 物理 as the only pick.
        tap(picker.getWindow().getDecorView(), "化学");
        tap(picker.getWindow().getDecorView(), "生物");
        picker.findViewById(id("iv_close")).performClick();
        // Closing with one subject gives a toast and leaves the picker open, so it is dismissed by
        // hand next.
        assertEquals("请选择3个科目", ShadowToast.getTextOfLatestToast());
        picker.dismiss();
        screens.click("tv_sure");
        // Saving with too few subjects opens a new picker instead of the confirmation.
        assertTrue(ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().isShowing());
        // Nothing was saved: the server still holds 600, not the typed 620.
        assertEquals(600, user.baseScore);
    }

    // ---------------------------------------------------------------- enrolment plans

    @Test
    public void aBatchListsItsPlanCollegesAndTheFiltersNarrowThem() {
        logIn(640);
        screens.start(SelectPlanBatchActivity.class);
        // All four batches are listed for this user.
        assertTrue(screens.texts().containsAll(Arrays.asList("本科提前批", "本科一批", "本科二批", "专科批")));
        Activity recruit = screens.tap("本科一批");
        until(true, () -> plan(recruit).size() > 0);
        List<String> all = plan(recruit);
        // With no filter, 本科一批 lists these eleven colleges in this order.
        assertEquals(Arrays.asList("北京大学", "复旦大学", "杭州电子科技大学", "河南大学", "清华大学", "上海交通大学",
                "四川大学", "武汉大学", "浙江大学", "浙江工业大学", "郑州大学"), all);

        // layout_right opens the filter screen; 院校位置 opens its location drawer.
        PlanFilterActivity filter = (PlanFilterActivity) screens.click("layout_right");
        screens.tap("院校位置");
        // the drawer's panel (it slides in only as it is drawn)
        View panel = filter.getSupportFragmentManager().getFragments().get(0).getView();
        tap(panel, "浙江");
        tap(panel, "确定");
        // The filter screen now shows one location picked and 全部 college types.
        assertTrue(screens.texts().containsAll(Arrays.asList("院校位置", "1", "院校类型", "全部")));
        // 开始筛选 returns to the same plan screen, which reloads with the filter.
        assertEquals(recruit, screens.tap("开始筛选"));
        until(true, () -> plan(recruit).size() < all.size());
        // Only the three colleges in 浙江 are left, in the same relative order.
        assertEquals(Arrays.asList("杭州电子科技大学", "浙江大学", "浙江工业大学"), plan(recruit));
        assertEquals(View.VISIBLE, screens.view("tv_go_wish_form").getVisibility());
        // a college favourited and taken back: with no favourite left, its row is no longer marked
        RecyclerView list = recruit.findViewById(id("recyclerView"));
        Colleges first = ((RecruitAdapter) list.getAdapter()).getData().get(0);
        list.getChildAt(0).findViewById(id("tv_collect")).performClick();
        // The first tap marks the college as a favourite once the request answers; the second tap
        // removes it again.
        until(true, first::isFavorite);
        list.getChildAt(0).findViewById(id("tv_collect")).performClick();
        // Waiting for the app's favourite list to empty, then the row's college must be unmarked.
        until(true, () -> BaseApplication.getInstance().getFavoriteColleges().isEmpty());
        assertFalse(first.isFavorite());
    }

    // ---------------------------------------------------------------- wish forms

    /** A college being added to a form, from the form's free row: the list of its majors is open. */
    private static final class Adding {
        /**
         * The three result screens opened on the way, each kept so its result can be handed back
         * in done.
         */
        final Opened<SelectSchoolActivity> select;
        final Opened<AddSchoolSubjectActivity> college;
        final Opened<SelectSubjectActivity> majors;

        Adding(Activity form, String name, String... majorNames) {
            // Each step taps in the current screen and builds the screen it started: plan list,
            // then college, then its majors.
            tap(form, "添加院校");
            select = new Opened<>(form, SelectSchoolActivity.class);
            tap(select.activity, name);
            college = new Opened<>(select.activity, AddSchoolSubjectActivity.class);
            tap(college.activity, "点击添加专业");
            majors = new Opened<>(college.activity, SelectSubjectActivity.class);
            // Each name is tapped once, which picks it; tapping a picked major again unpicks it.
            for (String m : majorNames) tap(majors.activity, m);
        }

        /** 完成 on the majors, then back on the college and on the plan's list: the college goes to the form. */
        void done(Activity form) {
            // Results go back one level at a time, in reverse order of opening, each after the
            // screen finished with its own button.
            click(majors.activity, "layout_right");
            majors.answer(college.activity);
            click(college.activity, "layout_left");
            college.answer(select.activity);
            click(select.activity, "layout_left");
            select.answer(form);
        }
    }

    @Test
    public void collegesWithOrderedMajorsAreAddedToAFormSavedShownAgainAndRemoved() {
        User user = logIn(640);
        AddVolunteerSchoolActivity form = form("本科一批");
        // Six majors are picked for the first college, which is shown as the form's first wish.
        Adding zju = new Adding(form, "浙江大学", "软件工程", "计算机科学与技术", "电子信息工程", "机械工程", "临床医学", "金融学");
        assertEquals("第1志愿", text(zju.college.activity, "tv_center"));
        tap(zju.majors.activity, "会计学");
        // A seventh major is refused with a toast: six is the limit.
        assertEquals("最多选择6个", ShadowToast.getTextOfLatestToast());
        // Tapping four of them again unpicks them, leaving 软件工程 and 计算机科学与技术.
        for (String m : new String[]{"电子信息工程", "机械工程", "临床医学", "金融学"}) tap(zju.majors.activity, m);
        zju.done(form);
        assertEquals("软件工程", row(zju.college.activity, 0));
        assertEquals("计算机科学与技术", row(zju.college.activity, 1));
        // The college keeps its majors in the order picked, followed by the row for adding more.
        assertEquals("点击添加专业", row(zju.college.activity, 2));
        new Adding(form, "杭州电子科技大学", "会计学").done(form);
        assertEquals("浙江大学", row(form, 0));
        assertEquals("杭州电子科技大学", row(form, 1));
        // layout_left saves the form; the server's wishes are then polled until the batch appears.
        click(form, "layout_left");
        until(false, () -> user.wishes.containsKey("本科一批"));

        List<User.WishEntry> saved = user.wishes.get("本科一批");
        assertEquals(2, saved.size());
        assertEquals("3", saved.get(0).collegeId);
        // Majors are saved in the order picked, with adjustment allowed.
        assertEquals(Arrays.asList("3-102", "3-101"), saved.get(0).majorIds);
        assertTrue(saved.get(0).allowAdjust);
        assertEquals(Arrays.asList("10-701"), saved.get(1).majorIds);

        // shown again, then the first is taken off by its delete button
        form = form("本科一批");
        assertEquals("浙江大学", row(form, 0));
        ((RecyclerView) form.findViewById(id("recycler"))).findViewHolderForAdapterPosition(0).itemView
                .findViewById(id("btnDelete")).performClick();
        // The delete button removes the row at once, moving the second college up before anything
        // is saved.
        assertEquals("杭州电子科技大学", row(form, 0));
        click(form, "layout_left");
        until(false, () -> user.wishes.get("本科一批").size() == 1);
        // Only the second college is left after saving again.
        assertEquals("10", user.wishes.get("本科一批").get(0).collegeId);
    }

    @Test
    public void theBatchsFavouritesComeFirstAndMoreThanThreeOpenTheirOwnList() {
        User user = logIn(640);
        user.favorites.addAll(Arrays.asList("1", "4", "5", "9", "13"));
        // Logging in again makes the app load the favourites just added on the server.
        screens.logIn(user.phone);
        AddVolunteerSchoolActivity form = form("本科一批");
        tap(form, "添加院校");
        Opened<SelectSchoolActivity> select = new Opened<>(form, SelectSchoolActivity.class);
        tap(select.activity, "查看更多");
        // Of the five favourites only four are counted for this batch.
        assertEquals("(共4所)", text(select.activity, "tv_collect_count"));
        // 查看更多 started the favourites list for a result.
        Opened<SelectCollectSchoolActivity> collect = new Opened<>(select.activity, SelectCollectSchoolActivity.class);
        tap(collect.activity, "郑州大学");
        // Picking 郑州大学 there answers the plan list, which goes on to open that college's screen.
        collect.answer(select.activity);
        Opened<AddSchoolSubjectActivity> college = new Opened<>(select.activity, AddSchoolSubjectActivity.class);
        assertEquals("郑州大学", text(college.activity, "tv_name"));
    }

    // ---------------------------------------------------------------- one-key generation

    @Test
    public void oneKeyGenerationFillsTheOpenFormsWithinReachOfTheScore() {
        User user = logIn(640);
        // With no score on the server, one-key generation stops at a toast after 替换 is confirmed.
        user.baseScore = 0;
        screens.start(PlanFilterActivity.class);
        screens.tap("一键生成志愿表");
        dialogTap("替换");
        until(true, () -> "请先设置高考成绩".equals(ShadowToast.getTextOfLatestToast()));

        user.baseScore = 640;
        screens.tap("一键生成志愿表");
        dialogTap("替换");
        // With a score, generation ends in a dialog offering 跳转, which returns to the main screen
        // with MAIN_COME_FROM_PLAN set to PLAN.
        until(true, () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "跳转") != null);
        dialogTap("跳转");
        until(true, () -> screens.current() instanceof MainActivity);
        assertEquals("PLAN", screens.current().getIntent().getStringExtra("MAIN_COME_FROM_PLAN"));
        // the early batch needs real-name authentication and 专科批 is not open: both are left alone
        assertTrue(user.wishes.keySet().containsAll(Arrays.asList("本科一批", "本科二批")));
        // Exactly two batches are filled: 本科提前批 and 专科批 are left without wishes.
        assertEquals(2, user.wishes.size());

        AddVolunteerSchoolActivity form = form("本科一批");
        List<Colleges> filled = ((AddVolunteerSchoolAdapter2) ((RecyclerView) form.findViewById(id("recycler"))).getAdapter()).getDataList();
        // The form lists as many colleges as the server saved for the batch.
        assertEquals(user.wishes.get("本科一批").size(), filled.size());
        double rate = BaseApplication.getInstance().getUserInfo().getCee_rate();
        for (Colleges c : filled) {
            // Each college's rate_min5 may exceed the user's cee_rate by at most 2, and each comes
            // with at least one major.
            assertTrue(c.getCollege_name(), Double.parseDouble(c.getRate_min5()) <= rate + 2);
            assertTrue(c.getMajors().size() > 0);
        }
    }

    // ---------------------------------------------------------------- export, preview and share

    @Test
    public void theFormIsExportedPreviewedAndSharedByVipUsersOnly() throws Exception {
        User user = logIn(640);
        VolunteerActivity host = Robolectric.buildActivity(VolunteerActivity.class).setup().get();
        Screens.idle(800);
        click(host, "tv_download");
        // A user who is not VIP is sent to VipActivity instead of exporting.
        assertEquals(VipActivity.class.getName(), started(host).getComponent().getClassName());

        user.vip = true;
        screens.logIn(user.phone);
        // After turning VIP and logging in again, one wish is put on the server so the export has
        // content.
        user.wishes.put("本科一批", Arrays.asList(new User.WishEntry("3", true, Arrays.asList("3-101"))));
        click(host, "tv_download");
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(id("edittxt_result"))).setText("第一版");
        // The name typed in the dialog goes into the exported file's name, which is matched below
        // by _第一版_.
        name.findViewById(id("tv_confirm")).performClick();
        Intent open = started(host);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/vnd.ms-excel", open.getType());
        // The export is opened as an Excel file through the app's FileProvider.
        assertEquals("com.prilalio.fileprovider", open.getData().getAuthority());
        File[] papers = new File(FileUtils.getDownloadPath(host)).listFiles((d, n) -> n.contains("_第一版_"));
        assertEquals(1, papers.length);
        // The .xlsx is a zip; its first sheet's XML must hold the college and the major.
        try (ZipFile xlsx = new ZipFile(papers[0])) {
            String sheet = new String(xlsx.getInputStream(xlsx.getEntry("xl/worksheets/sheet1.xml")).readAllBytes(), "UTF-8");
            assertTrue(sheet.contains("浙江大学") && sheet.contains("计算机科学与技术"));
        }

        click(host, "tv_look");
        Intent look = started(host);
        assertEquals(WebActivity.class.getName(), look.getComponent().getClassName());
        String url = look.getStringExtra("INTENT_KEY_URL_SHARE");
        // tv_look opens WebActivity on a draft page whose URL carries the token after tk=.
        assertTrue(url, url.startsWith("http://api.volunteer.example/h5/pages/application/draft.html?tk="));

        click(host, "tv_send");
        Intent chooser = started(host);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // tv_send opens a chooser whose inner intent shares that same URL as text.
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // the stand-in's token opens this student's form
        String page = new String(new URL(url).openStream().readAllBytes(), "UTF-8");
        assertTrue(page, page.contains("浙江大学") && page.contains("计算机科学与技术"));
    }
}
