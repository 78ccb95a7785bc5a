package com.hyphenate.homeland_education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.ui.InputInfoActivity;
import com.hyphenate.homeland_education.ui.LoginActivity;
import com.hyphenate.homeland_education.ui.MyAccountInfoActivity;
import com.hyphenate.homeland_education.ui.Register4_0_2Activity;
import com.hyphenate.homeland_education.ui.RegisterSelectCardActivity;
import com.hyphenate.homeland_education.ui.SystemSettingActivity;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.ui.lv3.PersonalInfo01Activity;
import com.hyphenate.homeland_education.ui.lv3.PersonalInfoActivity;
import com.lzy.okgo.OkGo;

import java.util.function.Consumer;

import backend.Backend;
import backend.Store;

/**
 * Test accounts, made as a user makes them: registered on the login screen's 快速注册 (phone, image captcha, the
 * SMS code the server keeps, password) and the role card, the name set on the profile screens, signed out in the
 * settings; logged in through the app's own login screen (role tab, phone, password, the login button), then the IM
 * login and the main screen, as a user would.
 */
public class Session {

    public static final String TEACHER = "0", STUDENT = "3", PARENT = "4";
    /** The tests' password: 8 to 18 letters and digits, as the register screen demands. */
    public static final String PASSWORD = "secret12";
    private static int next = 0;

    public final Store.Rec user;
    public final String phone, password;
    public final AppDriver app;

    private Session(Store.Rec user, String phone, String password, AppDriver app) {
        this.user = user;
        this.phone = phone;
        this.password = password;
        this.app = app;
    }

    /**
     * A new user of the given role ("0" teacher, "3" student, "4" parent), registered through the screens with this
     * name; nothing is left signed in. A school's account ("-1") is the platform's (operator data, which no screen
     * makes): it is kept on the server as the platform opens it, without its "schools" record, which the caller adds.
     */
    public static Store.Rec account(String role, String phone, String password, String nick) {
        if ("-1".equals(role)) {
            AppDriver.pointAtBackend();
            synchronized (Backend.STORE) {
                return Backend.addUser(phone, password, -1, nick);
            }
        }
        AppDriver app = register(role, phone, password, nick);
        Store.Rec u = current();
        signOut(app);
        closeFinished(app);
        return u;
    }

    /** A new user of the given role, logged in (he has just registered); the app is on its main screen. */
    public static Session loggedIn(String role) {
        String phone = phone();
        AppDriver app = register(role, phone, PASSWORD, null);
        return new Session(current(), phone, PASSWORD, app);
    }

    /** A phone number no test has registered yet (11 digits). */
    public static String phone() {
        return String.format("139%08d", (++next + (int) (System.nanoTime() % 1000000) * 10) % 100000000);
    }

