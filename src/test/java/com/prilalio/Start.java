package com.prilalio;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command (README): starts the backend stand-in, then the manifest's launcher, and
 * follows the app from screen to screen. -Dsteps="type:ID=TEXT;click:ID;tap:TEXT;back;wait:MS" acts
 * as a user would ("tap" touches the row or button showing TEXT, in a shown dialog first); "@sms:PHONE"
 * in a typed text stands for the last SMS code sent to that phone.
 * Each screen's class and texts are printed and a PNG of it is written under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private final Screens screens = new Screens();
    private int shown;

    @Test
    public void run() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        screens.start(launcher);
        show("start", screens.settle(5000));
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            Activity activity;
            if (step.startsWith("type:")) {
                String[] idText = step.substring(5).split("=", 2);
                activity = screens.type(idText[0], sms(idText[1]));
            } else if (step.startsWith("click:")) {
                activity = screens.click(step.substring(6));
            } else if (step.startsWith("tap:")) {
                activity = tap(step.substring(4));
            } else if (step.equals("back")) {
                activity = screens.back();
            } else if (step.startsWith("wait:")) {
                activity = screens.settle(Long.parseLong(step.substring(5)));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            show(step, screens.settle(1000));
        }
    }

    /** Clicks the nearest clickable view (or list row) around the shown text. */
    private Activity tap(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) view = find(screens.current().getWindow().getDecorView(), text);
        if (view == null) throw new IllegalStateException("no text " + text);
        for (android.view.View v = view; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
        }
        return screens.settle();
    }

    private static android.view.View find(android.view.View view, String text) {
        if (view.getVisibility() != android.view.View.VISIBLE) return null;
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String sms(String text) {
        Matcher m = Pattern.compile("@sms:(\\d+)").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) m.appendReplacement(out, Screens.server.lastSmsCode(m.group(1)));
        m.appendTail(out);
        return out.toString();
    }

    private void show(String step, Activity activity) throws Exception {
        String name = String.format("%02d-%s", shown++, activity.getClass().getSimpleName());
        System.out.println("== " + step + " -> " + activity.getClass().getName());
        System.out.println("   " + String.join(" | ", screens.texts()));
        System.out.println("   " + screens.screenshot(name));
    }
}
