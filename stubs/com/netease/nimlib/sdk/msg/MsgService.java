// Stand-in for the NetEase IM SDK's MsgService (obtained from NIMClient.getService).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.IMMessageFilter;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    void registerIMMessageFilter(IMMessageFilter filter);

    /** Stores the message in its session's history (resend: the message was sent before). */
    InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend);

    /** Stores a message in its session as if it had arrived; notify counts it as unread. */
    InvocationFuture<Void> saveMessageToLocal(IMMessage msg, boolean notify);

    /** Empties the stored history of one session. */
    void clearChattingHistory(String account, SessionTypeEnum sessionType);

    /** Marks the messages of one session as read. */
    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    /** The sessions that hold messages, the latest first. */
    List<RecentContact> queryRecentContactsBlock();

    /** The stored messages of one session, oldest first (stand-in only). */
    List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum sessionType);
}
