/*
 * Replacement for the app's backend server (see Backend): the endpoints of one area of the app's jobs.
 * Resources (micro-lectures, documents, articles, picture sets) are kept in the table "resources" with the
 * fields bean.ResourceBean reads: resourceId, resourceName, resourceType (0 document/article/pictures,
 * 1 video), fileType (0 file, 1 article, 2 pictures), fileName, videoUrl (the file in the file store), t5
 * (an article's html, a picture's address, a video's description), phoneImg/pcImg (cover), price, isShow
 * (1 public), isShelf (0 on the shelf, 1 taken off), createUser, createTime, lookNum, resourceUsageCount, tagIds, teachMaterId, knowPointId...;
 * the creator's fullName and headImg are added when answered. Uses of a resource are kept in
 * "resource_usage" {objId, objType, userId, t1, t2, createTime}. Pushes are kept in "resource_pushes"
 * {pushId, resourceId, resourceType, liveId, catalogueId (a lesson of a live course; 0 when pushed to a
 * student), studentId (0 when pushed to a lesson), createUser, createTime}. Shares of a document or a live
 * class with the teacher's principals (the course area's "teacher_rectors") are kept in "resource_shares"
 * {shareId, resourceId, rectorId, teacherId, delflag (0 shared, 1 withdrawn)}. A teacher's reprints of others'
 * resources are kept in "resource_reprints" {reprintId, resourceId, userId, createTime}.
 * Refusals answer code "2": util/BaseClient takes "0" and "1" for the end of the session.
 */
package backend;

