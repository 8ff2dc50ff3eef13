/*
 * Robolectric tests drive MyCollectActivity, the favourites screen with a colleges tab and a
 * majors tab, against the server object that Screens holds. Each test first stores a student's
 * favourites through the same HttpUtilsHelp calls the app makes, waits for them, then logs in, so
 * the activity loads that list when it starts. Views are found by walking the window and keeping
 * only shown ones, because both tabs carry views with the same ids and only the visible tab's copy
 * may be tapped. Assertions read both the rendered texts and the server-side User record, so each
 * removal is checked on screen and in storage.
 */
package com.prilalio.colleges;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prilalio.App;
import com.prilalio.ChoseSchoolActivity;
import com.prilalio.CompareActivity;
import com.prilalio.MyCollectActivity;
import com.prilalio.Screens;
import com.prilalio.beans.MsgBean;
import com.prilalio.httputils.HttpCallback;
import com.prilalio.httputils.HttpUtilsHelp;

import backend.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourite colleges and majors in MyCollectActivity, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * One Screens helper per test instance; starting, clicking, settling and reading the current
     * activity and its texts all go through it.
     */
    private final Screens screens = new Screens();

    @Before
    public void freshSession() {
        // clearUserInfo is a static call, so the cached user would otherwise carry over from the
        // previous test into this one's login.
        App.clearUserInfo();
    }

    /** A student who favourited colleges and majors (as the plan and college screens do), in a new session. */
    private User student(String phone, String colleges, String majors) {
        // The returned User is the server record that later assertions read, so deletions can be
        // checked where they are stored and not only on screen.
        User user = Screens.student(phone);
        // The add calls' answers are not checked here; their effect is proven later through the
        // list shown and the User record.
        HttpCallback<MsgBean<String>> ignored = new HttpCallback<MsgBean<String>>() {
            @Override
            public void onSuccess(MsgBean<String> response) {
            }

            @Override
            public void onError(String errorInfo, Throwable ex) {
            }

            @Override
            public void onFinish() {
            }
        };
        // Colleges go as one comma-separated string with a batch name; a null majors argument
        // skips the majors request entirely.
        new HttpUtilsHelp().favoriteUpdate("add", colleges, "本科一批", ignored);
        if (majors != null) new HttpUtilsHelp().favoriteMajors("add", majors, ignored);
        // Lets both requests finish (500 ms) before logging in, so the activity started afterwards
        // already finds the favourites.
        Screens.idle(500);
        // Logging in after the adds starts a new session; the majors test calls student again with
        // the same phone to store more favourites and log in afresh.
        screens.logIn(phone);
        return user;
    }

    /** The list of the tab on show. */
    private RecyclerView visibleList() {
        // Searches the whole window because the activity holds one list per tab and only the
        // visible one is wanted.
        RecyclerView list = shownList(screens.current().getWindow().getDecorView());
        if (list == null) throw new IllegalStateException("no list shown");
        return list;
    }

    /**
     * Depth-first; isShown needs the view and every ancestor visible, so the recursion still
     * enters a hidden tab but nothing inside it can match. Returns null when no list is shown.
     */
    private static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown view of this id (both tabs have a select-all box and a delete button). */
    private View shown(String idName) {
        View found = shown(screens.current().getWindow().getDecorView(), Screens.id(idName));
        if (found == null) throw new IllegalStateException("no shown view " + idName);
        return found;
    }

    /**
     * Same depth-first walk as shownList, matched by id; the first shown view with that id wins
     * and null means none is visible.
     */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Only rows the list has laid out as children can be found, matched on the exact tv_name text;
     * a child without tv_name would make findViewById return null and getText throw.
     */
    private View row(String text) {
        RecyclerView list = visibleList();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(Screens.id("tv_name"));
            if (text.equals(name.getText().toString())) return row;
        }
        throw new IllegalStateException("no row " + text);
    }

    /** A tap as a finger gives it: ButterKnife's debounce is let go afterwards. */
    private static void tap(View view) {
        // Setting pressed around performClick gives the click a finger's state; without idling the
        // main looper afterwards, the next tap in the same test could be swallowed by the
        // debounce.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void favouriteCollegesAreListedAndARemovedOneDisappears() {
        // Two colleges and no majors, so only the colleges tab has rows.
        User user = student("13800001331", "浙江大学,杭州电子科技大学", null);
        screens.start(MyCollectActivity.class);
        assertTrue(screens.texts().toString(), screens.texts().containsAll(Arrays.asList("我的收藏", "管理", "院校", "专业",
                "杭州电子科技大学", "科目要求:不限", "浙江大学")));
        // sorted by the Chinese reading of the names
        assertTrue(screens.texts().indexOf("杭州电子科技大学") < screens.texts().indexOf("浙江大学"));

        // The per-row delete button removes that one favourite; 800 ms lets the delete request and
        // the list refresh finish.
        tap(row("浙江大学").findViewById(Screens.id("btnDelete")));
        screens.settle(800);
        // Exactly one entry must remain in the server record after the delete, compared as the
        // string the record stores.
        assertEquals(Arrays.asList("10"), Arrays.asList(user.favorites.toArray()));
        assertFalse(screens.texts().contains("浙江大学"));
        assertEquals(1, visibleList().getAdapter().getItemCount());
    }

    @Test
    public void manageModeSelectsAllAndDeletesThemBatchByBatch() {
        User user = student("13800001332", "浙江大学,杭州电子科技大学,成都大学", null);
        screens.start(MyCollectActivity.class);
        // layout_right toggles manage mode; its label turning to 完成 and layout_manager showing
        // prove the mode is on.
        screens.click("layout_right");
        assertTrue(screens.texts().contains("完成"));
        assertEquals(View.VISIBLE, shown("layout_manager").getVisibility());
        // In manage mode a tap on the row body toggles its check mark instead of opening the
        // college.
        tap(row("浙江大学").findViewById(Screens.id("layout_content")));
        assertTrue(row("浙江大学").findViewById(Screens.id("tv_check_status")).isSelected());

        // Select-all then checks every row, including the one already picked, so tv_del removes
        // all three in one request; 1000 ms covers it.
        CheckBox all = (CheckBox) shown("tv_select_all");
        tap(all);
        assertTrue(all.isChecked());
        tap(shown("tv_del"));
        screens.settle(1000);
        assertTrue(user.favorites.isEmpty());
        assertEquals(0, visibleList().getAdapter().getItemCount());
    }

    @Test
    public void theRangeFiltersByAdmissionRateAndCompareTakesTheChosenColleges() {
        student("13800001333", "浙江大学,杭州电子科技大学,成都大学", null);
        MyCollectActivity collect = (MyCollectActivity) screens.start(MyCollectActivity.class);
        // a college picked for comparing, then left: it is no longer picked when the range hides it
        screens.click("tv_compare");
        // Compare mode is entered and a college picked before filtering, to check that the filter
        // drops the pick along with the row.
        tap(row("成都大学").findViewById(Screens.id("layout_content")));
        // 录取难度: only colleges whose lowest admission rate lies in the chosen range stay
        collect.rangeStart = 80;
        collect.rangeEnd = 99.5f;
        collect.setRangeCompleted();
        screens.settle(200);
        // tv_cancle leaves the compare mode that was still on from the earlier tv_compare click.
        tap(shown("tv_cancle"));
        assertTrue(screens.texts().contains("浙江大学"));
        assertFalse(screens.texts().contains("成都大学"));
        // still in name order
        assertTrue(screens.texts().indexOf("杭州电子科技大学") < screens.texts().indexOf("浙江大学"));

        // Compare mode is entered again; the two visible colleges are picked, and
        // tv_compare_complete opens CompareActivity.
        screens.click("tv_compare");
        assertEquals(View.VISIBLE, shown("layout_compare").getVisibility());
        tap(row("杭州电子科技大学").findViewById(Screens.id("layout_content")));
        tap(row("浙江大学").findViewById(Screens.id("layout_content")));
        tap(shown("tv_compare_complete"));
        Intent compare = shadowOf(collect).getNextStartedActivity();
        assertEquals(CompareActivity.class.getName(), compare.getComponent().getClassName());
        // The extra joins the names with commas and lists 浙江大学 first even though it was tapped
        // second.
        assertEquals("浙江大学,杭州电子科技大学", compare.getStringExtra("INTENT_KEY_COLLEGE"));
    }

    @Test
    public void favouriteMajorsAreListedOpenTheirCollegesAndCanAllBeDeleted() {
        User user = student("13800001334", "浙江大学", "计算机科学与技术,软件工程,金融学");
        MyCollectActivity collect = (MyCollectActivity) screens.start(MyCollectActivity.class);
        // tv_tab_subject switches to the majors tab; the college name vanishing proves visibleList
        // and shown now target the majors list.
        screens.click("tv_tab_subject");
        assertTrue(screens.texts().containsAll(Arrays.asList("计算机科学与技术", "软件工程", "金融学")));
        assertFalse(screens.texts().contains("浙江大学"));

        tap(row("金融学").findViewById(Screens.id("btnDelete")));
        screens.settle(800);
        assertFalse(screens.texts().contains("金融学"));
        // Majors are stored by name, so the record is checked for the name itself.
        assertFalse(user.favoriteMajorNames.contains("金融学"));

        // Manage mode, select-all and delete remove the two majors that are left.
        screens.click("layout_right");
        tap(shown("tv_select_all"));
        tap(shown("tv_del"));
        screens.settle(1000);
        // the server has none left (400): the list empties and the tab leaves manage mode
        assertTrue(user.favoriteMajorNames.isEmpty());
        assertEquals(0, visibleList().getAdapter().getItemCount());
        assertTrue(screens.texts().contains("管理"));

        // Storing a major again for the same phone and logging in afresh gives a new session; the
        // activity is started anew because the earlier one's list is empty.
        student("13800001334", "浙江大学", "软件工程");
        collect = (MyCollectActivity) screens.start(MyCollectActivity.class);
        screens.click("tv_tab_subject");
        // Outside manage mode, tapping a major opens the college chooser with the major's name and
        // its subject category, and the favourites screen finishes.
        tap(row("软件工程").findViewById(Screens.id("layout_content")));
        Intent colleges = shadowOf(collect).getNextStartedActivity();
        assertEquals(ChoseSchoolActivity.class.getName(), colleges.getComponent().getClassName());
        assertEquals("软件工程", colleges.getStringExtra("major_name"));
        assertEquals("工学", colleges.getStringExtra("subject"));
        assertTrue(collect.isFinishing());
    }
}
