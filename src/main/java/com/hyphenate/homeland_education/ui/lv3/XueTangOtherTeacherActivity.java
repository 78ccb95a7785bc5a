/*
 * Shows another teacher's profile page: header image, avatar, zone name, follower count, and short
 * lists of courses, videos and documents. initData reads the teacher's userId, fires the profile
 * request and the course request at once, then the document and video requests at 500 ms and 1000
 * ms. Each list response fills its adapter and, when non-empty, posts a message to handler, which
 * reveals that section's "more" link. The user field, filled by the profile response, backs the
 * phone, WeChat, QQ and follow actions. A leave-word form posts a message with contact details,
 * and a SwitchAccountEvent closes the screen.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.XueTangOtherTeacherKeChengAdapter;
import com.hyphenate.homeland_education.adapter.lv3.XueTangOtherTeacherVideoAdapter;
import com.hyphenate.homeland_education.adapter.lv3.XueTangOtherTeacherWenDangAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.eventbusbean.SwitchAccountEvent;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.RatioImageView;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 介绍：教师学堂详情
 */
public class XueTangOtherTeacherActivity extends BaseEHetuActivity {
    @Bind(R.id.iv_teacher_head)
    CircleImageView ivTeacherHead;
    @Bind(R.id.tv_zone_name)
    TextView tvZoneName;
    @Bind(R.id.bt_guanzhu)
    Button btGuanzhu;
    @Bind(R.id.tv_guanzhu_count)
    TextView tvGuanzhuCount;
    @Bind(R.id.iv_ration_image)
    RatioImageView ivRationImage;
    @Bind(R.id.tv_kecheng_more)
    TextView tvKechengMore;
    @Bind(R.id.rv_kecheng)
    RecyclerView rvKecheng;
    @Bind(R.id.tv_video_more)
    TextView tvVideoMore;
    @Bind(R.id.rv_video)
    RecyclerView rvVideo;
    @Bind(R.id.tv_wendang_more)
    TextView tvWendangMore;
    @Bind(R.id.rv_wendang)
    RecyclerView rvWendang;
    @Bind(R.id.ll_wechat)
    LinearLayout llWechat;
    @Bind(R.id.ll_qq)
    LinearLayout llQq;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.et_message)
    EditText etMessage;
    @Bind(R.id.et_lianxi_way)
    EditText etLianxiWay;
    @Bind(R.id.bt_save_message)
    Button btSaveMessage;
    /**
     * Read once from the "userId" intent extra (0 when absent) and sent as the userId parameter of
     * every request here.
     */
    int userId;
    /**
     * Adapter suffixes follow section order: 01 courses, 02 videos, 03 documents.
     */
    XueTangOtherTeacherWenDangAdapter adapter03;
    XueTangOtherTeacherKeChengAdapter adapter01;
    XueTangOtherTeacherVideoAdapter adapter02;
    List<ResourceBean> resourceBeansWenDang;
    List<ResourceBean> resourceBeansVideo;
    List<ResourceBean> resourceBeansCourse;
    /**
     * Stays null until getShareUserInfo succeeds; every click that reads it checks for null first
     * and re-requests.
     */
    User user;
    /**
     * Built with centerCrop at the end of initData and applied to all three Glide loads in the
     * profile callback.
     */
    RequestOptions requestOptions;
    ClipboardManager myClipboard;

    /**
     * Message codes: 0 reveals the course "more" link, 1 the video one, 2 the document one; the
     * list callbacks send these only when their list is non-empty.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                tvKechengMore.setVisibility(View.VISIBLE);
            } else if (msg.what == 1) {
                tvVideoMore.setVisibility(View.VISIBLE);
            } else if (msg.what == 2) {
                tvWendangMore.setVisibility(View.VISIBLE);
            }
            return false;
        }
    });

    @Override
    protected void initData() {
        // Needed for onSwitchAccountEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        userId = getIntent().getIntExtra("userId", 0);
        adapter01 = new XueTangOtherTeacherKeChengAdapter(this);
        rvKecheng.setLayoutManager(new LinearLayoutManager(this));
        rvKecheng.setAdapter(adapter01);
        // Disabling nested scrolling keeps each list from running its own nested scroll, so the
        // three lists scroll with the page.
        rvKecheng.setHasFixedSize(true);
        rvKecheng.setNestedScrollingEnabled(false);
        adapter02 = new XueTangOtherTeacherVideoAdapter(this);
        rvVideo.setLayoutManager(new LinearLayoutManager(this));
        rvVideo.setAdapter(adapter02);
        rvVideo.setHasFixedSize(true);
        rvVideo.setNestedScrollingEnabled(false);
        adapter03 = new XueTangOtherTeacherWenDangAdapter(this);
        rvWendang.setLayoutManager(new LinearLayoutManager(this));
        rvWendang.setAdapter(adapter03);
        rvWendang.setHasFixedSize(true);
        rvWendang.setNestedScrollingEnabled(false);
        // Only the getShareUserInfo callbacks dismiss this progress; the list requests never touch
        // it.
        showIndeterminateProgress();
        getShareUserInfo();
        r_selectLiveListSecondary();
        // The two resource requests are spaced out: documents (type 0) after 500 ms, videos (type
        // 1) after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                r_selectResourceListSecondary(0);
            }
        }, 500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                r_selectResourceListSecondary(1);
            }
        }, 1000);
        requestOptions = new RequestOptions();
        requestOptions.centerCrop();
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.xuetang_other_teacher_activity;
    }

    @Override
    protected String setTitleText() {
        return "学堂详情";
    }


    @OnClick({R.id.ll_phone, R.id.ll_wechat, R.id.ll_qq, R.id.tv_wendang_more, R.id.bt_guanzhu,
            R.id.tv_kecheng_more, R.id.tv_video_more, R.id.bt_save_message})
    public void onViewClicked(View view) {
        // Built for every click but used only by the course and video cases, which set
        // resourceType 8 or 1 on it.
        Intent intent = new Intent(mContext, XueTangOtherTeacherListResourceActivity.class);
        switch (view.getId()) {
            case R.id.ll_phone:
                // With no profile yet, the tap only shows a toast and re-fetches; the user must
                // tap again once it loads.
                if(user==null){
                    T.show("未获取到用户详情，正在重新获取...");
                    getShareUserInfo();
                    return;
                }
                if(TextUtils.isEmpty(user.getPhone())){
                    T.show("未获取到电话号码");
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + user.getPhone())));
                break;
            case R.id.ll_wechat:
                if(user==null){
                    T.show("未获取到用户详情，正在重新获取...");
                    getShareUserInfo();
                    return;
                }
                // The WeChat action copies the value of getTelphone, not getPhone, to the
                // clipboard.
                if(TextUtils.isEmpty(user.getTelphone())){
                    T.show("该用户未设置微信号码");
                    return;
                }
                ClipData myClip = ClipData.newPlainText("text",user.getTelphone());
                myClipboard.setPrimaryClip(myClip);
                T.show("已复制到剪贴板");
                break;
            case R.id.ll_qq:
                if(user==null){
                    T.show("未获取到用户详情，正在重新获取...");
                    getShareUserInfo();
                    return;
                }
                if(TextUtils.isEmpty(user.getQQ())){
                    T.show("该用户未设置QQ号码");
                    return;
                }
                ClipData myClip01 = ClipData.newPlainText("text",user.getQQ());
                myClipboard.setPrimaryClip(myClip01);
                T.show("已复制到剪贴板");
                break;
            case R.id.tv_wendang_more:
                Intent intent1 = new Intent(mContext, XueTangOtherTeacherWenDangActivity.class);
                intent1.putExtra("userId", userId);
                startActivity(intent1);
                break;
            case R.id.bt_guanzhu:       //关注按钮
                if(user==null){
                    T.show("未获取到用户详情，正在重新获取...");
                    getShareUserInfo();
                    return;
                }
                // Concern 0 means not followed; any other value is treated as followed, and the
                // tap sends the unfollow request.
                if (user.getConcern() == 0) {     //未关注
                    i_addAttention();
                } else {
                    i_delAttention();
                }
                break;
            case R.id.tv_kecheng_more://更多课程
                intent.putExtra("resourceType", 8);
                intent.putExtra("userId",userId);
                startActivity(intent);
                break;
            case R.id.tv_video_more:    //更多视频
                intent.putExtra("resourceType", 1);
                intent.putExtra("userId",userId);
                startActivity(intent);
                break;
            case R.id.bt_save_message://留言
                // Compares userId as text with the stored id, e.g. userId 42 becomes "42"; a match
                // blocks the message.
                if(String.valueOf(userId).equals(ShapUser.getString("key_user_hx_id"))){
                    T.show("自己不能给自己留言");
                    return;
                }
                // Only an exactly empty string is rejected; whitespace-only input passes.
                if (etMessage.getText().toString().equals("")) {
                    T.show("请输入留言");
                    return;
                }
                if (etLianxiWay.getText().toString().equals("")) {
                    T.show("请输入联系方式");
                    return;
                }
                m_saveLeaveWord();
                break;
        }
    }



    /**
     * Sends the viewed userId together with the current user's stored id, and on success fills
     * user and the header views from the response.
     */
    private void getShareUserInfo() {
        String[][] params = new String[][]{{"userId", String.valueOf(userId)},
                {"selfUserId", ShapUser.getString("key_user_hx_id")}};
        BaseClient.get(this, Gloable.getShareUserInfo, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    user = J.getEntity(bean.getData(), User.class);
                    // An empty or null zone image falls back to the bundled default drawable.
                    if (TextUtils.isEmpty(user.getFzzoneImg())) {
                        Glide.with(mContext).load(R.drawable.kecheng_default).apply(requestOptions).into(ivRationImage);
                    } else {
                        Glide.with(mContext).load(user.getFzzoneImg()).apply(requestOptions).into(ivRationImage);
                    }
                    Glide.with(mContext).load(user.getHeadImg()).apply(requestOptions).into(ivTeacherHead);
                    tvZoneName.setText(user.getFzzoneName());
                    if (user.getConcern() == 0) {  //未关注
                        btGuanzhu.setText("关注");
                    } else {
                        btGuanzhu.setText("已关注");
                    }
                    // Appending "" turns the count into text; passing a bare int to setText would
                    // be read as a string resource id.
                    tvGuanzhuCount.setText(user.getTotalAttent() + "");
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询学堂信息失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * Fetches page 1 with 3 rows of the given type: 0 fills the document list and sends message 2,
     * 1 fills the video list and sends message 1, and other values are ignored.
     */
    private void r_selectResourceListSecondary(int resourceType) {
        String[][] params = new String[][]{{"page", "1"}, {"rows", "3"}, {"userId", String.valueOf(userId)},
                {"resourceType", String.valueOf(resourceType)}, {"isShow", "1"}};
        BaseClient.get(this, Gloable.r_selectResourceListSecondary, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // A null rvWendang means the views are no longer bound, so a late response is
                // dropped rather than written to released views.
                if (rvWendang != null) {
                    if (resourceType == 0) {
                        resourceBeansWenDang = J.getListEntity(bean.getData(), ResourceBean.class);
                        adapter03.setData(resourceBeansWenDang);
                        if (resourceBeansWenDang.size() > 0) {
                            handler.sendEmptyMessage(2);
                        }
                    } else if (resourceType == 1) {
                        resourceBeansVideo = J.getListEntity(bean.getData(), ResourceBean.class);
                        adapter02.setData(resourceBeansVideo);
                        if (resourceBeansVideo.size() > 0) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询资源失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * Fetches up to 3 courses (resourceType 8, isShelf 0); message 0 is only queued, so the link
     * shows after this callback has also set the adapter data.
     */
    private void r_selectLiveListSecondary() {
        String[][] params = new String[][]{{"page", "1"}, {"rows", "3"}, {"userId", String.valueOf(userId)},
                {"resourceType", String.valueOf(8)},{"isShelf","0"}};
        BaseClient.get(this, Gloable.r_selectLiveListSecondary, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                resourceBeansCourse = J.getListEntity(bean.getData(), ResourceBean.class);
                if (resourceBeansCourse.size() > 0) {
                    handler.sendEmptyMessage(0);
                }
                adapter01.setData(resourceBeansCourse);
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询课程列表失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * On success it updates the local user instead of re-fetching: concern becomes 1 and the count
     * rises by one, e.g. 5 to 6.
     */
    private void i_addAttention() {
        String[][] params = new String[][]{{"userId", String.valueOf(userId)}};
        BaseClient.get(this, Gloable.i_addAttention, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    T.show("关注成功");
                    btGuanzhu.setText("已关注");
                    user.setConcern(1);
                    user.setTotalAttent(user.getTotalAttent() + 1);
                    tvGuanzhuCount.setText(user.getTotalAttent() + "");
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("关注失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * Mirror of i_addAttention: on success concern becomes 0 and the count drops by one, e.g. 6 to
     * 5.
     */
    private void i_delAttention() {
        String[][] params = new String[][]{{"userId", String.valueOf(userId)}};
        BaseClient.get(this, Gloable.i_delAttention, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    T.show("取消关注成功");
                    btGuanzhu.setText("关注");
                    user.setConcern(0);
                    user.setTotalAttent(user.getTotalAttent() - 1);
                    tvGuanzhuCount.setText(user.getTotalAttent() + "");
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("取消关注失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * Sends the message text and the contact field (as "phone"); both callbacks dismiss the
     * progress shown here.
     */
    private void m_saveLeaveWord() {
        String[][] params = new String[][]{{"userId", String.valueOf(userId)},
                {"leaveWord", etMessage.getText().toString()},
                {"phone", etLianxiWay.getText().toString()}};
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.m_saveLeaveWord, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("留言成功");
                    // Fields are cleared only on success, so a rejected message stays in the form
                    // for another try.
                    etMessage.setText("");
                    etLianxiWay.setText("");
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("留言失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any account switch closes this screen.
     */
    @Subscribe
    public void onSwitchAccountEvent(SwitchAccountEvent event) {
        finish();
    }
}
