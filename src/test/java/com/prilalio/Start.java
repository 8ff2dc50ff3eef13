package com.prilalio;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the backend stand-in, then the manifest's launcher, and
 * follows the app from screen to screen. -Dsteps="type:ID=TEXT;click:ID;tap:TEXT;back;wait:MS" acts as a
 * user would, on the dialog on top first, then on the screen (dialog:TEXT is tap:TEXT; an ID may be PARENT/CHILD where ids
 * repeat); "@sms:PHONE" in a typed text stands for the last SMS code sent to that phone.
 * -Dintent="CLASS KEY=VALUE..." starts that screen with those string extras instead of the launcher.
 * -Duser=PHONE logs that user in first: MainActivity loads its session, and the screen starts on top of it.
 * ime:ID presses the keyboard's action key in that text box: its own (done, send...), else search; enter:ID presses Enter.
 * A page loaded into a WebView is reported finished to its WebViewClient, as a device would, and its URL printed.
 * Each screen's class and texts are printed and a PNG of it is written under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private final Screens screens = new Screens();
    private int shown;
    private android.widget.Toast lastToast;
    /** each WebView -> the URL last reported finished */
    private final Map<WebView, String> pages = new WeakHashMap<>();

    @Test
    public void run() throws Exception {
        if (!System.getProperty("user", "").isEmpty()) screens.logIn(System.getProperty("user"));
        screens.start(first());
        show("start", loaded(screens.settle(5000)));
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
            } else if (step.startsWith("tap:") || step.startsWith("dialog:")) {
                activity = screens.tap(step.substring(step.indexOf(':') + 1));
            } else if (step.startsWith("enter:")) {
                View field = screens.view(step.substring(6));
                field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                activity = screens.settle();
            } else if (step.startsWith("ime:")) {
                TextView field = (TextView) screens.view(step.substring(4));
                int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_SEARCH : action);
                activity = screens.settle();
            } else if (step.equals("back")) {
                activity = screens.back();
            } else if (step.startsWith("wait:")) {
                activity = screens.settle(Long.parseLong(step.substring(5)));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            show(step, loaded(screens.settle(1000)));
        }
    }

    /** The launcher, or -Dintent="CLASS KEY=VALUE..." for a screen that nothing in the program starts. */
    private static Intent first() {
        String[] words = System.getProperty("intent", "").trim().split("\\s+");
        if (words[0].isEmpty()) {
            return RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        }
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), words[0]);
        for (int i = 1; i < words.length; i++) {
            String[] keyValue = words[i].split("=", 2);
            intent.putExtra(keyValue[0], keyValue[1]);
        }
        return intent;
    }

    private static String sms(String text) {
        Matcher m = Pattern.compile("@sms:(\\d+)").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) m.appendReplacement(out, Screens.server.lastSmsCode(m.group(1)));
        m.appendTail(out);
        return out.toString();
    }

    private void show(String step, Activity activity) throws Exception {
        if (activity == null) {
            System.out.println("== " + step + " -> no screen left: the app closed");
            return;
        }
        String name = String.format("%02d-%s", shown++, activity.getClass().getSimpleName());
        System.out.println("== " + step + " -> " + activity.getClass().getName());
        System.out.println("   " + String.join(" | ", screens.texts()));
        List<View> windows = screens.windows();
        for (View dialog : windows.subList(0, windows.size() - 1)) {
            List<String> texts = new ArrayList<>();
            texts(dialog, texts);
            System.out.println("   dialog: " + String.join(" | ", texts));
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("   " + screens.screenshot(name));
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Robolectric's WebView loads nothing: a page newly loaded on the screen is reported finished, as a device would. */
    private Activity loaded(Activity activity) {
        return activity != null && finish(activity.getWindow().getDecorView()) ? screens.settle(1000) : activity;
    }

    private boolean finish(View view) {
        boolean any = false;
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && !url.equals(pages.put(web, url)) && shadowOf(web).getWebViewClient() != null) {
                System.out.println("   page finished: " + url);
                shadowOf(web).getWebViewClient().onPageFinished(web, url);
                any = true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) any |= finish(((ViewGroup) view).getChildAt(i));
        }
        return any;
    }
}
