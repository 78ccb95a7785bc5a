package com.hyphenate.homeland_education.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.social.Social;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.lv3.FangKeActivity;
import com.hyphenate.homeland_education.ui.lv3.MyFansActivity;
import com.hyphenate.homeland_education.ui.lv3.MyGuanZhuActivity;
import com.hyphenate.homeland_education.ui.lv3.XueTangOtherTeacherActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** Job 67: a teacher's followers, the people she follows and today's visitors, from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class FollowersTest {

    private static final String YESTERDAY = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 86_400_000L));

    private static String text(AppDriver app, int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    @Test
    public void theMeTabCountsAndListsFollowersFollowingAndTodaysVisitors() {
        Store.Rec me = Promo.user(Session.TEACHER, "林老师");
        Store.Rec fan = Promo.user(Session.STUDENT, "小明");
        Store.Rec followed = Promo.user(Session.TEACHER, "黄老师");
        Store.Rec earlier = Promo.user(Session.PARENT, "昨天的家长");
        // the xuetangs open from the teachers' profiles: their real names passed, and the others are friends of hers
        Session.realNamePassed(me);
        Session.realNamePassed(followed);
        Social.friends(me, earlier, fan, followed);
        // a visit of yesterday: the parent visits her xuetang, and a day passes (the visit keeps the time it was made)
        Promo.visit(Promo.login(Session.PARENT, earlier), me);
        Backend.STORE.find("visitors", "userId", earlier.get("userId")).put("visitTime", YESTERDAY);
        // the fan follows her and is no friend of hers any more (删除好友 on her profile), then visits her xuetang twice
        // today, from the people he follows
        AppDriver fanApp = Promo.login(Session.STUDENT, fan);
        Promo.follow(fanApp, fan, me);
        Social.openProfile(fanApp, "老师", "林老师");
        Social.unfriend(fanApp);
        Promo.back(fanApp, MainActivityLv1.class);
        fanApp.click(R.id.ll_my).run(1500).click(R.id.ll_menu01).runUntil(MyGuanZhuActivity.class, 3000).run(1000);
        for (int i = 0; i < 2; i++) {
            View row = Promo.withText(fanApp.current.findViewById(R.id.recyclerview), "林老师");
            while (row.findViewById(R.id.bt_add_friend) == null) row = (View) row.getParent();
            AppDriver.tap(row.findViewById(R.id.bt_add_friend));
            fanApp.runUntil(XueTangOtherTeacherActivity.class, 3000).run(1000);
            assertTrue(fanApp.texts().contains("林老师的学堂"));
            fanApp.current.finish();
            Promo.back(fanApp, MyGuanZhuActivity.class);
        }

        AppDriver app = Promo.login(Session.TEACHER, me);
        Promo.follow(app, me, followed);
        app.click(R.id.ll_my).run(1500);
        assertEquals("1", text(app, R.id.tv_guanzhu_count));
        assertEquals("1", text(app, R.id.tv_fensi_count));
        assertEquals("1", text(app, R.id.tv_today_visitor));
        assertEquals("2", text(app, R.id.tv_all_visitor));

        app.click(R.id.ll_menu03).runUntil(MyFansActivity.class, 3000).run(1000);
        assertTrue(app.texts().contains("小明"));
        assertTrue(app.texts().contains("加好友"));
        Promo.back(app, MainActivityLv1.class);

        app.click(R.id.ll_menu01).runUntil(MyGuanZhuActivity.class, 3000).run(1000);
        assertTrue(app.texts().contains("黄老师"));
        assertFalse(app.texts().contains("小明"));
        Promo.back(app, MainActivityLv1.class);

        app.click(R.id.ll_fangke_container).runUntil(FangKeActivity.class, 3000).run(1000);
        List<String> visitors = app.texts();
        assertTrue(visitors.contains(fan.s("nickName")));
        assertEquals(1, java.util.Collections.frequency(visitors, fan.s("nickName")));
        assertFalse(visitors.contains(earlier.s("nickName")));
    }

    @Test
    public void aFollowerWhoIsNoFriendCanBeAskedToBeOneAndNobodyFollowingShowsTheEmptyList() {
        Store.Rec me = Promo.user(Session.TEACHER, "何老师");
        Store.Rec fan = Promo.user(Session.PARENT, "小红妈妈");
        // her friend, he visits her xuetang from her profile (her real name passed) and follows her, then is no friend
        // of hers any more (删除好友 on her profile)
        Session.realNamePassed(me);
        AppDriver fanApp = Social.friends(fan, me);
        Promo.follow(fanApp, fan, me);
        Social.openProfile(fanApp, "老师", "何老师");
        Social.unfriend(fanApp);

        AppDriver app = Promo.login(Session.TEACHER, me);
        app.click(R.id.ll_my).run(1500);
        app.click(R.id.ll_menu01).runUntil(MyGuanZhuActivity.class, 3000).run(1000);
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_empty_view).getVisibility());
        Promo.back(app, MainActivityLv1.class);

        app.click(R.id.ll_menu03).runUntil(MyFansActivity.class, 3000).run(1000);
        RecyclerView list = app.current.findViewById(R.id.recyclerview);
        View add = Promo.withText(list, "加好友");
        AppDriver.tap(add);
        app.run(1500);
        // the friend request the social area keeps
        boolean asked = false;
        for (Store.Rec r : Backend.STORE.where("friend_requests", "userId", me.get("userId"))) {
            asked |= r.s("friendId").equals(fan.s("userId"));
        }
        assertTrue(asked);
    }
}
