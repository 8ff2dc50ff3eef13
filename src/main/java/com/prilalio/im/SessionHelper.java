/*
 * Configures the NIM UI kit's chat screens. init() registers six items with NimUIKit: a one-on-one
 * session customization, a click listener, a revoke filter that excludes no message, a forward
 * filter that marks every message, a null online-state content provider, and a
 * DefaultRecentCustomization. The customization and the listener are built lazily into static
 * fields on first use, so repeated init() calls hand the kit the same two instances. The two
 * filters are new objects on every call.
 */
package com.prilalio.im;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.prilalio.App;
import com.prilalio.R;
import com.prilalio.ui.activity.BuddyProfileActivity;
import com.prilalio.ui.activity.MessageInfoActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.event.Ait;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SessionHelper {

    /**
     * Null until getP2pCustomization first runs, then reused for every later call.
     */
    private static SessionCustomization p2pCustomization;

    private static SessionEventListener sessionEventListener;

    /**
     * ***************************************** 会话窗口消息转发过滤器 *****************************************
     */

    // 过滤掉所有消息，不允许转发
    private static MsgForwardFilter getMsgForwardFilter() {
        // The message argument is never read, so the answer is the same whatever the message type,
        // sender or session.
        return new MsgForwardFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                return true;
            }
        };
    }

    /**
     * ****************************** 会话窗口消息撤回过滤器 **********************************
     */

    // 无过滤
    private static MsgRevokeFilter getMsgRevokeFilter() {
        return new MsgRevokeFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // Returns false for every message, so this filter leaves every message open to the
                // kit's revoke handling.
                return false;
            }
        };
    }

    /**
     * ****************************** 定制化单聊界面。如果用户不需要，可以不实现此接口。 **********************************
     */
    private static SessionCustomization getP2pCustomization() {
        // The null check means the object and its button list are built only once; later calls
        // return that same instance.
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization();
            ArrayList<SessionCustomization.OptionsButton> buttons = new ArrayList<>();

            // The only title-bar button, whatever the variable name says: it opens
            // MessageInfoActivity and passes the session id under the "imAccid" extra.
            SessionCustomization.OptionsButton logOut = new SessionCustomization.OptionsButton() {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    Intent intent=new Intent(context, MessageInfoActivity.class);
                    intent.putExtra("imAccid",sessionId);
                    context.startActivity(intent);
                }
            };
            logOut.iconId = R.drawable.nim_chataction;
            buttons.add(logOut);
            p2pCustomization.buttons = buttons;
        }
        return p2pCustomization;
    }


    /**
     * 会话窗口的监听器
     */
    private static SessionEventListener getSessionListener() {
        if (sessionEventListener == null) {
            sessionEventListener = new SessionEventListener() {
                @Override
                public void onAvatarClicked(Context context, IMMessage message) {
                    // The intent is built with the application instance but started from the
                    // passed context. The extra key here is "imAccId" with a capital I, unlike the
                    // "imAccid" key used for MessageInfoActivity, so each receiving activity must
                    // read its own spelling.
                    Intent intent=new Intent(App.getInstance(), BuddyProfileActivity.class);
                    intent.putExtra("imAccId",message.getFromAccount());
                    context.startActivity(intent);
                }
                @Override
                public void onAvatarLongClicked(Context context, IMMessage message) {
                    // Long-press acts only in team sessions. It posts an Ait event with the
                    // sender's account and nickname on the default EventBus, so it reaches any
                    // subscriber of Ait. In other session types long-press does nothing.
                    if (message.getSessionType() == SessionTypeEnum.Team) {
                        EventBus.getDefault().post(new Ait(message.getFromAccount(), message.getFromNick()));
                    }
                }
            };
        }
        return sessionEventListener;
    }

    /**
     * 初始化SessionActivity
     */
    public static void init() {
        // 设置会话界面定制化信息
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
        // 设置会话中点击事件监听
        NimUIKit.setSessionListener(getSessionListener());
        // 设置会话窗口消息撤回过滤器
        NimUIKit.setMsgRevokeFilter(getMsgRevokeFilter());
        // 设置会话窗口消息转发过滤器
        NimUIKit.setMsgForwardFilter(getMsgForwardFilter());
        // 预设在线状态文案。
        NimUIKit.setOnlineStateContentProvider(null);
        // 设置最近联系人列表的定制项
        NimUIKit.setRecentCustomization(new DefaultRecentCustomization());
    }
}
