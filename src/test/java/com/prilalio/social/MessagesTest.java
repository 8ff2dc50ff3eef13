/*
 * A Robolectric test of the message tab on MainActivity: its chat list and its unread badge.
 * arrives stores an incoming P2P message locally through the NIM message service, which is how the
 * tab learns of new chats. clickChat then finds the tab's ListView inside MessageFragment and
 * clicks the row whose text starts with the account, and the test follows where each row leads and
 * how the badge count falls.
 */
package com.prilalio.social;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilalio.App;
import com.prilalio.MainActivity;
import com.prilalio.R;
import com.prilalio.Screens;
import com.prilalio.ui.activity.ExpertActivity;
import com.prilalio.ui.fragment.MessageFragment;
import com.prilalio.view.BottomNavigationView;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The chat list of Main's message tab and the unread badge on the tab. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private final Screens screens = new Screens();

    @Before
    public void freshSession() {
        App.clearUserInfo();
    }

    /** A message that arrives from this account. */
    private static void arrives(String from, String text) {
        // An anonymous IMMessage that answers only the getters listed; the sender, nick and
        // session id are all the same account.
        NIMClient.getService(MsgService.class).saveMessageToLocal(new IMMessage() {
            public String getSessionId() { return from; }
            public String getContent() { return text; }
            public MsgAttachment getAttachment() { return null; }
            public String getFromAccount() { return from; }
            public String getFromNick() { return from; }
            public SessionTypeEnum getSessionType() { return SessionTypeEnum.P2P; }
        }, true);
    }

    /**
     * Walks the fragments to find MessageFragment's view; if none is present the tab stays null
     * and the search for a ListView gets nothing to search.
     */
    private void clickChat(Activity main, String row) {
        View tab = null;
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) tab = f.getView();
        }
        ListView list = Social.find(tab, ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            // getView with no recycled view builds a fresh row for each position, whose text is
            // matched by prefix; every matching row is clicked, with the position also used as its
            // id.
            TextView shown = (TextView) list.getAdapter().getView(i, null, list);
            if (shown.getText().toString().startsWith(row)) list.performItemClick(shown, i, i);
        }
        screens.settle();
    }

    @Test
    public void arrivedMessagesBadgeTheTabAndOpenTheirChats() {
        Social.login("13600000411");
        Activity main = screens.start(MainActivity.class);
        TextView badge = ((BottomNavigationView) main.findViewById(R.id.tab_message)).getBadge_tv();
        screens.click("tab_message");
        // Before anything arrives the badge is hidden.
        assertEquals(View.GONE, badge.getVisibility());

        arrives("im_classmate", "一起填志愿吗");
        arrives("sys_consult", "专家为您答疑");
        screens.settle();
        // Two unread messages from two accounts give a badge of "2".
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // A row reads the account, two spaces, its unread count in brackets, then the message on
        // the next line.
        assertTrue(screens.texts().contains("im_classmate  (1)\n一起填志愿吗"));

        // the consult service's notice leads to the experts
        clickChat(main, "sys_consult");
        assertEquals(ExpertActivity.class, screens.current().getClass());
        screens.back();

        clickChat(main, "im_classmate");
        assertEquals(P2PMessageActivity.class, screens.current().getClass());
        assertTrue(screens.texts().contains("im_classmate：一起填志愿吗"));
        screens.back();
        // Reading the classmate's chat clears its unread, so the badge falls from 2 to 1.
        assertEquals("1", badge.getText().toString());
    }
}
