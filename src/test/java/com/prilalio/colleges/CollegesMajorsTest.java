/*
 * Exercises college search, the college and major pages, the ranking tabs, comparing,
 * recommendations and past destinations, all on real screens for one fixed seed student. Before
 * each test it clears App's user info and logs that phone in through screens. Tests read adapter
 * items back as model beans, select tabs directly and apply filter popups with pick. Static
 * helpers collect the visible texts of a view tree, of a fragment's view or of every dialog still
 * showing. Within a test the steps build on one another: a filter popup keeps its ticked rows
 * across pick calls, and a ListView fetched once is read again after later searches.
 */
package com.prilalio.colleges;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilalio.App;
import com.prilalio.BaseApplication;
import com.prilalio.ChoseSchoolActivity;
import com.prilalio.CompareActivity;
import com.prilalio.IntelligentActvity;
import com.prilalio.IntelligentRecommendActivity;
import com.prilalio.LastGoActivity;
import com.prilalio.ProfessionDesActivity;
import com.prilalio.ProfessionInfoActivity;
import com.prilalio.RankingActivity;
import com.prilalio.SchoolDesActivity;
import com.prilalio.Screens;
import com.prilalio.SearchInputActivity;
import com.prilalio.fragment.RecruitProfessionFragment;
import com.prilalio.fragment.SchoolDesFragment;
import com.prilalio.fragment.SchoolLastLuquFragment;
import com.prilalio.model.bean.CollegeEnrolls;
import com.prilalio.model.bean.CollegeRecommends;
import com.prilalio.model.bean.MajorColleges;
import com.prilalio.model.bean.SearchCollege;
import com.prilalio.model.response.ModelUserInfoResp;
import com.prilalio.utils.PreferensesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import static com.prilalio.Screens.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * com.prilalio's college search and pages, majors, rankings, compare, recommendation and past
 * destinations, through the real screens on the backend stand-in, for the seed student 13700000001
 * (浙江, 物理 化学 生物, 642 points).
 */
@RunWith(RobolectricTestRunner.class)
public class CollegesMajorsTest {
    /**
     * The saved search keys are stored under this phone, and the student's server session belongs
     * to it.
     */
    private static final String PHONE = "13700000001";
    /**
     * Lists grades from best to worst. The ranking test compares their indexes to check the order.
     */
    private static final List<String> GRADES = Arrays.asList("A+", "A", "B", "C");
    private final Screens screens = new Screens();

    /** Logs the student in and loads family B's session as its home screen does. */
    @Before
    public void logIn() {
        // Clears any session a previous test left in App before logging in again.
        App.clearUserInfo();
        screens.logIn(PHONE);
    }

    /**
     * Returns the view of the first fragment of that type in the support fragment manager. It
     * fails with the type's name when no such fragment exists, for example when a tab was never
     * opened. The activity must be a FragmentActivity.
     */
    private static <T extends Fragment> View fragmentView(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new IllegalStateException("no " + type.getSimpleName());
    }

