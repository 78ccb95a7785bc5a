package com.hyphenate.homeland_education.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hyphenate.homeland_education.R;

/**
 * 等级小花: a level is shown as flowers counted in base 4, one big flower for 16 levels, one
 * middle flower for 4 and one small flower for each level left. Level 21 is 1 big, 1 middle and
 * 1 small flower.
 */
public class LevelUtil {

    private static final int[] FLOWER_ICONS = {
            R.drawable.level_flower_big,
            R.drawable.level_flower_middle,
            R.drawable.level_flower_small
    };

    /**
     * The counts {big, middle, small} for a level name such as "21", "Lv21" or "21级". A name
     * without digits counts as level 0.
     */
    public static int[] getLevelFlowerCount(String levelName) {
        int level = 0;
        if (levelName != null) {
            String digits = levelName.replaceAll("[^0-9]", "");
            if (digits.length() > 0 && digits.length() < 10) {
                level = Integer.parseInt(digits);
            }
        }
        return new int[]{level / 16, (level % 16) / 4, level % 4};
    }

    /**
     * Adds the flowers to the container, biggest first. Earlier flowers are removed first.
     */
    public static void addFlowerToLayout(Context context, LinearLayout container, int[] flowerCount) {
        if (context == null || container == null || flowerCount == null) {
            return;
        }
        container.removeAllViews();
        int size = DensityUtil.dip2px(14);
        int margin = DensityUtil.dip2px(2);
        for (int type = 0; type < flowerCount.length && type < FLOWER_ICONS.length; type++) {
            for (int i = 0; i < flowerCount[type]; i++) {
                ImageView flower = new ImageView(context);
                flower.setImageResource(FLOWER_ICONS[type]);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = margin;
                flower.setLayoutParams(params);
                container.addView(flower);
            }
        }
    }
}
