/*
 * Replacement for the app's backend server (see Backend): the endpoints of one area of the app's jobs: a teacher's
 * certifications (xuetang, real name, qualifications), a teacher's schools, the xuetang's settings and QR codes,
 * ads (leaflets) with their statistics and consultation forms, followers and visitors, promotion (referral),
 * and levels with friend rankings.
 *
 * Tables kept here (field names are the ones the app's beans read):
 * - "teacherinfos" (bean.TeacherInfo; one per userId; the home area reads it): fullName, identity, originAddr (the
 *   ID-card photo), originArea (real-name review: 0 waiting, 1 passed, 2 refused), originAreaCause, qualification
 *   (the teacher-certificate photo), isAuth (its review, as originArea), qualicationCause, listProtcol (the skill
 *   certificates: protcol = photo, protcolStatus).
 * - "teacher_auths" (bean.TeacherIdentify / TeacherAuth): a teacher's qualification for a stage and subject:
 *   userId, teacherId, t1 (stage id), t1Text, t2 (subject id), t2Text, t4 (certificate number), protcol (photo),
 *   teacherWorkYear, isAuth (0 waiting, 1 passed, 2 refused). The school or the platform reviews them.
 * - "xuetang_auths" (bean.XueTangAuthDetail): a xuetang's certification: userId, zoneId, t2 (name), t4 (the level
 *   rule's id), containNum, ppurl (the legal person's ID photo), paperworkUrl (the business licence),
 *   reviewState (0 waiting, 1 passed, 2 refused).
 * - "school_teachers" (the school area's, whose model this follows; id scUserId): orgId (the school's orgid, which
 *   is its account's userId), userId (the teacher), dataState (0 applied by the teacher, 1 invited by the school,
 *   2 in the school, 3 cancelled, 4 refused by the teacher, 5 refused by the school), adminLevel, rela_type,
 *   subCoach, createUser (who asked), createTime. The school side (accept, refuse, remove) is the school area's;
 *   here the teacher applies, cancels, leaves and answers invitations. A teacher in a school is also one of the
 *   school's teachers in the course area's "teacher_rectors" (rectorId = the school).
 * - "attentions" (the school area's, id attentionId: userId follows attentionUserId since createTime), written where
 *   a xuetang is visited (job 54). "visitors": userId visited resId's xuetang at visitTime (a guest: a userId
 *   of nobody), kept when a user opens another's xuetang.
 * - "relations" (TuiGuangRecord): userId (the promoter) brought regObjId (the new user, of type regObjType) at
 *   regTime, with reward price (study coins, the campaign's awardMoney while one runs; kept as a record only).
 * - "leaflets" (bean.GuangGao: leafletId, userId, leafletTitle, leafletContent, pictureUrl, videoUrl, isNeedForm,
 *   isShow, validStartTime, validEndTime), "form_follows" (bean.GenJin: formId, followType, followResult,
 *   followTime, remark, followUser). Read: "browse_records" (bean.GuangGaoBrowse: objectId, objectType 0 a
 *   user's xuetang / 1 a leaflet, browseBeginDate, terrace, t1) and "leaflet_forms" (bean.Form: formId, objId,
 *   formType 0 on the xuetang / 1 on a leaflet, fullName, phone, weixin, formTitle, createTime, followResult
 *   0 not signed up / 1 signed up / 2 not followed), which visitors leave through the web pages, not the app.
 * - "level_records" (bean.LevelRecord: userId, remark, updateValue, createTime: the days a user's level was sped
 *   up), read here.
 * Tables read that only the platform fills (nobody in the app writes them; empty until something is published):
 *   "schools" (the school area's, bean.School: orgid = the school account's userId, orgName, orgAddress, userId),
 *   "leave_rules"
 *   (xuetang scales, bean.LevelRule: levelRuleId, containNum, money), "zone_backgrounds" (url: preset xuetang
 *   covers), "expand_awards" (the promotion campaign: expandStartTime, expandEndTime, awardMoney),
 *   "level_operations" (bean.WeiJiaSu: operateName, recordValue: what speeds a level up), "collections"
 *   (userId: the user's collected resources, counted only).
 */
package backend;

