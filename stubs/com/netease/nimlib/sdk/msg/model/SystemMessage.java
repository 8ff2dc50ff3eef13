// Stand-in for the NetEase IM SDK's SystemMessage: a system notice carrying an attached object
// (for example an AddFriendNotify). The offline stand-in delivers none, so the attachment stays null.
package com.netease.nimlib.sdk.msg.model;

public class SystemMessage {
    private Object attachObject;

    public Object getAttachObject() {
        return attachObject;
    }
}
