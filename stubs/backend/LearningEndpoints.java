/*
 * Replacement for the app's backend server (see Backend): the endpoints of one area of the app's jobs.
 * Learning: a course's QR code and free keys (支付口令), enrolling in or buying a class, my classes (quit,
 * end class), watching a lesson (page_listenApp) with the attendance it leaves, the end of a live lesson as the
 * live-class service reports it, gifts and red packets.
 *
 * Tables: "resources" (resourceId; a class is a resource of resourceType 8, kept by the course area:
 * resourceName, createUser, price, state, isSell ...),
 * "lessons" (catalogueId; resourceId, title, startStatus, studentjoinurl, studentclienttoken ...),
 * "course_students" (resourceId, userId: who is in a class), "lesson_students" (catalogueId, userId: who bought one
 * lesson sold on its own; its price is the lesson's "auditionNum"), "free_keys" (freeId), "attendance" (catalogueId,
 * userId, enterDate), "rewards" (gifts, red packets and messages to a teacher), "gifts" (the server's
 * catalogue). Study-coin payments, pay ways and orders for payment services are the wallet's (WalletEndpoints;
 * the balance is the field "amount" of the users record); the pay password is its field "payPassword". The older
 * class detail (getResourceByMap, saveOrderGoodsAndPay) is served here for classes, in front of whoever serves
 * other kinds.
 */
package backend;

