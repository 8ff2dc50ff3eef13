package com.prilalio.colleges;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.prilalio.App;
import com.prilalio.MainActivity;
import com.prilalio.model.College;
import com.prilalio.ui.activity.AverageActivity;
import com.prilalio.ui.activity.BaiKeActivity;
import com.prilalio.ui.activity.CollegeDetailActivity;
import com.prilalio.ui.activity.CollegeListActivity;
import com.prilalio.ui.activity.FilterActivity;
import com.prilalio.ui.activity.FilterCheckBoxActivity;
import com.prilalio.ui.activity.ScoreRangeActivity;
import com.prilalio.ui.activity.SearchActivity;
import com.prilalio.ui.activity.TagFilterCollegeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, the college tab, filtering, a college's page, its past scores, Baike. */
@RunWith(RobolectricTestRunner.class)
public class CollegeDiscoveryTest extends CollegesBase {

    /**
     * Settles for 300 ms instead of the 1500 ms that screens.click waits, which is enough for a
     * tap that stays on the same screen or opens one without network.
     */
    private Activity click(String id) {
        screens.view(id).performClick();
        return screens.settle(300);
    }

    @Test
    public void theCollegeTabListsGoalsFirstAndCountsOnlyTheBatchList() {
        // Goal id 2 is added before the tab opens; the first row is then expected to be 清华大学 under
        // the ☆目标院校 heading.
        user.goals.add("2");
        open(MainActivity.class, null);
        TextView footer = (TextView) screens.view("footer");
        // The footer is filled only after the list loads, so the count is read once it has text.
        assertTrue(await(() -> footer.getText().length() > 0));
        ListView list = (ListView) screens.view("listView");
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
        College first = (College) rows.getWrappedAdapter().getItem(0);
        assertEquals("清华大学", first.name);
        assertEquals("☆目标院校", first.letter);
        // The wrapped adapter holds the one goal row plus the batch list, and the footer counts
        // only the batch list: with 12 rows it must read 共 11 所院校.
        int batchList = rows.getWrappedAdapter().getCount() - 1;
        assertTrue(batchList > 0);
        assertEquals("共 " + batchList + " 所院校", footer.getText().toString());
        assertEquals(FilterActivity.class, tap("筛选").getClass());
    }

    @Test
    public void searchFindsCollegesAndMajorsByPartOfTheirName() {
        open(SearchActivity.class, "搜一搜");
        screens.type("search_activity_edittext", "复旦");
        click("iv_search");
        assertTrue(shows("院校"));
        assertTrue(shows("复旦大学"));
        assertTrue(lacks("清华大学"));
        assertTrue(lacks("专业"));
        // The detail screen receives the college as the string extra collegeId, here 4 for 复旦大学.
        assertEquals("4", tap("复旦大学").getIntent().getStringExtra("collegeId"));
        screens.back();

        screens.type("search_activity_edittext", "软件");
        click("iv_search");
        assertTrue(shows("专业"));
        // A major result opens a ranking screen rather than a college page, marked by type
        // majorRanking.
        Activity ranking = tap("软件工程");
        assertEquals(TagFilterCollegeActivity.class, ranking.getClass());
        assertEquals("majorRanking", ranking.getIntent().getStringExtra("type"));
        screens.back();

        // A term expected to match no college or major, so the no_data view shows and a toast
        // explains.
        screens.type("search_activity_edittext", "火星");
        click("iv_search");
        assertTrue(await(() -> screens.view("no_data").getVisibility() == View.VISIBLE));
        assertEquals("没有匹配的院校或专业", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filteringByBatchAndProvinceNarrowsTheListUnderTheVipCover() {
        open(FilterActivity.class, "筛选");
        // Filtering with no batch chosen is refused with a toast, since the batch is required.
        click("filter_bn");
        assertEquals("批次不能为空", ShadowToast.getTextOfLatestToast());
        tapInto("批次", FilterCheckBoxActivity.class);
        tap("本科一批");
        tap("完成");
        tap("院校位置");
        tap("浙江");
        tap("完成");
        // With 本科一批 and 浙江 chosen, 北京大学 is dropped by province and 浙江金融职业学院 by batch; the latter
        // appears under 专科批 in aVipSeesTheFilteredListUncovered.
        Activity list = click("filter_bn");
        assertEquals(CollegeListActivity.class, list.getClass());
        assertTrue(shows("浙江大学"));
        assertTrue(shows("杭州电子科技大学"));
        assertTrue(shows("浙江工业大学"));
        assertTrue(lacks("北京大学"));
        assertTrue(lacks("浙江金融职业学院"));
        // A user without VIP sees the list under a cover.
        assertTrue(coverShown());
    }

    /** Picks whole.hundredths % in the two wheels the row opens. */
    private void pick(String row, int whole, int hundredths) {
        click(row);
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        // Wheels are collected in layout order, the first holding whole percent and the second
        // hundredths: pick(row, 30, 50) shows 30.50%.
        wheels.get(0).setValue(whole);
        wheels.get(1).setValue(hundredths);
        tap("确定");
    }

    private static void wheels(View view, java.util.List<NumberPicker> out) {
        // Once a NumberPicker is found, its own children are not searched, so each wheel is added
        // once.
        if (view instanceof NumberPicker) out.add((NumberPicker) view);
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void theScoreRangeKeepsItsStartBelowItsEnd() {
        open(ScoreRangeActivity.class, "难度");
        pick("item_min", 30, 50);
        assertEquals("30.50%", ((TextView) screens.view("min")).getText().toString());
        // An end of 20.00% is below the start of 30.50%, so it is refused with a toast and the end
        // keeps its earlier 100.00%.
        pick("item_max", 20, 0);
        assertEquals("终点不能小于起点", ShadowToast.getTextOfLatestToast());
        assertEquals("100.00%", ((TextView) screens.view("max")).getText().toString());
    }

    @Test
    public void aVipSeesTheFilteredListUncovered() {
        user.vip = true;
        // The batch is put straight into the college list request that App holds, so the list
        // opens already filtered without going through FilterActivity.
        App.getCollegeListRequest().getBatch().add("专科批");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollegeListActivity.class);
        open(intent.putExtra("DATA_TYPE", CollegeListActivity.DATA_TYPE_FILTER));
        assertTrue(shows("浙江金融职业学院"));
        assertTrue(lacks("浙江大学"));
        assertTrue(coverHidden());
    }

    @Test
    public void aCollegesPageTogglesFavouriteAndGoal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollegeDetailActivity.class);
        open(intent.putExtra("collegeId", "3"));
        assertTrue(shows("浙江大学"));
        assertTrue(shows("985"));
        click("favorite");
        // Each button toggles: the first press of favorite saves 3 to the user's favourites, and a
        // second press of goal removes it from the goals again.
        assertTrue(shows("已收藏"));
        assertTrue(user.favorites.contains("3"));
        click("goal");
        assertTrue(shows("已设为目标"));
        click("goal");
        assertTrue(shows("设为目标"));
        assertFalse(user.goals.contains("3"));
    }

