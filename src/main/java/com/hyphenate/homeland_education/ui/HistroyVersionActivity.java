/*
 * Checks the server for a newer Android build and lets the user install it. initData starts two
 * independent requests: one for the newest version and one for up to 200 past versions, which fill
 * the list. setUi compares the newest version with the installed versionName to set the button
 * text and isCanUpdate. A click then either opens the browser download page or downloads the APK
 * in the app under a cancellable progress dialog. A finished download is installed only if its
 * signatures match the installed app, and on Android O and later the unknown-sources permission,
 * and possibly the settings page, come first.
 */
package com.hyphenate.homeland_education.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.HistroyVersionAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.HistroyVersion;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

public class HistroyVersionActivity extends BaseEHetuActivity {

    /**
     * Request code shared by requestPermissions in checkIsAndroidO and the switch in
     * onRequestPermissionsResult; the two must match for a grant to reach installApk.
     */
    public static final int INSTALL_PACKAGES_REQUESTCODE = 10010;

    HistroyVersionAdapter adapter;
    @Bind(R.id.listView)
    ListView listView;
    List<HistroyVersion> histroyVersionList;

    /**
     * Newest version parsed from the getNewVersion response; it stays null until that response
     * arrives, and setUi and bt_status both treat null as a case for the browser download.
     */
    HistroyVersion histroyVersion;
    @Bind(R.id.bt_status)
    Button bt_status;

