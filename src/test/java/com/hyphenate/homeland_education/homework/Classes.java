package com.hyphenate.homeland_education.homework;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Backend;
import backend.Store;

/**
 * What the homework tests start from, kept on the backend replacement as the app's screens leave it: a teacher's
 * course with its students (tables "courses" and "course_students"), a homework assigned to it ("homeworks")
 * and a student's answer ("homework_done").
 */
class Classes {

    static Store.Rec course(Store.Rec teacher, String name) {
        Store.Rec c = new Store.Rec();
        c.put("resourceName", name);
        c.put("createUser", teacher.n("userId"));
        c.put("resourceType", 3);
        return Backend.STORE.insert("courses", "resourceId", c);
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

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
