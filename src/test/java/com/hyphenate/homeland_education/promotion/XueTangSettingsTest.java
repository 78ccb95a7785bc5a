/*
 * Drives a certified teacher through her home tab's popup menu to the xuetang settings and share
 * screens under Robolectric, and checks both the screens and the records the backend store keeps.
 * Each test makes a fresh teacher and logs her in through certified, which records her real name
 * as passed before the login. The menu helper opens the popup from ll_qrcode and taps one entry.
 * The zone helper reads the teacher's saved settings back from the zones table, looked up by her
 * userId.
 */
package com.hyphenate.homeland_education.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.XueTang7_0_2SettingActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.lv3.ShareXueTangActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;
import backend.FileStore;
import backend.Store;

/** Job 65: a certified teacher sets up her xuetang (name, cover) and shares it, from the home tab's menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XueTangSettingsTest {

    /** A teacher past the first level (her real name passed), on the home tab. */
    private static AppDriver certified(Store.Rec me) {
        // Recorded before the login, so the session that starts already belongs to a teacher past
        // the first level.
        Session.realNamePassed(me);
        return Promo.login(Session.TEACHER, me);
    }

    private static void menu(AppDriver app, int entry) {
        app.click(R.id.ll_qrcode);
        // The popup is not part of the activity's views, so the entry is looked up in the latest
        // popup window's content view; ll_qrcode must be clicked first for that window to exist.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppDriver.tap(pop.getContentView().findViewById(entry));
    }

    private static Store.Rec zone(Store.Rec me) {
        // Looked up afresh on each call, so every assertion sees the store as it is at that
        // moment.
        return Backend.STORE.find("zones", "userId", me.get("userId"));
    }

    @Test
    public void aTeacherNamesHerXuetangUploadsACoverAndTheHomeTabShowsTheName() throws Exception {
        Store.Rec me = Promo.user(Session.TEACHER, "陈老师");
        AppDriver app = certified(me);
        menu(app, R.id.ll_setting);
        // The extra second after the screen opens lets it finish loading before any typing.
        app.runUntil(XueTang7_0_2SettingActivity.class, 3000).run(1000);
        XueTang7_0_2SettingActivity settings = (XueTang7_0_2SettingActivity) app.current;
        app.type(R.id.et_xuetang_name, "陈老师的语文课堂");
        app.click(R.id.tv_upload);
        Promo.pickPicture(app, settings);
        // runUntil can end on its timeout without failing, so the toast is asserted again on the
        // next line.
        app.click(R.id.bt_save).runUntil(() -> Promo.toasted("保存成功"), 5000);

        assertTrue(Promo.toasted("保存成功"));
        assertTrue(settings.isFinishing());
        assertEquals("陈老师的语文课堂", zone(me).s("t2"));
        assertEquals("#000000", zone(me).s("t3"));
        // t1 must name a file the FileStore holds, which shows the picked picture was uploaded.
        assertNotNull(FileStore.file(zone(me).s("t1")));
        Promo.back(app, MainActivityLv1.class);
        // Back on the main screen, the home tab is given time to show the new name.
        app.runUntil(() -> app.texts().contains("陈老师的语文课堂"), 3000);
        assertTrue(app.texts().contains("陈老师的语文课堂"));
    }

    @Test
    public void savingNeedsANameAndACoverWhichMayBeOneOfThePresetCovers() throws Exception {
        // Inserted before the login so that the settings screen's preset list includes it; the
        // test later taps the last preset and expects this cover.
        Store.Rec cover = Promo.insert("zone_backgrounds", "id", "url", Backend.url() + "covers/blue.png");
        Store.Rec me = Promo.user(Session.TEACHER, "蒋老师");
        AppDriver app = certified(me);
        menu(app, R.id.ll_setting);
        app.runUntil(XueTang7_0_2SettingActivity.class, 3000).run(1000);
        app.type(R.id.et_xuetang_name, "").click(R.id.bt_save);
        assertTrue(Promo.toasted("请输入学堂名称"));
        app.type(R.id.et_xuetang_name, "蒋老师的英语角").click(R.id.bt_save);
        assertTrue(Promo.toasted("请设置形象图"));
        // Neither refused save writes the name, so t2 is still the empty string.
        assertEquals("", zone(me).s("t2"));

        RecyclerView presets = app.current.findViewById(R.id.recyclerview);
        int last = presets.getAdapter().getItemCount() - 1;
        AppDriver.tap(presets.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.iv_img));
        app.click(R.id.bt_save).run(1500);
        assertTrue(Promo.toasted("保存成功"));
        // A preset cover is kept as its own url in t1, with no upload.
        assertEquals(cover.s("url"), zone(me).s("t1"));
    }

    @Test
    public void aTeacherSharesHerXuetangWithItsQrCode() {
        Store.Rec me = Promo.user(Session.TEACHER, "韩老师");
        AppDriver app = certified(me);
        menu(app, R.id.ll_share);
        app.runUntil(ShareXueTangActivity.class, 3000).run(3000);
        ImageView qr = app.current.findViewById(R.id.iv_square);
        // The QR code counts as shown once the ImageView holds a drawable.
        assertNotNull(qr.getDrawable());
        assertTrue(app.texts().contains("分享学堂"));
    }
}
