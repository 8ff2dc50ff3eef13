// Stand-in for the NetEase IM SDK's FriendService (obtained from NIMClient.getService): per-friend
// settings such as the message-notify (mute) switch and the alias (remark name).
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;

import java.util.Map;

public interface FriendService {
    /** True unless message notices from this account were switched off with setMessageNotify. */
    boolean isNeedMessageNotify(String account);

    InvocationFuture<Void> setMessageNotify(String account, boolean notify);

    InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields);
}