    /**
     * Set only by setUi, so the button does nothing until the newest-version request has succeeded
     * and found a higher server version, or no version number (then the button opens the browser).
     */
    boolean isCanUpdate = false;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.histroy_version_activity;
    }

    @Override
    protected String setTitleText() {
        return "检查更新";
    }

    @OnClick(R.id.bt_status)
    void bt_status() {
        if (isCanUpdate) {
            // There are three routes: no version data or no version number opens the browser,
            // status 1 shows a notice and also opens the browser, and any other status downloads
            // in the app.
            if (histroyVersion == null) {
                goBrowerDownLoad();
                return;
            }
            if (TextUtils.isEmpty(histroyVersion.getVersionNum())) {
                //直接跳转浏览器下载最新版本
                goBrowerDownLoad();
            } else {
                if (histroyVersion.getStatus() == 1) {
                    T.show("请在浏览器下载更新最新版本家园共育");
                    //直接跳转浏览器下载最新版本
                    goBrowerDownLoad();
                } else {
                    // Relies on histroyVersion carrying an update URL, which downloadMethodNormal
                    // passes straight to the downloader.
                    downloadMethodNormal();
                }
            }
        }
    }

    @Override
    protected void initData() {
        adapter = new HistroyVersionAdapter(this);
        listView.setAdapter(adapter);
        // Only getNewVersion's callbacks dismiss this indicator, so it stays up until the
        // newest-version request ends, whatever happens to the list request.
        showIndeterminateProgress();
        getNewVersion();
        i_stVersionByPage();
    }

    private void getNewVersion() {
        // editonType=android limits the answer to Android builds; the empty boolean array passes
        // no replace flag to OkGo's params.
        GetRequest request = OkGo.get(Gloable.getNewVersion);
        request.params("editonType", "android", new boolean[0]);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                dismissIndeterminateProgress();
                histroyVersion = J.getEntity(body, HistroyVersion.class);

                setUi();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissIndeterminateProgress();
                // setUi is not called on failure, so isCanUpdate stays false and clicks on the
                // button do nothing.
                T.show("查询最新版本信息失败");
            }
        });

    }

    private void i_stVersionByPage() {
        // Asks for the first page of 200 Android versions, newest createTime first, so the list
        // shows at most 200 entries in that order.
        String params[][] = {
                {"page", "1"},
                {"rows", "200"},
                {"order", "desc"},
                {"sort", "createTime"},
                {"editonType", "android"},
        };
        BaseClient.get(this, Gloable.i_stVersionByPage, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean baseBean) {
                // Replaces the adapter's data with the parsed list; failures and cached results
                // are ignored and leave the list as it was.
                histroyVersionList = J.getListEntity(baseBean.getData(), HistroyVersion.class);
                adapter.setData(histroyVersionList);
            }

            @Override
            public void OnFailure(Response<String> response) {

            }

            @Override
            public void onCacheSuccess(String cacheResult) {

            }
        });
    }

    /**
     * Compares major, then minor, then patch. For example, server 4.3.0 against installed 4.2.9
     * enables the update because 3 > 2 at the minor part. Equal or older versions, and server
     * numbers without exactly three parts, show "latest". An answer with no version number offers
     * the update, which the button takes to the browser.
     */
    private void setUi() {
        // Missing data or a missing version number still enables the button, so the user can reach
        // the browser download.
        if (histroyVersion == null || TextUtils.isEmpty(histroyVersion.getVersionNum())) {
            bt_status.setText("点击更新");
            isCanUpdate = true;
            return;
        }
        String versionNum = histroyVersion.getVersionNum();
        String versionName = getVersionName(this);
        Log.e("update", "server_version:" + versionNum + " installed_version:" + versionName);
        // split takes a regex, so the dot is escaped. Parts compare as numbers, not text: 4.2.10
        // splits into three parts and beats 4.2.9 because 10 > 9.
        String sv[] = versionNum.split("\\.");//服务器
        String iv[] = versionName.split("\\.");//已安装
        if (sv.length == 3) {
            //4.2.2
            if (Integer.parseInt(sv[0]) > Integer.parseInt(iv[0])) {
                bt_status.setText("点击更新");
                isCanUpdate = true;
            } else {
                //4==4
                if ((Integer.parseInt(sv[0]) == Integer.parseInt(iv[0])) && (Integer.parseInt(sv[1]) > Integer.parseInt(iv[1]))) {
                    bt_status.setText("点击更新");
                    isCanUpdate = true;
                } else {
                    if ((Integer.parseInt(sv[0]) == Integer.parseInt(iv[0])) && (Integer.parseInt(sv[1]) == Integer.parseInt(iv[1])) && (Integer.parseInt(sv[2]) > Integer.parseInt(iv[2]))) {
                        bt_status.setText("点击更新");
                        isCanUpdate = true;
                    } else {
                        // Both branches give the same result: equal versions such as 4.2.2 against
                        // 4.2.2, and older server versions such as 4.1.0 against 4.2.0, both show
                        // latest and disable the button.
                        if ((Integer.parseInt(sv[0]) == Integer.parseInt(iv[0])) && (Integer.parseInt(sv[1]) == Integer.parseInt(iv[1])) && (Integer.parseInt(sv[2]) == Integer.parseInt(iv[2]))) {
                            isCanUpdate = false;
                            bt_status.setText("当前已是最新版本");
                        } else {
                            isCanUpdate = false;
                            bt_status.setText("当前已是最新版本");
                        }
                    }
                }
            }
        } else {
            isCanUpdate = false;
            bt_status.setText("当前已是最新版本");
        }
    }

    /**
     * Reads the installed versionName from the package manager; any exception is printed and an
     * empty string is returned.
     */
    public String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是当前应用的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            String version = packInfo.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }


    MaterialDialog progress_dialog;
    MaterialDialog.Builder builder;
    File apkFile;
    HttpHandler<File> httpHandlerNormal;
    /**
     * Both paths are rebuilt from AppPathManager's root path at each download, with the APK name
     * appended directly and no separator added here.
     */
    private static String WLY_FOLDER_PATH = "";
    private static String WLY_DESTINATION = "";
    private static String WLY_APK_NAME = "家园共育.apk";

    private void downloadMethodNormal() {
        WLY_FOLDER_PATH = AppPathManager.getInstance().getRootPath();
        WLY_DESTINATION = WLY_FOLDER_PATH + WLY_APK_NAME;
        // Reset before each download, so a cancel from an earlier attempt does not turn this
        // attempt's failure into a cancel notice.
        isCancelByUser = false;
        builder = new MaterialDialog.Builder(this);
        builder.title("正在下载").content("正在更新软件,请稍后...")
                .contentGravity(GravityEnum.CENTER)
                .cancelable(false).canceledOnTouchOutside(false)
                .progress(false, 100, true)
                .positiveText("取消更新");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Set before stop(), so that if the stopped download reports through onFailure,
                // the user sees the cancel notice instead of the browser opening.
                isCancelByUser = true;
                httpHandlerNormal.stop();
            }
        });
        progress_dialog = builder.build();
        //显示对话框
        progress_dialog.show();
        FinalHttp fh = new FinalHttp();
        httpHandlerNormal = fh.download(histroyVersion.getUpdateUrl(), WLY_DESTINATION,
                new AjaxCallBack<File>() {

                    @Override
                    public void onLoading(long count, long current) {
                        super.onLoading(count, current);
                        // Percent of bytes received; for example, 5,000,000 of 20,000,000 gives
                        // 25.0, which the cast turns into 25 for the bar.
                        double currentPro = (double) current / count * 100;
                        Log.e("admin", "currentPro:" + currentPro);
                        progress_dialog.setProgress((int) currentPro);//手动设置当前进度
                    }

                    @Override
                    public void onSuccess(File t) {
                        super.onSuccess(t);
                        //安装apk
                        Log.e("admin", "下载完成");
                        progress_dialog.dismiss();
                        // A missing file goes to the browser page instead of the installer. So
                        // does a file whose signatures differ from the installed app, and that
                        // file is deleted first.
                        if (t == null || !isSignedLikeInstalled(t)) {
                            if (t != null) {
                                t.delete();
                            }
                            //直接跳转浏览器下载最新版本
                            goBrowerDownLoad();
                            return;
                        }
                        // Kept in a field because installApk may run later, after the permission
                        // answer or the return from settings.
                        apkFile = t;
                        checkIsAndroidO();
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        Log.e("admin", "Throwable:" + t.toString() + "errorNo:" + errorNo + "strMsg:" + strMsg);
                        progress_dialog.dismiss();
                        if (isCancelByUser) {
                            T.show("更新被取消");
                        } else {
                            //直接跳转浏览器下载最新版本
                            goBrowerDownLoad();
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        Log.e("admin", "AjaxCallBack onStart");
                    }
                });
    }

    private boolean isSignedLikeInstalled(File file) {
        try {
            PackageManager pm = getPackageManager();
            // Reads signatures from both the archive and the installed package. The result is true
            // only when both arrays hold equal entries in the same order; missing data or any
            // exception gives false.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void checkIsAndroidO() {
        // Before O the installer is launched directly. From O on, canRequestPackageInstalls
        // decides between installing now and asking for the permission first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk();
            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest
                        .permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUESTCODE);
            }
        } else {
            installApk();
        }
    }

    private void installApk() {
        // Stores an empty string under KEY_IS_UPDATE_Success in ShapApp before the installer
        // starts.
        ShapApp.put(ShapApp.KEY_IS_UPDATE_Success, "");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        T.log("file path:" + apkFile.getAbsolutePath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            T.log("Build.VERSION.SDK_INT >= Build.VERSION_CODES.N");
            //provider authorities
            Uri apkUri = FileProvider.getUriForFile(this, "com.hyphenate.homeland_education.fileprovider",
                    apkFile);
            //Granting Temporary Permissions to a URI
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Lets the installer read the content URI without needing storage permission of its
            // own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            T.log("Build.VERSION.SDK_INT < Build.VERSION_CODES.N");
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case INSTALL_PACKAGES_REQUESTCODE: {
                // An empty result array, as when the request is interrupted, counts as a denial
                // and leads to the settings prompt.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    T.log("PackageManager.PERMISSION_GRANTED");
                    //安装应用
                    installApk();
                } else {
                    //引导用户手动开启安装权限
                    showOpenWeiZhiApp();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从未知来源安装设置页返回
        if (requestCode == 10012) {
            checkIsAndroidO();
        }
    }

    /**
     * 提示用户开启未知应用来源应用
     **/
    private void showOpenWeiZhiApp() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("请打开未知来源安装应用中\"家园共育\"的开关，以便完成版本升级")
                .positiveText("去打开")
                .negativeText("退出升级")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The result of this settings page comes back through onActivityResult
                        // with request code 10012.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        startActivityForResult(intent, 10012);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    // Declining takes no further action, and the downloaded file stays at its
                    // path.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //退出  直接什么都不作 直接让他消失

                    }
                })
                .show();
    }

    /**
     * Read only by the download's onFailure; each download sets it to false when it starts, and
     * the cancel button sets it to true.
     */
    boolean isCancelByUser = false;

    //直接跳转到浏览器中下载
    private void goBrowerDownLoad() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // Opens the download page under Gloable.getIPAdress() in whichever app handles VIEW for
        // that URL.
        Uri content_url = Uri.parse(Gloable.getIPAdress() + "app/down.jsp");
        intent.setData(content_url);
        startActivity(intent);
    }
}
