/*
 * Lets the user look up a student by an 11-character phone number and add that student to the live
 * course whose id arrives as the resourceId extra. A search passes iv_search's checks, then
 * i_t_getStudentByPhone hands the returned User to the adapter. Tapping a user in the list calls
 * i_t_getLiveByStudentPhone with that user's id and the stored resourceId. A successful add posts
 * AddStudentCourseEvent and closes the screen. Each request shows the progress spinner, and both
 * its success and failure callbacks dismiss it.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv2.AddStudent2CourseAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.eventbusbean.AddStudentCourseEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class AddStudent2CourseActivityLv2 extends BaseEHetuActivity {
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.iv_clear)
    ImageView iv_clear;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    AddStudent2CourseAdapter adapter;

    /**
     * Read once in initData and 0 when the extra is absent; it is passed both to the adapter and
     * to every add request.
     */
    int resourceId;//直播课id

    @OnClick(R.id.iv_clear)
    void iv_clear(){
        et_content.setText("");
    }

    @OnClick(R.id.iv_search)
    void iv_search(){
        // Trimming first means surrounding spaces never count toward the 11 characters; only the
        // length is checked before the query is sent.
        String et_content_str = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(et_content_str)){
            T.show("请输入手机号码");
            return;
        }
        if (et_content_str.length()!=11){
            T.show("手机号码必须为11位数字");
            return;
        }
        i_t_getStudentByPhone(et_content_str);
    }

    @Override
    protected void initData() {
        resourceId = getIntent().getIntExtra("resourceId",0);

        // The adapter also receives the course id, and its click callback, set below, is what
        // starts the add request for a listed user.
        adapter = new AddStudent2CourseAdapter(this,resourceId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


        adapter.setOnClickListener(new AddStudent2CourseAdapter.OnClickListener() {
            @Override
            public void onClick(User user) {
                i_t_getLiveByStudentPhone(user.getUserId());
            }
        });

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon hides whenever the trimmed text is empty, so whitespace-only
                // input hides it too; iv_clear's setText("") fires this watcher, which hides the
                // icon again.
                if (et_content.getText().toString().trim().length() == 0) {
                    iv_clear.setVisibility(View.INVISIBLE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_student_2_course_activity;
    }

    @Override
    protected String setTitleText() {
        return "添加家长";
    }


    /**
     * 根据手机号查询用户 i_t_getStudentByPhone
     */
    private void i_t_getStudentByPhone(String et_content_str) {
        String[][] parames = {
                {"phone", et_content_str},
        };

        showIndeterminateProgress();
        // On success the response data is parsed as one User object, not a list, and given to the
        // adapter; a non-success bean shows the server's message instead.
        BaseClient.get(this, Gloable.i_t_getStudentByPhone, parames, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    User user = J.getEntity(bean.getData(), User.class);
                    adapter.setData(user);
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> stringResponse) {
                dismissIndeterminateProgress();
                T.show("查询失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * 把用户添加到直播课 i_t_getLiveByStudentPhone
     */
    private void i_t_getLiveByStudentPhone(String userId) {
        // The request pairs the tapped user's id with the course id read in initData.
        String[][] parames = {
                {"userId", String.valueOf(userId)},
                {"resourceId", String.valueOf(resourceId)},
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_t_getLiveByStudentPhone, parames, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("添加成功");
                    // The event is posted before finish(), so subscribers are told of the added
                    // student while this screen closes.
                    EventBus.getDefault().post(new AddStudentCourseEvent("success"));
                    finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> stringResponse) {
                // Unlike the success path, a failure keeps the screen open, so the user can tap
                // the entry again.
                T.show("添加到课程失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

}
