/*
 * Checks the server for a newer app version and drives the update from there. update stores the
 * activity and listener, sends the installed version and any saved token, and compares the
 * server's three-part version with the installed one to choose a forced dialog, a normal dialog or
 * no update. Both dialogs either send the user to a browser download page or download the APK with
 * a progress dialog into the app root folder, reporting the file, a cancel or a failure through
 * OnUpdateButtonClick. A stored update-success key holds the version last offered for download,
 * and isNeedGoBrower reads it to choose the browser path.
 */
package com.hyphenate.homeland_education.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.bean.HistroyVersion;
import com.hyphenate.homeland_education.dialog.UpdateMustDialog;
import com.hyphenate.homeland_education.dialog.UpdateNormalDialog;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.hyphenate.homeland_education.shap.ShapLv1;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

/**
 * APP更新管理
 */
public class AppUpdateManager {
    private static String WLY_APK_NAME = "家园共育.apk";
    /**
     * Both paths are filled in by update, so the download methods rely on update having run first.
     */
    private static String WLY_DESTINATION = "";//安装包存储路径

    private static String WLY_FOLDER_PATH = "";//下载文件夹

    private static AppUpdateManager instance;

    /**
     * Parsed server response, set in update's success callback and read by every dialog and
     * download method after it.
     */
    HistroyVersion histroyVersion;

    Activity mActivity;

    MaterialDialog progress_dialog;

    MaterialDialog.Builder builder;
    OnUpdateButtonClick listener;

    /**
     * Set only by the normal download's cancel button; that download's onFailure reads it to tell
     * a user cancel from a download error.
     */
    boolean isCancelByUser = false;
    /**
     * Handle of the running normal download, kept so the cancel button can stop it.
     */
    HttpHandler<File> httpHandlerNormal;

    public static AppUpdateManager getInstance() {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        return instance;
    }

