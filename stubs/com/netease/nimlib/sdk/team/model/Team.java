// Stand-in for the NetEase IM SDK's Team: a group chat as the app reads it.
package com.netease.nimlib.sdk.team.model;

public interface Team {
    String getId();

    String getName();

    String getIcon();
}
