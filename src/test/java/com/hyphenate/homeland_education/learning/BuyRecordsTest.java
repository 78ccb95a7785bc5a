/*
 * Checks a class's buy records under Robolectric. A student buys the teacher's priced class with
 * study coins. The teacher then finds the purchase in the records reached from the class detail's
 * menu and removes the buyer with a reason. He then finds the student again on the records'
 * removed page. The shared Classes helpers walk the 资源 tab to the older class detail, pay through
 * the pay-password sheet and press pop-up items. The private page helper picks out one of the
 * records screen's fragment pages by class, so each page's texts can be searched on their own.
 */
package com.hyphenate.homeland_education.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.fragment.KeChengBuyRecordFragment01;
import com.hyphenate.homeland_education.fragment.KeChengBuyRecordFragment02;
import com.hyphenate.homeland_education.ui.KeChengBuyRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** A class's buy records: its teacher sees who bought it with study coins, and takes a buyer out with a reason. */
@RunWith(RobolectricTestRunner.class)
public class BuyRecordsTest {

    @Test
    public void theTeacherSeesTheBuyerOfHisClassAndTakesHimOut() {
        Store.Rec teacher = Session.account(Session.TEACHER, Session.phone(), Session.PASSWORD, "何老师");
        // The class is priced 30, the figure the record row later shows as ￥30(学币).
        Store.Rec course = ClassSteps.course(teacher, "高二数学冲刺", 30);
        // Without this the teacher would not be listed under 名师, and olderDetail could not reach
        // his class through the 资源 tab.
        Classes.listTeacher(teacher);
        Session s = Session.loggedIn(Session.STUDENT);
        // a recharge and a pay password the student made before
        Session.coins(s.user, 100);
        Session.payPassword(s.user, "112233");
        Classes.buyOnOlderDetail(s.app, course, "112233");
        // The purchase counts as done once its success toast appears, within 5000, after which the
        // student must be enrolled.
        s.app.runUntil(() -> "购买资源成功".equals(Classes.toast()), 5000);
        assertTrue(ClassSteps.enrolled(course, s.user));

        // the teacher opens his class and its menu's buy records
        AppDriver t = Session.login(Session.TEACHER, teacher);
        Classes.olderDetail(t, course);
        // The detail screen is kept so the test can return to it after closing the records screen.
        Activity detail = t.current;
        t.click(R.id.ll_menu);
        Classes.clickInPopup(t, R.id.ll_buy_recorde);
        // Waits for the records screen and then for the buyer's name, since the list fills in only
        // after the server answers.
        t.runUntil(KeChengBuyRecordActivity.class, 2000).runUntil(() -> t.text(s.user.s("fullName")) != null, 3000);
        // The row is taken as the direct parent of the name's text view, and the price is looked
        // for inside it.
        View row = (View) t.text(s.user.s("fullName")).getParent();
        assertNotNull(AppDriver.find(row, "￥30(学币)"));

        AppDriver.tap(row.findViewById(R.id.ll_remove));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The reason for removal is typed into the dialog's own field before confirming.
        AppDriver.typeInto(dialog.getCustomView().findViewById(R.id.et_content), "长期未上课");
        AppDriver.tap(dialog.getActionButton(DialogAction.POSITIVE));
        t.runUntil(() -> "移除成功".equals(Classes.toast()), 3000);
        assertEquals("移除成功", Classes.toast());
        // Removal takes the student out of the class.
        assertFalse(ClassSteps.enrolled(course, s.user));

        // opened again, the records list the student among those taken out
        t.current.finish();
        t.current = detail;
        t.click(R.id.ll_menu);
        Classes.clickInPopup(t, R.id.ll_buy_recorde);
        t.runUntil(KeChengBuyRecordActivity.class, 2000);
        // Switches to the 移出记录 tab so its page shows the removed buyers.
        AppDriver.tapText(t.current.getWindow().getDecorView(), "移出记录");
        // Both pages are read: the name must be on the removed page and absent from the bought
        // page.
        View bought = page(t, KeChengBuyRecordFragment01.class), removed = page(t, KeChengBuyRecordFragment02.class);
        t.runUntil(() -> AppDriver.find(removed, s.user.s("fullName")) != null, 3000);
        assertNotNull(AppDriver.find(removed, s.user.s("fullName")));
        assertTrue(AppDriver.find(bought, s.user.s("fullName")) == null);
    }

    /** The view of the records screen's page shown by a fragment of that class. */
    private static View page(AppDriver app, Class<?> fragment) {
        // Returns the view of the first support fragment of the given class and throws when there
        // is none, so a missing page fails the test at once.
        for (Fragment f : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
        }
        throw new IllegalStateException("no page " + fragment);
    }
}
