// Stand-in for the NetEase UIKit's CardAction (a chat-screen "send card" action): gives the
// activity it is attached to and the session (account, session type) of that chat screen; the
// offline stand-in is attached to none, so these are null.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class CardAction {
    private Activity activity;
    private String account;
    private SessionTypeEnum sessionType;

    public Activity getActivity() {
        return activity;
    }

    public String getAccount() {
        return account;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }
}
