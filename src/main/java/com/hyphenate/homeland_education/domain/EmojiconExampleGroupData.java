/*
 * Builds one EaseEmojiconGroupEntity from the 20 strings in EMOJI, kept in array order and each
 * wrapped in an EaseEmojicon. Every caller of getData gets that same group instance.
 */
package com.hyphenate.homeland_education.domain;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The extra emoticon group of the chat input: common emoji, typed into the message as text.
 */
public class EmojiconExampleGroupData {

    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18",
            "\uD83D\uDE0E", "\uD83E\uDD14", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE21",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83D\uDCAA", "\u2764\uFE0F",
            "\uD83C\uDF39", "\uD83C\uDF89", "\uD83D\uDCDA", "\u270F\uFE0F", "\uD83D\uDCAF"
    };

    private static EaseEmojiconGroupEntity data;

    public static synchronized EaseEmojiconGroupEntity getData() {
        // The group is built on the first call only. Because the method is synchronized, two
        // threads cannot both see null and build separate groups, and every later call returns the
        // cached object.
        if (data == null) {
            List<EaseEmojicon> emojicons = new ArrayList<EaseEmojicon>();
            for (String emoji : EMOJI) {
                emojicons.add(new EaseEmojicon(0, emoji));
            }
            data = new EaseEmojiconGroupEntity(0, emojicons);
        }
        return data;
    }
}
