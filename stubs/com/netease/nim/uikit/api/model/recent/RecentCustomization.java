// Stand-in for the NetEase UIKit's RecentCustomization: customization of the recent-contacts list,
// extended by the app's DefaultRecentCustomization and handed to NimUIKit.setRecentCustomization.
package com.netease.nim.uikit.api.model.recent;

public class RecentCustomization {
}
