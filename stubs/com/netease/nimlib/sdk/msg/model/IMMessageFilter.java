// Stand-in for the NetEase IM SDK's message filter (the lambda given to MsgService.registerIMMessageFilter):
// true means the message is to be ignored.
package com.netease.nimlib.sdk.msg.model;

public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
