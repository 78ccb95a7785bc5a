/* Replacement for the unserved PictureSelector library (com.luck.picture.lib, 2.x API): a small
 * replacement written from the app's calls. Request code and selection modes. */
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Request code the app passes to forResult and checks in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