    /**
     * Walks the tree depth first and collects texts in layout order. A view that is not VISIBLE
     * drops its whole subtree, and empty TextViews are skipped.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        // getShownDialogs may still list dialogs that were dismissed, so only those still showing
        // are read.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) out.addAll(texts(d.getWindow().getDecorView()));
        return out;
    }

    private Activity search(String keyword) {
        EditText box = (EditText) screens.view("tv_search");
        box.setText(keyword);
        // Fires the keyboard's search action on the box, which is what the screen listens for,
        // instead of clicking a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return screens.settle();
    }

    /** Picks rows of the filter popup that is showing, then taps its content area to apply them. */
    private Activity pick(int... rows) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(id("list_pici"));
        // Each row number serves as child index, position and id alike. Child index and position
        // agree only while the list is not scrolled.
        for (int row : rows) list.performItemClick(list.getChildAt(row), row, row);
        // The selection takes effect only when layout_content is tapped, not when a row is ticked.
        popup.getContentView().findViewById(id("layout_content")).performClick();
        return screens.settle();
    }

    @Test
    public void aSearchFindsCollegesByPartOfTheirNameAndMajorsAndSaysWhenThereIsNothing() {
        screens.start(SearchInputActivity.class);
        ListView list = (ListView) search("浙江").findViewById(id("listview"));
        // one row per subject requirement of each college; no major matches, so the majors part is a bare header
        List<String> rows = new ArrayList<>();
        // dataType 1 marks a college row, with one row per subject requirement, and dataType 2
        // marks the majors part.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SearchCollege row = (SearchCollege) list.getAdapter().getItem(i);
            rows.add(row.getDataType() + ":" + row.getCollege_name() + ":" + row.getSelected());
        }
        assertEquals(Arrays.asList("1:浙江大学:物理", "1:浙江大学:不限", "1:杭州电子科技大学:物理", "1:杭州电子科技大学:不限",
                "1:浙江工业大学:物理", "1:浙江工业大学:不限", "1:浙江金融职业学院:不限", "2:null:null"), rows);

        // A keyword that matches nothing opens a dialog instead of leaving the list empty.
        search("没有这所学校");
        assertTrue(dialogTexts().contains("很抱歉，按您的筛选条件，未能找到相关院校，请扩大筛选范围"));
        // both keywords are kept for this user, newest first on the chips
        assertEquals("[\"浙江\",\"没有这所学校\"]", new PreferensesUtil(RuntimeEnvironment.getApplication()).getString("SEARCH_KEY" + PHONE));
        assertTrue(screens.texts().containsAll(Arrays.asList("最近搜索", "没有这所学校", "浙江")));

        search("软件");
        // The ListView fetched after the first search is still the one on screen, and its adapter
        // now holds the 软件 results with the major at index 1.
        SearchCollege major = (SearchCollege) list.getAdapter().getItem(1);
        assertEquals("软件工程", major.getMajor_name());
        Activity chose = screens.tap("软件工程");
        assertEquals(ChoseSchoolActivity.class, chose.getClass());
        assertTrue(screens.texts().containsAll(Arrays.asList("专业排名(软件工程)", "工学", "计算机类")));

        screens.back();
        // an emptied box shows the recent keywords again; a tap on one searches it
        screens.type("tv_search", "");
        screens.tap("浙江");
        // The 物理 row of 浙江大学 comes before its 不限 row, as in the first search, so the college page
        // opens with selected set to 物理.
        Activity college = screens.tap("浙江大学");
        assertEquals(SchoolDesActivity.class, college.getClass());
        assertEquals("物理", college.getIntent().getStringExtra("selected"));
    }

    @Test
    public void aCollegePageShowsItsMajorsForTheChosenRequirementItsTrendsAndItsStrengths() {
        Activity page = screens.start(new Intent(RuntimeEnvironment.getApplication(), SchoolDesActivity.class)
                .putExtra("name", "浙江大学").putExtra("group_code", "003").putExtra("college_name_id", "浙江大学")
                .putExtra("selected", "物理"));
        // The college page opens a 院校备注 dialog as soon as it loads.
        assertTrue(dialogTexts().contains("院校备注"));
        List<String> texts = screens.texts();
        assertTrue(texts.containsAll(Arrays.asList("浙江大学", "求是创新", "科目要求： 物理", "计算机科学与技术", "机械工程")));
        // majors without a subject requirement belong to the other search row
        assertFalse(texts.contains("金融学"));

        TabLayout tabs = (TabLayout) screens.view("tab_layout");
        // Tab 1 is the past-admissions fragment. Its years run from last, the year before the
        // current one, back to last - 4.
        tabs.getTabAt(1).select();
        screens.settle();
        View luqu = fragmentView(page, SchoolLastLuquFragment.class);
        List<String> years = texts(luqu);
        int last = Calendar.getInstance().get(Calendar.YEAR) - 1;
        assertTrue(years.containsAll(Arrays.asList("物理,化学,生物", "本科一批", "" + last, "" + (last - 4))));
        // every one of the five years has the college's figures and the student's verdict
        RecyclerView rows = luqu.findViewById(id("recyclerView"));
        assertEquals(5, rows.getAdapter().getItemCount());
        // "- -" is what the screen shows for a missing figure, so none of the five years may lack
        // data.
        for (String t : years) assertFalse(t, t.equals("- -"));

        tabs.getTabAt(2).select();
        screens.settle();
        View des = fragmentView(page, SchoolDesFragment.class);
        RecyclerView powers = des.findViewById(id("listview"));
        // 工学, 医学, 经济学 and 管理学: three shown until the rest are unfolded
        assertEquals(3, powers.getAdapter().getItemCount());
        // tv_zhankai1 unfolds the strengths list from three rows to all four.
        des.findViewById(id("tv_zhankai1")).performClick();
        // lets ButterKnife enable clicks again (its debounce is shared by every later test)
        screens.settle(100);
        assertEquals(4, powers.getAdapter().getItemCount());
        assertTrue(texts(des).containsAll(Arrays.asList("工学", "医学")));
    }

    @Test
    public void aCollegePageAndTheRankingTabsAreBuiltAgainWhenTheSystemRecreatesThem() {
        // The page is built through an ActivityController, which allows recreate() later. setup()
        // runs it through create, start and resume.
        ActivityController<SchoolDesActivity> page = Robolectric.buildActivity(SchoolDesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SchoolDesActivity.class).putExtra("name", "浙江大学")
                        .putExtra("group_code", "003").putExtra("college_name_id", "浙江大学").putExtra("selected", "物理")).setup();
        Screens.idle(1500);
        TabLayout tabs = page.get().findViewById(id("tab_layout"));
        // Each tab is visited once so that all three fragments exist before the activity is
        // recreated.
        tabs.getTabAt(1).select();
        tabs.getTabAt(2).select();
        tabs.getTabAt(0).select();
        Screens.idle(1500);
        // recreate() destroys the activity and builds it again from its saved state, as a
        // configuration change would.
        page.recreate();
        Screens.idle(1500);
        // the restored majors tab asks for the same college again
        assertTrue(texts(fragmentView(page.get(), RecruitProfessionFragment.class)).contains("计算机科学与技术"));

        // The ranking screen's default tab lists 计算机科学与技术, and it must list it again after it is
        // recreated.
        ActivityController<RankingActivity> ranking = Robolectric.buildActivity(RankingActivity.class).setup();
        Screens.idle(1500);
        ranking.recreate();
        Screens.idle(1500);
        assertTrue(texts(ranking.get().getWindow().getDecorView()).contains("计算机科学与技术"));

        // a college the server does not know: no info comes, and its 院校简介 tab opens empty
        page = Robolectric.buildActivity(SchoolDesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SchoolDesActivity.class).putExtra("name", "无名学院")).setup();
        Screens.idle(1500);
        ((TabLayout) page.get().findViewById(id("tab_layout"))).getTabAt(2).select();
        Screens.idle(500);
        // The strengths list ends with an adapter that holds zero rows, rather than no adapter at
        // all.
        assertEquals(0, ((RecyclerView) fragmentView(page.get(), SchoolDesFragment.class).findViewById(id("listview"))).getAdapter().getItemCount());
    }

    @Test
    public void aMajorPageShowsItsIntroItsYearsAtTheCollegeAndLeadsToTheWholeIntro() {
        // These three keys name the college, the major and the group code.
        screens.start(new Intent(RuntimeEnvironment.getApplication(), ProfessionDesActivity.class)
                .putExtra("INTENT_KEY_COLLEGE_NAME", "浙江大学").putExtra("INTENT_KEY_COLLEGE_MAJOR", "软件工程")
                .putExtra("INTENT_KEY_COLLEGE_GROUP_CODE", "003"));
        assertEquals("用工程方法开发和维护软件。", ((TextView) screens.view("tv_des_summary")).getText().toString());
        // One row for each of the five past years of this major at this college.
        assertEquals(5, ((RecyclerView) screens.view("recyclerView")).getAdapter().getItemCount());
        assertTrue(screens.texts().containsAll(Arrays.asList("软件工程", "本科一批", "平均", "最低")));

        // tv_see_more opens the full description of the major.
        Activity info = screens.click("tv_see_more");
        assertEquals(ProfessionInfoActivity.class, info.getClass());
        assertTrue(screens.texts().containsAll(Arrays.asList("工学 计算机类", "软件工程师、测试工程师、项目经理", "软件工程导论、软件测试、需求工程")));

        // a major the college does not enrol: the server's message, and the years stay empty
        screens.start(new Intent(RuntimeEnvironment.getApplication(), ProfessionDesActivity.class)
                .putExtra("INTENT_KEY_COLLEGE_NAME", "浙江大学").putExtra("INTENT_KEY_COLLEGE_MAJOR", "法学"));
        assertEquals("该院校没有此专业", ShadowToast.getTextOfLatestToast());
        // With no years loaded, the figures keep their "- -" placeholder.
        assertTrue(screens.texts().contains("- -"));
    }

    @Test
    public void theRankingTabsListTheMajorsOfASubjectAndLeadToTheCollegesThatOfferOneByGrade() {
        screens.start(RankingActivity.class);
        assertTrue(screens.texts().containsAll(Arrays.asList("工学", "理学", "计算机类", "电子信息类", "机械类", "计算机科学与技术", "软件工程")));
        // Tapping a category narrows the major list to that category, so 电子信息工程 appears and 软件工程
        // leaves.
        screens.tap("电子信息类");
        assertTrue(screens.texts().contains("电子信息工程"));
        assertFalse(screens.texts().contains("软件工程"));

        Activity chose = screens.tap("电子信息工程");
        assertEquals(ChoseSchoolActivity.class, chose.getClass());
        ListView list = (ListView) screens.view("list_school");
        List<String> names = new ArrayList<>();
        int last = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MajorColleges row = (MajorColleges) list.getAdapter().getItem(i);
            names.add(row.getCollege_name());
            // Each grade's index may not fall below the previous one: A+ (0) followed by A (1)
            // passes, and B followed by A fails. A grade missing from GRADES gets index -1 and
            // fails at every row, even the first, where last starts at 0.
            assertTrue(GRADES.indexOf(row.getGrade()) >= last);
            last = GRADES.indexOf(row.getGrade());
        }
        assertEquals(new HashSet<>(Arrays.asList("清华大学", "浙江大学", "上海交通大学", "四川大学", "国防科技大学", "杭州电子科技大学")),
                new HashSet<>(names));
        // Set equality alone would allow repeated names, so the size check also shows that each
        // college appears once.
        assertEquals(6, names.size());

        // by batch: 国防科技大学 enrols in 本科提前批
        screens.click("ll_pici");
        pick(1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("国防科技大学", ((MajorColleges) list.getAdapter().getItem(0)).getCollege_name());
    }

    @Test
    public void comparingCollegesShowsWhereTheyDifferAndKeepsAtLeastTwo() {
        Activity compare = screens.start(new Intent(RuntimeEnvironment.getApplication(), CompareActivity.class)
                .putExtra("INTENT_KEY_COLLEGE", "浙江大学,复旦大学,郑州大学"));
        List<String> texts = screens.texts();
        assertTrue(texts.containsAll(Arrays.asList("隐藏相同", "浙江大学", "复旦大学", "郑州大学", "985工程", "杭州", "上海", "郑州", "河南省")));
        // all three are 211 colleges: the same row is hidden until hiding is undone
        assertFalse(texts.contains("211工程"));
        // Tapping 隐藏相同 and then 取消隐藏 leaves the shared rows shown again.
        screens.tap("隐藏相同");
        screens.tap("取消隐藏");
        assertTrue(screens.texts().contains("211工程"));

        // The first iv_del found belongs to the first column, so 浙江大学 is removed.
        compare.findViewById(id("iv_del")).performClick();
        screens.settle();
        assertFalse(screens.texts().contains("浙江大学"));
        // With only two colleges left, a second delete is refused with this toast and both columns
        // stay.
        compare.findViewById(id("iv_del")).performClick();
        assertEquals("最少需要2个院校才能进行对比", ShadowToast.getTextOfLatestToast());
        assertTrue(screens.texts().containsAll(Arrays.asList("复旦大学", "郑州大学")));
    }

    @Test
    public void recommendationsFollowTheWeightsAndFilterByRisk() {
        screens.start(IntelligentRecommendActivity.class);
        ((SeekBar) screens.view("sb_school")).setProgress(0);
        ((SeekBar) screens.view("sb_taxi")).setProgress(100);
        // The slider values travel to IntelligentActvity as int extras: 0 for the college weight
        // and 100 for the trip weight.
        Activity result = screens.click("tv_recommend");
        assertEquals(IntelligentActvity.class, result.getClass());
        assertEquals(0, result.getIntent().getIntExtra("INTENT_KEY_COLLEGE", -1));
        assertEquals(100, result.getIntent().getIntExtra("INTENT_KEY_TRIP", -1));

        ListView list = (ListView) screens.view("list_school");
        int all = list.getAdapter().getCount();
        int safe = 0;
        for (int i = 0; i < all; i++) {
            CollegeRecommends row = (CollegeRecommends) list.getAdapter().getItem(i);
            // only what the student can reach is recommended
            assertFalse(row.getCollege_name(), Arrays.asList("北京大学", "清华大学", "复旦大学").contains(row.getCollege_name()));
            // A green rate colour marks a safe row, and the risk filter below is expected to keep
            // exactly these.
            if (row.getRateColorType() == CollegeRecommends.RATE_COLOR_TYPE_GREEN) safe++;
        }
        // The list must hold both safe and other rows, so that the filter visibly removes some.
        assertTrue(safe > 0 && safe < all);

        // ll_weizhi opens the risk popup, and its row 1 keeps only the safe rows.
        screens.click("ll_weizhi");
        pick(1);
        assertEquals(safe, list.getAdapter().getCount());
    }

    @Test
    public void previousYearsFilterByBatchAndYearAndTheSortAsksTheServerAgain() {
        screens.start(LastGoActivity.class);
        ModelUserInfoResp me = BaseApplication.getInstance().getUserInfo();
        // The header is built from the score of 642 and the rank and rate in the user info loaded
        // at login.
        assertTrue(screens.texts().contains("与你分数642分、位次" + me.getCee_rank() + "（" + me.getCee_rate() + "%）相近的考生往年去向"));
        ListView list = (ListView) screens.view("list_school");
        int all = list.getAdapter().getCount();
        assertTrue(all > 0);

        // 本科二批 only: 成都大学
        screens.click("ll_pici");
        pick(3);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertEquals("成都大学", ((CollegeEnrolls) list.getAdapter().getItem(i)).getCollege_name());
        }
        // 成都大学 has four past rows.
        assertEquals(4, list.getAdapter().getCount());
        // Row 0 of the same batch popup brings back the full count taken before filtering.
        pick(0);
        assertEquals(all, list.getAdapter().getCount());

        // the answer is for last year: unticking it leaves nothing
        screens.click("ll_lqnd");
        pick(0);
        assertEquals(0, list.getAdapter().getCount());
        // with no year ticked at all, the sort below still asks the server
        for (int i = 1; i < 5; i++) pick(i);

        // a new sort order is asked of the server; a session ended elsewhere says so
        BaseApplication.getInstance().setToken("stale");
        screens.click("ll_weizhi");
        // Row 2 of the popup picks a new sort order, which sends a fresh request to the server.
        pick(2);
        assertTrue(dialogTexts().contains("用户已在其他地方登录"));
    }
}
