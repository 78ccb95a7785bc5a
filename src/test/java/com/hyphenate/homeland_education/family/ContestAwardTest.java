/*
 * Robolectric tests of the contest's prize screens. Each test puts up a started contest, makes a
 * user and his prizes directly in the backend store, and signs him up for a team through the
 * screens. It then drives the records, claim and detail screens and checks the toasts, the texts
 * shown and the stored prize fields. takeDown removes every contest record after each test,
 * because the store's tables are shared by all tests of the JVM.
 */
package com.hyphenate.homeland_education.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.ChooseXiaoXinTongFriendActivity;
import com.hyphenate.homeland_education.ui.dasai.HuoJiangDetailActivity;
import com.hyphenate.homeland_education.ui.dasai.HuoJiangRecordActivity;
import com.hyphenate.homeland_education.ui.dasai.LingJiangActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Job 82: contest awards: the records, a prize's detail, claiming it and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class ContestAwardTest {

    @After
    public void takeDown() {
        // Runs after a failing test too, so a leftover advert, team or prize can't show up on a
        // later test's screens; it also drops the app-made sign-ups of each team.
        Family.endContest();
    }

    /** The user signs up for a team of the contest, then opens 获奖记录 on 我的大赛 (its only entry). */
    private static AppDriver records(Store.Rec user, String team) {
        // Family.player logs in and signs up from the pop-up or the banner, and leaves the app on
        // 我的大赛, which holds the tv_huojiangjilu entry clicked next.
        AppDriver app = Family.player(user, Family.team(team));
        // runUntil waits up to 3000 ms for the records screen to open; run(1000) then gives its
        // list time to arrive from the server before the texts are read.
        return app.click(R.id.tv_huojiangjilu).runUntil(HuoJiangRecordActivity.class, 3000).run(1000);
    }

    @Test
    public void aWinnerClaimsHisPrizeToAnAccount() {
        Family.contest(true);
        Store.Rec me = Family.user(Session.PARENT, "吕家长");
        // Arguments after the name are bonus, awardState and paymentStatus: this prize is
        // unclaimed and unpaid (0, 0), so its row offers 领奖.
        Store.Rec prize = Family.award(me, "月度一等奖", 500, 0, 0);
        // A second prize, already claimed and paid (1, 1), so the same list also holds the claimed
        // state checked as 已领奖.
        Family.award(me, "周冠军", 100, 1, 1);
        AppDriver app = records(me, "杭州队");
        assertTrue(app.texts().toString(), app.texts().contains("月度一等奖"));
        assertTrue(app.texts().contains("￥500"));
        assertTrue(app.texts().contains("已领奖"));

        Family.clickText(app, "领奖");
        app.runUntil(LingJiangActivity.class, 3000);
        // The claim screen checks its input in order: an empty account is refused first, then a
        // missing payout way, each with its own toast.
        app.click(R.id.bt_commit);
        assertEquals("请输入接收奖金的账号", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_content, "lv@example.com").click(R.id.bt_commit);
        assertEquals("请选择接收奖金的方式", ShadowToast.getTextOfLatestToast());
        // Only after the radio button is checked does the third submit reach the server; the
        // stored type of 0 below is what this choice records.
        AppDriver.check(app.current.findViewById(R.id.rb_zhifubao), true);
        app.click(R.id.bt_commit).run(1000);
        assertEquals("领奖成功", ShadowToast.getTextOfLatestToast());
        // The server's record now reads claimed (awardState 1) and holds the typed account;
        // paymentStatus is still 0.
        assertEquals(1, prize.n("awardState"));
        assertEquals("lv@example.com", prize.s("awardAccount"));
        assertEquals(0, prize.n("awardAccountType"));

        // back on the records the prize is on its way
        assertTrue(app.current.isFinishing());
        // The claim screen finishes itself, so the driver's current screen is set by hand to the
        // one visited before it, the records list, and run(500) lets that list reload.
        app.current = app.visited.get(app.visited.size() - 2);
        app.run(500);
        // Claimed but not yet paid (awardState 1, paymentStatus 0) is shown as 飞速送奖中.
        assertTrue(app.texts().toString(), app.texts().contains("飞速送奖中"));
    }

    @Test
    public void aPrizesDetailTellsItsStateAndSharesItWithAFriend() {
        Family.contest(true);
        Store.Rec me = Family.user(Session.STUDENT, "施同学");
        // Claimed but unpaid (1, 0): the detail's button shows the delivery notice instead of a
        // claim action.
        Family.award(me, "最佳新人奖", 50, 1, 0);
        AppDriver app = records(me, "宁波队");
        Family.clickText(app, "最佳新人奖");
        app.runUntil(HuoJiangDetailActivity.class, 3000).run(300);
        assertEquals("最佳新人奖", ((TextView) app.current.findViewById(R.id.tv_dengjiang)).getText().toString());
        assertEquals("50", ((TextView) app.current.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("奖金将在一个工作日内送达", ((TextView) app.current.findViewById(R.id.bt_ok)).getText().toString());
        // Tapping that button only repeats the notice as a toast; no screen opens.
        app.click(R.id.bt_ok);
        assertEquals("奖金将在一个工作日内送达", ShadowToast.getTextOfLatestToast());
        // Sharing to a friend passes the prize as the extra resourceName, prefixed with 我获得了:,
        // together with shareType "13".
        app.click(R.id.ll_xiaoxintong).runUntil(ChooseXiaoXinTongFriendActivity.class, 3000);
        assertEquals("我获得了:最佳新人奖", app.current.getIntent().getStringExtra("resourceName"));
        assertEquals("13", app.current.getIntent().getStringExtra("shareType"));
    }

    @Test
    public void someoneWithoutPrizesSeesAnEmptyRecord() {
        Family.contest(true);
        // A teacher with no prizes: the empty view replaces the list.
        AppDriver app = records(Family.user(Session.TEACHER, "张老师"), "温州队");
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_empty_view).getVisibility());
        assertEquals(View.GONE, app.current.findViewById(R.id.recyclerview).getVisibility());
    }
}
