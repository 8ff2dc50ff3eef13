// Stand-in for the NetEase IM SDK's RecentContact: one conversation in the recent-contacts list.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getFromAccount();

    SessionTypeEnum getSessionType();

    String getContactId();

    /** The text (or digest) of the latest message. */
    String getContent();

    int getUnreadCount();
}
