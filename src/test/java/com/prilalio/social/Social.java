package com.prilalio.social;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;

import com.prilalio.App;
import com.prilalio.Screens;
import com.prilalio.repository.DataManager;

import backend.User;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Log-in and dialog steps that the tests of the social screens share. */
final class Social {
    private Social() {
    }

    /** Logs the user with this phone in (a score and a province set) and returns him. */
    static User login(String phone) {
        String token = Screens.server.tokenFor(phone);
        User user = Screens.server.user(phone);
        if (user.province == null) user.province = "浙江";
        if (user.baseScore <= 0) user.baseScore = 600;
        DataManager.putToken(token);
        App.clearUserInfo();
        return user;
    }

    /** Types into the EditText of the latest dialog and presses its OK button. */
    static void answer(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        }
        // the dialog hands the click on through its handler
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a row of the latest list dialog (a bottom sheet). */
    static void pick(int position) {
        AbsListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AbsListView.class);
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
    }

    /** Clicks the row (a list header, for example) that shows this text. */
    static void clickRow(View root, String text) {
        View row = findText(root, text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
