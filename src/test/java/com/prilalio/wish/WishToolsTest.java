/*
 * Robolectric tests for the explore tab's tools built around a saved wish list: rating, live
 * status, manual review, the printable paper, sharing and insurance. Each test logs in a new user,
 * puts one 本科一批 entry straight into the server record, and opens MainActivity on the explore tab.
 * They reuse WishListTest's helpers for clicks, rows and waits. nextStarted waits for activities
 * that Screens does not follow, such as system choosers.
 */
package com.prilalio.wish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilalio.App;
import com.prilalio.MainActivity;
import com.prilalio.R;
import com.prilalio.Screens;
import com.prilalio.repository.DataManager;
import com.prilalio.ui.activity.BuddyListActivity;
import com.prilalio.ui.activity.InsuranceActivity;
import com.prilalio.ui.activity.ProgramRatingActivity;
import com.prilalio.ui.activity.RealNameAuthActivity;
import com.prilalio.ui.activity.RealTimeActivity;
import com.prilalio.ui.activity.WebViewActivity;
import com.prilalio.ui.activity.wish.MajorsActivity;
import com.prilalio.ui.activity.wish.ManualReviewActivity;
import com.prilalio.ui.activity.wish.WishDetailActivity;
import com.prilalio.ui.activity.wish.WishPaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import backend.User;

import static com.prilalio.wish.WishListTest.SETTLE;
import static com.prilalio.wish.WishListTest.back;
import static com.prilalio.wish.WishListTest.pick;
import static com.prilalio.wish.WishListTest.row;
import static com.prilalio.wish.WishListTest.tap;
import static com.prilalio.wish.WishListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the explore tab offers around a saved wish list. */
@RunWith(RobolectricTestRunner.class)
public class WishToolsTest {
    /**
     * Phones here use the prefix 1392000, starting at 13920001000, so this class never logs in as
     * a user made by WishListTest.
     */
    private static int users;
    private final Screens screens = new Screens();
    private User user;
    /**
     * MainActivity on the explore tab; tests click its views and come back to it.
     */
    private Activity main;

    /** A student (rank about top 3%) whose 本科一批 list holds 河南大学 (id 12, a safe choice) with two majors. */
    @Before
    public void openExplore() {
        App.clearUserInfo();
        String phone = "1392000" + (1000 + users++);
        DataManager.putToken(Screens.server.tokenFor(phone));
        user = Screens.server.user(phone);
        user.province = "浙江";
        user.baseScore = 660;
        // The entry is stored before MainActivity starts, so the explore tab finds a saved list on
        // its first load.
        user.wishes.put("本科一批", Arrays.asList(new User.WishEntry("12", true, Arrays.asList("12-201", "12-501"))));
        screens.start(MainActivity.class);
        main = tap(screens, "tab_explore");
    }

