package com.prilalio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would under Robolectric: the backend stand-in answers through the JVM's
 * HTTP proxy setting, started activities are launched in turn, finished ones are popped.
 */
public class Screens {
    public static final BackendServer server = BackendServer.start();

    static {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("http.nonProxyHosts", "");
    }

    /** The application of the test that the EventBus was last made new for. */
    private static android.app.Application busOf;

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /**
     * Each test starts as a new process would, with the libraries' static state new: an EventBus
     * (the screens of earlier tests stay registered on the old one), ButterKnife's click guard on (a
     * tap whose test ended before the looper ran leaves it off) and FileProvider's roots unread (they
     * were read from the folders of the first test that used it).
     */
    public Screens() {
        if (busOf == org.robolectric.RuntimeEnvironment.getApplication()) return;
        busOf = org.robolectric.RuntimeEnvironment.getApplication();
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field guard = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            guard.setAccessible(true);
            guard.setBoolean(null, true);
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** screen started for a result -> {caller, request intent, request code} */
    private final Map<ActivityController<?>, Object[]> callers = new HashMap<>();

    public Activity start(Class<? extends Activity> launcher) {
        return start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), launcher));
    }

    public Activity start(Intent intent) {
        launch(intent);
        return settle();
    }

    /** Sets the screen up on top of the others; Android's task list names it the top one before it is created. */
    private void open(Intent intent) {
        top(intent.getComponent());
        stack.push(Robolectric.buildActivity(resolve(intent), intent).setup());
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> resolve(Intent intent) {
        try {
            return (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs the user in as family B's log-in does (the token in the preferences and in BaseApplication)
     * and starts MainActivity, whose AutoService loads the session (user info, batches, favourites).
     */
    public void logIn(String phone) {
        String token = server.tokenFor(phone);
        new com.prilalio.utils.PreferensesUtil(org.robolectric.RuntimeEnvironment.getApplication()).saveString("Token", token);
        BaseApplication.getInstance().setToken(token);
        BaseApplication.getInstance().setUserInfo(null);
        start(MainActivity.class);
        long end = System.currentTimeMillis() + 20000;
        while (BaseApplication.getInstance().getUserInfo() == null || BaseApplication.getInstance().getmPBList().isEmpty()) {
            if (System.currentTimeMillis() > end) throw new IllegalStateException("family B's session did not load for " + phone);
            settle(100);
        }
        settle(1000);
    }

    /** A student of 浙江 (物理 化学 生物, 600), logged in with family B's session on a Screens of its own. */
    public static backend.User student(String phone) {
        server.tokenFor(phone);
        backend.User user = server.user(phone);
        user.province = "浙江";
        user.course = "物理 化学 生物";
        user.baseScore = 600;
        new Screens().logIn(phone);
        return user;
    }

    /** A view id by name (test classes keep the R ids they were compiled with). */
    public static int id(String name) {
        return org.robolectric.RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.prilalio");
    }

    /** Taps the confirm button of the dialog on top. */
    public static void confirm() {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id("tv_confirm")).performClick();
        idle(300);
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * Lets the main looper, the network and the timers run for a while, following the screens
     * that the app starts and finishes.
     */
    public Activity settle() {
        return settle(1500);
    }

    public Activity settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (current() != null) top(current().getComponentName());
            step();
            follow();
        }
        return current();
    }

    /** Lets the main looper, the network and the timers run for a while, without following started screens. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) step();
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Tells the ActivityManager which screen is on top, as Android's task list does. */
    private static void top(android.content.ComponentName screen) {
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = screen;
        shadowOf((android.app.ActivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
    }

    private void follow() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            ShadowActivity.IntentForResult forResult = shadowOf(c.get()).getNextStartedActivityForResult();
            Intent next = shadowOf(c.get()).getNextStartedActivity();
            if (forResult != null) next = forResult.intent;
            if (next == null) continue;
            // a request with no screen (a permission) pushes nothing: the top screen's own caller stays
            if (launch(next) && forResult != null) callers.put(stack.peek(), new Object[]{c, forResult.intent, forResult.requestCode});
            return;
        }
        Intent fromApp = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (fromApp != null) {
            launch(fromApp);
            return;
        }
        Intent service = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null) {
            // Android creates a started service and hands it the intent
            Robolectric.buildService(resolve(service), service).create().startCommand(0, 1);
            return;
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            // as on a device, it is destroyed only after it has gone: what it sends on pause gets out
            done.pause();
            idle(300);
            done.stop().destroy();
            Object[] caller = callers.remove(done);
            if (caller != null && stack.contains(caller[0])) {
                // hands the result back as Android does when a screen started for a result finishes
                ShadowActivity shadow = shadowOf(done.get());
                shadowOf(((ActivityController<?>) caller[0]).get())
                        .receiveResult((Intent) caller[1], shadow.getResultCode(), parcelled(shadow.getResultIntent()));
            }
            if (!stack.isEmpty()) stack.peek().restart().resume();
        }
    }

    /** Returns whether a screen was pushed. */
    private boolean launch(Intent next) {
        if (next.getComponent() == null) {
            // another app's screen (a viewer, the installer, the share sheet)
            System.out.println("== leaves the app: " + next.getAction() + " " + (next.getData() == null ? "" : next.getData()) + (next.getType() == null ? "" : " " + next.getType()));
            return false;
        }
        if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
        } else if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && running(next) != null) {
            // the screens above the running one close; with SINGLE_TOP it gets the intent itself
            ActivityController<? extends Activity> target = running(next);
            while (stack.peek() != target) stack.pop().pause().stop().destroy();
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                target.newIntent(next).restart().resume();
                return false;
            }
            stack.pop().destroy();
        } else if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        open(parcelled(next));
        return true;
    }

    /** A copy of the intent made through a Parcel, as Android hands intents between screens. */
    private static Intent parcelled(Intent intent) {
        if (intent == null) return null;
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private ActivityController<? extends Activity> running(Intent intent) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass().getName().equals(intent.getComponent().getClassName())) return c;
        }
        return null;
    }

    public Activity click(String idName) {
        view(idName).performClick();
        return settle();
    }

    /**
     * Taps the shown text, as a finger on a list row or a label: the nearest clickable view takes it.
     * The dialog on top (an alert, a sheet) takes it first, then the screen.
     */
    public Activity tap(String text) {
        View view = null;
        for (View window : windows()) {
            if (view == null) view = find(window, text);
            if (view == null) {
                // a row further down a list: the user scrolls to it
                tall(window);
                view = find(window, text);
            }
        }
        if (view == null) throw new IllegalStateException("no text " + text + " on " + current().getClass().getName());
        while (view != null) {
            if (view.isClickable()) {
                view.performClick();
                return settle();
            }
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return settle();
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        throw new IllegalStateException("nothing takes a tap on " + text);
    }

    /** Lays each RecyclerView out tall enough to hold all its rows, as scrolling through it would show them. */
    public static void tall(View view) {
        if (view instanceof android.support.v7.widget.RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getTop() + 4000);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tall(((ViewGroup) view).getChildAt(i));
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types into the text box with this id name, or into the one a view of that name holds (a dialog's custom panel). */
    public Activity type(String idName, String text) {
        View view = view(idName);
        while (!(view instanceof EditText) && view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        ((EditText) view).setText(text);
        return settle(200);
    }

    public Activity back() {
        current().onBackPressed();
        return settle();
    }

    /**
     * The view with this id name in the dialog on top, else on the current screen; where ids repeat,
     * PARENT/CHILD names the one inside the view PARENT.
     */
    public View view(String idName) {
        Activity activity = current();
        for (View view : windows()) {
            for (String name : idName.split("/")) {
                int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
                view = id == 0 || view == null ? null : view.findViewById(id);
            }
            if (view != null) return view;
        }
        throw new IllegalStateException("no view " + idName + " on " + activity.getClass().getName());
    }

    /** The windows a user can reach, the top first: the current screen's shown dialogs (alerts, sheets), then the screen. */
    public List<View> windows() {
        List<View> out = new ArrayList<>();
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.content.Context owner = shown.getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (shown.isShowing() && owner == current()) out.add(0, shown.getWindow().getDecorView());
        }
        out.add(current().getWindow().getDecorView());
        return out;
    }

    /** The text of the TextView with this id name on the current screen. */
    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** The texts of the shown TextViews (and the hints of empty EditTexts), in layout order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() == 0 && view instanceof EditText ? tv.getHint() : tv.getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the current screen into target/screens/NAME.png. */
    public File screenshot(String name) throws Exception {
        View decor = current().getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
