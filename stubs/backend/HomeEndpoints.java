/*
 * Replacement for the app's backend server (see Backend): the home tab (学堂) and the user's messages.
 * Tables read here (written by the other areas or, for what only the platform publishes, by nobody in the
 * app: they stay empty until something is published):
 *   "adverts"       adverts (ZiYuanAdvertise / SplashBean fields: adId, adPositionId, adName, picturePath,
 *                   pictureAdress, onlineTime, downlineTime, adState 1 = on line, delFlag, t4 "home" = the contest)
 *   "newbieguides"  guide videos (ShiXunBu fields: title, thumb, t1 = the video; catId, style = the user type)
 *   "resources"     resources (ResourceBean fields; resourceType 8 = a live course, createUser = its teacher)
 *   "dasaiplayers"  contest entries (userId)
 *   "teacherinfos"  a teacher's real-name details (TeacherInfo fields; userId)
 * Tables kept here:
 *   "zones"         a teacher's home page (Zone fields: zoneId, t1 picture, t2 title, t3 colour; userId),
 *                   made on the first ask
 *   "informations"  the user's messages (UnReadMsgLv3 fields: infId, userId = the addressee, infTitle, infBody,
 *                   createTime, infState 0 = unread / 1 = read, infType, linkType, createUser); other areas add
 *                   one with HomeEndpoints.inform(...)
 *   "livingclasses" read: live rooms joined by key (LivingClass fields; quickLiveKey, t5 "0" = a quick live)
 * The quick-live endpoint here is what the scanner and shared links need; an area registered after this one
 * that answers it fully replaces it.
 */
package backend;

import static backend.Backend.STORE;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeEndpoints {

    static void register() {
        // adverts of one position (the start screen's month advert); the app checks the on-line window
        Backend.on("m/listMonthAd.action", c -> Backend.ok(live(STORE.where("adverts", "adPositionId", c.p("adPositionId")))));
        // the home tab's banner: the adverts on line
        Backend.on("i/listAdverts.action", c -> Backend.ok(live(STORE.where("adverts", "adState", 1))));
        // the contest: its advert while one is on line, with whether this user has entered
        Backend.on("m/getPlayerCount.action", c -> {
            List<Store.Rec> contest = live(STORE.where("adverts", "t4", "home"));
            if (contest.isEmpty()) return Backend.ok(null);
            Map<String, Object> m = new LinkedHashMap<>(contest.get(0));
            m.put("isApplay", STORE.where("dasaiplayers", "userId", c.user.get("userId")).isEmpty() ? 0 : 1);
            return Backend.ok(m);
        });
        Backend.on("m/listNewbieGuide.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec r : STORE.where("newbieguides", "catId", c.p("catId"))) {
                if (r.s("style").equals(c.p("style"))) out.add(r);
            }
            return Backend.ok(out);
        });
        Backend.on("i/getUserRealInfo.action", c -> {
            Store.Rec info = STORE.find("teacherinfos", "userId", c.user.get("userId"));
            if (info != null) return Backend.ok(info);
            // not yet filled in: the profile's name, nothing checked
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fullName", c.user.s("fullName"));
            m.put("gender", c.user.n("gender"));
            m.put("isAuth", 0);
            m.put("originAddr", "");
            m.put("listProtcol", new ArrayList<>());
            return Backend.ok(m);
        });
        Backend.on("i/getMyFzZone.action", c -> Backend.ok(zone(c.user)));

        // a live room by its key; none: an empty object, which the app reads as "nothing found"
        Backend.on("r/listenQuickLiveApp.action", c -> {
            Store.Rec room = STORE.find("livingclasses", "quickLiveKey", c.p("quickLiveKey"));
            return Backend.ok(room == null ? "{}" : Backend.GSON.toJson(room));
        });

        // the user's messages: a page of them, with the count of unread ones in "map"
        Backend.on("i/listInformation.action", c -> {
            List<Store.Rec> mine = newestFirst(STORE.where("informations", "userId", c.user.get("userId")), "infId");
            int unread = 0;
            for (Store.Rec r : mine) if (r.n("infState") == 0) unread++;
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("success", true);
            env.put("code", "200");
            env.put("msg", "成功");
            env.put("data", Backend.GSON.toJson(page(mine, c.i("page", 1), c.i("rows", 15))));
            env.put("map", Backend.GSON.toJson(Collections.singletonMap("unReadCounnt", unread)));
            return Backend.json(Backend.GSON.toJson(env));
        });
        Backend.on("i/selectMsgInformList.action", c -> Backend.ok(page(
                newestFirst(STORE.where("informations", "userId", c.user.get("userId")), "infId"),
                c.i("pageNo", 1), c.i("rows", 15))));
        Backend.on("i/updateInformation.action", c -> {
            String state = c.p("infState");
            if (state.isEmpty()) return Backend.fail("0", "缺少参数infState");
            for (Store.Rec r : STORE.where("informations", "userId", c.user.get("userId"))) {
                if (c.p("infId").isEmpty() || c.p("infId").equals(r.s("infId"))) r.put("infState", Integer.parseInt(state));
            }
            return Backend.ok(null);
        });
        Backend.on("i/deleteInformation.action", c -> {
            if (!"1".equals(c.p("isAll")) && c.p("infId").isEmpty()) return Backend.fail("0", "请选择要删除的消息");
            Iterator<Store.Rec> it = STORE.table("informations").iterator();
            while (it.hasNext()) {
                Store.Rec r = it.next();
                if (r.s("userId").equals(c.user.s("userId")) && ("1".equals(c.p("isAll")) || c.p("infId").equals(r.s("infId")))) {
                    it.remove();
                }
            }
            return Backend.ok(null);
        });
    }

    /** Keeps a message for a user, unread, as the server does when something concerns them. */
    static Store.Rec inform(Object userId, int infType, String title, String body, Object fromUserId) {
        Store.Rec r = new Store.Rec();
        r.put("userId", userId);
        r.put("infType", infType);
        r.put("infTitle", title);
        r.put("infBody", body);
        r.put("infState", 0);
        r.put("linkType", 0);
        r.put("createUser", fromUserId);
        r.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        r.put("delflag", 0);
        return STORE.insert("informations", "infId", r);
    }

    /** The user's home page, made blank on the first ask. */
    static Store.Rec zone(Store.Rec user) {
        Store.Rec z = STORE.find("zones", "userId", user.get("userId"));
        if (z == null) {
            z = new Store.Rec();
            z.put("userId", user.get("userId"));
            z.put("t1", "");
            z.put("t2", "");
            z.put("t3", "");
            STORE.insert("zones", "zoneId", z);
        }
        return z;
    }

    private static List<Store.Rec> live(List<Store.Rec> ads) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec r : ads) {
            if (r.n("delFlag") == 0 && r.n("adState") == 1) out.add(r);
        }
        return out;
    }

    private static List<Store.Rec> newestFirst(List<Store.Rec> list, String idField) {
        List<Store.Rec> out = new ArrayList<>(list);
        out.sort((a, b) -> b.n(idField) - a.n(idField));
        return out;
    }

    /** One 1-based page of a list. */
    static List<Store.Rec> page(List<Store.Rec> list, int page, int rows) {
        int from = Math.max(0, (page - 1) * rows);
        if (rows <= 0 || from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + rows)));
    }
}
