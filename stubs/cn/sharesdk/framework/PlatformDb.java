/* Stand-in for the unserved ShareSDK: a platform's account store. Nothing signs in here, so it holds
 * nothing unless a value is put in; exportData gives what it holds as JSON. */
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;

public class PlatformDb {

    private final HashMap<String, Object> data = new HashMap<String, Object>();

    public String getUserId() {
        Object v = data.get("userID");
        return v == null ? null : String.valueOf(v);
    }

    public String getToken() {
        Object v = data.get("token");
        return v == null ? null : String.valueOf(v);
    }

    public String exportData() {
        return new JSONObject(data).toString();
    }

    void removeAccount() {
        data.clear();
    }
}
