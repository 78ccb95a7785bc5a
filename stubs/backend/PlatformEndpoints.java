/*
 * Replacement for the app's backend server (see Backend): the endpoints of one area of the app's jobs.
 * The platform's resources: browsing and searching them by the catalogue, the older detail screens with their
 * purchase (documents, micro-lectures), comments, likes and collections, a user's (or a child's) bought, shared
 * and collected resources, and a teacher's topics (专题).
 *
 * Tables:
 *   catalogue       the operator's catalogue, held from the server's start: id, text, level (1 学段, 2 年级 under a
 *                   学段, 3 学科 under a 学段, 4 教材版本 under a 学科, 5 教材 under a version, 6 章 under a 教材
 *                   (type 5) or a knowledge-point chapter under a 学科 (type 3), 7 节 under a 章), parentId.
 *                   Resources name their place in it as the publishing screens send it: teachMaterId (学段),
 *                   knowPointId (学科), tagId/tagIds (年级), teaching ("version,教材,章,节_" for each place).
 *   resources       the resource area's (and the course area's for classes, resourceType 8); read here. A resource
 *                   is on the platform when it is public (isShow 1) and on the shelf (isShelf 0).
 *   resource_orders resourceId, userId (who owns the purchase: the buyer, or the child a parent bought for),
 *                   payerId, price, paid (1), createTime: what the resource area's file check (mayUse) reads.
 *   comments        commentId, commentMainId (the resource), customerId, commentContent, t1 (satisfaction), time
 *   collections     collectId, userId, resId, collectDT
 *   likes           likeId, userId, resId
 *   share_keys      key, resourceId, userId, createTime: a resource a user shared (its link names resourceId_key)
 *   topics          subjectId, subjectName, resProIdeId (8 classes, 1 micro-lectures, 0 documents), grade (学段),
 *                   itemCode (学科), bookV (年级), pcImg, createUser, createTime
 *   topic_items     subjectId, resourceId, videoType, createTime
 * A school's recommendations are the resources its teachers shared with it (the resource area's
 * "resource_shares"). Refusals answer code "2": util/BaseClient takes "0" and "1" for the end of the session.
 */
package backend;