import static backend.Backend.STORE;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hyphenate.homeland_education.util.BinaryCenversionUtil;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PromotionEndpoints {

    static void register() {
        certifications();
        schools();
        xuetang();
        leaflets();
        followers();
        promotion();
        levels();
    }

    // ----- jobs 61 to 63: xuetang, real-name and qualification certification -----

    private static void certifications() {
        Backend.on("m/listLeaveRule.action", c -> Backend.ok(STORE.table("leave_rules")));
        Backend.on("i/t/proofThreeLeave.action", c -> {
            if (c.p("t2").trim().isEmpty()) return Backend.fail("2", "请输入学堂名称");
            Store.Rec rule = STORE.find("leave_rules", "levelRuleId", c.p("t4"));
            if (rule == null) return Backend.fail("2", "请选择学堂规模");
            Store.Rec a = mine("xuetang_auths", "authId", c.user);
            a.put("zoneId", c.p("zoneId"));
            a.put("t2", c.p("t2"));
            a.put("t4", c.p("t4"));
            a.put("containNum", rule.n("containNum"));
            a.put("ppurl", c.p("paperworkUrl"));
            a.put("paperworkUrl", c.p("t1"));
            a.put("fullName", c.user.s("fullName"));
            a.put("phone", c.user.s("phone"));
            a.put("reviewState", 0);
            return Backend.ok("");
        });
        Backend.on("i/t/teacherAuthSchoolDetil.action", c -> {
            Store.Rec a = STORE.find("xuetang_auths", "userId", c.user.get("userId"));
            return Backend.ok(a == null ? new LinkedHashMap<>() : a);
        });

        // the real name: kept for review (the app offers editing while it waits or was refused)
        Backend.on("i/saveRealAuthInfo.action", c -> {
            if (c.p("fullName").trim().isEmpty()) return Backend.fail("2", "请输入姓名");
            if (!c.p("identity").trim().matches(ID_CARD)) return Backend.fail("2", "身份证号码格式不正确");
            if (c.p("originAddr").isEmpty()) return Backend.fail("2", "请上传手持身份证照片");
            Store.Rec info = teacherInfo(c.user);
            if (info.n("originArea") == 1 && !info.s("originAddr").isEmpty()) return Backend.fail("2", "实名认证已通过");
            info.put("fullName", c.p("fullName").trim());
            info.put("identity", c.p("identity").trim());
            info.put("originAddr", c.p("originAddr"));
            info.put("originArea", 0);
            info.put("originAreaCause", "");
            return Backend.ok("");
        });

        // a qualification: the certificate photo and skill certificates (lv2 editor), or a stage and subject
        Backend.on("i/saveQualityAuthInfo.action", c -> {
            if (c.params.containsKey("t1")) return saveStageQualification(c);
            JsonArray protcols;
            try {
                JsonElement e = new JsonParser().parse(c.p("protcol").isEmpty() ? "[]" : c.p("protcol"));
                protcols = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
            } catch (RuntimeException e) {
                return Backend.fail("2", "资质证书格式不正确");
            }
            Store.Rec info = teacherInfo(c.user);
            if ("1".equals(c.p("isSkill"))) {
                // the skill certificates as the app lists them now: the ones kept keep their review state
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement p : protcols) {
                    String url = p.isJsonObject() && p.getAsJsonObject().has("protcol") ? p.getAsJsonObject().get("protcol").getAsString() : "";
                    if (url.isEmpty()) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("protcol", url);
                    m.put("protcolStatus", protcolStatus(info, url));
                    list.add(m);
                }
                info.put("listProtcol", list);
            } else {
                if (c.p("qualification").isEmpty()) return Backend.fail("2", "请上传教师资格证照片");
                if (!c.p("qualification").equals(info.s("qualification"))) {
                    info.put("qualification", c.p("qualification"));
                    info.put("isAuth", 0);
                    info.put("qualicationCause", "");
                }
            }
            return Backend.ok("");
        });
        Backend.on("i/getTeacherAuthInfo.action", c -> Backend.ok(STORE.where("teacher_auths", "userId", c.user.get("userId"))));
        Backend.on("i/getTeacherQualityInfo.action", c -> {
            Store.Rec a = stageQualification(c.user, c.p("t1"), c.p("t2"));
            return Backend.ok(a == null ? "{}" : Backend.GSON.toJson(a));
        });
        Backend.on("i/deleteTeacherQualityInfo.action", c -> {
            Store.Rec a = stageQualification(c.user, c.p("t1"), c.p("t2"));
            if (a == null) return Backend.fail("2", "资格认证信息不存在");
            STORE.table("teacher_auths").remove(a);
            return Backend.ok("");
        });
        // the stages and subjects a teacher may publish in: those of her passed qualifications
        Backend.on("i/t/getAuthEduction.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Store.Rec a : passedQualifications(c.user)) {
                if (seen.contains(a.s("t1"))) continue;
                seen.add(a.s("t1"));
                out.add(pick(a, "t1", "t1Text"));
            }
            return Backend.ok(out);
        });
        Backend.on("i/t/getAuthItemCode.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec a : passedQualifications(c.user)) {
                if (a.s("t1").equals(c.p("teachMaterId"))) out.add(pick(a, "t1", "t1Text", "t2", "t2Text"));
            }
            return Backend.ok(out);
        });
    }

    /** The 18-digit ID card number the app's own validator describes. */
    static final String ID_CARD = "[1-9]{2}[0-9]{4}(19|20)[0-9]{2}((0[1-9])|(1[0-2]))((0[1-9])|([1-2][0-9])|(3[0-1]))[0-9]{3}[0-9xX]";

    private static Backend.Answer saveStageQualification(Backend.Call c) {
        if (c.p("t1").isEmpty() || c.p("t2").isEmpty()) return Backend.fail("2", "请选择学段科目");
        if (c.p("protcol").isEmpty()) return Backend.fail("2", "请上传教师资格证的图片");
        Store.Rec a = stageQualification(c.user, c.p("t1"), c.p("t2"));
        if (a == null) {
            a = new Store.Rec();
            a.put("userId", c.user.get("userId"));
            a.put("teacherId", c.user.get("userId"));
            a.put("t1", c.p("t1"));
            a.put("t2", c.p("t2"));
            STORE.insert("teacher_auths", "authId", a);
        }
        for (String f : new String[]{"t1Text", "t2Text", "t4", "protcol", "teacherWorkYear"}) {
            if (c.params.containsKey(f)) a.put(f, c.p(f));
        }
        a.put("fullName", c.user.s("fullName"));
        a.put("isAuth", 0);
        return Backend.ok("");
    }

    private static Store.Rec stageQualification(Store.Rec user, String t1, String t2) {
        for (Store.Rec a : STORE.where("teacher_auths", "userId", user.get("userId"))) {
            if (a.s("t1").equals(t1) && a.s("t2").equals(t2)) return a;
        }
        return null;
    }

    static List<Store.Rec> passedQualifications(Store.Rec user) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec a : STORE.where("teacher_auths", "userId", user.get("userId"))) {
            if (a.n("isAuth") == 1) out.add(a);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static int protcolStatus(Store.Rec info, String url) {
        Object list = info.get("listProtcol");
        if (list instanceof List) {
            for (Object o : (List<Object>) list) {
                if (o instanceof Map && url.equals(String.valueOf(((Map<String, Object>) o).get("protcol")))) {
                    Object s = ((Map<String, Object>) o).get("protcolStatus");
                    return s instanceof Number ? ((Number) s).intValue() : 0;
                }
            }
        }
        return 0;
    }

    /** A teacher's real-name and qualification details, made empty on the first save. */
    static Store.Rec teacherInfo(Store.Rec user) {
        Store.Rec info = STORE.find("teacherinfos", "userId", user.get("userId"));
        if (info == null) {
            info = new Store.Rec();
            info.put("userId", user.get("userId"));
            info.put("fullName", user.s("fullName"));
            info.put("gender", user.n("gender"));
            info.put("birth", user.s("birth"));
            info.put("identity", "");
            info.put("originAddr", "");
            info.put("originArea", 0);
            info.put("qualification", "");
            info.put("isAuth", 0);
            info.put("listProtcol", new ArrayList<>());
            STORE.insert("teacherinfos", "id", info);
        }
        return info;
    }

    // ----- job 64: a teacher's schools (the school's side is the school area's) -----

    private static void schools() {
        Backend.on("i/t/getUserOrgList.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec m : STORE.where("school_teachers", "userId", c.user.get("userId"))) {
                Store.Rec org = STORE.find("schools", "orgid", m.get("orgId"));
                if (org == null) continue;
                Store.Rec account = STORE.find("users", "userId", org.get("userId"));
                Store.Rec r = new Store.Rec();
                r.put("orgId", org.n("orgid"));
                r.put("orgName", org.s("orgName"));
                r.put("adress", org.s("orgAddress"));
                r.put("orgType", org.n("orgType"));
                r.put("scUserId", org.n("userId"));
                r.put("scHeadImg", account == null ? "" : account.s("headImg"));
                r.put("userId", c.user.n("userId"));
                r.put("createUser", m.n("createUser"));
                r.put("dataState", m.n("dataState"));
                out.add(r);
            }
            return Backend.ok(HomeEndpoints.page(out, c.i("page", 1), c.i("rows", 15)));
        });
        // the schools a teacher may apply to, found by name
        Backend.on("i/t/getOrgPListByAreaByPage.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec org : STORE.table("schools")) {
                if (org.s("orgName").contains(c.p("orgName").trim())) out.add(org);
            }
            return Backend.ok(HomeEndpoints.page(out, c.i("page", 1), c.i("rows", 15)));
        });
        Backend.on("i/t/applyIntoSchool.action", c -> {
            Store.Rec org = STORE.find("schools", "orgid", c.p("orgId"));
            if (org == null) return Backend.fail("2", "学校不存在");
            Store.Rec m = membership(c.p("orgId"), c.user.get("userId"));
            if (m != null && m.n("dataState") == 2) return Backend.fail("2", "您已经是该学校的老师");
            if (m != null && m.n("dataState") == 0) return Backend.fail("2", "您已申请加入该学校，请等待学校审核");
            if (m != null && m.n("dataState") == 1) return Backend.fail("2", "该学校已邀请您加入，请在我的学校中同意");
            if (m == null) {
                m = new Store.Rec();
                m.put("orgId", org.n("orgid"));
                m.put("userId", c.user.n("userId"));
                m.put("adminLevel", -1);
                m.put("rela_type", 0);
                m.put("subCoach", 0);
                STORE.insert("school_teachers", "scUserId", m);
            }
            m.put("dataState", 0);
            m.put("createUser", c.user.n("userId"));
            m.put("createTime", AccountEndpoints.now());
            HomeEndpoints.inform(org.get("userId"), 0, "老师申请加入学校", c.user.s("fullName") + "申请加入" + org.s("orgName"), c.user.get("userId"));
            return Backend.ok("");
        });
        // the teacher answers a school's invitation
        Backend.on("i/t/qRTeacher_yes.action", c -> answerInvitation(c, 2));
        Backend.on("i/t/qRTeacher_no.action", c -> answerInvitation(c, 4));
        // cancel an application, leave the school, or delete a record that is over
        Backend.on("i/t/qxTeacher_user.action", c -> {
            Store.Rec m = membership(c.p("orgId"), c.user.get("userId"));
            if (m == null) return Backend.fail("2", "没有该学校的记录");
            if (m.n("dataState") == 0) {
                m.put("dataState", 3);
            } else if (m.n("dataState") == 2) {
                STORE.table("school_teachers").remove(m);
                Store.Rec tr = CourseEndpoints.rector(m.n("orgId"), m.n("userId"));
                if (tr != null) STORE.table("teacher_rectors").remove(tr);
            } else if (m.n("dataState") >= 3) {
                STORE.table("school_teachers").remove(m);
            } else {
                return Backend.fail("2", "该记录不能取消");
            }
            return Backend.ok("");
        });
    }

    private static Backend.Answer answerInvitation(Backend.Call c, int state) {
        Store.Rec m = membership(c.p("orgId"), c.user.get("userId"));
        if (m == null || m.n("dataState") != 1) return Backend.fail("2", "没有该学校的邀请");
        m.put("dataState", state);
        if (state == 2) {
            Store.Rec tr = CourseEndpoints.rector(m.n("orgId"), m.n("userId"));
            if (tr == null) CourseEndpoints.addRector(m.n("orgId"), m.n("userId"), m.n("orgId"));
            else tr.put("delflag", 0);
        }
        return Backend.ok("");
    }

    static Store.Rec membership(Object orgId, Object teacherId) {
        for (Store.Rec m : STORE.where("school_teachers", "userId", teacherId)) {
            if (m.s("orgId").equals(String.valueOf(orgId))) return m;
        }
        return null;
    }

    // ----- job 65: the xuetang's settings and its QR codes -----

    private static void xuetang() {
        Backend.on("i/saveFzZone.action", c -> {
            if (c.p("t2").trim().isEmpty()) return Backend.fail("2", "请输入学堂名称");
            if (c.p("t1").isEmpty()) return Backend.fail("2", "请设置形象图");
            Store.Rec z = HomeEndpoints.zone(c.user);
            z.put("t1", c.p("t1"));
            z.put("t2", c.p("t2"));
            z.put("t3", c.p("t3"));
            return Backend.ok(z);
        });
        Backend.on("i/getAppFzoneBg.action", c -> {
            List<String> urls = new ArrayList<>();
            for (Store.Rec r : STORE.table("zone_backgrounds")) urls.add(r.s("url"));
            return Backend.ok(urls);
        });
        // the user's own codes (no resourceId): "" adds a friend (FP), "1" fills a promoter (PZ), "4" opens the
        // xuetang; the course codes are the learning area's
        Backend.over("m/createQrCode.action", theirs -> c -> {
            String type = c.p("type");
            if (!c.p("resourceId").isEmpty() || !(type.isEmpty() || type.equals("1") || type.equals("4"))) {
                return theirs.handle(c);
            }
            String id = c.user.s("userId");
            String code = BinaryCenversionUtil.getThretySix(c.user.n("userId"));
            String text = Backend.url() + "jygy_pc/indirect.html?";
            if (type.equals("4")) text += "userId=" + id + "&shareType=10";
            else if (type.equals("1")) text += "shareType=11&lv3UserId=PZ" + code;
            else text += "shareType=12&lv3UserId=FP" + code + "&selfUserId=" + id;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("url", Backend.url() + "m/qrcode.png?text=" + enc(text));
            return Backend.ok(d);
        });
    }

    // ----- job 66: ads (leaflets), their statistics, consultation forms and follow-ups -----

    private static void leaflets() {
        Backend.on("i/listLeaflet.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec l : STORE.where("leaflets", "userId", c.user.get("userId"))) out.add(0, leafletShown(l));
            return Backend.ok(HomeEndpoints.page(out, c.i("page", 1), c.i("rows", 15)));
        });
        Backend.on("i/getLeaflet.action", c -> {
            Store.Rec l = ownLeaflet(c, c.p("leafletId"));
            return l == null ? Backend.fail("2", "广告不存在") : Backend.ok(leafletShown(l));
        });
        Backend.on("i/saveLeafletApp.action", c -> {
            if (c.p("leafletTitle").trim().isEmpty()) return Backend.fail("2", "请输入广告标题");
            Store.Rec l = null;
            if (!c.p("leafletId").isEmpty()) {
                l = ownLeaflet(c, c.p("leafletId"));
                if (l == null) return Backend.fail("2", "广告不存在");
            } else {
                l = new Store.Rec();
                l.put("userId", c.user.get("userId"));
                l.put("createTime", AccountEndpoints.now());
                STORE.insert("leaflets", "leafletId", l);
            }
            for (String f : new String[]{"leafletTitle", "leafletContent", "pictureUrl", "videoUrl", "formType", "leafletType",
                    "validStartTime", "validEndTime"}) {
                if (c.params.containsKey(f)) l.put(f, c.p(f));
            }
            l.put("isNeedForm", c.i("isNeedForm", 0));
            l.put("isShow", c.i("isShow", 0));
            return Backend.ok(leafletShown(l));
        });
        Backend.on("i/deleteLeaflet.action", c -> {
            List<Store.Rec> gone = new ArrayList<>();
            for (String id : c.p("ids").split(",")) {
                Store.Rec l = ownLeaflet(c, id.trim());
                if (l == null) return Backend.fail("2", "广告不存在");
                gone.add(l);
            }
            STORE.table("leaflets").removeAll(gone);
            return Backend.ok("");
        });
        // who looked at an object of the user's (objectType 0: her xuetang, objectId her userId; 1: a leaflet)
        Backend.on("i/listBrowseRecord.action", c -> {
            if (!ownsObject(c, c.p("objectId"), c.p("objectType").isEmpty() ? "1" : c.p("objectType"))) return Backend.fail("2", "没有权限");
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec b : browses(c.p("objectId"), c.p("objectType").isEmpty() ? "1" : c.p("objectType"))) out.add(0, b);
            return Backend.ok(HomeEndpoints.page(out, c.i("page", 1), c.i("rows", 15)));
        });
        Backend.on("i/selectBrowserCount.action", c -> {
            String type = c.p("objectType").isEmpty() ? (c.p("objectId").equals(c.user.s("userId")) ? "0" : "1") : c.p("objectType");
            if (!ownsObject(c, c.p("objectId"), type)) return Backend.fail("2", "没有权限");
            int today = 0;
            List<Store.Rec> all = browses(c.p("objectId"), type);
            for (Store.Rec b : all) if (b.s("browseBeginDate").startsWith(today())) today++;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("totalCount", all.size());
            m.put("todayCount", today);
            return Backend.ok(m);
        });
        // consultation forms left on the user's xuetang (formType 0) and leaflets, with the state of their follow-up
        Backend.on("i/listForm.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec f : ownForms(c)) {
                if (!c.p("formType").isEmpty() && !f.s("formType").equals(c.p("formType"))) continue;
                if (!c.p("followResult").isEmpty() && !f.s("followResult").equals(c.p("followResult"))) continue;
                out.add(f);
            }
            return Backend.ok(HomeEndpoints.page(out, c.i("page", 1), c.i("rows", 15)));
        });
        Backend.on("i/listFounder.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec f : ownForms(c)) {
                if (f.s("objId").equals(c.p("objId")) && (c.p("formType").isEmpty() || f.s("formType").equals(c.p("formType")))) out.add(f);
            }
            return Backend.ok(HomeEndpoints.page(out, c.i("page", 1), c.i("rows", 15)));
        });
        Backend.on("i/getmemForm.action", c -> {
            Store.Rec f = ownForm(c, c.p("formId"));
            return f == null ? Backend.fail("2", "表单不存在") : Backend.ok(f);
        });
        Backend.on("i/saveFollow.action", c -> {
            Store.Rec f = ownForm(c, c.p("formId"));
            if (f == null) return Backend.fail("2", "表单不存在");
            Store.Rec r = new Store.Rec();
            r.put("formId", f.n("formId"));
            for (String k : new String[]{"followType", "followResult", "followTime", "remark"}) r.put(k, c.p(k));
            r.put("followUser", c.user.get("userId"));
            STORE.insert("form_follows", "followId", r);
            // the form shows its latest follow-up
            f.put("followType", c.i("followType", 0));
            f.put("followResult", c.p("followResult"));
            f.put("followTime", c.p("followTime"));
            return Backend.ok("");
        });
        Backend.on("i/listFollowUser.action", c -> {
            if (ownForm(c, c.p("formId")) == null) return Backend.fail("2", "表单不存在");
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec r : STORE.where("form_follows", "formId", c.p("formId"))) out.add(0, r);
            return Backend.ok(HomeEndpoints.page(out, c.i("page", 1), c.i("rows", 15)));
        });
    }

    private static Store.Rec ownLeaflet(Backend.Call c, String leafletId) {
        Store.Rec l = STORE.find("leaflets", "leafletId", leafletId);
        return l != null && l.s("userId").equals(c.user.s("userId")) ? l : null;
    }

    /** A leaflet with its counts: pageView (looks) and transQuantity (forms left). */
    private static Store.Rec leafletShown(Store.Rec l) {
        Store.Rec r = new Store.Rec();
        r.putAll(l);
        r.put("pageView", browses(l.s("leafletId"), "1").size());
        int forms = 0;
        for (Store.Rec f : STORE.where("leaflet_forms", "objId", l.get("leafletId"))) if (!f.s("formType").equals("0")) forms++;
        r.put("transQuantity", forms);
        return r;
    }

    private static List<Store.Rec> browses(String objectId, String objectType) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec b : STORE.where("browse_records", "objectId", objectId)) {
            if (b.s("objectType").equals(objectType)) out.add(b);
        }
        return out;
    }

    private static boolean ownsObject(Backend.Call c, String objectId, String objectType) {
        return "0".equals(objectType) ? objectId.equals(c.user.s("userId")) : ownLeaflet(c, objectId) != null;
    }

    /** The forms left on the user's objects, newest first. */
    private static List<Store.Rec> ownForms(Backend.Call c) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec f : STORE.table("leaflet_forms")) {
            if (ownsObject(c, f.s("objId"), f.s("formType").equals("0") ? "0" : "1")) out.add(0, f);
        }
        return out;
    }

    private static Store.Rec ownForm(Backend.Call c, String formId) {
        Store.Rec f = STORE.find("leaflet_forms", "formId", formId);
        return f != null && ownsObject(c, f.s("objId"), f.s("formType").equals("0") ? "0" : "1") ? f : null;
    }

    // ----- job 67: followers, following and visitors -----

    private static void followers() {
        Backend.on("i/selectFansByPageAll.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec a : STORE.where("attentions", "attentionUserId", c.user.get("userId"))) {
                Store.Rec u = STORE.find("users", "userId", a.get("userId"));
                if (u == null) continue;
                Store.Rec r = person(u);
                r.put("attenId", a.n("attentionId"));
                r.put("attenDT", a.s("createTime"));
                r.put("resId", c.user.n("userId"));
                r.put("isFriends", SocialEndpoints.isFriend(c.user.n("userId"), u.n("userId")) ? 1 : 0);
                out.add(0, r);
            }
            return Backend.ok(HomeEndpoints.page(out, c.i("page", 1), c.i("rows", 15)));
        });
        Backend.on("i/selectAttentionByPageAll.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec a : STORE.where("attentions", "userId", c.user.get("userId"))) {
                Store.Rec u = STORE.find("users", "userId", a.get("attentionUserId"));
                if (u == null) continue;
                Store.Rec r = person(u);
                r.put("attenId", a.n("attentionId"));
                r.put("attenDT", a.s("createTime"));
                r.put("userId", c.user.n("userId"));
                r.put("resId", u.n("userId"));
                out.add(0, r);
            }
            return Backend.ok(HomeEndpoints.page(out, c.i("page", 1), c.i("rows", 15)));
        });
        // a user's xuetang is visited when its page asks for its owner's details (XueTangOtherTeacherActivity)
        Backend.over("m/getShareUserInfo.action", shown -> c -> {
            if (c.user != null && !c.user.s("userId").equals(c.p("userId")) && STORE.find("users", "userId", c.p("userId")) != null) {
                Store.Rec v = new Store.Rec();
                v.put("userId", c.user.n("userId"));
                v.put("resId", Integer.parseInt(c.p("userId")));
                v.put("visitTime", AccountEndpoints.now());
                STORE.insert("visitors", "visitId", v);
            }
            return shown.handle(c);
        });
        // today's visitors of the user's xuetang, one row each, num1 being the visitor's user type (-1 a guest)
        Backend.on("r/listVisitor.action", c -> {
            Map<String, Store.Rec> byUser = new LinkedHashMap<>();
            for (Store.Rec v : todaysVisits(c.user)) {
                Store.Rec u = STORE.find("users", "userId", v.get("userId"));
                Store.Rec r = new Store.Rec();
                r.put("userId", u == null ? 0 : u.n("userId"));
                r.put("userNick", u == null ? "" : u.s("nickName"));
                r.put("userImg", u == null ? "" : u.s("headImg"));
                r.put("num1", u == null ? -1 : u.n("userType"));
                byUser.put(u == null ? "guest" + v.s("visitId") : u.s("userId"), r);
            }
            List<Store.Rec> out = new ArrayList<>(byUser.values());
            java.util.Collections.reverse(out);
            return Backend.ok(HomeEndpoints.page(out, c.i("page", 1), c.i("rows", 15)));
        });
        // the counts of the "me" tab
        Backend.on("i/getUserStatistics.action", c -> {
            Object me = c.user.get("userId");
            java.util.Set<String> today = new java.util.HashSet<>(), all = new java.util.HashSet<>();
            for (Store.Rec v : todaysVisits(c.user)) today.add(v.s("userId"));
            for (Store.Rec v : STORE.where("visitors", "resId", me)) all.add(v.s("userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("totalAttent", STORE.where("attentions", "userId", me).size());
            m.put("totalCollect", STORE.where("collections", "userId", me).size());
            m.put("totalFans", STORE.where("attentions", "attentionUserId", me).size());
            m.put("visitors", today.size());
            m.put("totalVisitors", all.size());
            return Backend.ok(m);
        });
    }

    private static List<Store.Rec> todaysVisits(Store.Rec user) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec v : STORE.where("visitors", "resId", user.get("userId"))) {
            if (v.s("visitTime").startsWith(today())) out.add(v);
        }
        return out;
    }

    private static Store.Rec person(Store.Rec u) {
        Store.Rec r = new Store.Rec();
        r.put("userId", u.n("userId"));
        r.put("fullName", u.s("fullName"));
        r.put("headImg", u.s("headImg"));
        r.put("userType", u.n("userType"));
        r.put("userTypeText", u.n("userType") == 0 ? "老师" : u.n("userType") == 3 ? "学生" : u.n("userType") == 4 ? "家长" : "");
        return r;
    }

    // ----- job 68: promotion (referral) -----

    private static void promotion() {
        Backend.on("i/getMyRelationList.action", PromotionEndpoints::referrals);
        Backend.on("i/getMyRelationByTimeList.action", PromotionEndpoints::referrals);
        Backend.on("m/listExpandJson.action", c -> Backend.ok(HomeEndpoints.page(brought(c.user), c.i("pageNo", 1), c.i("pageSize", 15))));
        Backend.on("i/getMyRela.action", c -> {
            Store.Rec rel = STORE.find("relations", "regObjId", c.user.get("userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            if (rel == null) {
                m.put("relationId", 0);
                return Backend.ok(m);
            }
            Store.Rec promoter = STORE.find("users", "userId", rel.get("userId"));
            m.put("relationId", rel.n("relationId"));
            m.put("fullName", promoter == null ? "" : promoter.s("fullName"));
            m.put("headImg", promoter == null ? "" : promoter.s("headImg"));
            m.put("regTime", rel.s("regTime"));
            return Backend.ok(m);
        });
        // the promoter, by the code the user scanned (lv3UserId "PZ.." or "FP.."), a user id (selfUserId), or
        // the promotion code typed (referrerNo: the PZ code or the promoter's user number)
        Backend.on("m/supplementRelaction.action", c -> {
            Store.Rec promoter = promoterOf(c);
            if (promoter == null) return Backend.fail("2", "推广码不存在");
            if (promoter.s("userId").equals(c.user.s("userId"))) return Backend.fail("2", "不能填写自己的推广码");
            if (STORE.find("relations", "regObjId", c.user.get("userId")) != null) return Backend.fail("2", "您已经有推荐人了");
            Store.Rec rel = new Store.Rec();
            rel.put("userId", promoter.n("userId"));
            rel.put("regObjId", c.user.n("userId"));
            rel.put("regObjType", c.user.n("userType"));
            rel.put("regTime", AccountEndpoints.now());
            Store.Rec campaign = campaign();
            rel.put("price", campaign == null ? 0 : campaign.n("awardMoney"));
            STORE.insert("relations", "relationId", rel);
            return Backend.ok("");
        });
        Backend.on("m/getExpandAward.action", c -> {
            Store.Rec campaign = campaign();
            return Backend.ok(campaign == null ? new LinkedHashMap<>() : campaign);
        });
        // the banner asking for a promoter shows while the user has none
        Backend.on("m/showExpandTips.action", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("show", STORE.find("relations", "regObjId", c.user.get("userId")) == null);
            return Backend.ok(m);
        });
    }

    /** A page of the users this one brought, with the count and the rewards in "map". */
    private static Backend.Answer referrals(Backend.Call c) {
        List<Store.Rec> all = brought(c.user);
        int revenue = 0;
        for (Store.Rec r : all) revenue += r.n("price");
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("promotionNum", all.size());
        map.put("totalRevenue", revenue);
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("success", true);
        env.put("code", "200");
        env.put("msg", "成功");
        env.put("data", Backend.GSON.toJson(HomeEndpoints.page(all, c.i("page", 1), c.i("rows", 15))));
        env.put("map", Backend.GSON.toJson(map));
        return Backend.json(Backend.GSON.toJson(env));
    }

    private static List<Store.Rec> brought(Store.Rec user) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec rel : STORE.where("relations", "userId", user.get("userId"))) {
            Store.Rec u = STORE.find("users", "userId", rel.get("regObjId"));
            Store.Rec r = new Store.Rec();
            r.putAll(rel);
            r.put("fullName", u == null ? "" : u.s("fullName"));
            r.put("headImg", u == null ? "" : u.s("headImg"));
            out.add(0, r);
        }
        return out;
    }

    static Store.Rec promoterOf(Backend.Call c) {
        String code = !c.p("lv3UserId").isEmpty() ? c.p("lv3UserId") : c.p("referrerNo").trim();
        if (code.isEmpty() && !c.p("selfUserId").isEmpty()) return AccountEndpoints.live(STORE.find("users", "userId", c.p("selfUserId")));
        if (code.isEmpty()) return null;
        for (Store.Rec u : STORE.table("users")) {
            if (AccountEndpoints.live(u) == null) continue;
            String mine = BinaryCenversionUtil.getThretySix(u.n("userId"));
            if (code.equalsIgnoreCase("PZ" + mine) || code.equalsIgnoreCase("FP" + mine) || code.equals(u.s("userNo"))) return u;
        }
        return null;
    }

    /** The promotion campaign running now, or null. */
    private static Store.Rec campaign() {
        String now = AccountEndpoints.now();
        for (Store.Rec r : STORE.table("expand_awards")) {
            if (r.s("expandStartTime").compareTo(now) <= 0 && now.compareTo(r.s("expandEndTime") + " 23:59:59") <= 0) return r;
        }
        return null;
    }

    // ----- job 76: levels and friend rankings -----

    private static void levels() {
        // the days the user's level was sped up today, and what else would speed it up ("unOperate")
        Backend.on("i/listLevelRecord.action", c -> {
            List<Store.Rec> rows = new ArrayList<>();
            for (Store.Rec r : STORE.where("level_records", "userId", c.user.get("userId"))) {
                if (r.s("createTime").startsWith(today())) rows.add(r);
            }
            List<Store.Rec> undone = new ArrayList<>();
            if (!c.p("unOperate").isEmpty()) {
                for (Store.Rec op : STORE.table("level_operations")) {
                    boolean done = false;
                    for (Store.Rec r : rows) done |= r.s("remark").equals(op.s("operateName"));
                    if (!done) undone.add(op);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rows", rows);
            m.put("unUpdateObj", undone);
            return Backend.ok(m);
        });
        // the user and her friends by level, highest first
        Backend.on("i/listFriendLevel.action", c -> {
            List<Store.Rec> people = new ArrayList<>();
            people.add(c.user);
            for (Store.Rec f : STORE.where("friends", "userId", c.user.get("userId"))) {
                Store.Rec u = AccountEndpoints.live(STORE.find("users", "userId", f.get("friendId")));
                if (u != null && !people.contains(u)) people.add(u);
            }
            people.sort((a, b) -> level(b) - level(a));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Rec u : people) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("fullName", u.s("fullName"));
                r.put("headImg", u.s("headImg"));
                r.put("levelName", String.valueOf(level(u)));
                r.put("todayUpdate", String.valueOf(AccountEndpoints.todayUpdate(u)));
                rows.add(r);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("championFullName", rows.get(0).get("fullName"));
            m.put("championHeadImg", rows.get(0).get("headImg"));
            m.put("championLevelName", rows.get(0).get("levelName"));
            m.put("rows", rows);
            return Backend.ok(m);
        });
    }

    /** A user's level (the users record's "level", at least 1, as the account area's level answer counts it). */
    private static int level(Store.Rec u) {
        return Math.max(1, u.n("level"));
    }

    // ----- helpers -----

    /** The user's one record of a table, made on the first ask. */
    private static Store.Rec mine(String table, String idField, Store.Rec user) {
        Store.Rec r = STORE.find(table, "userId", user.get("userId"));
        if (r == null) {
            r = new Store.Rec();
            r.put("userId", user.get("userId"));
            STORE.insert(table, idField, r);
        }
        return r;
    }

    private static Store.Rec pick(Store.Rec from, String... fields) {
        Store.Rec r = new Store.Rec();
        for (String f : fields) r.put(f, from.get(f));
        return r;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
