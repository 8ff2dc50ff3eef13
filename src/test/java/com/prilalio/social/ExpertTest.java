/*
 * Robolectric tests of consulting an expert: the booking flow on AppointmentActivity and the
 * expert detail page with its cases, favourite and chat. Social.login returns the server's User
 * record, so each test can check both what the screen shows and what the server stored. The
 * booking is advanced by repeated clicks on "next", each moving the state label one stage, until
 * the pay page opens and is closed unpaid.
 */
package com.prilalio.social;

import android.app.Activity;

import com.prilalio.App;
import com.prilalio.Screens;
import com.prilalio.ui.activity.AppointmentActivity;
import com.prilalio.ui.activity.ExpertActivity;
import com.prilalio.ui.activity.ExpertCaseActivity;
import com.prilalio.ui.activity.ExpertDetailActivity;
import com.prilalio.ui.activity.WebViewActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

import backend.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Consulting an expert (list, page, cases, favourite, chat, booking that stays unpaid). */
@RunWith(RobolectricTestRunner.class)
public class ExpertTest {
    private final Screens screens = new Screens();

    @Before
    public void freshSession() {
        App.clearUserInfo();
    }

    @Test
    public void aBookingIsCheckedMatchedAndThenWaitsForAPaymentThatNeverComes() {
        // The returned record is live server data; its consults and favourites are read after the
        // clicks.
        User me = Social.login("13600000401");
        screens.start(ExpertActivity.class);
        // Clicking the list's row opens the expert page, where grab_seat opens the booking form.
        screens.click("root");
        screens.click("grab_seat");
        assertEquals(AppointmentActivity.class, screens.current().getClass());
        assertEquals("开始预约", screens.text("state"));
        assertEquals("考生姓名：" + me.name, screens.text("name"));

        // the first missing field of the form is named
        screens.click("next");
        assertEquals("预约时间不能为空", ShadowToast.getTextOfLatestToast());
        screens.click("date");
        // Answering the date dialog without text is enough to fill the time.
        Social.answer(null);
        screens.click("next");
        assertEquals("预约地址不能为空", ShadowToast.getTextOfLatestToast());
        screens.click("address");
        Social.answer("杭州市西湖区文三路1号");
        assertEquals("预约地址：杭州市西湖区文三路1号", screens.text("address"));

        // With time and address filled, each "next" moves the state label one stage: matching,
        // then settling the fee.
        screens.click("next");
        assertEquals("匹配专家", screens.text("state"));
        assertEquals("专家姓名：王建国", screens.text("name"));
        screens.click("next");
        assertEquals("结算费用", screens.text("state"));
        Activity pay = screens.click("next");
        // The last "next" opens a web page whose url extra names the expert order page.
        assertEquals(WebViewActivity.class, pay.getClass());
        assertTrue(pay.getIntent().getStringExtra("url").contains("orderExpert.html"));
        // back from the pay page the consult is still unpaid
        pay.finish();
        // Settling after finish brings the booking screen back on top, which must still show the
        // fee stage.
        screens.settle();
        assertEquals("结算费用", screens.text("state"));
        // The first consult on the server keeps state 2 after the pay page is closed.
        assertEquals(2, me.consults.get(0).get("state"));
    }

    @Test
    public void theExpertsPageListsHisCasesKeepsHimAsFavouriteAndOpensAChatThatBooksHim() {
        User me = Social.login("13600000402");
        screens.start(ExpertActivity.class);
        Activity detail = screens.click("root");
        assertEquals(ExpertDetailActivity.class, detail.getClass());
        // The detail page shows the expert's tags.
        assertTrue(screens.texts().contains("金牌专家"));
        assertTrue(screens.texts().contains("新高考"));

        assertEquals(ExpertCaseActivity.class, screens.click("previous_cases").getClass());
        assertTrue(screens.texts().contains("浙江大学"));
        assertTrue(screens.texts().contains("物理 化学 技术 688"));
        screens.back();

        screens.click("add_favorites");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Expert 1 is the one opened from the list, and its id lands in the server's favourites.
        assertTrue(me.favoriteExperts.contains(1L));

        assertEquals(P2PMessageActivity.class, screens.click("consult").getClass());
        assertEquals("expert1", screens.text("nim_session_title"));
        // The chat's option button leads back to the booking form for this expert.
        assertEquals(AppointmentActivity.class, screens.click("nim_session_option").getClass());
    }
}
