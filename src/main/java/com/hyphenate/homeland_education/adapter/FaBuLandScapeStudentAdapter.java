/*
 * A RecyclerView adapter that lists the UserInfo participants of a live room, with per-user
 * switches for remote video and audio plus hand-raise and roll-call markers. Per-user state is
 * kept in structures keyed by user id. videoMaps and voiceMaps hold on/off flags that set the
 * icons and decide whether a tap opens or closes. handMap marks raised hands, and roomCallUserList
 * marks called users. Each tap calls RtSdk and, for video, FaBuZhiBoActivity's showDesk or
 * closeDesk, then redraws. Opening video first checks an app-ops permission through reflection; if
 * it is denied, the user is sent toward the overlay-permission settings.
 */
package com.hyphenate.homeland_education.adapter;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gensee.room.RtSdk;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.FaBuZhiBoActivity;
import com.hyphenate.homeland_education.util.SystemUtil;
import com.hyphenate.homeland_education.util.T;
import com.luck.picture.lib.immersive.RomUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaBuLandScapeStudentAdapter extends RecyclerView.Adapter<FaBuLandScapeStudentAdapter.ViewHolder> {


    public static final String TAG = "FaBuLandScaper";
    Context        context;
    LayoutInflater inflater;
    private List<UserInfo> mlList;
    RtSdk          mRtSdk;
    /**
     * Labels for showDialogTips: index 0 ejects the user, who may rejoin, and index 1 ejects with
     * an IP ban.
     */
    private String[] items     = new String[] { "踢出(可再次加入)", "踢出并且封禁IP" };
    FaBuZhiBoActivity activity;
    /**
     * Only the keys matter, because addHandUp only ever stores true.
     */
    private Map<Long, Boolean> handMap;

    /**
     * add does not check for duplicates, but contains in onBindViewHolder works either way.
     */
    List<Long>      roomCallUserList;

    /**
     * Putting an id again just overwrites it, so getHandupUserSize counts distinct users.
     */
    public void addHandUp(long userId) {
        handMap.put(userId, true);
        notifyDataSetChanged();
    }
    public void removeHandUp(long userId) {
        // Redraws only when something was actually removed.
        if(handMap.containsKey(userId)) {
            handMap.remove(userId);
            notifyDataSetChanged();
        }
    }

    public int getHandupUserSize() {
        return handMap.size();
    }

    private Map<Long, Boolean> videoMaps;
    private Map<Long, Boolean> voiceMaps;

    /**
     * The context must be a FaBuZhiBoActivity. All four state holders start empty.
     */
    public FaBuLandScapeStudentAdapter(Context context, RtSdk mRtSdk) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mRtSdk = mRtSdk;
        activity = (FaBuZhiBoActivity)context;
        handMap = new HashMap<>();
        roomCallUserList = new ArrayList<>();
        videoMaps = new HashMap<>();
        voiceMaps = new HashMap<>();
    }

    /**
     * Keeps the caller's list by reference. Ids seen for the first time get false flags, so the
     * unboxing lookups in binding and clicks do not meet null. Flags for ids already known survive
     * a list refresh.
     */
    public void setData(List<UserInfo> mlList) {
        this.mlList = mlList;
        for (UserInfo info : mlList) {
            Boolean videoValue = videoMaps.get(info.getId());
            Boolean voiceValue = videoMaps.get(info.getId());
            if(videoValue == null) {
                videoMaps.put(info.getId(), false);
            }
            if(voiceValue == null) {
                voiceMaps.put(info.getId(), false);
            }
        }
        T.log("mlList size:"+mlList.size());
        notifyDataSetChanged();
    }

    public void addRoomCallUserId(long userId) {
        roomCallUserList.add(userId);
        notifyDataSetChanged();
    }

    public void clearRoomCallUserInfo() {
        roomCallUserList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.zhibo_landscape_cankeshisheng_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserInfo userInfo = mlList.get(position);
        holder.tv_name.setText(userInfo.getName());
        T.log("当前的userId:"+userInfo.getId() + " position:"+position);
        // Hides the controls on the host's own row. The hand icon's visibility is set again
        // further down from handMap, which overrides this for that icon.
        if (mRtSdk.getSelfUserInfo().getId() == userInfo.getId()) {
            holder.iv_switch_video.setVisibility(View.INVISIBLE);
            holder.iv_switch_voice.setVisibility(View.INVISIBLE);
            holder.iv_handsfree.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_switch_video.setVisibility(View.VISIBLE);
            holder.iv_switch_voice.setVisibility(View.VISIBLE);
            holder.iv_handsfree.setVisibility(View.VISIBLE);
        }

        holder.iv_switch_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unboxing relies on setData having seeded a flag for this id.
                if (videoMaps.get(userInfo.getId())) {
                    // Closing order: the activity's window first, then the SDK video, then the
                    // flag goes to false.
                    activity.closeDesk(userInfo.getId());
                    mRtSdk.roomCloseUserVideo(userInfo.getId(), null);
                    videoMaps.put(userInfo.getId(), false);
                } else {
                    // If the permission check fails, the flag is left false, so the icon still
                    // shows video as closed.
                    if( isFloatWindowOpAllowed(context)) {
                        activity.showDesk(userInfo.getId());
                        mRtSdk.roomOpenUserVideo(userInfo.getId(), new OnTaskRet() {
                            @Override
                            public void onTaskRet(boolean b, int i, String s) {
                                T.log("打开:"+userInfo.getId() + "的结果: b:"+b +" i: s:"+ s);
                            }
                        });
                        // Set to true at once without waiting for onTaskRet, whose callback only
                        // logs the result.
                        videoMaps.put(userInfo.getId(), true);
                    }else {
                        // On API 23 and later, a dialog offers the system overlay-permission
                        // screen. Older versions show a toast, and when SystemUtil reports the
                        // specific system checked here, they also call applyPermission.
                        if (Build.VERSION.SDK_INT >= 23) {
                            showNoAlertWindowDialog();
                        } else {
                            T.show("请打开家园共育悬浮窗权限");
                            //手机是华为的
                            if(SystemUtil.getSystem().equals("sys_emui")){
                                applyPermission(context);
                            }
                        }
                    }
                }
                // Always redraws so the icons re-read the maps, even when the permission path
                // changed nothing.
                notifyDataSetChanged();
            }
        });
        holder.iv_switch_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Audio toggles without a permission check and pass a null callback, so the flag
                // flips whatever the SDK result is.
                if (voiceMaps.get(userInfo.getId())) {
                    mRtSdk.closeUserAudio(userInfo.getId(), null);
                    voiceMaps.put(userInfo.getId(), false);
                } else {
                    mRtSdk.openUserAudio(userInfo.getId(), null);
                    voiceMaps.put(userInfo.getId(), true);
                }
                notifyDataSetChanged();
            }
        });
        // Icons are chosen from the maps on every bind, so changing a flag needs only a redraw.
        if (videoMaps.get(userInfo.getId())) {
            holder.iv_switch_video.setImageResource(R.drawable.publish_open_video);
        } else {
            holder.iv_switch_video.setImageResource(R.drawable.publish_close_video);
        }
        if (voiceMaps.get(userInfo.getId())) {
            holder.iv_switch_voice.setImageResource(R.drawable.publish_open_voice);
        } else {
            holder.iv_switch_voice.setImageResource(R.drawable.publish_close_voice);
        }

        // Applies to every row, including the host's own, whatever was set above.
        if (handMap.containsKey(userInfo.getId())) {
            holder.iv_handsfree.setVisibility(View.VISIBLE);
        } else {
            holder.iv_handsfree.setVisibility(View.INVISIBLE);
        }
        // A user added several times still shows a single marker.
        if(roomCallUserList.contains(userInfo.getId())) {
            holder.iv_dianming.setVisibility(View.VISIBLE);
        }else {
            holder.iv_dianming.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mlList == null ? 0 : mlList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView  tv_name;
        ImageView iv_switch_video;
        ImageView iv_switch_voice;
        ImageView iv_handsfree;
        ImageView iv_dianming;

        public ViewHolder(View view) {
            super(view);
            tv_name = ButterKnife.findById(view, R.id.tv_name);
            iv_switch_video = ButterKnife.findById(view, R.id.iv_switch_video);
            iv_switch_voice = ButterKnife.findById(view, R.id.iv_switch_voice);
            iv_handsfree = ButterKnife.findById(view, R.id.iv_handsfree);
            iv_dianming = ButterKnife.findById(view, R.id.iv_dianming);
        }
    }


    /**
     * Offers a single choice with index 0 preselected. A selection of 0 or 1 maps to roomEjectUser
     * with the ban flag false or true, and returning true accepts the choice.
     */
    private void showDialogTips(final UserInfo userInfo) {
        new MaterialDialog.Builder(context)
                .title("对" + userInfo.getName() + "的操作")
                .items(items)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        if (i == 0) {
                            mRtSdk.roomEjectUser(userInfo.getId(), false, null);
                        }
                        if (i == 1) {
                            mRtSdk.roomEjectUser(userInfo.getId(), true, null);
                        }
                        return true;
                    }
                })
                .positiveText("确认")
                .negativeText("取消")
                .show();
    }





    /**
     * On KitKat and later, delegates to checkOp with op 24. Earlier versions return true only if
     * every bit of the mask 134217728 is set in ApplicationInfo.flags.
     */
    public boolean  isFloatWindowOpAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkOp(context, 24);
        } else {
            return ((context.getApplicationInfo().flags & 134217728) == 134217728);
        }
    }

    /**
     * Invokes AppOpsManager.checkOp(int, int, String) through reflection with the calling uid and
     * this package, and returns true only for MODE_ALLOWED. Any other mode, any reflection
     * exception, or an API level below 19 gives false.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean checkOp(Context context, int op) {
        if ( Build.VERSION.SDK_INT >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class.forName(manager.getClass().getName());
                Method method = manager.getClass().getDeclaredMethod("checkOp", int.class, int.class, String.class);
                int property = (Integer)method.invoke(manager, op,
                        Binder.getCallingUid(), context.getPackageName());
                GenseeLog.e(TAG, " checkOp property: " + property);
                if (AppOpsManager.MODE_ALLOWED == property) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            GenseeLog.e(TAG, "Below API 19 cannot invoke!");
        }
        return false;
    }

    /**
     * The positive button opens the system overlay-permission screen for this package; the
     * negative button only dismisses the dialog.
     */
    private void showNoAlertWindowDialog(){
        new MaterialDialog.Builder(context)
                .title("悬浮窗权限")
                .content("您没有开启悬浮窗权限，这会导致老师无法打开家长视频窗口，请开启\"悬浮窗权限\"")
                .positiveText("立即开启")
                .negativeText("不用了")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Tries a vendor system-manager activity and falls back by exception type: SecurityException
     * opens a permission-manager screen, ActivityNotFoundException opens a settings TabItem
     * component, and anything else shows a long toast asking for manual setup. The startActivity
     * calls inside the first two catch blocks are not wrapped, so their failures reach the caller.
     * FLAG_ACTIVITY_NEW_TASK is set because the context passed in need not be an Activity.
     */
    public static void applyPermission(Context context) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
            // Exact double comparison: only a returned value equal to 3.1 starts
            // AddViewMonitorActivity, and every other value opens the notification-management
            // screen.
            if (RomUtils.getMiuiVersion() == 3.1) {
                context.startActivity(intent);
            } else {
                intent.setComponent(new ComponentName("com.huawei.systemmanager",
                        "com.huawei.notificationmanager.ui.NotificationManagmentActivity"));
                context.startActivity(intent);
            }
        } catch (SecurityException e) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"));
            context.startActivity(intent);
            Log.e(TAG, Log.getStackTraceString(e));
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.permission.TabItem"));
            context.startActivity(intent);
            e.printStackTrace();
            Log.e(TAG, Log.getStackTraceString(e));
        }catch (Exception e) {
            Toast.makeText(context, "进入设置页面失败，请手动设置",
                    Toast.LENGTH_LONG).show();
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }



}
