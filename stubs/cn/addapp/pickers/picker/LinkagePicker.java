/*
 * Stand-in for the AndroidPicker library's LinkagePicker: two or three linked wheels whose items
 * come from a DataProvider (the second wheel follows the first, the third the first two). Confirm
 * hands the chosen items to the OnMoreItemPickListener.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;

import java.util.List;

public class LinkagePicker extends WheelDialog {

    public interface DataProvider {
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    private final DataProvider provider;
    private String firstLabel = "";
    private String secondLabel = "";
    private int firstIndex;
    private int secondIndex;
    private OnMoreItemPickListener listener;
    private NumberPicker wheel1, wheel2, wheel3;

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setLabel(String firstLabel, String secondLabel) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    public void setOnMoreItemPickListener(OnMoreItemPickListener listener) {
        this.listener = listener;
    }

    /** Widths of the three columns. */
    protected int[] getColumnWidths(boolean isTwoWheel) {
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        return new int[]{wrap, wrap, isTwoWheel ? 0 : wrap};
    }

    @Override
    void addColumns(LinearLayout row) {
        boolean two = provider.isOnlyTwo();
        int[] widths = getColumnWidths(two);
        wheel1 = column(row, firstLabel, widths[0]);
        wheel2 = column(row, secondLabel, widths[1]);
        wheel3 = two ? null : column(row, "", widths[2]);
        fill(wheel1, provider.provideFirstData(), firstIndex);
        fill(wheel2, provider.provideSecondData(wheel1.getValue()), secondIndex);
        if (wheel3 != null) fill(wheel3, provider.provideThirdData(wheel1.getValue(), wheel2.getValue()), 0);
        wheel1.setOnValueChangedListener((p, o, n) -> {
            fill(wheel2, provider.provideSecondData(n), wheel2.getValue());
            if (wheel3 != null) fill(wheel3, provider.provideThirdData(n, wheel2.getValue()), wheel3.getValue());
        });
        if (wheel3 != null) {
            wheel2.setOnValueChangedListener((p, o, n) ->
                    fill(wheel3, provider.provideThirdData(wheel1.getValue(), n), wheel3.getValue()));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    void onConfirm() {
        firstIndex = wheel1.getValue();
        secondIndex = wheel2.getValue();
        if (listener == null) return;
        String first = item(provider.provideFirstData(), firstIndex);
        String second = item(provider.provideSecondData(firstIndex), secondIndex);
        String third = wheel3 == null ? null : item(provider.provideThirdData(firstIndex, secondIndex), wheel3.getValue());
        listener.onItemPicked(first, second, third);
    }

    private static String item(List<String> items, int index) {
        return items != null && index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
