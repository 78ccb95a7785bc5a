/*
 * Replacement for the app's backend server (see Backend): the endpoints of one area of the app's jobs:
 * a teacher's live classes (courses) and their lessons, the class's students/parents and teachers, the
 * teacher's principals, putting a class on the shelf, starting a lesson's live room, the room's bill, and
 * quick live rooms. Coupons, the study-coin balance and its state are the wallet's (WalletEndpoints).
 *
 * Tables kept (field names are the ones the app's beans read):
 * - "resources" (id resourceId; bean.ResourceBean; one id space with the resource area's records): a class is
 *   a record of resourceType 8: resourceName, createUser (the teacher's userId), createTime, isSell (1 takes
 *   gifts, 0 refuses), isShelf (0 on the shelf, 1 off), state (0 running, 1 class ended), price/amount, pcImg,
 *   phoneImg, t5 (description, HTML), groupsId, isShow, t7; its detail and its lessons carry the counts
 *   videoNum/fileNum/homeWorkNum/problemNum of what was pushed, assigned and asked, computed when answered.
 *   A teacher's course of one of his schools (CourseAddActivity) also names the school: t2 and orgId (its
 *   orgid), t2Text; and teachMaterId (the stage), t1 (its subjects, comma separated), tagId and tagIds
 *   (grades, as sent and as the bean reads them), t4 (the teacher's introduction).
 * - "lessons" (id catalogueId; bean.LivingClass): resourceId, title, startDate, invalidDate,
 *   cataloguePId, sortOrder, startStatus (0 not started, 1 live, 3 closed, 4 replay), duration (minutes),
 *   t4 (its teacher), t5 (its subject), assistant1/2, audition, enterDate (when the
 *   room first opened), the live room's join parameters t2 (room number), teachertoken, assistanttoken,
 *   studenttoken, studentclienttoken, teacherjoinurl, studentjoinurl, classRoomId, createUser; and for
 *   quick live rooms also quickLive 1, t5 (0 course, 1 meeting), concrrent, goodsPrice (per time unit); a quick
 *   room names a resourceId of its own in the resources' id space (the app deletes it by that id), but is no
 *   class: it is kept only as this lesson.
 * - "course_students" (the learning area's; written through LearningEndpoints' helpers): who is in a class
 *   (resourceId, userId, payType); a teacher's adding puts a row in (payType 2, as a free class), removing
 *   deletes it.
 * - "course_teachers" (id courseTeacherId): resourceId, userId, role ("teacher" or "rector").
 * - "teacher_rectors" (id teaRecId; bean.MyTeacherLv3): rectorId, teacherId, delflag, createUser.
 * - "course_covers": url (the preset covers the shelf screen offers; the server's own, none here).
 * Read here: the school area's "schools", "school_teachers" (a teacher publishes for a school whose admin he
 * is: dataState 2, adminLevel 0) and "classrooms"; the promotion area's "teacher_auths" (passed qualifications).
 * The study-coin balance is the users record's field "amount" (WalletEndpoints.balance), the pay password its
 * field "payPassword".
 */
package backend;

