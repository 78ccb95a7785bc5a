/*
 * Entry screen that routes each launch to SplashActivity and sets up storage-backed logging. It
 * first checks a one-time ShapLv1 marker; when that marker is empty it writes it and clears the
 * ShapUser and ShapApp stores. Both outcomes of the guide flag start SplashActivity and finish
 * this activity; the first launch also inflates the guide layout and records the flag. After that
 * the generated dispatcher checks storage permissions, and showExternal runs either at once or
 * from onRequestPermissionsResult, building the SD-card folders before initLog configures log4j.
 */
package com.hyphenate.homeland_education.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.hyphenate.easeui.utils.StatusBarUtil;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.hyphenate.homeland_education.shap.ShapLv1;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.EnvironmentInfo;
import com.hyphenate.homeland_education.util.FileUtils;
import com.hyphenate.homeland_education.util.SdLogUtil;
import com.hyphenate.homeland_education.util.T;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Makes the PermissionsDispatcher processor bind this class to
 * FirstSplashActivityPermissionsDispatcher, which the code below calls.
 */
@RuntimePermissions
public class FirstSplashActivity extends AppCompatActivity {

    ImageView iv_01;
    ImageView iv_02;
    ViewPager viewpager;


    /**
     * Two guide images, so MyAdapter reports two pages.
     */
    private int[] images = {R.drawable.first_splash_01, R.drawable.first_splash_02};
    private boolean isLastPage = false;
    private boolean canJumpPage = true;//viewpage是否可以继续跳转或滚动,如果为true,则不处理ontouch监听事件.false则处理.
    private boolean isDragPage = false;//是否是拖拽的页面.

    /**
     * 日志记录器
     */
    Logger logger;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        getVersionName(FirstSplashActivity.this);
        // Writing the marker before clearing means later launches skip this; since it runs before
        // the guide-flag check, on that launch the flag is read after ShapApp.clear().
        if (TextUtils.isEmpty(ShapLv1.get(ShapLv1.KEY_IS_NEED_CLEAR_CACHE_9_0_3))) {
            ShapLv1.put(ShapLv1.KEY_IS_NEED_CLEAR_CACHE_9_0_3, "9.0.3");
            ShapUser.clear();
            ShapApp.clear();
        }

        if (ShapApp.getBoolean(ShapApp.KEY_IS_SHOW_FIRST_APP_GUIDE)) {
            /**第二次以上启动*/
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            /**第一次启动*/
            setContentView(R.layout.first_splash_activity);

            // Recorded before leaving, so the next launch goes straight through the first branch.
            ShapApp.putBoolean(ShapApp.KEY_IS_SHOW_FIRST_APP_GUIDE, true);//显示过引导页.
            //关闭自己,打开启动页.
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        }

        // finish() does not end onCreate, so this permission check still runs in both branches.
        FirstSplashActivityPermissionsDispatcher.showExternalWithPermissionCheck(this);
    }


    /**
     * The dispatcher calls this only when both storage permissions are already held or have just
     * been granted.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showExternal() {
        /**
         * 初始化sd卡目录结构
         */
        AppPathManager.getInstance().init(this);
        /**
         * 初始化日志模块 需要先初始化目录结构
         */
        initLog();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher call showExternal once the user grants both
        // permissions.
        FirstSplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    //获取版本号
    public String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Starts empty so that a failed lookup returns "" rather than throwing.
        String versionName = "";
        try {
            versionName = packageManager.getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private void initLog() {
        /**
         * 初始化日志目录
         */
        FileUtils.mkdirFolder(EnvironmentInfo.getSdcardPath() + "/" + getPackageName() + "/log_v1/");
        // Only logs the folder path; the folder must exist before log4j opens its file.
        T.log("初始化日志文件夹:" + EnvironmentInfo.getSdcardPath() + "/" + getPackageName() + "/log_v1/");

        /**
         * 初始化日志配置
         */
        LogConfigurator logConfigurator = new LogConfigurator();
        // The log file name comes from SdLogUtil, separate from the folder created above.
        logConfigurator.setFileName(SdLogUtil.createLogFileName());
        // 设置总日志级别
        logConfigurator.setRootLevel(Level.DEBUG);
        // 设置日志输出级别
        logConfigurator.setLevel("org.apache", Level.ERROR);
        // Each line shows the date, the level padded to five characters, the last two parts of the
        // logger name, the source line and the message.
        logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
        // 设置文件日志大小不能超过5M
        logConfigurator.setMaxFileSize(1024 * 1024 * 5);
        // 设置这个日志记录器是否立刻刷新
        logConfigurator.setImmediateFlush(true);
        // 应用日志配置
        logConfigurator.configure();
        // Taken after configure() so this logger writes through the file setup just applied.
        logger = Logger.getLogger(getClass());
        logger.debug("FirstSplashActivity初始化完成,当前日志写入的文件名:" + SdLogUtil.createLogFileName());
    }

    /**
     * viewpage的adapter
     */
    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page per entry of images.
            return images.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //导入布局
            View view = getLayoutInflater().inflate(R.layout.first_splash_adapter_item, null);
            // Each page is a fresh inflation of the item layout, with its own ImageView.
            ImageView iv_img = ButterKnife.findById(view, R.id.iv_img);

            //页面集成
            iv_img.setImageResource(images[position]);
            // The page view is added to the pager and returned as its own key, which
            // isViewFromObject then matches by identity.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
