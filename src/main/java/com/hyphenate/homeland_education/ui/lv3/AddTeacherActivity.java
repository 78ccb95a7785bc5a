/*
 * Lets a user look up a teacher or a rector by an 11-character phone number and then send an add
 * request for the person found. The int extra type picks the mode. With 0, which is also the
 * default, it uses the teacher lookup and the rector-adds-teacher request. With 1, it uses the
 * rector lookup and the teacher-adds-rector request, which also sends the resourceId extra. A
 * successful lookup stores the person in user, and the add button reads it later. The screen
 * registers with EventBus in initData and closes itself when an add request succeeds or a scan-add
 * event is posted.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.eventbusbean.ScanAddTeacherEvent;
import com.hyphenate.homeland_education.eventbusbean.ScanAddXiaoZhangEvent;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.ZXingScanActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddTeacherActivity extends BaseEHetuActivity {
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.iv_clear)
    ImageView iv_clear;
    @Bind(R.id.tv_tips)
    TextView tv_tips;
    @Bind(R.id.tv_scan_tips)
    TextView tv_scan_tips;
    @Bind(R.id.ll_info_container)
    LinearLayout ll_info_container;
    @Bind(R.id.iv_image)
    CircleImageView iv_image;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.bt_add)
    Button bt_add;
    /**
     * Mode read from the intent in initData: 0 means teacher and 1 means rector. Every branch
     * below tests only these two values.
     */
    int type;
    /**
     * Last person returned by a successful lookup. bt_add reads its userId, so a search has to
     * have succeeded before adding.
     */
    User user;
    @OnClick(R.id.iv_clear)
    void iv_clear(){
        // Clearing the text also fires the TextWatcher set in initData, which hides this icon
        // again.
        et_content.setText("");
    }
    @OnClick(R.id.iv_search)
    void iv_search(){
        // Validation works on the trimmed text. "  12345678901 " passes with 11 characters, while
        // an empty or 10-character entry stops here with a message and sends no request.
        String phone = et_content.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            com.hyphenate.homeland_education.util.T.show("请输入手机号码");
            return;
        }
        if(phone.length()!=11){
            com.hyphenate.homeland_education.util.T.show("手机号码必须为11位数字");
            return;
        }
        // The progress shown here is dismissed inside the lookup callbacks, which never show it
        // themselves, so both lookup methods depend on this call coming first.
        showIndeterminateProgress();
        if(type==0) {
            i_t_getTeacherByPhone();
        }else if (type==1){
            i_t_getRectorByPhone();
        }
    }
    /**
     * Course id taken from the intent, or 0 when absent. It goes to the scanner in rector mode and
     * into the teacher-adds-rector request.
     */
    int resourceId;
    @OnClick(R.id.ll_scan01)
    void ll_scan01(){
        // Opens ZXingScanActivity with a boolean flag naming the mode; only the rector mode also
        // passes resourceId.
        if(type==0){
            Intent myIntent = new Intent(this, ZXingScanActivity.class);
            myIntent.putExtra("isFromAddTeacher", true);
            startActivity(myIntent);
        }else if(type==1){
            Intent myIntent = new Intent(this, ZXingScanActivity.class);
            myIntent.putExtra("isFromAddXiaoZhang", true);
            myIntent.putExtra("resourceId", resourceId);
            startActivity(myIntent);
        }
    }
    @OnClick(R.id.ll_scan02)
    void ll_scan02(){

    }

    @OnClick(R.id.bt_add)
    void bt_add(){
        // The chosen request sends user.getUserId() from the latest lookup, not the current
        // contents of the text field.
        if(type==0){
            i_t_rectorAddTeacher();
        }else if(type==1){
            i_t_teacherAddRector();
        }
    }
    @Override
    protected String setTitleText() {
        // Title follows type; any value other than 0 or 1 yields null.
        if(type==0) {
            return "添加老师";
        }else if(type==1){
            return "添加校长";
        }
        return null;
    }

    @Override
    protected void initData() {
        // This registration is paired with the unregister in onDestroy, and the two @Subscribe
        // methods are called only while it is in place.
        EventBus.getDefault().register(this);
        type =  getIntent().getIntExtra("type", 0);
        resourceId = getIntent().getIntExtra("resourceId", 0);
        if(type==0) {
            tv_tips.setText("请输入老师手机号码");
            et_content.setHint("请输入老师手机号码");
            tv_scan_tips.setText("老师扫码加入课程");
        }else if(type==1){
            tv_tips.setText("请输入校长手机号码");
            et_content.setHint("请输入校长手机号码");
            tv_scan_tips.setText("校长扫码管理课程");
        }
        // Shows the clear icon only while the trimmed text is non-empty, so a field holding only
        // spaces keeps it hidden. INVISIBLE keeps the icon's space in the layout.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_content.getText().toString().trim().length() == 0) {
                    iv_clear.setVisibility(View.INVISIBLE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    //课程下校长添加老师
    private void i_t_rectorAddTeacher() {
        // Only the found person's id is sent. On success, ScanAddTeacherEvent is posted before
        // finish; it reaches other subscribers and also this activity's own onScanAddTeacherEvent.
        String[][] paramss = {
                {"teacherId", user.getUserId()}
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_t_rectorAddTeacher, paramss, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                dismissIndeterminateProgress();
                if (result.isSuccess()) {
                    com.hyphenate.homeland_education.util.T.show("邀请发送成功");
                    EventBus.getDefault().post(new ScanAddTeacherEvent("success"));
                    finish();
                } else {
                    com.hyphenate.homeland_education.util.T.show(result.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                com.hyphenate.homeland_education.util.T.show("添加老师失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
    //老师添加校长
    private void i_t_teacherAddRector() {
        // Sends the found person's id together with resourceId. Unlike the teacher request,
        // success here posts no event and only finishes.
        String[][] paramss = {
                {"rectorId", user.getUserId()},
                {"resourceId", String.valueOf(resourceId)}
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_t_teacherAddRector, paramss, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                dismissIndeterminateProgress();
                if (result.isSuccess()) {
                    com.hyphenate.homeland_education.util.T.show("邀请发送成功");
                    finish();
                } else {
                    com.hyphenate.homeland_education.util.T.show(result.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                com.hyphenate.homeland_education.util.T.show("添加校长失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
    /**
     * Lookup used in rector mode; both callbacks dismiss the progress that iv_search showed. A
     * successful response whose user has an empty userId counts as not found and hides the info
     * card. A filled userId shows the card with the avatar loaded by Glide and the full name.
     */
    private void i_t_getRectorByPhone() {
        String phone = et_content.getText().toString().trim();
        String[][] paramss = {{"phone", phone}
        };
        BaseClient.get(this, Gloable.i_t_getRectorByPhone, paramss, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                dismissIndeterminateProgress();
                if (result.isSuccess()) {
                    user = J.getEntity(result.getData(), User.class);
                    if(TextUtils.isEmpty(user.getUserId())){
                        ll_info_container.setVisibility(View.GONE);
                        com.hyphenate.homeland_education.util.T.show("未搜索到用户");
                    }else{
                        ll_info_container.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(user.getHeadImg()).into(iv_image);
                        tv_name.setText(user.getFullName());
                    }
                } else {
                    // A failed result also hides the card, so details from an earlier search do
                    // not stay on screen.
                    ll_info_container.setVisibility(View.GONE);
                    com.hyphenate.homeland_education.util.T.show(result.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                com.hyphenate.homeland_education.util.T.show("查询校长信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * Same flow as i_t_getRectorByPhone, but it uses the teacher lookup endpoint and its own
     * failure message.
     */
    private void i_t_getTeacherByPhone() {
        String phone = et_content.getText().toString().trim();
        String[][] paramss = {{"phone", phone}
        };
        BaseClient.get(this, Gloable.i_t_getTeacherByPhone, paramss, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                dismissIndeterminateProgress();
                if (result.isSuccess()) {
                    user = J.getEntity(result.getData(), User.class);
                    if(TextUtils.isEmpty(user.getUserId())){
                        ll_info_container.setVisibility(View.GONE);
                        com.hyphenate.homeland_education.util.T.show("未搜索到用户");
                    }else{
                        ll_info_container.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(user.getHeadImg()).into(iv_image);
                        tv_name.setText(user.getFullName());
                    }
                } else {
                    ll_info_container.setVisibility(View.GONE);
                    com.hyphenate.homeland_education.util.T.show(result.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                com.hyphenate.homeland_education.util.T.show("查询老师信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register call in initData; without it EventBus would keep a
        // reference to this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onScanAddTeacherEvent(ScanAddTeacherEvent event) {
        finish();
    }
    @Subscribe
    public void onScanAddXiaoZhangEvent(ScanAddXiaoZhangEvent event) {
        finish();
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_teacher_activity_lv3;
    }

}
