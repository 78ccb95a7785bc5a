/*
 * Shows the launch screen, picks the splash picture, runs a one-time cache reset, checks for an
 * app update, then routes to the main or the login screen. Three sources feed the handler: the end
 * of a 1.5 s animation, the outcome of the update check, and a background login check. Each sends
 * message 0 (main), message 1 (login) or both, and a screen starts only when its counter reaches
 * exactly three. The animation and the update outcome each send both codes, so the background
 * thread's single message decides the destination. When a new APK downloads, the update callback
 * sends no routing messages; the install-permission flow runs instead, and installApk finishes the
 * activity.
 */
package com.hyphenate.homeland_education.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.StatusBarUtil;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.SplashBean;
import com.hyphenate.homeland_education.common.H5OpenConfig;
import com.hyphenate.homeland_education.manager.AppUpdateManager;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.receiver.FinishReceiver;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.hyphenate.homeland_education.shap.ShapLv1;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import skin.support.SkinCompatManager;

public class SplashActivity extends AppCompatActivity {

    @Bind(R.id.splash_root)
    RelativeLayout splash_root;
    @Bind(R.id.iv_splash)
    ImageView iv_splash;
    @Bind(R.id.tv_versionname)
    TextView tv_versionname;
    /**
     * Parser for the splash schedule times; it is created in onCreate before the schedule loop
     * uses it.
     */
    SimpleDateFormat sdf;
    /**
     * The downloaded update package, set by onDownLoadSuccess; installApk dereferences it, so it
     * must be assigned before any install path runs.
     */
    File apkFile;
    /**
     * Ties the install-permission request to onRequestPermissionsResult; the settings screen uses
     * 10012 instead, which onActivityResult handles.
     */
    public static final int INSTALL_PACKAGES_REQUESTCODE =10010;
    FinishReceiver finishReceiver;
    /**
     * Counts message 0; the main screen opens on the third. Example: animation end (1), update
     * noUpdate (2), logged-in thread (3).
     */
    int fetchCounts = 0;
    /**
     * Counts message 1; the login screen opens on the third, which needs the background check to
     * have found no login and no saved phone name.
     */
    int loginUiCounts = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);//透明状态栏
        //不是任务栈根且由桌面图标启动时直接结束
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // Set only after the early-finish check, so a duplicate launcher start does none of the
        // work below.
        setContentView(R.layout.em_activity_splash);

        //注册结束广播接收器
        IntentFilter filter = new IntentFilter("finish");
        finishReceiver = new FinishReceiver();
        finishReceiver.setListener(this);
        // Registered after the early-return check, which is why onDestroy checks for null before
        // unregistering.
        registerReceiver(finishReceiver, filter);




        DemoHelper.getInstance().initHandler(getMainLooper());
        ButterKnife.bind(this);
        String version = getVersionName(this);
        // The label after the version shows which server Gloable.ehetuURL points at: "alpha" for a
        // LAN address containing 192.168, "release" for the release host, and nothing otherwise.
        String urlEnv = "";
        if(Gloable.ehetuURL.contains("192.168")){
            urlEnv = "alpha";
        }else if(Gloable.ehetuURL.contains("www.release-host.example")){
            urlEnv = "release";
        }
        tv_versionname.setText(version+" "+urlEnv);

        // Runs once per install. The marker key stays empty until the background thread writes it
        // after clearing Glide's disk cache, so an interruption before that write repeats the
        // reset on the next launch.
        if(TextUtils.isEmpty(ShapLv1.get(ShapLv1.KEY_IS_NEED_CLEAR_CACHE_9_0_3))){
            try {
                // A failed chat logout is ignored so the local stores are still cleared.
                EMClient.getInstance().logout(false);
            }catch (Exception ex){

            }
            ShapUser.clear();
            ShapApp.clear();
            final Context appContext = getApplicationContext();
            // Glide's disk cache must be cleared off the main thread; the application context is
            // used so the thread does not hold this activity.
            new Thread(new Runnable() {
                public void run() {
                    Glide.get(appContext).clearDiskCache();
                    ShapLv1.put(ShapLv1.KEY_IS_NEED_CLEAR_CACHE_9_0_3,"9.0.3");
                }
            }).start();
        }


        int year ;
        /**0-11所以要加1  1月是0  12月是11*/
        int month ;
        /**日期不加1*/
        int day ;
        // The date parts are only logged; the schedule check below compares full Date objects.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        T.log("年:" +"\u00a0"+year);
        T.log("月:" +"\u00a0"+(month+1));
        T.log("日:" +"\u00a0"+day);
        /**每项含picturePath、onlineTime、downlineTime，时间格式为yyyy-MM-dd HH:mm:ss*/
        String splash_data = ShapApp.get(ShapApp.KEY_SLPASH_IMAGE_DATA);
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        boolean isChanged = false;
        final RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        // Picks the first schedule entry whose window strictly contains now (after onlineTime,
        // before downlineTime); Glide loads its picture centre-cropped and the loop stops.
        // Example: with entry A expired and entry B current, A is skipped and B loads.
        if(!TextUtils.isEmpty(splash_data)){
            List<SplashBean> listEntity = J.getListEntity(splash_data, SplashBean.class);
            if(listEntity!=null&&listEntity.size()>0){
                for(int i=0;i<listEntity.size();i++){
                    T.log("循环次数:"+i);
                    SplashBean splashBean = listEntity.get(i);
                    Date onlineTime;

                    try {
                        onlineTime = sdf.parse(splashBean.getOnlineTime());
                        Date downlineTime = sdf.parse(splashBean.getDownlineTime());
                        if(now.after(onlineTime) && now.before(downlineTime)){
                            isChanged = true;
                            T.log("进入到if判断");
                            Glide.with(this)
                                    .load(splashBean.getPicturePath())
                                    .apply(requestOptions)
                                    .into(iv_splash);
                            break;
                        }
                    } catch (ParseException e) {
                        // A bad time string sets the default image but does not stop the loop, so
                        // a later valid entry can still replace it.
                        iv_splash.setImageResource(R.drawable.splash_bg);
                        T.log("ParseException:"+e.toString());
                        e.printStackTrace();
                    }
                }
                // No entry matched, including when every entry failed to parse, so the bundled
                // background is shown.
                if(!isChanged){
                    iv_splash.setImageResource(R.drawable.splash_bg);
                }
            }else{
                iv_splash.setImageResource(R.drawable.splash_bg);
            }

        }else{
            iv_splash.setImageResource(R.drawable.splash_bg);
        }
        // Alpha stays at 1.0 throughout, so this is an invisible 1500 ms timer. The listener is
        // attached after startAnimation but still fires, because the animation only begins on the
        // next draw.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f,1.0f);
        alphaAnimation.setDuration(1500);
        splash_root.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation end is one of the three votes for each destination.
                handler.sendEmptyMessage(0);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Each of the three non-download outcomes sends both codes so routing is not held up by
        // the update check; onDownLoadSuccess sends none and hands over to the install flow.
        AppUpdateManager.getInstance().update(SplashActivity.this, false, new AppUpdateManager.OnUpdateButtonClick() {
            @Override
            public void noUpdate() {
                T.log("noUpdate");
                handler.sendEmptyMessage(0);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void UpdateSayLater() {
                T.log("UpdateSayLater");
                handler.sendEmptyMessage(0);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void UpdateCancel() {
                T.log("UpdateCancel");
                handler.sendEmptyMessage(0);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onDownLoadSuccess(File file) {
                SplashActivity.this.apkFile = file;
                checkIsAndroidO();
            }
        });
        // The login check runs off the main thread, and its single message decides the destination
        // because the other two sources send both codes. A saved phone name routes to the main
        // screen even when the chat client is not logged in.
        new Thread(new Runnable() {
            public void run() {

                if (DemoHelper.getInstance().isLoggedIn()) {
                    // auto login mode, make sure all group and conversation is loaded before enter the main screen
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    handler.sendEmptyMessage(0);
                } else {
                    if(TextUtils.isEmpty(ShapUser.getString("key_user_name_phone"))){
                        handler.sendEmptyMessage(1);
                    }else{
                        handler.sendEmptyMessage(0);
                    }

                }
            }
        }).start();

        // A logged-in user arriving through a link also gets the linked page started, apart from
        // the splash routing.
        if(UserManager.getInstance().isLogin()){
            if(H5OpenConfig.isHaveScheme(getIntent())){
                T.log("isHaveScheme==true");
                H5OpenConfig.startActivity(this,getIntent());
            }else{
                T.log("isHaveScheme==false");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // This is null when onCreate returned early for a duplicate launcher start, since the
        // receiver is registered later.
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
    }

    /**
     * Created with the no-arg constructor while the activity is built on the main thread, so
     * messages sent from the background thread are handled on the main thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    fetchCounts ++;
                    // Equality with 3, not >= 3, means messages after the third start nothing
                    // more. In the download path only two 0 votes arrive (animation and thread),
                    // and the dialog's negative button supplies the third.
                    if(fetchCounts == 3){
                        // Student ("3") and parent ("4") load their skin first and open the main
                        // screen whether loading succeeds or fails; "0" and "-1" restore the
                        // default theme. Only these four values navigate.
                        if (UserManager.userType.equals("3")) {
                            SkinCompatManager.getInstance().loadSkin("student.skin", new SkinCompatManager.SkinLoaderListener() {
                                @Override
                                public void onStart() {
                                    T.log("onStart");
                                }

                                @Override
                                public void onSuccess() {
                                    T.log("onSuccess");
                                    startActivity(new Intent(SplashActivity.this, MainActivityLv1.class));
                                    finish();
                                }

                                @Override
                                public void onFailed(String errMsg) {
                                    T.log("errMsg:"+errMsg);
                                    startActivity(new Intent(SplashActivity.this, MainActivityLv1.class));
                                    finish();
                                }
                            }, 0);
                        } else if (UserManager.userType.equals("0")) {
                            SkinCompatManager.getInstance().restoreDefaultTheme();
                            startActivity(new Intent(SplashActivity.this, MainActivityLv1.class));
                            finish();
                        } else if (UserManager.userType.equals("4")) {
                            SkinCompatManager.getInstance().loadSkin("parent.skin", new SkinCompatManager.SkinLoaderListener() {
                                @Override
                                public void onStart() {
                                    T.log("onStart");
                                }

                                @Override
                                public void onSuccess() {
                                    T.log("onSuccess");
                                    startActivity(new Intent(SplashActivity.this, MainActivityLv1.class));
                                    finish();
                                }

                                @Override
                                public void onFailed(String errMsg) {
                                    T.log("errMsg:"+errMsg);
                                    startActivity(new Intent(SplashActivity.this, MainActivityLv1.class));
                                    finish();
                                }
                            }, 0);
                        } else if(UserManager.userType.equals("-1")){
                            SkinCompatManager.getInstance().restoreDefaultTheme();
                            startActivity(new Intent(SplashActivity.this, MainActivityLv1.class));

                            finish();
                        }
                    }
                    break;
                case 1:
                    loginUiCounts++;
                    // The login screen always gets the default theme, which removes any role skin.
                    if(loginUiCounts == 3){
                        SkinCompatManager.getInstance().restoreDefaultTheme();
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    //检测8.0的安装权限
    private void checkIsAndroidO() {
        // From Android 8.0, installing an unknown APK needs a per-app permission; older versions
        // install directly.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk();
            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUESTCODE);
            }
        } else {
            installApk();
        }
    }


    //安装应用的流程
    private void installApk() {
        // Clears the update-success flag before handing off to the system installer.
        ShapApp.put(ShapApp.KEY_IS_UPDATE_Success,"");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        T.log("file path:" + apkFile.getAbsolutePath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上
            T.log("Build.VERSION.SDK_INT >= Build.VERSION_CODES.N");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            Uri uri = FileProvider.getUriForFile(this, "com.hyphenate.homeland_education.fileprovider", apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            T.log("Build.VERSION.SDK_INT < Build.VERSION_CODES.N");
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
        // The splash finishes so the installer can take over without this activity routing to
        // another screen.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == INSTALL_PACKAGES_REQUESTCODE) {
            // An empty result array, as when the request is interrupted, counts as denied and
            // shows the settings prompt.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                T.log("PackageManager.PERMISSION_GRANTED");
                installApk();
            } else {
                T.log("PackageManager没有GRANTED");
                showOpenWeiZhiApp();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从未知来源设置页返回后重新检测
        if (requestCode == 10012) {
            checkIsAndroidO();
        }
    }

    //打开安装未知应用开关的弹框
    private void showOpenWeiZhiApp() {
        // The positive button opens the unknown-sources settings, whose result is handled above.
        // The negative button abandons the upgrade and sends both routing codes so the splash flow
        // can finish.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("请打开未知来源安装应用中\"家园共育\"的开关，以便完成版本升级")
                .positiveText("去打开")
                .negativeText("退出升级")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        startActivityForResult(intent, 10012);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                handler.sendEmptyMessage(0);
                handler.sendEmptyMessage(1);
            }
        })
                .show();
    }


    /**
     * 获取当前应用的版本名，获取失败时返回空字符串
     *
     * @param context
     * @return
     */
    public String getVersionName(Context context) {
        // Flags 0 request only the basic package info, which is enough to read versionName.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
