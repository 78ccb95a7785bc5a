/*
 * Replacement for the app's backend server (see Backend): accounts. Users are kept in the table "users" with
 * the fields the app's bean.User reads, one record per role account (userType "0" teacher, "3" student,
 * "4" parent; -1 a school, which has its record in the school area's "schools", or a new registration that has
 * no role yet); the accounts of one person share the phone and the password. Every answer that shows a user
 * carries its level as t6 (level()). Login checks a registered user and issues the token later calls carry;
 * after repeated wrong passwords it demands the image captcha (code 101) served at "jcaptcha". SMS and e-mail codes are kept in
 * Store.codes by phone or address and never sent anywhere; the captcha texts are kept there too, under
 * "jcaptcha:" + the token the image was fetched with. The wallet's pay password is the field "payPassword"
 * of a users record. Closing an account sets its "delFlag" to 1. Also here: the app's versions (update check
 * and history, with the package the server holds for download), feedback and the feedback kinds, and the page
 * of common questions made from the platform's "faqs" (question, answer).
 */
package backend;

import static backend.Backend.STORE;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class AccountEndpoints {

    /** Wrong passwords in a row after which login asks for the image captcha. */
    static final int WRONG_PASSWORDS_BEFORE_CAPTCHA = 3;
    /** Wrong passwords in a row, by phone. */
    static final Map<String, Integer> wrongPasswords = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        // the image captcha: a PNG of four digits, its text kept for the token it was fetched with
        Backend.open("jcaptcha", c -> {
            String text = digits(4);
            STORE.codes.put("jcaptcha:" + (c.params.containsKey("token") ? c.p("token") : ""), text);
            return Backend.raw(200, "image/png", captchaPng(text));
        });

        Backend.open("m/login.action", AccountEndpoints::login);
        Backend.on("i/getUserInfo.action", c -> Backend.ok(profile(c.user)));

        // an SMS code to a phone (checked by the image captcha, or, when binding a new phone, by the code
        // sent to the user's e-mail), or an e-mail code to an address (checked by the SMS code the user got)
        Backend.open("m/sendCode.action", c -> {
            if (c.params.containsKey("email")) {
                if (c.user == null) return Backend.fail("2", "请先登录");
                if (!c.p("email").contains("@")) return Backend.fail("2", "邮箱地址不合法");
                if (!codeMatches(c.user.s("phone"), c.p("code2"))) return Backend.fail("2", "短信验证码错误");
                STORE.codes.put(c.p("email"), digits(6));
                return Backend.ok("");
            }
            String phone = c.p("phone").trim();
            if (phone.length() != 11) return Backend.fail("2", "手机号码不正确");
            if (c.params.containsKey("code2")) {
                if (c.user == null) return Backend.fail("2", "请先登录");
                if (!codeMatches(c.user.s("email"), c.p("code2"))) return Backend.fail("2", "邮箱验证码错误");
            } else if (!captchaMatches(c, c.p("code"))) {
                return Backend.fail("2", "图片验证码错误");
            }
            STORE.codes.put(phone, digits(6));
            return Backend.ok("");
        });

        Backend.open("m/dxLoginUser.action", c -> {
            String phone = c.p("userName").trim();
            if (!codeMatches(phone, c.p("code"))) return Backend.fail("2", "短信验证码错误");
            List<Store.Rec> accounts = accounts(phone);
            if (accounts.isEmpty()) return Backend.fail("2", "该手机号码未注册");
            // the app goes on in the role of the screen's tab: a phone with no account of that role is refused
            // as the password login refuses a phone with no account
            Store.Rec u = choose(accounts, c.p("loginFlag"), true);
            if (u == null || !u.s("userType").equals(c.p("loginFlag"))) return Backend.fail("2", "该用户不存在");
            STORE.codes.remove(phone);
            Store.Rec data = profile(u);
            data.put("token", STORE.login(u));
            return Backend.ok(data);
        });

        // registration: a person with no role yet; the role card that follows picks it at the first login
        Backend.open("m/regTeacher.action", c -> {
            String phone = c.p("phone").trim();
            if (phone.length() != 11) return Backend.fail("2", "手机号码不正确");
            if (!codeMatches(phone, c.p("code"))) return Backend.fail("2", "短信验证码错误");
            if (!accounts(phone).isEmpty()) return Backend.fail("2", "该手机号码已注册");
            if (c.p("password").length() < 6) return Backend.fail("2", "密码格式不正确");
            Store.Rec u = newUser(phone, c.p("password"), -1, "用户" + phone.substring(7));
            u.put("gender", c.i("gender", 1));
            u.put("city", c.p("city"));
            u.put("relationId", c.p("relationId"));
            STORE.codes.remove(phone);
            return Backend.ok("");
        });

        // third-party sign-in: a platform account the server knows logs in; a new one is kept and answered
        // with 201 and its userBindId, for the binding screen
        Backend.open("m/loginMessage.action", c -> {
            String openid = openid(c.p("data"));
            if (openid.isEmpty()) return Backend.fail("2", "第三方登录数据不完整");
            Store.Rec bind = null;
            for (Store.Rec b : STORE.where("userBinds", "bindType", c.p("bindType"))) {
                if (openid.equals(b.s("openid"))) bind = b;
            }
            if (bind == null) {
                bind = new Store.Rec();
                bind.put("bindType", c.p("bindType"));
                bind.put("openid", openid);
                bind.put("data", c.p("data"));
                STORE.insert("userBinds", "userBindId", bind);
            }
            Store.Rec u = bind.get("userId") == null ? null : live(STORE.find("users", "userId", bind.get("userId")));
            if (u == null) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("userBindId", bind.get("userBindId"));
                return Backend.envelope(false, "201", "请绑定账号", data);
            }
            Store.Rec data = profile(u);
            data.put("token", STORE.login(u));
            return Backend.ok(data);
        });
        Backend.open("m/bindPhone.action", c -> {
            Store.Rec bind = STORE.find("userBinds", "userBindId", c.p("userBindId"));
            if (bind == null) return Backend.fail("2", "第三方账号不存在");
            List<Store.Rec> accounts = accounts(c.p("phone").trim());
            if (accounts.isEmpty()) return Backend.fail("2", "该用户不存在");
            if (!accounts.get(0).s("password").equals(c.p("password"))) return Backend.fail("2", "用户名或密码错误");
            bind.put("userId", accounts.get(0).get("userId"));
            return Backend.ok("");
        });
        Backend.on("i/bindLoginOrNot.action", c -> {
            int weChat = 0, qq = 0;
            for (Store.Rec b : STORE.where("userBinds", "userId", c.user.get("userId"))) {
                if ("0".equals(b.s("bindType"))) weChat++;
                else if ("1".equals(b.s("bindType"))) qq++;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("weChatNum", weChat);
            data.put("QQNum", qq);
            return Backend.ok(data);
        });

        // finding a lost password: the account of a phone and role, a ticket (SMS code) to it, the new password
        Backend.open("m/getPassWordWayMin.action", c -> {
            if (!captchaMatches(c, c.p("code"))) return Backend.fail("2", "图片验证码错误");
            List<Store.Rec> accounts = accounts(c.p("phone").trim());
            if (accounts.isEmpty()) return Backend.ok(new LinkedHashMap<>());
            Store.Rec u = choose(accounts, c.p("type"), false);
            return Backend.ok(brief(u == null ? accounts.get(0) : u));
        });
        Backend.open("m/sendTicketApp.action", c -> {
            if (!captchaMatches(c, c.p("code"))) return Backend.fail("2", "图片验证码错误");
            Store.Rec u = live(STORE.find("users", "userId", c.p("userId")));
            if (u == null) return Backend.fail("2", "该用户不存在");
            STORE.codes.put(u.s("phone"), digits(6));
            return Backend.ok("");
        });
        Backend.open("m/sendTicket.action", c -> {
            Store.Rec u = byPhoneOrEmail(c.p("userName").trim());
            if (u == null) return Backend.fail("2", "该用户不存在");
            STORE.codes.put("1".equals(c.p("type")) ? u.s("email") : u.s("phone"), digits(6));
            return Backend.ok("");
        });
        Backend.open("m/checkTicket.action", c -> {
            String name = c.p("userName").trim();
            Store.Rec u = byPhoneOrEmail(name);
            if (u == null) return Backend.fail("2", "该用户不存在");
            if (!codeMatches(name, c.p("t1"))) return Backend.fail("2", "验证码错误");
            if (c.p("password").isEmpty() || !c.p("password").equals(c.p("passRepeat"))) {
                return Backend.fail("2", "两次输入密码不一致");
            }
            setPassword(u, c.p("password"));
            STORE.codes.remove(name);
            return Backend.envelope(true, "200", "密码重置成功", "");
        });

        // the logged-in person's accounts: change password, bind phone or e-mail, pay password, close
        Backend.on("i/sendMyCode.action", c -> {
            if (!captchaMatches(c, c.p("code"))) return Backend.fail("2", "图片验证码错误");
            String to = "1".equals(c.p("type")) ? c.user.s("email") : c.user.s("phone");
            if (to.isEmpty()) return Backend.fail("2", "1".equals(c.p("type")) ? "您还没有绑定邮箱" : "您还没有绑定手机");
            STORE.codes.put(to, digits(6));
            return Backend.ok("");
        });
        Backend.on("i/updatePasswordV2.action", c -> {
            if (!codeMatches(c.user.s("phone"), c.p("code"))) return Backend.fail("2", "短信验证码错误");
            if (c.p("newPassword").length() < 6) return Backend.fail("2", "密码格式不正确");
            setPassword(c.user, c.p("newPassword"));
            STORE.codes.remove(c.user.s("phone"));
            return Backend.envelope(true, "200", "修改成功", "");
        });
        Backend.on("i/updateEmail.action", c -> {
            String email = c.p("email").trim();
            if (!codeMatches(c.user.s("phone"), c.p("code"))) return Backend.fail("2", "短信验证码错误");
            if (!codeMatches(email, c.p("code2"))) return Backend.fail("2", "邮箱验证码错误");
            for (Store.Rec other : STORE.where("users", "email", email)) {
                if (live(other) != null && !other.s("phone").equals(c.user.s("phone"))) {
                    return Backend.fail("2", "该邮箱已被其他账号绑定");
                }
            }
            for (Store.Rec u : accounts(c.user.s("phone"))) u.put("email", email);
            STORE.codes.remove(email);
            return Backend.envelope(true, "200", "绑定邮箱成功", "");
        });
        Backend.on("i/updatePhone.action", c -> {
            String phone = c.p("phone").trim();
            if (phone.length() != 11) return Backend.fail("2", "手机号码不正确");
            if (!codeMatches(c.user.s("email"), c.p("code"))) return Backend.fail("2", "邮箱验证码错误");
            if (!codeMatches(phone, c.p("code2"))) return Backend.fail("2", "短信验证码错误");
            if (!accounts(phone).isEmpty()) return Backend.fail("2", "该手机号码已注册");
            for (Store.Rec u : accounts(c.user.s("phone"))) {
                u.put("phone", phone);
                u.put("userName", phone);
            }
            STORE.codes.remove(phone);
            return Backend.envelope(true, "200", "绑定手机成功", "");
        });
        Backend.on("i/updatePayKey.action", c -> {
            if (!codeMatches(c.user.s("phone"), c.p("messageCode"))) return Backend.fail("2", "短信验证码错误");
            if (!c.p("payKey").matches("[0-9]{6}")) return Backend.fail("2", "支付密码必须是6位数字");
            c.user.put("payPassword", c.p("payKey"));
            STORE.codes.remove(c.user.s("phone"));
            return Backend.ok("");
        });
        Backend.on("i/updateUserInfo.action", c -> {
            if ("1".equals(c.p("delFlag"))) {
                if (!codeMatches(c.user.s("phone"), c.p("dxcode"))) return Backend.fail("2", "短信验证码错误");
                c.user.put("delFlag", 1);
                STORE.codes.remove(c.user.s("phone"));
                STORE.logout(c.p("token"));
                return Backend.ok("");
            }
            for (String f : new String[]{"nickName", "fullName", "birth", "t3", "QQ", "liveAddr", "weiXin", "headImg"}) {
                if (c.params.containsKey(f)) c.user.put(f, c.p(f));
            }
            if (c.params.containsKey("gender")) c.user.put("gender", c.i("gender", c.user.n("gender")));
            return Backend.ok(profile(c.user));
        });
        Backend.on("i/listLevelType.action", c -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("levelName", "LV" + Math.max(1, c.user.n("level")));
            List<Object> rows = new ArrayList<>();
            rows.add(row);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rows", rows);
            data.put("todayUpdate", todayUpdate(c.user));
            return Backend.ok(data);
        });
        // the "me" tab's certification state: realAuth 1 once the teacher's real name passed its review
        Backend.on("i/getAuthStateInfo.action", c -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("realAuth", realNamePassed(c.user) ? 1 : 0);
            return Backend.ok(data);
        });
        Backend.on("i/t/getTeacherDetailByUserId.action", c -> {
            Store.Rec d = STORE.find("teacherDetails", "userId", c.p("userId"));
            return Backend.ok(d == null ? new LinkedHashMap<>() : d);
        });
        Backend.on("i/t/saveTeacherDetail.action", c -> {
            Store.Rec d = STORE.find("teacherDetails", "userId", c.user.get("userId"));
            if (d == null) {
                d = new Store.Rec();
                d.put("userId", c.user.get("userId"));
                STORE.insert("teacherDetails", "teaDetailId", d);
            }
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                if (!e.getKey().equals("token") && !e.getKey().equals("userId") && !e.getKey().equals("teaDetailId")) d.put(e.getKey(), e.getValue());
            }
            return Backend.ok(d);
        });

        // switching between the person's teacher and student accounts; the other one is opened on first use
        Backend.on("i/teacherChangeStudent.action", c -> switchTo(c, 0, 3));
        Backend.on("i/studentChangeTeacher.action", c -> switchTo(c, 3, 0));

        // feedback and its kinds (the server's dictionary of kinds, by kind code)
        Backend.open("m/listBusinessListByKindCode.action", c -> Backend.ok(STORE.where("dics", "code", c.p("code"))));
        Backend.on("i/saveMess.action", c -> {
            if (c.p("content").trim().isEmpty()) return Backend.fail("2", "反馈内容不能为空");
            Store.Rec m = new Store.Rec();
            m.put("userId", c.user.get("userId"));
            m.put("content", c.p("content"));
            m.put("messType", c.i("messType", 0));
            m.put("createTime", now());
            STORE.insert("feedbacks", "messId", m);
            return Backend.ok("");
        });
        for (String kind : new String[]{"账号问题", "功能建议", "程序错误", "其他"}) {
            Store.Rec d = new Store.Rec();
            d.put("dicName", kind);
            d.put("code", "account");
            STORE.insert("dics", "dicId", d);
        }

        // the page of common questions (SystemSettingActivity's 常见问题): the platform's questions and answers
        Backend.open("weixin/wenti/index.shtml", c -> {
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>常见问题</title></head><body>");
            for (Store.Rec q : STORE.table("faqs")) {
                page.append("<h4>").append(html(q.s("question"))).append("</h4><p>").append(html(q.s("answer"))).append("</p>");
            }
            if (STORE.table("faqs").isEmpty()) page.append("<p>暂无常见问题</p>");
            page.append("</body></html>");
            return Backend.raw(200, "text/html;charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
        });

        // the app's versions: the newest one (the update check reads it unwrapped, as a HistroyVersion, and
        // takes back the caller's token from it), the list, and the package of a version the server holds
        Store.Rec release = new Store.Rec();
        release.put("versionNum", Endpoints.newestVersion);
        release.put("status", 0);
        release.put("updateMessage", "");
        release.put("updateUrl", "");
        release.put("createTime", "2019-01-01 00:00:00");
        STORE.insert("versions", "versionId", release);
        Backend.open("m/getNewVersion.action", c -> {
            Store.Rec v = new Store.Rec();
            v.putAll(newestVersion());
            v.remove("apk");
            v.put("token", c.user == null ? "" : c.p("token"));
            return Backend.raw(200, "application/json;charset=utf-8", Backend.GSON.toJson(v).getBytes(StandardCharsets.UTF_8));
        });
        Backend.on("i/listVersionByPage.action", c -> {
            List<Store.Rec> out = new ArrayList<>();
            for (Store.Rec v : STORE.table("versions")) {
                Store.Rec r = new Store.Rec();
                r.putAll(v);
                r.remove("apk");
                out.add(0, r);
            }
            return Backend.ok(out);
        });
        Backend.open("app/download.action", c -> {
            Store.Rec v = STORE.find("versions", "versionNum", c.p("versionNum"));
            if (v == null || !(v.get("apk") instanceof byte[])) {
                return Backend.raw(404, "text/plain", "no such package".getBytes(StandardCharsets.UTF_8));
            }
            return Backend.raw(200, "application/vnd.android.package-archive", (byte[]) v.get("apk"));
        });
    }

    /** A version the server holds, with its package: the update check offers it when it is the newest. */
    public static Store.Rec addVersion(String versionNum, String updateMessage, byte[] apk) {
        synchronized (STORE) {
            Store.Rec v = new Store.Rec();
            v.put("versionNum", versionNum);
            v.put("status", 0);
            v.put("updateMessage", updateMessage);
            v.put("updateUrl", Backend.url() + "app/download.action?versionNum=" + versionNum);
            v.put("createTime", now());
            v.put("apk", apk);
            return STORE.insert("versions", "versionId", v);
        }
    }

    static Store.Rec newestVersion() {
        Store.Rec best = null;
        for (Store.Rec v : STORE.table("versions")) {
            if (best == null || compareVersions(v.s("versionNum"), best.s("versionNum")) > 0) best = v;
        }
        return best;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static Backend.Answer login(Backend.Call c) {
        String phone = c.p("userName").trim();
        List<Store.Rec> accounts = accounts(phone);
        if (accounts.isEmpty()) return Backend.fail("2", "该用户不存在");
        int wrong = wrongPasswords.containsKey(phone) ? wrongPasswords.get(phone) : 0;
        if (wrong >= WRONG_PASSWORDS_BEFORE_CAPTCHA) {
            String code = c.p("code").replace(" ", "");
            if (code.isEmpty()) return Backend.fail("101", "请输入图片验证码");
            if (!captchaMatches(c, code)) return Backend.fail("101", "图片验证码错误");
        }
        if (!accounts.get(0).s("password").equals(c.p("password"))) {
            wrongPasswords.put(phone, ++wrong);
            if (wrong >= WRONG_PASSWORDS_BEFORE_CAPTCHA) return Backend.fail("101", "密码错误次数过多，请输入图片验证码");
            return Backend.fail("2", "用户名或密码错误");
        }
        wrongPasswords.remove(phone);
        Store.Rec u = choose(accounts, c.p("loginFlag"), true);
        Map<String, Object> data = new LinkedHashMap<>();
        if (u == null) {
            // several roles, or none chosen yet: the app shows the role card and logs in again with one
            data.put("token", "");
            data.put("userType", -1);
            return Backend.ok(data);
        }
        data.put("token", STORE.login(u));
        data.put("userType", u.n("userType"));
        return Backend.ok(data);
    }

    /**
     * The account a login with this role flag opens: the account of that role; a registration with no role
     * yet takes the role (when assign is set); else the person's first account whatever the flag ("the server's role wins").
     * Null when the flag names no role and the person has several accounts or none with a role.
     */
    static Store.Rec choose(List<Store.Rec> accounts, String flag, boolean assign) {
        List<Store.Rec> typed = new ArrayList<>();
        Store.Rec unassigned = null;
        for (Store.Rec a : accounts) {
            if (a.n("userType") == -1 && STORE.find(SchoolEndpoints.SCHOOLS, "userId", a.get("userId")) == null) unassigned = a;
            else typed.add(a);
        }
        if (flag.equals("0") || flag.equals("3") || flag.equals("4")) {
            for (Store.Rec a : typed) {
                if (a.s("userType").equals(flag)) return a;
            }
            if (unassigned != null && assign) {
                unassigned.put("userType", Integer.parseInt(flag));
                return unassigned;
            }
            return typed.isEmpty() ? null : typed.get(0);
        }
        return typed.size() == 1 ? typed.get(0) : null;
    }

    private static Backend.Answer switchTo(Backend.Call c, int from, int to) {
        if (c.user.n("userType") != from) return Backend.fail("2", "当前身份不能切换");
        Store.Rec other = null;
        for (Store.Rec a : accounts(c.user.s("phone"))) {
            if (a.n("userType") == to) other = a;
        }
        if (other == null) {
            other = newUser(c.user.s("phone"), c.user.s("password"), to, c.user.s("nickName"));
            for (String f : new String[]{"fullName", "headImg", "email", "gender", "birth"}) other.put(f, c.user.get(f));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", STORE.login(other));
        data.put("userId", other.n("userId"));
        data.put("userType", to);
        return Backend.ok(data);
    }

    /** The open accounts of a phone, oldest first. */
    static List<Store.Rec> accounts(String phone) {
        List<Store.Rec> out = new ArrayList<>();
        if (phone.isEmpty()) return out;
        for (Store.Rec u : STORE.where("users", "phone", phone)) {
            if (live(u) != null) out.add(u);
        }
        return out;
    }

    static Store.Rec live(Store.Rec u) {
        return u == null || u.n("delFlag") == 1 ? null : u;
    }

    static Store.Rec byPhoneOrEmail(String name) {
        List<Store.Rec> a = accounts(name);
        if (!a.isEmpty()) return a.get(0);
        if (name.isEmpty()) return null;
        for (Store.Rec u : STORE.where("users", "email", name)) {
            if (live(u) != null) return u;
        }
        return null;
    }

    /** The person's accounts share one password. */
    static void setPassword(Store.Rec user, String password) {
        for (Store.Rec u : accounts(user.s("phone"))) u.put("password", password);
        user.put("password", password);
    }

    static boolean codeMatches(String to, String code) {
        String want = to == null || to.isEmpty() ? null : STORE.codes.get(to);
        return want != null && want.equals(code.trim());
    }

    /** The text of the image fetched with the caller's token (or, if none was, of one fetched without). */
    static boolean captchaMatches(Backend.Call c, String code) {
        String typed = code.replace(" ", "");
        if (typed.isEmpty()) return false;
        String want = STORE.codes.get("jcaptcha:" + c.p("token"));
        if (want == null) want = STORE.codes.get("jcaptcha:");
        return typed.equalsIgnoreCase(want);
    }

    static String openid(String data) {
        try {
            JsonElement e = new JsonParser().parse(data);
            if (!e.isJsonObject()) return "";
            JsonObject o = e.getAsJsonObject();
            for (String k : new String[]{"openid", "unionid", "userID"}) {
                if (o.has(k) && !o.get(k).isJsonNull() && !o.get(k).getAsString().isEmpty()) return o.get(k).getAsString();
            }
        } catch (RuntimeException ignored) {
        }
        return "";
    }

    /** What the server shows of a user: everything but the passwords, with the computed marks the app reads. */
    static Store.Rec profile(Store.Rec u) {
        Store.Rec p = new Store.Rec();
        p.putAll(u);
        p.remove("password");
        p.remove("payPassword");
        p.put("t4", u.s("userType"));
        p.put("isPhoneAuth", u.s("phone").isEmpty() ? 0 : 1);
        p.put("isEmailAuth", u.s("email").isEmpty() ? 0 : 1);
        p.put("t6", level(u));
        return p;
    }

    /** The days the user's level was sped up today: the sum of today's level records (the platform's bookkeeping). */
    static int todayUpdate(Store.Rec u) {
        int sped = 0;
        for (Store.Rec r : STORE.where("level_records", "userId", u.get("userId"))) {
            if (r.s("createTime").startsWith(PromotionEndpoints.today())) sped += r.n("updateValue");
        }
        return sped;
    }

    /**
     * The level the app reads as t6, by what the app names: "3" a teacher whom a teacher named the principal of
     * a class (the course area's "teacher_rectors"), "2" a teacher whose real name passed its review (his
     * xuetang is open), a school (its teachers are its own, as a principal's are) "3", else "1".
     */
    static String level(Store.Rec u) {
        if (u.n("userType") == -1 && STORE.find("schools", "userId", u.get("userId")) != null) return "3";
        if (u.n("userType") != 0) return "1";
        for (Store.Rec tr : STORE.where("teacher_rectors", "rectorId", u.get("userId"))) {
            if (tr.n("delflag") == 0) return "3";
        }
        return realNamePassed(u) ? "2" : "1";
    }

    static boolean realNamePassed(Store.Rec u) {
        Store.Rec info = STORE.find("teacherinfos", "userId", u.get("userId"));
        return info != null && info.n("originArea") == 1;
    }

    /** An account as the password-finding screens list it. */
    static Store.Rec brief(Store.Rec u) {
        Store.Rec b = new Store.Rec();
        for (String f : new String[]{"userId", "userName", "phone", "nickName", "fullName", "headImg"}) b.put(f, u.get(f));
        b.put("isEmailAuth", u.s("email").isEmpty() ? 0 : 1);
        b.put("loginType", u.s("userType"));
        return b;
    }

    /** A user kept on the server, as registration leaves it. */
    static Store.Rec newUser(String phone, String password, int userType, String nickName) {
        Store.Rec u = new Store.Rec();
        u.put("phone", phone);
        u.put("userName", phone);
        u.put("password", password);
        u.put("userType", userType);
        u.put("nickName", nickName);
        u.put("fullName", nickName);
        u.put("headImg", "");
        u.put("email", "");
        u.put("userNo", phone);
        u.put("gender", 1);
        u.put("birth", "");
        u.put("createTime", now());
        STORE.insert("users", "userId", u);
        return u;
    }

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append((char) ('0' + RANDOM.nextInt(10)));
        return b.toString();
    }

    // ----- the captcha image: the digits drawn in a 5x7 dot font, a few noise dots, written as a PNG -----

    private static final String[] FONT = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11111000100010000010000011000101110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    static byte[] captchaPng(String text) {
        int scale = 4, w = (text.length() * 6 + 2) * scale, h = 11 * scale;
        int[][] px = new int[h][w];
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) px[y][x] = 0xF0F0E6;
        for (int i = 0; i < text.length(); i++) {
            String glyph = FONT[text.charAt(i) - '0'];
            int color = 0x202020 + RANDOM.nextInt(0x60) * 0x10101;
            int ox = (1 + i * 6) * scale, oy = (2 + RANDOM.nextInt(2)) * scale;
            for (int gy = 0; gy < 7; gy++) {
                for (int gx = 0; gx < 5; gx++) {
                    if (glyph.charAt(gy * 5 + gx) != '1') continue;
                    for (int dy = 0; dy < scale; dy++) for (int dx = 0; dx < scale; dx++) px[oy + gy * scale + dy][ox + gx * scale + dx] = color;
                }
            }
        }
        for (int i = 0; i < w * h / 40; i++) px[RANDOM.nextInt(h)][RANDOM.nextInt(w)] = RANDOM.nextInt(0xFFFFFF);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int[] row : px) {
                raw.write(0);
                for (int p : row) {
                    raw.write(p >> 16);
                    raw.write(p >> 8);
                    raw.write(p);
                }
            }
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                z.write(raw.toByteArray());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(png, "IHDR", ihdr.toByteArray());
            chunk(png, "IDAT", idat.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
