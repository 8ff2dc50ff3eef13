/*
 * Drives the college-list screens through Robolectric the way a user would: it taps the texts that
 * are shown, then checks which activity opened, what text appears and whether the non-VIP cover is
 * visible. Each test first sets flags on the server user that CollegesBase prepares, such as vip,
 * favorites or baseScore, and only then opens a screen, because the screen reads the user as it
 * loads. The helpers click, columns and rows find views by their id name through screens. Checks
 * that go through await give loading that finishes later time to complete. Several screens are
 * tested twice, once with the VIP flag off and once with it on.
 */
package com.prilalio.colleges;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilalio.App;
import com.prilalio.MainActivity;
import com.prilalio.R;
import com.prilalio.ui.activity.CompareActivity;
import com.prilalio.ui.activity.CompareListActivity;
import com.prilalio.ui.activity.FavoriteActivity;
import com.prilalio.ui.activity.FilterCheckBoxActivity;
import com.prilalio.ui.activity.IntelligentActivity;
import com.prilalio.ui.activity.PreviousYearsActivity;
import com.prilalio.ui.activity.ProfessionalcategoryActivity;
import com.prilalio.ui.activity.RankingActivity;
import com.prilalio.ui.activity.RecommendCollegeActivity;
import com.prilalio.ui.activity.SubjectCategoryActivity;
import com.prilalio.ui.activity.TagActivity;
import com.prilalio.ui.activity.TagFilterCollegeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rankings, labels, favourites, comparing, recommendations, past destinations. */
@RunWith(RobolectricTestRunner.class)
public class CollegeListsTest extends CollegesBase {

    /**
     * Unlike tap, this does not wait for the view to appear and does not walk up to a clickable
     * parent. It clicks the view with that id name and lets the app run for 300 ms. It returns the
     * activity in front, so a caller can assert that a new screen opened.
     */
    private Activity click(String id) {
        screens.view(id).performClick();
        return screens.settle(300);
    }

    @Test
    public void majorRankingsGoFromCourseTypeToMajorToItsCollegesUnderTheVipCover() {
        open(RankingActivity.class, "排行榜");
        assertEquals(SubjectCategoryActivity.class, tap("工学").getClass());
        assertEquals(ProfessionalcategoryActivity.class, tap("计算机类").getClass());
        assertTrue(shows("计算机科学与技术"));
        // Tapping 专科 switches the list to vocational majors, so 计算机应用技术 appears and the bachelor
        // major 计算机科学与技术 goes away. Tapping 本科 switches it back before 软件工程 is tapped.
        tap("专科");
        assertTrue(shows("计算机应用技术"));
        assertTrue(lacks("计算机科学与技术"));
        tap("本科");
        Activity ranking = tap("软件工程");
        assertEquals(TagFilterCollegeActivity.class, ranking.getClass());
        // The tv1 header holds the three-level path, with two spaces on each side of each ">".
        assertEquals("工学  >  计算机类  >  软件工程", screens.text("tv1"));
        assertTrue(shows("浙江大学"));
        assertTrue(lacks("北京大学"));
        // The user is not VIP in this test, so the college list stays under the cover.
        assertTrue(coverShown());

        // The two backs leave the college list and the major list, which returns to the screen
        // opened by tapping 工学. There, 工学总排行 lists the whole course type, and tv1 then holds only
        // "工学".
        screens.back();
        screens.back();
        tap("工学总排行");
        assertEquals("工学", screens.text("tv1"));
        assertTrue(shows("清华大学"));
    }

