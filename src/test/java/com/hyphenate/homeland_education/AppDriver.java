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
     * What a new start of the app's process would give, once per test (each test has its own Application): a
     * fresh EventBus (the tests share one JVM, where screens of earlier tests would stay subscribed), and none of
     * the user's data that the app keeps in memory: the child chosen in UserManager, the children, the teacher's
     * qualifications and the catalogue of an earlier test's user.
     */
    private static Object lastApplication;

    static void newProcess() {
        if (RuntimeEnvironment.getApplication() == lastApplication) return;
        lastApplication = RuntimeEnvironment.getApplication();
        try {
            java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            f.setAccessible(true);
            f.set(null, null);
            for (Class<?> kept : new Class<?>[]{com.hyphenate.homeland_education.manager.UserManager.class,
                    com.hyphenate.homeland_education.config.MyChildConfig.class, com.hyphenate.homeland_education.config.TeacherAuthConfig.class,
                    com.hyphenate.homeland_education.config.MuLuShuConfig.class}) {
                java.lang.reflect.Field instance = kept.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    /** Types a text into a text field of the current screen. */
    public AppDriver type(int id, String text) {
        ((TextView) current.findViewById(id)).setText(text);
        return this;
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
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        v.performClick();
        return run(0);
    }
}
