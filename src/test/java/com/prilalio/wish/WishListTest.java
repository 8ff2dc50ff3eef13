/*
 * Robolectric tests that drive the wish-list screens and check the results both on screen and in
 * the User record kept by Screens.server. Each test logs in a new user, starts activities through
 * its own Screens, and calls settle(SETTLE) after every action so that queued work and newly
 * started activities run. Rows are read from RecyclerViews that row lays out at full height.
 * addCollege runs the whole add flow through PlusCollege, AddMajors and Majors. backToList then
 * replays by hand the hand-over of the list intent that Robolectric only records. The static
 * helpers row, text, tap, back, pick and SETTLE are also imported by WishToolsTest.
 */
package com.prilalio.wish;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilalio.App;
import com.prilalio.MainActivity;
import com.prilalio.R;
import com.prilalio.Screens;
import com.prilalio.adapter.MajorsAdapter;
import com.prilalio.repository.DataManager;
import com.prilalio.ui.activity.CollegeListActivity;
import com.prilalio.ui.activity.wish.AddMajorsActivity;
import com.prilalio.ui.activity.wish.MajorsActivity;
import com.prilalio.ui.activity.wish.ManualReviewActivity;
import com.prilalio.ui.activity.wish.PlusCollegeActivity;
import com.prilalio.ui.activity.wish.WishActivity;
import com.prilalio.ui.activity.wish.WishDetailActivity;
import com.prilalio.ui.activity.wish.WishPaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Collections;

import backend.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wish lists of the batches, their colleges and majors, one-key generation. */
@RunWith(RobolectricTestRunner.class)
public class WishListTest {
    /**
     * The wait handed to Screens.settle after every action in both test classes.
     */
    static final int SETTLE = 700;
    /**
     * Read and incremented by each login, so each test gets its own phone number: the first gives
     * "1391000" + 1000 = 13910001000, the next 13910001001.
     */
    private static int users;
    /**
     * JUnit makes a new test instance for every test method, so each test drives its own Screens.
     */
    private final Screens screens = new Screens();
    /**
     * The server-side record of the logged-in user. Tests change its fields (vip,
     * realNameAuthCode, wishes) directly and read wishes back to check what the screens saved.
     */
    private User user;

    @Before
    public void login() {
        // Cleared before each login, and again in the tests after fields of user change, so user
        // info that App holds from earlier does not carry over.
        App.clearUserInfo();
        String phone = "1391000" + (1000 + users++);
        // The token is stored before any screen starts, so every request the screens make runs as
        // this user.
        DataManager.putToken(Screens.server.tokenFor(phone));
        user = Screens.server.user(phone);
        // Every test works with a 浙江 student of score 660. Both are set on the server record
        // before any screen reads them.
        user.province = "浙江";
        user.baseScore = 660;
    }

