/*
 * Stand-in for the AndroidPicker library (cn.addapp.pickers): the part its pickers share. A dialog
 * at the bottom of the screen with Cancel and Confirm over a row of wheel columns (framework
 * NumberPickers, each with an optional label after it).
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

abstract class WheelDialog {

    final Activity activity;
    boolean canLoop = true;
    boolean lineVisible = true;
    private Dialog dialog;

    WheelDialog(Activity activity) {
        this.activity = activity;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void show() {
        if (activity.isFinishing()) return;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button("取消");
        TextView confirm = button("确定");
        bar.addView(cancel);
        bar.addView(new TextView(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        addColumns(row);
        root.addView(row);

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            onConfirm();
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** Puts the picker's wheel columns into the row. */
    abstract void addColumns(LinearLayout row);

    /** Reads the wheels and tells the listener. */
    abstract void onConfirm();

    /** A wheel followed by its label, width as given (0 hides the column). */
    NumberPicker column(LinearLayout row, String label, int width) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (!lineVisible && Build.VERSION.SDK_INT >= 29) wheel.setSelectionDividerHeight(0);
        LinearLayout column = new LinearLayout(activity);
        column.setGravity(Gravity.CENTER_VERTICAL);
        column.addView(wheel);
        if (label != null && !label.isEmpty()) {
            TextView text = new TextView(activity);
            text.setText(label);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            text.setTextColor(0xFF333333);
            column.addView(text);
        }
        if (width == 0) column.setVisibility(android.view.View.GONE);
        row.addView(column, new LinearLayout.LayoutParams(width == 0 ? 0 : width,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return wheel;
    }

    /** Puts the items on the wheel and selects index (clamped). */
    void fill(NumberPicker wheel, List<?> items, int index) {
        int count = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(count, 1)];
        labels[0] = "";
        for (int i = 0; i < count; i++) labels[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(index, labels.length - 1)));
        wheel.setWrapSelectorWheel(canLoop);
    }

    private TextView button(String text) {
        TextView b = new TextView(activity);
        b.setText(text);
        b.setTextColor(0xFF0288CE);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad, pad, pad);
        return b;
    }
}
