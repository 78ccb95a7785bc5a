/*
 * Replacement for the app's backend server (see Backend): accounts. Users are kept in the table "users" with
 * the fields the app's bean.User reads; login checks a registered user and issues the token later calls carry.
 */
package backend;

import static backend.Backend.STORE;

import java.util.LinkedHashMap;
import java.util.Map;

class AccountEndpoints {

    static void register() {
        Backend.open("m/login.action", c -> {
            Store.Rec u = STORE.find("users", "phone", c.p("userName"));
            if (u == null || !u.s("password").equals(c.p("password"))) {
                return Backend.fail("2", "用户名或密码错误");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", STORE.login(u));
            data.put("userType", u.n("userType"));
            return Backend.ok(data);
        });
        Backend.on("i/getUserInfo.action", c -> Backend.ok(profile(c.user)));
    }

    /** What the server shows of a user: everything but the password. */
    static Store.Rec profile(Store.Rec u) {
        Store.Rec p = new Store.Rec();
        p.putAll(u);
        p.remove("password");
        return p;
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
        STORE.insert("users", "userId", u);
        return u;
    }
}
