package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

public class AboutActivity extends BaseEHetuActivity {
    @Bind(R.id.tv_version)
    TextView tv_version;




    @OnClick(R.id.ll_copyright)
    void ll_copyright(){
        onDisplaySettingButton();
    }

    @OnClick(R.id.ll_phone1)
    void ll_phone1(){
        Intent intent=new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only fills in the dialer; the user still places the call, so no call
        // permission is needed.
        Uri data=Uri.parse("tel:"+"010-55501234");
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick(R.id.ll_phone2)
    void ll_phone2(){
        Intent intent=new Intent(Intent.ACTION_DIAL);
        Uri data=Uri.parse("tel:"+"0931-5550123");
        intent.setData(data);
        startActivity(intent);
    }
    long[] mHits = null;
    boolean  mShow;
    /**
     * Keeps the last five tap times in a sliding window. Each tap shifts the array left and stores
     * the new time at the end, so mHits[0] holds the tap from four taps earlier. With taps at 0,
     * 200, 400, 600 and 800 ms, the check computes 800 - 0 = 800 <= 1000 and opens the screen.
     * Before five taps, mHits[0] is still 0, so uptime since boot must be at most 1000 ms for the
     * check to pass.
     */
    public void onDisplaySettingButton() {
        if (null == mHits) {
            mHits = new long[5];
        }
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - mHits[0] <= 1000) {
            // Resetting to null restarts the count, so opening the screen again takes another five
            // quick taps.
            mHits = null;
            if (mShow == true) {
                T.log("mShow==true");
                mShow = false;
            } else {
                T.log("mShow==false");
                mShow = true;
            }
            Intent intent = new Intent(mContext, DebugIpAddressActivity.class);
            startActivity(intent);

        }

    }

    @OnClick(R.id.tv_check_update)
    void tv_check_update(){
        startActivity(new Intent(this,HistroyVersionActivity.class));
    }

    @OnClick(R.id.iv_logo)
    void iv_logo(){

    }

    @Override
    protected String setTitleText() {
        return "关于本软件";
    }

    @Override
    protected void initData() {
        // Prefixes "V" to the manifest version name, e.g. 1.2.0 is shown as V1.2.0.
        tv_version.setText("V"+getVersionName());
    }
    //获取当前应用的版本号
    public float getVersion() {
        //1、包管理者对象packageManager
        PackageManager packageManager = getPackageManager();
        //2、从包的管理者对象中，获取指定包名的基本信息(版本名，版本号),传0代表获取版本信息
        PackageInfo packageInfo;
        // Stays 0 if the package lookup throws, so in that case getVersion returns 0 widened to
        // float.
        int versionCode = 0;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    //获取当前应用的版本名称
    public String getVersionName() {
        //1、包管理者对象packageManager
        PackageManager packageManager = getPackageManager();
        //2、从包的管理者对象中，获取指定包名的基本信息(版本名，版本号),传0代表获取版本信息
        PackageInfo packageInfo;
        // Placeholder that is kept only when getPackageInfo throws.
        String versionName = "未知版本";
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.setting_about_activity;
    }
}
