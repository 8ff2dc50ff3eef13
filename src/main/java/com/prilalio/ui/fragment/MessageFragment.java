/*
 * Customises the instant-messaging kit's recent contacts list. The callback set in the constructor
 * posts unread count changes over EventBus and routes item clicks to service screens or chat
 * sessions. EventBus handlers refresh a row when its mute state changes, open URLs clicked in
 * messages, and open screens for system-message tabs. The fragment registers with EventBus in
 * onActivityCreated and unregisters in onDestroy.
 */
package com.prilalio.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.prilalio.event.EventMuteChange;
import com.prilalio.event.UnreadMessage;
import com.prilalio.im.AppNimSDK;
import com.prilalio.ui.activity.ExpertActivity;
import com.prilalio.ui.activity.WebViewActivity;
import com.prilalio.ui.activity.WelcomeActivity;
import com.prilalio.ui.activity.wish.WishActivity;
import com.prilalio.utils.StrUtils;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.event.ClickMessageURL;
import com.netease.nim.uikit.event.SysMessageTab;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends RecentContactsFragment {

    public MessageFragment() {
        // Set in the constructor so the callback is in place before the list loads.
        setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
                // 最近联系人列表加载完毕
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                // 未读数变化
                EventBus.getDefault().post(new UnreadMessage(0, unreadCount));
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // 回调函数，以供打开会话窗口时传入定制化参数，或者做其他动作
                if ("sys_consult".equalsIgnoreCase(recent.getFromAccount())) {
                    // 客服
                    startActivity(new Intent(getActivity(), ExpertActivity.class));
                } else if ("sys_guide".equalsIgnoreCase(recent.getFromAccount())) {//志愿指导,跳转到首页
                    startActivity(new Intent(getActivity(), WelcomeActivity.class));
                } else {
                    // Only P2P and Team sessions open a chat. Any other session type is ignored.
                    switch (recent.getSessionType()) {
                        case P2P:
                            AppNimSDK.startP2PSession(getActivity(), recent.getContactId());
                            break;
                        case Team:
                            AppNimSDK.startTeamSession(getActivity(), recent.getContactId());
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                // 设置自定义消息的摘要消息，展示在最近联系人列表的消息缩略栏上
                // 当然，你也可以自定义一些内建消息的缩略语，例如图片，语音，音视频会话等，自定义的缩略语会被优先使用。
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // 设置最近联系人的消息为提醒，定位，阅后即焚，已读回执
                // tip消息的作用是标识当前会话的状态，可以配合UI呈现，最近联系人列表会给与高优展示
                // recent.getMsgStatus() 获取tip被删除后前一条消息的状态，用于判断前一条是已读还是未读
                return null;
            }
        });
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Guards against registering twice if the activity is created again while this instance is
        // still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * ***************************************** 事件处理 *********************************************
     */

    @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(EventMuteChange event) {
        // Redraws only the row for the account whose mute setting changed.
        refreshViewHolderByAccount(event.getAccount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(ClickMessageURL event) {
        // Blank URLs are ignored.
        if (StrUtils.isBlank(event.getUrl())) return;

        // The app's own pages open in WebViewActivity, and any other URL goes to the system as
        // ACTION_VIEW.
        if (isAppPage(event.getUrl())) {
            WebViewActivity.start(getContext(), event.getUrl());
        } else {
            try {
                Intent action = new Intent();
                action.setAction("android.intent.action.VIEW");
                Uri contentUrl = Uri.parse(event.getUrl());
                action.setData(contentUrl);
                startActivity(action);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only when the scheme is exactly "http" and the host matches one of the two app hosts,
     * ignoring case. For example, an https link to the same host returns false and opens outside
     * the app.
     */
    private static boolean isAppPage(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        return "http".equals(uri.getScheme()) && host != null
                && ("app.wishapp.example".equalsIgnoreCase(host)
                || "static.wishapp.example".equalsIgnoreCase(host));
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(SysMessageTab event) {
        // Tab 0 opens the wish screen, and tabs 1 and 2 open news pages of two categories with a
        // back button. Any other tab value does nothing.
        switch (event.getTab()) {
            case 0:
                startActivity(new Intent(getContext(), WishActivity.class));
                break;
            case 1:
                WebViewActivity.startWithBack(getContext(),
                        "http://static.wishapp.example/news/news.html?category=NOTICE2");
                break;
            case 2:
                WebViewActivity.startWithBack(getContext(),
                        "http://static.wishapp.example/news/news.html?category=NOTICE1");
                break;
        }

    }
}