import static backend.Backend.STORE;
import static backend.Backend.on;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class CourseEndpoints {

    static final String COURSES = LearningEndpoints.COURSES, LESSONS = LearningEndpoints.LESSONS;

    /** Quick live rooms: the head-count choices and the price of one person for one time unit. */
    static final int QUICK_MIN = 2, QUICK_MAX = 50, TIME_UNIT_MINUTES = 60, PAY_PER_PERSON = 1;

    private static final Random RANDOM = new Random();

    static void register() {
        // ----- classes -----
        on("i/t/saveMinLiveResource.action", c -> {
            String name = c.p("resourceName").trim();
            if (name.isEmpty()) return Backend.fail("2", "请输入直播课名称");
            Store.Rec course;
            if (c.i("resourceId", 0) != 0) {
                course = ownCourse(c.user, c.i("resourceId", 0));
                if (course == null) return Backend.fail("2", "该直播课不存在");
            } else {
                course = new Store.Rec();
                course.put("resourceType", 8);
                course.put("createUser", c.user.n("userId"));
                course.put("createTime", now());
                course.put("isShelf", 1);
                course.put("state", 0);
                course.put("price", 0.0);
                course.put("amount", 0.0);
                course.put("pcImg", "");
                course.put("phoneImg", "");
                course.put("t5", "");
                course.put("t7", 0);
                course.put("isShow", 0);
                STORE.insert(COURSES, "resourceId", course);
                course.put("groupsId", 100000000L + course.n("resourceId"));
            }
            course.put("resourceName", name);
            course.put("isSell", "0".equals(c.p("isSell")) ? 0 : 1);
            return Backend.ok(courseView(course, c.user));
        });
        // the teacher's classes (own and those joined as a teacher), newest first; startStatus filters the
        // class state (0 running)
        on("i/t/listLiveJsonMin.action", c -> Backend.ok(page(teachersClasses(c.user, c.p("startStatus")), c)));
        // the same classes for the pickers of where a resource or a homework goes
        on("i/t/getResourceListByUserId.action", c -> Backend.ok(teachersClasses(c.user, "")));
        on("i/selectLiveDetail.action", c -> {
            Store.Rec r = course(c.i("resourceId", 0));
            if (r == null) return Backend.fail("2", "该直播课不存在");
            return Backend.ok(courseView(r, c.user));
        });
        // deleting a class (i/t/delResource) is the resource area's, which deletes any own resource
        on("r/liveOver.action", c -> setState(c, 1));
        on("i/t/cancelEndClass.action", c -> setState(c, 0));
        on("i/getcoursecover.action", c -> {
            List<String> urls = new ArrayList<>();
            for (Store.Rec r : STORE.table("course_covers")) urls.add(r.s("url"));
            return Backend.ok(urls);
        });
        // on the shelf (isShelf 0) with name, price, cover and description; off the shelf (isShelf 1)
        on("i/t/shelfResource.action", c -> {
            Store.Rec r = ownCourse(c.user, c.i("resourceId", 0));
            if (r == null) return Backend.fail("2", "该直播课不存在");
            if (r.n("state") == 1) return Backend.fail("2", "已结课的直播课不能上架");
            if ("1".equals(c.p("isShelf"))) {
                r.put("isShelf", 1);
                return Backend.ok("");
            }
            double price = c.d("price", -1);
            if (price < 0) return Backend.fail("2", "价格不正确");
            if (c.p("pcImg").isEmpty()) return Backend.fail("2", "请上传封面图");
            if (!c.p("resourceName").trim().isEmpty()) r.put("resourceName", c.p("resourceName").trim());
            r.put("price", price);
            r.put("amount", price);
            r.put("pcImg", c.p("pcImg"));
            r.put("t5", c.p("t5"));
            r.put("isShelf", 0);
            r.put("onShelfDate", now());
            return Backend.ok("");
        });

        // ----- a course of one of the teacher's schools (CourseAddActivity / CourseEditActivity) -----
        // the schools the teacher is in as one of their admins, as bean.School
        on("i/t/listTeacherAdminSchool.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec m : STORE.where("school_teachers", "userId", c.user.n("userId"))) {
                Store.Rec org = m.n("dataState") == 2 && m.n("adminLevel") == 0 ? STORE.find("schools", "orgid", m.n("orgId")) : null;
                if (org != null) out.add(org);
            }
            return Backend.ok(out);
        });
        // a new course (or the teacher's own, given its resourceId) of a school he is an admin of, in a
        // stage and subjects of his passed qualifications, with its cover, price and description; on the
        // shelf at once; the message carries its id, which the app reads
        on("i/t/saveLiveResource.action", c -> {
            Store.Rec course = null;
            if (c.i("resourceId", 0) != 0) {
                course = ownCourse(c.user, c.i("resourceId", 0));
                if (course == null) return Backend.fail("2", "该课程不存在");
            }
            String name = c.p("resourceName").trim();
            if (name.isEmpty()) return Backend.fail("2", "标题不能为空");
            double price = c.d("price", -1);
            if (price < 0) return Backend.fail("2", "价格不正确");
            if (c.p("t5").isEmpty()) return Backend.fail("2", "课程详情不能为空");
            if (c.p("pcImg").isEmpty()) return Backend.fail("2", "请选择封面");
            Store.Rec school = adminSchool(c.user, c.p("t2"));
            if (school == null) return Backend.fail("2", "学校未将您设为管理员,暂时不能发布课程");
            List<String> subjects = new ArrayList<>();
            for (String s : c.p("t1").split(",")) if (!s.trim().isEmpty()) subjects.add(s.trim());
            if (subjects.isEmpty()) return Backend.fail("2", "请选择科目");
            for (String s : subjects) {
                if (!qualified(c.user, c.p("teachMaterId"), s)) return Backend.fail("2", "您未通过该学段科目的资格认证,不能发布课程");
            }
            if (course == null) {
                course = new Store.Rec();
                course.put("resourceType", 8);
                course.put("createUser", c.user.n("userId"));
                course.put("createTime", now());
                course.put("isShelf", 0);
                course.put("onShelfDate", now());
                course.put("state", 0);
                STORE.insert(COURSES, "resourceId", course);
                course.put("groupsId", 100000000L + course.n("resourceId"));
            }
            course.put("resourceName", name);
            course.put("t2", school.s("orgid"));
            course.put("orgId", school.n("orgid"));
            course.put("t2Text", school.s("orgName"));
            course.put("price", price);
            course.put("amount", price);
            course.put("phoneImg", c.p("pcImg"));
            for (String f : new String[]{"pcImg", "t1", "t4", "t5", "tagId", "t7"}) course.put(f, c.p(f));
            course.put("tagIds", c.p("tagId"));
            course.put("teachMaterId", c.i("teachMaterId", 0));
            course.put("isSell", c.i("isSell", 0));
            course.put("isShow", c.i("isShow", 0));
            return Backend.envelope(true, "200", course.s("resourceId"), null);
        });

        // ----- lessons -----
        // a lesson of such a course (AddCataLogActivity / EditCataLogActivity): its time, length, subject and,
        // for an online course, one of the school's classrooms in use
        on("i/t/saveCatalogue.action", c -> {
            Store.Rec course = teachingCourse(c.user, c.i("resourceId", 0));
            if (course == null) return Backend.fail("2", "该课程不存在");
            if (course.n("state") == 1) return Backend.fail("2", "该直播课已结课,不能添加小节课");
            Store.Rec l = null;
            if (!c.p("catalogueIds").isEmpty()) {
                l = STORE.find(LESSONS, "catalogueId", parse(c.p("catalogueIds")));
                if (l == null || l.n("resourceId") != course.n("resourceId")) return Backend.fail("2", "该小节课不存在");
            }
            String title = c.p("titles").trim();
            if (title.isEmpty()) return Backend.fail("2", "直播课名称不能为空");
            Date start = date(c.p("startDates"));
            if (start == null) return Backend.fail("2", "请选择开课时间");
            int minutes = c.i("durations", 0);
            if (minutes <= 0) return Backend.fail("2", "请选择开课时长");
            if (c.p("t5").isEmpty()) return Backend.fail("2", "请选择科目");
            if (!c.p("classRoomId").isEmpty() || course.n("isSell") == 0) {
                Store.Rec room = STORE.find("classrooms", "classRoomId", c.p("classRoomId"));
                if (room == null || !room.s("userId").equals(course.s("t2")) || room.n("state") != 1) return Backend.fail("2", "请选择教室");
            }
            if (l == null) {
                l = new Store.Rec();
                l.put("resourceId", course.n("resourceId"));
                l.put("cataloguePId", 0);
                l.put("startStatus", 0);
                l.put("createUser", c.user.n("userId"));
                l.put("deleteFlag", 0);
                STORE.insert(LESSONS, "catalogueId", l);
                l.put("sortOrder", l.n("catalogueId"));
                openRoom(l);
            }
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            l.put("title", title);
            l.put("startDate", f.format(start));
            l.put("invalidDate", f.format(new Date(start.getTime() + minutes * 60000L)));
            l.put("duration", minutes);
            for (String k : new String[]{"t4", "t5"}) l.put(k, c.p(k));
            // the assistants' ids are numbers, 0 for none, as the app's LivingClass reads them
            for (String k : new String[]{"assistant1", "assistant2"}) l.put(k, c.i(k, 0));
            if (!c.p("classRoomId").isEmpty()) l.put("classRoomId", c.i("classRoomId", 0));
            l.put("audition", "-1".equals(c.p("auditions")) ? 1 : 0);
            l.put("auditionNum", c.p("auditions"));
            return Backend.ok("");
        });
        on("i/t/saveCatalogueMin.action", c -> {
            Store.Rec course = teachingCourse(c.user, c.i("resourceId", 0));
            if (course == null) return Backend.fail("2", "该直播课不存在");
            if (course.n("state") == 1) return Backend.fail("2", "该直播课已结课,不能添加小节课");
            Store.Rec l;
            if (!c.p("catalogueIds").isEmpty()) {
                l = STORE.find(LESSONS, "catalogueId", parse(c.p("catalogueIds")));
                if (l == null || l.n("resourceId") != course.n("resourceId")) return Backend.fail("2", "该小节课不存在");
            } else {
                l = new Store.Rec();
                l.put("resourceId", course.n("resourceId"));
                l.put("cataloguePId", parse(c.p("cataloguePIds")));
                l.put("startStatus", 0);
                l.put("createUser", c.user.n("userId"));
                l.put("deleteFlag", 0);
                STORE.insert(LESSONS, "catalogueId", l);
                l.put("sortOrder", l.n("catalogueId"));
                openRoom(l);
            }
            l.put("title", c.p("title").trim());
            l.put("startDate", c.p("startDates"));
            return Backend.ok(lessonView(l));
        });
        on("i/selectCatalogueList.action", c -> Backend.ok(page(lessonsOf(c.i("resourceId", 0), "", ""), c)));
        // the older detail's lessons and the pickers': those of one weekday (sortOrder 1 Monday .. 7 Sunday) and
        // one subject (teaItemCode) when asked
        on("r/listCatalogue.action", c -> Backend.ok(lessonsOf(c.i("resourceId", 0), c.p("sortOrder"), c.p("teaItemCode"))));
        // the newer detail deletes with the first, the older one (KeChengDetailFragment02Adapter) with the second
        Backend.Endpoint deleteLessons = c -> {
            for (String id : c.p("catalogueIds").split(",")) {
                Store.Rec l = STORE.find(LESSONS, "catalogueId", parse(id));
                if (l == null || teachingCourse(c.user, l.n("resourceId")) == null) return Backend.fail("2", "该小节课不存在");
                STORE.table(LESSONS).remove(l);
            }
            return Backend.ok("");
        };
        on("i/t/deleteCatalogueMin.action", deleteLessons);
        on("i/t/deleteCatalogue.action", deleteLessons);
        // opens the lesson's live room: the answer carries the room's join parameters; a class that has
        // ended is refused with classRoomId -1 and the reason in teacherjoinurl, as the app reads it
        on("i/t/startCatalogue.action", c -> {
            Store.Rec l = STORE.find(LESSONS, "catalogueId", parse(c.p("catalogueIds")));
            if (l == null) return Backend.fail("2", "该小节课不存在");
            Store.Rec course = teachingCourse(c.user, l.n("resourceId"));
            if (course == null) return Backend.fail("2", "这个课程不是你发布的");
            Store.Rec answer = lessonView(l);
            if (course.n("state") == 1) {
                answer.put("classRoomId", -1);
                answer.put("teacherjoinurl", "该直播课已结课,不能上课");
                return Backend.ok(answer);
            }
            startRoom(l);
            return Backend.ok(lessonView(l));
        });
        // the room's bill: when it opened and what it costs so far (quick rooms: persons x price x time units)
        on("i/getMyCatalogueBill.action", c -> {
            Store.Rec l = STORE.find(LESSONS, "catalogueId", c.i("catalogueId", 0));
            if (l == null || l.n("createUser") != c.user.n("userId")) return Backend.fail("2", "没有这个直播间的账单");
            Map<String, Object> bill = new LinkedHashMap<>();
            bill.put("catalogueId", l.n("catalogueId"));
            bill.put("enterDate", l.s("enterDate").isEmpty() ? now() : l.s("enterDate"));
            bill.put("goodsPrice", bill(l));
            bill.put("concrrent", l.n("concrrent"));
            return Backend.ok(bill);
        });
        // the bill's coupons (i/listCoupon, i/couponToBill) are the wallet's

        // what was pushed to a lesson, newest first (bean.CatalogPush: id, type, title, time): the resources
        // pushed to it (type = resourceType), its homework (type 10) and its questions (type 11)
        on("r/getNewestPushByCatalogue.action", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String lesson = c.p("catalogueId");
            for (Store.Rec p : STORE.where("resource_pushes", "catalogueId", lesson)) {
                Store.Rec r = STORE.find(COURSES, "resourceId", p.s("resourceId"));
                if (r != null && p.s("studentId").equals("0")) out.add(push(r.s("resourceId"), r.s("resourceType"), r.s("resourceName"), p.s("createTime")));
            }
            for (Store.Rec h : STORE.table(HomeworkEndpoints.HOMEWORKS)) {
                if (HomeworkEndpoints.inLesson(h, lesson)) out.add(push(h.s("homeworkId"), "10", h.s("homeworkTitle"), h.s("createTime")));
            }
            for (Store.Rec q : STORE.where(HomeworkEndpoints.PROBLEMS, "t2", lesson)) {
                if (q.n("problrmPid") == 0) out.add(push(q.s("problemId"), "11", q.s("problemContent"), q.s("createTime")));
            }
            out.sort((a, b) -> String.valueOf(b.get("time")).compareTo(String.valueOf(a.get("time"))));
            int size = c.i("pageSize", 15), from = Math.max(0, c.i("pageNo", 1) - 1) * size;
            return Backend.ok(from >= out.size() ? new ArrayList<>() : out.subList(from, Math.min(out.size(), from + size)));
        });

        // ----- students and parents of a class -----
        on("i/t/getStudentByPhone.action", c -> {
            Store.Rec u = STORE.find("users", "phone", c.p("phone").trim());
            if (u == null || u.n("userType") == 0) return Backend.fail("2", "未查询到该用户");
            return Backend.ok(AccountEndpoints.profile(u));
        });
        on("i/t/getLiveByStudentPhone.action", c -> {
            Store.Rec course = teachingCourse(c.user, c.i("resourceId", 0));
            if (course == null) return Backend.fail("2", "该直播课不存在");
            Store.Rec u = STORE.find("users", "userId", c.i("userId", 0));
            if (u == null) return Backend.fail("2", "未查询到该用户");
            if (LearningEndpoints.enrolled(course, u)) return Backend.fail("2", "该用户已在直播课中");
            LearningEndpoints.enrol(course, u, "2");
            return Backend.ok("");
        });
        // the class's students as bean.CourseStudent reads them (orderId is the row's id; a removed one has no row)
        on("m/liveByStudentListPageTow.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec m : STORE.where(LearningEndpoints.STUDENTS, "resourceId", c.i("resourceId", 0))) {
                Store.Rec u = STORE.find("users", "userId", m.n("userId"));
                Store.Rec v = new Store.Rec();
                v.putAll(m);
                v.put("orderId", m.n("id"));
                v.put("ordertime", m.s("createTime"));
                v.put("delflag", 0);
                v.put("fullName", u == null ? "" : u.s("fullName"));
                v.put("headImg", u == null ? "" : u.s("headImg"));
                v.put("isFriend", 0);
                out.add(v);
            }
            return Backend.ok(out);
        });
        on("m/removeStuTow.action", c -> setMember(c, false));
        on("m/addLiveBelowDelStudent.action", c -> setMember(c, true));

        // ----- teachers and principals -----
        on("i/t/getTeacherByPhone.action", c -> Backend.ok(byPhone(c.p("phone"))));
        on("i/t/getRectorByPhone.action", c -> Backend.ok(byPhone(c.p("phone"))));
        // a principal takes a teacher into his teachers
        on("i/t/rectorAddTeacher.action", c -> {
            Store.Rec t = STORE.find("users", "userId", c.i("teacherId", 0));
            if (t == null || t.n("userType") != 0) return Backend.fail("2", "未查询到该老师");
            if (t.n("userId") == c.user.n("userId")) return Backend.fail("2", "不能添加自己");
            if (rector(c.user.n("userId"), t.n("userId")) != null) return Backend.fail("2", "该老师已是您的老师");
            addRector(c.user.n("userId"), t.n("userId"), c.user.n("userId"));
            return Backend.ok("");
        });
        // a teacher gives one of his classes a principal
        on("i/t/teacherAddRector.action", c -> {
            Store.Rec course = ownCourse(c.user, c.i("resourceId", 0));
            if (course == null) return Backend.fail("2", "该直播课不存在");
            Store.Rec r = STORE.find("users", "userId", c.i("rectorId", 0));
            if (r == null || r.n("userType") != 0) return Backend.fail("2", "未查询到该校长");
            if (r.n("userId") == c.user.n("userId")) return Backend.fail("2", "不能添加自己");
            if (rector(r.n("userId"), c.user.n("userId")) == null) addRector(r.n("userId"), c.user.n("userId"), c.user.n("userId"));
            if (courseTeacher(course.n("resourceId"), r.n("userId")) == null) addCourseTeacher(course.n("resourceId"), r.n("userId"), "rector");
            return Backend.ok("");
        });
        // a principal's teachers, each with the number of classes he keeps
        on("i/t/listRector.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec tr : STORE.where("teacher_rectors", "rectorId", c.user.n("userId"))) {
                if (tr.n("delflag") == 0) out.add(teacherView(tr, tr.n("teacherId")));
            }
            return Backend.ok(out);
        });
        on("i/deleteTeacherRector.action", c -> {
            for (String id : c.p("ids").split(",")) {
                Store.Rec tr = STORE.find("teacher_rectors", "teaRecId", parse(id));
                if (tr == null || (tr.n("rectorId") != c.user.n("userId") && tr.n("teacherId") != c.user.n("userId"))) {
                    return Backend.fail("2", "删除失败");
                }
                STORE.table("teacher_rectors").remove(tr);
            }
            return Backend.ok("");
        });
        // joinType 1: the class's teachers; 0: the principal's teachers not yet in the class
        on("i/t/getResourceTeacher.action", c -> {
            int resourceId = c.i("resourceId", 0);
            List<Store.Rec> out = new ArrayList<>();
            if ("1".equals(c.p("joinType"))) {
                for (Store.Rec ct : STORE.where("course_teachers", "resourceId", resourceId)) {
                    if ("teacher".equals(ct.s("role"))) out.add(teacherView(rector(c.user.n("userId"), ct.n("userId")), ct.n("userId")));
                }
            } else {
                for (Store.Rec tr : STORE.where("teacher_rectors", "rectorId", c.user.n("userId"))) {
                    if (tr.n("delflag") == 0 && courseTeacher(resourceId, tr.n("teacherId")) == null) {
                        out.add(teacherView(tr, tr.n("teacherId")));
                    }
                }
            }
            return Backend.ok(out);
        });
        on("i/t/rectorAddTeaToRes.action", c -> {
            Store.Rec course = teachingCourse(c.user, c.i("resourceId", 0));
            if (course == null) return Backend.fail("2", "该直播课不存在");
            for (String id : c.p("teacherIds").split(",")) {
                if (id.trim().isEmpty()) continue;
                int teacherId = parse(id);
                if (rector(c.user.n("userId"), teacherId) == null) return Backend.fail("2", "只能添加您的老师");
                if (courseTeacher(course.n("resourceId"), teacherId) == null) addCourseTeacher(course.n("resourceId"), teacherId, "teacher");
            }
            return Backend.ok("");
        });

        // ----- quick live rooms -----
        on("r/getQuickLiveConcrrentLimit.action", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("min", QUICK_MIN);
            m.put("max", QUICK_MAX);
            return Backend.ok(m);
        });
        on("i/getCurrentTimePay.action", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("time", TIME_UNIT_MINUTES);
            m.put("currentTimePay", PAY_PER_PERSON);
            return Backend.ok(m);
        });
        // whether the teacher can pay for a room (i/checkLearnCoinState) is the wallet's
        on("i/addQuickLive.action", c -> {
            int concrrent = c.i("concrrent", 0);
            if (concrrent < QUICK_MIN || concrrent > QUICK_MAX) return Backend.fail("2", "人数不正确");
            int state = coinState(c.user, concrrent * PAY_PER_PERSON);
            if (state == 1) return Backend.fail("-1", "余额不足");
            if (state == 2) return Backend.fail("2", "请先设置支付密码");
            if (!c.user.s("payPassword").equals(c.p("payKey"))) return Backend.fail("2", "支付密码错误");
            Store.Rec l = new Store.Rec();
            l.put("quickLive", 1);
            l.put("createUser", c.user.n("userId"));
            l.put("t5", "1".equals(c.p("t5")) ? "1" : "0");
            l.put("concrrent", concrrent);
            l.put("goodsPrice", (double) concrrent * PAY_PER_PERSON);
            l.put("startStatus", 0);
            l.put("startDate", now());
            l.put("resourceId", newResourceId());
            STORE.insert(LESSONS, "catalogueId", l);
            openRoom(l);
            l.put("title", l.s("t2"));
            return Backend.ok(lessonView(l));
        });
        // the user's quick rooms (enterRole 0: opened by him), newest first
        on("i/listUserCatalogueLog.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec l : STORE.where(LESSONS, "quickLive", 1)) {
                if (l.n("createUser") == c.user.n("userId")) out.add(0, lessonView(l));
            }
            return Backend.ok(out);
        });
        // joining a quick room by its key (the room number); other keys are the home area's (its live rooms,
        // "{}" when there is none)
        Backend.over("r/listenQuickLiveApp.action", theirs -> c -> {
            for (Store.Rec l : STORE.where(LESSONS, "quickLive", 1)) {
                if (l.s("t2").equals(c.p("quickLiveKey").trim())) {
                    Store.Rec v = lessonView(l);
                    v.remove("teachertoken");
                    v.remove("assistanttoken");
                    return Backend.ok(v);
                }
            }
            return theirs != null ? theirs.handle(c) : Backend.ok("{}");
        });
        on("i/deleteResource.action", c -> {
            for (String id : c.p("ids").split(",")) {
                Store.Rec l = STORE.find(LESSONS, "resourceId", parse(id));
                if (l == null || l.n("quickLive") != 1 || l.n("createUser") != c.user.n("userId")) return Backend.fail("2", "删除失败");
                STORE.table(LESSONS).remove(l);
            }
            return Backend.ok("");
        });
    }

    // ----- helpers -----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A time as the app's pickers give it ("yyyy-MM-dd HH:mm", seconds optional); null when it is none. */
    static Date date(String s) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(pattern).parse(s.trim());
            } catch (java.text.ParseException ignored) {
            }
        }
        return null;
    }

    /** The school (its "schools" record) of the given orgid, when the user is in it as one of its admins. */
    static Store.Rec adminSchool(Store.Rec user, String orgId) {
        for (Store.Rec m : STORE.where("school_teachers", "userId", user.n("userId"))) {
            if (m.s("orgId").equals(orgId) && m.n("dataState") == 2 && m.n("adminLevel") == 0) return STORE.find("schools", "orgid", orgId);
        }
        return null;
    }

    /** Whether the user holds a passed qualification (the promotion area's "teacher_auths") for the stage and subject. */
    static boolean qualified(Store.Rec user, String stage, String subject) {
        for (Store.Rec a : STORE.where("teacher_auths", "userId", user.n("userId"))) {
            if (a.s("t1").equals(stage) && a.s("t2").equals(subject) && a.n("isAuth") == 1) return true;
        }
        return false;
    }

    /** One page of a list: page (from 1) and rows; all of it when the request names no page. */
    static <T> List<T> page(List<T> all, Backend.Call c) {
        int rows = c.i("rows", 0), page = c.i("page", 1);
        if (rows <= 0) return all;
        int from = Math.max(0, (page - 1) * rows);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    private static Map<String, Object> push(String id, String type, String title, String time) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("type", type);
        m.put("title", title);
        m.put("time", time);
        return m;
    }

    /** The classes the user created or teaches in, newest first, of one state (0 running, 1 ended) when asked. */
    static List<Store.Rec> teachersClasses(Store.Rec user, String state) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec r : new ArrayList<>(STORE.table(COURSES))) {
            if (r.n("resourceType") != 8) continue;
            if (r.n("createUser") != user.n("userId") && !isCourseTeacher(r.n("resourceId"), user.n("userId"))) continue;
            if (!state.isEmpty() && !r.s("state").equals(state.trim())) continue;
            out.add(courseView(r, user));
        }
        Collections.reverse(out);
        return out;
    }

    /** A class's lessons in their order, of one weekday (1 Monday .. 7 Sunday) and one subject when these are given. */
    static List<Store.Rec> lessonsOf(int resourceId, String weekday, String subject) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec l : STORE.where(LESSONS, "resourceId", resourceId)) {
            Date start = date(l.s("startDate"));
            java.util.Calendar day = java.util.Calendar.getInstance();
            if (start != null) day.setTime(start);
            int monday1 = (day.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            // a lesson of an organisation's week ("HH:mm") keeps its weekday as its sortOrder
            String lessonDay = start != null ? String.valueOf(monday1) : l.s("startDate").length() == 5 ? l.s("sortOrder") : "";
            if (!weekday.isEmpty() && !lessonDay.equals(weekday.trim())) continue;
            if (!subject.isEmpty() && !subject.equals(l.s("t5"))) continue;
            out.add(lessonView(l));
        }
        out.sort(Comparator.comparingInt(l -> l.n("sortOrder")));
        return out;
    }

    /** A class: a resource of type 8. */
    static Store.Rec course(int resourceId) {
        return LearningEndpoints.course(String.valueOf(resourceId));
    }

    /** A class the user created. */
    static Store.Rec ownCourse(Store.Rec user, int resourceId) {
        Store.Rec r = course(resourceId);
        return r != null && r.n("createUser") == user.n("userId") ? r : null;
    }

    /** A class the user created or teaches in. */
    static Store.Rec teachingCourse(Store.Rec user, int resourceId) {
        Store.Rec r = course(resourceId);
        if (r == null) return null;
        return r.n("createUser") == user.n("userId") || isCourseTeacher(resourceId, user.n("userId")) ? r : null;
    }

    static boolean isCourseTeacher(int resourceId, int userId) {
        return courseTeacher(resourceId, userId) != null;
    }

    static Store.Rec courseTeacher(int resourceId, int userId) {
        for (Store.Rec ct : STORE.where("course_teachers", "resourceId", resourceId)) {
            if (ct.n("userId") == userId) return ct;
        }
        return null;
    }

    static void addCourseTeacher(int resourceId, int userId, String role) {
        Store.Rec ct = new Store.Rec();
        ct.put("resourceId", resourceId);
        ct.put("userId", userId);
        ct.put("role", role);
        STORE.insert("course_teachers", "courseTeacherId", ct);
    }

    /** An id of the resources' id space for a quick room, which keeps no record there. */
    static int newResourceId() {
        synchronized (STORE) {
            Store.Rec r = STORE.insert(COURSES, "resourceId", new Store.Rec());
            STORE.table(COURSES).remove(r);
            return r.n("resourceId");
        }
    }

    static Store.Rec rector(int rectorId, int teacherId) {
        for (Store.Rec tr : STORE.where("teacher_rectors", "rectorId", rectorId)) {
            if (tr.n("teacherId") == teacherId) return tr;
        }
        return null;
    }

    static void addRector(int rectorId, int teacherId, int createUser) {
        Store.Rec tr = new Store.Rec();
        tr.put("rectorId", rectorId);
        tr.put("teacherId", teacherId);
        tr.put("delflag", 0);
        tr.put("createUser", createUser);
        STORE.insert("teacher_rectors", "teaRecId", tr);
    }

    /**
     * A class as the app reads it for the caller: the record with whether the caller is in it (buyFlog), its
     * creator's name and picture, its teachers and its latest lesson.
     */
    static Store.Rec courseView(Store.Rec r, Store.Rec caller) {
        Store.Rec v = LearningEndpoints.detail(r, caller);
        Store.Rec u = STORE.find("users", "userId", r.n("createUser"));
        v.put("fullName", u == null ? "" : u.s("fullName"));
        v.put("headImg", u == null ? "" : u.s("headImg"));
        v.put("createUserText", u == null ? "" : u.s("fullName"));
        List<Map<String, Object>> teachers = new ArrayList<>();
        for (Store.Rec ct : STORE.where("course_teachers", "resourceId", r.n("resourceId"))) {
            Store.Rec t = STORE.find("users", "userId", ct.n("userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", ct.n("userId"));
            m.put("fullName", t == null ? "" : t.s("fullName"));
            m.put("headImg", t == null ? "" : t.s("headImg"));
            teachers.add(m);
        }
        v.put("teacherList", teachers);
        List<Store.Rec> lessons = STORE.where(LESSONS, "resourceId", r.n("resourceId"));
        Store.Rec last = lessons.isEmpty() ? null : lessons.get(lessons.size() - 1);
        if (last != null) {
            v.put("lastCatalogueId", last.n("catalogueId"));
            v.put("lastCatalogueTitle", last.s("title"));
            v.put("lastCatalogueStartDate", last.s("startDate"));
            v.put("lastCatalogueStartStatus", last.n("startStatus"));
            v.put("lastCatalogueTeacherId", last.n("createUser"));
        }
        int problems = 0;
        for (Store.Rec l : lessons) {
            if (l.n("startStatus") == 1) v.put("isLiving", 1);
            problems += lessonView(l).n("problemNum");
        }
        // what the caller finds behind the detail's buttons: pushed micro-lectures and documents, homework, questions
        v.put("videoNum", ResourceEndpoints.classPushes(caller, r.s("resourceId"), null, true, "").size());
        v.put("fileNum", ResourceEndpoints.classPushes(caller, r.s("resourceId"), null, false, "").size());
        v.put("homeWorkNum", HomeworkEndpoints.ofCourse(r.s("resourceId"), caller.n("userId")).size());
        v.put("problemNum", problems);
        return v;
    }

    /**
     * A lesson as the app reads it, with its teacher's picture and the counts of what was pushed to it
     * (micro-lectures, documents: any other kind of resource), assigned in it and asked in it.
     */
    static Store.Rec lessonView(Store.Rec l) {
        Store.Rec v = new Store.Rec();
        v.putAll(l);
        Store.Rec u = STORE.find("users", "userId", l.n("createUser"));
        v.put("headImg", u == null ? "" : u.s("headImg"));
        v.put("fullName", u == null ? "" : u.s("fullName"));
        int videos = 0, files = 0, homework = 0, problems = 0;
        for (Store.Rec p : STORE.where("resource_pushes", "catalogueId", l.s("catalogueId"))) {
            if (!p.s("studentId").equals("0") || STORE.find(COURSES, "resourceId", p.s("resourceId")) == null) continue;
            if (p.n("resourceType") == 1) videos++;
            else files++;
        }
        for (Store.Rec h : STORE.table(HomeworkEndpoints.HOMEWORKS)) if (HomeworkEndpoints.inLesson(h, l.s("catalogueId"))) homework++;
        for (Store.Rec q : STORE.where(HomeworkEndpoints.PROBLEMS, "t2", l.s("catalogueId"))) if (q.n("problrmPid") == 0) problems++;
        v.put("videoNum", videos);
        v.put("fileNum", files);
        v.put("homeWorkNum", homework);
        v.put("problemNum", problems);
        return v;
    }

    /** Gives a lesson its live room: a room number and the tokens teachers and students join with. */
    static void openRoom(Store.Rec l) {
        String number = String.valueOf(10000000 + l.n("catalogueId") * 7919 % 90000000);
        l.put("t2", number);
        l.put("classRoomId", l.n("catalogueId"));
        l.put("teachertoken", token());
        l.put("assistanttoken", token());
        l.put("studenttoken", token());
        l.put("studentclienttoken", token());
        l.put("teacherjoinurl", "http://live.local/training/site/t/" + number);
        l.put("studentjoinurl", "http://live.local/training/site/s/" + number);
        l.put("t3", "http://live.local/qr/" + number + ".png");
    }

    /** The teacher entered the room: it is live from then on. */
    static void startRoom(Store.Rec l) {
        l.put("startStatus", 1);
        if (l.s("enterDate").isEmpty()) l.put("enterDate", now());
    }

    static String token() {
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    /** A quick room's cost so far: persons x price x started time units (at least one). */
    static int bill(Store.Rec l) {
        if (l.n("quickLive") != 1) return 0;
        long minutes = 0;
        try {
            if (!l.s("enterDate").isEmpty()) {
                minutes = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(l.s("enterDate")).getTime()) / 60000;
            }
        } catch (java.text.ParseException ignored) {
        }
        long units = Math.max(1, (minutes + TIME_UNIT_MINUTES - 1) / TIME_UNIT_MINUTES);
        return (int) (l.n("concrrent") * PAY_PER_PERSON * units);
    }

    /** What the user's coins allow for a cost: 1 short, 2 no pay password, 0 can pay. */
    static int coinState(Store.Rec user, double cost) {
        if (WalletEndpoints.balance(user) < cost) return 1;
        if (user.s("payPassword").isEmpty()) return 2;
        return 0;
    }

    static Backend.Answer setState(Backend.Call c, int state) {
        Store.Rec r = ownCourse(c.user, c.i("resourceId", 0));
        if (r == null) return Backend.fail("2", "该直播课不存在");
        r.put("state", state);
        return Backend.ok("");
    }

    /** Puts a user back in a class, or takes him out of it (his row goes). */
    static Backend.Answer setMember(Backend.Call c, boolean in) {
        Store.Rec course = teachingCourse(c.user, c.i("resourceId", 0));
        if (course == null) return Backend.fail("2", "该直播课不存在");
        Store.Rec u = STORE.find("users", "userId", c.i("userId", 0));
        Store.Rec m = u == null ? null : LearningEndpoints.member(course, u);
        if (in) {
            if (u == null) return Backend.fail("2", "未查询到该用户");
            if (m == null) LearningEndpoints.enrol(course, u, "2");
            return Backend.ok("");
        }
        if (m == null) return Backend.fail("2", "该用户不在直播课中");
        STORE.table(LearningEndpoints.STUDENTS).remove(m);
        return Backend.ok("");
    }

    /** A teacher found by phone; an empty record when there is none (the app reads an empty userId so). */
    static Store.Rec byPhone(String phone) {
        Store.Rec u = STORE.find("users", "phone", phone.trim());
        return u == null || u.n("userType") != 0 ? new Store.Rec() : AccountEndpoints.profile(u);
    }

    /** A teacher as the teacher lists read him (bean.MyTeacherLv3). */
    static Store.Rec teacherView(Store.Rec tr, int teacherId) {
        Store.Rec v = new Store.Rec();
        if (tr != null) v.putAll(tr);
        Store.Rec u = STORE.find("users", "userId", teacherId);
        v.put("teacherId", teacherId);
        v.put("fullName", u == null ? "" : u.s("fullName"));
        v.put("headImg", u == null ? "" : u.s("headImg"));
        int count = 0;
        for (Store.Rec r : STORE.where(COURSES, "createUser", teacherId)) {
            if (r.n("resourceType") == 8) count++;
        }
        v.put("resourceCount", count);
        return v;
    }
}