    /**
     * 检查更新
     *
     * @param activity     当前页面
     * @param isShowToast  是否需要显示toast
     * @param listener     设置监听事件
     */
    public void update(final Activity activity, final boolean isShowToast, OnUpdateButtonClick listener) {
        // Listener and activity are kept in fields because the dialogs and download callbacks run
        // later and use them.
        this.listener = listener;
        this.mActivity = activity;

        WLY_FOLDER_PATH = AppPathManager.getInstance().getRootPath();
        WLY_DESTINATION = WLY_FOLDER_PATH + WLY_APK_NAME;
        T.log("WLY_DESTINATION:" + WLY_DESTINATION);

        // A saved token is sent only when non-empty; the token in the server's reply is stored
        // back further down.
        String token = Shap.get(Shap.KEY_TOKEN_STRING);
        GetRequest request = OkGo.get(Gloable.getNewVersion);
        request.params("editonType", "android");
        request.params("versionName", getVersionName(activity));
        if (!TextUtils.isEmpty(token)) {
            request.params("token", token);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String contentResponse = response.body();
                // An empty body counts as no update, while a body that parses to null or lacks a
                // version number sends the user to the browser download page.
                if (TextUtils.isEmpty(contentResponse)) {
                    listener.noUpdate();
                    return;
                }
                Gson gson = new Gson();
                histroyVersion = gson.fromJson(contentResponse, HistroyVersion.class);

                if (histroyVersion == null) {
                    goBrowerDownLoad();
                    return;
                }
                if (TextUtils.isEmpty(histroyVersion.getVersionNum())) {
                    //获取不到新版本号 只能去浏览器下载更新
                    goBrowerDownLoad();
                    return;
                }

                Shap.put(Shap.KEY_TOKEN_STRING, histroyVersion.getToken());

                String server_version = histroyVersion.getVersionNum();
                String installed_version = getVersionName(activity);

                Log.e("update", "server_version:" + server_version + " installed_version:" + installed_version);

                // split takes a regular expression, so the dot is escaped; "1.2.3" gives three
                // parts.
                String[] server_versions = server_version.split("\\.");
                String[] installed_versions = installed_version.split("\\.");

                // Only a three-part server version is compared; any other length, such as "1.2",
                // is reported as no update without a toast.
                if (server_versions.length == 3) {

                    // Compares major, then minor, then patch. Example: server 2.0.0 against
                    // installed 1.9.9 forces an update; 1.3.0 against 1.2.5, or 1.2.6 against
                    // 1.2.5, offers a normal update; 1.2.5 against 1.2.5 is current.
                    if (Integer.parseInt(server_versions[0]) > Integer.parseInt(installed_versions[0])) {
                        //大版本号大  强制更新
                        mustupDate();
                    } else if (Integer.parseInt(server_versions[0]) == Integer.parseInt(installed_versions[0]) && Integer.parseInt(server_versions[1]) > Integer.parseInt(installed_versions[1])) {
                        //大版本号相同  小版本号大  普通更新
                        showNormal();
                    } else if (Integer.parseInt(server_versions[0]) == Integer.parseInt(installed_versions[0]) && Integer.parseInt(server_versions[1]) == Integer.parseInt(installed_versions[1]) &&
                            Integer.parseInt(server_versions[2]) > Integer.parseInt(installed_versions[2])) {
                        //大版本号  小版本号相同  补丁大  普通更新
                        showNormal();
                    } else if (Integer.parseInt(server_versions[0]) == Integer.parseInt(installed_versions[0]) && Integer.parseInt(server_versions[1]) == Integer.parseInt(installed_versions[1]) &&
                            Integer.parseInt(server_versions[2]) == Integer.parseInt(installed_versions[2])) {
                        //  大版本号  小版本号相同  补丁相同  为最新版本
                        listener.noUpdate();
                        // Clearing the success key when already current means a later offer is not
                        // routed to the browser by isNeedGoBrower.
                        ShapApp.put(ShapApp.KEY_IS_UPDATE_Success, "");
                        if (isShowToast) {
                            T.show("已经是最新版本");
                        }
                    } else {
                        //  安装版本比服务器版本新
                        listener.noUpdate();
                        ShapApp.put(ShapApp.KEY_IS_UPDATE_Success, "");
                        if (isShowToast) {
                            T.show("已经是最新版本");
                        }
                    }
                } else {
                    // 暂无更新
                    listener.noUpdate();
                    T.log("暂无更新");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e("test", "检查更新信息接口失败");
                // A failed check is reported as no update so the caller can carry on.
                listener.noUpdate();
            }
        });
    }

    /**
     * Reads the installed versionName from the package manager; if that throws, "9.0.0" is
     * returned instead.
     */
    public String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        String version = "";
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "9.0.0";
        }
        return version;
    }

    /**
     * 普通更新
     */
    private void showNormal() {
        UpdateNormalDialog dialog = new UpdateNormalDialog(mActivity);
        dialog.show();
        dialog.setTv_desc(histroyVersion.getUpdateMessage());
        dialog.setUpdateListener(new UpdateNormalDialog.UpdateListener() {
            @Override
            public void update() {
                // Status 1 wipes the three stored preference groups and sends the user to the
                // browser; the return skips recording the offered version.
                if (histroyVersion.getStatus() == 1) {
                    // 1去浏览器下载更新
                    T.show("请在浏览器下载更新最新版本家园共育");
                    ShapUser.clear();
                    ShapApp.clear();
                    ShapLv1.clear();
                    goBrowerDownLoad();
                    return;
                } else {
                    // Otherwise the browser is used when an earlier offer of this or a newer
                    // version was recorded, else the APK is downloaded in-app.
                    if (isNeedGoBrower()) {
                        //需要跳转到浏览器更新
                        goBrowerDownLoad();
                    } else {
                        downloadMethodNormal();
                    }
                }
                // Runs right after the download starts or the browser opens, so the key holds the
                // offered version whether or not the download later succeeds.
                ShapApp.put(ShapApp.KEY_IS_UPDATE_Success, histroyVersion.getVersionNum());
            }

            @Override
            public void cancel() {
                // Closing the normal dialog defers the update through UpdateSayLater.
                listener.UpdateSayLater();
            }
        });
    }

    /**
     * 强制更新
     */
    private void mustupDate() {
        final UpdateMustDialog dialog = new UpdateMustDialog(mActivity);
        dialog.show();
        dialog.setTv_desc(histroyVersion.getUpdateMessage());
        dialog.setUpdateListener(new UpdateMustDialog.UpdateListener() {
            @Override
            public void update() {
                if (histroyVersion.getStatus() == 1) {
                    // 1去浏览器下载更新
                    T.show("请在浏览器下载更新最新版本家园共育");
                    ShapUser.clear();
                    ShapApp.clear();
                    ShapLv1.clear();
                    goBrowerDownLoad();
                    return;
                } else {
                    if (isNeedGoBrower()) {
                        //需要跳转到浏览器更新
                        goBrowerDownLoad();
                    } else {
                        downloadMethod();
                    }
                }
                ShapApp.put(ShapApp.KEY_IS_UPDATE_Success, histroyVersion.getVersionNum());
            }

            @Override
            public void exit() {
                // Refusing a forced update closes the current activity.
                mActivity.finish();
            }
        });
        dialog.setNagativeButtonText("立即升级");
    }

    /**
     * 强制更新使用的方式
     */
    private void downloadMethod() {
        // Forced download: the progress dialog cannot be cancelled and has no cancel button, so
        // the user waits for success or failure.
        builder = new MaterialDialog.Builder(mActivity);
        builder.title("正在下载")
                .content("正在更新软件,请稍后...")
                .contentGravity(GravityEnum.CENTER)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .progress(false, 100, true);

        progress_dialog = builder.build();
        progress_dialog.show();
        FinalHttp fh = new FinalHttp();
        fh.download(histroyVersion.getUpdateUrl(),
                WLY_DESTINATION,
                new AjaxCallBack<File>() {

                    @Override
                    public void onLoading(long count, long current) {
                        super.onLoading(count, current);
                        // Progress as a percentage of the total; for example current 512 of count
                        // 2048 gives 25.0, shown as 25 on the 0 to 100 bar.
                        double currentPro = (double) current / count * 100;
                        Log.e("admin", "currentPro:" + currentPro);
                        progress_dialog.setProgress((int) currentPro);
                    }

                    @Override
                    public void onSuccess(File t) {
                        super.onSuccess(t);
                        Log.e("admin", "下载完成");
                        progress_dialog.dismiss();
                        // Hands the downloaded file to the listener, which decides what to do with
                        // it.
                        listener.onDownLoadSuccess(t);
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        Log.e("admin", "Throwable:" + t.toString() + "errorNo:" + errorNo + "strMsg:" + strMsg);
                        progress_dialog.dismiss();
                        // Offers the browser or exiting; a null listener is passed because the
                        // forced branch of that dialog finishes the activity instead of calling
                        // it.
                        showFailureDialog(histroyVersion.getUpdateUrl(), true, null);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        Log.e("admin", "AjaxCallBack onStart");
                    }
                }
        );

    }

    /**
     * 普通更新使用的方式
     */
    private void downloadMethodNormal() {

        builder = new MaterialDialog.Builder(mActivity);
        builder.title("正在下载")
                .content("正在更新软件,请稍后...")
                .contentGravity(GravityEnum.CENTER)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .progress(false, 100, true)
                .positiveText("取消更新")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ShapApp.put(ShapApp.KEY_IS_UPDATE_Success, "");
                        isCancelByUser = true;
                        httpHandlerNormal.stop();
                    }
                });

        progress_dialog = builder.build();
        progress_dialog.show();
        FinalHttp fh = new FinalHttp();
        httpHandlerNormal = fh.download(histroyVersion.getUpdateUrl(),
                WLY_DESTINATION,
                new AjaxCallBack<File>() {

                    @Override
                    public void onLoading(long count, long current) {
                        super.onLoading(count, current);
                        double currentPro = (double) current / count * 100;
                        Log.e("admin", "currentPro:" + currentPro);
                        progress_dialog.setProgress((int) currentPro);
                    }

                    @Override
                    public void onSuccess(File t) {
                        super.onSuccess(t);
                        Log.e("admin", "下载完成,路径:" + t.getAbsolutePath());
                        progress_dialog.dismiss();
                        listener.onDownLoadSuccess(t);
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        Log.e("admin", "Throwable:" + t.toString() + "errorNo:" + errorNo + "strMsg:" + strMsg);
                        progress_dialog.dismiss();
                        // A user cancel reports UpdateCancel; any other failure offers the browser
                        // download or a later retry.
                        if (isCancelByUser) {
                            T.show("更新被取消");
                            listener.UpdateCancel();

                        } else {
                            showFailureDialog(histroyVersion.getUpdateUrl(), false, listener);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        Log.e("admin", "AjaxCallBack onStart");
                    }
                }
        );

    }

    /**
     * 服务器下载失败后 弹出最终解决方法的弹框  跳转浏览器下载  或者不下载
     *
     * @param isMustUpdate true 强制更新  false普通更新
     */
    private void showFailureDialog(final String url, final boolean isMustUpdate, final OnUpdateButtonClick listener) {
        // The negative button reads as exit in forced mode and as cancel in normal mode.
        String negativeContent = isMustUpdate ? "退出程序" : "取消更新";
        new MaterialDialog.Builder(mActivity).title("提示")
                .content("由于网络原因,导致下载安装包失败,请尝试用浏览器下载")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveText("去浏览器下载")
                .negativeText(negativeContent)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        goBrowerDownLoad();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Forced mode closes the activity; normal mode dismisses the dialog and
                        // reports UpdateSayLater to the listener passed in.
                        if (isMustUpdate) {
                            mActivity.finish();
                        } else {
                            dialog.dismiss();
                            listener.UpdateSayLater();
                        }
                    }
                })
                .show();
    }

    /**
     * 跳转到浏览器下载更新
     */
    private void goBrowerDownLoad() {
        // Opens the server's download page in whichever app handles a view intent for that URL,
        // then closes the current activity.
        Uri uri = Uri.parse(Gloable.getIPAdress() + "app/down.jsp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    /**
     * 是否需要跳转到浏览器更新
     * true  需要跳转到浏览器更新
     * false  不需要跳转
     */
    private boolean isNeedGoBrower() {
        String server_version = histroyVersion.getVersionNum();
        String succeedUpdateVersion = ShapApp.get(ShapApp.KEY_IS_UPDATE_Success);
        if (!TextUtils.isEmpty(succeedUpdateVersion)) {
            //之前下载过，服务器版本>=已记录的版本 需要跳转到浏览器更新
            int serverVersion = Integer.parseInt(server_version.replace(".", ""));
            int shapVersion = Integer.parseInt(succeedUpdateVersion.replace(".", ""));
            if (serverVersion >= shapVersion) {
                //去浏览器更新
                return true;
            } else {
                //正常更新
                ShapApp.put(ShapApp.KEY_IS_UPDATE_Success, "");
                return false;
            }
        } else {
            //正常更新
            return false;
        }
    }


    /**
     * Callbacks for the outcomes of update, each reached from the dialogs or download callbacks
     * above.
     */
    public interface OnUpdateButtonClick {
        void UpdateCancel();//取消更新

        void UpdateSayLater();//以后再说

        /**
         * Receives the APK saved at the destination path after either download completes.
         */
        void onDownLoadSuccess(File file);

        /**
         * Called when the check fails, returns an empty body, or finds no newer version.
         */
        void noUpdate();
    }
}
