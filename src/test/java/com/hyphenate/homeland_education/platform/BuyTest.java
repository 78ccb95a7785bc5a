/*
 * Buys priced documents and micro-lectures with study coins and checks the result end to end: the
 * purchase button's label and visibility, the toast, the bought count and both wallets. The pay
 * helper chains the wait for the study-coin screen, the pay button, the password sheet and the
 * typed password, so each test only sets the price and the wallet before calling it. One case
 * checks a short balance and a wrong password, which change nothing. The last test opens a
 * document through a notification broadcast and files a complaint under a reason seeded into the
 * store.
 */
package com.hyphenate.homeland_education.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.family.Family;
import com.hyphenate.homeland_education.resource.Kept;
import com.hyphenate.homeland_education.ui.ComplainActivity;
import com.hyphenate.homeland_education.ui.DocumentDetailActivity;
import com.hyphenate.homeland_education.ui.StudyCoinPayActivity;
import com.hyphenate.homeland_education.ui.VideoDetailActivity;
import com.hyphenate.homeland_education.wallet.WalletSteps;
import com.hyphenate.homeland_education.widget.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** Job 50: buy and download a document, buy and watch a micro-lecture, with study coins (the older detail screens). */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {

    /** Pays on the study-coin screen: the pay button, then the pay password on the sheet. */
    static void pay(Session s, String password) {
        payScreen(s);
        s.app.click(R.id.bt_recharge).runUntil(BottomSheetNumberCodeViewActivity.class, 5000);
        // Without the sheet, the assertion carries the latest toast, so a refusal such as a short
        // balance shows up in the failure message.
        if (!(s.app.current instanceof BottomSheetNumberCodeViewActivity)) throw new AssertionError("no pay sheet: " + ShadowToast.getTextOfLatestToast());
        WalletSteps.typePayPassword(s.app, password);
        // Gives the payment request and its toast time to finish before callers assert.
        s.app.run(1500);
    }

    /** The study-coin screen open, once it knows the state of the user's coins (balance, pay password). */
    static void payScreen(Session s) {
        // Waits until the screen's private balanceState field, read by reflection, leaves -1,
        // which this helper treats as still unknown. Clicking pay before then would act on a state
        // that is not yet loaded.
        s.app.runUntil(StudyCoinPayActivity.class, 3000)
                .runUntil(() -> (int) org.robolectric.util.ReflectionHelpers.getField(s.app.current, "balanceState") != -1, 5000);
    }

    /** A priced document: bought with coins and the pay password, its file is then offered. */
    @Test
    public void buyDocumentWithCoins() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "赵老师");
        AppDriver t = Kept.opener(teacher);
        Store.Rec doc = Kept.open(t, Kept.document(t, "期中复习卷" + teacher.s("userId"), ".doc"));
        // The price set in the store is what the button label below must show, formatted as 5.0.
        Shelf.price(doc, 5);
        Session s = Session.loggedIn(Session.STUDENT);
        // 20 coins is more than the price of 5; the pay password is set here and typed again in
        // pay.
        Shelf.wallet(s.app, s.user, "123456", 20);
        Kept.find(s.app, doc);
        View buy = s.app.current.findViewById(R.id.bt_purchase);
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals("购买(5.0)元", ((TextView) buy).getText().toString());
        // The attachment area stays hidden until the document is bought.
        assertEquals(View.GONE, s.app.current.findViewById(R.id.ll_fujian_container).getVisibility());

        s.app.click(R.id.bt_purchase);
        pay(s, "123456");
        assertTrue(ShadowToast.showedToast("购买资源成功"));
        Shelf.back(s.app);
        assertTrue(s.app.current instanceof DocumentDetailActivity);
        assertEquals(View.GONE, s.app.current.findViewById(R.id.bt_purchase).getVisibility());
        assertEquals(View.VISIBLE, s.app.current.findViewById(R.id.ll_fujian_container).getVisibility());
        assertEquals(1, Shelf.bought(doc, s.user));
        // Worked through: 20 − 5 leaves 15 to the student, and the teacher receives the whole
        // price of 5.
        assertEquals(15, WalletSteps.balance(s.user), 0.001);
        assertEquals(5, WalletSteps.balance(teacher), 0.001);
    }

    /** A balance short of the price is refused before the sheet; a wrong pay password buys nothing. */
    @Test
    public void wrongPasswordAndShortBalanceRefused() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "钱老师");
        AppDriver t = Kept.opener(teacher);
        Store.Rec doc = Kept.open(t, Kept.document(t, "单元测试卷" + teacher.s("userId"), ".doc"));
        Shelf.price(doc, 8);
        Session s = Session.loggedIn(Session.STUDENT);
        // Kept so that WalletSteps.backTo can unwind to the main screen later.
        android.app.Activity main = s.app.current;
        Shelf.wallet(s.app, s.user, "123456", 0);
        Kept.find(s.app, doc);
        s.app.click(R.id.bt_purchase);
        payScreen(s);
        // With 0 coins against a price of 8, the pay button shows 余额不足 and stays on this screen,
        // so pay, which expects the sheet, is not used here.
        s.app.click(R.id.bt_recharge).run(500);
        assertTrue(ShadowToast.showedToast("余额不足"));
        assertTrue(s.app.current instanceof StudyCoinPayActivity);
        assertEquals(0, Shelf.bought(doc, s.user));

        WalletSteps.backTo(s.app, main);
        // 10 now covers the price of 8, so only the wrong password below can stop the purchase.
        Session.coins(s.user, 10);
        Kept.find(s.app, doc);
        s.app.click(R.id.bt_purchase);
        pay(s, "654321");
        assertTrue(ShadowToast.showedToast("支付密码错误"));
        assertEquals(0, Shelf.bought(doc, s.user));
        // The failed payment leaves all 10 coins in place.
        assertEquals(10, WalletSteps.balance(s.user), 0.001);
    }

    /** A priced micro-lecture offers only its purchase; once bought it is loaded for playing; a free one needs none. */
    @Test
    public void buyMicroLectureThenWatch() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "孙老师");
        Kept.qualification(teacher, "小学", "数学");
        Store.Rec video = Kept.pricedLecture(teacher, "圆的面积" + teacher.s("userId"), "3");
        AppDriver t = Kept.opener(teacher);
        Kept.open(t, video);
        Store.Rec free = Kept.open(t, Kept.lecture(t, "认识钟表" + teacher.s("userId")));
        Session s = Session.loggedIn(Session.PARENT);
        android.app.Activity main = s.app.current;
        // The wallet holds exactly the price of 3, which tests that a balance equal to the price
        // is enough.
        Shelf.wallet(s.app, s.user, "112233", 3);
        Kept.find(s.app, free);
        // A free lecture has no purchase button at all.
        assertEquals(View.GONE, s.app.current.findViewById(R.id.bt_purchase).getVisibility());

        WalletSteps.backTo(s.app, main);
        Kept.find(s.app, video);
        assertEquals(View.VISIBLE, s.app.current.findViewById(R.id.bt_purchase).getVisibility());
        s.app.click(R.id.bt_purchase);
        pay(s, "112233");
        Shelf.back(s.app);
        assertTrue(s.app.current instanceof VideoDetailActivity);
        assertEquals(View.GONE, s.app.current.findViewById(R.id.bt_purchase).getVisibility());
        assertEquals(1, Shelf.bought(video, s.user));
        // 3 − 3 leaves exactly 0.
        assertEquals(0, WalletSteps.balance(s.user), 0.001);
    }
    /** A document opened from its notification is reported from its menu, for one of the server's complaint reasons. */
    @Test
    public void aDocumentIsReportedForAReason() throws Exception {
        Store.Rec teacher = Family.user(Session.TEACHER, "周老师");
        Store.Rec doc = Kept.document(Session.login(Session.TEACHER, teacher), "期末模拟卷" + teacher.s("userId"), ".doc");
        // Each reason is seeded as a dics row with code complain, the rows the complaint screen
        // lists.
        for (String reason : new String[]{"侵权", "内容错误"}) {
            Store.Rec d = new Store.Rec();
            d.put("dicName", reason);
            d.put("code", "complain");
            synchronized (Backend.STORE) {
                Backend.STORE.insert("dics", "dicId", d);
            }
        }
        Session s = Session.loggedIn(Session.STUDENT);
        // Imitates the JPush notification-opened broadcast, limited to the app's own package.
        Intent tap = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The JSON extra carries the message type, the document's id and resType 0; the wait below
        // expects it to open DocumentDetailActivity.
        tap.putExtra("cn.jpush.android.EXTRA", "{\"msgType\":602,\"resourceId\":\"" + doc.s("resourceId") + "\",\"resType\":\"0\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(tap);
        s.app.runUntil(DocumentDetailActivity.class, 3000).run(1500);

        s.app.click(R.id.iv_right);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.tap(menu.getContentView().findViewById(R.id.ll_complain));
        s.app.runUntil(ComplainActivity.class, 3000).run(1000);
        View wrong = AppDriver.find(s.app.current.getWindow().getDecorView(), "内容错误");
        while (wrong.findViewById(R.id.ll_container) == null) wrong = (View) wrong.getParent();
        AppDriver.tap(wrong.findViewById(R.id.ll_container));
        s.app.type(R.id.et_content, "答案有误").click(R.id.bt_commit).run(1000);
        assertTrue(ShadowToast.showedToast("投诉成功"));
        assertTrue(s.app.current.isFinishing());
        // The complaint is found by the document's id and must keep the chosen reason, the typed
        // text and the reporter's id.
        Store.Rec kept = Backend.STORE.find("complaints", "resourceId", doc.get("resourceId"));
        assertEquals("内容错误", kept.s("complainReason"));
        assertEquals("答案有误", kept.s("complainContent"));
        assertEquals(s.user.s("userId"), kept.s("userId"));
    }
}
