/*
 * Replacement for the app's backend server (see Backend): parents and their children, the study coach, the
 * contest (sign-up, rankings, awards) and albums.
 * Tables kept here:
 *   "family_links"     the parent-child link: linkId, parentId, studentId, state (0 asked, 2 linked, 3 refused),
 *                      applyUser (who asked), current (1 = the child the parent now looks at), createTime.
 *                      The screens' dataState is the state as the viewer sees it: 0 his own request waiting,
 *                      1 a request to him, 2 linked, 3 his request refused, 4 he refused one.
 *   "learning_coaches" a student's study coach: userId (the student), coachId (a teacher), friend (1 = the student
 *                      was told the coach is among his contacts, who are then friends), accepted (1 = he took up
 *                      the coach)
 *   "dasaiplayers"     contest sign-ups: playerId, userId, teamId, playerName, headImg, createTime
 *   "albums"           albums: albumId, userId, albumName, albumScret, albumIdentify, createTime
 * The operator's part (nobody in the app writes it; tests set it up through Backend.STORE): "learning_coaches"
 * (who coaches whom), "dasai_games" (gameId, mContent, mThumb, startDate "yyyy-MM-dd HH:mm:ss"), "dasai_teams"
 * (teamId, teamName), "dasai_awards" (the prizes given: recordId, userId, prizeName, prizeBonus, prizeImg,
 * winningName, headImg, awardState 0 = not claimed, paymentStatus 0 = bonus not yet paid, createTime; a claim
 * adds awardAccount, awardAccountType), "dics" (code "albumIdentify": the kinds of album).
 * Read: "users" and the promotion area's "relations" (a contest player's referrals: the users whose relationId names
 * him, and those who named him their promoter).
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

class FamilyEndpoints {

    static final String LINKS = "family_links", COACHES = "learning_coaches", PLAYERS = "dasaiplayers",
            GAMES = "dasai_games", TEAMS = "dasai_teams", AWARDS = "dasai_awards", ALBUMS = "albums";
    static final int ASKED = 0, LINKED = 2, REFUSED = 3;
    static final int ROWS = 10;

    static void register() {
        // ----- a parent and his children -----
        on("i/p/selectStudentByPage.action", c -> Backend.ok(page(search(c, 3, true), c.i("page", 1))));
        on("i/s/selectParentByPage.action", c -> Backend.ok(page(search(c, 4, false), c.i("page", 1))));
        on("i/p/applyIntoStudent.action", c -> apply(c, true, c.p("stuId")));
        on("i/s/applyIntoParent.action", c -> apply(c, false, c.p("parId")));
        on("i/p/getMyStudentList.action", c -> Backend.ok(page(requests(c.user, true), c.i("page", 1))));
        on("i/s/getMyParentList.action", c -> Backend.ok(page(requests(c.user, false), c.i("page", 1))));
        on("i/p/student_Parent_yes.action", c -> answer(c, true, c.p("stuId"), LINKED));
        on("i/p/student_Parent_no.action", c -> answer(c, true, c.p("stuId"), REFUSED));
        on("i/p/student_Parent_cancle.action", c -> cancel(c, true, c.p("stuId")));
        on("i/s/parent_Student_yes.action", c -> answer(c, false, c.p("parId"), LINKED));
        on("i/s/parent_Student_no.action", c -> answer(c, false, c.p("parId"), REFUSED));
        on("i/s/parent_Student_cancle.action", c -> cancel(c, false, c.p("parId")));
        on("i/p/selectMyStuList.action", c -> Backend.ok(page(children(c.user), c.i("page", 1))));
        on("i/p/selectMyStuListChange.action", c -> Backend.ok(Collections.singletonMap("dataList", children(c.user))));
        on("i/s/selectMyParList.action", c -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> r : requests(c.user, false)) if ((Integer) r.get("dataState") == LINKED) all.add(r);
            // the page served: the one asked for, or the last there is (the screen tells "no more" by it)
            int last = Math.max(1, (all.size() + ROWS - 1) / ROWS);
            int served = Math.min(Math.max(1, c.i("page", 1)), last);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dataList", page(all, served));
            m.put("page", served);
            return Backend.ok(m);
        });
        // the child whose view the parent takes (his purchases, homework... are then asked for by stuId)
        on("i/parentChangeChildren.action", c -> {
            Store.Rec link = link(c.user.n("userId"), c.i("stuId", 0));
            if (c.user.n("userType") != 4 || link == null || link.n("state") != LINKED) return Backend.fail("2", "未关联该孩子");
            for (Store.Rec l : STORE.where(LINKS, "parentId", c.user.n("userId"))) l.put("current", 0);
            link.put("current", 1);
            return Backend.ok("");
        });
        on("i/parentOutChildren.action", c -> {
            for (Store.Rec l : STORE.where(LINKS, "parentId", c.user.n("userId"))) l.put("current", 0);
            return Backend.ok("");
        });

        // ----- the study coach -----
        on("i/getLearningCoachDetail.action", c -> {
            Store.Rec coach = coachOf(c.user);
            Store.Rec u = coach == null ? null : STORE.find("users", "userId", coach.n("coachId"));
            // none: an empty object, which the screens read as "no coach"
            return u == null ? Backend.ok("{}") : Backend.ok(AccountEndpoints.profile(u));
        });
        on("i/stu_LearningCoach_Friend.action", c -> markCoach(c, "friend"));
        on("i/stu_learningCoach_yes.action", c -> markCoach(c, "accepted"));

        // ----- the contest -----
        on("i/listAllTeam.action", c -> Backend.ok(STORE.table(TEAMS)));
        on("m/getGamePromptAndContent.action", c -> {
            Store.Rec g = game();
            if (g == null) return Backend.fail("2", "暂无大赛");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mContent", g.s("mContent"));
            data.put("mThumb", g.s("mThumb"));
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("gameState", started(g) ? 1 : 0);
            map.put("startDate", g.s("startDate"));
            return LearningEndpoints.withMap(data, map);
        });
        on("m/savePlayer.action", c -> {
            Store.Rec g = game();
            if (g == null) return Backend.fail("2", "暂无大赛");
            if (!started(g)) return Backend.fail("2", "大赛尚未开始");
            Store.Rec team = STORE.find(TEAMS, "teamId", c.p("teamId"));
            if (team == null) return Backend.fail("2", "请选择队伍");
            if (player(c.user) != null) return Backend.fail("2", "您已报名");
            Store.Rec p = new Store.Rec();
            p.put("userId", c.user.n("userId"));
            p.put("teamId", team.n("teamId"));
            p.put("playerName", c.user.s("fullName"));
            p.put("headImg", c.user.s("headImg"));
            p.put("createTime", now());
            STORE.insert(PLAYERS, "playerId", p);
            return Backend.ok("");
        });
        on("i/getMyContestInf.action", c -> {
            Store.Rec me = player(c.user);
            if (me == null) return Backend.fail("2", "您还没有报名参加大赛");
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("headImg", me.s("headImg"));
            dto.put("playerName", me.s("playerName"));
            dto.put("promotionNum", referrals(me, "0"));
            dto.put("teamName", teamName(me.n("teamId")));
            // the whole contest first (its rank is the overall one), then each month since the start
            List<Map<String, Object>> rank = new ArrayList<>();
            rank.add(rankOf(me, "全部时间", "0"));
            Store.Rec g = game();
            Calendar month = Calendar.getInstance();
            Date start = g == null ? null : date(g.s("startDate"));
            for (int n = 0; n < 24 && start != null && !month.getTime().before(firstOfMonth(start)); n++) {
                rank.add(rankOf(me, new SimpleDateFormat("yyyy年M月").format(month.getTime()),
                        new SimpleDateFormat("yyyy-MM").format(month.getTime())));
                month.add(Calendar.MONTH, -1);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("countRankDTO", dto);
            m.put("rank", rank);
            return Backend.ok(m);
        });
        on("i/listPlayerDTO.action", c -> {
            String t1 = c.p("t1").isEmpty() ? "0" : c.p("t1");
            List<Map<String, Object>> out = "0".equals(c.p("idType")) ? teamRanking(t1) : playerRanking(t1);
            for (int i = 0; i < out.size(); i++) out.get(i).put("rank", i + 1);
            return Backend.ok(out);
        });
        on("i/listAwardsRecord.action", c -> {
            List<Store.Rec> mine = new ArrayList<>(STORE.where(AWARDS, "userId", c.user.n("userId")));
            mine.sort((a, b) -> b.n("recordId") - a.n("recordId"));
            return Backend.ok(mine);
        });
        on("i/saveAwardsRecord.action", c -> {
            Store.Rec a = STORE.find(AWARDS, "recordId", c.p("recordId"));
            if (a == null || a.n("userId") != c.user.n("userId")) return Backend.fail("2", "获奖记录不存在");
            if (a.n("awardState") != 0) return Backend.fail("2", "您已经领过奖了");
            if (c.p("awardAccount").trim().isEmpty()) return Backend.fail("2", "请输入接收奖金的账号");
            if (!"0".equals(c.p("awardAccountType")) && !"1".equals(c.p("awardAccountType"))) {
                return Backend.fail("2", "请选择接收奖金的方式");
            }
            a.put("awardAccount", c.p("awardAccount").trim());
            a.put("awardAccountType", c.i("awardAccountType", 0));
            a.put("awardState", 1);
            return Backend.ok("");
        });

        // ----- albums -----
        on("i/saveAlbum.action", c -> {
            if (c.p("albumName").trim().isEmpty()) return Backend.fail("2", "标题不能为空");
            Store.Rec kind = STORE.find("dics", "dicId", c.p("albumIdentify"));
            if (kind == null || !"albumIdentify".equals(kind.s("code"))) return Backend.fail("2", "请选择相册范畴");
            Store.Rec a;
            if (c.p("albumId").isEmpty()) {
                a = new Store.Rec();
                a.put("userId", c.user.n("userId"));
                a.put("createTime", now());
                STORE.insert(ALBUMS, "albumId", a);
            } else {
                a = STORE.find(ALBUMS, "albumId", c.p("albumId"));
                if (a == null || a.n("userId") != c.user.n("userId")) return Backend.fail("2", "相册不存在");
            }
            a.put("albumName", c.p("albumName"));
            a.put("albumScret", c.p("albumScret"));
            a.put("albumIdentify", kind.n("dicId"));
            return Backend.ok(a);
        });
    }

    // ----- links -----

    /** The link between a parent and a student, or null. */
    static Store.Rec link(int parentId, int studentId) {
        for (Store.Rec l : STORE.where(LINKS, "parentId", parentId)) {
            if (l.n("studentId") == studentId) return l;
        }
        return null;
    }

    /** Whether the user may see a student's things as his parent: a parent linked to him. */
    static boolean isParentOf(Store.Rec user, int studentId) {
        Store.Rec l = link(user.n("userId"), studentId);
        return user.n("userType") == 4 && l != null && l.n("state") == LINKED;
    }

    /** The users of a role with the phone searched for, as the link screens list them. */
    private static List<Map<String, Object>> search(Backend.Call c, int userType, boolean student) {
        List<Map<String, Object>> out = new ArrayList<>();
        String phone = c.p("phone").trim();
        if (phone.isEmpty()) return out;
        for (Store.Rec u : STORE.where("users", "phone", phone)) {
            if (u.n("userType") != userType) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put(student ? "stuId" : "parId", u.n("userId"));
            m.put(student ? "stuName" : "parName", u.s("fullName"));
            m.put("headImg", u.s("headImg"));
            m.put("gender", u.n("gender"));
            m.put("nickName", u.s("nickName"));
            if (student) m.put("stuPhone", u.s("phone"));
            out.add(m);
        }
        return out;
    }

    /** A request to link, from a parent (to stuId) or a student (to parId). */
    private static Backend.Answer apply(Backend.Call c, boolean byParent, String otherId) {
        int me = c.user.n("userId");
        if (c.user.n("userType") != (byParent ? 4 : 3)) return Backend.fail("2", byParent ? "只有家长可以关联孩子" : "只有学生可以关联家长");
        Store.Rec other = STORE.find("users", "userId", otherId);
        if (other == null || other.n("userType") != (byParent ? 3 : 4)) return Backend.fail("2", byParent ? "该学生不存在" : "该家长不存在");
        int parentId = byParent ? me : other.n("userId"), studentId = byParent ? other.n("userId") : me;
        Store.Rec l = link(parentId, studentId);
        if (l != null && l.n("state") == LINKED) return Backend.fail("2", "你们已经关联过了");
        if (l != null && l.n("state") == ASKED) {
            return Backend.fail("2", l.n("applyUser") == me ? "您已发送过申请，请等待对方处理" : "对方已向您发出申请，请在申请消息中处理");
        }
        if (l == null) {
            l = new Store.Rec();
            l.put("parentId", parentId);
            l.put("studentId", studentId);
            STORE.insert(LINKS, "linkId", l);
        }
        l.put("state", ASKED);
        l.put("applyUser", me);
        l.put("current", 0);
        l.put("createTime", now());
        return Backend.ok("");
    }

    /** The viewer's answer to the other side's waiting request. */
    private static Backend.Answer answer(Backend.Call c, boolean byParent, String otherId, int state) {
        Store.Rec l = linkOf(c.user, byParent, otherId);
        if (l == null || l.n("state") != ASKED || l.n("applyUser") == c.user.n("userId")) return Backend.fail("2", "该申请已处理");
        l.put("state", state);
        return Backend.ok("");
    }

    /** Takes back the viewer's waiting request, or ends a link. */
    private static Backend.Answer cancel(Backend.Call c, boolean byParent, String otherId) {
        Store.Rec l = linkOf(c.user, byParent, otherId);
        boolean mine = l != null && l.n("state") == ASKED && l.n("applyUser") == c.user.n("userId");
        if (l == null || !(mine || l.n("state") == LINKED)) return Backend.fail("2", "没有可以取消的关联");
        STORE.table(LINKS).remove(l);
        return Backend.ok("");
    }

    private static Store.Rec linkOf(Store.Rec user, boolean byParent, String otherId) {
        if (user.n("userType") != (byParent ? 4 : 3)) return null;
        int other;
        try {
            other = Integer.parseInt(otherId.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        return byParent ? link(user.n("userId"), other) : link(other, user.n("userId"));
    }

    /** The viewer's links, newest first, as the request lists show them (StudentApply fields). */
    private static List<Map<String, Object>> requests(Store.Rec user, boolean parent) {
        List<Store.Rec> links = new ArrayList<>(STORE.where(LINKS, parent ? "parentId" : "studentId", user.n("userId")));
        links.sort((a, b) -> b.n("linkId") - a.n("linkId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Rec l : links) {
            Store.Rec p = STORE.find("users", "userId", l.n("parentId"));
            Store.Rec s = STORE.find("users", "userId", l.n("studentId"));
            if (p == null || s == null) continue;
            Store.Rec other = parent ? s : p;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dataState", dataState(l, user.n("userId")));
            m.put("headImg", other.s("headImg"));
            m.put("nickName", other.s("nickName"));
            m.put("parId", p.n("userId"));
            m.put("parName", p.s("fullName"));
            m.put("parSex", p.n("gender"));
            m.put("stuId", s.n("userId"));
            m.put("stuName", s.s("fullName"));
            out.add(m);
        }
        return out;
    }

    private static int dataState(Store.Rec l, int viewer) {
        boolean asked = l.n("applyUser") == viewer;
        switch (l.n("state")) {
            case ASKED: return asked ? 0 : 1;
            case LINKED: return 2;
            default: return asked ? 3 : 4;
        }
    }

    /** A parent's linked children (ChildInfo fields). */
    private static List<Map<String, Object>> children(Store.Rec parent) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Rec l : STORE.where(LINKS, "parentId", parent.n("userId"))) {
            Store.Rec s = STORE.find("users", "userId", l.n("studentId"));
            if (l.n("state") != LINKED || s == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("stuId", s.n("userId"));
            m.put("parId", parent.n("userId"));
            m.put("stuName", s.s("fullName"));
            m.put("headImg", s.s("headImg"));
            m.put("stuSex", s.n("gender"));
            m.put("isAuth", 0);
            m.put("stuPhone", s.s("phone"));
            m.put("nickName", s.s("nickName"));
            m.put("dataState", LINKED);
            m.put("createTime", l.s("createTime").length() >= 10 ? l.s("createTime").substring(0, 10) : l.s("createTime"));
            out.add(m);
        }
        return out;
    }

    // ----- the coach -----

    private static Store.Rec coachOf(Store.Rec student) {
        return STORE.find(COACHES, "userId", student.n("userId"));
    }

    private static Backend.Answer markCoach(Backend.Call c, String field) {
        Store.Rec coach = coachOf(c.user);
        if (coach == null) return Backend.fail("2", "没有查询到学习教练信息");
        coach.put(field, 1);
        // told the coach is among her contacts: he is her friend, as an agreed friend request makes him
        if (field.equals("friend")) SocialEndpoints.befriend(c.user.n("userId"), coach.n("coachId"));
        return Backend.ok("");
    }

    // ----- the contest -----

    /** The contest: the newest one the operator set up, or null. */
    private static Store.Rec game() {
        List<Store.Rec> all = STORE.table(GAMES);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static boolean started(Store.Rec game) {
        Date start = date(game.s("startDate"));
        return start == null || !start.after(new Date());
    }

    private static Store.Rec player(Store.Rec user) {
        return STORE.find(PLAYERS, "userId", user.n("userId"));
    }

    private static String teamName(int teamId) {
        Store.Rec t = STORE.find(TEAMS, "teamId", teamId);
        return t == null ? "" : t.s("teamName");
    }

    /**
     * How many users a player brought in ("0": over the whole contest, else in the month "yyyy-MM"): those who
     * registered through his invitation and those who named him their promoter (the promotion area's "relations",
     * which the contest's list of his referrals shows).
     */
    private static int referrals(Store.Rec player, String period) {
        java.util.Set<String> brought = new java.util.HashSet<>();
        for (Store.Rec u : STORE.where("users", "relationId", player.s("userId"))) {
            if ("0".equals(period) || u.s("createTime").startsWith(period)) brought.add(u.s("userId"));
        }
        for (Store.Rec r : STORE.where("relations", "userId", player.s("userId"))) {
            if ("0".equals(period) || r.s("regTime").startsWith(period)) brought.add(r.s("regObjId"));
        }
        return brought.size();
    }

    private static List<Map<String, Object>> playerRanking(String period) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Rec p : STORE.table(PLAYERS)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", p.n("userId"));
            m.put("headImg", p.s("headImg"));
            m.put("playerName", p.s("playerName"));
            m.put("promotionNum", referrals(p, period));
            m.put("teamName", teamName(p.n("teamId")));
            out.add(m);
        }
        out.sort((a, b) -> (Integer) b.get("promotionNum") - (Integer) a.get("promotionNum"));
        return out;
    }

    private static List<Map<String, Object>> teamRanking(String period) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Rec t : STORE.table(TEAMS)) {
            int n = 0;
            for (Store.Rec p : STORE.where(PLAYERS, "teamId", t.n("teamId"))) n += referrals(p, period);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("teamId", t.n("teamId"));
            m.put("headImg", "");
            m.put("playerName", t.s("teamName"));
            m.put("promotionNum", n);
            m.put("teamName", t.s("teamName"));
            out.add(m);
        }
        out.sort((a, b) -> (Integer) b.get("promotionNum") - (Integer) a.get("promotionNum"));
        return out;
    }

    /** A player's place among the players and his team's among the teams, over a period. */
    private static Map<String, Object> rankOf(Store.Rec player, String label, String period) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("month", label);
        m.put("time", period);
        m.put("personalRank", placeOf(playerRanking(period), "userId", player.n("userId")));
        m.put("teamRank", placeOf(teamRanking(period), "teamId", player.n("teamId")));
        return m;
    }

    private static int placeOf(List<Map<String, Object>> ranking, String field, int id) {
        for (int i = 0; i < ranking.size(); i++) if (((Integer) ranking.get(i).get(field)) == id) return i + 1;
        return 0;
    }

    // ----- helpers -----

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * ROWS);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + ROWS)));
    }

    private static Date date(String s) {
        try {
            return s.isEmpty() ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date firstOfMonth(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
