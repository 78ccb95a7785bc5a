/*
 * Replacement for the app's backend server (see Backend): the endpoints the app's jobs call, by the path that
 * follows the server address in Gloable's fields.
 */
package backend;

import static backend.Backend.STORE;
import static backend.Backend.on;
import static backend.Backend.open;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

class Endpoints {

    /** The newest app version the server holds; an installed app of this version has nothing to update. */
    static String newestVersion = "9.0.3";

    static void register() {
        AccountEndpoints.register();
        HomeEndpoints.register();
        SocialEndpoints.register();
        CourseEndpoints.register();
        LearningEndpoints.register();
        ResourceEndpoints.register();
        HomeworkEndpoints.register();
        PlatformEndpoints.register();
        SchoolEndpoints.register();
        PromotionEndpoints.register();
        WalletEndpoints.register();
        FamilyEndpoints.register();
        // AppUpdateManager and the about screens read this one unwrapped, as a HistroyVersion; it also hands
        // the caller's token back.
        open("m/getNewVersion.action", c -> {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("versionNum", newestVersion);
            v.put("status", 0);
            v.put("token", c.user == null ? "" : c.p("token"));
            v.put("updateMessage", "");
            v.put("updateUrl", "");
            return Backend.raw(200, "application/json;charset=utf-8", Backend.GSON.toJson(v).getBytes(StandardCharsets.UTF_8));
        });
    }
}