    /**
     * Registers on the login screen's 快速注册 and takes the role: a teacher or student on the role card that follows;
     * a parent, whom the card does not offer, leaves it and logs in on the login screen's parent tab. The app is then
     * on the main screen, logged in; a name other than the one registration gives is set on the profile screens.
     */
    private static AppDriver register(String role, String phone, String password, String name) {
        if (phone.length() != 11) throw new IllegalArgumentException("a phone number has 11 digits: " + phone);
        AppDriver app = newStart();
        withCaptcha(app, R.id.kuaisu_register, Register4_0_2Activity.class);
        String code = smsCode(app, phone);
        app.type(R.id.et_sms_code, code).type(R.id.et_password, password).click(R.id.bt_complete);
        app.runUntil(RegisterSelectCardActivity.class, 5000);
        if (!(app.current instanceof RegisterSelectCardActivity)) {
            throw new IllegalStateException("registration refused: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + app.visited + " " + app.current);
        }
        if (PARENT.equals(role)) {
            // the card offers no parent: he leaves it, and logs in with an SMS code on the parent tab, which gives the
            // new registration its role
            app.click(R.id.ll_backs);
            back(app);
            Activity loginScreen = app.current;
            withCaptcha(app, R.id.iv_sms, com.hyphenate.homeland_education.ui.lv3.SmsLoginActivity.class);
            String login = smsCode(app, phone);
            app.click(R.id.ll_tab_parent).type(R.id.et_sms_code, login).click(R.id.bt_complete);
            app.runUntil(() -> app.current.isFinishing(), 5000);
            returnResult(app, loginScreen);
        } else {
            app.click(STUDENT.equals(role) ? R.id.ll_tab_student : R.id.ll_tab_teacher).click(R.id.bt_queren);
        }
        onMainScreen(app);
        Store.Rec u = current();
        if (u == null || !u.s("userType").equals(role)) throw new IllegalStateException("not registered as " + role + ": " + u);
        if (name != null && !name.equals(u.s("fullName"))) rename(app, name);
        closeFinished(app);
        return app;
    }

    /**
     * On a screen with a phone, an image captcha and an SMS code: types the phone and the captcha as the user reads it
     * off the image, asks for the code and gives back the code the server "sent" to the phone.
     */
    private static String smsCode(AppDriver app, String phone) {
        app.type(R.id.username, phone);
        return askCode(app, phone);
    }

    /**
     * Asks for the SMS code to the phone: types the captcha as the user reads it off the image the screen fetched,
     * presses 发送; when the image changed meanwhile (the server then refuses, and the screen fetches another), the
     * user reads it again and tries again. Gives back the code the server "sent" to the phone.
     */
    private static String askCode(AppDriver app, String phone) {
        String key = "jcaptcha:" + Shap.get(Shap.KEY_TOKEN_STRING);
        Backend.STORE.codes.remove(phone);
        for (int attempt = 0; attempt < 3 && Backend.STORE.codes.get(phone) == null; attempt++) {
            app.runUntil(() -> Backend.STORE.codes.get(key) != null, 5000);
            String shown = Backend.STORE.codes.get(key);
            app.type(R.id.et_image_code, shown).click(R.id.bt_send_sms_code);
            app.runUntil(() -> Backend.STORE.codes.get(phone) != null || !java.util.Objects.equals(shown, Backend.STORE.codes.get(key)), 5000);
            app.run(0);
        }
        if (Backend.STORE.codes.get(phone) == null) throw new IllegalStateException("no SMS code: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        return Backend.STORE.codes.get(phone);
    }

    /** Opens a screen that fetches an image captcha as it opens (the one fetched before it is not its). */
    private static void withCaptcha(AppDriver app, int button, Class<? extends Activity> screen) {
        Backend.STORE.codes.remove("jcaptcha:" + Shap.get(Shap.KEY_TOKEN_STRING));
        app.click(button).runUntil(screen, 3000);
    }

    /** The user of the process's login (the token the app keeps), or null. */
    static Store.Rec current() {
        return Backend.STORE.userByToken(Shap.get(Shap.KEY_TOKEN_STRING));
    }

    /** Sets the user's name on his profile screens, from the "me" tab, and goes back to the main screen. */
    private static void rename(AppDriver app, String name) {
        Store.Rec u = current();
        Activity main = app.current;
        app.click(R.id.ll_my);
        if (PARENT.equals(u.s("userType"))) {
            // the parent's "me" tab: 个人信息 opens 我的资料, whose 真实姓名 is asked in a dialog, then saved
            open(app, com.hyphenate.ehetu_parent.fragment.MyFragment_P.class, R.id.ll_myprofile, MyAccountInfoActivity.class);
            app.click(R.id.ll_realname);
            com.afollestad.materialdialogs.MaterialDialog d = (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            AppDriver.typeInto(d.getInputEditText(), name);
            AppDriver.tap(d.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
            app.click(R.id.tv_title_right);
        } else {
            // 个人信息 (the "me" tab's picture), its editing screen, the name typed on the input screen
            open(app, com.hyphenate.homeland_education.fragment.MyFragment.class, R.id.iv_user_head, PersonalInfoActivity.class);
            app.click(R.id.rl_top_container).runUntil(PersonalInfo01Activity.class, 3000);
            Activity edit = app.current;
            app.click(R.id.ll_fullname).runUntil(InputInfoActivity.class, 3000);
            app.type(R.id.et_content, name).click(R.id.bt_commit);
            returnResult(app, edit);
        }
        app.runUntil(() -> name.equals(u.s("fullName")), 5000);
        if (!name.equals(u.s("fullName"))) throw new IllegalStateException("the name was not kept: " + u.s("fullName"));
        for (int i = app.visited.size() - 1; app.visited.get(i) != main; i--) app.visited.get(i).finish();
        app.current = main;
        app.run(0);
    }

    /**
     * Taps a view of a fragment of the current screen until the screen it opens is on (the "me" tabs open their
     * screens once they have the user's profile from the server).
     */
    private static void open(AppDriver app, Class<? extends Fragment> fragment, int id, Class<? extends Activity> screen) {
        long end = System.currentTimeMillis() + 8000;
        while (!screen.isInstance(app.current) && System.currentTimeMillis() < end) {
            if (tapIn(app, fragment, id)) app.runUntil(screen, 1000);
            else app.run(100);
        }
        if (!screen.isInstance(app.current)) throw new IllegalStateException("no " + screen.getSimpleName() + ": " + app.current);
    }

    /**
     * From the main screen: the "me" tab, then its row, tapped again while the tab has no profile yet (its rows toast
     * 未获取到个人信息 and ask for it) until the row's screen opens.
     */
    public static void fromMe(AppDriver app, int row, Class<? extends Activity> screen) {
        app.click(R.id.ll_my);
        open(app, meTab(), row, screen);
    }

    /** Taps a view of the given fragment of the current screen once the fragment shows; whether it did. */
    private static boolean tapIn(AppDriver app, Class<? extends Fragment> fragment, int id) {
        for (Fragment f : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f) && f.getView() != null && f.getView().findViewById(id).isShown()) {
                AppDriver.tap(f.getView().findViewById(id));
                return true;
            }
        }
        return false;
    }

    /** Hands the result of the finished current screen back to the screen that started it, which is current again. */
    private static void returnResult(AppDriver app, Activity caller) {
        Activity done = app.current;
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        app.current = caller;
        app.run(0);
    }

    /** After screens finish: the newest screen still open becomes the current one. */
    public static AppDriver back(AppDriver app) {
        for (int i = app.visited.size() - 1; i >= 0; i--) {
            if (!app.visited.get(i).isFinishing() && !app.visited.get(i).isDestroyed()) {
                app.current = app.visited.get(i);
                break;
            }
        }
        return app;
    }

    /**
     * Signs out in the settings (the "me" tab's 设置, 退出登录), from the main screen of a logged-in app: the app is
     * then on its login screen.
     */
    static void signOut(AppDriver app) {
        boolean parent = PARENT.equals(com.hyphenate.homeland_education.manager.UserManager.userType);
        app.click(R.id.ll_my);
        if (parent) open(app, com.hyphenate.ehetu_parent.fragment.MyFragment_P.class, R.id.ll_system_setting, SystemSettingActivity.class);
        else open(app, com.hyphenate.homeland_education.fragment.MyFragment.class, R.id.ll_my_setting, SystemSettingActivity.class);
        app.click(R.id.bt_exit).runUntil(LoginActivity.class, 5000);
        if (!(app.current instanceof LoginActivity)) throw new IllegalStateException("not signed out: " + app.current);
    }

    /**
     * The app started again on its login screen, with nothing of an earlier start: its screens closed (they would
     * still hear the app's events), no activity it started still to come, no IM session of an earlier user, no
     * answer to an earlier start's requests.
     */
    private static AppDriver newStart() {
        AppDriver.pointAtBackend();
        closeScreens();
        EMClient.getInstance().logout(false);
        OkGo.getInstance().cancelAll();
        return new AppDriver().start(LoginActivity.class);
    }

    /** Closes the screens as the system does when they go away: out of their windows, finished, destroyed. */
    private static void close(java.util.List<Activity> screens) {
        for (Activity a : new java.util.ArrayList<>(screens)) {
            android.view.View decor = a.getWindow().getDecorView();
            if (decor.isAttachedToWindow()) a.getWindowManager().removeViewImmediate(decor);
            if (!a.isFinishing()) a.finish();
            if (!a.isDestroyed()) androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
        }
    }

    /**
     * Closes the screens of the app that have finished, as the system destroys them (Robolectric does not): their
     * threads (an SMS code's resend countdown fetches a new image captcha two minutes on) stop with them.
     */
    private static void closeFinished(AppDriver app) {
        java.util.List<Activity> finished = new java.util.ArrayList<>();
        for (Activity a : app.visited) if (a.isFinishing() && !a.isDestroyed()) finished.add(a);
        close(finished);
        // the frames the screens still on asked for are drawn (a frame left for later would lay out a screen of this
        // test when the next test sets up)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    /** The screens the app created in this test, for closing them at a new start. */
    private static final java.util.List<Activity> opened = new java.util.ArrayList<>();
    private static Object tracked;

    private static void closeScreens() {
        android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
        if (application != tracked) {
            tracked = application;
            opened.clear();
            application.registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity a, android.os.Bundle b) {
                    opened.add(a);
                }

                public void onActivityStarted(Activity a) {
                }

                public void onActivityResumed(Activity a) {
                }

                public void onActivityPaused(Activity a) {
                }

                public void onActivityStopped(Activity a) {
                }

                public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) {
                }

                public void onActivityDestroyed(Activity a) {
                    opened.remove(a);
                }
            });
        }
        close(opened);
        while (shadowOf(application).getNextStartedActivity() != null) {
            // what the closed screens started is not started
        }
    }

    private static void onMainScreen(AppDriver app) {
        app.runUntil(MainActivityLv1.class, 15000);
        if (!(app.current instanceof MainActivityLv1)) {
            throw new IllegalStateException("no main screen: " + app.current + ", " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        app.run(0);
    }

    /** Logs a user made with account() in through the login screen (with his password); the app is then on the main screen. */
    public static AppDriver login(String role, Store.Rec user) {
        AppDriver app = newStart();
        fill(app, role, user.s("phone"), user.s("password"));
        onMainScreen(app);
        return app;
    }

    /** Fills the login screen of the running app and presses the login button. */
    public static void login(AppDriver app, String role, String phone, String password) {
        fill(app, role, phone, password);
    }

    private static void fill(AppDriver app, String role, String phone, String password) {
        int tab = STUDENT.equals(role) ? R.id.ll_tab_student : PARENT.equals(role) ? R.id.ll_tab_parent : R.id.ll_tab_teacher;
        app.click(tab).type(R.id.username, phone).type(R.id.password, password).click(R.id.bt_login);
    }

    /**
     * Runs the steps as this user: when he is the one logged in, on the app started again with his login (the screens
     * the steps open are closed after them, he is back where he was); else logged in on a new start of the app and
     * signed out after them. The steps start on the main screen and may leave any screen open.
     */
    public static void as(Store.Rec user, Consumer<AppDriver> steps) {
        boolean his = current() == user && EMClient.getInstance().isLoggedInBefore();
        AppDriver app;
        if (his) {
            // the login screen of a start with a saved login goes on to the main screen
            AppDriver.pointAtBackend();
            app = new AppDriver().start(LoginActivity.class);
            onMainScreen(app);
        } else {
            app = login(user.s("userType"), user);
        }
        steps.accept(app);
        // what the steps' last taps started is on
        app.run(0);
        if (his) {
            close(app.visited);
            closeFinished(app);
            return;
        }
        for (int i = app.visited.size() - 1; i >= 0; i--) {
            Activity a = app.visited.get(i);
            if (a instanceof MainActivityLv1 && !a.isFinishing()) {
                close(app.visited.subList(i + 1, app.visited.size()));
                app.current = a;
                break;
            }
        }
        signOut(app);
        closeFinished(app);
    }

    /** The "me" tab's fragment of the role logged in. */
    private static Class<? extends Fragment> meTab() {
        return PARENT.equals(com.hyphenate.homeland_education.manager.UserManager.userType)
                ? com.hyphenate.ehetu_parent.fragment.MyFragment_P.class : com.hyphenate.homeland_education.fragment.MyFragment.class;
    }

    /**
     * The user sets his wallet's pay password: the "me" tab's 安全中心, 支付密码, the six digits twice on the pad, then
     * the SMS code sent to his phone.
     */
    public static void payPassword(Store.Rec user, String digits) {
        as(user, app -> {
            app.click(R.id.ll_my);
            open(app, meTab(), R.id.ll_safe_center, com.hyphenate.homeland_education.ui.BindAccountActivity.class);
            app.click(R.id.ll_change_pay_password).runUntil(com.hyphenate.homeland_education.ui.SetPayPasswordActivity.class, 3000);
            Backend.STORE.codes.remove("jcaptcha:" + Shap.get(Shap.KEY_TOKEN_STRING));
            for (int twice = 0; twice < 2; twice++) {
                android.view.View pad = app.current.findViewById(R.id.numberCodeView);
                for (char d : digits.toCharArray()) AppDriver.tapText(pad, String.valueOf(d));
                app.run(0);
            }
            app.runUntil(com.hyphenate.homeland_education.ui.SetPayPassword01Activity.class, 3000);
            app.type(R.id.et_sms_code, askCode(app, user.s("phone"))).click(R.id.bt_ok);
            app.runUntil(() -> digits.equals(user.s("payPassword")), 5000);
            if (!digits.equals(user.s("payPassword"))) throw new IllegalStateException("no pay password: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        });
    }

    /**
     * The user recharges his wallet with study coins: the "me" tab's 钱包, 充值, the amount, the payment service; the
     * order the app made is paid as the payment service answers it (a payment's answer), and the wallet is credited.
     */
    public static void coins(Store.Rec user, double amount) {
        double before = user.s("amount").isEmpty() ? 0 : Double.parseDouble(user.s("amount"));
        as(user, app -> {
            app.click(R.id.ll_my);
            if (PARENT.equals(user.s("userType"))) {
                open(app, meTab(), R.id.ll_my_wallet, com.hyphenate.ehetu_student.ui.MyWalletActivity.class);
                AppDriver.tapText(app.current.getWindow().getDecorView(), "充值");
            } else {
                open(app, meTab(), R.id.ll_my_wallet, com.hyphenate.homeland_education.ui.MyWalletActivity.class);
                app.click(R.id.bt_chongzhi);
            }
            app.runUntil(com.hyphenate.homeland_education.ui.ChoosePayWayActivity.class, 3000);
            app.runUntil(() -> app.text("支付宝") != null, 3000);
            com.hyphenate.homeland_education.wallet.WalletSteps.paid(app, user, (int) amount);
            app.runUntil(() -> !user.s("amount").isEmpty() && Double.parseDouble(user.s("amount")) >= before + amount, 5000);
            if (user.s("amount").isEmpty() || Double.parseDouble(user.s("amount")) < before + amount) {
                throw new IllegalStateException("the recharge was not credited: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * On the pay-password sheet (BottomSheetNumberCodeViewActivity) on screen: types the digits on its number pad, then
     * hands the sheet's result back to the paying screen, as the system does when the sheet finishes; the paying
     * screen is current again.
     */
    public static void typePayPassword(AppDriver app, Activity payer, String digits) {
        Activity sheet = app.current;
        for (char d : digits.toCharArray()) app.clickText(String.valueOf(d));
        if (!sheet.isFinishing()) throw new IllegalStateException("the pay-password sheet is still open");
        shadowOf(payer).receiveResult(sheet.getIntent(), shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        app.current = payer;
        app.run(0);
    }

    /**
     * The platform's review passes the teacher's real name: the teacher sends his real name on the certification
     * screens (the "me" tab's 认证, the real-name form with his ID number and photo), and the platform's review of the
     * record his submission made (operator data; nobody in the app reviews it) passes it. His xuetang is then open,
     * his level 2.
     */
    public static void realNamePassed(Store.Rec teacher) {
        as(teacher, app -> {
            fromMe(app, R.id.ll_menu04, com.hyphenate.homeland_education.ui.lv2.XueTangLv2TipsSettingActivity.class);
            app.click(R.id.bt_go_renzheng).runUntil(com.hyphenate.homeland_education.ui.lv2.RealNameAuthenticationEditActivityLv2.class, 3000);
            sendRealName(app, "330106198803154321");
        });
        Store.Rec info = Backend.STORE.find("teacherinfos", "userId", teacher.get("userId"));
        if (info == null) throw new IllegalStateException("no real-name submission of " + teacher.s("fullName"));
        synchronized (Backend.STORE) {
            info.put("originArea", 1);
        }
    }

    /** On the real-name form (its name filled in from the profile): the ID number, the ID card's photo, 提交; the details open. */
    public static void sendRealName(AppDriver app, String identity) {
        Activity form = app.current;
        app.runUntil(() -> teacherInfo(form) != null, 5000);
        app.type(R.id.et_card_num, identity).click(R.id.iv_shenfenzheng);
        // the photo of his ID card, picked in the system's picker and uploaded to the file store
        android.content.Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picture())));
        app.runUntil(() -> teacherInfo(form).getOriginAddr() != null && !teacherInfo(form).getOriginAddr().isEmpty(), 5000);
        // sent, the real-name details open
        app.click(R.id.bt_commit).runUntil(com.hyphenate.homeland_education.ui.lv2.RealNameAuthenticationDetailActivityLv2.class, 5000);
    }

    private static com.hyphenate.homeland_education.bean.TeacherInfo teacherInfo(Activity form) {
        return org.robolectric.util.ReflectionHelpers.getField(form, "teacherInfo");
    }

    /** A small picture on the device (his ID card's photo). */
    private static java.io.File picture() {
        java.io.File f = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "id-card.png");
        if (!f.exists()) {
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
                b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return f;
    }
}
