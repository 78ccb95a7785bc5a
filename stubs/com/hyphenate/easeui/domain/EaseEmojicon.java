/* Stand-in for the EaseUI kit: one emoticon (its picture and the text it types into the message). */
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
    private final int icon;
    private final String emojiText;

    public EaseEmojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
