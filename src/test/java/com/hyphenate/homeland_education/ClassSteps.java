package com.hyphenate.homeland_education;

import backend.Backend;
import backend.Store;

/**
 * A teacher's class, its lessons and its students as the server keeps them (a resource of type 8 in "resources",
 * "lessons" by catalogueId, "course_students"), for the tests of every area that start from an existing class.
 */
public class ClassSteps {

    public static Store.Rec course(Store.Rec teacher, String name, double price) {
        AppDriver.pointAtBackend();
        Store.Rec c = new Store.Rec();
        c.put("resourceName", name);
        c.put("createUser", teacher.n("userId"));
        c.put("price", price);
        c.put("amount", price);
        c.put("isShelf", 0);
        c.put("isSell", 1);
        c.put("state", 0);
        c.put("resourceType", 8);
        c.put("createTime", "2024-03-01 10:00:00");
        return Backend.STORE.insert("resources", "resourceId", c);
    }

    /** A lesson of a class; startStatus 0 not started, 1 live, 2 ended, 4 a replay. */
    public static Store.Rec lesson(Store.Rec course, String title, int startStatus) {
        Store.Rec l = new Store.Rec();
        l.put("resourceId", course.n("resourceId"));
        l.put("title", title);
        l.put("startStatus", startStatus);
        l.put("startDate", "2024-03-02 09:00:00");
        l.put("invalidDate", "2024-03-02 10:00:00");
        l.put("studentjoinurl", "http://live.example/training/site/s/" + title.hashCode());
        l.put("studentclienttoken", "s" + Math.abs(title.hashCode() % 10000));
        l.put("teachertoken", "t" + Math.abs(title.hashCode() % 10000));
        l.put("audition", 0);
        return Backend.STORE.insert("lessons", "catalogueId", l);
    }

    /** Puts a student in a class as the server's enrolment does. */
    public static void enrol(Store.Rec course, Store.Rec student) {
        Store.Rec s = new Store.Rec();
        s.put("resourceId", course.n("resourceId"));
        s.put("userId", student.n("userId"));
        s.put("payType", "2");
        Backend.STORE.insert("course_students", "id", s);
    }

    public static boolean enrolled(Store.Rec course, Store.Rec student) {
        for (Store.Rec s : Backend.STORE.where("course_students", "resourceId", course.s("resourceId"))) {
            if (s.s("userId").equals(student.s("userId"))) return true;
        }
        return false;
    }
}
