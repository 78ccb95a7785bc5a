/*
 * Robolectric tests of 我的大赛, the player's contest summary with its player and team rankings. Users
 * get referral counts through Family.referrals, and the other players are signed up beforehand
 * with Family.signedUp. The main player is signed up last, and the app lands on his summary. The
 * second test checks what a user who never signed up is told when the banner opens that screen.
 */
package com.hyphenate.homeland_education.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.dasai.MyDaSaiActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Job 81: my contest: my summary and the rankings. */
@RunWith(RobolectricTestRunner.class)
public class MyContestTest {

    @After
    public void takeDown() {
        Family.endContest();
    }

    @Test
    public void aPlayerSeesHisReferralsHisPlaceAndThePlayersAndTeamsRankings() {
        Family.contest(true);
        Store.Rec red = Family.team("红队");
        Store.Rec blue = Family.team("蓝队");
        Store.Rec me = Family.user(Session.STUDENT, "秦同学");
        Store.Rec best = Family.user(Session.STUDENT, "尤同学");
        Store.Rec mate = Family.user(Session.STUDENT, "许同学");
        // Two new users name him their promoter; his summary's count below is this 2.
        Family.referrals(me, 2);
        Family.referrals(best, 3);
        Family.referrals(mate, 2);
        Family.signedUp(best, blue);
        Family.signedUp(mate, red);
        // run(1500) gives the summary and the players' ranking time to load after the sign-up
        // lands on 我的大赛.
        AppDriver app = Family.player(me, red).run(1500);
        assertEquals("秦同学", text(app, R.id.tv_name));
        assertEquals("红队", text(app, R.id.tv_daibiaodui));
        assertEquals("2人", text(app, R.id.tv_zongrenshu));
        // He and 许同学 tie on 2 referrals behind 尤同学's 3, so his place may be 2 or 3; the pattern
        // accepts either.
        assertTrue(text(app, R.id.tv_zongpaiming), text(app, R.id.tv_zongpaiming).matches("总排名：[23]"));
        // the players, most referrals first
        List<String> names = rows(app, R.id.rv_list);
        assertEquals("尤同学", names.get(0));
        // The two tied players' order is not fixed; only their being after the first row is
        // checked.
        assertTrue(names.toString(), names.indexOf("秦同学") > 0 && names.indexOf("许同学") > 0);

        Family.clickText(app, "团队排行");
        app.run(1000);
        // 红队 holds 秦同学 and 许同学 with 2 + 2 = 4 referrals, ahead of 蓝队's single player with 3.
        assertEquals(List.of("红队", "蓝队"), rows(app, R.id.rv_list));
        assertEquals("4人", ((TextView) ((RecyclerView) app.current.findViewById(R.id.rv_list)).getChildAt(0)
                .findViewById(R.id.tv_zongrenshu)).getText().toString());
    }

    @Test
    public void someoneWhoDidNotSignUpIsToldSo() {
        Family.contest(true);
        Store.Rec other = Family.user(Session.PARENT, "孔家长");
        Store.Rec me = Family.user(Session.PARENT, "何家长");
        // Another user signs up first on the same device, so the pop-up has already come and a
        // sign-up was made there.
        Family.player(other, Family.team("黄队"));
        // his session over, she logs in on the same device (BaseClient's relogin keeps ShapUser: the pop-up came, a
        // sign-up was made there), so the home tab's contest banner opens 我的大赛
        AppDriver app = Family.login(Session.PARENT, me);
        // Under those conditions the banner opens 我的大赛, not the sign-up, for a user with no
        // sign-up of her own.
        Family.contestBanner(app);
        app.runUntil(MyDaSaiActivity.class, 3000).run(1000);
        assertEquals("您还没有报名参加大赛", ShadowToast.getTextOfLatestToast());
    }

    static String text(AppDriver app, int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    /** The names of a ranking list's rows, top first. */
    static List<String> rows(AppDriver app, int listId) {
        // getChildCount counts only the rows laid out in the RecyclerView, not the adapter's
        // total, so a long ranking would be cut to what is on screen.
        RecyclerView list = app.current.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }
}
