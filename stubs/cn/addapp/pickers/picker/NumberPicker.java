/*
 * Stand-in for the AndroidPicker library's NumberPicker: one wheel of the whole numbers from start
 * to end (both included), with a label after it. Confirm hands the chosen index and number to the
 * OnNumberPickListener.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NumberPicker extends WheelDialog {

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }

    private final List<Integer> numbers = new ArrayList<>();
    private int selectedIndex;
    private String label = "";
    private OnNumberPickListener listener;
    private android.widget.NumberPicker wheel;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    /** No other mode here: the numbers are always on a wheel. */
    public void setWheelModeEnable(boolean enable) {
    }

    public void setRange(int start, int end) {
        numbers.clear();
        for (int i = start; i <= end; i++) numbers.add(i);
    }

    public void setSelectedItem(int value) {
        int index = numbers.indexOf(value);
        if (index < 0 && !numbers.isEmpty()) index = value < numbers.get(0) ? 0 : numbers.size() - 1;
        selectedIndex = Math.max(index, 0);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        this.listener = listener;
    }

    @Override
    void addColumns(LinearLayout row) {
        wheel = column(row, label, ViewGroup.LayoutParams.WRAP_CONTENT);
        fill(wheel, numbers, selectedIndex);
    }

    @Override
    void onConfirm() {
        selectedIndex = wheel.getValue();
        if (listener != null && selectedIndex < numbers.size()) {
            listener.onNumberPicked(selectedIndex, numbers.get(selectedIndex));
        }
    }
}
