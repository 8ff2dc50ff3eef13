// Stand-in for the NetEase UIKit's online-state text provider (the app passes null to NimUIKit).
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {
}
