// Stand-in for the NetEase IM SDK's MsgAttachment: a message payload that writes itself as JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
