/*
 * Drives the profile screens. The info screen is opened from the me tab's head picture, and its
 * top area opens the edit screen. Both open an input screen and receive the typed value as an
 * activity result, which the caller then saves to the server. The tests check the saved fields on
 * the user record and the texts the screens show. They also check the gender picker dialog and the
 * avatar upload, which returns a picked file to the edit screen and expects a file record under
 * the address's key.
 */
package com.hyphenate.homeland_education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.fragment.MyFragment;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.ui.InputInfoActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.lv3.PersonalInfo01Activity;
import com.hyphenate.homeland_education.ui.lv3.PersonalInfoActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Job 13: viewing and editing my profile (name, address, gender, the avatar through the file store). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @After
    public void close() {
        Steps.closeApp();
    }

    @Before
    public void install() {
        Steps.newInstall();
    }

    /** 个人信息: the "me" tab's head picture. */
    static PersonalInfoActivity infoScreen(Session s) {
        // Opens the me tab, then taps the head picture inside MyFragment.
        s.app.click(R.id.ll_my).run(1000);
        Steps.clickIn(s.app, MyFragment.class, R.id.iv_user_head);
        s.app.run(500);
        assertTrue(s.app.current instanceof PersonalInfoActivity);
        return (PersonalInfoActivity) s.app.current;
    }

    /**
     * Goes through the info screen and taps its top container to reach the edit screen.
     */
    static PersonalInfo01Activity editScreen(Session s) {
        infoScreen(s);
        s.app.click(R.id.rl_top_container).run(300);
        assertTrue(s.app.current instanceof PersonalInfo01Activity);
        return (PersonalInfo01Activity) s.app.current;
    }

    /** Types a value on the input screen the edit screen opened, and hands it back. */
    static void input(AppDriver app, Activity caller, String text) {
        assertTrue(app.current instanceof InputInfoActivity);
        app.type(R.id.et_content, text).click(R.id.bt_commit);
        // Hands the input screen's result back to the given caller, which may be the edit screen
        // or the info screen. The 700 ms run covers the save request.
        Steps.returnResult(app, caller);
        app.run(700);
    }

    @Test
    public void aUserChangesTheirNameAndAddressAndTheServerKeepsThem() {
        Session s = Session.loggedIn(Session.TEACHER);
        PersonalInfo01Activity edit = editScreen(s);
        // The info screen sits below the edit screen. Its texts are checked at the end to show
        // edits made on the edit screen reach it.
        PersonalInfoActivity info = (PersonalInfoActivity) s.app.visited.get(s.app.visited.size() - 2);

        s.app.click(R.id.ll_fullname).run(300);
        input(s.app, edit, "王小明");
        assertEquals("保存个人信息成功", Steps.toast());
        s.app.click(R.id.ll_address).run(300);
        input(s.app, edit, "兰州市城关区");

        assertEquals("王小明", s.user.s("fullName"));
        assertEquals("兰州市城关区", s.user.s("liveAddr"));
        assertEquals("王小明", ((TextView) info.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("兰州市城关区", ((TextView) info.findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void theMeTabAsksTheRealNameStateWithoutAFailureAndHandsItToThePersonalInfo() {
        Session s = Session.loggedIn(Session.TEACHER);
        // Gives the user a passed real-name state, which the me tab should fetch and hand on as
        // the realAuth extra with value 1.
        Session.realNamePassed(s.user);

        PersonalInfoActivity info = infoScreen(s);

        assertFalse(ShadowToast.showedToast("查询认证信息失败"));
        assertEquals(1, info.getIntent().getIntExtra("realAuth", 0));
    }

    @Test
    public void aTeachersDetailIsSavedAndThePersonalInfoOpensAgainWithIt() {
        Session s = Session.loggedIn(Session.TEACHER);
        PersonalInfoActivity info = infoScreen(s);
        // Waits up to 3000 ms for the first load to finish, shown by the graduation field's empty
        // placeholder, before editing it.
        s.app.runUntil(() -> "暂无数据".equals(((TextView) info.findViewById(R.id.tv_biyeyuanxiao)).getText().toString()), 3000);
        s.app.click(R.id.ll_biyeyuanxiao).run(300);
        // This value goes back to the info screen itself, not to the edit screen.
        input(s.app, info, "北京师范大学");
        assertEquals("修改成功", Steps.toast());

        // The info screen is finished and opened again, so the value shown afterwards must come
        // from a new load from the server.
        info.finish();
        Steps.backTo(s.app, MainActivityLv1.class);
        PersonalInfoActivity again = infoScreen(s);
        s.app.runUntil(() -> "北京师范大学".equals(((TextView) again.findViewById(R.id.tv_biyeyuanxiao)).getText().toString()), 3000);

        assertEquals("北京师范大学", ((TextView) again.findViewById(R.id.tv_biyeyuanxiao)).getText().toString());
    }

    @Test
    public void theGenderIsPickedFromAListAndAnEmptyInputIsRefused() {
        Session s = Session.loggedIn(Session.STUDENT);
        PersonalInfo01Activity edit = editScreen(s);

        s.app.click(R.id.ll_sex);
        // The latest dialog is the gender picker. The tap goes to the parent of the label's view,
        // the list row.
        MaterialDialog pick = (MaterialDialog) ShadowDialog.getLatestDialog();
        AppDriver.tap(((android.view.View) Steps.withText(pick.getWindow().getDecorView(), "女").getParent()));
        s.app.run(700);
        // The second choice is stored as gender 2, and the edit screen shows the same label.
        assertEquals(2, s.user.n("gender"));
        assertEquals("女", ((TextView) edit.findViewById(R.id.tv_sex)).getText().toString());

        s.app.click(R.id.ll_fullname).run(300);
        // A lone space counts as empty input, and the input screen stays open.
        s.app.type(R.id.et_content, " ").click(R.id.bt_commit);
        assertEquals("请输入内容", Steps.toast());
        assertTrue(s.app.current instanceof InputInfoActivity);
    }

    @Test
    public void aNewAvatarGoesUpToTheFileStoreAndTheProfileKeepsItsAddress() throws Exception {
        Session s = Session.loggedIn(Session.TEACHER);
        PersonalInfo01Activity edit = editScreen(s);
        // Writes a 32×32 PNG into the cache directory to serve as the picked picture.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        s.app.click(R.id.rl_container);
        // Catches the picker request the edit screen started and answers it with the file's uri as
        // a successful result.
        Intent asked = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Polls up to 30 times at 100 ms, so at most 3000 ms, for the success toast.
        for (int i = 0; i < 30 && !"更改头像成功".equals(Steps.toast()); i++) s.app.run(100);

        assertEquals("更改头像成功", Steps.toast());
        String url = s.user.s("headImg");
        assertTrue(url, url.startsWith(OssManager.PUBLIC_HOST));
        // The stored address is PUBLIC_HOST followed by the object key. Removing the host leaves
        // the key, and exactly one file record must carry it.
        assertEquals(1, Backend.STORE.where("files", "key", url.substring(OssManager.PUBLIC_HOST.length())).size());
    }
}
