package com.prilalio.im;

import com.netease.nim.uikit.api.model.recent.RecentCustomization;

/**
 * 最近联系人列表的定制项：沿用UIKit的默认展示（摘要由MessageFragment的回调提供）
 */
public class DefaultRecentCustomization extends RecentCustomization {
}
