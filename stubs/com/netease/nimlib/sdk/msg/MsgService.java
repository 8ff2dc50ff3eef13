// Stand-in for the NetEase IM SDK's MsgService (obtained from NIMClient.getService).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessageFilter;

public interface MsgService {
    void registerIMMessageFilter(IMMessageFilter filter);
}
