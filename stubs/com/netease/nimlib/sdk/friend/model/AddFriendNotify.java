// Stand-in for the NetEase IM SDK's AddFriendNotify: a friend request notice (account + event kind).
package com.netease.nimlib.sdk.friend.model;

public class AddFriendNotify {

    public enum Event {
        RECV_ADD_FRIEND_VERIFY_REQUEST
    }

    private String account;
    private Event event;

    public String getAccount() {
        return account;
    }

    public Event getEvent() {
        return event;
    }
}
