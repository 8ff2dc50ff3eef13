package com.prilalio.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出菜单：用 PopupWindowBuilder 放入内容视图后 create()，再 showAsDropDown 显示在锚点下方。
 * 点击窗口外或按返回键关闭；dissmiss() 由代码关闭。
 */
public class CustomPopWindow {

    private PopupWindow popupWindow;
    private View contentView;

    private CustomPopWindow() {
    }

    private CustomPopWindow build() {
        if (contentView == null) {
            throw new IllegalStateException("CustomPopWindow needs a content view");
        }
        // measure once so the window gets the content's own size
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // a background is needed for outside touches and back to dismiss the window
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        return this;
    }

    /** Shows the window below the anchor, moved by the given offsets in pixels. */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    /** Closes the window if it is showing. */
    public void dissmiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow window;

        public PopupWindowBuilder(Context context) {
            window = new CustomPopWindow();
        }

        public PopupWindowBuilder setView(View view) {
            window.contentView = view;
            return this;
        }

        public CustomPopWindow create() {
            return window.build();
        }
    }
}
