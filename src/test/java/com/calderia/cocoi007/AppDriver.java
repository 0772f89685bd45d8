package com.calderia.cocoi007;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.calderia.cocoi007.server.ApiServer;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/** Drives the app under Robolectric as a person would: starts activities, follows the ones they start,
 *  taps, types, presses back and lets time pass; finds views in every shown window. */
public class AppDriver {
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static ApiServer server;

    /**
     * Tasks queued or running on Rx's io and single schedulers. The app's and the story SDK's requests run on io, the
     * reader's chapter loads on single, each from the moment it is made until its answer is posted to the main looper.
     */
    private static final AtomicInteger RX_TASKS = new AtomicInteger();

    static {
        Scheduler io = counted(Executors.newCachedThreadPool(r -> daemon(r, "app-io")), true);
        // A chapter load waits on its request's answer, which comes through the main looper: it must not hold it.
        Scheduler single = counted(Executors.newSingleThreadExecutor(r -> daemon(r, "app-single")), false);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        RxJavaPlugins.setSingleSchedulerHandler(scheduler -> single);
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    /**
     * Runs each task on the pool, counted until it ends. With holdsMain, a task asked for on the main thread (a
     * request the screen makes) holds the main looper until it ends (10 s at most): its answer is posted at the moment
     * of the app's time when it was asked for, however slow the machine, before an animation moves the clock on.
     */
    private static Scheduler counted(ExecutorService pool, boolean holdsMain) {
        return Schedulers.from(task -> {
            RX_TASKS.incrementAndGet();
            Future<?> done = pool.submit(() -> {
                try {
                    task.run();
                } finally {
                    RX_TASKS.decrementAndGet();
                }
            });
            if (holdsMain && Looper.myLooper() == Looper.getMainLooper()) {
                try {
                    done.get(10, TimeUnit.SECONDS);
                } catch (ExecutionException | TimeoutException e) {
                    // still counted while it runs on
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
    }

    /**
     * Starts the API server stand-in on this machine and points the app at it (the app reads the
     * property when its HTTP client is set up). Called before Robolectric creates the application.
     */
    public static synchronized void startServer() {
        if (server == null) {
            try {
                server = ApiServer.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("cocoi007.baseUrl", server.baseUrl());
            System.setProperty("cocoi007.mediaUrl", server.baseUrl() + "/file");
            try {
                System.setProperty("cocoi007.storyUrl", com.calderia.cocoi007.server.StoryServer.start().baseUrl());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The API server stand-in the app talks to. */
    public static ApiServer server() {
        return server;
    }

    /** Makes an app look installed on the device, e.g. WeChat (com.tencent.mm) for the sign-in. */
    public static void installPackage(String packageName) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Starts the manifest's launcher, or the named Activity class. */
    public Activity start(String activityClass) throws Exception {
        Intent intent;
        if (activityClass == null || activityClass.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            String name = activityClass.contains(".") ? activityClass : "com.calderia.cocoi007.ui.activity." + activityClass;
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        }
        signApp();
        launch(intent);
        settle();
        return top();
    }

    /**
     * Opens a started Activity as a phone does: the screen below pauses, the new one opens, the one below stops
     * (and its windows hide). A singleTask screen already open comes back with the new intent, the screens above
     * it closing; an intent that clears the task closes every screen below the new one.
     */
    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        android.content.pm.ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        for (ActivityController<? extends Activity> open : stack) {
            if (info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK && open.get().getClass() == cls && !open.get().isFinishing()) {
                for (ActivityController<? extends Activity> above : stack.subList(stack.indexOf(open) + 1, stack.size())) above.get().finish();
                open.newIntent(intent);
                return;
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        boolean covered = below != null && !STOPPED.contains(below.get()) && !below.get().isFinishing();
        if (covered) below.pause();
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(cls, intent).setup();
        if (covered) {
            below.stop();
            STOPPED.add(below.get());
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> open : stack) open.get().finish();
        }
        stack.add(opened);
    }

    /** Activities stopped under another screen: their windows (the screen, its dialogs and popups) are not shown. */
    private static final java.util.Set<Activity> STOPPED = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    private static boolean hidden(View root) {
        for (Activity a : STOPPED) {
            if (root == a.getWindow().peekDecorView()) return true;
        }
        for (android.content.Context c = root.getContext(); c instanceof android.content.ContextWrapper; c = ((android.content.ContextWrapper) c).getBaseContext()) {
            if (c instanceof Activity) return STOPPED.contains(c) || ((Activity) c).isDestroyed();
        }
        return false;
    }

    /** The activity on top of the stack, or null when all are finished. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper, opens activities that were started and drops finished ones. */
    public void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            // Requests run on background threads and answer on the main looper: give them a moment.
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            awaitRequests();
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) continue;
                launch(next);
                changed = true;
            }
            // Finished screens close: the top one pauses, the screen that comes to the top restarts and resumes,
            // then the finished ones stop and are destroyed.
            List<ActivityController<? extends Activity>> closing = new ArrayList<>();
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing() || a.isDestroyed()) {
                    if (!a.isDestroyed()) closing.add(stack.get(i));
                    if (!a.isDestroyed() && !STOPPED.contains(a)) stack.get(i).pause();
                    stack.remove(i);
                    changed = true;
                }
            }
            if (changed && !stack.isEmpty() && STOPPED.remove(top())) stack.get(stack.size() - 1).restart().resume();
            for (ActivityController<? extends Activity> c : closing) {
                if (!STOPPED.remove(c.get())) c.stop();
                c.destroy();
            }
            if (!changed) return;
        }
    }

    /** On a busy machine an answer takes longer: waits for the requests in flight (10 s at most) before time goes on. */
    private static void awaitRequests() throws InterruptedException {
        for (int i = 0; i < 500 && requestsInFlight() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The app's requests and chapter loads not yet answered on the main looper. */
    private static int requestsInFlight() {
        return RX_TASKS.get() + com.zhouyou.http.EasyHttp.getInstance().getOkHttpClient().dispatcher().runningCallsCount();
    }

    /**
     * Lets the given time pass on the main looper's clock, in steps of 100 ms (a hundredth of a wait over 10 s),
     * with 5 ms of real time after each step for background requests to answer. The real clock moves only by that
     * and by the requests in flight, which end before a step: an answer comes at the same point of the app's time
     * however slow the machine (an animation that runs meanwhile, as the feed's danmaku, moves the clock on its own).
     */
    public void waitFor(long millis) throws Exception {
        long step = Math.max(100, millis / 100);
        for (long passed = 0; passed < millis; passed += step) {
            awaitRequests();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(step, millis - passed)));
            Thread.sleep(5);
        }
        settle();
    }

    /** Shown root views in the order they were added (the last one is on top). */
    @SuppressWarnings("unchecked")
    public static List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> result = new ArrayList<>();
            for (View v : (List<View>) views.get(instance)) {
                if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE && v.getWidth() > 0 && !hidden(v)) result.add(v);
            }
            // Activity windows lie under the dialogs and popups shown over them, whatever the order of adding.
            result.sort(java.util.Comparator.comparingInt(v -> v.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : 1));
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Finds a shown view by its id name, topmost window first. */
    public View find(String idName) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            int id = root.getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
            View v = id == 0 ? null : root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new AssertionError("no shown view with id " + idName);
    }

    /**
     * The user allows a permission in the phone's settings, e.g. grant:READ_MEDIA_IMAGES; grant:REQUEST_INSTALL_PACKAGES
     * is the "install unknown apps" setting.
     */
    public void grant(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + permission);
        if (permission.equals("REQUEST_INSTALL_PACKAGES")) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        }
    }

    /** The user leaves the app (the phone's home screen, another app): the top screen pauses and stops. */
    public void leave() throws Exception {
        stack.get(stack.size() - 1).pause().stop();
        STOPPED.add(top());
        settle();
    }

    /** The user comes back to the app: the top screen restarts and resumes. */
    public void comeBack() throws Exception {
        if (STOPPED.remove(top())) stack.get(stack.size() - 1).restart().resume();
        settle();
    }

    /** The latest toast's text (utilcode's toasts carry it in their own view), or null when none was shown. */
    public static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        return toast.getView() == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : firstText(toast.getView());
    }

    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = firstText(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    /**
     * A finger's touch (down, then up) at a point of the screen, in pixels: the topmost shown window that covers the
     * point (a dialog, a popup, else the screen) takes it, at the point's place in that window.
     */
    public void touch(float x, float y) throws Exception {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            int[] at = origin(root, roots.get(0).getRootView());
            if (x < at[0] || y < at[1] || x >= at[0] + root.getWidth() || y >= at[1] + root.getHeight()) continue;
            long t = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0));
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x - at[0], y - at[1], 0));
            break;
        }
        settle();
    }

    /** Taps the view with that id name; "name#n" taps the n-th (from 0) of several, e.g. list items. */
    public void tap(String idName) throws Exception {
        int hash = idName.indexOf('#');
        View v;
        // A view that a background answer brings (a dialog after a request) may need a moment of real time.
        for (int tries = 0; ; tries++) {
            try {
                v = hash < 0 ? find(idName) : findAll(idName.substring(0, hash)).get(Integer.parseInt(idName.substring(hash + 1)));
                break;
            } catch (AssertionError | IndexOutOfBoundsException e) {
                if (tries >= 50) throw e;
                settle();
            }
        }
        // A tap on a label inside a list item reaches the item, as a finger's would.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** The texts of every shown TextView with that id name, in order. */
    public List<String> texts(String idName) {
        List<String> result = new ArrayList<>();
        for (View v : findAll(idName)) result.add(((android.widget.TextView) v).getText().toString());
        return result;
    }

    /** Every shown view with that id name in the topmost window that has one. */
    public List<View> findAll(String idName) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            int id = roots.get(i).getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
            List<View> found = new ArrayList<>();
            collect(roots.get(i), id, found);
            if (!found.isEmpty()) return found;
        }
        throw new AssertionError("no shown view with id " + idName);
    }

    private static void collect(View v, int id, List<View> found) {
        if (!v.isShown()) return;
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    public void type(String idName, String text) throws Exception {
        ((EditText) find(idName)).setText(text);
        settle();
    }

    public void back() throws Exception {
        List<View> roots = roots();
        View root = roots.isEmpty() ? null : roots.get(roots.size() - 1);
        if (root != null && top() != null && root != top().getWindow().getDecorView()) {
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
    }

    /** Runs one step: tap:id, type:id=text, back, wait:millis, link:doudou://host, touch:XxY, grant:PERMISSION, leave, return. */
    public void step(String step) throws Exception {
        String s = step.trim();
        if (s.equals("back")) back();
        else if (s.equals("leave")) leave();
        else if (s.equals("return")) comeBack();
        else if (s.startsWith("tap:")) tap(s.substring(4));
        else if (s.startsWith("type:")) {
            int eq = s.indexOf('=');
            type(s.substring(5, eq), s.substring(eq + 1));
        } else if (s.startsWith("wait:")) waitFor(Long.parseLong(s.substring(5)));
        else if (s.startsWith("link:")) link(s.substring(5));
        else if (s.startsWith("grant:")) grant(s.substring(6));
        else if (s.startsWith("touch:")) {
            String[] xy = s.substring(6).split("x");
            touch(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
        }
        else throw new IllegalArgumentException("unknown step " + s);
    }

    /** Opens a doudou:// link through the app's router, as a task item or a server answer does. */
    public void link(String url) throws Exception {
        com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeDispatcher.getOrCreate().dispatchUrl(url);
        settle();
    }

    /** The view tree of every shown window: class, size, id, text. */
    public static String dump() {
        StringBuilder sb = new StringBuilder();
        for (View root : roots()) dump(root, 0, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() == View.GONE) return;
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName())
                .append(' ').append(v.getWidth()).append('x').append(v.getHeight());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        if (v.getVisibility() == View.INVISIBLE) sb.append(" (invisible)");
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }

    /** Draws every shown window, in order, into one PNG. */
    public static File screenshot(File file) throws Exception {
        List<View> roots = roots();
        int w = 1080, h = 1920;
        if (!roots.isEmpty()) {
            w = roots.get(0).getRootView().getWidth();
            h = roots.get(0).getRootView().getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            if (lp instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) lp;
                if ((wlp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (255 * wlp.dimAmount), 0, 0, 0));
                }
            }
            int[] at = origin(root, roots.get(0).getRootView());
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Where a window lies on the screen (the first window's size): centred, or at the bottom or top by its gravity. */
    static int[] origin(View root, View screen) {
        if (!(root.getLayoutParams() instanceof WindowManager.LayoutParams)) return new int[] {0, 0};
        int gravity = ((WindowManager.LayoutParams) root.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int y = gravity == Gravity.BOTTOM ? screen.getHeight() - root.getHeight() : gravity == Gravity.TOP ? 0 : (screen.getHeight() - root.getHeight()) / 2;
        return new int[] {(screen.getWidth() - root.getWidth()) / 2, y};
    }

    /** The app as a phone holds it: installed with a signing certificate, which the gold reports read. */
    public static void signApp() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        android.content.pm.PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg);
        android.content.pm.Signature[] signatures = {new android.content.pm.Signature("30820105a003020102")};
        android.content.pm.SigningInfo signing = org.robolectric.shadow.api.Shadow.newInstanceOf(android.content.pm.SigningInfo.class);
        shadowOf(signing).setSignatures(signatures);
        info.signatures = signatures;
        info.signingInfo = signing;
    }
}
