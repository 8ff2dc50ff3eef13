/*
 * An event value pairing an unread kind with its count; it has getters only and no setters.
 */
package com.prilalio.event;

/**
 * 未读数：type 0 为聊天未读，type 1 为好友申请
 */
public class UnreadMessage {
    int type;
    int count;

    public UnreadMessage(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
