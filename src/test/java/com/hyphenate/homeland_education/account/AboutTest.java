package com.hyphenate.homeland_education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.fragment.MyFragment;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.ui.AboutActivity;
import com.hyphenate.homeland_education.ui.DebugIpAddressActivity;
import com.hyphenate.homeland_education.ui.GetPhoneInfoActivity;
import com.hyphenate.homeland_education.ui.HistroyVersionActivity;
import com.hyphenate.homeland_education.ui.HistroyVersionDetailActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

/** Jobs 15 and 16: about, version history, manual update; the hidden debug screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Runs after every test so the next one does not inherit this test's activities.
     */
    @After
    public void close() {
        Steps.closeApp();
    }

    /**
     * Gives every test a fresh install before it logs in.
     */
    @Before
    public void install() {
        Steps.newInstall();
    }

    /**
     * Switches to the me tab, waits for the tab to settle and clicks the about row inside
     * MyFragment, then fails unless the about screen is in front.
     */
    static AboutActivity about(Session s) {
        s.app.click(R.id.ll_my).run(800);
        Steps.clickIn(s.app, MyFragment.class, R.id.ll_about);
        s.app.run(300);
        assertTrue(s.app.current instanceof AboutActivity);
        return (AboutActivity) s.app.current;
    }

    @Test
    public void theVersionHistoryListsTheServersVersionsAndAnUnsignedPackageGoesToTheBrowserPage() {
        // The record that is returned is kept so the finally block can delete this extra, newer
        // version from the shared store.
        Store.Rec v = Backend.addVersion("9.2.0", "新增错题本", new byte[]{1, 2, 3});
        try {
            Session s = Session.loggedIn(Session.TEACHER);
            AboutActivity about = about(s);
            // The app reports 9.0.3, so the 9.2.0 just added is newer and the status button below
            // offers an update.
            assertEquals("V9.0.3", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
            s.app.click(R.id.tv_check_update).run(800);
            assertTrue(s.app.current instanceof HistroyVersionActivity);
            HistroyVersionActivity history = (HistroyVersionActivity) s.app.current;
            assertTrue(s.app.texts().contains("9.2.0主要更新"));
            assertTrue(s.app.texts().contains("9.0.3主要更新"));
            Button status = history.findViewById(R.id.bt_status);
            assertEquals("点击更新", status.getText().toString());

            // Opening a history entry shows its release notes, which are the text given to
            // addVersion above.
            Steps.clickText(s.app, "9.2.0主要更新");
            s.app.run(300);
            assertTrue(s.app.current instanceof HistroyVersionDetailActivity);
            assertEquals("新增错题本", ((TextView) s.app.current.findViewById(R.id.tv_message)).getText().toString());

            // The status button found earlier belongs to the history screen, so the test goes back
            // to that screen before tapping it.
            Steps.backTo(s.app, HistroyVersionActivity.class);
            AppDriver.tap(status);
            Intent browser = null;
            // Idles the main looper and drains every started intent, keeping any ACTION_VIEW one,
            // until such an intent appears or ten seconds of wall time pass.
            for (long end = System.currentTimeMillis() + 10000; browser == null && System.currentTimeMillis() < end; ) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                SystemClock.sleep(20);
                for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    if (Intent.ACTION_VIEW.equals(next.getAction())) browser = next;
                }
            }
            assertNotNull(browser);
            // The page opened is built from the configured server address, not from the version
            // record.
            assertEquals(Gloable.getIPAdress() + "app/down.jsp", browser.getData().toString());
        } finally {
            // Removing the version keeps later tests, such as the up-to-date check, from seeing a
            // server version newer than the app's.
            Backend.STORE.table("versions").remove(v);
        }
    }

    @Test
    public void withNoNewerVersionTheHistorySaysTheAppIsUpToDate() {
        Session s = Session.loggedIn(Session.STUDENT);
        about(s);
        s.app.click(R.id.tv_check_update).run(800);
        // With no version added, the newest server version is the app's own 9.0.3, so the button
        // reports the app as up to date.
        assertEquals("当前已是最新版本", ((Button) s.app.current.findViewById(R.id.bt_status)).getText().toString());
    }

    @Test
    public void fiveQuickTapsOpenTheDebugScreenWhichSavesTheServerAddressAndShowsPhoneInfoAndTheLog() {
        Session s = Session.loggedIn(Session.TEACHER);
        about(s);
        // four taps are not enough; the fifth within the second opens the screen
        for (int i = 0; i < 4; i++) s.app.click(R.id.ll_copyright);
        // After four taps no activity has been queued to start.
        assertEquals(null, org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        s.app.click(R.id.ll_copyright).run(300);
        assertTrue(s.app.current instanceof DebugIpAddressActivity);
        DebugIpAddressActivity debug = (DebugIpAddressActivity) s.app.current;
        // The field is prefilled with the address stored under key_ip_address.
        assertEquals(Shap.get("key_ip_address"), ((EditText) debug.findViewById(R.id.et_ip_address)).getText().toString());

        // An empty address is refused with a toast and nothing is stored.
        s.app.type(R.id.et_ip_address, "").click(R.id.bt_save);
        assertEquals("请输入IP地址", Steps.toast());
        // The following steps overwrite the stored server address that Gloable.getIPAdress reads,
        // so it is saved here and restored in finally.
        String saved = Shap.get("key_ip_address");
        try {
            // This preset button writes its address to storage straight away, without bt_save.
            s.app.click(R.id.bt_rc);
            assertEquals("http://rc.app-server.example/", Shap.get("key_ip_address"));
            s.app.type(R.id.et_ip_address, "http://10.0.2.2:8080/").click(R.id.bt_save);
            assertEquals("保存成功", Steps.toast());
            assertEquals("http://10.0.2.2:8080/", Gloable.getIPAdress());
            // After a successful save, the save button's text changes to ask for a restart.
            assertEquals("请杀掉进程，重启APP生效", ((Button) debug.findViewById(R.id.bt_save)).getText().toString());
        } finally {
            Shap.put("key_ip_address", saved);
        }

        s.app.click(R.id.bt_open_log).click(R.id.bt_close_log);
        // The phone-info screen must show some text, whatever the device values are.
        s.app.click(R.id.bt_phone_param).run(300);
        assertTrue(s.app.current instanceof GetPhoneInfoActivity);
        assertFalse(((TextView) s.app.current.findViewById(R.id.tv_PhoneInfo)).getText().toString().isEmpty());
    }
}
