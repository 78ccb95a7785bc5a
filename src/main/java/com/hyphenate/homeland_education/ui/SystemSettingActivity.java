/*
 * Settings screen that does several jobs: it keeps the notification sound and vibrate preferences
 * in the shared DemoModel and the video auto-play preference in Shap, shows and clears the cache,
 * and opens the help and feedback screens. It also uploads or deletes local log files and logs the
 * user out. initData registers with EventBus and onDestroy unregisters, so account-change events
 * close the screen only while it exists. Log upload runs from showDialog, which lists log files
 * whose names start with "v1", to upLoad, which hands the chosen file to OssManager and keeps the
 * returned task so the progress dialog can cancel it.
 */
package com.hyphenate.homeland_education.ui;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.hyphenate.EMCallBack;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.DemoModel;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.config.MyChildConfig;
import com.hyphenate.homeland_education.config.TeacherAuthConfig;
import com.hyphenate.homeland_education.eventbusbean.ChangeAccountEvent;
import com.hyphenate.homeland_education.eventbusbean.LogoutEvent;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.DataCleanManager;
import com.hyphenate.homeland_education.util.EnvironmentInfo;
import com.hyphenate.homeland_education.util.FileUtils;
import com.hyphenate.homeland_education.util.SdLogUtil;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.SkinCompatManager;

public class SystemSettingActivity extends BaseEHetuActivity {

    @Bind(R.id.sb_voice)
    SwitchButton            sb_voice;
    @Bind(R.id.sb_shake)
    SwitchButton            sb_shake;
    @Bind(R.id.sb_wifi_auto_play_video)
    SwitchButton            sb_wifi_auto_play_video;
    @Bind(R.id.tv_cache_size)
    TextView                tv_cache_size;
    /**
     * Text of the last computed cache size. It stays "0", or keeps its previous value, when the
     * size lookup throws, and the clear dialog shows whatever it holds.
     */
    String                  cacheSize = "0";
    private DemoModel       settingsModel;
    MaterialDialog.Builder  builder;
    MaterialDialog          progress_dialog;
    /**
     * Filled by showDialog with only the v1-prefixed log files, in the same order as the dialog's
     * labels, so a dialog index maps straight to a file.
     */
    List<File>              allLogFiles; //所有日志文件
    /**
     * Set by upLoad to the most recent upload so the progress dialog's cancel button can stop it;
     * it is not cleared when the upload ends.
     */
    OSSAsyncTask task;//当前日志上传任务

