/*
 * Handles push broadcasts whose action strings and extra keys carry the cn.jpush.android prefix,
 * logging each one and acting on two of them. For a custom message, onReceive hands the bundle to
 * processCustomMessage, which parses the JSON in the EXTRA key and posts a system notification
 * whose tap opens XueTangUnReadLv3Activity. It then rebroadcasts the message inside the app
 * through LocalBroadcastManager. When the user opens a notification, onReceive reads msgType and
 * resourceId from the same EXTRA JSON and starts the matching detail screen, or SplashActivity
 * when there is no extra. processCustomMessage relies on onReceive having set mNotificationManager
 * first, and printBundle only builds log text.
 */
package com.hyphenate.homeland_education.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.ehetu_student.ui.HomeWorkDetailActivity_S;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.DocumentDetailActivity;
import com.hyphenate.homeland_education.ui.SplashActivity;
import com.hyphenate.homeland_education.ui.VideoDetailActivity;
import com.hyphenate.homeland_education.ui.lv3.XueTangUnReadLv3Activity;
import com.hyphenate.homeland_education.util.Logger;
import com.hyphenate.homeland_education.util.NotificationHelper;
import com.hyphenate.homeland_education.util.T;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Fetched again at the start of each onReceive call; the pre-O branch of processCustomMessage
     * posts through it, so that method needs onReceive to have run first.
     */
    NotificationManager mNotificationManager;
    /**
     * Fixed id for pre-O notifications, also passed as the compat channel id string "4660";
     * because the id never changes, each new custom message replaces the previous notification
     * instead of stacking.
     */
    int notificationId = 0x1234;
    /**
     * Id handed to NotificationHelper.notify for notifications built on Android O and later.
     */
    private final int NOTI_PRIMARY1 = 1100;

    /**
     * Dispatches on the intent action string. Any failure inside is caught by the catch-all at the
     * end and only logged through T.log, so the broadcast does not crash the app. Such failures
     * include a null extras bundle, a missing JSON key or a non-numeric id.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before the action checks, so a null extras bundle throws here and
            // the catch below ends the call.
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Only logged; this local shadows the field of the same name and does not change
                // the id used by processCustomMessage.
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String extraInfo = bundle.getString("cn.jpush.android.EXTRA");
                T.log("点击时的extraInfo:" + extraInfo);
                // With no extra JSON there is nothing to route on, so the app opens at
                // SplashActivity with the whole push bundle forwarded as extras.
                if (TextUtils.isEmpty(extraInfo)) {
                    Intent testIntent = new Intent(context, SplashActivity.class);
                    testIntent.putExtras(bundle);
                    // NEW_TASK is required to start an activity from a receiver's non-Activity
                    // context; CLEAR_TOP removes any activities above an existing SplashActivity
                    // in that task.
                    testIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(testIntent);
                    return;
                } else {
                    JSONObject extras = new JSONObject(extraInfo);
                    // All three keys are read before any branch, so a payload missing resType
                    // throws JSONException and opens nothing, even for msgType 601 or 603, which
                    // do not use it.
                    int type = extras.getInt("msgType");
                    String id = extras.getString("resourceId");
                    String resType = extras.getString("resType");
                    // Example: extra {"msgType":602,"resourceId":"15","resType":"3"} starts
                    // DocumentDetailActivity with resourceType 3 and resourceId 15; an id such as
                    // "abc" throws NumberFormatException and nothing starts.
                    if (type == 602) {
                        //打开文档
                        Intent testIntent1 = new Intent(context, DocumentDetailActivity.class);
                        testIntent1.putExtra("resourceType", Integer.parseInt(resType));
                        testIntent1.putExtra("resourceId", Integer.parseInt(id));
                        testIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(testIntent1);
                    }
                    // The video screen always gets resourceType 1; resType from the payload is
                    // ignored here.
                    if (type == 601) {
                        //打开视频
                        Intent testIntent1 = new Intent(context, VideoDetailActivity.class);
                        testIntent1.putExtra("resourceType", 1);
                        testIntent1.putExtra("resourceId", Integer.parseInt(id));
                        testIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(testIntent1);
                    }

                    // A msgType other than 601, 602 or 603 matches no branch, so tapping such a
                    // notification opens nothing.
                    if (type == 603) {//点击作业通知消息
                        Intent testIntent1 = new Intent(context, HomeWorkDetailActivity_S.class);
                        testIntent1.putExtra("homeworkId", Integer.parseInt(id));
                        testIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(testIntent1);
                        return;
                    }
                }


            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            T.log("Myreceiver异常:" + e.toString());

        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one log line per bundle key. NOTIFICATION_ID and CONNECTION_CHANGE use their own
        // typed getters because Bundle.getString returns null for non-String values. The EXTRA
        // JSON is expanded into one line per inner key, e.g. {"msgType":601} gives
        // key:cn.jpush.android.EXTRA, value: [msgType - 601]. An empty EXTRA adds nothing, and
        // malformed JSON is logged as an error and skipped.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Remaining keys are read as strings, so a value of any other type prints as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    //接收推送消息，在后台也弹出消息
    @SuppressWarnings("deprecation")
    public void processCustomMessage(Context context, Bundle bundle) {
        // EXTRA is parsed first, and getString throws for a missing key. So EXTRA that is not
        // valid JSON, or lacks msgType, content, userId or resourceId, raises JSONException, and
        // neither the notification nor the local broadcast is sent.
        try {
            JSONObject extras = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            T.log("bundle.getString(JPushInterface.EXTRA_EXTRA):" + bundle.getString("cn.jpush.android.EXTRA"));
            String type = extras.getString("msgType");
            String msgtitle = extras.getString("content");
            String userId = extras.getString("userId");
            String resourceId = extras.getString("resourceId");
            Log.e("接收到极光推送的消息", "=====" + extras.toString());
            Intent resultIntent = null;
            // Every branch, the fallback included, targets XueTangUnReadLv3Activity, so any
            // msgType string leads to the same screen.
            if (type.equals("0") || type.equals("1")) {
                resultIntent = new Intent(context, XueTangUnReadLv3Activity.class);
            } else if (type.equals("2")) {
                resultIntent = new Intent(context, XueTangUnReadLv3Activity.class);
            } else if (type.equals("3")) {
                resultIntent = new Intent(context, XueTangUnReadLv3Activity.class);
            } else if (type.equals("4")) {
                resultIntent = new Intent(context, XueTangUnReadLv3Activity.class);
            } else if (type.equals("401")) {
                resultIntent = new Intent(context, XueTangUnReadLv3Activity.class);
            } else if (type.equals("402")) {
                resultIntent = new Intent(context, XueTangUnReadLv3Activity.class);
            } else if (type.equals("403")) {
                resultIntent = new Intent(context, XueTangUnReadLv3Activity.class);
            } else if (type.equals("5")) {
                resultIntent = new Intent(context, XueTangUnReadLv3Activity.class);

            } else if (type.equals("6")) {
                resultIntent = new Intent(context, XueTangUnReadLv3Activity.class);
            } else if (type.equals("701")) {
                resultIntent = new Intent(context, XueTangUnReadLv3Activity.class);
            } else if (type.equals("702")) {
                resultIntent = new Intent(context, XueTangUnReadLv3Activity.class);
            } else if (type.equals("8")) {
                resultIntent = new Intent(context, XueTangUnReadLv3Activity.class);
            } else if (type.equals("9")) {
                resultIntent = new Intent(context, XueTangUnReadLv3Activity.class);
            } else if (type.equals("10")) {
                resultIntent = new Intent(context, XueTangUnReadLv3Activity.class);
            } else if (type.equals("11")) {
                resultIntent = new Intent(context, XueTangUnReadLv3Activity.class);
            } else if (type.equals("404")) {
                resultIntent = new Intent(context, XueTangUnReadLv3Activity.class);
            } else {
                resultIntent = new Intent(context, XueTangUnReadLv3Activity.class);
            }
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT makes each message reuse one PendingIntent,
            // updated in place rather than created anew per notification.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // From Android O, building and posting go through NotificationHelper under
            // NOTI_PRIMARY1, with the content field as title and the MESSAGE text as body; a null
            // builder posts nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationHelper notificationHelper = new NotificationHelper(context);
                Notification.Builder builder = notificationHelper.getNotification1(msgtitle,
                        bundle.getString("cn.jpush.android.MESSAGE"), resultPendingIntent);
                if (builder != null) {
                    notificationHelper.notify(NOTI_PRIMARY1, builder);
                }
            } else {
                // NotificationCompat ignores the channel id before O, so the string form of
                // notificationId only satisfies the constructor.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, String.valueOf(notificationId));
                builder
                        .setContentTitle(msgtitle)
                        .setContentText(bundle.getString("cn.jpush.android.MESSAGE"))
                        .setWhen(System.currentTimeMillis())// 通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                        .setSmallIcon(R.drawable.app_logo)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo))
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                        .setAutoCancel(true);// 自己维护通知的消失
                builder.setContentIntent(resultPendingIntent);
                // Posting under the fixed notificationId replaces any earlier notification from
                // this path.
                mNotificationManager.notify(notificationId, builder.build());
            }
            T.log("执行到了通知主界面更新UI前--------------------");
            String messge = bundle.getString("cn.jpush.android.MESSAGE");
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            // Sent through LocalBroadcastManager, so only receivers registered in this app's
            // process for this action get it.
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", messge);
            // extras is attached only when EXTRA parses to a non-empty JSON object; a parse
            // failure is swallowed, so the broadcast still goes out with just the message.
            if (!ExampleUtil.isEmpty(extra)) {
                try {
                    JSONObject extraJson = new JSONObject(extra);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extra);
                    }
                } catch (JSONException e) {

                }

            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
            T.log("执行完了通知主界面更新UI后--------------------");
        } catch (JSONException e) {
            e.printStackTrace();
            T.log("接受消息JSONException:" + e.toString());
        }

    }

}