    @Test
    public void theMajorPickerOfTheFilterWritesTheTickedMajorsIntoTheRequest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankingActivity.class);
        // The picker extra opens the ranking screen for choosing majors rather than for browsing.
        open(intent.putExtra("title", "专业类型").putExtra("picker", true));
        tap("工学");
        RecyclerView rows = (RecyclerView) screens.view("tag_rv");
        // The first row's view holder is null until the RecyclerView has laid out that row, so the
        // test waits for it before ticking the box.
        assertTrue(await(() -> rows.findViewHolderForAdapterPosition(0) != null));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox).performClick();
        assertEquals(RankingActivity.class, click("tool_tv_r").getClass());
        assertEquals(Collections.singleton("计算机类"), App.getCollegeListRequest().getMajor());
        // Besides the set of majors, the request maps 工学 to 1 in its sub-major map.
        assertEquals(Integer.valueOf(1), App.getCollegeListRequest().getSubMajor().get("工学"));
    }

    @Test
    public void aLabelListsItsCollegesForAVip() {
        // The flag is set before MainActivity opens, so the label list loads without the cover.
        user.vip = true;
        open(MainActivity.class, null);
        assertEquals(TagActivity.class, tap("标签").getClass());
        assertTrue(shows("院校层次"));
        // The row text carries a count in parentheses after two spaces, and tap needs an exact
        // match.
        tap("985  (8)");
        assertTrue(shows("北京大学"));
        assertTrue(shows("国防科技大学"));
        assertTrue(lacks("郑州大学"));
        assertTrue(coverHidden());
    }

    @Test
    public void favouritesFilterByBatchAndDelete() {
        user.favorites.addAll(Arrays.asList("3", "10", "13"));
        open(FavoriteActivity.class, "收藏夹");
        assertTrue(shows("浙江大学"));
        assertTrue(shows("成都大学"));
        // tapInto keeps tapping 批次 until the filter screen opens, because the tab ignores taps
        // until the favourites have loaded.
        tapInto("批次", FilterCheckBoxActivity.class);
        tap("本科二批");
        tap("完成");
        // The list reloads after the filter is applied, so the test waits for 浙江大学 to leave
        // instead of checking at once.
        assertTrue(await(() -> lacks("浙江大学")));
        assertTrue(shows("成都大学"));

        tap("删除");
        click("iv_delete");
        assertTrue(await(() -> lacks("成都大学")));
        assertFalse(user.favorites.contains("13"));
        tap("完成");
        // Leaving delete mode with 完成 puts 比一比 back on the toolbar's right-hand text.
        assertEquals("比一比", screens.text("tool_tv_r"));
    }

    @Test
    public void comparingThreeFavouritesAndHidingWhatTheyShare() {
        user.favorites.addAll(Arrays.asList("1", "2", "4", "3"));
        open(CompareListActivity.class, "比一比");
        tap("北京大学");
        tap("清华大学");
        tap("复旦大学");
        tap("浙江大学");
        // A non-VIP user may pick at most three colleges, so the fourth tap only raises this
        // toast.
        assertEquals("最多可选3个院校", ShadowToast.getTextOfLatestToast());
        assertEquals(CompareActivity.class, click("tool_tv_r").getClass());
        assertTrue(await(() -> columns() == 3));
        assertTrue(shows("复旦大学"));
        assertTrue(shows("隶属"));
        // The three picked colleges share the same 隶属 row, so hiding shared rows removes it. 所在地
        // differs between them and stays.
        tap("隐藏相同");
        assertTrue(lacks("隶属"));
        assertTrue(shows("所在地"));
    }

    @Test
    public void aVipComparesUpToFive() {
        user.vip = true;
        user.favorites.addAll(Arrays.asList("1", "2", "4", "3"));
        open(CompareListActivity.class, "比一比");
        // The toast record is cleared first, so the assertNull below proves that four picks raised
        // no toast for a VIP.
        ShadowToast.reset();
        for (String name : Arrays.asList("北京大学", "清华大学", "复旦大学", "浙江大学")) tap(name);
        assertNull(ShadowToast.getTextOfLatestToast());
        click("tool_tv_r");
        assertTrue(await(() -> columns() == 4));
    }

    /**
     * Gives the number of college columns in the compare header, one child view of head_row for
     * each college.
     */
    private int columns() {
        return ((LinearLayout) screens.view("head_row")).getChildCount();
    }

    /**
     * Returns -1 while no adapter is set, so a wait on rows() > 0 covers both a list that is not
     * built yet and one that is empty.
     */
    private int rows() {
        RecyclerView list = (RecyclerView) screens.view("recyclerview");
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void recommendationsUseTheWeightsSetUnderTheVipCover() {
        open(IntelligentActivity.class, "智能推荐");
        ((SeekBar) screens.view("seek1")).setProgress(80);
        // complete applies the slider value, and the school label then shows it as a percentage.
        click("complete");
        assertEquals("权重占比 80%", screens.text("school"));
        assertEquals(RecommendCollegeActivity.class, click("start").getClass());
        // The static intelligent field carries the weights into RecommendCollegeActivity, so
        // seek1's 80 arrives as collegeReputation.
        assertEquals(80, RecommendCollegeActivity.intelligent.collegeReputation);
        assertTrue(await(() -> rows() > 0));
        assertTrue(coverShown());
    }

    @Test
    public void aVipNarrowsRecommendationsToSafeOnes() {
        user.vip = true;
        // The score is raised before the screen opens, so the recommendations are computed for 642
        // points.
        user.baseScore = 642;
        open(RecommendCollegeActivity.class, "智能推荐");
        assertTrue(await(() -> rows() > 0));
        // The full count is taken after the first load, so the risk filter can be shown to shrink
        // it.
        int all = rows();
        assertTrue(coverHidden());
        tap("风险");
        tap("较安全");
        // Choosing 较安全 stores the shorter value 安全 as the risk.
        assertEquals("安全", RecommendCollegeActivity.intelligent.risk);
        assertTrue(await(() -> rows() < all));
        // 642 points in 浙江 beat the average admitted student of 浙江工业大学, not of 郑州大学
        assertTrue(shows("浙江工业大学"));
        assertTrue(lacks("郑州大学"));
    }

    @Test
    public void previousYearsShowWhereStudentsLikeThisOneWentUnderTheVipCover() {
        open(PreviousYearsActivity.class, "往年去向");
        // The 600 comes from the baseScore that CollegesBase sets for every test.
        assertTrue(shows("总分600分"));
        assertTrue(screens.text("over").startsWith("超过全省"));
        assertTrue(rows() > 0);
        assertTrue(coverShown());
    }

    @Test
    public void aVipSwitchesPreviousYearsToTheSameScore() {
        user.vip = true;
        open(PreviousYearsActivity.class, "往年去向");
        assertTrue(shows("总分600分"));
        assertTrue(coverHidden());
        // 同百分比 opens the choice of comparison basis, and 同分数 picks the other one. The label inside
        // button2 then reads 同分数.
        tap("同百分比");
        tap("同分数");
        assertEquals("同分数", ((TextView) screens.view("button2").findViewById(R.id.text)).getText().toString());
    }
}
