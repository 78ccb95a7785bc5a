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

    /**
     * Starts each test with an event bus of its own: the screens of earlier tests in this JVM are never destroyed,
     * so they would stay subscribed and answer this test's events.
     */
    static void freshEventBus() {
        try {
            java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
