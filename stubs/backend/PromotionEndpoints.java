/*
 * Replacement for the app's backend server (see Backend): the endpoints of one area of the app's jobs.
 */
package backend;

class PromotionEndpoints {

    static void register() {
    }
}
