/*
 * Stand-in for Android-PickerView's OptionsPickerView: a dialog at the bottom of the screen with a
 * title, Cancel and Confirm, and one or two linked wheels (the second wheel lists options2[i] for
 * the item i of the first). An item's text is its IPickerViewData text, else its toString().
 * Confirm hands the chosen indexes to the OnOptionsSelectListener. The wheels are framework
 * NumberPickers; item colour and size take effect on Android 10 and later.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int dividerColor;
    private final int textColorCenter;
    private final int contentTextSize;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private int selected1;
    private int selected2;
    private Dialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int dividerColor, int textColorCenter, int contentTextSize) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.dividerColor = dividerColor;
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        this.options1 = options1;
        this.options2 = options2;
        selected1 = 0;
        selected2 = 0;
        dialog = null;
    }

    public void show() {
        if (dialog == null) dialog = build();
        if (!dialog.isShowing()) dialog.show();
    }

    private Dialog build() {
        // A Dialog always hosts the picker here, whereas the library by default attaches its
        // picker to the activity's decor view and uses a Dialog only in dialog mode.
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = button("取消");
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF000000);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        TextView confirm = button("确定");
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker wheel1 = wheel();
        final NumberPicker wheel2 = options2 != null ? wheel() : null;
        wheels.addView(column(wheel1), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (wheel2 != null) {
            wheels.addView(column(wheel2), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        fill(wheel1, options1, selected1);
        if (wheel2 != null) {
            fill(wheel2, second(wheel1.getValue()), selected2);
            wheel1.setOnValueChangedListener((p, oldVal, newVal) -> fill(wheel2, second(newVal), 0));
        }
        cancel.setOnClickListener(v -> d.dismiss());
        confirm.setOnClickListener(v -> {
            selected1 = wheel1.getValue();
            selected2 = wheel2 == null ? 0 : wheel2.getValue();
            d.dismiss();
            if (listener != null && options1 != null && !options1.isEmpty()) {
                // The third index is always 0 because this stub has at most two wheels, unlike the
                // library's OptionsPickerView, whose setPicker also takes a third linked list.
                listener.onOptionsSelect(selected1, selected2, 0, v);
            }
        });

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private List<?> second(int index) {
        return options2 != null && index >= 0 && index < options2.size() ? options2.get(index) : null;
    }

    private TextView button(String text) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextColor(0xFF057DFF);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = dp(16);
        b.setPadding(pad, pad / 2 + pad / 4, pad, pad / 2 + pad / 4);
        return b;
    }

    private NumberPicker wheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                    context.getResources().getDisplayMetrics()));
            wheel.setSelectionDividerHeight(0); // the column draws the lines in dividerColor
        }
        return wheel;
    }

    /** Holds a wheel and draws its two selection lines in the divider colour. */
    private View column(NumberPicker wheel) {
        final Paint line = new Paint();
        line.setColor(dividerColor);
        line.setStrokeWidth(Math.max(1, dp(1)));
        FrameLayout column = new FrameLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (Build.VERSION.SDK_INT < 29) return; // older wheels keep their own lines
                float row = wheel.getHeight() / 3f; // the wheel shows three rows
                float top = wheel.getTop() + row, bottom = wheel.getTop() + 2 * row;
                canvas.drawLine(0, top, getWidth(), top, line);
                canvas.drawLine(0, bottom, getWidth(), bottom, line);
            }
        };
        column.setWillNotDraw(false);
        column.addView(wheel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return column;
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        int count = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(count, 1)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
