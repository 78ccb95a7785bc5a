/* Replacement for the unserved LogcatViewer (fatangare) library: a small replacement written from
 * the app's calls. Shows a window over the app listing this process's log lines, read from
 * `logcat -d` on a background thread, with buttons to read them again and to close it. From an
 * activity it is a panel of that activity's window; from another context it needs the overlay
 * permission. */
package com.fatangare.logcatviewer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class LogcatViewer {

    /** Most recent lines kept in the list. */
    private static final int MAX_LINES = 2000;

    private static View shownView;
    private static WindowManager shownIn;

    private LogcatViewer() {
    }

    /**
     * Unlike the library, which shows its log window as a floating window run from its own
     * service, this stub adds the panel straight to the window manager. It becomes a panel of the
     * activity's window when one is found, and otherwise an overlay that needs the overlay
     * permission. It also offers only refresh and close.
     */
    public static void showLogcatLoggerView(Context context) {
        if (shownView != null) {
            return;
        }
        Activity activity = activityOf(context);
        Context ui = activity != null ? activity : context.getApplicationContext();
        WindowManager wm = (WindowManager) ui.getSystemService(Context.WINDOW_SERVICE);

        LinearLayout panel = new LinearLayout(ui);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xE0000000);
        LinearLayout buttons = new LinearLayout(ui);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button refresh = new Button(ui);
        refresh.setText("刷新");
        Button close = new Button(ui);
        close.setText("关闭");
        buttons.addView(refresh);
        buttons.addView(close);
        panel.addView(buttons);
        final ListView list = new ListView(ui);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(ui, android.R.layout.simple_list_item_1,
                new ArrayList<String>()) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (v instanceof android.widget.TextView) {
                    android.widget.TextView t = (android.widget.TextView) v;
                    t.setTextColor(Color.WHITE);
                    t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                }
                return v;
            }
        };
        list.setAdapter(adapter);
        panel.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readInto(adapter, list);
            }
        });
        final Context appContext = ui.getApplicationContext();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeLogcatLoggerView(appContext);
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (activity != null) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            params.token = activity.getWindow().getDecorView().getWindowToken();
        } else {
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
        }
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ui.getResources().getDisplayMetrics().heightPixels / 2;
        try {
            wm.addView(panel, params);
        } catch (RuntimeException e) {
            Toast.makeText(ui, "无法显示日志窗口: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        shownView = panel;
        shownIn = wm;
        readInto(adapter, list);
    }

    public static void closeLogcatLoggerView(Context context) {
        if (shownView != null && shownIn != null) {
            try {
                shownIn.removeView(shownView);
            } catch (RuntimeException ignored) {
                // its window is already gone
            }
        }
        shownView = null;
        shownIn = null;
    }

    /** Reads the log on a background thread and shows this process's lines. */
    private static void readInto(final ArrayAdapter<String> adapter, final ListView list) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> lines = readLog();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.clear();
                        adapter.addAll(lines);
                        list.setSelection(Math.max(0, lines.size() - 1));
                    }
                });
            }
        }, "LogcatViewer");
        reader.setDaemon(true);
        reader.start();
    }

    private static List<String> readLog() {
        List<String> lines = new ArrayList<>();
        String pid = String.valueOf(Process.myPid());
        java.lang.Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "threadtime"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                if (isOfProcess(line, pid)) {
                    lines.add(line);
                    if (lines.size() > MAX_LINES) {
                        lines.remove(0);
                    }
                }
            }
            in.close();
        } catch (Exception e) {
            lines.add("logcat: " + e.getMessage());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return lines;
    }

    /** In the threadtime format the third field is the process id. */
    private static boolean isOfProcess(String line, String pid) {
        String[] fields = line.trim().split("\\s+", 4);
        return fields.length >= 3 && fields[2].equals(pid);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
