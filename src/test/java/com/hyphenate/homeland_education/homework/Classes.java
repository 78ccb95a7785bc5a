package com.hyphenate.homeland_education.homework;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Backend;
import backend.Store;

/**
 * What the homework tests start from, kept on the backend replacement as the app's screens leave it: a homework
 * assigned to a course ("homeworks"), a student's answer ("homework_done") and a question ("problems"). The course
 * with its lessons and students is set up with the shared ClassSteps.
 */
class Classes {

    /** A homework of the course's teacher for the whole course (catalogueId 0) or one lesson of it. */
    static Store.Rec homework(Store.Rec course, int catalogueId, String text) {
        Store.Rec h = new Store.Rec();
        h.put("homeworkTitle", text);
        h.put("homeworkContet", text);
        h.put("createUser", course.n("createUser"));
        h.put("createTime", now());
        h.put("ids", course.n("resourceId") + "_" + catalogueId);
        h.put("stuId", 0);
        return Backend.STORE.insert("homeworks", "homeworkId", h);
    }

    /** A homework with its deadline ("yyyy-MM-dd HH:mm", sent as updateTime by the assigning screens). */
    static Store.Rec homework(Store.Rec course, String text, String deadline) {
        Store.Rec h = homework(course, 0, text);
        h.put("deadline", deadline);
        return h;
    }

    /** A student's answer to a homework, not graded yet. */
    static Store.Rec answer(Store.Rec homework, Store.Rec student, String text) {
        Store.Rec d = new Store.Rec();
        d.put("homeworkId", homework.n("homeworkId"));
        d.put("createUser", student.n("userId"));
        d.put("doneText", text);
        d.put("approveState", 0);
        d.put("approveLevel", 0);
        d.put("createTime", now());
        d.put("updateTime", now());
        return Backend.STORE.insert("homework_done", "doneId", d);
    }

    /** The teacher's grade of an answer: 1-4 (A-D) or 10 (redo). */
    static void grade(Store.Rec answer, int level) {
        answer.put("approveState", 1);
        answer.put("approveLevel", level);
        answer.put("approveText", "");
        answer.put("updateTime", now());
    }

    /** A question a student asked about a lesson of the course. */
    static Store.Rec question(Store.Rec course, int catalogueId, Store.Rec asker, String text) {
        Store.Rec p = new Store.Rec();
        p.put("problemContent", text);
        p.put("problemTitle", course.s("resourceName"));
        p.put("problemType", 1);
        p.put("problrmPid", 0);
        p.put("toUser", course.n("resourceId"));
        p.put("t2", String.valueOf(catalogueId));
        p.put("createUser", asker.n("userId"));
        p.put("createTime", now());
        return Backend.STORE.insert("problems", "problemId", p);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
