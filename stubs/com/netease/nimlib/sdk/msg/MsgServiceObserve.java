// Stand-in for the NetEase IM SDK's MsgServiceObserve (obtained from NIMClient.getService).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgServiceObserve {
    /** register = true adds the observer, false removes it; it gets the changed sessions. */
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);
}