    @Test
    public void pastScoresCompareTheStudentWithTheCollegeBehindTheVipMask() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollegeDetailActivity.class);
        open(intent.putExtra("collegeId", "3"));
        // Tapping a major on the college page opens past scores titled with the college and the
        // major.
        Activity average = tap("软件工程");
        assertEquals(AverageActivity.class, average.getClass());
        assertEquals("浙江大学 软件工程", average.getIntent().getStringExtra("title"));
        // 600 points in 浙江 are far below 浙江大学's lowest admission
        assertTrue(await(() -> rateOver().startsWith("差 ")));
        assertTrue(shows("专业点评"));
        // For a user without VIP the mask shows once the scores have loaded.
        assertTrue(await(() -> screens.view("mask").getVisibility() == View.VISIBLE));

        Activity baike = click("majorBaike");
        assertEquals(BaiKeActivity.class, baike.getClass());
        WebView page = (WebView) screens.view("webview");
        assertEquals("https://baike.baidu.com/item/软件工程", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aVipSeesACollegesPastScoresUnmaskedAndAboveTheEasyLines() {
        user.vip = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AverageActivity.class);
        open(intent.putExtra("collegeId", "13").putExtra("title", "成都大学 历年分数"));
        // 成都大学 (id 13) has lines below the student's 600 in 浙江, so the comparison reads 超 rather
        // than 差.
        assertTrue(await(() -> rateOver().startsWith("超 ")));
        assertEquals(View.GONE, screens.view("mask").getVisibility());
        assertEquals(View.GONE, screens.view("majorIntro").getVisibility());
    }

    private String rateOver() {
        // The text comparing the student's score with the college's lowest admission, read each
        // time await checks it.
        return ((TextView) screens.view("minScoreRateOver")).getText().toString();
    }

    @Test
    public void baikeRetriesSimplerNamesThenSaysItFoundNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiKeActivity.class);
        // The name mixes ASCII and full-width brackets. The first URL drops only the full-width
        // ones; each error redirect then tries a simpler name: 会计学ACCA中外合作办学, then 会计学, and after
        // that the error panel.
        open(intent.putExtra("name", "会计学(ACCA)（中外合作办学）"));
        WebView page = (WebView) screens.view("webview");
        ShadowWebView shadow = shadowOf(page);
        assertEquals("https://baike.baidu.com/item/会计学(ACCA)中外合作办学", shadow.getLastLoadedUrl());
        String error = "https://baike.baidu.com/error.html";
        // Returning true means the client takes over the error URL and loads the next simpler name
        // itself.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, error));
        assertEquals("https://baike.baidu.com/item/会计学ACCA中外合作办学", shadow.getLastLoadedUrl());
        shadow.getWebViewClient().shouldOverrideUrlLoading(page, error);
        assertEquals("https://baike.baidu.com/item/会计学", shadow.getLastLoadedUrl());
        shadow.getWebViewClient().shouldOverrideUrlLoading(page, error);
        assertEquals(View.VISIBLE, screens.view("error").getVisibility());
        assertEquals("未找到百科", ((TextView) screens.view("errorInfo")).getText().toString());
    }
}
