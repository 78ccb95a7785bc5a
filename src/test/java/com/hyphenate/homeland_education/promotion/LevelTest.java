/*
 * One Robolectric test of a parent's level: the 我 tab's count of today's speed-ups, the level
 * screen's operations done or still open today, and the ranking among her friends. Levels,
 * operations and level records are written straight into the store. Each operation name has the
 * user's id appended, so it is distinct per user in the shared store. The records' times are made
 * relative to now with at, one today and one a day earlier.
 */
package com.hyphenate.homeland_education.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.social.Social;
import com.hyphenate.homeland_education.ui.LevelInfoActivity;
import com.hyphenate.homeland_education.ui.RankFriendListActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Job 76: a parent's level (what sped it up today, what else would) and the ranking among her friends. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    /**
     * Formats the current time minus millisAgo in the local time zone. at(0) is now, and
     * at(86_400_000L) is 24 hours earlier, which falls on the previous calendar day.
     */
    private static String at(long millisAgo) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - millisAgo));
    }

    @Test
    public void aParentSeesTodaysSpeedUpsAndHerFriendsRankedByLevel() {
        Store.Rec me = Promo.user(Session.PARENT, "刘妈妈");
        Store.Rec friend = Promo.user(Session.PARENT, "张爸爸");
        Store.Rec stranger = Promo.user(Session.PARENT, "陌生人");
        // the levels and the days they were sped up are the platform's bookkeeping: nothing in the app writes them
        me.put("level", 2);
        friend.put("level", 5);
        // The stranger has the highest level but is not made a friend, so the ranking must leave
        // her out.
        stranger.put("level", 9);
        Promo.insert("level_operations", "id", "operateName", "每日签到" + me.s("userId"), "recordValue", 1);
        Promo.insert("level_operations", "id", "operateName", "分享资源" + me.s("userId"), "recordValue", 2);
        // Today's sign-in record. The sharing record below is dated a day earlier, so only this
        // one counts toward today.
        Promo.insert("level_records", "id", "userId", me.get("userId"), "remark", "每日签到" + me.s("userId"), "updateValue", 1, "createTime", at(0));
        Promo.insert("level_records", "id", "userId", me.get("userId"), "remark", "分享资源" + me.s("userId"), "updateValue", 2, "createTime", at(86_400_000L));

        // Only me and friend are made friends here; the stranger takes no part.
        AppDriver app = Social.friends(me, friend);
        app.click(R.id.ll_my).runUntil(() -> app.text("今日加速1天") != null, 3000);
        // the 我 tab counts today's speed-up only
        assertTrue(app.text("今日加速1天") != null);
        app.click(R.id.ll_my_dengji).runUntil(LevelInfoActivity.class, 3000).run(1500);
        assertTrue(app.current instanceof LevelInfoActivity);
        List<String> shown = app.texts();
        // today's sign-in sped it up; sharing, done only yesterday, would still
        assertEquals("1个", ((TextView) app.current.findViewById(R.id.tv_already_count)).getText().toString());
        assertTrue(shown.contains("每日签到" + me.s("userId")));
        assertTrue(shown.toString(), shown.contains("分享资源" + me.s("userId")));
        // The sign-in appears once, so it is not listed both as done and as still open.
        assertEquals(1, java.util.Collections.frequency(shown, "每日签到" + me.s("userId")));

        app.click(R.id.ll_rank_container).runUntil(RankFriendListActivity.class, 3000).run(1500);
        List<String> ranking = app.texts();
        // findViewById returns the first match in the tree, the top row: the friend at level 5
        // ranks above level 2.
        assertEquals("张爸爸", ((TextView) app.current.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("Lv.5", ((TextView) app.current.findViewById(R.id.tv_current_level)).getText().toString());
        // lastIndexOf is used for her name, since it may also show above the ranking rows; her row
        // must still come after the friend's.
        assertTrue(ranking.toString(), ranking.indexOf("张爸爸") < ranking.lastIndexOf("刘妈妈"));
        assertTrue(ranking.contains("Lv.2"));
        assertFalse(ranking.contains("陌生人"));
    }
}
