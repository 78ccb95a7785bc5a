/* Stand-in for the unserved skin-support library: the app ships no skin packages, so the default look
 * always stays. loadSkin remembers the chosen skin name (SharedPreferences of the stand-in) and reports
 * onStart, then onSuccess on the main thread; restoreDefaultTheme forgets it. */
package skin.support;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;

public class SkinCompatManager {

    private static final String TAG = "SkinCompatManager";
    private static final String PREFS = "skin_support_standin";
    private static final String KEY_SKIN_NAME = "skin_name";
    private static final String KEY_STRATEGY = "skin_strategy";

    private static SkinCompatManager instance;

    private Context context;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<SkinLayoutInflater>();
    private boolean skinStatusBarColorEnable;
    private String skinName = "";

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    public static synchronized SkinCompatManager getInstance() {
        if (instance == null) {
            instance = new SkinCompatManager();
        }
        return instance;
    }

    public static SkinCompatManager withoutActivity(Application application) {
        SkinCompatManager manager = getInstance();
        manager.context = application.getApplicationContext();
        manager.skinName = manager.prefs().getString(KEY_SKIN_NAME, "");
        return manager;
    }

    /**
     * Inflaters are only collected here and never consulted, while skin-support asks each
     * registered inflater when views are inflated.
     */
    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        skinStatusBarColorEnable = enable;
        return this;
    }

    /** Applies the remembered skin: with no skin packages the default resources stay in use. */
    public void loadSkin() {
        Log.i(TAG, "skin \"" + skinName + "\": no skin package shipped, default look kept");
    }

    /**
     * Here the listener always gets onSuccess and never onFailed, whereas skin-support loads the
     * named skin package and reports onFailed when it cannot.
     */
    public void loadSkin(final String name, final SkinLoaderListener listener, int strategy) {
        skinName = name == null ? "" : name;
        if (context != null) {
            prefs().edit().putString(KEY_SKIN_NAME, skinName).putInt(KEY_STRATEGY, strategy).apply();
        }
        Log.i(TAG, "skin \"" + skinName + "\" remembered; no skin package shipped, default look kept");
        if (listener == null) {
            return;
        }
        listener.onStart();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    public void restoreDefaultTheme() {
        skinName = "";
        if (context != null) {
            prefs().edit().remove(KEY_SKIN_NAME).remove(KEY_STRATEGY).apply();
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
