/*
 * Robolectric tests, with native graphics, of a teacher's certification flows reached from the
 * "me" tab. They cover sending the real-name form and its checks, uploading a teacher certificate
 * and skill certificates, and submitting a xuetang certification. Two helpers set the starting
 * screen. One logs in a teacher without a real name and opens the edit form. The other marks the
 * real name passed first, so the same menu entry opens the details screen and its tabs. Each test
 * drives a form and then checks the toast. It also checks the rows the backend store kept in
 * teacherinfos and xuetang_auths, the uploaded files in FileStore, and what the screen shows.
 */
package com.hyphenate.homeland_education.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.fragment.lv3.XueTangAuthFragment;
import com.hyphenate.homeland_education.ui.lv2.RealNameAuthenticationDetailActivityLv2;
import com.hyphenate.homeland_education.ui.lv2.RealNameAuthenticationEditActivityLv2;
import com.hyphenate.homeland_education.ui.lv2.XueTangLv2TipsSettingActivity;
import com.hyphenate.homeland_education.ui.lv2.ZiZhiAuthEditorActivitylv2;
import com.hyphenate.homeland_education.ui.lv3.XueTangRenZhengActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;
import backend.FileStore;
import backend.Store;

/** Jobs 61 to 63: a teacher's real-name, qualification and xuetang certification, from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificationTest {

    /**
     * The validation test expects null here when no teacherinfos row was kept for the user.
     */
    private static Store.Rec info(Store.Rec u) {
        return Backend.STORE.find("teacherinfos", "userId", u.get("userId"));
    }

    /** The "me" tab's certification entry of a teacher who has not filled in her real name yet. */
    private static AppDriver toRealNameForm(Store.Rec me) {
        AppDriver app = Promo.login(Session.TEACHER, me);
        // With no real name yet, the ll_menu04 entry leads to the tips screen rather than the
        // details.
        Session.fromMe(app, R.id.ll_menu04, XueTangLv2TipsSettingActivity.class);
        // The tips screen's button opens the edit form, and the short run lets it finish loading.
        app.click(R.id.bt_go_renzheng).runUntil(RealNameAuthenticationEditActivityLv2.class, 3000).run(500);
        return app;
    }

    @Test
    public void aTeacherSendsHerRealNameWithTheIdPhotoAndSeesItWaitingForReview() throws Exception {
        Store.Rec me = Promo.user(Session.TEACHER, "王芳");
        AppDriver app = toRealNameForm(me);
        RealNameAuthenticationEditActivityLv2 form = (RealNameAuthenticationEditActivityLv2) app.current;
        // The text right after the "实名认证" label is the name field, which the form fills in from
        // the user.
        assertEquals("王芳", app.texts().get(app.texts().indexOf("实名认证") + 1));
        Session.sendRealName(app, "330106198803154321");

        assertTrue(Promo.toasted("提交成功"));
        Store.Rec kept = info(me);
        assertEquals("王芳", kept.s("fullName"));
        assertEquals("330106198803154321", kept.s("identity"));
        assertEquals(0, kept.n("originArea"));
        // originAddr names the uploaded ID photo, which must exist in the file store.
        assertNotNull(FileStore.file(kept.s("originAddr")));
        assertTrue(app.texts().contains("330106198803154321"));
        // After sending, the form shows the number and its edit icon.
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.iv_shiming_editor).getVisibility());
    }

    @Test
    public void theRealNameFormNeedsANameAValidIdNumberAndThePhoto() throws Exception {
        Store.Rec me = Promo.user(Session.TEACHER, "李明");
        AppDriver app = toRealNameForm(me);
        RealNameAuthenticationEditActivityLv2 form = (RealNameAuthenticationEditActivityLv2) app.current;
        // The form checks the name, then the ID number, then the photo, and stops at the first
        // that fails, so each click leaves one more field filled.
        app.type(R.id.et_name, "").click(R.id.bt_commit);
        assertTrue(Promo.toasted("请输入姓名"));
        app.type(R.id.et_name, "李明").click(R.id.bt_commit);
        assertTrue(Promo.toasted("请输入身份证号码"));
        app.type(R.id.et_card_num, "330106198803154321").click(R.id.bt_commit);
        assertTrue(Promo.toasted("请上传手持身份证照片"));
        app.click(R.id.iv_shenfenzheng);
        // Tapping the photo slot and then picking a picture supplies the missing photo, so only
        // the number's format can fail next.
        Promo.pickPicture(app, form);
        // the server takes only an 18-digit ID card number
        app.type(R.id.et_card_num, "12345").click(R.id.bt_commit).run(1000);
        // The short number is refused with a toast, the form stays open and current, and no
        // teacherinfos row is written.
        assertTrue(Promo.toasted("身份证号码格式不正确"));
        assertTrue(app.current == form && !form.isFinishing());
        assertNull(info(me));
    }

    /** A teacher whose real name passed (the "me" tab then opens the certification details). */
    private static AppDriver toDetails(Store.Rec me) {
        // Marking the real name passed before login makes ll_menu04 open the details screen
        // instead of the tips.
        Session.realNamePassed(me);
        AppDriver app = Promo.login(Session.TEACHER, me);
        Session.fromMe(app, R.id.ll_menu04, RealNameAuthenticationDetailActivityLv2.class);
        app.run(1000);
        return app;
    }

    @Test
    public void aTeacherUploadsHerTeacherCertificateAndASkillCertificateFromTheQualificationTab() throws Exception {
        Store.Rec me = Promo.user(Session.TEACHER, "赵老师");
        AppDriver app = toDetails(me);
        RealNameAuthenticationDetailActivityLv2 details = (RealNameAuthenticationDetailActivityLv2) app.current;
        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Tab 1 is the qualification tab, and the run lets its page render before the texts are
        // read.
        app.run(300);
        // The page shows the full name from the passed real name.
        assertTrue(app.texts().contains(me.s("fullName")));
        app.click(R.id.iv_zizhi_editor).runUntil(ZiZhiAuthEditorActivitylv2.class, 3000).run(500);
        ZiZhiAuthEditorActivitylv2 editor = (ZiZhiAuthEditorActivitylv2) app.current;

        app.click(R.id.iv_upload_zigezheng);
        Promo.pickPicture(app, editor);
        // Picking the certificate picture saves it at once, with no separate submit.
        assertTrue(Promo.toasted("保存成功"));
        String certificate = info(me).s("qualification");
        assertNotNull(FileStore.file(certificate));
        assertEquals(0, info(me).n("isAuth"));

        // a skill certificate: the list's add row
        android.support.v7.widget.RecyclerView list = editor.findViewById(R.id.rv_zhiye_zige);
        // Position 0 of the skill list is its add row, and tapping its image starts a picture
        // pick.
        AppDriver.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img));
        app.run(200);
        Promo.pickPicture(app, editor);
        @SuppressWarnings("unchecked")
        List<java.util.Map<String, Object>> skills = (List<java.util.Map<String, Object>>) info(me).get("listProtcol");
        assertEquals(1, skills.size());
        assertNotNull(FileStore.file(String.valueOf(skills.get(0).get("protcol"))));
        // the certificate kept stays; the details' list shows the new skill certificate
        assertEquals(certificate, info(me).s("qualification"));
        editor.finish();
        Promo.back(app, RealNameAuthenticationDetailActivityLv2.class);
        // The empty view is gone once the details' list holds the new skill certificate.
        assertEquals(View.GONE, details.findViewById(R.id.ll_empty_view).getVisibility());
    }

    @Test
    public void aTeacherCertifiesHerXuetangWithAScaleAndTwoPhotosFromTheXuetangTab() throws Exception {
        // The rule's containNum and money are the values shown later as the chosen scale
        // "50人/300元/年".
        Store.Rec rule = Promo.insert("leave_rules", "levelRuleId", "containNum", 50, "money", 300);
        Store.Rec me = Promo.user(Session.TEACHER, "钱老师");
        AppDriver app = toDetails(me);
        RealNameAuthenticationDetailActivityLv2 details = (RealNameAuthenticationDetailActivityLv2) app.current;
        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(2);
        app.run(500);
        // The xuetang tab's edit icon opens the certification form.
        AppDriver.tap(xuetangTab(details).findViewById(R.id.iv_shiming_editor));
        app.runUntil(XueTangRenZhengActivity.class, 3000).run(800);
        XueTangRenZhengActivity form = (XueTangRenZhengActivity) app.current;

        app.type(R.id.et_xuetang_name, "钱老师的数学学堂");
        app.click(R.id.bt_commit);
        // A name alone is refused until a scale is chosen.
        assertTrue(Promo.toasted("请选择学堂规模"));
        app.click(R.id.ll_guimo);
        // The choice index is the rule's position in the leave_rules table.
        Promo.choose(app, Backend.STORE.table("leave_rules").indexOf(rule));
        assertTrue(app.texts().contains("50人/300元/年"));
        app.click(R.id.iv_id_image);
        Promo.pickPicture(app, form);
        app.click(R.id.iv_yingyezhizhao);
        // Both photo slots must be filled, and they are kept as ppurl and paperworkUrl.
        Promo.pickPicture(app, form);
        app.click(R.id.bt_commit).run(1500);

        assertTrue(Promo.toasted("提交成功"));
        assertTrue(form.isFinishing());
        Store.Rec kept = Backend.STORE.find("xuetang_auths", "userId", me.get("userId"));
        assertEquals("钱老师的数学学堂", kept.s("t2"));
        // t4 keeps the chosen rule's levelRuleId, and t2 keeps the xuetang name.
        assertEquals(rule.s("levelRuleId"), kept.s("t4"));
        assertNotNull(FileStore.file(kept.s("ppurl")));
        assertNotNull(FileStore.file(kept.s("paperworkUrl")));
        Promo.back(app, RealNameAuthenticationDetailActivityLv2.class);
        List<String> shown = app.texts();
        assertTrue(shown.contains("钱老师的数学学堂"));
        assertTrue(shown.contains("50人"));
        // Back on the details, the xuetang tab shows its status icon.
        assertEquals(View.VISIBLE, xuetangTab(details).findViewById(R.id.iv_shenfen_status).getVisibility());
    }

    /** The view of the details' third tab (the xuetang's certification). */
    private static View xuetangTab(RealNameAuthenticationDetailActivityLv2 details) {
        // The tab's view exists only once its fragment has been created, so callers first move the
        // pager to it and run; if no such fragment exists, this throws IllegalStateException.
        for (android.support.v4.app.Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof XueTangAuthFragment) return f.getView();
        }
        throw new IllegalStateException("no xuetang tab");
    }
}
