package com.hyphenate.homeland_education.homework;

import android.app.Activity;
import android.widget.CompoundButton;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.lv1.AddZuoYeActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.AddZuoYeHuiDaActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.TiWenListActivity;
import com.hyphenate.homeland_education.ui.lv1.ZuoYeDetailPiGaiActivityLv1;

import java.util.List;

import backend.Backend;
import backend.Store;

/**
 * What the homework tests start from, made on the app's screens by the user logged in on the given app, as a user
 * makes it: a homework the course's teacher assigns ("homeworks"), a student's answer ("homework_done"), the
 * teacher's grade of it, a question a student asks ("problems"). The course with its lessons and students is made
 * with the shared ClassSteps.
 */
class Classes {

    /**
     * The course's teacher assigns a homework to the whole course (catalogueId 0) or one lesson of it on the homework
     * form (as the course's homework list opens it), with the form's deadline, a day later.
     */
    static Store.Rec homework(AppDriver teacher, Store.Rec course, int catalogueId, String text) {
        teacher.start(Screens.intent(AddZuoYeActivityLv1.class).putExtra("resourceId", course.n("resourceId"))
                .putExtra("catalogueId", catalogueId)).run(300);
        send(teacher, "homework " + text);
        return newest(Backend.STORE.where("homeworks", "homeworkContet", text), course.s("createUser"));
    }

    /**
     * The homework's deadline has passed. No screen sets a past deadline (the forms' pickers refuse one and start a day
     * ahead) and waiting for one would take minutes, so the passing of time is the one thing written on the server.
     */
    static void deadlinePassed(Store.Rec homework, int minutesAgo) {
        synchronized (Backend.STORE) {
            homework.put("deadline", DoHomeworkTest.minutesFromNow(-minutesAgo));
        }
    }

    /** A student hands in his answer to a homework on its answer screen. */
    static Store.Rec answer(AppDriver student, Store.Rec homework, String text) {
        student.start(Screens.intent(AddZuoYeHuiDaActivityLv1.class).putExtra("homeworkId", homework.n("homeworkId")))
                .runUntil(() -> !DoHomeworkTest.text(student, R.id.tv_teacher_content).isEmpty(), 5000);
        send(student, "answer " + text);
        return newest(Backend.STORE.where("homework_done", "homeworkId", homework.n("homeworkId")), null);
    }

    /** The teacher grades an answer on its grading screen: 1-4 (A-D) or 10 (redo). */
    static void grade(AppDriver teacher, Store.Rec answer, int level) {
        teacher.start(Screens.intent(ZuoYeDetailPiGaiActivityLv1.class).putExtra("doneId", answer.n("doneId")))
                .runUntil(() -> teacher.current.findViewById(R.id.ll_bottom).isShown(), 5000);
        int button = level == 1 ? R.id.rb_a : level == 2 ? R.id.rb_b : level == 3 ? R.id.rb_c : level == 4 ? R.id.rb_d : R.id.rb_redo;
        AppDriver.check((CompoundButton) teacher.current.findViewById(button), true);
        teacher.click(R.id.tv_title_right).runUntil(() -> answer.n("approveLevel") == level, 5000);
        if (answer.n("approveLevel") != level) throw new IllegalStateException("the grade was not kept");
    }

    /** A student asks a question about a lesson of the course, from the lesson's question list. */
    static Store.Rec question(AppDriver asker, Store.Rec course, int catalogueId, String text) {
        asker.start(Screens.intent(TiWenListActivity.class).putExtra("resourceId", course.n("resourceId"))
                .putExtra("catalogueId", catalogueId)).run(500);
        asker.click(R.id.ll_right).runUntil(AddZuoYeActivityLv1.class, 3000);
        send(asker, "question " + text);
        return newest(Backend.STORE.where("problems", "problemContent", text), null);
    }

    /** Types the text into the form on screen and sends it; the form has closed when this returns. */
    private static void send(AppDriver app, String what) {
        Activity form = app.current;
        String text = what.substring(what.indexOf(' ') + 1);
        app.type(R.id.et_content, text).click(R.id.bt_publish).runUntil(form::isFinishing, 5000);
        if (!form.isFinishing()) throw new IllegalStateException("the " + what + " was not sent");
    }

    /** The newest record of the list (of that creator when given). */
    private static Store.Rec newest(List<Store.Rec> kept, String createUser) {
        Store.Rec out = null;
        for (Store.Rec r : kept) if (createUser == null || r.s("createUser").equals(createUser)) out = r;
        return out;
    }
}
