// Stand-in for the NetEase UIKit's NimUIKit: an offline kit that keeps the context, options,
// account, customizations, listeners and filters it is given. init completes at once, so
// isInitComplete() is true as soon as init has run. startP2PSession opens the kit's chat screen
// with the common P2P customization; the offline kit has no team screen of its own, so a team
// session opens the same plain chat screen, keyed by the team id.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;

public class NimUIKit {
    private static Context context;
    private static UIKitOptions options;
    private static volatile boolean initComplete;
    private static String account;
    private static SessionCustomization commonP2PSessionCustomization;
    private static SessionEventListener sessionListener;
    private static MsgRevokeFilter msgRevokeFilter;
    private static MsgForwardFilter msgForwardFilter;
    private static OnlineStateContentProvider onlineStateContentProvider;
    private static RecentCustomization recentCustomization;

    public static void init(Context ctx, UIKitOptions uiKitOptions) {
        context = ctx == null ? null : ctx.getApplicationContext();
        options = uiKitOptions == null ? new UIKitOptions() : uiKitOptions;
        initComplete = true;
    }

    public static boolean isInitComplete() {
        return initComplete;
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        msgRevokeFilter = filter;
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
        msgForwardFilter = filter;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static void setRecentCustomization(RecentCustomization customization) {
        recentCustomization = customization;
    }

    public static void startP2PSession(Context context, String account) {
        P2PMessageActivity.start(context, account, commonP2PSessionCustomization, null);
    }

    public static void startTeamSession(Context context, String tid) {
        P2PMessageActivity.start(context, tid, null, null);
    }
}
