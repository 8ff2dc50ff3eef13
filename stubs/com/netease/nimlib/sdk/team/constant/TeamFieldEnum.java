// Stand-in for the NetEase IM SDK's TeamFieldEnum: the team fields the app checks.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    ICON
}
