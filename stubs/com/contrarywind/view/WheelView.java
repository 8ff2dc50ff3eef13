/*
 * Stand-in for the wheelview library's WheelView: a scrollable wheel of its adapter's items (the
 * framework NumberPicker inside a FrameLayout, with no text input). When the user has turned it
 * and it comes to rest on a new item, OnItemSelectedListener gets the index; setCurrentItem()
 * from code does not report. A new adapter keeps the current index, clamped to the new size.
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends FrameLayout {

    private final NumberPicker picker;
    private final Runnable report = this::report;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic;
    private int reported;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            removeCallbacks(report);
            postDelayed(report, 250); // settles after a fling or a tap-step
        });
        picker.setOnScrollListener((p, state) -> {
            if (state == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                removeCallbacks(report);
                report();
            }
        });
        fill();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        fill();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        picker.setWrapSelectorWheel(cyclic);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        index = Math.max(0, Math.min(index, picker.getMaxValue()));
        picker.setValue(index);
        reported = index;
    }

    public int getCurrentItem() {
        return picker.getValue();
    }

    private void report() {
        int index = picker.getValue();
        if (index == reported) return;
        reported = index;
        if (listener != null && adapter != null && index < adapter.getItemsCount()) {
            listener.onItemSelected(index);
        }
    }

    private void fill() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] labels = new String[Math.max(count, 1)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        int keep = Math.min(picker.getValue(), labels.length - 1);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(keep);
        picker.setWrapSelectorWheel(cyclic);
        reported = keep;
    }
}
