/*
 * Keeps one badge per string code and shows a count on it, creating the badge on first use and
 * reusing it afterwards. Positive numbers are shown and anything else hides the badge.
 */
package com.prilalio.ui.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

/**
 * 显示红标
 */
public class RedBadge {
    Context context;
    Map<String, QBadgeView> badgeViewMap = new HashMap<>();

    public RedBadge(Context context) {
        this.context = context;
    }

    private QBadgeView newBadgeView(View target) {
        return (QBadgeView) new QBadgeView(context).setShowShadow(false).bindTarget(target).setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    /**
     * The view is used only the first time a code is seen. Later calls with the same code update
     * the badge bound to that first view, whatever view they pass.
     */
    public void setBadgeNumber(String code, View view, int number) {
        QBadgeView badgeView = badgeViewMap.get(code);
        if (badgeView == null) {
            badgeView = newBadgeView(view);
            badgeViewMap.put(code, badgeView);
        }

        if (number > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setBadgeNumber(number);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

}
