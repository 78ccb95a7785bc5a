/*
 * Replacement for the app's backend server (see Backend): the endpoints of one area of the app's jobs.
 * Resources (micro-lectures, documents, articles, picture sets) are kept in the table "resources" with the
 * fields bean.ResourceBean reads: resourceId, resourceName, resourceType (0 document/article/pictures,
 * 1 video), fileType (0 file, 1 article, 2 pictures), fileName, videoUrl (the file in the file store), t5
 * (an article's html, a picture set's json, a video's description), phoneImg/pcImg (cover), price, isShow
 * (1 public), createUser, createTime, lookNum, resourceUsageCount, tagIds, teachMaterId, knowPointId...;
 * the creator's fullName and headImg are added when answered. Uses of a resource are kept in
 * "resource_usage" {objId, objType, userId, t1, t2, createTime}.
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
            if (c.p("resourceName").trim().isEmpty()) return Backend.fail("0", "请输入资源名称");
            if (c.p("videoUrl").isEmpty()) return Backend.fail("0", "请上传文件");
            Store.Rec r = c.p("resourceId").isEmpty() ? newResource(c, c.i("resourceType", 0)) : own(c, c.p("resourceId"));
            if (r == null) return Backend.fail("0", "资源不存在");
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
                    return Backend.fail("0", "请上传图片");
                }
                if (pictures.size() == 0) return Backend.fail("0", "请上传图片");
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
            if (c.p("resourceName").trim().isEmpty()) return Backend.fail("0", "标题不能为空");
            if (c.p("t5").isEmpty()) return Backend.fail("0", "请输入文章内容");
            Store.Rec r = c.p("resourceId").isEmpty() ? newResource(c, c.i("resourceType", 0)) : own(c, c.p("resourceId"));
            if (r == null) return Backend.fail("0", "资源不存在或不是您发布的");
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
        Backend.on("i/t/delResource.action", c -> {
            List<Store.Rec> gone = new ArrayList<>();
            for (String id : c.p("ids").split(",")) {
                if (id.trim().isEmpty()) continue;
                Store.Rec r = own(c, id.trim());
                if (r == null) return Backend.fail("0", "资源不存在或不是您发布的");
                gone.add(r);
            }
            if (gone.isEmpty()) return Backend.fail("0", "请选择要删除的资源");
            STORE.table("resources").removeAll(gone);
            return Backend.ok("");
        });
        Backend.on("i/updataResourceIsShow.action", c -> {
            Store.Rec r = own(c, c.p("resourceId"));
            if (r == null) return Backend.fail("0", "资源不存在或不是您发布的");
            r.put("isShow", c.i("isShow", 0));
            return Backend.ok("");
        });
        // the viewers: a resource's details, and the address of its file
        Backend.on("i/getResourceDetailByFile.action", c -> {
            Store.Rec r = STORE.find("resources", "resourceId", c.p("resourceId"));
            if (r == null) return Backend.fail("0", "资源不存在");
            return Backend.ok(shown(r));
        });
        Backend.on("r/loadVideo.action", ResourceEndpoints::fileOf);
        Backend.on("r/download.action", ResourceEndpoints::fileOf);
        Backend.on("i/saveResourceUsage.action", c -> {
            Store.Rec r = STORE.find("resources", "resourceId", c.p("objId"));
            if (r == null) return Backend.fail("0", "资源不存在");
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

    /** The file of a resource, for playing or downloading: refused for a priced one its caller has not bought. */
    private static Backend.Answer fileOf(Backend.Call c) {
        Store.Rec r = STORE.find("resources", "resourceId", c.p("resourceId"));
        if (r == null) return Backend.fail("0", "资源不存在");
        if (!mayUse(c.user, r)) return Backend.fail("0", "该资源为付费资源，请先购买");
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
        r.put("isShelf", 1);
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
