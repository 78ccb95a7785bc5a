/* Stand-in for the unserved Gensee live-class SDK: the chat emoticon resources. The stand-in ships no
 * emoticon images, so there is nothing to load; ChatEditText keeps an inserted emoticon as its name in
 * the text. */
package com.gensee.rtlib;

import android.content.Context;

public class ChatResource {

    /** Nothing to load: no emoticon images ship with the stand-in. */
    public static void initChatResource(Context context) {
    }
}
