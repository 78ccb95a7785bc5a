package com.hyphenate.homeland_education.resource;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.hyphenate.homeland_education.AppDriver;
import com.hyphenate.homeland_education.ClassSteps;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.Session;
import com.hyphenate.homeland_education.common.VideoMp4Config;
import com.hyphenate.homeland_education.ui.ChooseLocalMp4Activity;
import com.hyphenate.homeland_education.ui.DocumentDetailActivity;
import com.hyphenate.homeland_education.ui.CourseDetailActivity;
import com.hyphenate.homeland_education.ui.MoreCataLogActivity;
import com.hyphenate.homeland_education.ui.RichEditorActivity;
import com.hyphenate.homeland_education.ui.SearchActivity;
import com.hyphenate.homeland_education.ui.TeacherZiYuan5_0_5Activity;
import com.hyphenate.homeland_education.ui.VideoAddActivity;
import com.hyphenate.homeland_education.ui.VideoDetailActivity;
import com.hyphenate.homeland_education.ui.ZiGeRenZhengActivity;
import com.hyphenate.homeland_education.ui.lv1.AddVideoOrDocumentActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.VideoOrDocumentListActivityLv1;
import com.hyphenate.homeland_education.ui.lv3.AddNewWenDangMainActivity;
import com.hyphenate.homeland_education.ui.lv3.MyShouCangActivity;
import com.hyphenate.homeland_education.ui.lv3.WenDangMainLv3;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/**
 * Resources a teacher publishes on the app's screens, for the tests of the resource and platform areas: each step
 * starts on the main screen of the teacher logged in on the app and ends there again, and gives back the resource the
 * server kept. An uploaded file holds the bytes of its name.
 */
public class Kept {

    /** A micro-lecture: the home tab's 微课, 上传, a video of the device and its name (AddVideoOrDocumentActivityLv1). */
    public static Store.Rec lecture(AppDriver app, String name) throws Exception {
        Activity main = app.current;
        app.click(R.id.ll_weike).runUntil(VideoOrDocumentListActivityLv1.class, 3000);
        app.click(R.id.ll_right).runUntil(AddVideoOrDocumentActivityLv1.class, 3000).run(300);
        Picks.upload(app, name, ".mp4");
        return home(app, main, name);
    }

    /** A document file: the home tab's 文档, 新建, 文件, a file of the device with that suffix and its name. */
    public static Store.Rec document(AppDriver app, String name, String suffix) throws Exception {
        Activity main = app.current;
        newDocument(app);
        app.click(R.id.ll_03).runUntil(AddVideoOrDocumentActivityLv1.class, 3000).run(300);
        Picks.upload(app, name, suffix);
        return home(app, main, name);
    }

    /** An article: the home tab's 文档, 新建, 文章, its title, a cover and its text (Picks.writeArticle). */
    public static Store.Rec article(AppDriver app, String title, String html) throws Exception {
        Activity main = app.current;
        newDocument(app);
        Picks.writeArticle(app, title, html);
        return home(app, main, title);
    }

