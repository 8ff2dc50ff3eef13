// Stand-in for the NetEase UIKit's SysMessageTab event: a system-message tab (0, 1, 2) tapped, posted on EventBus.
package com.netease.nim.uikit.event;

public class SysMessageTab {
    private int tab;

    public SysMessageTab(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
