/*
 * Shows a bottom sheet built from a list of labels plus a final cancel entry, and sends each tap
 * to the caller's listener.
 */
package com.prilalio.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.cocosw.bottomsheet.BottomSheet;

import java.util.List;

public class StyledDialog {

    public static void buildBottomItemDialog(Activity activity, List<? extends CharSequence> itemList, String cancelText, DialogInterface.OnClickListener listener) {
        BottomSheet.Builder dialog = new BottomSheet.Builder(activity);
        for (int i = 0; i < itemList.size(); i++) {
            // Each item's id is its list index, so the listener can look up the chosen label by
            // position.
            dialog.sheet(i, itemList.get(i));
        }
        // The cancel entry gets id itemList.size(); for 3 items it is 3, which is outside every
        // item index.
        dialog.sheet(itemList.size(), cancelText).listener(listener).show();
    }

}