    /**
     * Makes a micro-lecture, document file or article public, from its row's menu in the teacher's 微课 or 文档 list
     * (公开): the teacher's real name must have passed (the menu offers 公开 from level 2).
     */
    public static Store.Rec open(AppDriver app, Store.Rec r) {
        Activity main = app.current;
        int menu = R.id.ll_pop;
        if (r.n("resourceType") == 1) {
            app.click(R.id.ll_weike).runUntil(VideoOrDocumentListActivityLv1.class, 3000);
        } else {
            app.click(R.id.ll_wendang).runUntil(WenDangMainLv3.class, 3000);
            AppDriver.tapText(app.current.findViewById(R.id.tl_5), r.n("fileType") == 1 ? "文章" : "文件");
            menu = R.id.ll_menu;
        }
        app.runUntil(() -> app.text(r.s("resourceName")) != null, 5000);
        AppDriver.tap(row(app, r.s("resourceName")).findViewById(menu));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_gongkai));
        app.runUntil(() -> r.n("isShow") == 1, 5000);
        if (r.n("isShow") != 1) throw new IllegalStateException(r.s("resourceName") + " was not made public");
        back(app, main);
        return r;
    }

    /** The teacher logged in on his main screen, his real name sent and passed first if it has not (his menus offer 公开). */
    public static AppDriver opener(Store.Rec teacher) {
        Store.Rec info = Backend.STORE.find("teacherinfos", "userId", teacher.get("userId"));
        if (info == null || info.n("originArea") != 1) Session.realNamePassed(teacher);
        return Session.login(Session.TEACHER, teacher);
    }

    /**
     * From the main screen, the 资源 tab's search: the resource's name searched, its row on the search's 微课 or 文档
     * page tapped, its detail (VideoDetailActivity, DocumentDetailActivity) open. The platform lists public resources.
     */
    public static void find(AppDriver app, Store.Rec r) {
        boolean video = r.n("resourceType") == 1;
        app.click(R.id.ll_ziyuan).runUntil(() -> app.current.findViewById(R.id.tl_5).isShown(), 3000);
        View tabs = app.current.findViewById(R.id.tl_5);
        // the first tab (名师) searches teachers; the others the resources
        AppDriver.tapText(tabs, video ? "微课" : "文档");
        AppDriver.tap(((View) tabs.getParent()).findViewById(R.id.ll_search));
        app.runUntil(SearchActivity.class, 3000);
        app.type(R.id.et_search, r.s("resourceName")).click(R.id.bt_search);
        AppDriver.tapText(app.current.findViewById(R.id.tl_2), video ? "微课" : "文档");
        tapRow(app, r.s("resourceName"));
        app.runUntil(video ? VideoDetailActivity.class : DocumentDetailActivity.class, 3000)
                .runUntil(() -> app.text(r.s("resourceName")) != null, 5000);
    }

    /** The user logged in collects a public resource with its detail's collect icon (find); back on the main screen. */
    public static void collect(AppDriver app, Store.Rec r) {
        Activity main = app.current;
        int before = Backend.STORE.where("collections", "resId", r.s("resourceId")).size();
        find(app, r);
        app.click(R.id.iv_collection).runUntil(() -> Backend.STORE.where("collections", "resId", r.s("resourceId")).size() > before, 5000);
        back(app, main);
    }

    /**
     * From the main screen of a student, the "me" tab's 收藏 (MyShouCangActivity), the page of the resource's kind
     * (微课, 文章, 文件) and its row: the screen it opens (PlayWeiKeActivity, WenZhangDetailActivity,
     * DocumentOpenActivityLv1).
     */
    public static void fromCollections(AppDriver app, Store.Rec r) {
        app.click(R.id.ll_my).run(500);
        app.click(R.id.ll_menu02).runUntil(MyShouCangActivity.class, 3000);
        String page = r.n("resourceType") == 1 ? "微课" : r.n("fileType") == 1 ? "文章" : "文件";
        AppDriver.tapText(app.current.getWindow().getDecorView(), page);
        tapRow(app, r.s("resourceName"));
        app.runUntil(() -> !(app.current instanceof MyShouCangActivity), 3000);
    }

    /** Taps the list row (its ll_container) showing the text on the current screen, once it shows (its page slid in). */
    private static void tapRow(AppDriver app, String text) {
        app.runUntil(() -> {
            View row = rowOf(app.current.getWindow().getDecorView(), text);
            int[] at = new int[2];
            if (row != null) row.getLocationInWindow(at);
            return row != null && at[0] >= 0 && at[0] < row.getRootView().getWidth();
        }, 5000);
        View row = rowOf(app.current.getWindow().getDecorView(), text);
        if (row == null) throw new IllegalStateException("no row shows " + text);
        AppDriver.tap(row);
    }

    private static View rowOf(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == R.id.ll_container) return AppDriver.find(v, text) != null ? v : null;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View r = rowOf(((android.view.ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * The teacher's passed qualification for a stage and subject of the catalogue. No screen can submit one
     * (QualificationsAddActivity never uploads the certificate's picture, so it always asks for it), and only the
     * platform reviews one: it is written on the server, as the platform's review leaves it.
     */
    public static void qualification(Store.Rec teacher, String stage, String subject) {
        Store.Rec t1 = null, t2 = null;
        for (Store.Rec d : Backend.STORE.where("catalogue", "text", stage)) if (d.n("level") == 1) t1 = d;
        for (Store.Rec d : Backend.STORE.where("catalogue", "text", subject)) if (d.n("level") == 3 && d.n("parentId") == t1.n("id")) t2 = d;
        Store.Rec a = new Store.Rec();
        a.put("userId", teacher.n("userId"));
        a.put("teacherId", teacher.n("userId"));
        a.put("t1", t1.s("id"));
        a.put("t1Text", t1.s("text"));
        a.put("t2", t2.s("id"));
        a.put("t2Text", t2.s("text"));
        a.put("isAuth", 1);
        synchronized (Backend.STORE) {
            Backend.STORE.insert("teacher_auths", "authId", a);
        }
    }

    /**
     * A micro-lecture with a price, in the stage and subject of the teacher's qualification, published from a lesson
     * of a class of his (the lesson's sheet, 发布微课: VideoAddActivity): its title, price, description, a video of the
     * device and the first grade. The class (on the shelf, at one coin, as his page lists it) and lesson are made with
     * ClassSteps, the teacher then logged in with his real name passed and a public resource (shown, for openLesson); the app is on the main screen when this returns.
     */
    public static Store.Rec pricedLecture(Store.Rec teacher, String name, String price) throws Exception {
        Store.Rec course = ClassSteps.course(teacher, name + "课堂", 1);
        ClassSteps.lesson(course, name + "第一讲", 0);
        AppDriver app = opener(teacher);
        shown(app, teacher);
        return publishOnLesson(app, course, name + "第一讲", name, price);
    }

    /** From the main screen: the class's lesson's sheet, 发布微课, the form filled and sent; back on the main screen. */
    public static Store.Rec publishOnLesson(AppDriver app, Store.Rec course, String lesson, String name, String price) throws Exception {
        Activity main = app.current;
        // the teacher's qualifications, seen once on this device, are what the publishing screens offer (this screen
        // opens only from the unreached ZiGeRenZhen2Activity, README)
        app.start(new Intent(app.current, ZiGeRenZhengActivity.class)).run(1500);
        back(app, main);
        openLesson(app, course, lesson);
        app.click(R.id.ll_publish_weike).runUntil(VideoAddActivity.class, 3000);
        VideoAddActivity add = (VideoAddActivity) app.current;
        RecyclerView grades = add.findViewById(R.id.rv_tags);
        app.runUntil(() -> grades.getChildCount() > 0, 5000);
        app.type(R.id.et_title, name);
        app.type(R.id.et_price, price);
        app.click(R.id.ll_editor_weike_des).runUntil(RichEditorActivity.class, 3000);
        Picks.typeHtml((WebView) app.current.findViewById(R.id.editor), "<p>" + name + "</p>");
        app.click(R.id.bt_ok);
        Picks.back(app, VideoAddActivity.class);
        // a video on the device, in the device's video list (the main screen reads it once storage may be read)
        java.io.File video = Picks.file(".mp4", name.getBytes("UTF-8"));
        VideoMp4Config.getInstance().init(app.current);
        VideoMp4Config.getInstance().addMp4(video.getPath(), video.getName(), 90000);
        app.click(R.id.iv_add_video).runUntil(ChooseLocalMp4Activity.class, 3000).run(500);
        GridView gv = app.current.findViewById(R.id.gv);
        AppDriver.tap(gv.getChildAt(gv.getChildCount() - 1).findViewById(R.id.cb));
        app.click(R.id.tv_title_right);
        Picks.back(app, VideoAddActivity.class);
        app.runUntil(() -> ShadowToast.showedToast("上传微课成功"), 5000);
        AppDriver.tap(grades.getChildAt(0));
        app.click(R.id.bt_publish);
        app.runUntil(add::isFinishing, 5000);
        if (!add.isFinishing()) throw new IllegalStateException("the micro-lecture " + name + " was not published: " + ShadowToast.getTextOfLatestToast());
        Store.Rec made = home(app, main, name);
        // the main screen's home tab again (the way went through the resource tab)
        app.click(R.id.ll_school).run(300);
        return made;
    }

    /**
     * The class's lessons (its detail's "more"), the lesson's sheet opened: the older detail, whose lesson sheet
     * publishes, is opened from the teacher's page (课程, the classes he has on the shelf), which the picture of the
     * teacher on the detail of a public resource of his opens (found on the resource tab's search).
     */
    static void openLesson(AppDriver app, Store.Rec course, String lesson) {
        Store.Rec shown = shownOf(course.s("createUser"));
        if (shown == null) throw new IllegalStateException("the teacher of " + course.s("resourceName") + " has no public resource");
        find(app, shown);
        app.click(R.id.iv_head).runUntil(TeacherZiYuan5_0_5Activity.class, 3000)
                .runUntil(() -> ((android.support.v4.view.ViewPager) app.current.findViewById(R.id.vp_subject)).getAdapter() != null, 5000);
        AppDriver.tapText(app.current.findViewById(R.id.tl_5), "课程");
        tapRow(app, course.s("resourceName"));
        app.runUntil(CourseDetailActivity.class, 3000);
        app.runUntil(() -> app.texts().contains(course.s("resourceName")), 8000);
        app.click(R.id.tv_see_more_catalog).runUntil(MoreCataLogActivity.class, 3000);
        app.runUntil(() -> app.texts().contains(lesson), 5000);
        AppDriver.tap(row(app, lesson).findViewById(R.id.ll_container));
        app.runUntil(() -> app.current.findViewById(R.id.ll_publish_weike) != null, 5000);
    }

    /**
     * The teacher logged in has a public resource, by which others (and he) find his page (openLesson): if he has none,
     * a document published and made public (open).
     */
    public static void shown(AppDriver app, Store.Rec teacher) throws Exception {
        if (shownOf(teacher.s("userId")) == null) open(app, document(app, "讲义" + teacher.s("userId"), ".doc"));
    }

    /** The teacher's newest public micro-lecture or document, or null. */
    private static Store.Rec shownOf(String teacherId) {
        Store.Rec shown = null;
        for (Store.Rec r : Backend.STORE.where("resources", "createUser", teacherId)) {
            if (r.n("resourceType") != 8 && r.n("isShow") == 1 && r.n("isShelf") == 0) shown = r;
        }
        return shown;
    }

    /** The home tab's 文档, then its 新建 screen. */
    private static void newDocument(AppDriver app) {
        app.click(R.id.ll_wendang).runUntil(WenDangMainLv3.class, 3000);
        app.click(R.id.ll_right).runUntil(AddNewWenDangMainActivity.class, 3000);
    }

    /** Back on the main screen; the newest resource of that name (the one just published). */
    private static Store.Rec home(AppDriver app, Activity main, String name) {
        back(app, main);
        java.util.List<Store.Rec> kept = Backend.STORE.where("resources", "resourceName", name);
        if (kept.isEmpty()) throw new IllegalStateException("no resource " + name + " kept");
        return kept.get(kept.size() - 1);
    }

    /** Back to a screen opened earlier: the screens opened above it are closed, as the back key closes them. */
    static void back(AppDriver app, Activity screen) {
        for (int i = app.visited.size() - 1; i >= 0 && app.visited.get(i) != screen; i--) app.visited.get(i).finish();
        app.current = screen;
        app.run(300);
    }

    /** What the file store gives for an address, fetched as the device fetches it (through the JVM's proxy settings). */
    static byte[] fetch(String url) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** The list row (a direct child of a list) that shows the given text on the current screen. */
    static View row(AppDriver app, String text) {
        return AppDriver.row(app.current.getWindow().getDecorView(), text);
    }

}
