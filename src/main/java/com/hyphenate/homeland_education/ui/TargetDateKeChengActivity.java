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
 * 某一天（"date"，yyyy-MM-dd，默认今天）起的直播课列表。老师看自己的课，学生和家长看学生的课。
 */
public class TargetDateKeChengActivity extends BaseEHetuActivity {

    ListView listview;
    List<String> lessons = new ArrayList<>();
    ArrayAdapter<String> adapter;
    String date;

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
            date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lessons);
        listview.setAdapter(adapter);
        listSchedule(this, date, lessons, adapter);
    }

    /**
     * 查从 startDate 起的课，每节课一行放进 lessons
     */
    static void listSchedule(final BaseEHetuActivity activity, String startDate, final List<String> lessons, final ArrayAdapter<String> adapter) {
        String url = UserManager.userType.equals("0") ? Gloable.r_listScheduleTeacher : Gloable.listScheduleStudent;
        String[][] params = {
                {"startDate", startDate},
                {"flag", "0"},
        };
        activity.showIndeterminateProgress();
        BaseClient.get(activity, url, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                activity.dismissIndeterminateProgress();
                lessons.clear();
                for (XueTangKecheng kecheng : J.getListEntity(bean.getData(), XueTangKecheng.class)) {
                    lessons.add(kecheng.getStartDate() + "  " + kecheng.getResourceName() + "  " + kecheng.getTitle());
                }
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
