/*
 * Replacement for the app's backend server (see Backend): the endpoints of one area of the app's jobs: a
 * school's (an organisation's) own account: its teachers (applications, real-name and qualification approval,
 * admin level, job and coach type), its classes and their lessons, classrooms, class-period times, its home
 * page; notices a principal or a school sends to its teachers; visiting another user's xuetang (follow, leave
 * a message); and the teaching timetable of teachers and students.
 *
 * A school is a users record of userType -1 with a record in "schools"; its orgid is the school account's
 * userId (the app names a school by that id: a class's t2, SchoolMainPageActivity's schoolId).
 * Tables kept here (field names are the ones the app's beans read):
 * - "schools" (id schoolRecId; bean.School): orgid, orgName, orgType (3 = an organisation that opens classes
 *   with dates; else a school), orgAddress, orgPhone, orgDesc, userId.
 * - "school_teachers" (id scUserId; the membership of a teacher in a school): orgId, userId (the teacher),
 *   dataState (as the teacher's own list reads it: 0 applied by the teacher, 1 invited by the school, 2 in the
 *   school, 3 cancelled, 4 refused by the teacher, 5 refused by the school), adminLevel (0 admin, -1 not),
 *   rela_type (0 full-time, 1 part-time), subCoach (0 subject coach, 2 learning coach), createUser,
 *   createTime. A teacher in a school is also one of the school's teachers in the course area's
 *   "teacher_rectors" (rectorId = the school), so that the principal's screens (my teachers, notices) list them;
 *   and one the school adds to those (我的老师 -> 添加老师) is in the school.
 * - "classrooms" (id classRoomId; bean.ClassRoom): userId (the school), classRoomName, concrrent, dateType
 *   (0 months, 1 years), dateNum, state (0 under review, 1 in use, 2 expired: the platform reviews, nobody in
 *   the app), createTime, invalidTime.
 * - "schedule_times" (id scheduleTimeId; bean.KeBiaoTime): userId (the school), startTime, endTime ("HH:mm").
 * - "notices" (id noticeId; bean.TongZhiLv3): createUser, noticeTitle, noticeBody, noticTime, createTime,
 *   userinf (the addressees' ids, comma separated), delflag (0, 1 deleted), noticeType 0; each addressee also
 *   gets it among his messages (the home area's "informations").
 * - the stages, grades and subjects a class names are the platform's catalogue (PlatformEndpoints, "catalogue").
 * - "attentions" (id attentionId): userId (the follower), attentionUserId; "leave_words" (id leaveWordId):
 *   userId (the xuetang's owner), createUser, content, reply, createTime, delflag.
 * A school's classes are the course area's classes (resourceType 8 in "resources", createUser and t2 = the
 * school), their lessons the course area's "lessons" (the lesson's teacher in t4, its classroom in classRoomId).
 * A timetable lists lessons by their startDate: a teacher's are those of the classes he created or teaches in
 * (the course area's "course_teachers") and those a school gave him (t4); a student's those of the classes he
 * is in ("course_students"); a parent sees his linked child's (the family area's "family_links"). A student
 * missed an ended lesson he has no "attendance" of (the learning area's).
 * Refusals answer code "2".
 */
package backend;

