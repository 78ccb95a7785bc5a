/*
 * Starts MainActivityLv1 and closes itself at once in onCreate, so it shows nothing of its own.
 * The rest handles runtime permissions through PermissionsDispatcher. Phone state, microphone,
 * storage read and write, and camera are requested as one group, and each possible outcome has its
 * own handler.
 */
package com.hyphenate.homeland_education.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.ui.lv1.MainActivityLv1;
import com.hyphenate.homeland_education.util.T;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Main screen after an account switch: every role, the school ("-1") included, has its tabs on
 * MainActivityLv1, so this screen hands on to it.
 */
@RuntimePermissions
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish follows straight after startActivity, which takes this screen off the back stack,
        // so back from MainActivityLv1 does not return here.
        startActivity(new Intent(this, MainActivityLv1.class));
        finish();
    }

    // kept for MainActivityPermissionsDispatcher, which names them
    @NeedsPermission({Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showExternal() {
        // 初始化sd卡目录结构
        AppPathManager.getInstance().init(this);
    }

    /**
     * Runs before a request that the user has refused before. proceed goes straight on to the
     * system dialog without showing any explanation.
     */
    @OnShowRationale({Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleForExternal(final PermissionRequest request) {
        request.proceed();
    }

    /**
     * Runs when the request ends without every permission in the group granted, and warns that
     * some features will not work.
     */
    @OnPermissionDenied({Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showDeniedForExternal() {
        T.show("拒绝权限将无法使用部分功能");
    }

    /**
     * Runs once the system will no longer show the dialog, and the message points the user to the
     * settings.
     */
    @OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showNeverAskForExternal() {
        T.show("您已经禁止了权限,请到设置中开启");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the outcome to the dispatcher, which then calls showExternal or one of the two
        // refusal handlers.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
