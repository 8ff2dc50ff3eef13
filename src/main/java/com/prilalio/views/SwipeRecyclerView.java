/*
 * RecyclerView whose flag is read by every SwipeMenuLayout inside it, so turning swipe off stops
 * all rows from swiping and closes the ones that are open.
 */
package com.prilalio.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 条目可左滑出删除菜单的 RecyclerView（条目里放 SwipeMenuLayout）；可整体关闭侧滑，或收起已打开的菜单
 */
public class SwipeRecyclerView extends RecyclerView {
    private boolean enableSwipe = true;

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isEnableSwipe() {
        return enableSwipe;
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
        if (!enableSwipe) closeMenu();
    }

    /**
     * 收起所有打开的侧滑菜单
     */
    public void closeMenu() {
        // Only attached children are visited, so rows already recycled off screen keep whatever
        // scroll they had.
        for (int i = 0; i < getChildCount(); i++) close(getChildAt(i));
    }

    private static void close(View view) {
        // The search stops at the first SwipeMenuLayout in each branch and does not look inside
        // it.
        if (view instanceof SwipeMenuLayout) {
            ((SwipeMenuLayout) view).close();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) close(((ViewGroup) view).getChildAt(i));
        }
    }
}
