package com.hyphenate.homeland_education.homework;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Backend;
import backend.Store;

/**
 * What the homework tests start from, kept on the backend replacement as the app's screens leave it: a teacher's
 * course with its lessons and students (tables "resources", "lessons" and "course_students"), a homework assigned to it ("homeworks")
 * a student's answer ("homework_done") and a question ("problems").
 */
class Classes {

    static Store.Rec course(Store.Rec teacher, String name) {
        Store.Rec c = new Store.Rec();
        c.put("resourceName", name);
        c.put("createUser", teacher.n("userId"));
        c.put("resourceType", 8);
        c.put("createTime", "2024-03-01 10:00:00");
        return Backend.STORE.insert("resources", "resourceId", c);
    }

    /** A lesson of the course (table "lessons"), as bean.LivingClass reads it. */
    static Store.Rec lesson(Store.Rec course, String title) {
        Store.Rec l = new Store.Rec();
        l.put("resourceId", course.n("resourceId"));
        l.put("title", title);
        l.put("startStatus", 0);
        return Backend.STORE.insert("lessons", "catalogueId", l);
    }

    static void join(Store.Rec course, Store.Rec student) {
        Store.Rec r = new Store.Rec();
        r.put("resourceId", course.n("resourceId"));
        r.put("userId", student.n("userId"));
        Backend.STORE.insert("course_students", "id", r);
    }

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

    /** A homework of the old screens, with its deadline ("yyyy-MM-dd HH:mm", sent as updateTime). */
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
