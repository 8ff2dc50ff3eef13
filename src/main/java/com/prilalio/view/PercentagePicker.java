/*
 * Two-wheel linkage picker for a coefficient read as whole part "." fraction part "%". Both wheels
 * share one list of 00 to 99, and the third column is empty and given zero width.
 */
package com.prilalio.view;

import android.app.Activity;
import android.view.ViewGroup;

import cn.addapp.pickers.picker.LinkagePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 系数选择器  0.3%  0.4%
 */
public class PercentagePicker extends LinkagePicker {


    public PercentagePicker(Activity activity) {
        super(activity, new FloatDataProvider());
        // Labels follow the first and second wheels, so picking 00 and 30 reads as 00.30%.
        setLabel(".", "%");
    }


    @Override
    protected int[] getColumnWidths(boolean isTwoWheel) {
        // Zero width hides the unused third wheel.
        return new int[]{ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0};
    }





    public static class FloatDataProvider implements DataProvider {

        private ArrayList datas = new ArrayList();

        /**
         * Private, so only the enclosing picker can create it.
         */
        private FloatDataProvider() {
            datas = new ArrayList();
            for (int i = 0; i < 100; i++) {
                // %02d pads to two digits, e.g. 3 becomes "03", giving "00" to "99".
                datas.add(String.format("%02d", i));
            }
        }

        @Override
        public boolean isOnlyTwo() {
            return true;
        }

        @Override
        public List<String> provideFirstData() {
            return datas;
        }

        @Override
        public List<String> provideSecondData(int firstIndex) {
            // The fraction list ignores firstIndex and is the same for every whole part.
            return datas;
        }

        @Override
        public List<String> provideThirdData(int firstIndex, int secondIndex) {
            // Empty, matching isOnlyTwo returning true.
            return new ArrayList<>();
        }
    }


}
