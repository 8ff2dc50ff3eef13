// Stand-in for the NetEase IM SDK's SystemMessageObserver (obtained from NIMClient.getService).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public interface SystemMessageObserver {
    /** register = true adds the observer, false removes it. */
    void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register);
}
