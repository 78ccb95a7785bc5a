/*
 * Opens the screen an advertisement points to. The advertisement's picture address field holds a
 * JSON object: its type selects the target activity and its id is passed along. The id goes as a
 * URL string for news, and as an int for live, video, file and teacher. An empty field only shows
 * a toast. JSON without a type or id key is logged, and the click then does nothing.
 */
package com.hyphenate.homeland_education.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.homeland_education.bean.ZiYuanAdvertise;
import com.hyphenate.homeland_education.ui.CourseDetailActivity;
import com.hyphenate.homeland_education.ui.DocumentDetailActivity;
import com.hyphenate.homeland_education.ui.TeacherZiYuan5_0_5Activity;
import com.hyphenate.homeland_education.ui.VideoDetailActivity;
import com.hyphenate.homeland_education.ui.ZiYuanAdvertiseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertiseClickUtil {
    //点击广告
    public static void clickAdvertise(Context context, ZiYuanAdvertise advertise) {
        if (TextUtils.isEmpty(advertise.getPictureAdress())) {
            T.show("未获取到广告跳转数据");
        } else {
            try {
                // Example: {"type":"video","id":"12"} opens the video detail screen with
                // resourceType 1 and resourceId 12. A type that matches none of the five checks
                // starts nothing.
                JSONObject json = new JSONObject(advertise.getPictureAdress());
                String type = json.getString("type");
                String id = json.getString("id");
                if (type.equals("news")) {
                    Intent intent = new Intent(context, ZiYuanAdvertiseActivity.class);
                    intent.putExtra("adUrl", id);
                    context.startActivity(intent);
                }
                if (type.equals("live")) {
                    Intent intent = new Intent(context, CourseDetailActivity.class);
                    // For every type but news the id must be numeric text. Otherwise
                    // Integer.parseInt throws NumberFormatException, which the JSONException
                    // handler below does not catch.
                    intent.putExtra("resourceId", Integer.parseInt(id));
                    context.startActivity(intent);
                }
                if (type.equals("video")) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("resourceType", 1);
                    intent.putExtra("resourceId", Integer.parseInt(id));
                    context.startActivity(intent);
                }
                if (type.equals("file")) {
                    Intent intent = new Intent(context, DocumentDetailActivity.class);
                    intent.putExtra("resourceType", 0);
                    intent.putExtra("resourceId", Integer.parseInt(id));
                    context.startActivity(intent);
                }
                if (type.equals("teacher")) {
                    Intent intent = new Intent(context, TeacherZiYuan5_0_5Activity.class);
                    intent.putExtra("teacherId", Integer.parseInt(id));
                    // Only type and id are read from the JSON, so the teacher screen receives a
                    // fixed placeholder name.
                    intent.putExtra("teacherName", "老师");
                    context.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