    /**
     * Returns null when the position has no bound holder, which happens for rows the RecyclerView
     * has not laid out; the forced measure and layout below avoid this.
     */
    static RecyclerView.ViewHolder row(Activity activity, int id, int position) {
        RecyclerView rv = activity.findViewById(id);
        // tall enough to hold every row
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Measuring alone binds no rows; layout with the same 4000 height is what creates and
        // binds the view holders.
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getTop() + 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /**
     * Throws ClassCastException if id is not a TextView, and NullPointerException if the row has
     * no view with that id.
     */
    static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Screens.click and back with a shorter wait: the stand-in answers at once. */
    static Activity tap(Screens screens, String id) {
        // Returns the activity that is on top after the wait, which is the newly started one when
        // the click opened a screen.
        screens.view(id).performClick();
        return screens.settle(SETTLE);
    }

    static Activity back(Screens screens) {
        // Acts on whatever activity is current, so after a screen opened by tap this leaves that
        // screen.
        screens.current().onBackPressed();
        return screens.settle(SETTLE);
    }

    /** Picks the n-th entry of the bottom sheet on show. */
    static void pick(int n) {
        // Uses the most recent dialog, so this must run straight after the click that shows the
        // sheet. n counts from 0.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The first AbsListView found depth-first in the dialog's views. If there is none, the
        // next line throws NullPointerException.
        AbsListView list = find(sheet.getWindow().getDecorView());
        // The view passed in is a fresh one built by the adapter, not the one on screen. What
        // counts is that the list's item click listener gets position n and its id.
        list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
    }

    /**
     * Depth-first search that visits children in index order and returns the first AbsListView it
     * meets, or null.
     */
    private static AbsListView find(View view) {
        if (view instanceof AbsListView) return (AbsListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AbsListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list of a batch as its row in the batch list opens it, with room for six colleges. */
    private WishDetailActivity openDetail(String batch, int majorsPerCollege) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishDetailActivity.class);
        intent.putExtra("title", batch);
        intent.putExtra("fillCollegeCount", 6);
        // Caps the majors per college. The capping test passes 2 and then expects the toast
        // 最多只能选择2个专业 when a third major is picked.
        intent.putExtra("fillMajorCount", majorsPerCollege);
        intent.putExtra("editable", true);
        screens.start(intent);
        // Throws ClassCastException if anything other than the list is on top after the wait.
        return (WishDetailActivity) screens.settle(SETTLE);
    }

    /** What Android does with MajorsActivity's CLEAR_TOP|SINGLE_TOP intent: the screens above the list close, the list gets the intent. */
    private void backToList(MajorsActivity majors, WishDetailActivity detail, Activity... between) throws Exception {
        // Pressing back on Majors asks for the list intent; Robolectric records it instead of
        // delivering it, and getNextStartedActivity reads it.
        majors.onBackPressed();
        Intent intent = shadowOf(majors).getNextStartedActivity();
        assertEquals(WishDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not carry out CLEAR_TOP, so each screen between the list and Majors is
        // closed here.
        for (Activity a : between) a.finish();
        // onNewIntent is protected, hence the reflection. getDeclaredMethod finds it only if
        // WishDetailActivity declares it itself; otherwise it throws NoSuchMethodException.
        Method onNewIntent = WishDetailActivity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(detail, intent);
        // Gives the list time to act on the new intent before the caller reads its rows.
        screens.settle(SETTLE);
    }

    /** Adds the n-th college PlusCollege offers from a free row, with the given majors picked. */
    private String addCollege(WishDetailActivity detail, int freeRow, int n, int... majors) throws Exception {
        // freeRow must be a row whose add view is showing, or the click opens nothing and the cast
        // on the next line fails.
        row(detail, R.id.list_with, freeRow).itemView.findViewById(R.id.empty).performClick();
        PlusCollegeActivity plus = (PlusCollegeActivity) screens.settle(SETTLE);
        ListView list = plus.listView;
        // Builds the n-th row once to read the college name and again to click it. Clicking a
        // fresh view works only because the adapter attaches the click in getView, not through the
        // list's item listener.
        String name = ((TextView) list.getAdapter().getView(n, null, list).findViewById(R.id.name)).getText().toString();
        list.getAdapter().getView(n, null, list).performClick();
        AddMajorsActivity add = (AddMajorsActivity) screens.settle(SETTLE);
        // Each index clicks that row of AddMajors once, in the given order; the cap on majors is
        // applied by the screen during these clicks.
        for (int m : majors) row(add, R.id.rv, m).itemView.performClick();
        // tool_tv_r is the confirm button in AddMajors' toolbar, and it opens Majors for the
        // chosen college.
        add.findViewById(R.id.tool_tv_r).performClick();
        MajorsActivity picked = (MajorsActivity) screens.settle(SETTLE);
        assertEquals(name, ((TextView) picked.findViewById(R.id.name)).getText().toString());
        // it goes into the first free row, whichever free row was tapped
        assertEquals("第" + (char) ('A' + detail.size) + "志愿", ((TextView) picked.findViewById(R.id.major)).getText().toString());
        // PlusCollege sits between the list and Majors, so it is the screen closed by hand.
        backToList(picked, detail, plus);
        return name;
    }

    @Test
    public void collegesAddedToABatchAreSavedShownAgainAndOneCanBeRemoved() throws Exception {
        WishDetailActivity detail = openDetail("本科一批", 6);
        assertEquals("+ 添加院校", text(row(detail, R.id.list_with, 0), R.id.empty));
        // Row 0, first college offered, first major.
        String first = addCollege(detail, 0, 0, 0);
        // Tapped from the last of the six rows, yet it must land in row 1, which the letter B
        // check below confirms.
        String second = addCollege(detail, 5, 1, 0, 1);
        assertEquals(first, text(row(detail, R.id.list_with, 0), R.id.name));
        assertEquals("B", text(row(detail, R.id.list_with, 1), R.id.letter));
        // Leaving the list is what saves it; the server record then holds both entries.
        back(screens);
        assertEquals(2, user.wishes.get("本科一批").size());

        // A fresh open reads the list back from the server rather than from the previous activity.
        detail = openDetail("本科一批", 6);
        assertEquals(second, text(row(detail, R.id.list_with, 1), R.id.name));
        // button2 puts the list into edit mode, where each row shows iv_delete and tool_tv_r
        // saves.
        detail.findViewById(R.id.button2).performClick();
        row(detail, R.id.list_with, 0).itemView.findViewById(R.id.iv_delete).performClick();
        detail.findViewById(R.id.tool_tv_r).performClick();
        // After the save, the remaining college moves up to row 0 and tool_tv_r shows 换一换 again,
        // the label it has outside edit mode.
        screens.settle(SETTLE);
        assertEquals(1, user.wishes.get("本科一批").size());
        assertEquals(second, text(row(detail, R.id.list_with, 0), R.id.name));
        assertEquals("换一换", ((TextView) detail.findViewById(R.id.tool_tv_r)).getText().toString());
    }

    @Test
    public void majorsPickedForACollegeAreCappedAndKeepTheOrderTheyAreDraggedTo() throws Exception {
        WishDetailActivity detail = openDetail("本科一批", 2);
        // Three majors are picked against a cap of two, so the third click gets the toast instead
        // of being added.
        addCollege(detail, 0, 0, 0, 1, 2);
        assertEquals("最多只能选择2个专业", ShadowToast.getTextOfLatestToast());
        row(detail, R.id.list_with, 0).itemView.findViewById(R.id.college).performClick();
        MajorsActivity majors = (MajorsActivity) screens.settle(SETTLE);
        MajorsAdapter adapter = (MajorsAdapter) ((RecyclerView) majors.findViewById(R.id.rv)).getAdapter();
        String last = adapter.getData().get(1).id;
        // The drag is replayed by calling the adapter's drag callbacks directly, moving the holder
        // at position 1 onto position 0 and then ending the drag.
        adapter.onItemDragMoving(row(majors, R.id.rv, 1), row(majors, R.id.rv, 0));
        adapter.onItemDragEnd(row(majors, R.id.rv, 0));
        assertEquals(last, adapter.getData().get(0).id);
        // Majors was opened straight from the list, so no screen needs closing in between.
        backToList(majors, detail);
        back(screens);
        User.WishEntry entry = user.wishes.get("本科一批").get(0);
        assertEquals(last, entry.majorIds.get(0));
        // Two ids confirm that the rejected third major was never stored.
        assertEquals(2, entry.majorIds.size());

        detail = openDetail("本科一批", 2);
        row(detail, R.id.list_with, 0).itemView.findViewById(R.id.college).performClick();
        majors = (MajorsActivity) screens.settle(SETTLE);
        // The first major of the reopened college is still the one dragged to the top, so the
        // order survives a save and reload.
        assertEquals(last, ((MajorsAdapter) ((RecyclerView) majors.findViewById(R.id.rv)).getAdapter()).getData().get(0).id);
    }

    private void clickBatch(Activity main, int position) {
        // Row 0 of the explore list is not a batch, so batch index i sits at row i + 1. For
        // example, index 1 is row 2, which holds 本科一批.
        row(main, R.id.list_with, position + 1).itemView.performClick();
        screens.settle(SETTLE);
    }

    @Test
    public void theBatchesOpenByTheirStateAndOpenedOnesNeedRealNameAuth() throws Exception {
        // The batch at index 2 opens as an audited list, without the empty add view in its first
        // row.
        user.auditedBatches.add("本科二批");
        screens.start(MainActivity.class);
        Activity main = tap(screens, "tab_explore");
        assertEquals("本科一批", text(row(main, R.id.list_with, 2), R.id.name));
        // Index 3, row 4, is a batch that is not open; only a toast appears.
        clickBatch(main, 3);
        assertEquals("志愿填报未开启", ShadowToast.getTextOfLatestToast());
        // Index 0 needs real-name auth. Without it the app shows a toast and stays on
        // MainActivity.
        clickBatch(main, 0);
        assertEquals("实名认证后才可填报志愿", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, screens.current().getClass());

        clickBatch(main, 1);
        WishDetailActivity detail = (WishDetailActivity) screens.current();
        assertEquals("本科一批", detail.getMTitle());
        // The sixth row of the open 本科一批 list still shows its add view, so all six slots are free.
        assertEquals(View.VISIBLE, row(detail, R.id.list_with, 5).itemView.findViewById(R.id.empty).getVisibility());
        back(screens);
        clickBatch(main, 2);
        detail = (WishDetailActivity) screens.current();
        assertEquals(View.GONE, row(detail, R.id.list_with, 0).itemView.findViewById(R.id.empty).getVisibility());
        back(screens);

        // The auth code is set on the server record, and the cached info is dropped so the app
        // reads the new code.
        user.realNameAuthCode = "AUTH_SUCCESS";
        App.clearUserInfo();
        clickBatch(main, 0);
        assertEquals("本科提前批", ((WishDetailActivity) screens.current()).getMTitle());
    }

    @Test
    public void oneKeyGenerationIsForVipsAndFillsTheBatchWithCollegesThatFit() throws Exception {
        WishDetailActivity detail = openDetail("本科一批", 6);
        // For a user who is not VIP, tool_tv_r opens a page whose url contains payvip.html, and
        // nothing is generated.
        detail.findViewById(R.id.tool_tv_r).performClick();
        Activity pay = screens.settle(SETTLE);
        assertTrue(pay.getIntent().getStringExtra("url").contains("payvip.html"));
        assertTrue(user.wishes.getOrDefault("本科一批", Collections.emptyList()).isEmpty());
        back(screens);

        user.vip = true;
        App.clearUserInfo();
        detail.findViewById(R.id.tool_tv_r).performClick();
        screens.settle(SETTLE);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        screens.settle(SETTLE);
        // n comes from the saved record, and the toast, the list's size and the last filled row
        // must all agree with it.
        int n = user.wishes.get("本科一批").size();
        assertEquals("已为您生成本科一批志愿表，共" + n + "所院校", ShadowToast.getTextOfLatestToast());
        assertEquals(n, detail.size);
        assertTrue(n > 0);
        assertEquals(View.VISIBLE, row(detail, R.id.list_with, n - 1).itemView.findViewById(R.id.college).getVisibility());
        back(screens);

        // the filter list's quick button (shown to those who came from the welcome screen) does the same
        user.wishes.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollegeListActivity.class);
        intent.putExtra("DATA_TYPE", CollegeListActivity.DATA_TYPE_FILTER);
        intent.putExtra("from", "WelcomeActivity");
        screens.start(intent);
        tap(screens, "quick");
        assertEquals(n, user.wishes.get("本科一批").size());
        assertEquals("已为您生成本科一批志愿表，共" + n + "所院校", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWishScreenListsTheBatchesAndItsMenuLeadsToPrintAndReview() {
        screens.start(WishActivity.class);
        WishActivity wish = (WishActivity) screens.settle(SETTLE);
        // Row 3 of the wish screen's list holds 专科批.
        assertEquals("专科批", text(row(wish, R.id.list_with, 3), R.id.name));
        // button2 opens a bottom sheet menu: entry 1 leads to the printable paper, entry 2 to
        // manual review.
        wish.findViewById(R.id.button2).performClick();
        pick(1);
        assertEquals(WishPaperActivity.class, screens.settle(SETTLE).getClass());
        back(screens);
        wish.findViewById(R.id.button2).performClick();
        pick(2);
        assertEquals(ManualReviewActivity.class, screens.settle(SETTLE).getClass());
    }
}
