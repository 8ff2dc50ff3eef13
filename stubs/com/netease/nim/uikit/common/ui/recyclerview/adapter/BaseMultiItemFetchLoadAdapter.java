// Stand-in for the NetEase UIKit's BaseMultiItemFetchLoadAdapter: the message-list adapter type
// that message view holders are built with (used as a type only).
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

public class BaseMultiItemFetchLoadAdapter {
}
