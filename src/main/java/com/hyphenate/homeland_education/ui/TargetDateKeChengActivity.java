/*
 * Shows one day's lessons as plain text rows. initData settles the date and the identity type,
 * builds an ArrayAdapter over the lessons list and calls listSchedule with that date as both start
 * and end, so exactly one day is requested. listSchedule is static and receives the activity, list
 * and adapter as arguments. It fills the list in place and notifies the adapter when the reply
 * arrives.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.XueTangKecheng;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 某一天（"date"，yyyy-MM-dd，默认今天）的直播课列表。type 为身份（默认当前用户的）：老师看自己的课，
 * 学生看自己的课，家长看当前孩子的课。
 */
public class TargetDateKeChengActivity extends BaseEHetuActivity {

    ListView listview;
    List<String> lessons = new ArrayList<>();
    ArrayAdapter<String> adapter;
    String date;
    int type;

    @Override
    protected String setTitleText() {
        return date + "的课程";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.target_date_kecheng_activity;
    }

    @Override
    protected void initData() {
        date = getIntent().getStringExtra("date");
        if (TextUtils.isEmpty(date)) {
            // Uses today in the device's default time zone, in the same zero-padded yyyy-MM-dd
            // form expected from the extra.
            date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        }
        // The int extra wins. Only when it is absent is the current user's stored type parsed as
        // the fallback.
        type = getIntent().getIntExtra("type", Integer.parseInt(UserManager.userType));
        // The adapter is backed by lessons itself, so clearing and refilling that list and then
        // calling notifyDataSetChanged refreshes the rows.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lessons);
        listview.setAdapter(adapter);
        listSchedule(this, type, date, date, lessons, adapter);
    }

    /**
     * 查从 startDate 起（endDate 不空时到 endDate 那天为止）的课，每节课一行放进 lessons
     */
    static void listSchedule(final BaseEHetuActivity activity, int type, String startDate, String endDate, final List<String> lessons, final ArrayAdapter<String> adapter) {
        // Type 0 uses the teacher schedule, 4 uses the child schedule, and any other value uses
        // the student schedule.
        String url = type == 0 ? Gloable.r_listScheduleTeacher : type == 4 ? Gloable.listChildScheduleStudent : Gloable.listScheduleStudent;
        int child = UserManager.getInstance().TEMP_STU_ID;
        String[][] params = {
                {"startDate", startDate},
                {"endDate", endDate},
                {"flag", "0"},
                {"userId", type == 4 && child != 0 ? String.valueOf(child) : ""},
        };
        activity.showIndeterminateProgress();
        BaseClient.get(activity, url, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                activity.dismissIndeterminateProgress();
                // When the server marks the reply unsuccessful, its message is shown and the
                // current rows stay as they are.
                if (!bean.isSuccess()) {
                    T.show(bean.getMsg());
                    return;
                }
                lessons.clear();
                for (XueTangKecheng kecheng : J.getListEntity(bean.getData(), XueTangKecheng.class)) {
                    // Each row is the start date, resource name and title, separated by two
                    // spaces.
                    lessons.add(kecheng.getStartDate() + "  " + kecheng.getResourceName() + "  " + kecheng.getTitle());
                }
                // An empty result becomes a single placeholder row rather than a blank list.
                if (lessons.isEmpty()) {
                    lessons.add("没有课程");
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnFailure(Response<String> response) {
                activity.dismissIndeterminateProgress();
                T.show("查询课表失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
