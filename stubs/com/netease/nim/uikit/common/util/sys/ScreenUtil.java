// Stand-in for the NetEase UIKit's ScreenUtil: screen size and dp conversion from the display metrics.
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {

    /** Display height in pixels. */
    public static int getDisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** dp to pixels, rounded. */
    public static int dip2px(float dipValue) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return (int) (dipValue * dm.density + 0.5f);
    }
}
