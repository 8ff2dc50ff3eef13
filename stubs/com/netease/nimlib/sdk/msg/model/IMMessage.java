// Stand-in for the NetEase IM SDK's IMMessage: one chat message as the app reads it.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface IMMessage {
    MsgAttachment getAttachment();

    String getFromAccount();

    String getFromNick();

    SessionTypeEnum getSessionType();
}
