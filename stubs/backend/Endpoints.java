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

    /**
     * The app version the server was released with (the first of its versions, AccountEndpoints); an installed
     * app of this version has nothing to update until a newer one is added.
     */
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
    }
}
