// Stand-in for the NetEase UIKit's StringUtil.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {
    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
