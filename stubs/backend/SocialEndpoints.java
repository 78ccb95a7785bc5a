/*
 * Replacement for the app's backend server (see Backend): friends, friend requests and groups (the IM stand-in
 * carries the messages and mirrors the groups), a teacher's page, complaints about resources and the page a shared
 * xuetang opens. Tables: "friend_requests" (userId asks friendId; isAgree 0 pending, 1 agreed, 3 refused,
 * 4 cancelled), "friends" (one row per direction: userId has friendId), "groups", "group_users" (rose 0 owner,
 * 1 admin, 2 member), "group_requests" (userId asks to join groupsId; isAgree as for friends) and "complaints"
 * (userId about resourceId: complainType, the reason's dicId, complainReason, complainContent, createTime).
 * The operator's part, held from the start: the customer service's account in "users" (CUSTOMER_SERVICE).
 */
package backend;

import static backend.Backend.STORE;
import static backend.Backend.on;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SocialEndpoints {

    static final String[] ROLE_LABELS = {"老师", "学生", "家长", "其他"};

    /** The customer service's account: the user the app's 在线客服 chats with (MainActivityLv1.KEFU_ID). */
    static final int CUSTOMER_SERVICE = 4191;

    static void register() {
        // the operator's customer service, held from the start (no screen makes it; it has none of the app's roles)
        if (STORE.find("users", "userId", CUSTOMER_SERVICE) == null) {
            Store.Rec u = new Store.Rec();
            u.put("userId", CUSTOMER_SERVICE);
            u.put("userType", 1);
            for (String f : new String[]{"phone", "userName", "userNo", "email", "headImg"}) u.put(f, "");
            u.put("nickName", "家园共育客服");
            u.put("fullName", "家园共育客服");
            STORE.table("users").add(u);
        }

        // ----- users and friends -----
        on("i/search.action", c -> {
            String k = c.p("keyword").trim();
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec u : STORE.table("users")) {
                if (!k.isEmpty() && (u.s("phone").equals(k) || u.s("userNo").equals(k) || u.s("nickName").contains(k)
                        || u.s("fullName").contains(k))) {
                    out.add(AccountEndpoints.profile(u));
                }
            }
            return Backend.ok(out);
        });
        on("i/getUserListByIds.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (String id : c.p("ids").split("[,_]")) {
                Store.Rec u = STORE.find("users", "userId", id.trim());
                if (u != null) out.add(AccountEndpoints.profile(u));
            }
            return Backend.ok(out);
        });
        on("i/addFriends.action", c -> {
            // by user id, or by the friend code ("FP..") typed into the scanner (lv3UserId)
            Store.Rec to = c.p("userId").isEmpty() && !c.p("lv3UserId").isEmpty() ? PromotionEndpoints.promoterOf(c)
                    : STORE.find("users", "userId", c.p("userId"));
            if (to == null) return Backend.fail("2", "用户不存在");
            if (to.n("userId") == c.user.n("userId")) return Backend.fail("2", "不能添加自己为好友");
            if (isFriend(c.user.n("userId"), to.n("userId"))) return Backend.fail("2", "对方已经是您的好友");
            for (Store.Rec r : STORE.where("friend_requests", "userId", c.user.n("userId"))) {
                if (r.n("friendId") == to.n("userId") && r.n("isAgree") == 0) return Backend.fail("2", "已发送过好友申请，请等待对方同意");
            }
            Store.Rec r = new Store.Rec();
            r.put("userId", c.user.n("userId"));
            r.put("friendId", to.n("userId"));
            r.put("isAgree", 0);
            r.put("createTime", now());
            STORE.insert("friend_requests", "requestId", r);
            return Backend.ok("");
        });
        on("i/addFriendsList.action", c -> {
            int me = c.user.n("userId");
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec r : STORE.table("friend_requests")) {
                boolean mine = r.n("userId") == me;
                if (!mine && r.n("friendId") != me) continue;
                Store.Rec other = STORE.find("users", "userId", mine ? r.n("friendId") : r.n("userId"));
                Store.Rec y = new Store.Rec();
                y.putAll(r);
                y.put("role", mine ? 1 : 0);
                y.put("friendName", other == null ? "" : other.s("fullName"));
                y.put("friendHeadImg", other == null ? "" : other.s("headImg"));
                out.add(y);
            }
            Collections.reverse(out);
            return Backend.ok(page(out, c.i("page", 1), c.i("rows", 10)));
        });
        // the requester's id: the addressee agrees or refuses
        on("i/agreeRequest.action", c -> answerRequest(c.p("userId"), c.user.n("userId"), 1));
        on("i/refuseRequest.action", c -> answerRequest(c.p("userId"), c.user.n("userId"), 3));
        // the addressee's id: the requester takes the request back
        on("i/cancleRequest.action", c -> {
            Store.Rec r = pending(c.user.n("userId"), c.p("userId"));
            if (r == null) return Backend.fail("2", "该申请已处理");
            r.put("isAgree", 4);
            return Backend.ok("");
        });
        Backend.Endpoint friendList = c -> Backend.ok(friendsByLabel(c.user.n("userId")));
        on("i/selectLabelAndFriendsByTuserId.action", friendList);
        on("i/selectLabelAndFriendsByUserId.action", friendList);
        on("i/selectLabelAndFriendsByPuserId.action", friendList);
        on("i/selectLabelAndFriendsBySchoolUser.action", friendList);
        on("i/getFriendDetail.action", c -> {
            Store.Rec u = STORE.find("users", "userId", c.p("userId"));
            if (u == null) return Backend.fail("2", "用户不存在");
            Store.Rec d = AccountEndpoints.profile(u);
            int me = c.user.n("userId");
            // 1: not a friend (the screen offers "add"); the user's own profile counts as not to be added
            d.put("isFriend", u.n("userId") == me || isFriend(me, u.n("userId")) ? 0 : 1);
            d.put("t4", u.s("userType"));
            return Backend.ok(d);
        });
        on("i/deleteFriendsByE.action", c -> {
            int me = c.user.n("userId");
            int other = c.i("imFriends.friendId", -1);
            if (!isFriend(me, other)) return Backend.fail("2", "对方不是您的好友");
            STORE.table("friends").removeIf(f -> f.n("userId") == me && f.n("friendId") == other
                    || f.n("userId") == other && f.n("friendId") == me);
            return Backend.ok("");
        });
        on("i/isFriend.action", c -> isFriend(c.user.n("userId"), num(c.p("friendId"))) ? Backend.ok("")
                : Backend.fail("2", "对方不是您的好友"));
        // a teacher's page (TeacherZiYuan5_0_5Activity): her profile with the details she keeps on her personal
        // info (teacherDetails: t2 her teaching, t3 whom it suits), then her stages and subjects (her passed
        // qualifications) with her own introduction (the user's t3)
        on("i/t/getTeacherInfoByUserId.action", c -> {
            Store.Rec u = STORE.find("users", "userId", c.p("tid"));
            if (u == null) return Backend.ok("null");
            Store.Rec d = STORE.find("teacherDetails", "userId", u.get("userId"));
            Store.Rec t = new Store.Rec();
            for (String f : new String[]{"userId", "fullName", "headImg", "phone"}) t.put(f, u.get(f));
            t.put("teacherId", u.n("userId"));
            if (d != null) {
                t.put("graduateSchool", d.s("graduateSchool"));
                t.put("workExp", d.s("workExp"));
                t.put("teachingPec", d.s("t2"));
                t.put("applPeople", d.s("t3"));
            }
            return Backend.ok(t);
        });
        on("r/getTeacherDetailByPk.action", c -> {
            Store.Rec u = STORE.find("users", "userId", c.p("userId"));
            List<Store.Rec> subjects = new ArrayList<>();
            for (Store.Rec a : u == null ? Collections.<Store.Rec>emptyList() : PromotionEndpoints.passedQualifications(u)) {
                Store.Rec x = new Store.Rec();
                for (String f : new String[]{"t1", "t1Text", "t2", "t2Text"}) x.put(f, a.s(f));
                subjects.add(x);
            }
            Store.Rec t = new Store.Rec();
            t.put("userId", c.i("userId", 0));
            t.put("t3", u == null ? "" : u.s("t3"));
            t.put("teacherList", subjects);
            return Backend.ok(t);
        });
        // a complaint about a resource, for one of the server's complaint reasons (dictionary code "complain")
        on("i/saveComplain.action", c -> {
            if (STORE.find(LearningEndpoints.COURSES, "resourceId", c.p("resourceId")) == null) return Backend.fail("2", "资源不存在");
            Store.Rec reason = STORE.find("dics", "dicId", c.p("complainType"));
            if (reason == null || !reason.s("code").equals("complain")) return Backend.fail("2", "请选择投诉原因");
            Store.Rec k = new Store.Rec();
            k.put("userId", c.user.n("userId"));
            k.put("resourceId", num(c.p("resourceId")));
            k.put("complainType", reason.n("dicId"));
            k.put("complainReason", reason.s("dicName"));
            k.put("complainContent", c.p("complainContent"));
            k.put("createTime", now());
            STORE.insert("complaints", "complainId", k);
            return Backend.ok("");
        });
        // the page a shared xuetang opens in the app's web screen (the chat's xuetang card, a scanned xuetang
        // code: indirect.html?userId=..&shareType=10): the xuetang's name and owner, and the link into the app
        // that SplashActivity takes (a teacher's page /user/2, a school's /user/0)
        Backend.open("jygy_pc/indirect.html", c -> {
            Store.Rec u = "10".equals(c.p("shareType")) ? STORE.find("users", "userId", c.p("userId")) : null;
            if (u == null) return Backend.raw(404, "text/html;charset=utf-8", html("页面不存在", "").getBytes(StandardCharsets.UTF_8));
            String zone = HomeEndpoints.zone(u).s("t2");
            String body = "<p>" + esc(u.s("fullName")) + "</p>";
            int type = u.n("userType");
            if (type == 0 || type == -1) {
                body += "<a href=\"homeland-education://open/user/" + (type == 0 ? 2 : 0) + "?userId=" + u.n("userId") + "\">在App中打开</a>";
            }
            return Backend.raw(200, "text/html;charset=utf-8", html(zone.isEmpty() ? u.s("fullName") + "的学堂" : zone, body)
                    .getBytes(StandardCharsets.UTF_8));
        });
        // the cards a chat can push: the caller's own (a teacher's) and those of the teachers among the caller's friends
        on("i/selectLearningCoachAndTeacher.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            List<Store.Rec> users = new ArrayList<>();
            users.add(c.user);
            for (Store.Rec f : STORE.where("friends", "userId", c.user.n("userId"))) {
                Store.Rec u = STORE.find("users", "userId", f.n("friendId"));
                if (u != null) users.add(u);
            }
            for (Store.Rec u : users) {
                if (u.n("userType") != 0) continue;
                Store.Rec x = new Store.Rec();
                x.put("userId", u.s("userId"));
                x.put("fullName", u.s("fullName"));
                x.put("headImg", u.s("headImg"));
                x.put("t1Text", "老师");
                out.add(x);
            }
            return Backend.ok(out);
        });

        // ----- groups -----
        on("i/addGroups.action", c -> {
            if (c.p("groups.groupsName").isEmpty()) return Backend.fail("2", "群组名不能为空");
            Store.Rec g = new Store.Rec();
            g.put("groupsName", c.p("groups.groupsName"));
            g.put("icon", c.p("groups.icon"));
            g.put("introduction", c.p("groups.introduction"));
            g.put("groupsType", c.i("groups.groupsType", 1));
            g.put("createUser", c.user.n("userId"));
            g.put("createTime", now());
            STORE.insert("groups", "groupsId", g);
            // its number (群号) is its id, as its detail shows it
            g.put("groupsNum", g.s("groupsId"));
            addMember(g.n("groupsId"), c.user.n("userId"), 0);
            for (String id : c.p("userIds").split("_")) {
                if (STORE.find("users", "userId", id) != null) addMember(g.n("groupsId"), num(id), 2);
            }
            return Backend.ok(g);
        });
        on("i/searchGroups.action", c -> {
            String k = c.p("keyword").trim();
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec g : STORE.table("groups")) {
                if (!k.isEmpty() && (g.s("groupsName").contains(k) || g.s("groupsNum").equals(k))) out.add(g);
            }
            return Backend.ok(out);
        });
        on("i/addUserToGroups.action", c -> {
            Store.Rec g = STORE.find("groups", "groupsId", c.p("groupsUser.groupsId"));
            int me = c.user.n("userId");
            if (g == null) return Backend.fail("2", "群组不存在");
            if (member(g.n("groupsId"), me) != null) return Backend.fail("2", "您已经是该群成员");
            for (Store.Rec r : STORE.where("group_requests", "groupsId", g.n("groupsId"))) {
                if (r.n("userId") == me && r.n("isAgree") == 0) return Backend.fail("2", "已发送过入群申请，请等待群主同意");
            }
            Store.Rec r = new Store.Rec();
            r.put("groupsId", g.n("groupsId"));
            r.put("userId", me);
            r.put("isAgree", 0);
            r.put("createTime", now());
            STORE.insert("group_requests", "requestId", r);
            return Backend.ok("");
        });
        on("i/addGroupList.action", c -> {
            int me = c.user.n("userId");
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec r : STORE.table("group_requests")) {
                Store.Rec g = STORE.find("groups", "groupsId", r.n("groupsId"));
                boolean mine = r.n("userId") == me;
                if (g == null || !mine && !isManager(g.n("groupsId"), me)) continue;
                Store.Rec asker = STORE.find("users", "userId", r.n("userId"));
                Store.Rec y = new Store.Rec();
                y.putAll(r);
                y.put("groupsName", g.s("groupsName"));
                y.put("icon", g.s("icon"));
                y.put("createUser", g.s("createUser"));
                y.put("rose", mine ? 1 : 0);
                y.put("friendName", asker == null ? "" : asker.s("fullName"));
                y.put("friendHeadImg", asker == null ? "" : asker.s("headImg"));
                out.add(y);
            }
            Collections.reverse(out);
            return Backend.ok(page(out, c.i("page", 1), c.i("rows", 10)));
        });
        on("i/agreeUserToGroups.action", c -> answerGroupRequest(c, 1));
        on("i/refuseUserToGroups.action", c -> answerGroupRequest(c, 3));
        on("i/cancelGroups.action", c -> {
            for (Store.Rec r : STORE.where("group_requests", "groupsId", c.p("groupsId"))) {
                if (r.n("userId") == c.user.n("userId") && r.n("isAgree") == 0) {
                    r.put("isAgree", 4);
                    return Backend.ok("");
                }
            }
            return Backend.fail("2", "该申请已处理");
        });
        // my groups, in two categories: those I made and those I joined
        on("i/selectGroupsAndUsers.action", c -> {
            int me = c.user.n("userId");
            List<Store.Rec> made = new ArrayList<>(), joined = new ArrayList<>();
            for (Store.Rec m : STORE.where("group_users", "userId", me)) {
                Store.Rec g = STORE.find("groups", "groupsId", m.n("groupsId"));
                if (g != null) (m.n("rose") == 0 ? made : joined).add(g);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            out.add(category("我创建的群", made));
            out.add(category("我加入的群", joined));
            return Backend.ok(out);
        });
        // the group (in "map") and its members (in "data")
        on("i/selectGruopsUser.action", c -> {
            Store.Rec g = STORE.find("groups", "groupsId", c.p("groups.groupsId"));
            if (g == null) return Backend.fail("2", "群组不存在");
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec m : STORE.where("group_users", "groupsId", g.n("groupsId"))) {
                Store.Rec u = STORE.find("users", "userId", m.n("userId"));
                Store.Rec x = new Store.Rec();
                x.put("userId", m.n("userId"));
                x.put("rose", m.n("rose"));
                x.put("fullName", u == null ? "" : u.s("fullName"));
                x.put("headImg", u == null ? "" : u.s("headImg"));
                out.add(x);
            }
            out.sort((a, b) -> a.n("rose") - b.n("rose"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("success", true);
            m.put("code", "200");
            m.put("msg", "成功");
            m.put("data", Backend.GSON.toJson(out));
            m.put("map", Backend.GSON.toJson(g));
            return Backend.json(Backend.GSON.toJson(m));
        });
        on("i/addUserToGroupsPl.action", c -> {
            Store.Rec g = STORE.find("groups", "groupsId", c.p("groupsUser.groupsId"));
            if (g == null) return Backend.fail("2", "群组不存在");
            if (!isManager(g.n("groupsId"), c.user.n("userId"))) return Backend.fail("2", "只有管理员或者群主才能邀请成员");
            for (String id : c.p("ids").split("_")) {
                if (STORE.find("users", "userId", id) != null) addMember(g.n("groupsId"), num(id), 2);
            }
            return Backend.ok("");
        });
        on("i/updateGroupsByPk.action", c -> {
            Store.Rec g = STORE.find("groups", "groupsId", c.p("groups.groupsId"));
            if (g == null) return Backend.fail("2", "群组不存在");
            if (!isManager(g.n("groupsId"), c.user.n("userId"))) return Backend.fail("2", "您没有权限进行此操作");
            if (c.p("groups.groupsName").isEmpty()) return Backend.fail("2", "群组名不能为空");
            g.put("groupsName", c.p("groups.groupsName"));
            g.put("introduction", c.p("groups.introduction"));
            return Backend.ok("");
        });
        on("i/kickoutUserFromGroup.action", c -> {
            int gid = c.i("groupsId", -1);
            if (!isManager(gid, c.user.n("userId"))) return Backend.fail("2", "只有管理员或者群主才能踢出成员");
            for (String id : c.p("ids").split("[,_]")) {
                Store.Rec m = member(gid, num(id));
                if (m == null) return Backend.fail("2", "该用户不是群成员");
                if (m.n("rose") == 0) return Backend.fail("2", "不能踢出群主");
                STORE.table("group_users").remove(m);
            }
            return Backend.ok("");
        });
        on("i/userExitGroup.action", c -> {
            Store.Rec m = member(c.i("groupsId", -1), c.user.n("userId"));
            if (m == null) return Backend.fail("2", "您不是该群成员");
            if (m.n("rose") == 0) return Backend.fail("2", "群主不能退出群，请解散该群");
            STORE.table("group_users").remove(m);
            return Backend.ok("");
        });
        on("i/deleteGroups.action", c -> {
            Store.Rec g = STORE.find("groups", "groupsId", c.p("groups.groupsId"));
            if (g == null) return Backend.fail("2", "群组不存在");
            Store.Rec m = member(g.n("groupsId"), c.user.n("userId"));
            if (m == null || m.n("rose") != 0) return Backend.fail("2", "只有群主才能解散群");
            if (g.n("groupsType") == 0) return Backend.fail("2", "请先删除本群对应的课程，本群会自动解散");
            STORE.table("groups").remove(g);
            STORE.table("group_users").removeIf(x -> x.n("groupsId") == g.n("groupsId"));
            return Backend.ok("");
        });
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static <T> List<T> page(List<T> all, int page, int rows) {
        int from = Math.max(0, (page - 1) * rows);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    // ----- friends -----

    static boolean isFriend(int a, int b) {
        for (Store.Rec f : STORE.where("friends", "userId", a)) {
            if (f.n("friendId") == b) return true;
        }
        return false;
    }

    static Store.Rec pending(int from, String to) {
        for (Store.Rec r : STORE.where("friend_requests", "userId", from)) {
            if (r.s("friendId").equals(to) && r.n("isAgree") == 0) return r;
        }
        return null;
    }

    static Backend.Answer answerRequest(String requester, int me, int isAgree) {
        Store.Rec r = pending(num(requester), String.valueOf(me));
        if (r == null) return Backend.fail("2", "该申请已处理");
        r.put("isAgree", isAgree);
        if (isAgree == 1) befriend(me, r.n("userId"));
        return Backend.ok("");
    }

    /** Makes two users friends (one row per direction), unless they are already. */
    static void befriend(int a, int b) {
        if (isFriend(a, b)) return;
        for (int[] pair : new int[][]{{a, b}, {b, a}}) {
            Store.Rec f = new Store.Rec();
            f.put("userId", pair[0]);
            f.put("friendId", pair[1]);
            f.put("createTime", now());
            STORE.insert("friends", "friendsID", f);
        }
    }

    /** The user's friends under one label per role of the friend (the app's FriendInfo list). */
    static List<Map<String, Object>> friendsByLabel(int me) {
        Map<String, List<Store.Rec>> byLabel = new LinkedHashMap<>();
        for (String l : ROLE_LABELS) byLabel.put(l, new ArrayList<Store.Rec>());
        for (Store.Rec f : STORE.where("friends", "userId", me)) {
            Store.Rec u = STORE.find("users", "userId", f.n("friendId"));
            if (u == null) continue;
            int t = u.n("userType");
            String label = t == 0 ? ROLE_LABELS[0] : t == 3 ? ROLE_LABELS[1] : t == 4 ? ROLE_LABELS[2] : ROLE_LABELS[3];
            Store.Rec b = new Store.Rec();
            b.put("friendsID", f.n("friendsID"));
            b.put("userId", me);
            b.put("friendId", u.s("userId"));
            b.put("friendName", u.s("fullName"));
            b.put("friendHeadImg", u.s("headImg"));
            b.put("userName", u.s("userName"));
            b.put("nickName", u.s("nickName"));
            b.put("isAgree", 1);
            b.put("createTime", f.s("createTime"));
            b.put("loginType", u.s("userType"));
            byLabel.get(label).add(b);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        int id = 0;
        for (Map.Entry<String, List<Store.Rec>> e : byLabel.entrySet()) {
            Map<String, Object> label = new LinkedHashMap<>();
            label.put("labelId", ++id);
            label.put("labelName", e.getKey());
            label.put("sort", id);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("label", label);
            info.put("fDtoList", e.getValue());
            info.put("num", e.getValue().size());
            out.add(info);
        }
        return out;
    }

    // ----- groups -----

    static Store.Rec member(int groupsId, int userId) {
        for (Store.Rec m : STORE.where("group_users", "groupsId", groupsId)) {
            if (m.n("userId") == userId) return m;
        }
        return null;
    }

    static boolean isManager(int groupsId, int userId) {
        Store.Rec m = member(groupsId, userId);
        return m != null && m.n("rose") <= 1;
    }

    static void addMember(int groupsId, int userId, int rose) {
        if (member(groupsId, userId) != null) return;
        Store.Rec m = new Store.Rec();
        m.put("groupsId", groupsId);
        m.put("userId", userId);
        m.put("rose", rose);
        STORE.insert("group_users", "groupsUserId", m);
    }

    static Backend.Answer answerGroupRequest(Backend.Call c, int isAgree) {
        int gid = c.i("groupsId", -1);
        if (!isManager(gid, c.user.n("userId"))) return Backend.fail("2", "只有管理员或者群主才能处理入群申请");
        for (Store.Rec r : STORE.where("group_requests", "groupsId", gid)) {
            if (r.s("userId").equals(c.p("userId")) && r.n("isAgree") == 0) {
                r.put("isAgree", isAgree);
                if (isAgree == 1) addMember(gid, r.n("userId"), 2);
                return Backend.ok("");
            }
        }
        return Backend.fail("2", "该申请已处理");
    }

    static Map<String, Object> category(String name, List<Store.Rec> groups) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("data", groups);
        return m;
    }
}