    @OnClick(R.id.ll_clear_cache)
    void clear() {
        // The size is recomputed on every tap, so the confirmation text reflects the current cache
        // rather than the value shown on entry.
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new MaterialDialog.Builder(this).title(R.string.system_setting_common_clear_cache).content("缓存大小为" + cacheSize + ",确认清除吗?").positiveText(R.string.app_ok_queren).negativeText(R.string.app_cancel).onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction which) {
                // Only the positive button clears; any other answer closes the dialog and leaves
                // the cache alone. After clearing, the label is set directly to "0KB" instead of
                // being measured again.
                if (which.name().equals("POSITIVE")) {
                    DataCleanManager.clearAllCache(SystemSettingActivity.this);
                    com.hyphenate.homeland_education.util.T.show("缓存已清除");
                    tv_cache_size.setText("0KB");
                }
            }
        }).show();
    }

    @OnClick(R.id.ll_common)
    void ll_common() {
        startActivity(new Intent(this, CommonProblemActivity.class));
    }

    @OnClick(R.id.ll_commit_feedback)
    void ll_commit_feedback() {
        startActivity(new Intent(this, FeedBackActivity.class));
    }

    @OnClick(R.id.bt_exit)
    void bt_exit() {
        logout();
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.system_setting_activity;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy, so onChangeAccountEvent is delivered only while
        // this screen exists.
        EventBus.getDefault().register(this);
        settingsModel = DemoHelper.getInstance().getModel();
        // Switches are set from the stored model before their listeners are attached below, so
        // these initial setChecked calls do not write back into the model.
        if (settingsModel.getSettingMsgSound()) {
            sb_voice.setChecked(true);
        } else {
            sb_voice.setChecked(false);
        }
        if (settingsModel.getSettingMsgVibrate()) {
            sb_shake.setChecked(true);
        } else {
            sb_shake.setChecked(false);
        }

        // Each toggle writes straight through to the shared DemoModel; there is no separate save
        // step.
        sb_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    settingsModel.setSettingMsgSound(true);
                } else {
                    settingsModel.setSettingMsgSound(false);
                }
            }
        });

        sb_shake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    settingsModel.setSettingMsgVibrate(true);
                } else {
                    settingsModel.setSettingMsgVibrate(false);
                }
            }
        });

        // The stored flag records that auto-play is turned off, so the switch shows its inverse:
        // flag true means switch off, flag false means switch on.
        if (Shap.getBoolean(Shap.KEY_IS_Close_Auto_play)) {
            sb_wifi_auto_play_video.setChecked(false);
        } else {
            sb_wifi_auto_play_video.setChecked(true);
        }

        // Writes the inverse of the switch back into the same flag: checking the switch stores
        // false.
        sb_wifi_auto_play_video.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Shap.putBoolean(Shap.KEY_IS_Close_Auto_play, false);
                } else {
                    Shap.putBoolean(Shap.KEY_IS_Close_Auto_play, true);
                }
            }
        });

        // If measuring the cache throws, the text view keeps its layout default and the exception
        // is only printed.
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(this);
            tv_cache_size.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String setTitleText() {
        return "系统设置";
    }

    /**
     * 上传本地log日志
     */
    @OnClick(R.id.ll_upload_logs)
    void ll_upload_logs() {
        showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes this screen whenever a ChangeAccountEvent is posted while it is registered.
     */
    @Subscribe
    public void onChangeAccountEvent(ChangeAccountEvent event) {
        finish();
    }

    /**
     * 注销账号
     */
    void logout() {
        // The stored key_user_hx_id value is parsed as an integer and passed to JPush to remove
        // the alias; when it is empty or null this step is skipped.
        String hxId = ShapUser.getString("key_user_hx_id");
        if (!TextUtils.isEmpty(hxId)) {
            JPushInterface.deleteAlias(this, Integer.parseInt(hxId));
        }
        // Clears all of the app's notifications, then shows a progress dialog that outside touches
        // cannot close while logout runs.
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.cancelAll();
        final ProgressDialog pd = new ProgressDialog(this);
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // userType is read here before clearUserType runs below; for type "4" the cached child
        // list is dropped as well.
        if (UserManager.userType.equals("4")) {
            MyChildConfig.getInstance().setChildInfoList(null);
        }
        // Local user data, teacher auth state, theme and user type are all reset before the remote
        // logout is attempted, so they stay cleared even if that call fails.
        ShapUser.clear();
        TeacherAuthConfig.getInstance().clear();
        //退出后切换回默认主题
        SkinCompatManager.getInstance().restoreDefaultTheme();
        UserManager.getInstance().clearUserType();
        // Overwrites the clipboard's primary clip with a new plain-text clip.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", "");
        clipboard.setPrimaryClip(clip);

        // Both callbacks post their work with runOnUiThread before touching the dialog or
        // finishing the activity.
        DemoHelper.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {

                    public void run() {
                        pd.dismiss();
                        // On success, userType is set to "0" and a LogoutEvent is posted for other
                        // subscribers before this screen closes.
                        UserManager.userType = "0";
                        EventBus.getDefault().post(new LogoutEvent("logout"));
                        SystemSettingActivity.this.finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // On failure the screen stays open with only a toast, although the local state
                // above has already been cleared.
                runOnUiThread(new Runnable() {

                    public void run() {
                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void showDialog() {
        // listFiles returns null when the log path is not a directory or cannot be read; that case
        // is handled the same as an empty directory.
        File logFiles[] = new File(AppPathManager.getInstance().getLogPath()).listFiles();
        if (logFiles == null || logFiles.length == 0) {
            ToastUtil.showWarn("暂时没有运行日志可以上传");
            return;
        }
        allLogFiles = new ArrayList<>();
        List<String> choiceLabels = new ArrayList<>();
        for (int i = 0; i < logFiles.length; i++) {//赋值
            File logFile = logFiles[i];
            String fileName = logFile.getName();
            // Only names starting with "v1" are offered. The label takes the second
            // underscore-separated part: for "v1_abc_x.log" it is "abc", and a 3500-byte file
            // shows as 3KB because the integer division truncates.
            if (fileName.startsWith("v1")) {
                String dataName = fileName.split("_")[1] + "的日志";
                String fileSize = logFile.length() / 1024 + "KB";
                choiceLabels.add(dataName + ",大小为" + fileSize);
                allLogFiles.add(logFile);
            }
        }
        // If no file starts with "v1", the dialog still opens, with an empty list.
        String single_choice_items[] = choiceLabels.toArray(new String[0]);
        //弹出选择日志日期的dialog
        new MaterialDialog.Builder(this)
                .title("选择一份日志上传")
                .content("上传日志帮助我们改善用户体验")
                .items(single_choice_items)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        // Index 0 is preselected; the bounds check skips any index outside
                        // allLogFiles, such as a negative one.
                        if (i >= 0 && i < allLogFiles.size()) {
                            upLoad(allLogFiles.get(i));
                        }
                        return true;
                    }
                })
                .positiveText("上传")
                .negativeText("取消")
                .neutralText("清空所有日志")
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Deletes every file in the directory listing, including files not offered
                        // in the list. initLog then creates a fresh log file so logging continues
                        // after the wipe.
                        for (File file : logFiles) {
                            file.delete();
                        }
                        ToastUtil.showSuccess("删除所有日志成功");
                        initLog();
                    }
                })
                .show();
    }

    public void upLoad(File file){
        // Determinate dialog ranging from 0 to 100. Back and outside touches cannot close it; its
        // positive button cancels task.
        final MaterialDialog progress_dialog = new MaterialDialog.Builder(this)
                .title(R.string.uploading_document)
                .content(R.string.please_wait)
                .progress(false,100,true).cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveText("取消上传")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (task != null){
                            task.cancel();
                        }
                    }
                })
                .build();
        progress_dialog.show();
        // task is replaced by each new upload, so the cancel button acts on the most recently
        // started one.
        task = OssManager.getInstance().upLoadLog(this, file, new OssManager.TxtCallBack() {
            @Override
            public void onSuccess(String url) {
                progress_dialog.dismiss();
                com.hyphenate.homeland_education.util.T.show("上传成功");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                // Fraction of bytes sent, scaled to a percent: 512 of 2048 bytes gives 0.25 × 100
                // = 25.
                int progress = (int) (((float) currentSize / totalSize) * 100);
                com.hyphenate.homeland_education.util.T.log("progress:" + progress);
                progress_dialog.setProgress(progress);
            }

            @Override
            public void onFailure() {
                // Failure only closes the dialog; no message is shown.
                progress_dialog.dismiss();
            }
        });
    }

    private void initLog() {
        // Ensures the log_v1 folder exists under the SD card's package directory before log4j is
        // configured.
        FileUtils.mkdirFolder(EnvironmentInfo.getSdcardPath() + "/" + getPackageName() + "/log_v1/");
        com.hyphenate.homeland_education.util.T.log("初始化日志文件夹:" + EnvironmentInfo.getSdcardPath() + "/" + getPackageName() + "/log_v1/");
        //创建一份新的日志
        LogConfigurator logConfigurator = new LogConfigurator();
        // Each call uses a new file name from SdLogUtil. The root logger records DEBUG and above,
        // while org.apache loggers record only ERROR.
        logConfigurator.setFileName(SdLogUtil.createLogFileName());
        logConfigurator.setRootLevel(Level.DEBUG);// 设置有root记录器用于记录debug信息
        logConfigurator.setLevel("org.apache", Level.ERROR);//为apache下的所有记录器设置ERROR 记录
        logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");// 设置日志输出的格式
        // 5 × 1024 × 1024 = 5,242,880 bytes per log file; immediate flush writes each entry at
        // once instead of buffering it.
        logConfigurator.setMaxFileSize(1024 * 1024 * 5);// 设置最大日志文件大小以字节为单位
        logConfigurator.setImmediateFlush(true);//设置即时刷新日志
        logConfigurator.configure();//将配置应用到记录器
        // The logger is looked up only after configure so it picks up the new settings.
        logger = Logger.getLogger(getClass());
        logger.debug("SystemSettingActivity初始化完成,当前日志写入的文件名:" + SdLogUtil.createLogFileName());
    }
}
