// Stand-in for the NetEase IM SDK's MessageBuilder: makes outgoing messages (plain text, or a
// custom attachment with its digest text) from the current account to a session.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new Message(sessionId, sessionType, text, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return new Message(sessionId, sessionType, content, attachment);
    }

    /**
     * This stub message keeps only the session, content, attachment and sender; the SDK's message
     * also carries its own id, time, direction and send status.
     */
    private static class Message implements IMMessage {
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final String content;
        private final MsgAttachment attachment;
        private final String fromAccount;

        Message(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.content = content;
            this.attachment = attachment;
            this.fromAccount = NIMClient.getCurrentAccount();
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public String getFromNick() {
            return fromAccount;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }
    }
}
