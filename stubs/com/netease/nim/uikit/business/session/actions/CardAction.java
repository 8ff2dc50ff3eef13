// Stand-in for the NetEase UIKit's CardAction (a chat-screen "send card" action): gives the
// activity it is attached to; the offline stand-in is attached to none, so that is null.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;

public class CardAction {
    private Activity activity;

    public Activity getActivity() {
        return activity;
    }
}