import static backend.Backend.STORE;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class PlatformEndpoints {

    static void register() {
        seedCatalogue();

        // ----- the catalogue (job 49, and the publishing and topic screens) -----
        Backend.on("r/listDirectory.action", c -> {
            int level;
            try {
                level = Integer.parseInt(c.p("level").replace("tag_", ""));
            } catch (NumberFormatException e) {
                return refuse("目录级别有误");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Rec d : STORE.where("catalogue", "parentId", c.i("directoryId", 0))) {
                if (d.n("level") != level) continue;
                if (!c.p("type").isEmpty() && !d.s("type").equals(c.p("type"))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", d.n("id"));
                m.put("text", d.s("text"));
                out.add(m);
            }
            return Backend.ok(out);
        });
        // the operator's dictionaries (kindId 1: provinces); none are held
        Backend.on("m/listDicContent.action", c -> Backend.ok(STORE.where("dic_contents", "kindId", c.p("kindId"))));

        // ----- browsing and searching the platform (job 49) -----
        // micro-lectures (1) and documents (0): [schools' recommendations, the platform's newest by subject]
        Backend.on("r/listResourceGroupJson.action", c -> {
            int type = c.i("resourceType", 0);
            List<Store.Rec> found = new ArrayList<>();
            for (Store.Rec r : onPlatform(type)) {
                if (!inPlace(r, c.p("education"), c.p("teaItemCode"), c.p("tagId"))) continue;
                if (!inBook(r, c.p("teachIngVersion"), c.p("teachIng"), c.p("chapter"), c.p("node"))) continue;
                found.add(r);
            }
            List<Map<String, Object>> schools = new ArrayList<>();
            for (Map.Entry<Store.Rec, List<Store.Rec>> e : bySchool(found).entrySet()) {
                Map<String, Object> school = schoolGroup(e.getKey());
                school.put("rows", bySubject(e.getValue(), c.user));
                schools.add(school);
            }
            Map<String, Object> platform = new LinkedHashMap<>();
            platform.put("userId", 0);
            platform.put("schoolName", "");
            platform.put("headImg", "");
            platform.put("adList", new ArrayList<>());
            platform.put("rows", bySubject(found, c.user));
            List<Map<String, Object>> platformRows = new ArrayList<>();
            if (!found.isEmpty()) platformRows.add(platform);
            return Backend.ok(groups(schools, platformRows));
        });
        // classes: [schools' recommendations, the platform's], each school or the platform with its classes
        Backend.on("r/listLiveJson.action", c -> {
            List<Store.Rec> found = new ArrayList<>();
            for (Store.Rec r : onPlatform(8)) {
                if (inPlace(r, c.p("teachMaterId"), c.p("knowPointId"), c.p("tagId"))) found.add(r);
            }
            List<Map<String, Object>> schools = new ArrayList<>();
            for (Map.Entry<Store.Rec, List<Store.Rec>> e : bySchool(found).entrySet()) {
                Map<String, Object> school = schoolGroup(e.getKey());
                school.put("resource", shown(e.getValue(), c.user));
                schools.add(school);
            }
            List<Map<String, Object>> platformRows = new ArrayList<>();
            if (!found.isEmpty()) {
                Map<String, Object> platform = new LinkedHashMap<>();
                platform.put("userId", 0);
                platform.put("schoolName", "");
                platform.put("headImg", "");
                platform.put("adList", new ArrayList<>());
                platform.put("resource", shown(found, c.user));
                platformRows.add(platform);
            }
            return Backend.ok(groups(schools, platformRows));
        });
        // the teachers whose resources are on the platform, of a stage and a subject
        Backend.on("r/listTeacherJson.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Store.Rec r : newestFirst(STORE.table("resources"))) {
                if (!public_(r) || seen.contains(r.s("createUser"))) continue;
                if (!inPlace(r, c.p("education"), c.p("teaItemCode"), "")) continue;
                Store.Rec t = STORE.find("users", "userId", r.s("createUser"));
                if (t == null || t.n("userType") != 0) continue;
                seen.add(r.s("createUser"));
                Store.Rec v = new Store.Rec();
                v.put("userId", t.n("userId"));
                v.put("teacherId", t.n("userId"));
                v.put("fullName", t.s("fullName").isEmpty() ? t.s("nickName") : t.s("fullName"));
                v.put("headImg", t.s("headImg"));
                v.put("phone", t.s("phone"));
                v.put("t1", r.s("teachMaterId"));
                v.put("t1Text", name(r.s("teachMaterId")));
                v.put("t2", r.s("knowPointId"));
                v.put("t2Text", name(r.s("knowPointId")));
                v.put("videoNum", count(t, 1));
                v.put("fileNum", count(t, 0));
                v.put("catalogueNum", count(t, 8));
                v.put("teacherWorkYear", t.s("teacherWorkYear").isEmpty() ? "0" : t.s("teacherWorkYear"));
                v.put("isAuth", 1);
                out.add(v);
            }
            int size = Math.max(1, c.i("pageSize", 15));
            int from = (Math.max(1, c.i("pageNo", 1)) - 1) * size;
            return Backend.ok(from >= out.size() ? new ArrayList<>() : out.subList(from, Math.min(out.size(), from + size)));
        });
        // the search screen: the platform's resources of a type by a word of the name and a subject
        Backend.on("r/listResourceJson_v1.action", c -> {
            List<Store.Rec> found = new ArrayList<>();
            for (Store.Rec r : onPlatform(c.i("resourceType", 0))) {
                if (!r.s("resourceName").contains(c.p("key"))) continue;
                String stage = "-1".equals(c.p("teachMaterId")) ? "" : c.p("teachMaterId");
                if (inPlace(r, stage, c.p("knowPointId"), c.p("tagIds"))) found.add(r);
            }
            int size = Math.max(1, c.i("pageSize", 15));
            int from = (Math.max(1, c.i("pageNo", 1)) - 1) * size;
            return Backend.ok(shown(from >= found.size() ? new ArrayList<>() : found.subList(from, Math.min(found.size(), from + size)), c.user));
        });
        // "more" of one subject on the platform (knowPointId given); else the resources the caller (or the
        // child named by stuId) shared (MyShareOrCollectionActivity)
        Backend.on("r/listResourceJson.action", c -> {
            List<Store.Rec> found = new ArrayList<>();
            if (c.params.containsKey("knowPointId")) {
                for (Store.Rec r : onPlatform(c.i("resourceType", 0))) {
                    if (inPlace(r, c.p("teachMaterId"), c.p("knowPointId"), c.p("tagId"))) found.add(r);
                }
            } else {
                String owner = who(c);
                List<String> seen = new ArrayList<>();
                for (Store.Rec k : newestFirst(STORE.where("share_keys", "userId", owner))) {
                    Store.Rec r = STORE.find("resources", "resourceId", k.s("resourceId"));
                    if (r == null || seen.contains(r.s("resourceId")) || !ofType(r, c.p("resourceType"), "")) continue;
                    seen.add(r.s("resourceId"));
                    found.add(r);
                }
            }
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec r : page(found, c)) out.add(entry(r, c.user, null));
            return Backend.ok(out);
        });

        // ----- the older detail screens and their purchase (job 50) -----
        // DocumentDetailActivity / VideoDetailActivity; classes (resourceType 8) are the learning area's
        Backend.over("r/getResourceByMap.action", classes -> c -> {
            Store.Rec r = STORE.find("resources", "resourceId", c.p("resourceId"));
            if ("8".equals(c.p("resourceType")) || (r != null && r.n("resourceType") == 8)) {
                return classes != null ? classes.handle(c) : refuse("资源不存在");
            }
            if (r == null) return Backend.ok(new LinkedHashMap<>());
            Store.Rec viewer = c.user;
            if (!c.p("stuId").isEmpty()) {
                Store.Rec child = STORE.find("users", "userId", c.p("stuId"));
                if (child != null) viewer = child;
            }
            return Backend.ok(detail(r, viewer));
        });
        // a document or micro-lecture bought with study coins (the pay password, the balance); classes and their
        // lessons (buyType catalogue: goodsIds names a lesson) are the learning area's
        Backend.over("i/saveOrderGoodsAndPay.action", classes -> c -> {
            Store.Rec r = STORE.find("resources", "resourceId", c.p("goodsIds"));
            if (r == null || r.n("resourceType") == 8 || "catalogue".equals(c.p("buyType"))) return classes != null ? classes.handle(c) : refuse("购买失败");
            return buy(c, r, c.user);
        });
        // a parent buys for the child now shown (stuId), paying from the parent's own wallet
        Backend.over("i/saveChildOrderGoodsAndPay.action", classes -> c -> {
            Store.Rec r = STORE.find("resources", "resourceId", c.p("goodsIds"));
            if (r == null || r.n("resourceType") == 8) return classes != null ? classes.handle(c) : refuse("购买失败");
            Store.Rec child = STORE.find("users", "userId", c.p("stuId"));
            if (child == null || child.n("userType") != 3) return refuse("请先选择孩子");
            return buy(c, r, child);
        });
        // the teacher's works, for the detail screens' header
        Backend.on("m/selectCount.action", c -> {
            Store.Rec t = STORE.find("users", "userId", c.p("teacherId"));
            if (t == null) return refuse("老师不存在");
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("catalogueNum", count(t, 8));
            dto.put("videoNum", count(t, 1));
            dto.put("fileNum", count(t, 0));
            dto.put("teacherWorkYear", t.s("teacherWorkYear").isEmpty() ? "0" : t.s("teacherWorkYear"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("teacherDTO", dto);
            return Backend.ok(d);
        });
        // resources like this one: of its type and subject on the platform
        Backend.on("i/recommendSubjectVideo.action", c -> {
            Store.Rec r = STORE.find("resources", "resourceId", c.p("videoId"));
            if (r == null) return refuse("资源不存在");
            List<Store.Rec> like = new ArrayList<>();
            for (Store.Rec o : onPlatform(r.n("resourceType"))) {
                if (!o.s("resourceId").equals(r.s("resourceId")) && o.s("knowPointId").equals(r.s("knowPointId"))) like.add(o);
            }
            return Backend.ok(shown(page(like, c), c.user));
        });
        // a share link's key (the app reads it from msg): resourceId_key
        Backend.on("i/shareResource.action", c -> {
            Store.Rec r = STORE.find("resources", "resourceId", c.p("resourceId"));
            if (r == null) return refuse("资源不存在");
            if (!public_(r) && !r.s("createUser").equals(c.user.s("userId"))) return refuse("该资源未公开，不能分享");
            Store.Rec k = new Store.Rec();
            k.put("key", UUID.randomUUID().toString().replace("-", "").substring(0, 8));
            k.put("resourceId", r.n("resourceId"));
            k.put("userId", c.user.n("userId"));
            k.put("createTime", now());
            STORE.insert("share_keys", "shareKeyId", k);
            return Backend.envelope(true, "200", k.s("key"), null);
        });
        // the detail screens' menu: a creator deletes the resource
        Backend.on("i/t/deleteResource.action", c -> {
            List<Store.Rec> gone = new ArrayList<>();
            for (String id : c.p("ids").split(",")) {
                if (id.trim().isEmpty()) continue;
                Store.Rec r = ResourceEndpoints.own(c, id.trim());
                if (r == null) return refuse("资源不存在或不是您发布的");
                gone.add(r);
            }
            if (gone.isEmpty()) return refuse("请选择要删除的资源");
            STORE.table("resources").removeAll(gone);
            return Backend.envelope(true, "200", "删除成功", null);
        });

        // ----- comments, likes and collections (job 51) -----
        Backend.on("i/addComment.action", c -> {
            Store.Rec r = STORE.find("resources", "resourceId", c.p("commentMainId"));
            if (r == null) return refuse("资源不存在");
            if (c.p("commentContent").trim().isEmpty()) return refuse("评论内容不能为空");
            if (r.s("createUser").equals(c.user.s("userId"))) return refuse("不能评论自己的资源");
            if (!bought(r, c.user)) return refuse("先购买资源才可以评论");
            Store.Rec m = new Store.Rec();
            m.put("commentMainId", r.n("resourceId"));
            m.put("customerId", c.user.n("userId"));
            m.put("commentContent", c.p("commentContent"));
            m.put("t1", c.p("t1"));
            m.put("t2", "");
            m.put("time", now());
            m.put("isAnonymity", 0);
            m.put("state", 0);
            m.put("delFlag", 0);
            STORE.insert("comments", "commentId", m);
            return Backend.envelope(true, "200", "评论成功", null);
        });
        Backend.on("i/findAllComment_goods.action", c -> {
            Store.Rec r = STORE.find("resources", "resourceId", c.p("goodsId"));
            if (r == null) return refuse("资源不存在");
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec m : newestFirst(STORE.where("comments", "commentMainId", r.s("resourceId")))) {
                Store.Rec v = new Store.Rec();
                v.putAll(m);
                Store.Rec u = STORE.find("users", "userId", m.s("customerId"));
                v.put("fullName", u == null ? "" : (u.s("fullName").isEmpty() ? u.s("nickName") : u.s("fullName")));
                v.put("headImg", u == null ? "" : u.s("headImg"));
                v.put("resName", r.s("resourceName"));
                v.put("resType", r.n("resourceType"));
                out.add(v);
            }
            return Backend.ok(page(out, c));
        });
        Backend.on("i/addCollection.action", c -> {
            Store.Rec r = STORE.find("resources", "resourceId", resId(c, "collection.resId"));
            if (r == null) return refuse("资源不存在");
            if (mark("collections", r, c.user) != null) return refuse("您已收藏过该资源");
            Store.Rec m = new Store.Rec();
            m.put("userId", c.user.n("userId"));
            m.put("resId", r.n("resourceId"));
            m.put("collectDT", now());
            STORE.insert("collections", "collectId", m);
            return Backend.envelope(true, "200", "收藏成功", null);
        });
        Backend.on("i/delCollection.action", c -> {
            Store.Rec r = STORE.find("resources", "resourceId", resId(c, "collection.resId"));
            Store.Rec m = r == null ? null : mark("collections", r, c.user);
            if (m == null) return refuse("您还没有收藏该资源");
            STORE.table("collections").remove(m);
            return Backend.envelope(true, "200", "取消收藏成功", null);
        });
        // a like; the lv3 viewers' layout likes and takes the like back through this one path
        Backend.on("m/addLikes.action", c -> {
            Store.Rec r = STORE.find("resources", "resourceId", resId(c, "likes.resId"));
            if (r == null) return refuse("资源不存在");
            Store.Rec m = mark("likes", r, c.user);
            if (m != null) {
                STORE.table("likes").remove(m);
                return Backend.envelope(true, "200", "取消点赞成功", null);
            }
            m = new Store.Rec();
            m.put("userId", c.user.n("userId"));
            m.put("resId", r.n("resourceId"));
            m.put("createTime", now());
            STORE.insert("likes", "likeId", m);
            return Backend.envelope(true, "200", "点赞成功", null);
        });
        Backend.on("i/delLikes.action", c -> {
            Store.Rec r = STORE.find("resources", "resourceId", resId(c, "likes.resId"));
            Store.Rec m = r == null ? null : mark("likes", r, c.user);
            if (m == null) return refuse("您还没有点赞该资源");
            STORE.table("likes").remove(m);
            return Backend.envelope(true, "200", "取消点赞成功", null);
        });
        // the resource area's viewers show the viewer's own like and collection and the counts
        Backend.over("i/getResourceDetailByFile.action", theirs -> c -> {
            Backend.Answer a = theirs == null ? refuse("资源不存在") : theirs.handle(c);
            Store.Rec r = STORE.find("resources", "resourceId", c.p("resourceId"));
            return r == null || r.n("resourceType") == 8 ? a : Backend.ok(detail(r, c.user));
        });

        // ----- my (or my child's) collected and bought resources (job 52) -----
        Backend.on("i/selectCollectionByPageAll.action", PlatformEndpoints::collected);
        Backend.on("i/selectChildCollectionByPageAll.action", PlatformEndpoints::collected);
        Backend.on("i/listChildBoughtResourceJson.action", c -> {
            Store.Rec child = STORE.find("users", "userId", c.p("stuId"));
            if (child == null) return refuse("请先选择孩子");
            return Backend.ok(page(boughtBy(child, c.p("resourceType")), c));
        });
        Backend.on("i/listMyBoughtResource.action", c -> Backend.ok(page(boughtBy(c.user, c.p("resourceType")), c)));

        // ----- topics (job 53) -----
        // a new topic, or (subjectId given) the caller's topic edited
        Backend.on("i/t/addSubject.htm", c -> {
            if (c.user.n("userType") != 0) return refuse("只有老师才能发布专题");
            if (c.p("subjectName").trim().isEmpty()) return refuse("请输入专题名称");
            Store.Rec t;
            if (c.p("subjectId").isEmpty()) {
                t = new Store.Rec();
                t.put("createUser", c.user.n("userId"));
                t.put("createTime", now());
                t.put("resProIdeId", c.i("resProIdeId", 0));
                STORE.insert("topics", "subjectId", t);
            } else {
                t = ownTopic(c, c.p("subjectId"));
                if (t == null) return refuse("专题不存在");
            }
            t.put("subjectName", c.p("subjectName").trim());
            t.put("grade", c.i("grade", 0));
            t.put("itemCode", c.i("itemCode", 0));
            t.put("bookV", c.i("bookV", 0));
            t.put("pcImg", c.p("pcImg"));
            return Backend.envelope(true, "200", "发布专题成功", topic(t));
        });
        // the caller's topics of a kind, by the catalogue and a word of the name
        Backend.on("i/t/listSubjectVideoResByType.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec t : newestFirst(STORE.where("topics", "createUser", c.user.s("userId")))) {
                if (!c.p("resourceType").isEmpty() && !t.s("resProIdeId").equals(c.p("resourceType"))) continue;
                if (!t.s("subjectName").contains(c.p("key"))) continue;
                if (!c.p("teachMaterId").isEmpty() && !t.s("grade").equals(c.p("teachMaterId"))) continue;
                if (!c.p("knowPointId").isEmpty() && !t.s("itemCode").equals(c.p("knowPointId"))) continue;
                if (!c.p("tagId").isEmpty() && !t.s("bookV").equals(c.p("tagId"))) continue;
                out.add(topic(t));
            }
            int size = Math.max(1, c.i("pageSize", 15));
            int no = c.params.containsKey("curPage") ? c.i("curPage", 1) : c.i("pageNo", 1);
            int from = (Math.max(1, no) - 1) * size;
            return Backend.ok(from >= out.size() ? new ArrayList<>() : out.subList(from, Math.min(out.size(), from + size)));
        });
        Backend.on("i/t/deleteSubject.action", c -> {
            List<Store.Rec> gone = new ArrayList<>();
            for (String id : c.p("ids").split(",")) {
                if (id.trim().isEmpty()) continue;
                Store.Rec t = ownTopic(c, id.trim());
                if (t == null) return refuse("专题不存在");
                gone.add(t);
            }
            if (gone.isEmpty()) return refuse("请选择要删除的专题");
            for (Store.Rec t : gone) {
                STORE.table("topic_items").removeAll(STORE.where("topic_items", "subjectId", t.s("subjectId")));
            }
            STORE.table("topics").removeAll(gone);
            return Backend.envelope(true, "200", "删除成功", null);
        });
        // what a topic holds: {counts, rows}
        Backend.on("i/t/listSubjectDetailByTypeJson.htm", c -> {
            Store.Rec t = STORE.find("topics", "subjectId", c.p("subjectId"));
            if (t == null) return refuse("专题不存在");
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec i : newestFirst(STORE.where("topic_items", "subjectId", t.s("subjectId")))) {
                Store.Rec r = STORE.find("resources", "resourceId", i.s("resourceId"));
                if (r != null) out.add(detail(r, c.user));
            }
            int size = Math.max(1, c.i("pageSize", 15));
            int from = (Math.max(1, c.i("pageNo", 1)) - 1) * size;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("counts", String.valueOf(out.size()));
            d.put("rows", from >= out.size() ? new ArrayList<>() : out.subList(from, Math.min(out.size(), from + size)));
            return Backend.ok(d);
        });
        // the teacher's own classes, micro-lectures or documents to add to a topic; subjectIdArray names the
        // topics each is in
        Backend.on("i/t/listSchPublishCourseJson.htm", PlatformEndpoints::toAdd);
        Backend.on("i/t/listTeaPublishResJson.action", PlatformEndpoints::toAdd);
        Backend.on("i/t/saveSubjectVideo.action", c -> {
            Store.Rec t = ownTopic(c, c.p("subjectId"));
            if (t == null) return refuse("专题不存在");
            Store.Rec r = ResourceEndpoints.own(c, c.p("videoId"));
            if (r == null) return refuse("资源不存在或不是您发布的");
            if (r.n("resourceType") != t.n("resProIdeId")) return refuse("资源类型与专题不符");
            if (item(t, r.s("resourceId")) != null) return refuse("您已添加了该资源");
            Store.Rec i = new Store.Rec();
            i.put("subjectId", t.n("subjectId"));
            i.put("resourceId", r.n("resourceId"));
            i.put("videoType", r.n("resourceType"));
            i.put("createTime", now());
            STORE.insert("topic_items", "itemId", i);
            return Backend.envelope(true, "200", "添加成功", null);
        });
        Backend.on("i/t/deleteSubjectDetail.action", c -> {
            Store.Rec t = ownTopic(c, c.p("subjectId"));
            Store.Rec i = t == null ? null : item(t, c.p("videoId"));
            if (i == null) return refuse("专题中没有该资源");
            STORE.table("topic_items").remove(i);
            return Backend.envelope(true, "200", "删除成功", null);
        });
    }

    // ----- the catalogue -----

    /** The operator's catalogue, present from the server's start (no screen creates it). */
    private static void seedCatalogue() {
        if (!STORE.table("catalogue").isEmpty()) return;
        String[][] stages = {{"小学", "一年级", "二年级"}, {"初中", "七年级", "八年级"}};
        String[] subjects = {"语文", "数学"};
        for (String[] s : stages) {
            Store.Rec stage = dir(1, 0, s[0], "");
            for (int g = 1; g < s.length; g++) dir(2, stage.n("id"), s[g], "");
            for (String subjectName : subjects) {
                Store.Rec subject = dir(3, stage.n("id"), subjectName, "");
                for (int k = 1; k <= 2; k++) {
                    Store.Rec point = dir(6, subject.n("id"), "知识点" + k, "3");
                    dir(7, point.n("id"), "知识点" + k + ".1", "6");
                }
                Store.Rec version = dir(4, subject.n("id"), "人教版", "");
                Store.Rec book = dir(5, version.n("id"), s[1] + subjectName + "上册", "");
                for (int ch = 1; ch <= 2; ch++) {
                    Store.Rec chapter = dir(6, book.n("id"), "第" + ch + "单元", "5");
                    for (int n = 1; n <= 2; n++) dir(7, chapter.n("id"), "第" + ch + "单元第" + n + "课", "6");
                }
            }
        }
    }

    private static Store.Rec dir(int level, int parentId, String text, String type) {
        Store.Rec d = new Store.Rec();
        d.put("level", level);
        d.put("parentId", parentId);
        d.put("text", text);
        d.put("type", type);
        return STORE.insert("catalogue", "id", d);
    }

    /** The catalogue's name for an id, or "". */
    static String name(String id) {
        Store.Rec d = id == null || id.isEmpty() ? null : STORE.find("catalogue", "id", id);
        return d == null ? "" : d.s("text");
    }

    /** Whether a resource is of a stage, a subject and a grade (an empty wish is any). */
    private static boolean inPlace(Store.Rec r, String stage, String subject, String grade) {
        if (!stage.isEmpty() && !r.s("teachMaterId").equals(stage)) return false;
        if (!subject.isEmpty() && !r.s("knowPointId").equals(subject)) return false;
        if (!grade.isEmpty()) {
            String tags = r.s("tagIds").isEmpty() ? r.s("tagId") : r.s("tagIds");
            return ("," + tags + ",").contains("," + grade + ",");
        }
        return true;
    }

    /** Whether one of a resource's places in a book ("version,教材,章,节_" each) is the one asked for. */
    private static boolean inBook(Store.Rec r, String version, String book, String chapter, String node) {
        if (version.isEmpty() && book.isEmpty() && chapter.isEmpty() && node.isEmpty()) return true;
        for (String place : r.s("teaching").split("_")) {
            String[] p = place.split(",", -1);
            if (p.length < 4) continue;
            if ((version.isEmpty() || p[0].equals(version)) && (book.isEmpty() || p[1].equals(book))
                    && (chapter.isEmpty() || p[2].equals(chapter)) && (node.isEmpty() || p[3].equals(node))) {
                return true;
            }
        }
        return false;
    }

    // ----- the platform's lists -----

    /** Public and on the shelf. */
    private static boolean public_(Store.Rec r) {
        return r.n("isShow") == 1 && r.n("isShelf") == 0;
    }

    /** The platform's resources of a type, newest first. */
    private static List<Store.Rec> onPlatform(int type) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec r : newestFirst(STORE.table("resources"))) {
            if (r.n("resourceType") == type && public_(r)) out.add(r);
        }
        return out;
    }

    /** The schools (principals) each resource was shared with, with their resources. */
    private static Map<Store.Rec, List<Store.Rec>> bySchool(List<Store.Rec> found) {
        Map<Store.Rec, List<Store.Rec>> out = new LinkedHashMap<>();
        for (Store.Rec r : found) {
            for (Store.Rec s : STORE.where("resource_shares", "resourceId", r.s("resourceId"))) {
                Store.Rec school = s.n("delflag") == 0 ? STORE.find("users", "userId", s.s("rectorId")) : null;
                if (school == null) continue;
                if (!out.containsKey(school)) out.put(school, new ArrayList<>());
                out.get(school).add(r);
            }
        }
        return out;
    }

    private static Map<String, Object> schoolGroup(Store.Rec school) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", school.n("userId"));
        m.put("schoolName", school.s("fullName").isEmpty() ? school.s("nickName") : school.s("fullName"));
        m.put("headImg", school.s("headImg"));
        m.put("adList", new ArrayList<>());
        return m;
    }

    /** Resources by subject: {itemCodeText, knowPointId, resource}. */
    private static List<Map<String, Object>> bySubject(List<Store.Rec> rs, Store.Rec viewer) {
        Map<String, List<Store.Rec>> bySubject = new LinkedHashMap<>();
        for (Store.Rec r : rs) {
            if (!bySubject.containsKey(r.s("knowPointId"))) bySubject.put(r.s("knowPointId"), new ArrayList<>());
            bySubject.get(r.s("knowPointId")).add(r);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Store.Rec>> e : bySubject.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("itemCodeText", name(e.getKey()).isEmpty() ? "其他" : name(e.getKey()));
            m.put("knowPointId", e.getKey().isEmpty() ? 0 : Integer.parseInt(e.getKey()));
            m.put("resource", shown(e.getValue(), viewer));
            out.add(m);
        }
        return out;
    }

    /** {rows: [{rows: schools, adList}, {rows: the platform, adList}]}, as the resource tabs read it. */
    private static Map<String, Object> groups(List<Map<String, Object>> schools, List<Map<String, Object>> platform) {
        Map<String, Object> school = new LinkedHashMap<>();
        school.put("rows", schools);
        school.put("adList", new ArrayList<>());
        Map<String, Object> terrace = new LinkedHashMap<>();
        terrace.put("rows", platform);
        terrace.put("adList", new ArrayList<>());
        List<Object> rows = new ArrayList<>();
        rows.add(school);
        rows.add(terrace);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("rows", rows);
        return d;
    }

    // ----- a resource as one viewer sees it -----

    /** Whether the user may use a priced resource: its creator, or its purchase is the user's. */
    static boolean bought(Store.Rec r, Store.Rec user) {
        return ResourceEndpoints.mayUse(user, r);
    }

    private static boolean paidFor(Store.Rec r, Store.Rec user) {
        for (Store.Rec o : STORE.where("resource_orders", "resourceId", r.s("resourceId"))) {
            if (o.s("userId").equals(user.s("userId")) && o.n("paid") == 1) return true;
        }
        return false;
    }

    /** The full record as the detail screens read it: place names, price flag, the viewer's purchase, like, collection and reprint. */
    static Store.Rec detail(Store.Rec r, Store.Rec viewer) {
        Store.Rec d = ResourceEndpoints.shown(r);
        Store.Rec u = STORE.find("users", "userId", r.s("createUser"));
        String creator = u == null ? "" : (u.s("fullName").isEmpty() ? u.s("nickName") : u.s("fullName"));
        d.put("createUserText", creator);
        d.put("createUserImg", u == null ? "" : u.s("headImg"));
        d.put("educationText", name(r.s("teachMaterId")));
        d.put("itemCodeText", name(r.s("knowPointId")));
        d.put("teachMaterName", name(r.s("teachMaterId")));
        d.put("knowPointName", name(r.s("knowPointId")));
        d.put("free", ResourceEndpoints.priceOf(r) > 0 ? 1 : 0);
        d.put("freeReason", "");
        // a free resource is every other viewer's without a purchase (the micro-lecture detail plays only what is
        // bought); its creator's own is not "bought" (the detail screens then refuse the creator's comment)
        boolean own = viewer != null && r.s("createUser").equals(viewer.s("userId"));
        d.put("buyFlog", viewer != null && !own && (ResourceEndpoints.priceOf(r) <= 0 || paidFor(r, viewer)) ? 1 : 0);
        d.put("collect", viewer != null && mark("collections", r, viewer) != null ? 1 : 0);
        d.put("likes", viewer != null && mark("likes", r, viewer) != null ? 1 : 0);
        d.put("reprint", viewer != null && ResourceEndpoints.reprintOf(r, viewer) != null ? 1 : 0);
        d.put("collectionNum", STORE.where("collections", "resId", r.s("resourceId")).size());
        d.put("goodNum", STORE.where("likes", "resId", r.s("resourceId")).size());
        List<Store.Rec> comments = STORE.where("comments", "commentMainId", r.s("resourceId"));
        d.put("commentNum", comments.size());
        double sum = 0;
        int rated = 0;
        for (Store.Rec m : comments) {
            try {
                sum += Double.parseDouble(m.s("t1"));
                rated++;
            } catch (NumberFormatException ignored) {
            }
        }
        d.put("t6", rated == 0 ? "" : String.valueOf(Math.round(sum / rated)));
        List<String> topics = new ArrayList<>();
        for (Store.Rec i : STORE.where("topic_items", "resourceId", r.s("resourceId"))) topics.add(i.s("subjectId"));
        d.put("subjectIdArray", String.join(",", topics));
        return d;
    }

    private static List<Store.Rec> shown(List<Store.Rec> rs, Store.Rec viewer) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec r : rs) out.add(detail(r, viewer));
        return out;
    }

    /** A row of the collected / shared / bought lists: the resource under both names the lists read. */
    private static Store.Rec entry(Store.Rec r, Store.Rec viewer, Store.Rec mark) {
        Store.Rec e = detail(r, viewer);
        e.put("resId", r.n("resourceId"));
        e.put("resName", r.s("resourceName"));
        e.put("resType", r.n("resourceType"));
        e.put("resTypeText", r.n("resourceType") == 8 ? "直播课" : r.n("resourceType") == 1 ? "微课" : "文档");
        e.put("resImg", r.s("phoneImg").isEmpty() ? r.s("pcImg") : r.s("phoneImg"));
        e.put("res_pcImg", r.s("pcImg"));
        e.put("res_phoneImg", r.s("phoneImg"));
        e.put("goodsPrice", (int) ResourceEndpoints.priceOf(r));
        e.put("education", r.s("teachMaterId"));
        e.put("itemCode", r.s("knowPointId"));
        if (mark != null) {
            e.put("collectId", mark.n("collectId"));
            e.put("collectDT", mark.s("collectDT"));
        }
        return e;
    }

    // ----- purchases -----

    /** Buys a document or micro-lecture for the owner (the caller, or a child), paid by the caller. */
    private static Backend.Answer buy(Backend.Call c, Store.Rec r, Store.Rec owner) {
        if (r.s("createUser").equals(owner.s("userId"))) return refuse("不能购买自己的资源");
        if (paidFor(r, owner)) return refuse("您已购买过这个资源");
        double price = ResourceEndpoints.priceOf(r);
        if (price > 0) {
            Backend.Answer refused = WalletEndpoints.payForResource(c.user, owner, c.p("payKey"), price, r,
                    STORE.find("users", "userId", r.s("createUser")));
            if (refused != null) return refused;
        }
        Store.Rec o = new Store.Rec();
        o.put("resourceId", r.n("resourceId"));
        o.put("resourceType", r.n("resourceType"));
        o.put("userId", owner.n("userId"));
        o.put("payerId", c.user.n("userId"));
        o.put("price", price);
        o.put("paid", 1);
        o.put("createTime", now());
        STORE.insert("resource_orders", "orderId", o);
        return Backend.envelope(true, "200", "购买成功", detail(r, owner));
    }

    /** What the user owns of a type: bought documents and micro-lectures, and classes the user is in. */
    private static List<Store.Rec> boughtBy(Store.Rec user, String type) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec o : newestFirst(STORE.where("resource_orders", "userId", user.s("userId")))) {
            Store.Rec r = STORE.find("resources", "resourceId", o.s("resourceId"));
            if (r != null && o.n("paid") == 1 && ofType(r, type, "")) out.add(entry(r, user, null));
        }
        if (type.isEmpty() || "8".equals(type)) {
            for (Store.Rec s : newestFirst(STORE.where("course_students", "userId", user.s("userId")))) {
                Store.Rec course = LearningEndpoints.course(s.s("resourceId"));
                if (course != null) out.add(entry(course, user, null));
            }
        }
        return out;
    }

    // ----- collections -----

    /** The caller's (or the child's named by stuId) collections of a type (and fileType), newest first. */
    private static Backend.Answer collected(Backend.Call c) {
        String owner = who(c);
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec m : newestFirst(STORE.where("collections", "userId", owner))) {
            Store.Rec r = STORE.find("resources", "resourceId", m.s("resId"));
            if (r != null && ofType(r, c.p("resourceType"), c.p("fileType"))) out.add(entry(r, c.user, m));
        }
        return Backend.ok(page(out, c));
    }

    /** The user a list is for: the child named by stuId, else the caller. */
    private static String who(Backend.Call c) {
        if (!c.p("stuId").isEmpty() && !"0".equals(c.p("stuId")) && !"0.0".equals(c.p("stuId"))) {
            Store.Rec child = STORE.find("users", "userId", c.p("stuId").replace(".0", ""));
            if (child != null) return child.s("userId");
        }
        return c.user.s("userId");
    }

    private static boolean ofType(Store.Rec r, String type, String fileType) {
        if (!type.isEmpty() && !r.s("resourceType").equals(type)) return false;
        return fileType.isEmpty() || r.s("fileType").equals(fileType) || (r.s("fileType").isEmpty() && "0".equals(fileType));
    }

    /** The user's like or collection of a resource, or null. */
    private static Store.Rec mark(String table, Store.Rec r, Store.Rec user) {
        for (Store.Rec m : STORE.where(table, "resId", r.s("resourceId"))) {
            if (m.s("userId").equals(user.s("userId"))) return m;
        }
        return null;
    }

    private static String resId(Backend.Call c, String alt) {
        return c.p("resourceId").isEmpty() ? c.p(alt) : c.p("resourceId");
    }

    /** How many resources of a type the teacher has. */
    private static int count(Store.Rec teacher, int type) {
        int n = 0;
        for (Store.Rec r : STORE.where("resources", "createUser", teacher.s("userId"))) {
            if (r.n("resourceType") == type) n++;
        }
        return n;
    }

    // ----- topics -----

    private static Store.Rec ownTopic(Backend.Call c, String subjectId) {
        Store.Rec t = STORE.find("topics", "subjectId", subjectId);
        return t != null && t.s("createUser").equals(c.user.s("userId")) ? t : null;
    }

    private static Store.Rec item(Store.Rec topic, String resourceId) {
        for (Store.Rec i : STORE.where("topic_items", "subjectId", topic.s("subjectId"))) {
            if (i.s("resourceId").equals(resourceId)) return i;
        }
        return null;
    }

    /** A topic as the lists read it (bean.ZhuanTi): with the catalogue's names and its creator. */
    private static Store.Rec topic(Store.Rec t) {
        Store.Rec v = new Store.Rec();
        v.putAll(t);
        v.put("gradeText", name(t.s("grade")));
        v.put("itemCodeText", name(t.s("itemCode")));
        v.put("tagName", name(t.s("bookV")));
        Store.Rec u = STORE.find("users", "userId", t.s("createUser"));
        v.put("createUserText", u == null ? "" : (u.s("fullName").isEmpty() ? u.s("nickName") : u.s("fullName")));
        return v;
    }

    /** The teacher's own resources of a type to add to a topic, by the catalogue and a word of the name. */
    private static Backend.Answer toAdd(Backend.Call c) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec r : newestFirst(STORE.where("resources", "createUser", c.user.s("userId")))) {
            if (!r.s("resourceType").equals(c.p("resourceType"))) continue;
            if (!r.s("resourceName").contains(c.p("key"))) continue;
            if (!inPlace(r, c.p("teachMaterId"), c.p("knowPointId"), c.p("tagId"))) continue;
            out.add(detail(r, c.user));
        }
        int size = Math.max(1, c.params.containsKey("pagSize") ? c.i("pagSize", 15) : c.i("pageSize", 15));
        int from = (Math.max(1, c.i("pageNo", 1)) - 1) * size;
        return Backend.ok(from >= out.size() ? new ArrayList<>() : out.subList(from, Math.min(out.size(), from + size)));
    }

    // ----- helpers -----

    static Backend.Answer refuse(String msg) {
        return Backend.fail("2", msg);
    }

    private static List<Store.Rec> newestFirst(List<Store.Rec> rs) {
        List<Store.Rec> out = new ArrayList<>(rs);
        Collections.reverse(out);
        return out;
    }

    /** One page ("page" from 1, "rows" per page; pageNo/pageSize where those are sent) of a list. */
    private static <T> List<T> page(List<T> all, Backend.Call c) {
        boolean named = c.params.containsKey("page") || c.params.containsKey("rows");
        int rows = Math.max(1, named ? c.i("rows", 15) : c.i("pageSize", 15));
        int no = Math.max(1, named ? c.i("page", 1) : c.i("pageNo", 1));
        int from = (no - 1) * rows;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    private static String now() {
        return ResourceEndpoints.now();
    }
}
