package com.hyphenate.homeland_education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.homeland_education.shap.Shap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/**
 * Runs the app as a device would: the backend replacement on a loopback port, the app's own setting
 * key_ip_address pointed at it, then an activity started and every activity it starts followed in turn,
 * with the main looper and the background threads given time to run.
 */
public class AppDriver {

    public final List<Activity> visited = new ArrayList<>();
    public Activity current;

    /**
     * Starts (once per JVM) the backend replacement and points the app's server setting at it; requests for
     * other hosts (the file store's) go to it as to an HTTP proxy (the JVM's proxy settings, which okhttp3 and
     * HttpURLConnection follow), the loopback going direct.
     */
    public static String pointAtBackend() {
        newProcess();
        String url = Backend.start();
        Shap.put("key_ip_address", url);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(java.net.URI.create(url).getPort()));
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        // https to any other host (e.g. a library's own reports) ends here too: nothing leaves this machine
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(java.net.URI.create(url).getPort()));
        // each test has storage folders of its own: the file provider forgets the folders of an earlier test
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return url;
    }

    /**
     * What a new start of the app's process would give, once per test (each test has its own Application), so
     * that the tests of a fork pass in any order: a fresh EventBus (the tests share one JVM, where screens of
     * earlier tests would stay subscribed), none of the data that the app keeps in memory (the child chosen in
     * UserManager, the children, the teacher's qualifications, the catalogue, cached lists, search histories,
     * live-room chats and settings, and DemoHelper's friends of an earlier test's user) and the flags' first
     * values (a class detail open, the notification reminder shown, a screen in front or playing).
     */
    private static Object lastApplication;

    static void newProcess() {
        if (RuntimeEnvironment.getApplication() == lastApplication) return;
        lastApplication = RuntimeEnvironment.getApplication();
        try {
            String app = "com.hyphenate.homeland_education.";
            field("org.greenrobot.eventbus.EventBus.defaultInstance").set(null, null);
            for (String kept : new String[]{"manager.UserManager.instance", "config.MyChildConfig.instance",
                    "config.TeacherAuthConfig.instance", "config.MuLuShuConfig.instance", "manager.CacheManager.instance",
                    "config.UserDataSaveConfig.instance", "config.SearchHistroyConfig.instance",
                    "config.SearchZhuantiHistroyConfig.instance", "config.ZhiHuiBiConfig.instance",
                    "config.AppGuideConfig.instance", "config.VideoDocAnimConfig.instance", "common.VideoMp4Config.instance",
                    "util.RtSdkUtil.instance", "util.WatchingLivingConfig.ins", "util.DemoConfig.ins",
                    "chat.PrivateChatManager.ins", "chat.PublicChatManager.ins"}) {
                field(app + kept).set(null, null);
            }
            field(app + "config.KeChengDetailConfig.isShowKeChengDetail").set(null, false);
            field(app + "util.TongZhiLanTiXing.remindedThisRun").set(null, false);
            field(app + "ui.lv1.MainActivityLv1.isForeground").set(null, false);
            field(app + "ui.FaBuZhiBoActivity.isAsPlaying").set(null, false);
            field(app + "ui.PublishWithDocActivity.isAsPlaying").set(null, false);
            // DemoHelper, started by this test's Application, keeps only the friends this start's storage holds
            com.hyphenate.homeland_education.DemoHelper helper = com.hyphenate.homeland_education.DemoHelper.getInstance();
            ((java.util.Map<?, ?>) field(app + "DemoHelper.friendMap").get(helper)).clear();
            ((java.util.Map<?, ?>) field(app + "DemoHelper.contactList").get(helper)).clear();
            ((java.util.List<?>) field(app + "DemoHelper.activityList").get(helper)).clear();
            field(app + "DemoHelper.robotList").set(helper, null);
            java.lang.reflect.Method load = helper.getClass().getDeclaredMethod("loadLocalFriends");
            load.setAccessible(true);
            load.invoke(helper);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field "package.Class.field", to read or set. */
    private static java.lang.reflect.Field field(String name) throws ReflectiveOperationException {
        int dot = name.lastIndexOf('.');
        java.lang.reflect.Field f = Class.forName(name.substring(0, dot)).getDeclaredField(name.substring(dot + 1));
        f.setAccessible(true);
        return f;
    }

    public AppDriver start(Class<? extends Activity> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public AppDriver start(Intent intent) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(intent), intent).setup();
        current = c.get();
        visited.add(current);
        return this;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Clicks a view of the current screen as a user would: ButterKnife's click listeners ignore a second click
     * until the main looper has run once, so the looper runs after each click.
     */
    public AppDriver click(int id) {
        View v = current.findViewById(id);
        if (v == null) throw new IllegalStateException("no view " + current.getResources().getResourceEntryName(id) + " on " + current);
        tap(v);
        return this;
    }

    /**
     * Taps a view as a user's finger can (see reach), then lets the main looper handle the tap. Every click of the
     * tests goes through here, tapItem or longTap.
     */
    public static void tap(View v) {
        reach(v, "tap").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a view long, as a user can (see reach). */
    public static void longTap(View v) {
        reach(v, "long-press").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at pos of a list or grid as a user can: scrolled into view first, as a user swipes. */
    public static void tapItem(android.widget.AdapterView<?> list, int pos) {
        View row = row(list, pos);
        reach(row, "tap row " + pos + " of " + describe(list) + ",");
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown row at pos of a list or grid, which is scrolled to it first as a user swipes. */
    public static View row(android.widget.AdapterView<?> list, int pos) {
        reach(list, "see the rows of");
        if (list instanceof android.widget.AbsListView
                && (pos < list.getFirstVisiblePosition() || pos > list.getLastVisiblePosition())) {
            ((android.widget.AbsListView) list).setSelection(pos);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View row = list.getChildAt(pos - list.getFirstVisiblePosition());
        if (row == null) {
            throw new AssertionError("a user cannot see row " + pos + " of " + describe(list) + ": it shows no such row ("
                    + list.getCount() + " rows in its adapter, " + list.getChildCount() + " on the screen)");
        }
        return row;
    }

    /** The row of a list that shows this text, the list scrolled as a user swipes through it; null if none does. */
    public static View rowShowing(android.widget.AdapterView<?> list, String text) {
        for (int pos = 0; pos < list.getCount(); pos++) {
            View row = row(list, pos);
            if (find(row, text) != null) return row;
        }
        return null;
    }

    /**
     * The check behind every tap: a user can touch v only when it is on a window (attached), shown (it and its
     * parents VISIBLE), has a size, and some of it lies inside the window's visible area (getGlobalVisibleRect, on
     * the phone's screen of robolectric.properties). A view inside a list or scroll view that can scroll is first
     * scrolled into view, as a user swipes to it. Otherwise the test fails, naming the view and why.
     */
    public static View reach(View v, String action) {
        shadowOf(Looper.getMainLooper()).idle();
        frame(v.getRootView());
        String why = unreachable(v);
        if (why != null && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0) {
            // a user swipes the view well into sight, not just to the edge: the rectangle asked for is the view with
            // half of the scrolling parent's height above and below it, which brings the view to the middle
            int room = v.getRootView().getHeight();
            for (View p = v; p.getParent() instanceof View; ) {
                p = (View) p.getParent();
                if (p.canScrollVertically(1) || p.canScrollVertically(-1)) {
                    room = p.getHeight();
                    break;
                }
            }
            int margin = Math.max(0, (room - v.getHeight()) / 2);
            v.requestRectangleOnScreen(new android.graphics.Rect(0, -margin, v.getWidth(), v.getHeight() + margin), true);
            shadowOf(Looper.getMainLooper()).idle();
            why = unreachable(v);
        }
        if (why != null) throw new AssertionError("a user cannot " + action + " " + describe(v) + ": " + why);
        return v;
    }

    /**
     * Draws a frame of the window, as a device does between taps: under Robolectric nothing draws by itself, so a
     * view pager's or scroller's scroll (computeScroll, run as views draw) would never reach the page it goes to.
     */
    private static void frame(View root) {
        if (!root.isAttachedToWindow() || root.getWidth() <= 0 || root.getHeight() <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        bitmap.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String unreachable(View v) {
        if (!v.isAttachedToWindow()) return "it is on no window (not attached: an old screen's view, or one made apart)";
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) {
                return (p == v ? "it is " : "its parent " + describe(p) + " is ") + (p.getVisibility() == View.GONE ? "GONE" : "INVISIBLE");
            }
        }
        if (v.getWidth() <= 0 || v.getHeight() <= 0) return "it has no size (" + v.getWidth() + "x" + v.getHeight() + " px)";
        android.graphics.Rect r = new android.graphics.Rect();
        android.graphics.Point offset = new android.graphics.Point();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        String where = "it is at " + at[0] + "," + at[1] + " (" + v.getWidth() + "x" + v.getHeight() + " px) in a window of "
                + root.getWidth() + "x" + root.getHeight() + " px";
        if (!v.getGlobalVisibleRect(r, offset)) {
            // the parent that cuts it off, as the parents' clips compose in getGlobalVisibleRect
            android.graphics.Rect inParent = new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight());
            for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
                ViewGroup g = (ViewGroup) c.getParent();
                inParent.offset(c.getLeft() + (int) c.getTranslationX(), c.getTop() + (int) c.getTranslationY());
                android.graphics.Rect shown = new android.graphics.Rect(g.getScrollX(), g.getScrollY(),
                        g.getScrollX() + g.getWidth(), g.getScrollY() + g.getHeight());
                if (!android.graphics.Rect.intersects(inParent, shown)) {
                    return where + ": it lies at " + inParent.toShortString() + " inside " + describe(g) + ", which shows only "
                            + shown.toShortString() + (g.getWidth() <= 0 || g.getHeight() <= 0 ? " (it has no size)" : "")
                            + ", and no scroll brings it there";
                }
                inParent.offset(-g.getScrollX(), -g.getScrollY());
            }
            return where + ": none of it is inside the window's visible area, nor can a scroll bring it there";
        }
        // the window itself on the screen (a dialog or pop-up window may be placed partly off it)
        android.util.DisplayMetrics screen = v.getResources().getDisplayMetrics();
        int[] onScreen = new int[2];
        v.getLocationOnScreen(onScreen);
        r.offset(onScreen[0] - at[0], onScreen[1] - at[1]);
        if (!r.intersect(0, 0, screen.widthPixels, screen.heightPixels)) {
            return where + " placed at " + (onScreen[0] - at[0]) + "," + (onScreen[1] - at[1]) + " on the screen of "
                    + screen.widthPixels + "x" + screen.heightPixels + " px, off it";
        }
        return null;
    }

    /** The view's id name, class and text (or its text views' texts), for the check's messages. */
    public static String describe(View v) {
        StringBuilder b = new StringBuilder();
        if (v.getId() != View.NO_ID) {
            try {
                b.append("@id/").append(v.getResources().getResourceEntryName(v.getId())).append(' ');
            } catch (android.content.res.Resources.NotFoundException e) {
                b.append("#").append(Integer.toHexString(v.getId())).append(' ');
            }
        }
        b.append(v.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        collect(v, texts);
        if (!texts.isEmpty()) b.append(' ').append(texts.size() > 3 ? texts.subList(0, 3) + "..." : texts);
        android.content.Context c = v.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        if (c instanceof Activity) b.append(" on ").append(c.getClass().getSimpleName());
        if (c instanceof Activity && v.isAttachedToWindow() && v.getRootView() != ((Activity) c).getWindow().getDecorView()) {
            b.append(" (in a dialog or pop-up window)");
        }
        return b.toString();
    }

    /** Types a text into a text field of the current screen, which a user must reach as for a tap. */
    public AppDriver type(int id, String text) {
        typeInto(current.findViewById(id), text);
        return this;
    }

    /** Types a text into a text field (of any window), which a user must reach as for a tap. */
    public static void typeInto(View field, String text) {
        ((TextView) reach(field, "type into")).setText(text);
    }

    /** Sets a check box, switch or radio button as a user does: by tapping it when it is not so yet. */
    public static void check(android.widget.CompoundButton b, boolean on) {
        reach(b, "tap");
        if (b.isChecked() != on) tap(b);
    }

    /**
     * Runs the main looper for the given time in small steps, following each started activity. On a loaded machine
     * the server answers later: while a request of the app is still out, the time runs on (up to 10 s more).
     */
    public AppDriver run(long millis) {
        long end = System.currentTimeMillis() + millis;
        long latest = end + 10000;
        while (System.currentTimeMillis() < end || (System.currentTimeMillis() < latest && requestsOut())) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                continue;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // an answer that came in during the last pause is handled before the run ends
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    /**
     * Records every request the app sends from now on: OkGo's client is replaced by one with an interceptor that
     * adds each request, as sent, to the returned list (the calls still go out, on the same dispatcher).
     */
    public static List<okhttp3.Request> recordRequests() {
        List<okhttp3.Request> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.lzy.okgo.OkGo okGo = com.lzy.okgo.OkGo.getInstance();
        okGo.setOkHttpClient(okGo.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            requests.add(chain.request());
            return chain.proceed(chain.request());
        }).build());
        return requests;
    }

    /** The first of the recorded requests whose path ends with this action (e.g. "login.action"); the test fails if none does. */
    public static okhttp3.Request sent(List<okhttp3.Request> requests, String action) {
        for (okhttp3.Request r : requests) {
            if (r.url().encodedPath().endsWith(action)) return r;
        }
        List<String> paths = new ArrayList<>();
        for (okhttp3.Request r : requests) paths.add(r.url().encodedPath());
        throw new AssertionError("the app sent no request to " + action + ": " + paths);
    }

    private static boolean requestsOut() {
        return com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0;
    }

    /** Runs until an activity of the given class is on screen, or the time is up. */
    public AppDriver runUntil(Class<? extends Activity> cls, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !cls.isInstance(current)) {
            run(100);
        }
        return this;
    }

    /** Runs until the condition holds (e.g. the server's answer has arrived), or the time is up. */
    public AppDriver runUntil(java.util.function.BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            run(100);
        }
        return this;
    }

    /** The texts of the visible text views on the current screen, in drawing order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            if (t != null && t.length() > 0) out.add(t.toString());
            else if (h != null && h.length() > 0) out.add("[" + h + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the current screen into a PNG file. */
    public File screenshot(String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target", name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    /** The visible text view showing exactly this text on the current screen, or null. */
    public TextView text(String text) {
        return find(current.getWindow().getDecorView(), text);
    }

    /** The visible text view under v showing exactly this text, or null. */
    public static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the visible view showing this text under root (or the nearest clickable view around it), as a user taps it. */
    public static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new IllegalStateException("no \"" + text + "\" under " + root);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** The list row (a direct child of a list) under root that shows the given text. */
    public static View row(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new IllegalStateException("no row shows " + text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The first view of the given class under v. */
    public static View first(View v, Class<?> cls) {
        if (cls.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = first(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the row (the nearest clickable view around it) that shows this text, as a user taps it. */
    public AppDriver clickText(String text) {
        TextView t = text(text);
        if (t == null) throw new IllegalStateException("no \"" + text + "\" on " + current + ": " + texts());
        View v = t;
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) throw new IllegalStateException("\"" + text + "\" is not clickable");
        tap(v);
        return run(0);
    }

    /** Back on the screen of that class opened last, as the back key closes the screens opened over it. */
    public AppDriver back(Class<? extends Activity> cls) {
        for (int i = visited.size() - 1; i >= 0; i--) {
            Activity a = visited.get(i);
            if (cls.isInstance(a) && !a.isFinishing()) {
                current = a;
                return run(300);
            }
            a.finish();
        }
        throw new IllegalStateException("no " + cls.getSimpleName() + " open");
    }

    /** Turns the phone: the current screen is made anew from its saved state and becomes the current one. */
    public AppDriver turn(long millis) {
        Activity turned = current;
        turned.recreate();
        run(millis);
        current = ReflectionHelpers.<ActivityController<?>>getField(shadowOf(turned), "controller").get();
        visited.add(current);
        return this;
    }
}
