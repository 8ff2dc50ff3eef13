/*
 * Robolectric tests of contacts: searching a user by phone, sending and approving friend requests,
 * scanning a user's card, the invited-friends and group lists, and a friend's chat settings.
 * Several tests play both sides by logging in as one account, acting, then logging in as the
 * other. Screens.server gives the server record for any phone; tokenFor is called before user()
 * for an account that has not logged in through the app, which appears to be needed for that
 * record to be available. Assertions read the server records directly to confirm that each click
 * reached the server.
 */
package com.prilalio.social;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.prilalio.App;
import com.prilalio.Screens;
import com.prilalio.im.AppNimSDK;
import com.prilalio.ui.activity.BuddyListActivity;
import com.prilalio.ui.activity.BuddyListNoNavActivity;
import com.prilalio.ui.activity.BuddyProfileActivity;
import com.prilalio.ui.activity.BuddySearchActivity;
import com.prilalio.ui.activity.MessageInfoActivity;
import com.prilalio.ui.activity.QRScanActivity;
import com.prilalio.ui.activity.TeamListActivity;
import com.prilalio.ui.activity.WebViewActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import backend.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contacts, new friends and groups; finding a friend; a user's page; chat settings. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    private final Screens screens = new Screens();

    @Before
    public void freshSession() {
        App.clearUserInfo();
    }

    /**
     * Sets the phone and sends an Enter down and up, since the search fires on the key rather than
     * on the text change; settle then lets the server's answer reach the screen.
     */
    private void search(String phone) {
        EditText key = (EditText) screens.view("searchKey");
        key.setText(phone);
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        screens.settle();
    }

    /**
     * Opens a user's profile directly by putting his id in the "userId" extra, skipping the
     * search.
     */
    private Intent profileOf(User user) {
        return new Intent(RuntimeEnvironment.getApplication(), BuddyProfileActivity.class).putExtra("userId", user.id);
    }

    @Test
    public void aUserFoundByPhoneIsAskedAndApprovesOnHisSide() {
        User me = Social.login("13600000431");
        User lin = Screens.server.user("13700000001");
        screens.start(BuddySearchActivity.class);
        // An unknown number raises a toast and keeps the found-user row hidden.
        search("13699999999");
        assertEquals("未查找到该手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screens.view("buddy").getVisibility());

        search("13700000001");
        assertEquals("林晓", screens.text("name"));
        assertEquals("浙江 杭州", screens.text("region"));
        assertEquals(BuddyProfileActivity.class, screens.click("buddy").getClass());
        assertEquals("添加到通讯录", screens.text("action"));
        // the score rate of others is for VIP viewers only
        assertEquals("开通VIP后可见", screens.text("scoreRate"));
        // The request lands in the other user's buddyRequests on the server.
        screens.click("action");
        assertEquals("好友请求已发送，等待对方验证", ShadowToast.getTextOfLatestToast());
        assertTrue(lin.buddyRequests.contains(me.id));

        Social.login("13700000001");
        // BuddyListNoNavActivity shows the new-friend requests only when started with this
        // data-type extra.
        Activity requests = screens.start(new Intent(RuntimeEnvironment.getApplication(), BuddyListNoNavActivity.class)
                .putExtra(BuddyListNoNavActivity.extraDataType, BuddyListNoNavActivity.dataTypeNewBuddy));
        Social.clickRow(requests.getWindow().getDecorView(), me.name);
        screens.settle();
        // The expected label ends with a space; the comparison is exact.
        assertEquals("通过好友请求 ", screens.text("action"));
        screens.click("action");
        // After approval the same button turns into send-message, and the server lists the asker
        // as his buddy.
        assertEquals("发消息", screens.text("action"));
        assertTrue(lin.buddies.contains(me.id));
    }

    @Test
    public void aScannedCardOpensItsOwnersPageAndAnUnreadableCodeIsSaidSo() {
        User me = Social.login("13600000432");
        User wang = Screens.server.user("13700000002");
        // With the camera already granted, the scan click starts the capture screen without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity search = screens.start(BuddySearchActivity.class);
        // the capture stand-in has no camera: it reports a failed scan, handed back to the search
        screens.click("scan");
        screens.settle();
        assertEquals(BuddySearchActivity.class, screens.current().getClass());
        assertEquals("未能识别的二维码", ShadowToast.getTextOfLatestToast());

        // result_type 1 with a user-page address carrying the user's id is what the search reads
        // as a scanned card.
        Intent scanned = new Intent().putExtra("result_type", 1)
                .putExtra("result_string", "http://app.company.example/page/public/user/" + wang.id);
        shadowOf(search).receiveResult(new Intent(search, QRScanActivity.class), Activity.RESULT_OK, scanned);
        // only test code makes a VIP: he sees the others' score rate and goals
        me.vip = true;
        assertEquals(BuddyProfileActivity.class, screens.settle().getClass());
        assertEquals("王磊", screens.text("name"));
        // A VIP sees the score rate as a number of digits and dots followed by "%".
        assertTrue(screens.text("scoreRate").matches("[0-9.]+%"));
        assertEquals(View.VISIBLE, screens.view("goals").getVisibility());

        // a code of another site is shown as it is
        scanned.putExtra("result_string", "https://example.org/x");
        shadowOf(search).receiveResult(new Intent(search, QRScanActivity.class), Activity.RESULT_OK, scanned);
        assertEquals("https://example.org/x", screens.settle().getIntent().getStringExtra("data"));
        assertEquals(WebViewActivity.class, screens.current().getClass());
    }

    @Test
    public void approvingANewFriendPutsEachInTheOthersContacts() {
        User asker = Social.login("13600000441");
        // The second account must exist on the server before the first can open his profile and
        // ask.
        Screens.server.tokenFor("13600000442");
        User me = Screens.server.user("13600000442");
        screens.start(profileOf(me));
        screens.click("action");

        Social.login("13600000442");
        Activity contacts = screens.start(BuddyListActivity.class);
        // The contacts start at zero friends for this account.
        assertTrue(screens.texts().contains("共 0 位好友"));
        Social.clickRow(contacts.getWindow().getDecorView(), "新的朋友");
        screens.settle();
        assertEquals(BuddyListNoNavActivity.class, screens.current().getClass());
        assertEquals(asker.name, screens.text("name"));
        screens.click("accept");
        assertEquals(View.VISIBLE, screens.view("accepted").getVisibility());
        // bound again, the row still shows the request as accepted
        ((RecyclerView) screens.view("recyclerView")).getAdapter().notifyDataSetChanged();
        screens.settle(200);
        assertEquals(View.GONE, screens.view("accept").getVisibility());
        assertTrue(me.buddies.contains(asker.id));
        // Approval adds each to the other's buddy list on the server.
        assertTrue(asker.buddies.contains(me.id));
        // the new friend is greeted in a chat
        List<IMMessage> chat = NIMClient.getService(MsgService.class).queryMessageListBlock(asker.imAccid, SessionTypeEnum.P2P);
        // The greeting must be the newest message in the local P2P history with the asker.
        assertEquals("我们已经是好友啦", chat.get(chat.size() - 1).getContent());

        screens.back();
        // Back on the contacts, the list has reloaded: the asker is shown under a letter header
        // and the count reads one.
        assertTrue(screens.texts().contains(asker.name));
        // filed under the first letter of the name's pinyin
        assertTrue(screens.texts().contains("Y"));
        assertTrue(screens.texts().contains("共 1 位好友"));
    }

    @Test
    public void theContactsLeadToInvitedFriendsAndGroups() {
        Screens.server.tokenFor("13600000462");
        User invited = Screens.server.user("13600000462");
        User me = Social.login("13600000461");
        // he registered from my invite page
        invited.invitedBy = me.id;
        Activity contacts = screens.start(BuddyListActivity.class);
        Social.clickRow(contacts.getWindow().getDecorView(), "邀请的好友");
        screens.settle();
        // The invited list reuses BuddyListActivity in invite mode, which leaves out the
        // new-friends row.
        assertTrue(((BuddyListActivity) screens.current()).isOpenModeInvite());
        assertTrue(screens.texts().contains(invited.name));
        assertTrue(!screens.texts().contains("新的朋友"));
        screens.back();

        Social.clickRow(contacts.getWindow().getDecorView(), "群聊");
        screens.settle();
        assertEquals(TeamListActivity.class, screens.current().getClass());
        // With no groups the group list shows its empty text.
        assertTrue(screens.texts().contains("暂无群聊"));
    }

    @Test
    public void aFriendsChatSettingsKeepARemarkMuteHimAndClearTheChat() {
        User me = Social.login("13600000451");
        // 张雨 takes friends without asking
        User zhang = Screens.server.user("13700000003");
        screens.start(profileOf(zhang));
        // This account is added at once, without a request, as the toast confirms.
        screens.click("action");
        assertEquals("已添加张雨为好友", ShadowToast.getTextOfLatestToast());
        // The profile is closed and reopened so the action button is built from the new
        // friendship.
        screens.current().finish();
        screens.start(profileOf(zhang));
        assertEquals("发消息", screens.text("action"));
        assertEquals(P2PMessageActivity.class, screens.click("action").getClass());
        // A sent message gives the chat something for the clear step at the end.
        screens.type("nim_message_input", "你好");
        screens.click("nim_message_send");

        assertEquals(MessageInfoActivity.class, screens.click("nim_session_option").getClass());
        assertEquals("张雨", screens.text("name"));
        screens.click("comment");
        // The remark is typed into the dialog and saved on the server under the friend's id, and
        // the settings then show it in place of his name.
        Social.answer("小雨");
        screens.settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小雨", screens.text("name"));
        assertEquals("小雨", me.buddyComments.get(zhang.id));

        screens.click("messageNotify");
        // One click turns notifications for this friend off.
        assertTrue(!AppNimSDK.isNeedMessageNotify(zhang.imAccid));

        screens.click("clearChat");
        // Confirming the clear empties the local P2P history with him.
        Social.answer(null);
        assertTrue(NIMClient.getService(MsgService.class).queryMessageListBlock(zhang.imAccid, SessionTypeEnum.P2P).isEmpty());
    }
}