import static backend.Backend.STORE;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class LearningEndpoints {

    static final String COURSES = "resources", LESSONS = "lessons", STUDENTS = "course_students", LESSON_BUYERS = "lesson_students";
    /** Where the live-class service reports a room its host closed (the app itself sends nothing when a lesson ends). */
    static final String ROOM_CLOSED = "live/roomClosed.action";
    private static final Random RANDOM = new Random();

    static void register() {
        seed();

        // ----- course QR code and free keys (job 33) -----
        Backend.on("m/createQrCode.action", c -> {
            Store.Rec course = course(c.p("resourceId"));
            if (course == null) return refuse("课程不存在");
            // type 2: the course's own code; type 3: a free key of it
            String text = Backend.url() + "jygy_pc/indirect.html?resourceId=" + course.s("resourceId");
            if ("3".equals(c.p("type"))) {
                Store.Rec k = freeKey(course, c.p("keyFree"));
                if (k == null) return refuse("口令不存在");
                // what the scan screen reads for a free key (shareType 9)
                text += "&shareType=9&freeId=" + k.s("freeId");
            } else {
                text += "&shareType=8";
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("url", Backend.url() + "m/qrcode.png?text=" + enc(text));
            return Backend.ok(d);
        });
        Backend.open("m/qrcode.png", c -> {
            try {
                BitMatrix m = new QRCodeWriter().encode(c.p("text"), BarcodeFormat.QR_CODE, 300, 300);
                BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < m.getHeight(); y++)
                    for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                ImageIO.write(img, "png", bo);
                return Backend.raw(200, "image/png", bo.toByteArray());
            } catch (Exception e) {
                return Backend.raw(400, "text/plain", new byte[0]);
            }
        });
        Backend.on("i/addFreeSecondary.action", c -> {
            Store.Rec course = course(c.p("resourceId"));
            if (course == null) return refuse("课程不存在");
            if (!isCreator(course, c.user)) return refuse("只有课程的老师才能生成口令");
            Store.Rec k = new Store.Rec();
            k.put("resourceId", course.n("resourceId"));
            k.put("freeKey", newKey());
            k.put("createUser", c.user.n("userId"));
            k.put("createDate", now());
            k.put("useState", 0);
            k.put("useDate", "");
            k.put("useUser", 0);
            k.put("useUserFullName", "");
            STORE.insert("free_keys", "freeId", k);
            // KechengCommandQrCodeDialog reads the new key from msg, CommandRecordListActivity from data
            return Backend.envelope(true, "200", k.s("freeKey"), k);
        });
        Backend.on("i/listFreeSecondary.action", c -> {
            Store.Rec course = course(c.p("resourceId"));
            if (course == null || !isCreator(course, c.user)) return refuse("只有课程的老师才能查看口令");
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec k : STORE.where("free_keys", "resourceId", course.s("resourceId"))) {
                if (k.s("useState").equals(c.p("useState"))) out.add(k);
            }
            return Backend.ok(page(out, c));
        });
        Backend.on("m/getFreeDetails.action", c -> {
            Store.Rec k = STORE.find("free_keys", "freeId", c.p("freeId"));
            if (k == null) return refuse("口令不存在");
            Map<String, Object> d = new LinkedHashMap<>(k);
            // a used key is no longer free: the caller falls back to buying
            if (k.n("useState") != 0) d.put("freeKey", "");
            return Backend.ok(d);
        });
        // A typed key (ZXingScanActivity): a free key (keyType 1), a course code RZ... (keyType 0) or a user (2)
        Backend.on("m/getResourceDetails.action", c -> {
            String key = c.p("key").trim();
            Store.Rec k = STORE.find("free_keys", "freeKey", key);
            Store.Rec found;
            int keyType;
            if (k != null) {
                if (k.n("useState") != 0) return refuse("该口令已被使用");
                found = detail(course(k.s("resourceId")), c.user);
                keyType = 1;
            } else if ((found = course(String.valueOf(codeToId(key)))) != null) {
                found = detail(found, c.user);
                keyType = 0;
            } else if ((found = STORE.find("users", "userNo", key)) != null || (found = STORE.find("users", "phone", key)) != null) {
                found = AccountEndpoints.profile(found);
                keyType = 2;
            } else {
                return refuse("未找到该口令对应的内容");
            }
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("keyType", keyType);
            return withMap(found, map);
        });

        // ----- enrol in / buy a class (job 36) -----
        Backend.on("i/buildResource.action", c -> {
            Store.Rec course = course(courseId(c));
            if (course == null) return refuse("课程不存在");
            if (course.n("state") == 1) return refuse("该课程已结课");
            if (!enrolled(course, c.user) && price(course) > 0) {
                // must be bought first: the app opens the payment screen with the price
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("price", price(course));
                d.put("createUser", course.n("createUser"));
                d.put("resourceId", course.n("resourceId"));
                return Backend.envelope(false, "201", "该课程需要购买", d);
            }
            return Backend.ok(detail(course, c.user));
        });
        // Enrols the caller: payType 2 a free class, 1 with a free key, 0 paid from the study-coin balance
        // with the pay password; any other pay way only opens an order, which stays unpaid.
        Backend.on("i/saveOrderGoodsAndPayResource.action", c -> {
            Store.Rec course = course(courseId(c));
            if (course == null) return refuse("课程不存在");
            if (course.n("state") == 1) return refuse("该课程已结课");
            if (isCreator(course, c.user)) return refuse("不能购买自己的课程");
            double price = price(course);
            String payType = c.p("payType");
            if (enrolled(course, c.user)) return Backend.ok(detail(course, c.user));
            if ("1".equals(payType)) {
                Store.Rec k = freeKey(course, c.p("freeKey"));
                if (k == null) return refuse("口令无效");
                if (k.n("useState") != 0) return refuse("该口令已被使用");
                k.put("useState", 1);
                k.put("useDate", now());
                k.put("useUser", c.user.n("userId"));
                k.put("useUserFullName", c.user.s("fullName"));
                enrol(course, c.user, "1");
            } else if ("0".equals(payType)) {
                Backend.Answer refused = WalletEndpoints.payForResource(c.user, c.user, c.p("payKey"), price, course, STORE.find("users", "userId", course.s("createUser")));
                if (refused != null) return refused;
                enrol(course, c.user, "0");
            } else {
                // an online pay way (payId) gets an order from the wallet's endpoints, which wrap this one
                if (price > 0) return refuse("该课程需要购买");
                enrol(course, c.user, payType);
            }
            return Backend.ok(detail(course, c.user));
        });
        // The older class detail (ui/CourseDetailActivity) and its study-coin purchase (StudyCoinPayActivity): a class is
        // resourceType 8 there; "free" 1 means it has a price. Other kinds of resources are the resource area's.
        Backend.over("r/getResourceByMap.action", olderDetail -> c -> {
            if (!"8".equals(c.p("resourceType"))) return olderDetail != null ? olderDetail.handle(c) : refuse("资源不存在");
            Store.Rec course = course(c.p("resourceId"));
            if (course == null) return Backend.ok(new LinkedHashMap<>());
            // a parent looking at the class as one of his children (stuId) sees whether that child is in it
            Store.Rec child = linkedChild(c);
            Store.Rec d = detail(course, child != null ? child : c.user);
            d.put("free", price(course) > 0 ? 1 : 0);
            if (!d.containsKey("educationText") || d.s("educationText").isEmpty()) d.put("educationText", "不限");
            return Backend.ok(d);
        });
        // the older catalogue (KeChengDetailFragment02Adapter): each lesson with the button the caller gets
        Backend.on("r/listCatalogueByResource.action", c -> {
            Store.Rec course = course(c.p("resourceId"));
            if (course == null) return refuse("课程不存在");
            List<Store.Rec> lessons = new ArrayList<>();
            for (Store.Rec l : STORE.where(LESSONS, "resourceId", course.s("resourceId"))) {
                if (c.p("teaItemCode").isEmpty() || c.p("teaItemCode").equals(l.s("t5"))) lessons.add(lessonRow(course, l, c.user));
            }
            return Backend.ok(pageByNo(lessons, c));
        });
        // a teacher's classes on his page (TeacherZiyuan5_0_5Fragment, tid): those on the shelf, of the stage
        // (teachMaterId) and among whose subjects (t1) the subject (knowPointId) is, where they are asked for
        Backend.on("i/t/listLiveJson.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec course : STORE.where(COURSES, "createUser", c.p("tid"))) {
                if (course.n("resourceType") != 8 || course.n("isShelf") != 0) continue;
                if (!c.p("teachMaterId").isEmpty() && !c.p("teachMaterId").equals(course.s("teachMaterId"))) continue;
                if (!c.p("knowPointId").isEmpty() && !Arrays.asList(course.s("t1").split(",")).contains(c.p("knowPointId"))) continue;
                out.add(detail(course, c.user));
            }
            return Backend.ok(pageByNo(out, c));
        });
        // buyType catalogue: one lesson sold on its own, bought with study coins; payType 1 (the pay-password
        // sheet opened for a course): a class bought with study coins
        Backend.over("i/saveOrderGoodsAndPay.action", olderBuy -> c -> {
            if ("catalogue".equals(c.p("buyType"))) return buyLesson(c);
            Store.Rec course = "1".equals(c.p("payType")) ? course(c.p("goodsIds")) : null;
            if (course == null) return olderBuy != null ? olderBuy.handle(c) : refuse("购买失败");
            if (course.n("state") == 1) return refuse("该课程已结课");
            if (isCreator(course, c.user)) return refuse("不能购买自己的课程");
            if (enrolled(course, c.user)) return refuse("您已购买过这个资源");
            Backend.Answer refused = WalletEndpoints.payForResource(c.user, c.user, c.p("payKey"), price(course), course,
                    STORE.find("users", "userId", course.s("createUser")));
            if (refused != null) return refused;
            enrol(course, c.user, "0");
            return Backend.ok(detail(course, c.user));
        });

        // a parent buys a class for his linked child (stuId), with his own study coins and pay password
        Backend.on("i/saveChildOrderGoodsAndPay.action", c -> {
            Store.Rec course = course(c.p("goodsIds"));
            if (course == null) return refuse("购买失败");
            Store.Rec child = linkedChild(c);
            if (child == null) return refuse("该学生不是您的孩子");
            if (course.n("state") == 1) return refuse("该课程已结课");
            if (enrolled(course, child)) return refuse("您已为" + child.s("fullName") + "购买过这个资源");
            Backend.Answer refused = WalletEndpoints.payForResource(c.user, child, c.p("payKey"), price(course), course,
                    STORE.find("users", "userId", course.s("createUser")));
            if (refused != null) return refused;
            enrol(course, child, "0");
            return Backend.ok(detail(course, child));
        });

        // a student's classes: the resources (of the kind asked) that the student is in
        Backend.on("i/s/listStudentBoughtResourceMin.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec s : STORE.where(STUDENTS, "userId", c.user.s("userId"))) {
                Store.Rec course = course(s.s("resourceId"));
                if (course != null && (c.p("resourceType").isEmpty() || course.s("resourceType").equals(c.p("resourceType")))) {
                    out.add(detail(course, c.user));
                }
            }
            return Backend.ok(page(out, c));
        });
        Backend.on("i/s/stuOutOfStream.action", c -> {
            Store.Rec course = course(c.p("resourceId"));
            if (course == null) return refuse("课程不存在");
            if (!enrolled(course, c.user)) return refuse("您不在该直播课中");
            STORE.table(STUDENTS).remove(member(course, c.user));
            return Backend.ok(null);
        });

        // the live lesson of that room has ended: a replay when the room was recorded (4), else ended (3)
        Backend.open(ROOM_CLOSED, c -> {
            for (Store.Rec l : STORE.where(LESSONS, "t2", c.p("number"))) {
                if (l.n("startStatus") == 1) l.put("startStatus", "1".equals(c.p("recorded")) ? 4 : 3);
            }
            return Backend.ok(null);
        });

        // ----- watching a lesson; attendance (jobs 38, 34) -----
        Backend.on("r/listenApp.action", c -> {
            Store.Rec lesson = STORE.find(LESSONS, "catalogueId", c.p("catalogueId"));
            if (lesson == null) return refuse("该小节课不存在");
            Store.Rec course = course(lesson.s("resourceId"));
            if (course == null) return refuse("课程不存在");
            boolean teacher = isCreator(course, c.user);
            if (!teacher && !enrolled(course, c.user) && !boughtLesson(lesson, c.user) && lesson.n("audition") != 1) {
                return refuse("您还没有报名该课程");
            }
            Store.Rec d = new Store.Rec();
            d.putAll(lesson);
            if (!teacher) {
                // what only the teacher's side may see
                d.remove("teachertoken");
                d.remove("teacherjoinurl");
                d.remove("assistanttoken");
                if (lesson.n("startStatus") == 1) attend(lesson, c.user);
            }
            return Backend.ok(d);
        });
        Backend.on("i/t/listClassRecord.action", c -> {
            Store.Rec course = course(c.p("resourceId"));
            if (course == null || !isCreator(course, c.user)) return refuse("只有课程的老师才能查看点名");
            List<Store.Rec> out = new ArrayList<>();
            Store.Rec teacher = STORE.find("users", "userId", course.s("createUser"));
            for (Store.Rec lesson : STORE.where(LESSONS, "resourceId", course.s("resourceId"))) {
                List<Store.Rec> came = STORE.where("attendance", "catalogueId", lesson.s("catalogueId"));
                if (came.isEmpty() && lesson.n("startStatus") == 0) continue;
                Store.Rec r = new Store.Rec();
                r.put("catalogueId", lesson.n("catalogueId"));
                r.put("title", lesson.s("title"));
                r.put("enterDate", came.isEmpty() ? lesson.s("startDate") : came.get(0).s("enterDate"));
                r.put("studentNum", came.size());
                r.put("fullName", teacher == null ? "" : teacher.s("fullName"));
                r.put("headImg", teacher == null ? "" : teacher.s("headImg"));
                out.add(r);
            }
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("teacherClassRecordCount", out.size());
            return withMap(page(out, c), map);
        });
        Backend.on("i/t/listAttendanceRecord.action", c -> {
            Store.Rec lesson = STORE.find(LESSONS, "catalogueId", c.p("catalogueId"));
            Store.Rec course = lesson == null ? null : course(lesson.s("resourceId"));
            if (course == null || !isCreator(course, c.user)) return refuse("只有课程的老师才能查看点名");
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec a : STORE.where("attendance", "catalogueId", lesson.s("catalogueId"))) {
                Store.Rec student = STORE.find("users", "userId", a.s("userId"));
                out.add(attendanceRow(lesson, a, student));
            }
            return Backend.ok(page(out, c));
        });
        Backend.on("i/s/listClassRecordShowToStudent.action", c -> {
            Store.Rec course = course(c.p("resourceId"));
            if (course == null) return refuse("课程不存在");
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec a : STORE.where("attendance", "userId", c.user.s("userId"))) {
                Store.Rec lesson = STORE.find(LESSONS, "catalogueId", a.s("catalogueId"));
                if (lesson != null && lesson.s("resourceId").equals(course.s("resourceId"))) {
                    out.add(attendanceRow(lesson, a, c.user));
                }
            }
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("teacherClassRecordShowToStudentCount", out.size());
            return withMap(page(out, c), map);
        });

        // ----- gifts, red packets and messages to a class's teacher (job 35) -----
        Backend.on("m/getGiftList.action", c -> Backend.ok(STORE.table("gifts")));
        // rewardType 0 a gift, 1 a red packet: paid from the balance (payType 0 with payKey) or an order, kept once
        // a payment service paid it; 2 a message, free
        Backend.on("i/saveExceptionalRecord.action", c -> reward(c, false));
        Backend.on("i/listTeacherReward.action", c -> {
            Store.Rec course = course(c.p("resourceId"));
            if (course == null) return refuse("课程不存在");
            List<Store.Rec> out = STORE.where("rewards", "resourceId", course.s("resourceId"));
            double total = 0;
            for (Store.Rec r : out) total += Double.parseDouble(r.s("price"));
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("totalMoney", total);
            List<Store.Rec> newestFirst = new ArrayList<>(out);
            java.util.Collections.reverse(newestFirst);
            return withMap(page(newestFirst, c), map);
        });
    }

    /**
     * Keeps the caller's gift, red packet or message (rewardType 0, 1, 2) to a class's teacher; a gift or a red packet
     * is paid from the balance (payType 0 with payKey), or was paid online (paidOnline: the wallet settles the order
     * orderSn that a payment service paid, which goes to the teacher as study coins do).
     */
    static Backend.Answer reward(Backend.Call c, boolean paidOnline) {
        Store.Rec course = course(c.p("resourceId"));
        if (course == null) return refuse("课程不存在");
        int rewardType = c.i("rewardType", -1);
        Store.Rec r = new Store.Rec();
        r.put("resourceId", course.n("resourceId"));
        r.put("teacherId", course.n("createUser"));
        r.put("userId", c.user.n("userId"));
        r.put("fullName", c.user.s("fullName"));
        r.put("rewardType", rewardType);
        r.put("description", c.p("description"));
        r.put("createTime", now());
        if (rewardType == 2) {
            if (c.p("description").trim().isEmpty()) return refuse("请输入留言内容");
            r.put("price", "0");
            r.put("giftImg", "");
            STORE.insert("rewards", "rewardId", r);
            return Backend.ok(r);
        }
        double amount = c.d("amount", 0);
        if (rewardType == 0) {
            Store.Rec gift = STORE.find("gifts", "giftName", c.p("giftName"));
            if (gift == null) return refuse("礼物不存在");
            amount = Double.parseDouble(gift.s("price"));
            r.put("giftImg", gift.s("giftImg"));
            r.put("giftName", gift.s("giftName"));
        } else if (rewardType == 1) {
            if (amount <= 0) return refuse("不能打赏0元");
            r.put("giftImg", "");
        } else {
            return refuse("打赏类型有误");
        }
        r.put("price", String.valueOf(amount));
        if (paidOnline || "0".equals(c.p("payType"))) {
            Store.Rec teacher = STORE.find("users", "userId", course.s("createUser"));
            String what = rewardType == 0 ? r.s("giftName") : "红包";
            if (paidOnline) {
                WalletEndpoints.credit(teacher, c.user, what, amount, c.p("orderSn"));
            } else {
                Backend.Answer refused = WalletEndpoints.payWithCoins(c.user, c.p("payKey"), amount, what, teacher);
                if (refused != null) return refused;
            }
            STORE.insert("rewards", "rewardId", r);
            return Backend.ok(r);
        }
        // an online pay way gets an order from the wallet's endpoints, which wrap this one
        return refuse("不支持的支付方式");
    }

    /** The server's catalogue of the gifts one can send, present from its start. */
    private static void seed() {
        if (STORE.table("gifts").isEmpty()) {
            gift("鲜花", "1", "送您一朵小红花");
            gift("咖啡", "5", "老师辛苦了，喝杯咖啡");
            gift("奖杯", "10", "最棒的老师");
        }
    }

    private static void gift(String name, String price, String description) {
        Store.Rec g = new Store.Rec();
        g.put("giftName", name);
        g.put("price", price);
        g.put("description", description);
        g.put("giftImg", "");
        STORE.insert("gifts", "giftId", g);
    }

    /** The student a parent names (stuId) when he is linked to him, else null. */
    private static Store.Rec linkedChild(Backend.Call c) {
        Store.Rec child = c.p("stuId").isEmpty() ? null : STORE.find("users", "userId", c.p("stuId"));
        return child != null && FamilyEndpoints.isParentOf(c.user, child.n("userId")) ? child : null;
    }

    /** The price of a lesson sold on its own (what the teacher gave as its "auditions"), else 0. */
    static double lessonPrice(Store.Rec lesson) {
        try {
            return Math.max(0, Double.parseDouble(lesson.s("auditionNum")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean boughtLesson(Store.Rec lesson, Store.Rec user) {
        for (Store.Rec b : STORE.where(LESSON_BUYERS, "catalogueId", lesson.s("catalogueId"))) {
            if (b.s("userId").equals(user.s("userId"))) return true;
        }
        return false;
    }

    /** One lesson of a class bought on its own with study coins (goodsIds: the lesson). */
    private static Backend.Answer buyLesson(Backend.Call c) {
        Store.Rec lesson = STORE.find(LESSONS, "catalogueId", c.p("goodsIds"));
        Store.Rec course = lesson == null ? null : course(lesson.s("resourceId"));
        if (course == null) return refuse("该小节课不存在");
        if (course.n("state") == 1) return refuse("该课程已结课");
        if (isCreator(course, c.user)) return refuse("不能购买自己的课程");
        double price = lessonPrice(lesson);
        if (price <= 0) return refuse("该小节课不单独出售");
        if (enrolled(course, c.user) || boughtLesson(lesson, c.user)) return refuse("您已购买过这个小节课");
        Backend.Answer refused = WalletEndpoints.payWithCoins(c.user, c.p("payKey"), price, lesson.s("title"),
                STORE.find("users", "userId", course.s("createUser")));
        if (refused != null) return refused;
        Store.Rec b = new Store.Rec();
        b.put("catalogueId", lesson.n("catalogueId"));
        b.put("resourceId", course.n("resourceId"));
        b.put("userId", c.user.n("userId"));
        b.put("price", price);
        b.put("createTime", now());
        STORE.insert(LESSON_BUYERS, "id", b);
        return Backend.ok(null);
    }

    /**
     * A lesson as the older catalogue shows it to one caller: its own price (audition, -1 when it is not sold on its
     * own), whether the caller may watch it (buyFlog), the button he gets (buttonType: for the teacher 1 start,
     * 6 go on, 7 replay, 3 ended; for others 11 buy, 10 a free trial lesson, else by its status 0 not started,
     * 4 live, 7 replay, 2 missed, 3 ended) and whether it is the next to prepare (next "1") or the last to review ("-1").
     */
    private static Store.Rec lessonRow(Store.Rec course, Store.Rec l, Store.Rec user) {
        Store.Rec r = new Store.Rec();
        r.putAll(l);
        if (!r.containsKey("t4")) r.put("t4", course.s("createUser"));
        boolean teacher = isCreator(course, user) || l.s("t4").equals(user.s("userId"));
        boolean in = teacher || enrolled(course, user) || boughtLesson(l, user);
        double price = lessonPrice(l);
        int s = l.n("startStatus");
        int button;
        if (teacher) {
            button = s == 0 ? 1 : s == 1 ? 6 : s == 4 ? 7 : 3;
        } else {
            r.remove("teachertoken");
            r.remove("teacherjoinurl");
            r.remove("assistanttoken");
            if (!in && price > 0) button = 11;
            else if (!in && l.n("audition") == 1) button = 10;
            else if (s == 0) button = 0;
            else if (s == 1) button = 4;
            else if (s == 4) button = 7;
            else if (s == 2 && !attended(l, user)) button = 2;
            else button = 3;
        }
        r.put("audition", price > 0 ? (int) price : -1);
        r.put("buyFlog", in ? 1 : 0);
        r.put("buttonType", button);
        Store.Rec next = null, last = null;
        for (Store.Rec o : STORE.where(LESSONS, "resourceId", course.s("resourceId"))) {
            if (next == null && o.n("startStatus") == 0) next = o;
            if (o.n("startStatus") == 2 || o.n("startStatus") == 4) last = o;
        }
        r.put("next", l == next ? "1" : l == last ? "-1" : "0");
        return r;
    }

    private static boolean attended(Store.Rec lesson, Store.Rec user) {
        for (Store.Rec a : STORE.where("attendance", "catalogueId", lesson.s("catalogueId"))) {
            if (a.s("userId").equals(user.s("userId"))) return true;
        }
        return false;
    }

    /** A refusal with its message (codes "0" and "1" would mean the session is over). */
    static Backend.Answer refuse(String msg) {
        return Backend.fail("2", msg);
    }

    /** A class: a resource of type 8. */
    static Store.Rec course(String resourceId) {
        Store.Rec r = resourceId == null || resourceId.isEmpty() ? null : STORE.find(COURSES, "resourceId", resourceId);
        return r != null && r.n("resourceType") == 8 ? r : null;
    }

    /** The course a purchase names: resourceId, or the share code (RZ + base 36) in eResourceId. */
    static String courseId(Backend.Call c) {
        if (!c.p("resourceId").isEmpty()) return c.p("resourceId");
        return String.valueOf(codeToId(c.p("eResourceId")));
    }

    /** The class whose share code (RZ and its id as the app's BinaryCenversionUtil writes it) is this, or -1. */
    private static long codeToId(String code) {
        if (!code.startsWith("RZ")) return -1;
        for (Store.Rec c : STORE.table(COURSES)) {
            if (code.equals("RZ" + com.hyphenate.homeland_education.util.BinaryCenversionUtil.getThretySix(c.n("resourceId")))) {
                return c.n("resourceId");
            }
        }
        return -1;
    }

    static boolean isCreator(Store.Rec course, Store.Rec user) {
        return user != null && course.s("createUser").equals(user.s("userId"));
    }

    /** The caller's record among a class's students, or null. */
    static Store.Rec member(Store.Rec course, Store.Rec user) {
        for (Store.Rec s : STORE.where(STUDENTS, "resourceId", course.s("resourceId"))) {
            if (s.s("userId").equals(user.s("userId"))) return s;
        }
        return null;
    }

    static boolean enrolled(Store.Rec course, Store.Rec user) {
        return member(course, user) != null;
    }

    static void enrol(Store.Rec course, Store.Rec user, String payType) {
        if (member(course, user) != null) return;
        Store.Rec m = new Store.Rec();
        m.put("resourceId", course.n("resourceId"));
        m.put("userId", user.n("userId"));
        m.put("payType", payType);
        m.put("createTime", now());
        STORE.insert(STUDENTS, "id", m);
    }

    /** The price the server holds for a class. */
    public static double price(Store.Rec course) {
        double p = 0;
        for (String f : new String[]{"price", "amount"}) {
            try {
                p = Math.max(p, Double.parseDouble(course.s(f)));
            } catch (NumberFormatException ignored) {
            }
        }
        return p;
    }

    private static Store.Rec freeKey(Store.Rec course, String key) {
        for (Store.Rec k : STORE.where("free_keys", "resourceId", course.s("resourceId"))) {
            if (k.s("freeKey").equals(key)) return k;
        }
        return null;
    }

    /** A free key: MZ (免费) and six letters or digits; the scan screen takes typed keys by their two-letter kind. */
    private static String newKey() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder b = new StringBuilder("MZ");
            for (int i = 0; i < 6; i++) b.append(chars.charAt(RANDOM.nextInt(chars.length())));
            if (STORE.find("free_keys", "freeKey", b) == null) return b.toString();
        }
    }

    /** A class as one caller sees it: with the counts and whether the caller is in it (buyFlog). */
    static Store.Rec detail(Store.Rec course, Store.Rec user) {
        Store.Rec d = new Store.Rec();
        d.putAll(course);
        Store.Rec teacher = STORE.find("users", "userId", course.s("createUser"));
        if (teacher != null) {
            if (!d.containsKey("fullName")) d.put("fullName", teacher.s("fullName"));
            if (!d.containsKey("headImg")) d.put("headImg", teacher.s("headImg"));
        }
        d.put("buyFlog", user != null && (enrolled(course, user) || isCreator(course, user)) ? 1 : 0);
        d.put("resourceType", 8);
        return d;
    }

    private static void attend(Store.Rec lesson, Store.Rec user) {
        if (attended(lesson, user)) return;
        Store.Rec a = new Store.Rec();
        a.put("catalogueId", lesson.n("catalogueId"));
        a.put("resourceId", lesson.n("resourceId"));
        a.put("userId", user.n("userId"));
        a.put("enterDate", now());
        STORE.insert("attendance", "id", a);
    }

    private static Store.Rec attendanceRow(Store.Rec lesson, Store.Rec a, Store.Rec student) {
        Store.Rec r = new Store.Rec();
        r.put("catalogueId", lesson.n("catalogueId"));
        r.put("resourceId", lesson.n("resourceId"));
        r.put("title", lesson.s("title"));
        r.put("startStatus", lesson.n("startStatus"));
        r.put("enterDate", a.s("enterDate"));
        r.put("fullName", student == null ? "" : student.s("fullName"));
        r.put("headImg", student == null ? "" : student.s("headImg"));
        return r;
    }

    /** One page of a list, by the app's page (from 1) and rows. */
    static <T> List<T> page(List<T> all, Backend.Call c) {
        int rows = c.i("rows", 0), page = c.i("page", 1);
        if (rows <= 0) return all;
        int from = Math.max(0, (page - 1) * rows);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    /** One page of a list, by the app's pageNo (from 1) and pageSize. */
    private static List<Store.Rec> pageByNo(List<Store.Rec> all, Backend.Call c) {
        int size = c.i("pageSize", 0), no = c.i("pageNo", 1);
        if (size <= 0) return all;
        int from = Math.min(all.size(), Math.max(0, (no - 1) * size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A success answer with the envelope's second part, "map" (a JSON string), that some screens read. */
    static Backend.Answer withMap(Object data, Map<String, Object> map) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("code", "200");
        m.put("msg", "成功");
        m.put("data", Backend.GSON.toJson(data));
        m.put("map", Backend.GSON.toJson(map));
        return Backend.json(Backend.GSON.toJson(m));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
