// Stand-in for the NetEase UIKit's ClickMessageURL event: a link tapped in a message, posted on EventBus.
package com.netease.nim.uikit.event;

public class ClickMessageURL {
    private String url;

    public String getUrl() {
        return url;
    }
}