import static backend.Backend.STORE;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ResourceEndpoints {

    static void register() {
        FileStore.register();

        // AddVideoOrDocumentActivityLv1: a micro-lecture or document by its uploaded file, new or edited
        Backend.on("i/t/saveMinResource.action", c -> {
            if (c.p("resourceName").trim().isEmpty()) return Backend.fail("2", "请输入资源名称");
            if (c.p("videoUrl").isEmpty()) return Backend.fail("2", "请上传文件");
            Store.Rec r = c.p("resourceId").isEmpty() ? newResource(c, c.i("resourceType", 0)) : own(c, c.p("resourceId"));
            if (r == null) return Backend.fail("2", "资源不存在");
            r.put("resourceName", c.p("resourceName"));
            r.put("fileName", c.p("fileName"));
            r.put("videoUrl", c.p("videoUrl"));
            return Backend.ok(r.s("resourceId"));
        });
        // AddWenZhangActivity (an article: fileType 1, its html in t5, cover pcImg) and AddNewWenDangMainActivity
        // (pictures: fileType 2, t5 a json list of {t5: picture address, resourceName}, one resource each)
        Backend.on("i/t/saveOrUpdateResource.action", c -> {
            if ("2".equals(c.p("fileType"))) {
                com.google.gson.JsonArray pictures;
                try {
                    pictures = new com.google.gson.JsonParser().parse(c.p("t5")).getAsJsonArray();
                } catch (RuntimeException e) {
                    return Backend.fail("2", "请上传图片");
                }
                if (pictures.size() == 0) return Backend.fail("2", "请上传图片");
                for (com.google.gson.JsonElement e : pictures) {
                    com.google.gson.JsonObject o = e.getAsJsonObject();
                    Store.Rec r = newResource(c, 0);
                    r.put("fileType", "2");
                    r.put("t5", o.has("t5") ? o.get("t5").getAsString() : "");
                    r.put("resourceName", o.has("resourceName") ? o.get("resourceName").getAsString() : "");
                    r.put("fileName", r.s("resourceName"));
                }
                return Backend.ok("");
            }
            if (c.p("resourceName").trim().isEmpty()) return Backend.fail("2", "标题不能为空");
            if (c.p("t5").isEmpty()) return Backend.fail("2", "请输入文章内容");
            Store.Rec r = c.p("resourceId").isEmpty() ? newResource(c, c.i("resourceType", 0)) : own(c, c.p("resourceId"));
            if (r == null) return Backend.fail("2", "资源不存在或不是您发布的");
            r.put("fileType", c.p("fileType").isEmpty() ? "1" : c.p("fileType"));
            r.put("resourceName", c.p("resourceName"));
            r.put("t5", c.p("t5"));
            r.put("pcImg", c.p("pcImg"));
            r.put("phoneImg", c.p("pcImg"));
            return Backend.ok(r.s("resourceId"));
        });
        // WenDangMainLv3's tabs: a teacher's own documents of one fileType (2 pictures, 1 articles, 0 files)
        Backend.on("i/t/selectResourceList.action", c -> {
            List<Store.Rec> mine = new ArrayList<>();
            for (Store.Rec r : STORE.where("resources", "createUser", c.user.s("userId"))) {
                if (!c.p("resourceType").isEmpty() && !r.s("resourceType").equals(c.p("resourceType"))) continue;
                if (!c.p("fileType").isEmpty() && !r.s("fileType").equals(c.p("fileType"))) continue;
                mine.add(r);
            }
            return Backend.ok(shown(page(newestFirst(mine), c)));
        });
        // a teacher's own resources of one type, newest first, a page at a time
        Backend.on("i/t/selectResourceListMin.action", c -> {
            List<Store.Rec> mine = new ArrayList<>();
            for (Store.Rec r : STORE.where("resources", "createUser", c.user.s("userId"))) {
                if (c.p("resourceType").isEmpty() || r.s("resourceType").equals(c.p("resourceType"))) mine.add(r);
            }
            return Backend.ok(shown(page(newestFirst(mine), c)));
        });
        // the old manager screens and their search: a teacher's resources of one type on or off the shelf, by a
        // word of the name ("key"), pageNo/pageSize
        Backend.on("i/t/listTeacherResource.action", c -> {
            List<Store.Rec> found = new ArrayList<>();
            for (Store.Rec r : STORE.where("resources", "createUser", c.user.s("userId"))) {
                if (!c.p("resourceType").isEmpty() && !r.s("resourceType").equals(c.p("resourceType"))) continue;
                if (!c.p("isShelf").isEmpty() && !r.s("isShelf").equals(c.p("isShelf"))) continue;
                if (!r.s("resourceName").contains(c.p("key"))) continue;
                found.add(r);
            }
            int size = Math.max(1, c.i("pageSize", 15));
            int from = (Math.max(1, c.i("pageNo", 1)) - 1) * size;
            List<Store.Rec> all = newestFirst(found);
            return Backend.ok(shown(from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size))));
        });
        Backend.on("i/t/delResource.action", c -> {
            List<Store.Rec> gone = new ArrayList<>();
            for (String id : c.p("ids").split(",")) {
                if (id.trim().isEmpty()) continue;
                Store.Rec r = own(c, id.trim());
                if (r == null) return Backend.fail("2", "资源不存在或不是您发布的");
                gone.add(r);
            }
            if (gone.isEmpty()) return Backend.fail("2", "请选择要删除的资源");
            STORE.table("resources").removeAll(gone);
            return Backend.ok("");
        });
        Backend.on("i/updataResourceIsShow.action", c -> {
            Store.Rec r = own(c, c.p("resourceId"));
            if (r == null) return Backend.fail("2", "资源不存在或不是您发布的");
            r.put("isShow", c.i("isShow", 0));
            return Backend.ok("");
        });
        // pushing to a lesson (a catalogue of a live course): "liveId_catalogueId_resourceId," for each resource
        Backend.on("i/t/pushResourceToCatalogueMin.action", c -> {
            List<String[]> parts = new ArrayList<>();
            for (String id : c.p("ids").split(",")) {
                if (id.trim().isEmpty()) continue;
                String[] p = id.trim().split("_");
                if (p.length < 3 || own(c, p[p.length - 1]) == null) return Backend.fail("2", "请选择要推送的资源");
                parts.add(p);
            }
            if (parts.isEmpty()) return Backend.fail("2", "请选择要推送的资源");
            for (String[] p : parts) push(c, own(c, p[2]), p[0], p[1], "0");
            return Backend.ok("");
        });
        // the teacher's resources of a type not yet pushed to that lesson
        Backend.on("i/pushNotResourceJsonMin.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec r : STORE.where("resources", "createUser", c.user.s("userId"))) {
                if (!r.s("resourceType").equals(c.p("resourceType"))) continue;
                if (pushOf(r, c.p("catalogueId"), "0") == null) out.add(r);
            }
            return Backend.ok(shown(page(newestFirst(out), c)));
        });
        // what was pushed to a lesson: the teacher's view and the student's (a student's own pushes when no lesson is named)
        Backend.on("i/t/pushTeaResourceJsonMin.action", c -> Backend.ok(pushed(c, c.p("catalogueId"), null)));
        Backend.on("i/pushResourceJsonMin.action", c -> Backend.ok(c.p("catalogueId").isEmpty()
                ? pushed(c, null, c.user.s("userId")) : pushed(c, c.p("catalogueId"), null)));
        // the class detail's micro-lectures (resourceType 1) and its documents, and a lesson's documents (the teacher's
        // and the student's screens): what was pushed to the lessons, and in the class to the student who asks
        Backend.on("i/getResourceAttachmentList.action", c -> Backend.ok(page(classPushes(c.user, c.p("resourceId"), null,
                "1".equals(c.p("resourceType")), ""), c)));
        Backend.Endpoint classDocuments = c -> Backend.ok(page(classPushes(c.user, c.p("resourceId"), null, false, c.p("fileType")), c));
        Backend.on("i/s/getPushResourceToStudent.action", classDocuments);
        Backend.on("i/t/selectPushListToThacher.action", classDocuments);
        Backend.Endpoint lessonDocuments = c -> Backend.ok(page(classPushes(c.user, c.p("resourceId"), c.p("catalogueId"), false,
                c.p("fileType")), c));
        Backend.on("i/getPushResourceList.action", lessonDocuments);
        Backend.on("i/getPushResourceListToStudent.action", lessonDocuments);
        Backend.on("r/deleteResPush.action", c -> {
            Store.Rec r = own(c, c.p("resId"));
            Store.Rec p = r == null ? null : pushOf(r, c.p("catalogueId"), "0");
            if (p == null) return Backend.fail("2", "推送不存在");
            STORE.table("resource_pushes").remove(p);
            return Backend.ok("");
        });
        // pushing to one student of a live course: "pushResourceIds" are resource ids joined by "_"
        Backend.on("i/t/pushResourceToStudentTow.action", c -> {
            Store.Rec student = STORE.find("users", "userId", c.p("userId"));
            if (student == null) return Backend.fail("2", "学生不存在");
            List<Store.Rec> rs = new ArrayList<>();
            for (String id : c.p("pushResourceIds").split("_")) {
                if (id.trim().isEmpty()) continue;
                Store.Rec r = own(c, id.trim());
                if (r == null) return Backend.fail("2", "请选择要推送的资源");
                rs.add(r);
            }
            if (rs.isEmpty()) return Backend.fail("2", "请选择要推送的资源");
            for (Store.Rec r : rs) {
                if (pushOf(r, "0", student.s("userId")) == null) push(c, r, c.p("liveId"), "0", student.s("userId"));
            }
            return Backend.ok("");
        });
        // a resource the caller pushed to one student (gradeCode; subId his class) taken back; homework (resType 10)
        // is the homework area's
        Backend.on("r/deletePush.action", c -> {
            List<Store.Rec> gone = new ArrayList<>();
            for (Store.Rec p : STORE.where("resource_pushes", "resourceId", c.p("resId"))) {
                if (!p.s("studentId").equals("0") && p.s("studentId").equals(c.p("gradeCode")) && p.s("createUser").equals(c.user.s("userId"))) gone.add(p);
            }
            if (gone.isEmpty()) return Backend.fail("2", "推送不存在");
            STORE.table("resource_pushes").removeAll(gone);
            return Backend.ok("");
        });
        // the teacher's resources of a type not yet pushed to that student
        Backend.on("i/pushNotBigResourceJson.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec r : STORE.where("resources", "createUser", c.user.s("userId"))) {
                if (!r.s("resourceType").equals(c.p("resourceType"))) continue;
                if (pushOf(r, "0", c.p("stuId")) == null) out.add(r);
            }
            return Backend.ok(shown(page(newestFirst(out), c)));
        });
        // what the teacher pushed to one student (StudentCourseResourceActivity)
        Backend.on("i/selectALonePushResource.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec p : newestFirst(STORE.where("resource_pushes", "studentId", c.p("userId")))) {
                if (!p.s("createUser").equals(c.user.s("userId")) || !p.s("resourceType").equals(c.p("resType"))) continue;
                Store.Rec r = STORE.find("resources", "resourceId", p.s("resourceId"));
                if (r != null) out.add(pushedShown(r, p, c.user));
            }
            return Backend.ok(page(out, c));
        });
        // GongKaiResourceActivity: the teacher's principals, each checked (delflag 0) where the resource is shared
        Backend.on("i/t/myRectorList.action", c -> {
            if (sharable(c) == null) return Backend.fail("2", "资源不存在或不是您发布的");
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec tr : STORE.where("teacher_rectors", "teacherId", c.user.n("userId"))) {
                if (tr.n("delflag") != 0) continue;
                Store.Rec rector = STORE.find("users", "userId", tr.s("rectorId"));
                if (rector == null) continue;
                Store.Rec share = shareOf(c.p("resourceId"), tr.s("rectorId"));
                Store.Rec v = new Store.Rec();
                v.put("teaRecId", tr.n("teaRecId"));
                v.put("rectorId", tr.n("rectorId"));
                v.put("teacherId", tr.n("teacherId"));
                v.put("fullName", rector.s("fullName"));
                v.put("headImg", rector.s("headImg"));
                v.put("t2", rector.s("phone"));
                v.put("delflag", share == null ? 1 : share.n("delflag"));
                out.add(v);
            }
            return Backend.ok(out);
        });
        // ids: "rectorId_flag," for each principal, flag 0 to share and 1 to withdraw
        Backend.on("i/t/shareLiveAndDocument.action", c -> {
            if (sharable(c) == null) return Backend.fail("2", "资源不存在或不是您发布的");
            List<String[]> parts = new ArrayList<>();
            for (String id : c.p("ids").split(",")) {
                if (id.trim().isEmpty()) continue;
                String[] p = id.trim().split("_");
                boolean mine = false;
                for (Store.Rec tr : STORE.where("teacher_rectors", "teacherId", c.user.n("userId"))) {
                    if (tr.n("delflag") == 0 && tr.s("rectorId").equals(p[0])) mine = true;
                }
                if (p.length != 2 || !mine) return Backend.fail("2", "请选择学校");
                parts.add(p);
            }
            if (parts.isEmpty()) return Backend.fail("2", "请选择学校");
            for (String[] p : parts) {
                Store.Rec share = shareOf(c.p("resourceId"), p[0]);
                if (share == null) {
                    share = new Store.Rec();
                    share.put("resourceId", c.i("resourceId", 0));
                    share.put("rectorId", Integer.parseInt(p[0]));
                    share.put("teacherId", c.user.n("userId"));
                    STORE.insert("resource_shares", "shareId", share);
                }
                share.put("delflag", "0".equals(p[1]) ? 0 : 1);
            }
            return Backend.ok("");
        });
        // VideoAddActivity / DocumentAddActivity (and their edit screens): a micro-lecture (resourceType 1) or a
        // document (2..7, the kinds the document screen's spinner offers) with its stage (teachMaterId) and subject
        // (knowPointId), one of the teacher's passed qualifications, its grades (tagId), its places in the books
        // (teaching: "version,教材,章,节_" each; knowledge: "章,节_" each, kept for r/getResourceIndexByResourceId)
        // and where it goes (ids: "1_class_lesson," a lesson of the teacher's class; "2_class_user," a student of
        // it, "1_user," / "3_user," a student or a friend).
        Backend.on("i/t/saveResourceApp.action", c -> {
            if (c.p("resourceName").trim().isEmpty()) return Backend.fail("2", "请输入标题");
            if (c.p("videoUrl").isEmpty()) return Backend.fail("2", "请上传文件");
            if (!qualified(c.user, c.p("teachMaterId"), c.p("knowPointId"))) {
                return Backend.fail("2", "您至少要通过1项资格认证才可以发布资源");
            }
            if (c.p("tagId").isEmpty()) return Backend.fail("2", "请选择年级");
            List<Store.Rec> lessons = new ArrayList<>();
            List<String[]> users = new ArrayList<>();
            Backend.Answer refused = targets(c, lessons, users);
            if (refused != null) return refused;
            boolean isNew = c.p("resourceId").isEmpty() || "0".equals(c.p("resourceId"));
            Store.Rec r = isNew ? newResource(c, c.i("resourceType", 1)) : own(c, c.p("resourceId"));
            if (r == null) return Backend.fail("2", "资源不存在或不是您发布的");
            r.put("resourceType", c.i("resourceType", 1));
            for (String f : new String[]{"resourceName", "videoUrl", "fileName", "t5", "phoneImg", "pcImg", "teaching", "knowledge"}) {
                r.put(f, c.p(f));
            }
            r.put("fileUrl", c.p("videoUrl"));
            r.put("price", c.p("price").isEmpty() ? "0" : c.p("price"));
            r.put("teachMaterId", c.i("teachMaterId", 0));
            r.put("teachMaterName", PlatformEndpoints.name(c.p("teachMaterId")));
            r.put("knowPointId", c.i("knowPointId", 0));
            r.put("itemCode", c.i("knowPointId", 0));
            r.put("itemCodeText", PlatformEndpoints.name(c.p("knowPointId")));
            r.put("tagIds", c.p("tagId"));
            pushTo(c, r, lessons, users);
            return Backend.ok(r.s("resourceId"));
        });
        // DocumentDetailActivity's push (its menu's TuiSongGeiActivity): the creator's resource to where ids name
        Backend.on("i/t/pushResourceRelationToCatalogue.action", c -> {
            Store.Rec r = own(c, c.p("resourceId"));
            if (r == null) return Backend.fail("2", "资源不存在或不是您发布的");
            List<Store.Rec> lessons = new ArrayList<>();
            List<String[]> users = new ArrayList<>();
            Backend.Answer refused = targets(c, lessons, users);
            if (refused != null) return refused;
            if (lessons.isEmpty() && users.isEmpty()) return Backend.fail("2", "请选择推送对象");
            pushTo(c, r, lessons, users);
            return Backend.ok("");
        });
        // TuiSongGeiActivity's "推送给家长": the students of one of the caller's classes (resourceId), or those of
        // all his classes found by name (key), as bean.PushStudent; and his friends who are not teachers, by name
        Backend.on("r/pushResourceByStudent.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (Store.Rec course : STORE.where("resources", "resourceType", 8)) {
                if (!c.p("resourceId").isEmpty() && !course.s("resourceId").equals(c.p("resourceId"))) continue;
                if (CourseEndpoints.teachingCourse(c.user, course.n("resourceId")) == null) continue;
                for (Store.Rec m : STORE.where(LearningEndpoints.STUDENTS, "resourceId", course.s("resourceId"))) {
                    Store.Rec u = STORE.find("users", "userId", m.s("userId"));
                    if (u != null && u.s("fullName").contains(c.p("key").trim()) && seen.add(u.s("userId"))) out.add(person(u, "userId", "fullName", "headImg"));
                }
            }
            return Backend.ok(out);
        });
        Backend.on("r/pushResourceByMyFriends.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec f : STORE.where("friends", "userId", c.user.s("userId"))) {
                Store.Rec u = STORE.find("users", "userId", f.s("friendId"));
                if (u != null && u.n("userType") != 0 && u.s("fullName").contains(c.p("key").trim())) out.add(person(u, "friendId", "friendName", "friendHeadImg"));
            }
            return Backend.ok(out);
        });
        // ResourceMenuPop: the creator puts his resources or classes (ids) on the shelf or takes them off
        Backend.on("i/t/onShelfResource.action", c -> shelve(c, 0));
        Backend.on("i/t/offShelfResource.action", c -> shelve(c, 1));
        // ResourceMenuPop: a teacher reprints another's resource (collection.resId), or withdraws the reprint
        Backend.on("i/t/addReprint.action", c -> {
            Store.Rec r = STORE.find("resources", "resourceId", c.p("collection.resId"));
            if (r == null) return Backend.fail("2", "资源不存在");
            if (r.s("createUser").equals(c.user.s("userId"))) return Backend.fail("2", "不能转载自己的资源");
            if (reprintOf(r, c.user) != null) return Backend.fail("2", "您已转载过该资源");
            Store.Rec p = new Store.Rec();
            p.put("resourceId", r.n("resourceId"));
            p.put("userId", c.user.n("userId"));
            p.put("createTime", now());
            STORE.insert("resource_reprints", "reprintId", p);
            return Backend.ok("");
        });
        Backend.on("i/t/delReprint.action", c -> {
            Store.Rec r = STORE.find("resources", "resourceId", c.p("collection.resId"));
            Store.Rec p = r == null ? null : reprintOf(r, c.user);
            if (p == null) return Backend.fail("2", "您没有转载该资源");
            STORE.table("resource_reprints").remove(p);
            return Backend.ok("");
        });
        // the edit screens: a resource's places in the books (indexType 5) and its knowledge points (indexType 3)
        Backend.on("r/getResourceIndexByResourceId.action", c -> {
            Store.Rec r = STORE.find("resources", "resourceId", c.p("resourceId"));
            if (r == null) return Backend.fail("2", "资源不存在");
            List<Map<String, Object>> out = new ArrayList<>();
            for (String place : r.s("teaching").split("_")) {
                String[] p = place.split(",", -1);
                if (p.length == 4) out.add(index(r, 5, p[0], p[1], p[2], p[3]));
            }
            for (String place : r.s("knowledge").split("_")) {
                String[] p = place.split(",", -1);
                if (p.length == 2) out.add(index(r, 3, "0", "0", p[0], p[1]));
            }
            return Backend.ok(out);
        });
        // WenDangMainLv3 opened for a lesson: the teacher's documents of a fileType not yet pushed to it
        Backend.on("i/getNotPushResourceList.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec r : STORE.where("resources", "createUser", c.user.s("userId"))) {
                if (r.n("resourceType") == 1 || r.n("resourceType") == 8) continue;
                if (!c.p("fileType").isEmpty() && !r.s("fileType").equals(c.p("fileType"))) continue;
                if (pushOf(r, c.p("catalogueId"), "0") == null) out.add(r);
            }
            return Backend.ok(shown(page(newestFirst(out), c)));
        });
        // a student's "my documents": the documents of a fileType her teachers pushed to her
        Backend.on("i/s/getStudentResourceList.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec p : newestFirst(STORE.where("resource_pushes", "studentId", c.user.s("userId")))) {
                Store.Rec r = STORE.find("resources", "resourceId", p.s("resourceId"));
                if (r == null || r.n("resourceType") == 1) continue;
                if (!c.p("fileType").isEmpty() && !r.s("fileType").equals(c.p("fileType"))) continue;
                out.add(pushedShown(r, p, c.user));
            }
            return Backend.ok(page(out, c));
        });
        // the viewers: a resource's details, and the address of its file
        Backend.on("i/getResourceDetailByFile.action", c -> {
            Store.Rec r = STORE.find("resources", "resourceId", c.p("resourceId"));
            if (r == null) return Backend.fail("2", "资源不存在");
            return Backend.ok(shown(r));
        });
        Backend.on("r/loadVideo.action", ResourceEndpoints::fileOf);
        Backend.on("r/download.action", ResourceEndpoints::fileOf);
        Backend.on("i/saveResourceUsage.action", c -> {
            Store.Rec r = STORE.find("resources", "resourceId", c.p("objId"));
            if (r == null) return Backend.fail("2", "资源不存在");
            Store.Rec u = new Store.Rec();
            u.put("objId", r.n("resourceId"));
            u.put("objType", c.i("objType", 0));
            u.put("userId", c.user.n("userId"));
            u.put("t1", c.p("t1"));
            u.put("t2", c.p("t2"));
            u.put("createTime", now());
            STORE.insert("resource_usage", "id", u);
            r.put("resourceUsageCount", r.n("resourceUsageCount") + 1);
            r.put("lookNum", r.n("lookNum") + 1);
            return Backend.ok("");
        });
    }

    static Store.Rec push(Backend.Call c, Store.Rec r, String liveId, String catalogueId, String studentId) {
        Store.Rec p = new Store.Rec();
        p.put("resourceId", r.n("resourceId"));
        p.put("resourceType", r.n("resourceType"));
        p.put("liveId", liveId);
        p.put("catalogueId", catalogueId);
        p.put("studentId", studentId);
        p.put("createUser", c.user.n("userId"));
        p.put("createTime", now());
        return STORE.insert("resource_pushes", "pushId", p);
    }

    /**
     * Where a resource goes (ids: "1_class_lesson," a lesson of the caller's class; "2_class_user," a student of
     * it; "1_user," / "3_user," a student or a friend): fills the lessons and the [class, user] pairs, or refuses.
     */
    private static Backend.Answer targets(Backend.Call c, List<Store.Rec> lessons, List<String[]> users) {
        for (String id : c.p("ids").split(",")) {
            if (id.trim().isEmpty()) continue;
            String[] p = id.trim().split("_");
            if (p.length == 3 && "1".equals(p[0])) {
                Store.Rec lesson = ownLesson(c, p[1], p[2]);
                if (lesson == null) return Backend.fail("2", "小节课不存在或不是您的课程");
                lessons.add(lesson);
            } else if (p.length >= 2 && STORE.find("users", "userId", p[p.length - 1]) != null) {
                users.add(new String[]{p.length == 3 ? p[1] : "0", p[p.length - 1]});
            } else {
                return Backend.fail("2", "推送对象不存在");
            }
        }
        return null;
    }

    /** Pushes a resource to each lesson and user once. */
    private static void pushTo(Backend.Call c, Store.Rec r, List<Store.Rec> lessons, List<String[]> users) {
        for (Store.Rec lesson : lessons) {
            if (pushOf(r, lesson.s("catalogueId"), "0") == null) push(c, r, lesson.s("resourceId"), lesson.s("catalogueId"), "0");
        }
        for (String[] u : users) {
            if (pushOf(r, "0", u[1]) == null) push(c, r, u[0], "0", u[1]);
        }
    }

    /**
     * What was pushed in a class (liveId) as its lists show it to a viewer, newest push first, each resource once:
     * the pushes to one of its lessons (catalogueId), or to any of them (null) with those to the viewer in the
     * class; micro-lectures, or documents (any other kind, of one fileType when given). Nothing for one who
     * neither teaches in the class nor is in it.
     */
    static List<Store.Rec> classPushes(Store.Rec viewer, String liveId, String catalogueId, boolean videos, String fileType) {
        List<Store.Rec> out = new ArrayList<>();
        Store.Rec course = LearningEndpoints.course(liveId);
        if (course == null || (CourseEndpoints.teachingCourse(viewer, course.n("resourceId")) == null
                && !LearningEndpoints.enrolled(course, viewer))) return out;
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (Store.Rec p : newestFirst(STORE.table("resource_pushes"))) {
            Store.Rec lesson = STORE.find("lessons", "catalogueId", p.s("catalogueId"));
            boolean toLesson = p.s("studentId").equals("0") && lesson != null && lesson.s("resourceId").equals(course.s("resourceId"))
                    && (catalogueId == null || p.s("catalogueId").equals(catalogueId));
            boolean toViewer = catalogueId == null && p.s("studentId").equals(viewer.s("userId")) && p.s("liveId").equals(course.s("resourceId"));
            Store.Rec r = STORE.find("resources", "resourceId", p.s("resourceId"));
            if (!(toLesson || toViewer) || r == null || (r.n("resourceType") == 1) != videos) continue;
            if (!videos && !fileType.isEmpty() && !r.s("fileType").equals(fileType)) continue;
            if (seen.add(r.s("resourceId"))) out.add(pushedShown(r, p, viewer));
        }
        return out;
    }

    /** Puts the caller's own resources or classes (ids) on the shelf (0) or takes them off (1). */
    private static Backend.Answer shelve(Backend.Call c, int isShelf) {
        List<Store.Rec> rs = new ArrayList<>();
        for (String id : c.p("ids").split(",")) {
            if (id.trim().isEmpty()) continue;
            Store.Rec r = own(c, id.trim());
            if (r == null) return Backend.fail("2", "资源不存在或不是您发布的");
            if (isShelf == 0 && r.n("resourceType") == 8 && r.n("state") == 1) return Backend.fail("2", "已结课的直播课不能上架");
            rs.add(r);
        }
        if (rs.isEmpty()) return Backend.fail("2", "请选择资源");
        for (Store.Rec r : rs) r.put("isShelf", isShelf);
        return Backend.ok("");
    }

    /** The user's reprint of a resource, or null. */
    static Store.Rec reprintOf(Store.Rec r, Store.Rec user) {
        for (Store.Rec p : STORE.where("resource_reprints", "resourceId", r.s("resourceId"))) {
            if (p.s("userId").equals(user.s("userId"))) return p;
        }
        return null;
    }

    /** A user as a picker lists him, under the names its bean reads for his id, name and picture. */
    private static Store.Rec person(Store.Rec u, String id, String name, String picture) {
        Store.Rec v = new Store.Rec();
        v.put(id, u.n("userId"));
        v.put(name, u.s("fullName"));
        v.put(picture, u.s("headImg"));
        return v;
    }

    /** A lesson (catalogueId) of the caller's own class (liveId, a resource of type 8), or null. */
    static Store.Rec ownLesson(Backend.Call c, String liveId, String catalogueId) {
        Store.Rec course = STORE.find("resources", "resourceId", liveId);
        if (course == null || course.n("resourceType") != 8 || !course.s("createUser").equals(c.user.s("userId"))) return null;
        Store.Rec lesson = STORE.find("lessons", "catalogueId", catalogueId);
        return lesson != null && lesson.s("resourceId").equals(course.s("resourceId")) ? lesson : null;
    }

    /** Whether the user holds a passed qualification (the promotion area's "teacher_auths") for that stage and subject. */
    private static boolean qualified(Store.Rec user, String stage, String subject) {
        for (Store.Rec a : STORE.where("teacher_auths", "userId", user.s("userId"))) {
            if (a.n("isAuth") == 1 && a.s("t1").equals(stage) && a.s("t2").equals(subject)) return true;
        }
        return false;
    }

    /** One entry of a resource's index as the edit screens read it (bean.FaBuOptionBean), with the catalogue's names. */
    private static Map<String, Object> index(Store.Rec r, int indexType, String v, String t, String chapter, String node) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resourceId", r.n("resourceId"));
        m.put("resourceType", r.n("resourceType"));
        m.put("indexType", indexType);
        m.put("version", number(v));
        m.put("teaching", number(t));
        m.put("chapter", number(chapter));
        m.put("node", number(node));
        m.put("vesionText", PlatformEndpoints.name(v));
        m.put("teachingText", PlatformEndpoints.name(t));
        m.put("chapterText", PlatformEndpoints.name(chapter));
        m.put("nodeText", PlatformEndpoints.name(node));
        return m;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The push of a resource to a lesson (studentId "0") or to a student (catalogueId "0"), or null. */
    static Store.Rec pushOf(Store.Rec r, String catalogueId, String studentId) {
        for (Store.Rec p : STORE.where("resource_pushes", "resourceId", r.s("resourceId"))) {
            if (p.s("catalogueId").equals(catalogueId) && p.s("studentId").equals(studentId)) return p;
        }
        return null;
    }

    /** Resources of the asked type pushed to a lesson, or to a student, newest push first, a page. */
    private static List<Store.Rec> pushed(Backend.Call c, String catalogueId, String studentId) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec p : newestFirst(STORE.table("resource_pushes"))) {
            if (catalogueId != null && !(p.s("catalogueId").equals(catalogueId) && p.s("studentId").equals("0"))) continue;
            if (studentId != null && !p.s("studentId").equals(studentId)) continue;
            if (!c.p("resourceType").isEmpty() && !p.s("resourceType").equals(c.p("resourceType"))) continue;
            Store.Rec r = STORE.find("resources", "resourceId", p.s("resourceId"));
            if (r != null) out.add(pushedShown(r, p, c.user));
        }
        return page(out, c);
    }

    /** A pushed resource as the lists read it: the push's lesson, and whether the viewer has opened it. */
    private static Store.Rec pushedShown(Store.Rec r, Store.Rec p, Store.Rec viewer) {
        Store.Rec out = shown(r);
        out.put("pushIds", p.s("pushId"));
        out.put("catalogueId", p.n("catalogueId"));
        out.put("shareDT", p.s("createTime"));
        int used = 0;
        for (Store.Rec u : STORE.where("resource_usage", "objId", r.s("resourceId"))) {
            if (u.s("userId").equals(viewer.s("userId"))) used++;
        }
        out.put("resourceUsageCount", used);
        out.put("state", used == 0 && !r.s("createUser").equals(viewer.s("userId")) ? 1 : 0);
        return out;
    }

    /** The caller's own document, or live class (the course area's "courses"), named by resourceId; or null. */
    private static Store.Rec sharable(Backend.Call c) {
        Store.Rec r = own(c, c.p("resourceId"));
        if (r != null) return r;
        Store.Rec course = STORE.find("courses", "resourceId", c.p("resourceId"));
        return course != null && course.s("createUser").equals(c.user.s("userId")) ? course : null;
    }

    private static Store.Rec shareOf(String resourceId, String rectorId) {
        for (Store.Rec s : STORE.where("resource_shares", "resourceId", resourceId)) {
            if (s.s("rectorId").equals(rectorId)) return s;
        }
        return null;
    }

    /** The file of a resource, for playing or downloading: refused for a priced one its caller has not bought. */
    private static Backend.Answer fileOf(Backend.Call c) {
        Store.Rec r = STORE.find("resources", "resourceId", c.p("resourceId"));
        if (r == null) return Backend.fail("2", "资源不存在");
        if (!mayUse(c.user, r)) return Backend.fail("2", "该资源为付费资源，请先购买");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("videoUrl", r.s("videoUrl"));
        data.put("videoCover", r.s("phoneImg"));
        data.put("fileName", r.s("fileName"));
        return Backend.ok(data);
    }

    /** Free resources are open to every user; a priced one to its creator and to those who bought it. */
    static boolean mayUse(Store.Rec user, Store.Rec r) {
        if (priceOf(r) <= 0 || r.s("createUser").equals(user.s("userId"))) return true;
        for (Store.Rec o : STORE.where("resource_orders", "resourceId", r.s("resourceId"))) {
            if (o.s("userId").equals(user.s("userId")) && o.n("paid") == 1) return true;
        }
        return false;
    }

    static double priceOf(Store.Rec r) {
        try {
            return Double.parseDouble(r.s("price"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A new resource of the caller, with the counts at zero. */
    static Store.Rec newResource(Backend.Call c, int resourceType) {
        Store.Rec r = new Store.Rec();
        r.put("resourceName", "");
        r.put("resourceType", resourceType);
        r.put("fileType", "0");
        r.put("fileName", "");
        r.put("videoUrl", "");
        r.put("t5", "");
        r.put("phoneImg", "");
        r.put("pcImg", "");
        r.put("price", 0);
        r.put("isShow", 0);
        r.put("isShelf", 0);
        r.put("state", 0);
        r.put("lookNum", 0);
        r.put("commentNum", 0);
        r.put("collectionNum", 0);
        r.put("goodNum", 0);
        r.put("resourceUsageCount", 0);
        r.put("tagIds", "");
        r.put("createUser", c.user.n("userId"));
        r.put("createTime", now());
        return STORE.insert("resources", "resourceId", r);
    }

    /** The caller's own resource of that id, or null. */
    static Store.Rec own(Backend.Call c, String resourceId) {
        Store.Rec r = STORE.find("resources", "resourceId", resourceId);
        return r != null && r.s("createUser").equals(c.user.s("userId")) ? r : null;
    }

    /** A resource as the app reads it: the record with its creator's name and picture. */
    static Store.Rec shown(Store.Rec r) {
        Store.Rec out = new Store.Rec();
        out.putAll(r);
        Store.Rec u = STORE.find("users", "userId", r.s("createUser"));
        out.put("fullName", u == null ? "" : u.s("fullName"));
        out.put("headImg", u == null ? "" : u.s("headImg"));
        out.put("createUserText", u == null ? "" : u.s("fullName"));
        return out;
    }

    static List<Store.Rec> shown(List<Store.Rec> rs) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec r : rs) out.add(shown(r));
        return out;
    }

    static List<Store.Rec> newestFirst(List<Store.Rec> rs) {
        List<Store.Rec> out = new ArrayList<>(rs);
        Collections.reverse(out);
        return out;
    }

    /** One page ("page" from 1, "rows" per page) of a list. */
    static <T> List<T> page(List<T> all, Backend.Call c) {
        int rows = Math.max(1, c.i("rows", 15));
        int from = (Math.max(1, c.i("page", 1)) - 1) * rows;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