import static backend.Backend.STORE;
import static backend.Backend.on;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SchoolEndpoints {

    static final String SCHOOLS = "schools", MEMBERS = "school_teachers", ROOMS = "classrooms", TIMES = "schedule_times",
            NOTICES = "notices";

    static void register() {
        // ----- the school's own account -----
        on("i/o/getSchoolInfo.action", c -> Backend.ok(STORE.where(SCHOOLS, "userId", c.user.n("userId"))));

        // ----- its teachers (job 56) -----
        // isAuth 1: the teachers in the school; 0: the applications waiting for the school
        on("i/o/getTeacherListByOrgid.action", c -> {
            Store.Rec school = ownSchool(c);
            if (school == null) return refuse("您不是该学校的管理者");
            int state = "0".equals(c.p("isAuth")) ? 0 : 2;
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec m : STORE.where(MEMBERS, "orgId", school.n("orgid"))) {
                if (m.n("dataState") == state) out.add(teacherRow(m));
            }
            return Backend.ok(page(out, c.i("page", 1), c.i("rows", 15)));
        });
        // a school's own teachers (我的老师) are its teachers: one it adds there is in the school
        Backend.over("i/t/rectorAddTeacher.action", theirs -> c -> {
            Backend.Answer a = theirs.handle(c);
            Store.Rec school = mySchool(c.user);
            int teacher = c.i("teacherId", 0);
            if (school != null && CourseEndpoints.rector(c.user.n("userId"), teacher) != null) {
                addMember(school.n("orgid"), teacher, 2, c.user.n("userId"));
            }
            return a;
        });
        on("i/o/getNoAuthCount.action", c -> {
            Store.Rec school = mySchool(c.user);
            int n = 0;
            if (school != null) {
                for (Store.Rec m : STORE.where(MEMBERS, "orgId", school.n("orgid"))) if (m.n("dataState") == 0) n++;
            }
            return Backend.ok(String.valueOf(n));
        });
        on("i/o/getTeacherByUserId.action", c -> {
            Store.Rec m = memberOfMine(c, c.p("userId"));
            if (m == null) return refuse("该老师不在您的学校");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("baseInfo", teacherRow(m));
            d.put("realInfo", realInfo(m.n("userId")));
            d.put("authInfo", authInfo(m.n("userId")));
            return Backend.ok(d);
        });
        on("i/o/qRTeacher_org.action", c -> {
            Store.Rec m = memberOfMine(c, c.p("tid"));
            if (m == null || m.n("dataState") != 0) return refuse("该老师没有待审核的入校申请");
            m.put("dataState", 2);
            joinRector(m.n("orgId"), m.n("userId"));
            return Backend.ok("");
        });
        on("i/o/disTeacher_org.action", c -> {
            Store.Rec m = memberOfMine(c, c.p("tid"));
            if (m == null || m.n("dataState") != 0) return refuse("该老师没有待审核的入校申请");
            m.put("dataState", 5);
            return Backend.ok("");
        });
        on("i/o/qxTeacher_org.action", c -> {
            Store.Rec m = memberOfMine(c, c.p("tid"));
            if (m == null) return refuse("该老师不在您的学校");
            STORE.table(MEMBERS).remove(m);
            leaveRector(m.n("orgId"), m.n("userId"));
            return Backend.ok("");
        });
        on("i/o/setTeacherAdminLevel.action", c -> {
            Store.Rec m = joinedOfMine(c, c.p("teacherId"));
            if (m == null) return refuse("该老师不在您的学校");
            int level = c.i("isAdmin", -1) == 0 ? 0 : -1;
            if (level == 0 && realInfo(m.n("userId")).n("originArea") != 1) return refuse("该老师未实名认证,不能设置为管理员");
            m.put("adminLevel", level);
            return Backend.ok("");
        });
        // coach kind: 1 learning coach, 2 subject coach (kept as subCoach 2 / 0, as the detail reads it)
        on("i/o/updateTeaOrLearningCoachOrg.action", c -> {
            Store.Rec m = joinedOfMine(c, c.p("teacherId"));
            if (m == null) return refuse("该老师不在您的学校");
            int kind = c.i("createUser", 0);
            if (kind != 1 && kind != 2) return refuse("教练类型不正确");
            m.put("subCoach", kind == 1 ? 2 : 0);
            return Backend.ok("");
        });
        on("i/o/setTeacherJobType.action", c -> {
            Store.Rec m = joinedOfMine(c, c.p("teacherId"));
            if (m == null) return refuse("该老师不在您的学校");
            int type = c.i("rela_type", -1);
            if (type != 0 && type != 1) return refuse("就职类型不正确");
            m.put("rela_type", type);
            return Backend.ok("");
        });
        // the school passes (1) or refuses (2) a teacher's real-name details
        on("i/o/authTeacherRealInfo.action", c -> {
            Store.Rec m = joinedOfMine(c, c.p("userId"));
            if (m == null) return refuse("该老师不在您的学校");
            int area = c.i("originArea", 0);
            if (area != 1 && area != 2) return refuse("审核结果不正确");
            Store.Rec info = STORE.find("teacherinfos", "userId", m.n("userId"));
            if (info == null) return refuse("该老师还没有提交实名信息");
            info.put("originArea", area);
            return Backend.ok("");
        });
        // the school passes (1) or refuses (2) one of a teacher's qualifications (an entry of listProtcol)
        on("i/o/authTeacherQualifyInfo.action", c -> {
            Store.Rec m = joinedOfMine(c, c.p("teacherId"));
            if (m == null) return refuse("该老师不在您的学校");
            Store.Rec info = STORE.find("teacherinfos", "userId", m.n("userId"));
            Object list = info == null ? null : info.get("listProtcol");
            if (!(list instanceof List) || ((List<?>) list).isEmpty()) return refuse("该老师还没有提交资格认证");
            for (Object q : (List<?>) list) {
                if (q instanceof Map) {
                    @SuppressWarnings("unchecked") Map<String, Object> item = (Map<String, Object>) q;
                    if (c.p("itemDicId").isEmpty() || c.p("itemDicId").equals(String.valueOf(item.get("itemDicId")))) {
                        item.put("protcolStatus", c.i("isAuth", 0));
                    }
                }
            }
            return Backend.ok("");
        });

        // ----- classrooms and class-period times (job 58) -----
        on("i/listClassRoom.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec r : STORE.where(ROOMS, "userId", c.user.n("userId"))) out.add(room(r));
            Collections.reverse(out);
            return Backend.ok(page(out, c.i("page", 1), c.i("rows", 15)));
        });
        on("i/schoolApplyClassRoom.action", c -> {
            if (mySchool(c.user) == null) return refuse("只有学校才能申请教室");
            String name = c.p("classRoomName").trim();
            if (name.isEmpty()) return refuse("教室名称不能为空");
            int people = c.i("concrrent", 0), num = c.i("dateNum", 0);
            if (people <= 0) return refuse("教室可容纳人数不正确");
            if (num <= 0) return refuse("租用教室的时间不正确");
            Store.Rec r = new Store.Rec();
            r.put("userId", c.user.n("userId"));
            r.put("classRoomName", name);
            r.put("concrrent", people);
            r.put("dateType", "1".equals(c.p("dateType")) ? 1 : 0);
            r.put("dateNum", num);
            r.put("state", 0);
            Calendar cal = Calendar.getInstance();
            r.put("createTime", day(cal.getTime()));
            cal.add("1".equals(c.p("dateType")) ? Calendar.YEAR : Calendar.MONTH, num);
            r.put("invalidTime", day(cal.getTime()));
            STORE.insert(ROOMS, "classRoomId", r);
            return Backend.ok("");
        });
        // the classrooms in use that a school's lessons may take
        on("i/listClassRoomSelect.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            String school = c.p("userId").isEmpty() ? c.user.s("userId") : c.p("userId");
            for (Store.Rec r : STORE.where(ROOMS, "userId", school)) if (r.n("state") == 1) out.add(room(r));
            return Backend.ok(out);
        });
        on("i/o/listScheduleTime.action", c -> {
            List<Store.Rec> out = new ArrayList<>(STORE.where(TIMES, "userId", c.user.n("userId")));
            out.sort((a, b) -> a.s("startTime").compareTo(b.s("startTime")));
            return Backend.ok(out);
        });
        on("i/o/saveScheduleTime.action", c -> {
            String start = c.p("startTime"), end = c.p("endTime");
            if (!start.matches("\\d\\d:\\d\\d") || !end.matches("\\d\\d:\\d\\d")) return refuse("时间格式不正确");
            if (end.compareTo(start) <= 0) return refuse("下课时间必须晚于上课时间");
            Store.Rec t;
            if (!c.p("scheduleTimeId").isEmpty()) {
                t = STORE.find(TIMES, "scheduleTimeId", c.p("scheduleTimeId"));
                if (t == null || t.n("userId") != c.user.n("userId")) return refuse("该课表时间不存在");
            } else {
                t = new Store.Rec();
                t.put("userId", c.user.n("userId"));
                STORE.insert(TIMES, "scheduleTimeId", t);
            }
            t.put("startTime", start);
            t.put("endTime", end);
            return Backend.ok("");
        });
        on("i/o/deleteScheduleTime.action", c -> {
            for (String id : c.p("ids").split(",")) {
                Store.Rec t = STORE.find(TIMES, "scheduleTimeId", id.trim());
                if (t == null || t.n("userId") != c.user.n("userId")) return refuse("该课表时间不存在");
                STORE.table(TIMES).remove(t);
            }
            return Backend.ok("");
        });

        // ----- the school's classes and their lessons (job 57) -----
        // a new class of the school; the message carries its id, which the app reads
        on("i/o/saveLiveResource.action", c -> {
            Store.Rec school = mySchool(c.user);
            if (school == null) return refuse("只有学校才能发布课程");
            String name = c.p("resourceName").trim();
            if (name.isEmpty()) return refuse("标题不能为空");
            double price = c.p("price").trim().isEmpty() ? 0 : c.d("price", -1);
            if (price < 0) return refuse("价格不正确");
            Store.Rec r = new Store.Rec();
            r.put("resourceType", 8);
            r.put("resourceName", name);
            r.put("createUser", c.user.n("userId"));
            r.put("t2", c.user.s("userId"));
            r.put("t2Text", school.s("orgName"));
            r.put("t2Img", c.user.s("headImg"));
            r.put("createTime", now());
            r.put("price", price);
            r.put("amount", price);
            r.put("isShelf", 0);
            r.put("state", 0);
            for (String f : new String[]{"teachMaterId", "pcImg", "t1", "t4", "t5", "isSell", "tagId", "t7", "isShow", "pcTem", "phoneTem"}) {
                r.put(f, c.p(f));
            }
            r.put("teachMaterId", c.i("teachMaterId", 0));
            r.put("educationText", PlatformEndpoints.name(r.s("teachMaterId")));
            r.put("isSell", c.i("isSell", 1));
            r.put("isShow", c.i("isShow", 0));
            r.put("phoneImg", c.p("pcImg"));
            STORE.insert(LearningEndpoints.COURSES, "resourceId", r);
            return Backend.envelope(true, "200", r.s("resourceId"), null);
        });
        // a school's classes: the caller's own, or those of the school oid (its home page)
        on("i/o/listLiveApp.action", c -> {
            String school = c.p("oid").isEmpty() || "0".equals(c.p("oid")) ? c.user.s("userId") : c.p("oid");
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec r : STORE.where(LearningEndpoints.COURSES, "t2", school)) {
                if (r.n("resourceType") != 8 || !r.s("createUser").equals(school)) continue;
                if (!c.p("knowPointId").isEmpty() && !("," + r.s("t1") + ",").contains("," + c.p("knowPointId") + ",")) continue;
                out.add(LearningEndpoints.detail(r, c.user));
            }
            Collections.reverse(out);
            return Backend.ok(page(out, c.i("pageNo", 1), c.i("pageSize", 15)));
        });
        // the school's teachers a lesson can be given to
        on("i/o/getTeacherList.action", c -> {
            Store.Rec school = mySchool(c.user);
            if (school == null) return refuse("只有学校才能查询老师");
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec m : STORE.where(MEMBERS, "orgId", school.n("orgid"))) {
                Store.Rec u = STORE.find("users", "userId", m.n("userId"));
                if (m.n("dataState") == 2 && u != null) out.add(AccountEndpoints.profile(u));
            }
            return Backend.ok(out);
        });
        // a lesson of one of the school's classes, given by one of its teachers (t4) in one of its classrooms; an
        // organisation's class (TianJiaZhiBoKeActivity's forms) has a week of lessons instead: a weekday (sortOrder
        // 1 Monday .. 7 Sunday) with its start and end ("HH:mm"), an edit naming its lesson (catalogueIds)
        on("i/o/saveCatalogue.action", c -> {
            Store.Rec course = LearningEndpoints.course(c.p("resourceId"));
            if (course == null || !course.s("createUser").equals(c.user.s("userId"))) return refuse("该课程不存在");
            Store.Rec l = c.p("catalogueIds").isEmpty() ? new Store.Rec() : STORE.find(LearningEndpoints.LESSONS, "catalogueId", c.p("catalogueIds"));
            if (l == null || !c.p("catalogueIds").isEmpty() && l.n("resourceId") != course.n("resourceId")) return refuse("该小节课不存在");
            String title = c.p("titles").trim();
            if (title.isEmpty()) return refuse("直播课名称不能为空");
            boolean weekly = c.p("startDates").matches("\\d\\d:\\d\\d");
            if (weekly && (!c.p("invalidDates").matches("\\d\\d:\\d\\d") || c.p("invalidDates").compareTo(c.p("startDates")) <= 0)) {
                return refuse("下课时间必须晚于上课时间");
            }
            Date start = parse(c.p("startDates"));
            if (start == null && !weekly) return refuse("请选择开课时间");
            int minutes = c.i("durations", 0);
            if (minutes <= 0 && !weekly) return refuse("请选择开课时长");
            Store.Rec teacher = null;
            for (Store.Rec m : STORE.where(MEMBERS, "orgId", c.user.n("userId"))) {
                if (m.n("dataState") == 2 && m.s("userId").equals(c.p("t4"))) teacher = m;
            }
            if (teacher == null) return refuse("请选择老师");
            if (!c.p("classRoomId").isEmpty()) {
                Store.Rec room = STORE.find(ROOMS, "classRoomId", c.p("classRoomId"));
                if (room == null || room.n("userId") != c.user.n("userId") || room.n("state") != 1) return refuse("请选择教室");
            }
            l.put("resourceId", course.n("resourceId"));
            l.put("title", title);
            l.put("startStatus", 0);
            if (weekly) {
                l.put("startDate", c.p("startDates"));
                l.put("invalidDate", c.p("invalidDates"));
                if (!c.p("sortOrder").isEmpty()) l.put("sortOrder", c.i("sortOrder", 0));
            } else {
                l.put("startDate", time(start));
                l.put("invalidDate", time(new Date(start.getTime() + minutes * 60000L)));
                l.put("duration", minutes);
            }
            l.put("t4", c.p("t4"));
            l.put("t5", c.p("t5"));
            // ids and counts are numbers, 0 for none, as the app's CataLog and LivingClass read them
            l.put("classRoomId", c.i("classRoomId", 0));
            l.put("assistant1", c.i("assistant1", 0));
            l.put("assistant2", c.i("assistant2", 0));
            l.put("cataloguePId", 0);
            l.put("audition", "-1".equals(c.p("auditions")) ? 1 : 0);
            l.put("auditionNum", c.i("auditions", 0));
            l.put("createUser", c.user.n("userId"));
            if (c.p("catalogueIds").isEmpty()) STORE.insert(LearningEndpoints.LESSONS, "catalogueId", l);
            return Backend.ok("");
        });
        // the school's lessons of each day of a week, and of one day
        on("i/countScheduleSchoolMonth.action", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Date from = parseDay(c.p("startDate")), to = parseDay(c.p("endDate"));
            if (from == null || to == null) return refuse("日期不正确");
            for (Date d = from; !d.after(to); d = new Date(d.getTime() + 86400000L)) {
                int normal = schoolLessons(c.user, day(d)).size();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("normal", String.valueOf(normal));
                m.put("miss", "0");
                out.add(m);
            }
            return Backend.ok(out);
        });
        on("i/listScheduleSchool.action", c -> Backend.ok(schoolLessons(c.user, c.p("startDate"))));

        // ----- the timetable of a teacher, a student and a parent's child (job 55) -----
        // the lessons from startDate on (to endDate, where given), earliest first, as XueTangKecheng rows
        on("i/listScheduleTeacher.action", c -> schedule(c, c.user, true));
        on("i/listScheduleStudent.action", c -> schedule(c, c.user, false));
        on("i/listChildScheduleStudent.action", c -> forChild(c, child -> schedule(c, child, false)));
        // each day of a month ("yyyy-MM"), in order: its lessons, normal and missed (ended without the student)
        on("i/countScheduleTeacherMonth.action", c -> month(c, c.user, true));
        on("i/countScheduleStudentMonth.action", c -> month(c, c.user, false));
        on("i/countChildScheduleStudentMonth.action", c -> forChild(c, child -> month(c, child, false)));

        // ----- a school's home page (job 59) -----
        on("i/getOrgLearningCoachDetail.action", c -> {
            for (Store.Rec m : STORE.where(MEMBERS, "orgId", c.p("userId"))) {
                Store.Rec u = STORE.find("users", "userId", m.n("userId"));
                if (m.n("dataState") == 2 && m.n("subCoach") == 2 && u != null) return Backend.ok(AccountEndpoints.profile(u));
            }
            return Backend.ok(new LinkedHashMap<>());
        });
        // the resources (of one kind) of the school's teachers
        on("i/o/listSchoolTeacherResourceJson.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            List<String> teachers = new ArrayList<>();
            for (Store.Rec m : STORE.where(MEMBERS, "orgId", c.p("oid"))) if (m.n("dataState") == 2) teachers.add(m.s("userId"));
            for (Store.Rec r : STORE.table(LearningEndpoints.COURSES)) {
                if (!teachers.contains(r.s("createUser")) || !r.s("resourceType").equals(c.p("resourceType"))) continue;
                if (r.n("isShow") != 1) continue;
                Store.Rec v = new Store.Rec();
                v.putAll(r);
                Store.Rec u = STORE.find("users", "userId", r.s("createUser"));
                v.put("fullName", u.s("fullName"));
                v.put("headImg", u.s("headImg"));
                out.add(v);
            }
            Collections.reverse(out);
            return Backend.ok(page(out, c.i("pageNo", 1), 15));
        });

        // ----- notices to one's teachers (job 60) -----
        on("i/t/addNotice.action", c -> {
            String title = c.p("infTitle").trim(), body = c.p("infBody").trim();
            if (title.isEmpty()) return refuse("请输入通知标题");
            if (body.isEmpty()) return refuse("请输入通知内容");
            List<String> to = new ArrayList<>();
            for (String id : c.p("ids").split(",")) {
                if (id.trim().isEmpty()) continue;
                if (!myTeacher(c.user, id.trim())) return refuse("只能给您的老师发送通知");
                to.add(id.trim());
            }
            if (to.isEmpty()) return refuse("请选择老师");
            Store.Rec n = new Store.Rec();
            n.put("createUser", c.user.n("userId"));
            n.put("noticeTitle", title);
            n.put("noticeBody", body);
            n.put("noticTime", now());
            n.put("createTime", now());
            n.put("userinf", String.join(",", to));
            n.put("noticeType", 0);
            n.put("state", 0);
            n.put("delflag", 0);
            STORE.insert(NOTICES, "noticeId", n);
            for (String id : to) HomeEndpoints.inform(Integer.parseInt(id), 0, title, body, c.user.n("userId"));
            return Backend.ok("");
        });
        // the notices one sent and those sent to one
        on("i/t/listNotice.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec n : STORE.table(NOTICES)) {
                if (n.n("delflag") != 0) continue;
                if (n.n("createUser") == c.user.n("userId") || addressed(n, c.user)) out.add(notice(n));
            }
            Collections.reverse(out);
            return Backend.ok(page(out, c.i("page", 1), c.i("rows", 15)));
        });
        on("i/t/getNotice.action", c -> {
            Store.Rec n = STORE.find(NOTICES, "noticeId", c.p("noticeId"));
            if (n == null || n.n("delflag") != 0 || (n.n("createUser") != c.user.n("userId") && !addressed(n, c.user))) {
                return refuse("该通知不存在");
            }
            return Backend.ok(notice(n));
        });
        on("i/t/deleteNotice.action", c -> {
            for (String id : c.p("ids").split(",")) {
                Store.Rec n = STORE.find(NOTICES, "noticeId", id.trim());
                if (n == null || n.n("createUser") != c.user.n("userId")) return refuse("只能删除自己发送的通知");
                n.put("delflag", 1);
            }
            return Backend.ok("");
        });

        // ----- another user's xuetang: follow, leave a message (job 54) -----
        Backend.open("m/getShareUserInfo.action", c -> {
            Store.Rec u = STORE.find("users", "userId", c.p("userId"));
            if (u == null) return refuse("该用户不存在");
            Store.Rec v = AccountEndpoints.profile(u);
            Store.Rec zone = HomeEndpoints.zone(u);
            v.put("fzzoneImg", zone.s("t1"));
            v.put("fzzoneName", zone.s("t2").isEmpty() ? u.s("fullName") + "的学堂" : zone.s("t2"));
            String self = c.user != null ? c.user.s("userId") : c.p("selfUserId");
            v.put("concern", attention(self, u.s("userId")) == null ? 0 : 1);
            v.put("totalAttent", STORE.where("attentions", "attentionUserId", u.n("userId")).size());
            return Backend.ok(v);
        });
        // the public resources (of a kind) and the classes on the shelf of a user's xuetang
        Backend.open("r/selectResourceListSecondary.action", c -> Backend.ok(page(xuetang(c, false), c.i("page", 1), c.i("rows", 15))));
        Backend.open("r/selectLiveListSecondary.action", c -> Backend.ok(page(xuetang(c, true), c.i("page", 1), c.i("rows", 15))));
        on("i/addAttention.action", c -> {
            if (c.p("userId").equals(c.user.s("userId"))) return refuse("不能关注自己");
            if (STORE.find("users", "userId", c.p("userId")) == null) return refuse("该用户不存在");
            if (attention(c.user.s("userId"), c.p("userId")) != null) return refuse("已经关注过了");
            Store.Rec a = new Store.Rec();
            a.put("userId", c.user.n("userId"));
            a.put("attentionUserId", Integer.parseInt(c.p("userId")));
            a.put("createTime", now());
            STORE.insert("attentions", "attentionId", a);
            return Backend.ok("");
        });
        on("i/delAttention.action", c -> {
            Store.Rec a = attention(c.user.s("userId"), c.p("userId"));
            if (a == null) return refuse("还没有关注");
            STORE.table("attentions").remove(a);
            return Backend.ok("");
        });
        // a message left on a user's xuetang, with the visitor's contact
        Backend.open("m/saveLeaveWord.action", c -> {
            if (STORE.find("users", "userId", c.p("userId")) == null) return refuse("该用户不存在");
            if (c.user != null && c.p("userId").equals(c.user.s("userId"))) return refuse("自己不能给自己留言");
            if (c.p("leaveWord").trim().isEmpty()) return refuse("请输入留言");
            if (c.p("phone").trim().isEmpty()) return refuse("请输入联系方式");
            Store.Rec w = new Store.Rec();
            w.put("objId", Integer.parseInt(c.p("userId")));
            w.put("t1", c.p("leaveWord").trim());
            w.put("phone", c.p("phone").trim());
            w.put("t2", "0");
            w.put("fullName", c.user == null ? "" : c.user.s("fullName"));
            w.put("createUser", c.user == null ? 0 : c.user.n("userId"));
            w.put("createTime", now());
            STORE.insert("leave_words", "formId", w);
            return Backend.ok("");
        });
        // the owner's messages; t2 "1" hidden from the xuetang
        on("i/getLeaveWordList.action", c -> {
            List<Store.Rec> out = new ArrayList<>(STORE.where("leave_words", "objId", c.user.n("userId")));
            Collections.reverse(out);
            return Backend.ok(page(out, c.i("page", 1), c.i("rows", 15)));
        });
        on("i/deleteLeaveWord.action", c -> {
            Store.Rec w = STORE.find("leave_words", "formId", c.p("formId"));
            if (w == null || w.n("objId") != c.user.n("userId")) return refuse("该留言不存在");
            STORE.table("leave_words").remove(w);
            return Backend.ok("");
        });
        on("i/updateLeaveWord.action", c -> {
            Store.Rec w = STORE.find("leave_words", "formId", c.p("formId"));
            if (w == null || w.n("objId") != c.user.n("userId")) return refuse("该留言不存在");
            w.put("t2", "1".equals(c.p("isShut")) ? "1" : "0");
            return Backend.ok("");
        });
    }

    // ----- schools and their teachers -----

    /** The school whose account this user is, or null. */
    static Store.Rec mySchool(Store.Rec user) {
        return user == null ? null : STORE.find(SCHOOLS, "userId", user.n("userId"));
    }

    /** The caller's school, when the orgId asked for is its own (or none is named). */
    private static Store.Rec ownSchool(Backend.Call c) {
        Store.Rec s = mySchool(c.user);
        if (s == null) return null;
        return c.p("orgId").isEmpty() || c.p("orgId").equals(s.s("orgid")) ? s : null;
    }

    /** A teacher's membership of a school, or null. */
    static Store.Rec member(Object orgId, Object teacherId) {
        for (Store.Rec m : STORE.where(MEMBERS, "orgId", orgId)) {
            if (m.s("userId").equals(String.valueOf(teacherId))) return m;
        }
        return null;
    }

    /** Keeps a teacher's membership of a school in the given state (as the teacher's application makes it). */
    static Store.Rec addMember(int orgId, int teacherId, int dataState, int createUser) {
        Store.Rec m = member(orgId, teacherId);
        if (m == null) {
            m = new Store.Rec();
            m.put("orgId", orgId);
            m.put("userId", teacherId);
            m.put("adminLevel", -1);
            m.put("rela_type", 0);
            m.put("subCoach", 0);
            m.put("createUser", createUser);
            m.put("createTime", now());
            STORE.insert(MEMBERS, "scUserId", m);
        }
        m.put("dataState", dataState);
        if (dataState == 2) joinRector(orgId, teacherId);
        return m;
    }

    private static Store.Rec memberOfMine(Backend.Call c, String teacherId) {
        Store.Rec s = mySchool(c.user);
        return s == null ? null : member(s.n("orgid"), teacherId);
    }

    private static Store.Rec joinedOfMine(Backend.Call c, String teacherId) {
        Store.Rec m = memberOfMine(c, teacherId);
        return m != null && m.n("dataState") == 2 ? m : null;
    }

    /** The school is one of its teacher's principals (the course area's "teacher_rectors"). */
    private static void joinRector(int orgId, int teacherId) {
        Store.Rec tr = CourseEndpoints.rector(orgId, teacherId);
        if (tr == null) CourseEndpoints.addRector(orgId, teacherId, orgId);
        else tr.put("delflag", 0);
    }

    private static void leaveRector(int orgId, int teacherId) {
        Store.Rec tr = CourseEndpoints.rector(orgId, teacherId);
        if (tr != null) STORE.table("teacher_rectors").remove(tr);
    }

    /** Whether the teacher is one of this principal's (or school's) teachers. */
    private static boolean myTeacher(Store.Rec rector, String teacherId) {
        for (Store.Rec tr : STORE.where("teacher_rectors", "rectorId", rector.n("userId"))) {
            if (tr.s("teacherId").equals(teacherId) && tr.n("delflag") == 0) return true;
        }
        return false;
    }

    /** A teacher of a school as the school's lists and the detail's baseInfo read it. */
    private static Store.Rec teacherRow(Store.Rec m) {
        Store.Rec u = STORE.find("users", "userId", m.n("userId"));
        Store.Rec t = new Store.Rec();
        t.put("teachId", m.n("scUserId"));
        t.put("orgId", m.n("orgId"));
        t.put("userId", m.n("userId"));
        t.put("fullName", u == null ? "" : u.s("fullName"));
        t.put("headImg", u == null ? "" : u.s("headImg"));
        int videos = 0, files = 0, lessons = 0;
        for (Store.Rec r : STORE.where(LearningEndpoints.COURSES, "createUser", m.n("userId"))) {
            if (r.n("resourceType") == 1) videos++;
            if (r.n("resourceType") == 0) files++;
        }
        for (Store.Rec l : STORE.where(LearningEndpoints.LESSONS, "t4", m.n("userId"))) lessons++;
        t.put("videoNum", videos);
        t.put("fileNum", files);
        t.put("catalogueNum", lessons);
        t.put("rela_type", m.n("rela_type"));
        t.put("adminLevel", m.n("adminLevel"));
        t.put("subCoach", m.n("subCoach"));
        int state = m.n("dataState");
        t.put("state", state == 2 ? 1 : state == 5 ? -3 : -1);
        List<Map<String, Object>> auths = authInfo(m.n("userId"));
        int passed = 0;
        for (Map<String, Object> a : auths) if ("1".equals(String.valueOf(a.get("isAuth")))) passed++;
        t.put("realInfo", realInfo(m.n("userId")).n("originArea"));
        t.put("totalAuth", auths.size());
        t.put("noAuth", auths.size() - passed);
        t.put("createTime", m.s("createTime"));
        return t;
    }

    /** A teacher's real-name details (the teacher's "teacherinfos" record); originArea 0 until submitted. */
    private static Store.Rec realInfo(int teacherId) {
        Store.Rec info = STORE.find("teacherinfos", "userId", teacherId);
        Store.Rec r = new Store.Rec();
        Store.Rec u = STORE.find("users", "userId", teacherId);
        r.put("fullName", info != null ? info.s("fullName") : u == null ? "" : u.s("fullName"));
        r.put("gender", info != null ? info.n("gender") : u == null ? 1 : u.n("gender"));
        r.put("birth", info != null ? info.s("birth") : "");
        r.put("identity", info != null ? info.s("identity") : "");
        r.put("originAddr", info != null ? info.s("originAddr") : "");
        r.put("originArea", info != null ? info.n("originArea") : 0);
        return r;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> authInfo(int teacherId) {
        List<Map<String, Object>> out = new ArrayList<>();
        Store.Rec info = STORE.find("teacherinfos", "userId", teacherId);
        Object list = info == null ? null : info.get("listProtcol");
        if (list instanceof List) {
            for (Object q : (List<?>) list) {
                if (!(q instanceof Map)) continue;
                Map<String, Object> a = new LinkedHashMap<>((Map<String, Object>) q);
                // a skill certificate: the review the teacher's list reads as protcolStatus, and no stage or subject
                a.put("isAuth", a.get("protcolStatus"));
                a.put("t1Text", "技能证书");
                a.put("t2Text", "");
                a.put("userId", teacherId);
                a.put("teacherId", teacherId);
                out.add(a);
            }
        }
        return out;
    }

    // ----- xuetang visits -----

    /** The follower's following of a user, or null. */
    private static Store.Rec attention(String follower, String followed) {
        for (Store.Rec a : STORE.where("attentions", "userId", follower)) {
            if (a.s("attentionUserId").equals(followed)) return a;
        }
        return null;
    }

    /** A user's resources of the kind asked for that others see: public ones, or classes on the shelf. */
    private static List<Store.Rec> xuetang(Backend.Call c, boolean classes) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec r : STORE.where(LearningEndpoints.COURSES, "createUser", c.p("userId"))) {
            if (!r.s("resourceType").equals(c.p("resourceType"))) continue;
            if (classes ? r.n("isShelf") != 0 : r.n("isShow") != 1) continue;
            Store.Rec v = classes ? LearningEndpoints.detail(r, c.user) : new Store.Rec();
            if (!classes) v.putAll(r);
            out.add(v);
        }
        Collections.reverse(out);
        return out;
    }

    // ----- classrooms, lessons, notices -----

    private static Store.Rec room(Store.Rec r) {
        Store.Rec v = new Store.Rec();
        v.putAll(r);
        int state = r.n("state");
        v.put("stateText", state == 0 ? "<font color='#FF9900'>审核中</font>" : state == 1 ? "<font color='#33AA33'>使用中</font>" : "<font color='#FF3333'>已过期</font>");
        return v;
    }

    /** The lessons of the school's classes on one day ("yyyy-MM-dd"), earliest first, as XueTangKecheng rows. */
    private static List<Store.Rec> schoolLessons(Store.Rec school, String day) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec course : STORE.where(LearningEndpoints.COURSES, "createUser", school.n("userId"))) {
            if (course.n("resourceType") != 8 || !course.s("t2").equals(school.s("userId"))) continue;
            for (Store.Rec l : STORE.where(LearningEndpoints.LESSONS, "resourceId", course.n("resourceId"))) {
                if (!l.s("startDate").startsWith(day)) continue;
                Store.Rec v = new Store.Rec();
                v.putAll(l);
                v.put("resourceName", course.s("resourceName"));
                out.add(v);
            }
        }
        out.sort((a, b) -> a.s("startDate").compareTo(b.s("startDate")));
        return out;
    }

    // ----- timetables -----

    /**
     * The lessons a teacher gives (of the classes he created or teaches in, and those a school gave him) or a
     * student takes (of the classes he is in), earliest first; quick live rooms are no lessons of a class.
     */
    private static List<Store.Rec> lessonsOf(Store.Rec user, boolean teacher) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec l : new ArrayList<>(STORE.table(LearningEndpoints.LESSONS))) {
            Store.Rec course = LearningEndpoints.course(l.s("resourceId"));
            if (course == null || l.n("quickLive") == 1) continue;
            boolean mine = teacher
                    ? CourseEndpoints.teachingCourse(user, course.n("resourceId")) != null || l.s("t4").equals(user.s("userId"))
                    : LearningEndpoints.enrolled(course, user);
            if (mine) out.add(l);
        }
        out.sort((a, b) -> a.s("startDate").compareTo(b.s("startDate")));
        return out;
    }

    private static String dayOf(Store.Rec lesson) {
        String d = lesson.s("startDate");
        return d.length() >= 10 ? d.substring(0, 10) : d;
    }

    private static boolean ended(Store.Rec lesson) {
        int s = lesson.n("startStatus");
        return s == 2 || s == 3 || s == 4;
    }

    private static boolean attended(Store.Rec lesson, Store.Rec student) {
        for (Store.Rec a : STORE.where("attendance", "catalogueId", lesson.s("catalogueId"))) {
            if (a.s("userId").equals(student.s("userId"))) return true;
        }
        return false;
    }

    private static Backend.Answer schedule(Backend.Call c, Store.Rec user, boolean teacher) {
        String from = c.p("startDate").trim(), to = c.p("endDate").trim();
        if (parseDay(from) == null || (!to.isEmpty() && parseDay(to) == null)) return refuse("日期不正确");
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec l : lessonsOf(user, teacher)) {
            String day = dayOf(l);
            if (day.compareTo(from) < 0 || (!to.isEmpty() && day.compareTo(to) > 0)) continue;
            out.add(scheduleRow(l, user, teacher));
        }
        return Backend.ok(out);
    }

    /**
     * A lesson as the timetable's rows read it: its class's name, who gives it (t4), the button the row shows
     * (teacher: 1 start, 6 go on, 3 ended, 7 replay; student: 0 not started, 4 live, 3 ended, 2 missed,
     * 7 replay); the counts of what was pushed and asked in it are the course area's lesson view.
     */
    private static Store.Rec scheduleRow(Store.Rec l, Store.Rec user, boolean teacher) {
        Store.Rec course = LearningEndpoints.course(l.s("resourceId"));
        Store.Rec v = CourseEndpoints.lessonView(l);
        v.put("resourceName", course.s("resourceName"));
        v.put("t4", !l.s("t4").isEmpty() ? l.s("t4") : !l.s("createUser").isEmpty() ? l.s("createUser") : course.s("createUser"));
        v.put("audition", l.n("audition"));
        v.put("buyFlog", 1);
        int status = l.n("startStatus"), button;
        if (status == 1) button = teacher ? 6 : 4;
        else if (status == 4) button = 7;
        else if (ended(l)) button = teacher || attended(l, user) ? 3 : 2;
        else if (course.n("state") == 1) button = 3;
        else button = teacher ? 1 : 0;
        v.put("buttonType", button);
        if (!teacher) {
            // what only the teacher's side may see
            v.remove("teachertoken");
            v.remove("teacherjoinurl");
            v.remove("assistanttoken");
        }
        return v;
    }

    private static Backend.Answer month(Backend.Call c, Store.Rec user, boolean teacher) {
        String month = c.p("month").trim();
        Date first = parseDay(month + "-01");
        if (first == null || !day(first).startsWith(month)) return refuse("日期不正确");
        Calendar cal = Calendar.getInstance();
        cal.setTime(first);
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int[] normal = new int[days], miss = new int[days];
        for (Store.Rec l : lessonsOf(user, teacher)) {
            String day = dayOf(l);
            if (!day.startsWith(month + "-")) continue;
            int d = Integer.parseInt(day.substring(8)) - 1;
            if (!teacher && ended(l) && !attended(l, user)) miss[d]++;
            else normal[d]++;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int d = 0; d < days; d++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("date", month + String.format("-%02d", d + 1));
            m.put("normal", String.valueOf(normal[d]));
            m.put("miss", String.valueOf(miss[d]));
            out.add(m);
        }
        return Backend.ok(out);
    }

    /** A parent's look at his child: the child named (userId), else the one he looks at now; only his own linked child. */
    private static Backend.Answer forChild(Backend.Call c, java.util.function.Function<Store.Rec, Backend.Answer> then) {
        String id = c.p("userId").trim();
        if (id.isEmpty()) {
            for (Store.Rec l : STORE.where(FamilyEndpoints.LINKS, "parentId", c.user.n("userId"))) {
                if (l.n("current") == 1 && l.n("state") == FamilyEndpoints.LINKED) id = l.s("studentId");
            }
            if (id.isEmpty()) return refuse("请先选择孩子");
        }
        Store.Rec child = STORE.find("users", "userId", id);
        if (child == null || !FamilyEndpoints.isParentOf(c.user, child.n("userId"))) return refuse("只能查看自己孩子的课表");
        return then.apply(child);
    }

    private static boolean addressed(Store.Rec notice, Store.Rec user) {
        return ("," + notice.s("userinf") + ",").contains("," + user.s("userId") + ",");
    }

    private static Store.Rec notice(Store.Rec n) {
        Store.Rec v = new Store.Rec();
        v.putAll(n);
        Store.Rec from = STORE.find("users", "userId", n.s("createUser"));
        Store.Rec school = STORE.find(SCHOOLS, "userId", n.s("createUser"));
        v.put("fullName", school != null ? school.s("orgName") : from == null ? "" : from.s("fullName"));
        v.put("headImg", from == null ? "" : from.s("headImg"));
        return v;
    }

    // ----- helpers -----

    static <T> List<T> page(List<T> all, int page, int rows) {
        if (rows <= 0) return all;
        int from = Math.min(all.size(), Math.max(0, page - 1) * rows);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    static Backend.Answer refuse(String msg) {
        return Backend.fail("2", msg);
    }

    static String now() {
        return time(new Date());
    }

    private static String time(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    private static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    private static Date parse(String s) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return new SimpleDateFormat(f).parse(s.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static Date parseDay(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(s.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
