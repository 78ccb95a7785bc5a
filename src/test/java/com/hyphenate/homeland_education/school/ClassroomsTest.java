/*
 * Robolectric tests that drive the app as a school or an organisation through its classrooms page
 * and its class-period times page, then check both the screen texts and the records in
 * Backend.STORE. Each test makes its own school record with Schools.school, opens the app as it,
 * and taps from the "me" tab to the page under test. The helpers classrooms, pickTimes and collect
 * hold the repeated navigation and time-dialog handling. The tests cover a successful application,
 * each validation message in the order the form checks them, and that rejected input leaves the
 * store unchanged. The last test checks that a school (kind 1) gets a different timetable pop-up
 * menu from an organisation (kind 3).
 */
package com.hyphenate.homeland_education.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TimePicker;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.MyClassRoomActivity;
import com.hyphenate.homeland_education.ui.SchoolKeBiaoTimeActivity;
import com.hyphenate.homeland_education.ui.SchoolManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;
import backend.Store;

/** Job 58: a school's classrooms and class-period times. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomsTest {

    /**
     * Opens the app as the school, then goes to the "me" tab and its classroom entry. It waits up
     * to 3000 ms for MyClassRoomActivity, then runs 500 ms more so the page has settled before the
     * caller taps its form.
     */
    private static AppDriver classrooms(Store.Rec school) {
        AppDriver app = Schools.open(school, Schools.record(school));
        app.click(R.id.ll_my).run(500);
        app.click(R.id.ll_classroom).runUntil(MyClassRoomActivity.class, 3000).run(500);
        return app;
    }

    @Test
    public void aSchoolAppliesForAClassroom() {
        Store.Rec school = Schools.school("星光学校", 1);
        AppDriver app = classrooms(school);
        // The arguments are the room name, its capacity and the rental time, in the order the next
        // test's validation messages name them.
        Schools.applyForRoom(app, "一号教室", "40", "6");

        assertEquals("申请成功,请等待审核", Schools.toast());
        assertTrue(app.texts().contains("一号教室"));
        // The capacity typed as "40" is listed with the 人 suffix, as "40人".
        assertTrue(app.texts().contains("40人"));
        assertTrue(app.texts().contains("审核中"));
        // The school has applied for one room only, so a lookup by its userId finds that room. A
        // state of 0 goes with the 审核中 label asserted above.
        Store.Rec room = Backend.STORE.find("classrooms", "userId", school.n("userId"));
        assertEquals("一号教室", room.s("classRoomName"));
        assertEquals(0, room.n("state"));
    }

    @Test
    public void theApplicationNeedsNameSizeAndTime() {
        Store.Rec school = Schools.school("晨曦学校", 1);
        AppDriver app = classrooms(school);
        // Each attempt blanks or breaks one field while the earlier fields stay valid. Together
        // they show the checks run in order: name, capacity, time, then a capacity of "0" rejected
        // as incorrect.
        Schools.applyForRoom(app, "", "40", "6");
        assertEquals("教室名称不能为空", Schools.toast());
        Schools.applyForRoom(app, "二号教室", "", "6");
        assertEquals("教室可容纳人数不能为空", Schools.toast());
        Schools.applyForRoom(app, "二号教室", "40", "");
        assertEquals("租用教室的时间不能为空", Schools.toast());
        Schools.applyForRoom(app, "二号教室", "0", "6");
        assertEquals("教室可容纳人数不正确", Schools.toast());
        // None of the four rejected attempts stored a classroom for this school.
        assertTrue(Backend.STORE.where("classrooms", "userId", school.n("userId")).isEmpty());
    }

    /** Sets the start and end tabs of the period-time picker on screen and confirms. */
    private static void pickTimes(AppDriver app, int h1, int m1, int h2, int m2) {
        // The dialog is the latest AlertDialog. collect gathers its TimePickers in view order, so
        // index 0 is the start picker and index 1 the end picker. Hours are set on the 0–23 scale,
        // so pickTimes(app, 10, 0, 10, 45) means 10:00 to 10:45. The positive button confirms, and
        // the 800 ms run lets the save and the list refresh finish.
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        java.util.List<TimePicker> pickers = new java.util.ArrayList<>();
        collect(d.getWindow().getDecorView(), pickers);
        pickers.get(0).setHour(h1);
        pickers.get(0).setMinute(m1);
        pickers.get(1).setHour(h2);
        pickers.get(1).setMinute(m2);
        AppDriver.tap(d.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        app.run(800);
    }

    /**
     * A depth-first, pre-order walk over the view tree. It stops at each TimePicker and does not
     * descend into it, so the pickers are added in layout order and none of their inner views are
     * searched.
     */
    private static void collect(View v, java.util.List<TimePicker> out) {
        if (v instanceof TimePicker) out.add((TimePicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void anOrganisationSetsItsClassPeriodTimes() {
        // The kind 3 account gets the period-time entry in the pop-up menu. The last test shows
        // that a kind 1 school does not.
        Store.Rec school = Schools.school("启航培训", 3);
        AppDriver app = Schools.open(school, Schools.record(school));
        app.click(R.id.ll_my).run(500);
        app.click(R.id.ll_manager_kecheng).runUntil(SchoolManagerActivity.class, 3000).run(500);
        app.click(R.id.iv_right);
        Classes.clickInPopup(app, R.id.ll_kebiao_time);
        app.runUntil(SchoolKeBiaoTimeActivity.class, 3000).run(500);
        // A new organisation has no periods yet, so the empty view is shown.
        assertTrue(app.current.findViewById(R.id.ll_empty_view).isShown());

        app.click(R.id.iv_right);
        // The 10:00 period is added before the 08:00 one.
        pickTimes(app, 10, 0, 10, 45);
        app.click(R.id.iv_right);
        pickTimes(app, 8, 0, 8, 45);
        // Each row shows five texts, so a window of 9 from "第1节" covers the first row and four
        // texts of the second. The expected window requires the rows sorted by start time: the
        // 08:00 period, added second, is 第1节.
        assertEquals(java.util.Arrays.asList("第1节", "08:00", "~", "08:45", "编辑", "第2节", "10:00", "~", "10:45"),
                app.texts().subList(app.texts().indexOf("第1节"), app.texts().indexOf("第1节") + 9));
        // a period must end after it starts
        app.click(R.id.iv_right);
        // 14:00 to 13:00 ends before it starts, so it is refused.
        pickTimes(app, 14, 0, 13, 0);
        assertEquals("下课时间必须晚于上课时间", Schools.toast());
        // The refused period was not stored, so the two earlier periods are all that remain.
        assertEquals(2, Backend.STORE.where("schedule_times", "userId", school.n("userId")).size());

        // swipe the first away
        ListView list = (ListView) app.current.findViewById(R.id.listView);
        // The long-click listener is called directly with position 0, which exposes the first
        // row's action. The tap goes to the first child of the row's last child.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        AppDriver.tap(((ViewGroup) row.getChildAt(row.getChildCount() - 1)).getChildAt(0));
        app.run(800);
        assertFalse(app.texts().contains("08:00"));
        // Only the 10:00 period remains, both on screen and in the store.
        assertEquals(1, Backend.STORE.where("schedule_times", "userId", school.n("userId")).size());
    }

    @Test
    public void aSchoolsTimetableMenuHasNoPeriodTimes() {
        Store.Rec school = Schools.school("东方小学", 1);
        AppDriver app = Schools.open(school, Schools.record(school));
        app.click(R.id.ll_my).run(500);
        app.click(R.id.ll_manager_kecheng).runUntil(SchoolManagerActivity.class, 3000).run(500);
        app.click(R.id.iv_right);
        // The latest pop-up is read directly rather than through Classes.clickInPopup, because
        // this test only inspects its items and taps none.
        android.widget.PopupWindow p = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(p.getContentView().findViewById(R.id.ll_kebiao_time).getVisibility() == View.VISIBLE);
        assertTrue(p.getContentView().findViewById(R.id.ll_fabukecheng).getVisibility() == View.VISIBLE);
    }
}
