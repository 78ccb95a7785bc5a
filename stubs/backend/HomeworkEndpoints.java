/*
 * Replacement for the app's backend server (see Backend): homework and questions. Homework a teacher assigns
 * is kept in the table "homeworks" (fields of bean.HomeWorkLv1, HomeWork and ZuoYeLv1), what a student or parent
 * hands in in "homework_done" (bean.HomeWorkDoneDetail, ZuoYeLv1.HomeworkDoneObj), who opened a homework in
 * "homework_reads", and questions with their answers in "problems" (bean.ProblemLv1, Ask). A homework goes to
 * lessons of courses (classes are resources of type 8 in the table "resources", by resourceId, and "lessons", by catalogueId) or to one student of
 * a course; the students of a course are the records of "course_students" (resourceId, userId).
 */
package backend;

import static backend.Backend.STORE;
import static backend.Backend.on;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class HomeworkEndpoints {

    static final String HOMEWORKS = "homeworks", DONE = "homework_done", READS = "homework_reads",
            PROBLEMS = "problems", COURSES = "resources", LESSONS = "lessons",
            COURSE_STUDENTS = "course_students";

    static void register() {
        // ----- assigning (teacher) -----
        on("i/t/saveOrUpdateHk.action", c -> saveHomework(c, false));
        on("i/t/saveOrUpdateHkPri.action", c -> saveHomework(c, true));
        on("i/t/deleteHkByPk.action", c -> {
            Store.Rec h = STORE.find(HOMEWORKS, "homeworkId", c.p("homeworkId"));
            if (h == null) return Backend.fail("2", "作业不存在");
            if (h.n("createUser") != c.user.n("userId")) return Backend.fail("2", "只能删除自己布置的作业");
            deleteHomework(h);
            return Backend.ok(null);
        });
        // the homework pushed to one student, taken back from his list (resType 10); other kinds of push
        // belong to the resources' handler registered before this one
        chain("r/deletePush.action", "10", c -> {
            Store.Rec h = STORE.find(HOMEWORKS, "homeworkId", c.p("resId"));
            if (h == null) return Backend.fail("2", "作业不存在");
            if (h.n("createUser") != c.user.n("userId")) return Backend.fail("2", "只能删除自己布置的作业");
            deleteHomework(h);
            return Backend.ok(null);
        });

        // the subjects the edit screen (EditHomeWorkActivity) picks a homework's itemCode from, the dictionary kind
        // "itemCode": the platform catalogue's 学科 (level 3), named with their 学段; other kinds are the dictionary's
        // ("dics")
        Backend.over("m/getBusinessListByKindCode.action", before -> c -> {
            if (!"itemCode".equals(c.p("code"))) {
                return before != null ? before.handle(c) : Backend.ok(STORE.where("dics", "code", c.p("code")));
            }
            List<Object> out = new ArrayList<>();
            for (Store.Rec s : STORE.where("catalogue", "level", 3)) {
                Store.Rec stage = STORE.find("catalogue", "id", s.n("parentId"));
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("dicId", s.n("id"));
                d.put("dicName", (stage == null ? "" : stage.s("text")) + s.s("text"));
                d.put("code", "itemCode");
                out.add(d);
            }
            return Backend.ok(out);
        });

        // ----- lists and details -----
        on("i/listCourseHomework.action", c -> {
            int viewer = c.p("userId").isEmpty() ? c.user.n("userId") : c.i("userId", 0);
            List<Object> out = new ArrayList<>();
            for (Store.Rec h : ofCourse(c.p("resourceId"), viewer)) out.add(listItem(h, viewer, c.user));
            return Backend.ok(page(out, c.i("page", 1), c.i("rows", 15)));
        });
        on("r/getHomeWorkByCatalogue.action", c -> {
            int viewer = c.p("stuId").isEmpty() ? c.user.n("userId") : c.i("stuId", 0);
            if (c.user.n("userType") == 4 && viewer != c.user.n("userId") && !FamilyEndpoints.isParentOf(c.user, viewer)) return Backend.fail("2", "无权查看");
            List<Object> out = new ArrayList<>();
            for (Store.Rec h : newestFirst(STORE.table(HOMEWORKS))) {
                if (inLesson(h, c.p("catalogueId")) && visibleTo(h, viewer)) out.add(listItem(h, viewer, c.user));
            }
            return Backend.ok(page(out, c.i("pageNo", 1), c.i("pageSize", 15)));
        });
        on("i/listAlonePushHomework.action", c -> {
            List<Object> out = new ArrayList<>();
            for (Store.Rec h : newestFirst(STORE.table(HOMEWORKS))) {
                if (h.n("stuId") != 0 && h.n("stuId") == c.i("userId", -1) && inCourse(h, c.p("resourceId"))) {
                    Map<String, Object> m = listItem(h, h.n("stuId"), c.user);
                    Store.Rec d = doneOf(h.n("homeworkId"), h.n("stuId"));
                    m.put("homeWorkDone", d == null ? null : doneDetail(d));
                    out.add(m);
                }
            }
            return Backend.ok(page(out, c.i("page", 1), c.i("rows", 15)));
        });
        on("i/selectHkDtoByPk.action", c -> {
            Store.Rec h = STORE.find(HOMEWORKS, "homeworkId", c.p("homeworkId"));
            if (h == null) return Backend.fail("2", "作业不存在");
            int me = c.user.n("userId");
            if (h.n("createUser") != me && readOf(h.n("homeworkId"), me) == null) {
                Store.Rec r = new Store.Rec();
                r.put("homeworkId", h.n("homeworkId"));
                r.put("userId", me);
                r.put("createTime", now());
                STORE.insert(READS, "readId", r);
            }
            Map<String, Object> m = detail(h);
            m.put("homeworkDoneObj", doneObj(doneOf(h.n("homeworkId"), me)));
            return Backend.ok(m);
        });
        on("i/t/listUserHomeworkDone.action", c -> {
            Store.Rec h = STORE.find(HOMEWORKS, "homeworkId", c.p("homeworkId"));
            if (h == null) return Backend.fail("2", "作业不存在");
            Set<Integer> students = new LinkedHashSet<>();
            if (h.n("stuId") != 0) {
                students.add(h.n("stuId"));
            } else {
                for (Object[] t : targets(h)) {
                    for (Store.Rec s : STORE.where(COURSE_STUDENTS, "resourceId", t[0])) students.add(s.n("userId"));
                }
            }
            for (Store.Rec d : STORE.where(DONE, "homeworkId", h.n("homeworkId"))) students.add(d.n("createUser"));
            List<Object> out = new ArrayList<>();
            for (Integer id : students) {
                if (!c.p("stuId").isEmpty() && c.i("stuId", 0) != id) continue;
                Store.Rec u = STORE.find("users", "userId", id);
                Store.Rec d = doneOf(h.n("homeworkId"), id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", id);
                m.put("fullName", name(u));
                m.put("headImg", u == null ? "" : u.s("headImg"));
                m.put("doneId", d == null ? 0 : d.n("doneId"));
                m.put("approveLevel", levelText(d));
                out.add(m);
            }
            return Backend.ok(out);
        });
        on("i/t/getHomeworkDone.action", c -> {
            Store.Rec d = STORE.find(DONE, "doneId", c.p("doneId"));
            if (d == null) return Backend.fail("2", "作业不存在");
            Store.Rec h = STORE.find(HOMEWORKS, "homeworkId", d.n("homeworkId"));
            Map<String, Object> m = h == null ? new LinkedHashMap<String, Object>() : detail(h);
            m.put("homeworkDoneObj", doneObj(d));
            m.putAll(doneDetail(d));
            return Backend.ok(m);
        });

        // ----- handing in (student, parent) -----
        on("i/s/saveHomeworkDone.action", HomeworkEndpoints::saveDone);
        on("i/p/saveHomeworkDone.action", HomeworkEndpoints::saveDone);
        // the caller's own answer; a teacher or parent names the student by stuId (a student sees only his own, a parent
        // only his linked children's: FamilyEndpoints' family_links)
        Backend.Endpoint myDone = c -> {
            int who = c.p("stuId").isEmpty() ? c.user.n("userId") : c.i("stuId", 0);
            if (c.user.n("userType") == 3 && who != c.user.n("userId")) return Backend.fail("2", "无权查看");
            if (c.user.n("userType") == 4 && who != c.user.n("userId") && !FamilyEndpoints.isParentOf(c.user, who)) return Backend.fail("2", "无权查看");
            Store.Rec d = doneOf(c.i("homeworkId", 0), who);
            return Backend.ok(d == null ? null : doneDetail(d));
        };
        on("i/s/myHomeworkDone.action", myDone);
        on("i/p/myHomeworkDone.action", myDone);
        on("i/selectChildHomework.action", myDone);

        // ----- grading (teacher) -----
        on("i/t/approveHomeworkDone.action", c -> {
            Store.Rec d = STORE.find(DONE, "doneId", c.p("doneId"));
            if (d == null) return Backend.fail("2", "作业不存在");
            Store.Rec h = STORE.find(HOMEWORKS, "homeworkId", d.n("homeworkId"));
            if (h == null || h.n("createUser") != c.user.n("userId")) return Backend.fail("2", "只能批阅自己布置的作业");
            int level = c.i("approveLevel", 0);
            if (level != 10 && (level < 1 || level > 4)) return Backend.fail("2", "请选择批阅等级");
            d.put("approveState", 1);
            d.put("approveLevel", level);
            d.put("approveText", c.p("approveText"));
            d.put("approveAudio", c.p("approveAudio"));
            d.put("approveFiles", files(c.p("files")));
            d.put("updateTime", now());
            return Backend.ok(null);
        });

        // ----- questions and answers -----
        on("i/saveProblem.action", HomeworkEndpoints::saveProblem);
        on("i/p/saveProblem.action", HomeworkEndpoints::saveProblem);
        on("r/listProblem.action", c -> {
            List<Object> out = new ArrayList<>();
            for (Store.Rec p : newestFirst(STORE.table(PROBLEMS))) {
                boolean hit = c.p("problrmPid").isEmpty()
                        ? p.n("problrmPid") == 0 && p.s("toUser").equals(c.p("toUser")) && p.s("t2").equals(c.p("t2"))
                        : p.s("problrmPid").equals(c.p("problrmPid"));
                if (hit) out.add(problem(p));
            }
            return Backend.ok(page(out, c.i("page", 1), c.i("rows", 15)));
        });
        Backend.Endpoint courseProblems = c -> {
            List<Object> out = new ArrayList<>();
            for (Store.Rec p : newestFirst(STORE.table(PROBLEMS))) {
                if (p.n("problrmPid") == 0 && p.s("toUser").equals(c.p("resourceId"))
                        && (c.p("userId").isEmpty() || p.s("createUser").equals(c.p("userId")))) {
                    out.add(problem(p));
                }
            }
            return Backend.ok(page(out, c.i("page", 1), c.i("rows", 15)));
        };
        on("i/listCourseProblem.action", courseProblems);
        on("i/listCourseProblemTow.action", courseProblems);
        on("i/getProblem.action", c -> {
            Store.Rec p = STORE.find(PROBLEMS, "problemId", c.p("problemId"));
            if (p == null) return Backend.fail("2", "提问不存在");
            Map<String, Object> m = problem(p);
            List<Store.Rec> answers = STORE.where(PROBLEMS, "problrmPid", p.n("problemId"));
            m.put("answer", answers.isEmpty() ? null : problem(answers.get(0)));
            return Backend.ok(m);
        });
        on("i/deleteProblem.action", c -> {
            for (String id : c.p("ids").split(",")) {
                Store.Rec p = STORE.find(PROBLEMS, "problemId", id.trim());
                if (p == null) return Backend.fail("2", "提问不存在");
                if (p.n("createUser") != c.user.n("userId")) return Backend.fail("2", "只能删除自己的提问");
            }
            for (String id : c.p("ids").split(",")) deleteProblem(STORE.find(PROBLEMS, "problemId", id.trim()));
            return Backend.ok(null);
        });
        // a question taken back from the question's detail (resType 11); other kinds belong to the resources
        chain("r/deleteResPush.action", "11", c -> {
            Store.Rec p = STORE.find(PROBLEMS, "problemId", c.p("resId"));
            if (p == null) return Backend.fail("2", "提问不存在");
            if (p.n("createUser") != c.user.n("userId")) return Backend.fail("2", "只能删除自己的提问");
            deleteProblem(p);
            return Backend.ok(null);
        });
    }

    /** Serves the given resType of a shared path here and hands any other to the handler already there. */
    private static void chain(String path, String resType, Backend.Endpoint mine) {
        Backend.over(path, before -> c -> resType.equals(c.p("resType")) || before == null ? mine.handle(c) : before.handle(c));
    }

    // ----- homework -----

    /**
     * Keeps a homework: the text, its attachments (files, a JSON list of bean.FuJianLv1; or the old screens'
     * comma lists t3 pictures, t4 voices, t5 videos), the lessons it goes to (ids: "resourceId_catalogueId"
     * pairs, comma separated) or, for a targeted push, the student (userId). homeworkId names one to edit.
     */
    private static Backend.Answer saveHomework(Backend.Call c, boolean toOneStudent) {
        if (c.user.n("userType") != 0) return Backend.fail("2", "只有老师可以布置作业");
        Store.Rec sent = new Store.Rec();
        sent.put("ids", c.p("ids"));
        List<Object[]> targets = targets(sent);
        if (targets.isEmpty() && c.i("liveId", 0) != 0) {
            sent.put("ids", c.i("liveId", 0) + "_0");
            targets = targets(sent);
        }
        if (targets.isEmpty()) return Backend.fail("2", "请选择要推送到的课程");
        for (Object[] t : targets) {
            if (STORE.find(COURSES, "resourceId", t[0]) == null) return Backend.fail("2", "课程不存在");
        }
        int student = toOneStudent ? c.i("userId", 0) : 0;
        if (toOneStudent && STORE.find("users", "userId", student) == null) return Backend.fail("2", "学生不存在");
        List<Map<String, Object>> files = files(c.p("files"));
        if (c.p("homeworkContet").trim().isEmpty() && files.isEmpty() && c.p("t3").isEmpty() && c.p("t4").isEmpty()
                && c.p("t5").isEmpty()) {
            return Backend.fail("2", "作业内容不能为空");
        }
        Store.Rec h;
        if (!c.p("homeworkId").isEmpty() && !"0".equals(c.p("homeworkId"))) {
            h = STORE.find(HOMEWORKS, "homeworkId", c.p("homeworkId"));
            if (h == null) return Backend.fail("2", "作业不存在");
            if (h.n("createUser") != c.user.n("userId")) return Backend.fail("2", "只能编辑自己布置的作业");
        } else {
            h = new Store.Rec();
            h.put("createUser", c.user.n("userId"));
            h.put("createTime", now());
            STORE.insert(HOMEWORKS, "homeworkId", h);
        }
        // the newer screens send no title: the list shows the start of the text
        String text = c.p("homeworkContet").trim();
        h.put("homeworkTitle", !c.p("homeworkTitle").isEmpty() ? c.p("homeworkTitle")
                : text.isEmpty() ? "作业" : text.length() > 20 ? text.substring(0, 20) : text);
        h.put("homeworkContet", c.p("homeworkContet"));
        h.put("files", files);
        h.put("t3", c.p("t3"));
        h.put("t4", c.p("t4"));
        h.put("t5", c.p("t5"));
        h.put("itemCode", c.i("itemCode", 0));
        h.put("ids", sent.s("ids"));
        h.put("stuId", student);
        // the deadline comes as updateTime: "yyyy-MM-dd HH:mm" (assigning screens) or a day "yyyy-MM-dd" (the edit
        // screen), kept as "yyyy-MM-dd HH:mm", a day as its last minute
        h.put("deadline", deadline(c.p("updateTime")));
        return Backend.ok(null);
    }

    /** A deadline as kept: "yyyy-MM-dd HH:mm"; a day alone is its last minute; "" when none or unreadable. */
    private static String deadline(String sent) {
        String t = sent == null ? "" : sent.trim();
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm"), day = new SimpleDateFormat("yyyy-MM-dd");
        minute.setLenient(false);
        day.setLenient(false);
        Date d = minute.parse(t, new java.text.ParsePosition(0));
        if (d != null) return minute.format(d);
        d = day.parse(t, new java.text.ParsePosition(0));
        return d == null ? "" : day.format(d) + " 23:59";
    }

    private static void deleteHomework(Store.Rec h) {
        STORE.table(HOMEWORKS).remove(h);
        STORE.table(DONE).removeAll(STORE.where(DONE, "homeworkId", h.n("homeworkId")));
        STORE.table(READS).removeAll(STORE.where(READS, "homeworkId", h.n("homeworkId")));
    }

    /** The lessons a homework goes to, {resourceId, catalogueId}, read from its ids ("12_3,12_4,"). */
    private static List<Object[]> targets(Store.Rec h) {
        List<Object[]> out = new ArrayList<>();
        for (String pair : h.s("ids").split(",")) {
            String[] rc = pair.trim().split("_");
            if (rc.length == 0 || rc[0].isEmpty() || "0".equals(rc[0])) continue;
            out.add(new Object[]{Integer.parseInt(rc[0]), rc.length > 1 ? Integer.parseInt(rc[1]) : 0});
        }
        return out;
    }

    private static boolean inCourse(Store.Rec h, String resourceId) {
        for (Object[] t : targets(h)) if (String.valueOf(t[0]).equals(resourceId)) return true;
        return false;
    }

    /** The homework a class lists for a viewer (i/listCourseHomework), newest first. */
    static List<Store.Rec> ofCourse(String resourceId, int viewer) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec h : newestFirst(STORE.table(HOMEWORKS))) if (inCourse(h, resourceId) && visibleTo(h, viewer)) out.add(h);
        return out;
    }

    static boolean inLesson(Store.Rec h, String catalogueId) {
        for (Object[] t : targets(h)) if (String.valueOf(t[1]).equals(catalogueId)) return true;
        return false;
    }

    /** A homework pushed to one student is listed for him only (his teacher sees it in that student's list). */
    private static boolean visibleTo(Store.Rec h, int viewer) {
        return h.n("stuId") == 0 || h.n("stuId") == viewer;
    }

    /** What the lists show of a homework (bean.HomeWorkLv1): for a student, his answer and whether he opened it. */
    private static Map<String, Object> listItem(Store.Rec h, int viewer, Store.Rec caller) {
        Map<String, Object> m = detail(h);
        Store.Rec d = doneOf(h.n("homeworkId"), viewer);
        List<Object> done = new ArrayList<>();
        if (d != null) done.add(doneDetail(d));
        m.put("homeWorkDone", done);
        if (h.n("createUser") == caller.n("userId") && viewer == caller.n("userId")) {
            m.put("homeworkCount", STORE.where(DONE, "homeworkId", h.n("homeworkId")).size());
        } else {
            m.put("homeworkCount", readOf(h.n("homeworkId"), viewer) == null && d == null ? 0 : 1);
        }
        return m;
    }

    /** A homework as its details show it (bean.HomeWork, HomeWorkLv1, ZuoYeLv1). */
    private static Map<String, Object> detail(Store.Rec h) {
        Map<String, Object> m = new LinkedHashMap<>();
        Store.Rec teacher = STORE.find("users", "userId", h.n("createUser"));
        List<Object[]> targets = targets(h);
        Store.Rec course = targets.isEmpty() ? null : STORE.find(COURSES, "resourceId", targets.get(0)[0]);
        m.put("homeworkId", h.n("homeworkId"));
        m.put("homeworkTitle", h.s("homeworkTitle"));
        m.put("homeworkContet", h.s("homeworkContet"));
        m.put("createUser", h.n("createUser"));
        m.put("createuser", h.s("createUser"));
        m.put("cUserText", name(teacher));
        m.put("cHeadImg", teacher == null ? "" : teacher.s("headImg"));
        m.put("createTime", h.s("createTime"));
        m.put("cTime", h.s("createTime"));
        m.put("updateTime", h.s("deadline").isEmpty() ? h.s("createTime") : h.s("deadline"));
        m.put("resourceId", targets.isEmpty() ? 0 : targets.get(0)[0]);
        m.put("catalogueId", targets.isEmpty() ? 0 : targets.get(0)[1]);
        m.put("resourceName", course == null ? "" : course.s("resourceName"));
        m.put("pushIds", h.s("ids"));
        m.put("itemCode", h.n("itemCode"));
        m.put("t3", h.s("t3"));
        m.put("t4", h.s("t4"));
        m.put("t5", h.s("t5"));
        m.put("state", 0);
        m.putAll(byKind(files(h)));
        m.put("titleType", titleType(h));
        int done = STORE.where(DONE, "homeworkId", h.n("homeworkId")).size();
        m.put("doneCount", done);
        m.put("totalCount", h.n("stuId") != 0 ? 1 : courseStudents(h).size());
        m.put("noReadCount", Math.max(0, courseStudents(h).size() - STORE.where(READS, "homeworkId", h.n("homeworkId")).size()));
        return m;
    }

    private static Set<Integer> courseStudents(Store.Rec h) {
        Set<Integer> s = new LinkedHashSet<>();
        for (Object[] t : targets(h)) for (Store.Rec r : STORE.where(COURSE_STUDENTS, "resourceId", t[0])) s.add(r.n("userId"));
        return s;
    }

    /** 0 text, 1 voice, 2 picture, 3 video: the richest kind of attachment the homework has. */
    private static int titleType(Store.Rec h) {
        int type = 0;
        for (Map<String, Object> f : files(h)) {
            int k = kind(f);
            int t = k == 1 ? 3 : k == 0 ? 2 : 1;
            type = Math.max(type, t);
        }
        if (type == 0) type = !h.s("t5").isEmpty() ? 3 : !h.s("t3").isEmpty() ? 2 : !h.s("t4").isEmpty() ? 1 : 0;
        return type;
    }

    // ----- answers -----

    private static Backend.Answer saveDone(Backend.Call c) {
        Store.Rec h = STORE.find(HOMEWORKS, "homeworkId", c.p("homeworkId"));
        if (h == null) return Backend.fail("2", "作业不存在");
        int me = c.user.n("userId");
        if (h.n("createUser") == me) return Backend.fail("2", "不能提交自己布置的作业");
        if (!h.s("deadline").isEmpty()) {
            try {
                if (new Date().after(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(h.s("deadline")))) {
                    return Backend.fail("2", "截止日期已经到了,不能交作业");
                }
            } catch (ParseException ignored) {
            }
        }
        List<Map<String, Object>> files = files(c.p("files"));
        if (c.p("doneText").trim().isEmpty() && files.isEmpty() && c.p("doneImg").isEmpty() && c.p("doneAudio").isEmpty()
                && c.p("doneVideo").isEmpty()) {
            return Backend.fail("2", "作业内容不能为空");
        }
        Store.Rec d = doneOf(h.n("homeworkId"), me);
        if (d == null) {
            d = new Store.Rec();
            d.put("homeworkId", h.n("homeworkId"));
            d.put("createUser", me);
            STORE.insert(DONE, "doneId", d);
        } else if (d.n("approveState") == 1 && d.n("approveLevel") != 10) {
            // handed in again only when the teacher asked for it (level 10, redo)
            return Backend.fail("2", "作业已批阅,不能重复提交");
        } else if (d.n("approveState") == 0) {
            return Backend.fail("2", "作业已提交,请等待老师批阅");
        }
        d.put("doneText", c.p("doneText"));
        d.put("files", files);
        d.put("doneImg", c.p("doneImg"));
        d.put("doneAudio", c.p("doneAudio"));
        d.put("doneVideo", c.p("doneVideo"));
        d.put("approveState", 0);
        d.put("approveLevel", 0);
        d.put("approveText", "");
        d.put("approveAudio", "");
        d.put("approveFiles", new ArrayList<>());
        d.put("createTime", now());
        d.put("updateTime", now());
        return Backend.ok(null);
    }

    private static Store.Rec doneOf(int homeworkId, int userId) {
        for (Store.Rec d : STORE.where(DONE, "homeworkId", homeworkId)) if (d.n("createUser") == userId) return d;
        return null;
    }

    private static Store.Rec readOf(int homeworkId, int userId) {
        for (Store.Rec r : STORE.where(READS, "homeworkId", homeworkId)) if (r.n("userId") == userId) return r;
        return null;
    }

    /** An answer as bean.HomeWorkDoneDetail and the lists' HomeWorkLv1.HomeWorkDone read it. */
    private static Map<String, Object> doneDetail(Store.Rec d) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"doneId", "homeworkId", "doneText", "doneImg", "doneAudio", "doneVideo", "approveState",
                "approveLevel", "approveText", "approveAudio", "createUser", "createTime", "updateTime"}) {
            m.put(k, d.get(k));
        }
        m.putAll(byKind(files(d)));
        return m;
    }

    /** An answer as ZuoYeLv1.HomeworkDoneObj reads it; studentDoneId 0 when there is none. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> doneObj(Store.Rec d) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (d == null) {
            m.put("studentDoneId", 0);
            return m;
        }
        Store.Rec u = STORE.find("users", "userId", d.n("createUser"));
        m.put("studentDoneId", d.n("doneId"));
        m.put("homeworkId", d.n("homeworkId"));
        m.put("studentDoneText", d.s("doneText"));
        m.put("studentApproveState", d.n("approveState"));
        m.put("studentApproveLevel", d.n("approveLevel"));
        m.put("studentCreateUser", d.n("createUser"));
        m.put("studentCreateTime", d.s("createTime"));
        m.put("studentUpdateTime", d.s("updateTime"));
        m.put("sFullName", name(u));
        m.put("sNickname", u == null ? "" : u.s("nickName"));
        m.put("sHeadImg", u == null ? "" : u.s("headImg"));
        m.putAll(byKind(files(d)));
        Map<String, Object> approve = byKind((List<Map<String, Object>>) d.get("approveFiles"));
        m.put("imageList2", approve.get("imageList"));
        m.put("videoList2", approve.get("videoList"));
        m.put("voiceList2", approve.get("voiceList"));
        return m;
    }

    /** How the teacher's grade list names an answer: A-D, 待批 (handed in), 重做 (redo) or 未做 (none). */
    private static String levelText(Store.Rec d) {
        if (d == null) return "未做";
        if (d.n("approveState") == 0) return "待批";
        int level = d.n("approveLevel");
        return level == 10 ? "重做" : level >= 1 && level <= 4 ? String.valueOf((char) ('A' + level - 1)) : "";
    }

    // ----- questions -----

    /** A question (problrmPid 0) about a lesson (toUser the course, t2 the lesson) or an answer to one. */
    private static Backend.Answer saveProblem(Backend.Call c) {
        List<Map<String, Object>> files = files(c.p("files"));
        if (c.p("problemContent").trim().isEmpty() && files.isEmpty()) return Backend.fail("2", "提问内容不能为空");
        int pid = c.i("problrmPid", 0);
        String toUser = c.p("toUser"), t2 = c.p("t2");
        if (pid != 0) {
            Store.Rec q = STORE.find(PROBLEMS, "problemId", pid);
            if (q == null) return Backend.fail("2", "提问不存在");
            toUser = q.s("toUser");
            t2 = q.s("t2");
        } else if (STORE.find(COURSES, "resourceId", toUser) == null) {
            return Backend.fail("2", "课程不存在");
        }
        Store.Rec course = STORE.find(COURSES, "resourceId", toUser);
        Store.Rec p = new Store.Rec();
        p.put("problemContent", c.p("problemContent"));
        p.put("problemTitle", course == null ? "" : course.s("resourceName"));
        p.put("resourceName", course == null ? "" : course.s("resourceName"));
        p.put("problemType", c.i("problemType", 0));
        p.put("problrmPid", pid);
        p.put("toUser", Integer.parseInt(toUser));
        p.put("t2", t2);
        p.put("createUser", c.user.n("userId"));
        p.put("createTime", now());
        p.put("state", 0);
        p.put("files", files);
        STORE.insert(PROBLEMS, "problemId", p);
        if (pid != 0) STORE.find(PROBLEMS, "problemId", pid).put("state", 1);
        return Backend.ok(null);
    }

    private static void deleteProblem(Store.Rec p) {
        STORE.table(PROBLEMS).removeAll(STORE.where(PROBLEMS, "problrmPid", p.n("problemId")));
        STORE.table(PROBLEMS).remove(p);
    }

    /** A question or answer as bean.ProblemLv1 and Ask read it. */
    private static Map<String, Object> problem(Store.Rec p) {
        Map<String, Object> m = new LinkedHashMap<>();
        Store.Rec u = STORE.find("users", "userId", p.n("createUser"));
        for (String k : new String[]{"problemId", "problemContent", "problemTitle", "resourceName", "problemType", "problrmPid",
                "toUser", "t2", "createUser", "createTime", "state"}) {
            m.put(k, p.get(k));
        }
        m.put("createUserText", name(u));
        m.put("headImg", u == null ? "" : u.s("headImg"));
        m.putAll(byKind(files(p)));
        return m;
    }

    // ----- shared -----

    /** The attachments the app sends as a JSON list of bean.FuJianLv1. */
    static List<Map<String, Object>> files(String json) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (json == null || json.trim().isEmpty() || "null".equals(json.trim())) return out;
        JsonElement root = new JsonParser().parse(json);
        if (!root.isJsonArray()) return out;
        for (JsonElement e : (JsonArray) root) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("annex", str(o, "annex"));
            f.put("annexCover", str(o, "annexCover"));
            f.put("annexDuration", str(o, "annexDuration"));
            f.put("annexType", o.has("annexType") ? o.get("annexType").getAsInt() : 0);
            f.put("objType", o.has("objType") ? o.get("objType").getAsInt() : 0);
            out.add(f);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> files(Store.Rec r) {
        Object f = r.get("files");
        return f == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) f;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int kind(Map<String, Object> f) {
        return ((Number) f.get("annexType")).intValue();
    }

    /** Attachments split as the beans hold them: annexType 0 imageList, 1 videoList, 2 voiceList. */
    private static Map<String, Object> byKind(List<Map<String, Object>> files) {
        List<Object> images = new ArrayList<>(), videos = new ArrayList<>(), voices = new ArrayList<>();
        if (files != null) {
            for (Map<String, Object> f : files) {
                int k = kind(f);
                (k == 0 ? images : k == 1 ? videos : voices).add(f);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("imageList", images);
        m.put("videoList", videos);
        m.put("voiceList", voices);
        return m;
    }

    private static String name(Store.Rec u) {
        if (u == null) return "";
        return u.s("fullName").isEmpty() ? u.s("nickName") : u.s("fullName");
    }

    private static List<Store.Rec> newestFirst(List<Store.Rec> rows) {
        List<Store.Rec> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    private static List<Object> page(List<Object> all, int page, int rows) {
        int from = Math.max(0, (page - 1) * rows);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
