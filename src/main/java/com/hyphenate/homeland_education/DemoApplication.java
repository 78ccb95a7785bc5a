/*
 * Sets up the app process: it runs each SDK and app manager's setup once in onCreate and provides
 * one lazily opened greenDAO session. It also keeps text at the default font scale whatever the
 * system font setting. onCreate stores the instance and context in static fields first, which
 * getInstance and getDaoSession then rely on.
 */
package com.hyphenate.homeland_education;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.robotpen.model.db.DaoMaster;
import cn.robotpen.model.db.DaoSession;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.gensee.room.RtSdk;
import com.gensee.vod.VodSite;
import com.hyphenate.homeland_education.manager.LocationManager;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.manager.TestImageLoader;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.mob.MobSDK;
import com.previewlibrary.ZoomMediaLoader;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import skin.support.SkinCompatManager;
import skin.support.app.SkinCardViewInflater;
import skin.support.circleimageview.app.SkinCircleImageViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;
import skin.support.flycotablayout.app.SkinFlycoTabLayoutInflater;

public class DemoApplication extends Application {

	/**
	 * Null until onCreate runs, then holds this Application object for static access.
	 */
	public static Context applicationContext;
	private static DemoApplication instance;

	public static String currentUserNick = "";
	/**
	 * Empty until JPush has been set up in onCreate.
	 */
	public static String registrationId="";
	private DaoSession daoSession;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before any setup call so the code those calls reach can already read the static
		// context and instance.
		applicationContext = this;
		instance = this;
		BaseClient.init(this);
		DemoHelper.getInstance().init(applicationContext);
	  OssManager.getInstance().init(this);
		UserManager.getInstance().init();
		LocationManager.getInstance().init(this);
		VodSite.init(this, null);
		RtSdk.loadLibrarys();
		MobSDK.init(this, "YOUR_MOB_APP_KEY","YOUR_MOB_APP_SECRET");
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
		UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,null);
		SDKInitializer.initialize(getApplicationContext());
		SDKInitializer.setCoordType(CoordType.BD09LL);
    JPushInterface.setDebugMode(false);
    JPushInterface.init(this);
		// Read right after JPush is set up; it is stored in ShapApp only when non-empty, so an
		// empty result leaves any saved id in place.
		registrationId=JPushInterface.getRegistrationID(getApplicationContext());
		if (!TextUtils.isEmpty(registrationId))
		 ShapApp.put(ShapApp.KEY_registrationId,registrationId);
		T.log("registrationId:"+registrationId);
    // The inflaters are added before loadSkin so the restored skin also covers those widget types.
    SkinCompatManager.withoutActivity(this)
            .addInflater(new SkinMaterialViewInflater())
            .addInflater(new SkinCardViewInflater())
            .addInflater(new SkinFlycoTabLayoutInflater())
            .addInflater(new SkinCircleImageViewInflater())
            .setSkinStatusBarColorEnable(true)
            .loadSkin();
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		ZoomMediaLoader.getInstance().init(new TestImageLoader());
	}

	public DaoSession getDaoSession() {
		if (daoSession == null) {
			// Built on the first call and reused afterwards; it uses the static instance, so it
			// needs onCreate to have run.
			DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(instance, "defaut.db");
			SQLiteDatabase db = helper.getWritableDatabase();
			DaoMaster daoMaster = new DaoMaster(db);
			daoSession = daoMaster.newSession();
		}
		return daoSession;
	}
	public static DemoApplication getInstance() {
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before onCreate, so classes in secondary dex files load in time for the SDK setup.
		MultiDex.install(this);
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Calling getResources here resets a non-default font scale before the framework handles
		// the new configuration.
		if (newConfig.fontScale != 1) {
			getResources();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		// For a scale such as 1.3, the resources get a default Configuration, which also resets
		// fields other than fontScale.
		if  (resources.getConfiguration().fontScale!=1){
			Configuration configuration= new Configuration();
			configuration.setToDefaults();
			resources.updateConfiguration(configuration,resources.getDisplayMetrics());

		} return resources;
	}
}
