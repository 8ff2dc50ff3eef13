/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener: the indexes chosen on each wheel of
 * an OptionsPickerView (0 for a wheel it does not have) and the confirm button.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
