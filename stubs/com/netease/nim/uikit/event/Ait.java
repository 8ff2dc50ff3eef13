// Stand-in for the NetEase UIKit's Ait event: "mention this member" (account + nick), posted on EventBus.
package com.netease.nim.uikit.event;

public class Ait {
    private final String account;
    private final String nick;

    public Ait(String account, String nick) {
        this.account = account;
        this.nick = nick;
    }
}