    /** The next screen the app asks for, waiting up to five seconds (Screens would follow only explicit ones). */
    private static Intent nextStarted() throws InterruptedException {
        Intent next = null;
        // Each round idles the main looper for 50 ms of Robolectric time, then sleeps 20 ms of
        // real time so other threads can post their work. If nothing starts within 100 rounds,
        // null is returned and the caller's next call on it throws.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Read from the application's shadow, which records a start from any context,
            // including the chooser.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(20);
        }
        return next;
    }

    @Test
    public void theRatingReflectsTheSavedList() {
        ProgramRatingActivity rating = (ProgramRatingActivity) tap(screens, "program_rating");
        // With the saved entry the rating is 95; after user.wishes is cleared below, it drops to 0
        // with a different tip.
        assertEquals("95", ((TextView) rating.findViewById(R.id.score)).getText().toString());
        assertEquals("方案很完美，你就是专家", ((TextView) rating.findViewById(R.id.tip)).getText().toString());
        back(screens);

        user.wishes.clear();
        rating = (ProgramRatingActivity) tap(screens, "program_rating");
        assertEquals("0", ((TextView) rating.findViewById(R.id.score)).getText().toString());
        assertEquals("分数太低，必须要专家去调整了", ((TextView) rating.findViewById(R.id.tip)).getText().toString());
    }

    @Test
    public void liveStatusListsTheAppliedCollegesAndRefreshingStaysUnpaid() {
        RealTimeActivity live = (RealTimeActivity) tap(screens, "news");
        assertEquals("河南大学", text(row(live, R.id.rv, 0), R.id.tv1));
        assertEquals("360", text(row(live, R.id.rv, 0), R.id.tv2)); // its plan: 100 + 120 + 80 + 60
        // The refresh count starts at 0 for a new user.
        assertEquals("0", ((TextView) live.findViewById(R.id.refCount)).getText().toString());
        live.findViewById(R.id.button2).performClick();
        pick(1); // 风险较大: the safe college is filtered out
        assertEquals(0, ((RecyclerView) live.findViewById(R.id.rv)).getAdapter().getItemCount());

        // button3, the refresh, leads to a pay page whose url contains payshuaxin.html.
        Activity pay = tap(screens, "button3");
        assertTrue(pay.getIntent().getStringExtra("url").contains("payshuaxin.html"));
    }

    @Test
    public void manualReviewLeadsToItsPayPage() {
        assertEquals(ManualReviewActivity.class, tap(screens, "audit").getClass());
        Activity pay = tap(screens, "commit");
        assertEquals(WebViewActivity.class, pay.getClass());
        // The pay url carries the current token as a query parameter.
        assertTrue(pay.getIntent().getStringExtra("url").contains("payzhiyuan.html?token=" + DataManager.getToken()));
        back(screens);
        // One back from the pay page lands on MainActivity, so manual review is not left beneath
        // it.
        assertEquals(MainActivity.class, screens.current().getClass());
    }

    @Test
    public void thePaperOfEachFilledBatchIsShownSavedAndMailed() throws Exception {
        WishPaperActivity paper = (WishPaperActivity) tap(screens, "download");
        // Only 本科一批 is filled, so the pager has one page.
        assertEquals(1, ((ViewPager) paper.findViewById(R.id.viewpager)).getAdapter().getCount());
        // Without storage permission, saving only asks for it and the paper stays open.
        tap(screens, "savetophone");
        assertEquals(WishPaperActivity.class, screens.current().getClass());
        assertTrue(shadowOf(paper).getLastRequestedPermission() != null);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(screens, "savetophone");
        // With both permissions granted, the same tap saves and shows the success toast.
        assertEquals("已成功保存到相册", ShadowToast.getTextOfLatestToast());
        paper.findViewById(R.id.email).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Mail goes out as a chooser that wraps an ACTION_SEND_MULTIPLE intent.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // the row's right image shows the paper's QR code
        ((ViewGroup) paper.findViewById(R.id.sptv)).getChildAt(1).performClick();
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.image);
        // The QR image must be a drawn bitmap with a nonzero width, not an empty placeholder.
        assertTrue(((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() > 0);
    }

    @Test
    public void theListIsPreviewedAndSharedWithItsShareLink() throws Exception {
        Activity page = tap(screens, "detail");
        String url = page.getIntent().getStringExtra("url");
        // The preview url names the user and carries an at parameter whose value is not the text
        // null.
        assertTrue(url.contains("collegePaper.html?userId=" + user.id + "&at="));
        assertTrue(!url.endsWith("at=null"));
        back(screens);

        main.findViewById(R.id.send).performClick();
        pick(3); // 更多: the system share sheet
        Intent chooser = nextStarted();
        // The text shared through the system sheet is the same url that the preview opened.
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        main.findViewById(R.id.send).performClick();
        pick(2); // 站内好友
        screens.settle(SETTLE);
        // 站内好友 opens the buddy list in the mode for sending a wish list.
        assertEquals(BuddyListActivity.openModeSendWish, screens.current().getIntent().getStringExtra("openMode"));
        back(screens);
        main.findViewById(R.id.send).performClick();
        pick(1); // QQ: the stand-in reports it is not there
        main.findViewById(R.id.send).performClick();
        pick(0); // WeChat: the SDK finds no WeChat app
        screens.settle(SETTLE);
        // The last two share choices open no screen, so MainActivity stays on top.
        assertEquals(MainActivity.class, screens.current().getClass());
    }

    @Test
    public void insuranceFromACollegesMajorsPaysTheScoreMarginAndAsksForRealName() {
        // Unlike WishListTest.openDetail, only the title is passed here, with no counts and no
        // editable flag.
        Intent intent = new Intent(main, WishDetailActivity.class);
        intent.putExtra("title", "本科一批");
        screens.start(intent);
        WishDetailActivity detail = (WishDetailActivity) screens.current();
        row(detail, R.id.list_with, 0).itemView.findViewById(R.id.college).performClick();
        MajorsActivity majors = (MajorsActivity) screens.settle(SETTLE);
        // Row 6 of the college's majors holds the insurance button this test needs.
        row(majors, R.id.rv, 6).itemView.findViewById(R.id.insurance).performClick();
        InsuranceActivity insurance = (InsuranceActivity) screens.settle(SETTLE);
        // A one-element array, because the lambda cannot assign a local. The assertion uses
        // whatever the callback has stored by then.
        double[] scoreRate = new double[1];
        App.getUserInfo(info -> scoreRate[0] = info.info.scoreRate);
        // amount = (scoreRate − rate) / 100 × π × 10000, formatted to two places. For example, a
        // scoreRate of 97 and a rate of 95 give 0.02 × 31415.93 = 628.32.
        assertEquals(String.format("%.2f", (scoreRate[0] - majors.college.rate) / 100d * Math.PI * 10000d),
                ((TextView) insurance.findViewById(R.id.amount)).getText().toString());
        // The realname button leads to RealNameAuthActivity.
        assertEquals(RealNameAuthActivity.class, tap(screens, "realname").getClass());
    }
}
