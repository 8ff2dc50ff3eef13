package com.prilalio.colleges;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prilalio.App;
import com.prilalio.Screens;
import com.prilalio.model.CollegeListRequest;
import com.prilalio.model.Intelligent;
import com.prilalio.repository.DataManager;
import com.prilalio.ui.activity.RecommendCollegeActivity;
import com.prilalio.ui.activity.ScoreRangeActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.User;

/** A logged-in student of 浙江 (物理 化学 生物) with 600 points, and ways to touch what the screens show. */
abstract class CollegesBase {
    final Screens screens = new Screens();
    User user;

    @Before
    public void freshSession() {
        // the app's statics outlive a test in Robolectric's sandbox
        App.clearUserInfo();
        App.setCollegeListRequest(new CollegeListRequest());
        ScoreRangeActivity.resetRange();
        RecommendCollegeActivity.intelligent = new Intelligent();
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        DataManager.putToken(Screens.server.tokenFor(phone));
        user = Screens.server.user(phone);
        user.province = "浙江";
        user.course = "物理 化学 生物";
        user.baseScore = 600;
    }

    Activity open(Class<? extends Activity> screen, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("title", title);
        return open(intent);
    }

    Activity open(Intent intent) {
        screens.start(intent);
        return screens.settle(300);
    }

    /** Lets the app run until the condition holds, for at most five seconds. */
    boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            screens.settle(100);
        }
        return true;
    }

    /** Touches the row or button that shows the text (in a shown dialog first), as a finger would. */
    Activity tap(String text) {
        View[] shown = new View[1];
        await(() -> (shown[0] = find(text)) != null);
        View view = shown[0];
        if (view == null) throw new AssertionError("no " + text + " in " + screens.texts());
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
        }
        return screens.settle(300);
    }

    /** Taps the text until the screen opens: some screens listen only once their data is in. */
    Activity tapInto(String text, Class<? extends Activity> screen) {
        await(() -> tap(text).getClass() == screen);
        return screens.current();
    }

    /** The screen shows the text, once it has loaded. */
    boolean shows(String text) {
        return await(() -> screens.texts().contains(text));
    }

    /** The screen does not show the text now. */
    boolean lacks(String text) {
        return !screens.texts().contains(text);
    }

    boolean coverShown() {
        return await(() -> screens.view("notVipCover").getVisibility() == View.VISIBLE);
    }

    /** Checked once the list is in: the cover then stays as VipFunction leaves it. */
    boolean coverHidden() {
        screens.settle(500);
        return screens.view("notVipCover").getVisibility() == View.GONE;
    }

    private View find(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        return view != null ? view : find(screens.current().getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
