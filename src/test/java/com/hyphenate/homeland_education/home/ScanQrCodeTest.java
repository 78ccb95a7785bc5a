/*
 * Drives the QR scanner screen without a camera, through its gallery button: a test logs in a
 * user, opens ZXingScanActivity, taps the gallery icon and answers the picker's GET_CONTENT
 * request with a PNG written to the cache directory. The PNG is either a zxing image of a chosen
 * text or a screenshot of the app's own course QR screen. After each scan the test reads the
 * intents the scanner started, the latest toast and the rows in the backend store. The typed-key
 * field of the same screen is driven by typing into et_key and tapping iv_search. A referral mode,
 * opened from the teacher's promotion screen, returns a result to its caller instead of starting a
 * screen.
 */
package com.hyphenate.homeland_education.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.ui.GuanKanZhiBoActivity;
import com.hyphenate.homeland_education.ui.HttpWebActivity;
import com.hyphenate.homeland_education.ui.TuiGuangRecordActivity;
import com.hyphenate.homeland_education.ui.ZXingScanActivity;
import com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.CourseQrcodeActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.lv3.ChoosePayWayResourceActivity;
import com.hyphenate.homeland_education.util.BinaryCenversionUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/**
 * Job 20: scanning a QR code. The camera is a device; the scanner's other way in, a picture from the gallery,
 * is read with the served zxing. The codes are the texts the app's own QR screens write.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {

    /**
     * Counts the pictures written so each gets its own file: the first is qr1.png, the third
     * qr3.png.
     */
    private static int pictures = 0;

    /** A picture holding the QR code of the text, as a gallery would hand it over. */
    private static Uri picture(String text) throws Exception {
        // A null text gives a blank 300x300 picture with no code in it, which the scanner must
        // refuse; any other text becomes a 400x400 zxing code image.
        return picture(text == null ? Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888) : CodeUtils.createImage(text, 400, 400, null));
    }

    private static Uri picture(Bitmap qr) throws Exception {
        // The file sits under the app's cache directory, so the scanner can open the file Uri
        // handed back to it.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr" + (++pictures) + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument of 100 does not change the pixels the
            // scanner decodes.
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** On the scanner: the gallery icon, then the picked picture. The activities started are returned, not followed. */
    private static List<Intent> scan(AppDriver app, String text) throws Exception {
        return scan(app, picture(text));
    }

    private static List<Intent> scan(AppDriver app, Uri picture) throws Exception {
        // Clears the recorded starts first, so the returned list holds only what this one scan
        // started.
        Home.forgetStarted();
        app.click(R.id.iv_gallery);
        ShadowActivity scanner = shadowOf(app.current);
        // The gallery icon starts an activity for a result; the test checks that it asks for
        // content of any kind.
        ShadowActivity.IntentForResult pick = scanner.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Sends the picture's Uri back as a RESULT_OK answer to that same request, as a gallery
        // does after the user picks.
        scanner.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // Gives the scanner 1.5 s of looper time to decode the picture and run whatever backend
        // calls the code leads to.
        Home.idle(1500);
        List<Intent> started = Home.allStarted();
        // The picker's own request was recorded too; it is dropped so that index 0 is the
        // scanner's reaction to the code.
        started.removeIf(i -> Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        return started;
    }

    /** The text of a course's QR code as CourseQrcodeActivity writes it. */
    private static String courseCode(Store.Rec course, Store.Rec teacher) {
        long id = course.n("resourceId");
        // lv3ResourceId is "RZ" followed by getThretySix of the same id, and the time part is the
        // current millisecond count, so two calls give different texts.
        return Gloable.indirect + "?resourceId=" + id + "&userId=" + teacher.get("userId") + "&isShelf=1&shareType=8&lv3ResourceId=RZ"
                + BinaryCenversionUtil.getThretySix(id) + "&time=" + System.currentTimeMillis();
    }

    private static AppDriver scannerOfANewStudent(Store.Rec student) {
        // A new student each time, so the enrolment checks count only rows made by this test.
        AppDriver app = Home.login(Session.STUDENT, student);
        openScanner(app);
        return app;
    }

    /** Back on the main screen, the home tab's top icon, which opens a student's scanner. */
    private static void openScanner(AppDriver app) {
        // Goes back to the main screen first, so it also works after an earlier scan has finished
        // or left the scanner; the wait lasts at most 3 s.
        app.back(MainActivityLv1.class).click(R.id.ll_qrcode).runUntil(ZXingScanActivity.class, 3000);
        assertTrue(app.current instanceof ZXingScanActivity);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStudentScansAPictureOfAFreeCoursesCodeFromTheHomeTabAndIsEnrolled() throws Exception {
        Store.Rec teacher = Home.user(Session.TEACHER);
        Store.Rec course = ClassSteps.course(teacher, "免费公开课", 0);
        // the class's QR screen (its menu's 分享), as a picture of the teacher's phone shows it
        AppDriver t = Home.login(Session.TEACHER, teacher);
        ClassSteps.detail(t, course);
        t.click(R.id.ll_right);
        // The menu button shows a pop-up; its share row is tapped directly on the latest pop-up
        // window.
        AppDriver.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share));
        t.runUntil(CourseQrcodeActivity.class, 3000);
        android.widget.ImageView qr = t.current.findViewById(R.id.iv_qrcode);
        // the code once it has replaced the layout's placeholder picture
        android.graphics.drawable.Drawable placeholder = qr.getDrawable();
        t.runUntil(() -> qr.getDrawable() != null && qr.getDrawable() != placeholder, 5000);
        View screen = t.current.getWindow().getDecorView();
        // The whole window is drawn, so the scanner has to find the code among the rest of the
        // screen, as in a photo of a phone.
        Bitmap shown = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shown));
        Store.Rec me = Home.user(Session.STUDENT);
        AppDriver app = scannerOfANewStudent(me);

        List<Intent> opened = scan(app, picture(shown));

        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // Exactly one enrolment row for the student, and it is for this course.
        assertEquals(1, Backend.STORE.where("course_students", "userId", me.get("userId")).size());
        assertEquals(course.s("resourceId"), Backend.STORE.where("course_students", "userId", me.get("userId")).get(0).s("resourceId"));
        // The scan also opens the course's detail, with its id passed as a long extra.
        assertEquals(CourseDetailActivityLv1.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals((long) course.n("resourceId"), opened.get(0).getLongExtra("resourceId", 0));
    }

    @Test
    public void aPaidCoursesCodeGoesToPaymentWithItsPriceAndEnrolsNobody() throws Exception {
        Store.Rec teacher = Home.user(Session.TEACHER);
        // A price of 99.0 marks the course as paid; the code text is scanned directly, not from a
        // screenshot.
        Store.Rec course = ClassSteps.course(teacher, "付费直播课", 99.0);
        Store.Rec me = Home.user(Session.STUDENT);
        AppDriver app = scannerOfANewStudent(me);

        List<Intent> opened = scan(app, courseCode(course, teacher));

        assertEquals(ChoosePayWayResourceActivity.class.getName(), opened.get(0).getComponent().getClassName());
        // The price is a double extra, compared within 0.001.
        assertEquals(99.0, opened.get(0).getDoubleExtra("courseMoney", 0), 0.001);
        assertEquals(teacher.n("userId"), opened.get(0).getIntExtra("teacherId", 0));
        // Going to payment writes no enrolment row.
        assertTrue(Backend.STORE.where("course_students", "userId", me.get("userId")).isEmpty());
    }

    @Test
    public void aQuickLiveRoomsCodeJoinsTheRoomAndAnUnknownOneSaysSo() throws Exception {
        // A live-room row keyed by quickLiveKey K7788; a listen.jsp link with that key must find
        // it.
        Home.insert("livingclasses", "catalogueId", "quickLiveKey", "K7788", "t5", "0", "title", "快速直播",
                "studentjoinurl", "http://live.example/training/site/s/98765", "studentclienttoken", "654321");
        AppDriver app = scannerOfANewStudent(Home.user(Session.STUDENT));

        List<Intent> opened = scan(app, Gloable.ehetuURL + "app/listen.jsp?quickLiveKey=K7788");
        assertEquals(GuanKanZhiBoActivity.class.getName(), opened.get(0).getComponent().getClassName());

        // No row has the key NOSUCH, so the only effect checked is the failure toast.
        scan(app, Gloable.ehetuURL + "app/listen.jsp?quickLiveKey=NOSUCH");
        assertEquals("加入直播失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPagesOpenInTheAppOrTheBrowserAndAPictureWithoutACodeIsRefused() throws Exception {
        AppDriver app = scannerOfANewStudent(Home.user(Session.STUDENT));

        // a clean code that the finder-pattern search alone misses: it is read as a pure code
        List<Intent> page = scan(app, "https://news.example/article/12");
        assertEquals(HttpWebActivity.class.getName(), page.get(0).getComponent().getClassName());
        assertEquals("https://news.example/article/12", page.get(0).getStringExtra("loadUrl"));

        // The first scan left the scanner, so it is opened again before each later scan.
        openScanner(app);
        List<Intent> site = scan(app, "http://www.school-app.example/about");
        // This URL is handed to the system as a VIEW intent with the address as data, and the
        // scanner finishes.
        assertEquals(Intent.ACTION_VIEW, site.get(0).getAction());
        assertEquals(Uri.parse("http://www.school-app.example/about"), site.get(0).getData());
        assertTrue(app.current.isFinishing());

        openScanner(app);
        // A blank picture starts nothing besides the picker and ends in the decode-failure toast.
        assertTrue(scan(app, (String) null).isEmpty());
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTypedKeyMustBeGivenAndBeOneOfTheAppsCodes() {
        AppDriver app = scannerOfANewStudent(Home.user(Session.STUDENT));
        // A key of spaces counts as empty and is refused; a key in none of the app's code forms
        // gets a different toast.
        app.type(R.id.et_key, "   ").click(R.id.iv_search);
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_key, "AB123456").click(R.id.iv_search);
        assertEquals("请输入正确的二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTypedFriendCodeAsksItsUserToBeAFriendAndAnUnknownOneIsRefused() {
        Store.Rec other = Home.user(Session.TEACHER);
        Store.Rec me = Home.user(Session.STUDENT);
        AppDriver app = scannerOfANewStudent(me);
        // "FP" followed by getThretySix of a user id; the id 999999 belongs to no user this test
        // creates, so the lookup fails.
        app.type(R.id.et_key, "FP" + BinaryCenversionUtil.getThretySix(999999)).click(R.id.iv_search).run(1000);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());

        // the code MyQrAndTuiGuangFragment shows under the user's own QR code
        app.type(R.id.et_key, "FP" + BinaryCenversionUtil.getThretySix(other.n("userId"))).click(R.id.iv_search);
        // The scanner finishes once the request is sent; the wait lasts at most 3 s.
        app.runUntil(() -> app.current.isFinishing(), 3000);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // One friend request from the student to the teacher, still unanswered (isAgree 0).
        List<Store.Rec> asked = Backend.STORE.where("friend_requests", "userId", me.get("userId"));
        assertEquals(1, asked.size());
        assertEquals(other.s("userId"), asked.get(0).s("friendId"));
        assertEquals(0, asked.get(0).n("isAgree"));
    }

    @Test
    public void scanningForAReferralTakesOnlyAReferralCodeAndHandsItBack() throws Exception {
        AppDriver app = Home.login(Session.TEACHER, Home.user(Session.TEACHER));
        // 我 -> 我的推广, its 添加推广人 while she has no promoter: the scanner, for a referral
        Session.fromMe(app, R.id.ll_mytuiguang, TuiGuangRecordActivity.class);
        // Lets the promotion screen load for 1.5 s, so its add button is shown before the tap.
        app.run(1500);
        app.click(R.id.tv_add_tuiguang).runUntil(ZXingScanActivity.class, 3000);
        // The scanner knows its referral mode only from this extra.
        assertTrue(app.current.getIntent().getBooleanExtra("isScanTuiGuang", false));

        // A code with shareType=10 is refused in referral mode.
        scan(app, Gloable.indirect + "?userId=12&shareType=10");
        assertEquals("只能扫描推广码", ShadowToast.getTextOfLatestToast());

        // the code MyQrAndTuiGuangFragment shows for a referral
        scan(app, Gloable.indirect + "?shareType=11&lv3UserId=PZ" + BinaryCenversionUtil.getThretySix(12));
        // The accepted referral code is not followed but returned to the caller as a RESULT_OK
        // intent carrying its lv3UserId, and the scanner finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(app.current).getResultCode());
        assertEquals("PZ" + BinaryCenversionUtil.getThretySix(12), shadowOf(app.current).getResultIntent().getStringExtra("lv3UserId"));
        assertTrue(app.current.isFinishing());
    }
}
