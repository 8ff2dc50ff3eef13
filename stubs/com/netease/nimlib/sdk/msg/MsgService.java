// Stand-in for the NetEase IM SDK's MsgService (obtained from NIMClient.getService).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.IMMessageFilter;

public interface MsgService {
    void registerIMMessageFilter(IMMessageFilter filter);

    /** Stores the message in its session's history (resend: the message was sent before). */
    InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend);

    /** Empties the stored history of one session. */
    void clearChattingHistory(String account, SessionTypeEnum sessionType);
}
