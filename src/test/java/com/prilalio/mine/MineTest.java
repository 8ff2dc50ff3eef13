/*
 * Robolectric tests reach each screen as a user would: splash, then MainActivity, then a tab, with
 * the session made by putting a server-issued token into DataManager instead of logging in. The
 * User record from Screens.server is edited before any screen starts, so the UI shows the seeded
 * profile, VIP state or points, and later assertions check that record too. Web pages are checked
 * by the last URL their WebView loaded, which for session pages carries the DataManager token.
 */
package com.prilalio.mine;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.prilalio.App;
import com.prilalio.MainActivity;
import com.prilalio.R;
import com.prilalio.Screens;
import com.prilalio.repository.DataManager;
import com.prilalio.repository.sp.Sputil;
import com.prilalio.ui.activity.InvoiceActivity;
import com.prilalio.ui.activity.ResultActivity;
import com.prilalio.ui.activity.SplashActivity;
import com.prilalio.ui.activity.WalletActivity;
import com.prilalio.ui.activity.WebViewActivity;
import com.prilalio.ui.activity.WhatsNewActivity;
import com.prilalio.ui.activity.YouzanBrowserActivity;
import com.prilalio.ui.fragment.LearnCenterFragment;
import com.prilalio.ui.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab and what it leads to (news, VIP, wallet, online test), the first-run intro, the
 * invoice form and the shop, run through the real screens on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Tracks the current activity across starts, clicks and back presses.
     */
    private final Screens screens = new Screens();

    @Before
    public void freshSession() {
        // Drops the cached user so the token put in by login decides the session.
        App.clearUserInfo();
    }

    private backend.User login(String phone) {
        // The token is put in before any screen starts; the record is then edited in place, so the
        // first requests already see the province and base score of 600.
        DataManager.putToken(Screens.server.tokenFor(phone));
        backend.User user = Screens.server.user(phone);
        user.province = "浙江";
        user.baseScore = 600;
        return user;
    }

    /** Main, switched to the given tab, and that tab's fragment. */
    private Fragment tab(String tabId, Class<? extends Fragment> type) {
        // The splash needs about 4000 ms to finish its countdown and open Main; the fragment is
        // then found by type among those Main's fragment manager holds, failing if the tab never
        // attached it.
        screens.start(SplashActivity.class);
        screens.settle(4000);
        screens.click(tabId);
        for (Fragment f : ((MainActivity) screens.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new IllegalStateException("no " + type.getSimpleName());
    }

    private static String text(Fragment f, int id) {
        // f must already have its view, and id must name a TextView in it.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private String loadedUrl() {
        return shadowOf((WebView) screens.view("webview")).getLastLoadedUrl();
    }

    @Test
    public void theMineTabShowsTheNameAndBuyingVipStaysUnpaid() {
        backend.User user = login("13800000101");
        Fragment mine = tab("tab_mine", MineFragment.class);
        assertEquals("我", ((MainActivity) screens.current()).getMTitle());
        assertEquals(user.name, text(mine, R.id.name));
        assertEquals(View.GONE, mine.getView().findViewById(R.id.diamond).getVisibility());
        // rate and rank from getScoreRate, once the invite list has come too
        assertTrue(text(mine, R.id.score_rate).matches("超过 \\d+\\.\\d\\d% 的同类考生 \\(\\d+名\\)"));
        // A fresh user has invited nobody, so the count reads zero.
        assertEquals("邀请50位好友可永久免费,已邀请0位", text(mine, R.id.count));

        // The VIP page opens with the token; going back without paying leaves the record non-VIP
        // and the badge hidden.
        screens.click("vip");
        assertEquals(WebViewActivity.class, screens.current().getClass());
        assertEquals("https://static.vendor.example/pay/payvip.html?token=" + DataManager.getToken(), loadedUrl());
        screens.back();
        assertFalse(Screens.server.user("13800000101").vip);
        assertEquals(View.GONE, mine.getView().findViewById(R.id.diamond).getVisibility());
    }

    @Test
    public void aVipUserSeesTheBadgeWithItsExpiry() {
        backend.User user = login("13800000102");
        user.vip = true;
        // Expiry three days ahead: 3 * 24 * 3600 = 259200, times 1000L gives 259,200,000 ms as a
        // long, so the badge shows and ends with 过期.
        user.vipExpireTime = System.currentTimeMillis() + 3 * 24 * 3600 * 1000L;
        Fragment mine = tab("tab_mine", MineFragment.class);
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.diamond).getVisibility());
        assertTrue(text(mine, R.id.diamond).endsWith("过期"));
    }

    @Test
    public void theWalletListsThePointsAndFiltersThem() {
        backend.User user = login("13800000103");
        // One spend of -4 is added to the record; the balance of 6, two rows in the full list and
        // a single +10 registration reward under tab_earn show the reward was already on the
        // record.
        user.points.add(new backend.User.Point(-4, "兑换资料", "2019-06-01 10:00:00"));
        tab("tab_mine", MineFragment.class);
        screens.click("wallet");
        assertEquals(WalletActivity.class, screens.current().getClass());
        assertEquals("6", ((TextView) screens.view("point_count")).getText().toString());
        RecyclerView list = (RecyclerView) screens.view("list");
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(screens.texts().containsAll(Arrays.asList("兑换资料", "-4")));
        screens.click("tab_earn");
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(screens.texts().containsAll(Arrays.asList("注册奖励", "+10")));
    }

    @Test
    public void theOnlineTestOpensWithTheUsersIdAndToken() {
        backend.User user = login("13800000104");
        tab("tab_mine", MineFragment.class);
        screens.click("test");
        // The test page URL carries the user's server id and the current token.
        assertEquals(String.format("https://static.vendor.example/test/test.html?id=%s&token=%s",
                user.id, DataManager.getToken()), loadedUrl());
    }

    @Test
    public void newsAndNoticesOpenFromTheLearnTabAndTheMessageTabs() {
        login("13800000105");
        Fragment learn = tab("tab_learn", LearnCenterFragment.class);
        WebView news = learn.getView().findViewById(R.id.webview);
        // The learn tab's WebView loads the first notice category; a tapped link is sent to the
        // client's override, which opens a separate page, and settle lets that start run.
        assertEquals("http://static.wishapp.example/news/news.html?category=NOTICE1", shadowOf(news).getLastLoadedUrl());
        // a tapped news link opens in its own page
        shadowOf(news).getWebViewClient().shouldOverrideUrlLoading(news, "http://static.wishapp.example/news/news.html?id=2");
        screens.settle();
        assertEquals("http://static.wishapp.example/news/news.html?id=2", loadedUrl());
        screens.back();

        // The message tab's first system tab opens the second notice category in WebViewActivity.
        screens.click("tab_message");
        screens.click("nim_sys_tab1");
        assertEquals(WebViewActivity.class, screens.current().getClass());
        assertEquals("http://static.wishapp.example/news/news.html?category=NOTICE2", loadedUrl());
    }

    @Test
    public void theIntroClosesOnlyFromItsLastPage() {
        Activity intro = screens.start(WhatsNewActivity.class);
        ViewPager pager = (ViewPager) screens.view("vp_guide");
        // A tap on the first page does not close the intro.
        pager.getChildAt(0).performClick();
        assertFalse(intro.isFinishing());
        // Jumps without animation to page index 3, which the test takes as the last page; a tap
        // there finishes the intro and stores "false" under the frist key.
        pager.setCurrentItem(3, false);
        pager.getChildAt(0).performClick();
        assertTrue(intro.isFinishing());
        assertEquals("false", Sputil.getString("frist"));
    }

    @Test
    public void anInvoiceNeedsATitleAndIsReadBack() {
        login("13800000106");
        screens.start(InvoiceActivity.class);
        // Before any amount is loaded, the field shows a dash placeholder.
        assertEquals("- -元", ((EditText) screens.view("amount")).getText().toString());
        // Submitting without a title keeps the form open with a toast.
        screens.click("submit");
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
        assertEquals(InvoiceActivity.class, screens.current().getClass());

        // Field ids paired with values; the same table fills the form and, after reopening, checks
        // that each field is shown again.
        String[][] fields = {{"title", "杭州某某科技有限公司"}, {"taxpayerId", "91330100MA2ABCDE1X"}, {"bank", "工商银行杭州分行"},
                {"bankNo", "6222020202020202"}, {"receiver", "林晓"}, {"phone", "13800000106"}, {"address", "杭州市西湖区文三路1号"}};
        for (String[] f : fields) screens.type(f[0], f[1]);
        screens.click("submit");
        assertEquals(ResultActivity.class, screens.current().getClass());

        screens.start(InvoiceActivity.class);
        for (String[] f : fields) assertEquals(f[1], ((EditText) screens.view(f[0])).getText().toString());
    }

    @Test
    public void theShopLogsTheBuyerInOnlyWithASession() {
        // Without a session the shop screen shows the expired-login toast and sets no cookie for
        // its domain; with one, it sets a cookie starting with the expected name.
        screens.start(YouzanBrowserActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(CookieManager.getInstance().getCookie("https://j.youzan.com"));

        login("13800000107");
        screens.start(YouzanBrowserActivity.class);
        assertTrue(CookieManager.getInstance().getCookie("https://j.youzan.com").startsWith("open_cookie_standin="));
    }
}
