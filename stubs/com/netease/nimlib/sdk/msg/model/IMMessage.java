// Stand-in for the NetEase IM SDK's IMMessage: one chat message as the app reads it.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface IMMessage {
    /** The other side of the conversation: an account (P2P) or a team id. */
    String getSessionId();

    /** The text of a text message, or the digest text of a custom one. */
    String getContent();

    MsgAttachment getAttachment();

    String getFromAccount();

    String getFromNick();

    SessionTypeEnum getSessionType();
}
