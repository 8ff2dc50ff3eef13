// Stand-in for the NetEase UIKit's UIKitOptions: kit settings handed to NimUIKit.init.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
}
