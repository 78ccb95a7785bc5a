/*
 * Debug screen for choosing the server base address the app uses. An address is saved through Shap
 * under "key_ip_address", either from the text field or from one of the preset handlers. The
 * button text then tells the user to restart the process, and the label shows the current
 * Gloable.ehetuURL, which this screen does not change. initData also starts the overlay-permission
 * check through the generated dispatcher, which ends in startWindow or in the rationale and denied
 * callbacks. Other handlers open a phone-info screen, show or close an on-screen logcat view, and
 * look for a running service by class name.
 */
package com.hyphenate.homeland_education.ui;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fatangare.logcatviewer.utils.LogcatViewer;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.util.T;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * This annotation makes the permission callbacks below reachable through
 * DebugIpAddressActivityPermissionsDispatcher, which calls them directly, so they must stay
 * non-private.
 */
@RuntimePermissions
public class DebugIpAddressActivity extends BaseEHetuActivity {
    @Bind(R.id.et_ip_address)
    EditText et_ip_address;
    @Bind(R.id.tv_current_ip)
    TextView tv_current_ip;
    @Bind(R.id.bt_save)
    Button bt_save;

    @OnClick({R.id.bt_save})
    void bt_save() {
        String ip_address = et_ip_address.getText().toString();
        if (ip_address.equals("")) {
            T.show("请输入IP地址");
        } else {
            // The saved value is not applied now; as the button text says, it takes effect only
            // after the process restarts.
            Shap.put("key_ip_address", et_ip_address.getText().toString());
            bt_save.setText("请杀掉进程，重启APP生效");
            T.show("保存成功");
        }
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.debug_ip_address_activity;
    }

    @Override
    protected String setTitleText() {
        return "切换APP访问的服务器地址";
    }

    @Override
    protected void initData() {
        // Prefills the field with the saved address when there is one, otherwise leaves the
        // layout's default text.
        String ip_address = Shap.get("key_ip_address");
        if (!TextUtils.isEmpty(ip_address))
            et_ip_address.setText(ip_address);
        tv_current_ip.setText("当前IP：" + Gloable.ehetuURL);
        // Starts the overlay-permission flow each time initData runs.
        DebugIpAddressActivityPermissionsDispatcher.startWindowWithPermissionCheck(this);
    }

    /**
     * The preset handlers (this one, rc and alpha) each save a fixed address, copy it into the
     * field and show the same restart hint.
     */
    public void release(View view) {
        Shap.put("key_ip_address", "http://www.app-server.example/");
        et_ip_address.setText("http://www.app-server.example/");
        bt_save.setText("请杀掉进程，重启APP生效");
        T.show("保存成功");
    }

    public void rc(View view) {
        Shap.put("key_ip_address", "http://rc.app-server.example/");
        et_ip_address.setText("http://rc.app-server.example/");
        bt_save.setText("请杀掉进程，重启APP生效");
        T.show("保存成功");
    }

    public void alpha(View view) {
        // Unlike the other presets, alpha shows the boolean returned by Shap.put instead of a
        // fixed success text.
        boolean isSuccess = Shap.put("key_ip_address", "http://192.168.1.11/");
        et_ip_address.setText("http://192.168.1.11/");
        bt_save.setText("请杀掉进程，重启APP生效");
        T.show("isSuccess:" + isSuccess);
    }

    public void phone_param(View view) {
        Intent phoneIntent = new Intent(this, GetPhoneInfoActivity.class);
        startActivity(phoneIntent);
    }

    public void open_log(View view) {
        // open_log and close_log show and remove the on-screen logcat view on top of this
        // activity.
        LogcatViewer.showLogcatLoggerView(this);
    }

    public void close_log(View view) {
        LogcatViewer.closeLogcatLoggerView(this);
    }

    /**
     * Asks ActivityManager for at most 100 running services and logs each class name. It returns
     * true at the first name exactly equal to mName, and false when the list is empty or nothing
     * matches.
     */
    public boolean isServiceWork(String mName) {
        boolean isWork = false;
        ActivityManager myManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(100);
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            String className=runningService.get(i).service.getClassName().toString();
            T.log("mName:"+className );
            if (className
                    .equals(mName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    @NeedsPermission(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void startWindow() {
        T.log("已经获取到悬浮窗权限");
    }

    @OnShowRationale(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void showRationalForCamera(final PermissionRequest request) {
        new MaterialDialog.Builder(this).
                title("权限申请")
                .content("开启直播需要获取悬浮窗权限,是否同意")
                .positiveText("同意")
                .negativeText("拒绝")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        request.proceed();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @OnPermissionDenied(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void showCameraDenied() {
        T.show("拒绝授予权限将影响直播的部分功能");
    }

    @OnNeverAskAgain(Manifest.permission.SYSTEM_ALERT_WINDOW)
    void showNeverAskAgainForCamera() {

    }
}
