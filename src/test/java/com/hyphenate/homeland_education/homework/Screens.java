package com.hyphenate.homeland_education.homework;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Small helpers for the homework tests: lists' rows and screens opened with their extras. */
class Screens {


    /** A file on the device with the given bytes (a small picture when the suffix is .png). */
    static java.io.File file(String suffix, byte[] bytes) throws java.io.IOException {
        java.io.File f = java.io.File.createTempFile("pick", suffix);
        if (suffix.equals(".png")) {
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
            b.eraseColor(android.graphics.Color.BLUE);
            try (java.io.OutputStream os = new java.io.FileOutputStream(f)) {
                b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, os);
            }
        } else {
            java.nio.file.Files.write(f.toPath(), bytes);
        }
        return f;
    }

    /** Answers the system picker the screen started for a result with the given file, as a user picks it. */
    static void pick(AppDriver app, java.io.File file) {
        android.app.Activity a = app.current;
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(asked, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        app.run(300);
    }

    /**
     * Goes back to the screen of that class visited last, the one on top having finished: what it set as its
     * result goes back to the screen that started it for one, as the system hands it back.
     */
    static <T extends android.app.Activity> T back(AppDriver app, Class<T> cls) {
        T a = null;
        for (int i = app.visited.size() - 1; i >= 0 && a == null; i--) {
            if (cls.isInstance(app.visited.get(i))) a = cls.cast(app.visited.get(i));
        }
        android.app.Activity top = app.current;
        if (top != a && top.isFinishing() && shadowOf(top).getResultIntent() != null) {
            shadowOf(a).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
        }
        app.current = a;
        app.run(300);
        return a;
    }

    /** On the shown picker, turns its first column to the entry with that label (null: leaves it) and presses 确定. */
    static void choose(AppDriver app, String label) {
        View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (label != null) {
            android.widget.NumberPicker column = find(root, android.widget.NumberPicker.class, null);
            column.setValue(java.util.Arrays.asList(column.getDisplayedValues()).indexOf(label));
        }
        AppDriver.tap(find(root, TextView.class, "确定"));
        app.run(300);
    }

    private static <V extends View> V find(View v, Class<V> cls, String text) {
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The rows of a list (an XRecyclerView's refresh header and footer left out). */
    static List<View> rows(AppDriver app, int listId) {
        RecyclerView rv = app.current.findViewById(listId);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            int type = rv.getChildViewHolder(v).getItemViewType();
            if (type != 10000 && type != 10001) out.add(v);
        }
        return out;
    }

    /** Clicks a view of the given row, as a user taps it. */
    static void tap(AppDriver app, View row, int id) {
        AppDriver.tap(row.findViewById(id));
    }

    /** The texts a row shows. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
