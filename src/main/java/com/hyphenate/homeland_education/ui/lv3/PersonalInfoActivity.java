/*
 * Shows a user's profile and teacher details and lets the user edit single fields. initData takes
 * the User from the intent extras, fills the header and contact rows, then requests the teacher
 * record, which setUI copies into the teacher rows. Clicking a row opens InputInfoActivity with a
 * type code and the current value; onActivityResult writes the returned "content" into the screen
 * and into user or teacherDetail, then saves through saveUser or i_t_saveTeacherDetail. The
 * activity registers with EventBus in initData and unregisters in onDestroy, and while registered
 * it receives UserEvent updates, including the one saveUser posts itself.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TeacherDetail;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.eventbusbean.UserEvent;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.InputInfoActivity;
import com.hyphenate.homeland_education.ui.MyQrCodeActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalInfoActivity extends BaseEHetuActivity {
    /**
     * These fields are assigned by PersonalInfoActivity$$ViewBinder.bind and set back to null by
     * its unbind.
     */
    @Bind(R.id.iv_img)
    CircleImageView ivImg;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.iv_sex)
    ImageView ivSex;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.iv_qrcode)
    ImageView ivQrcode;
    @Bind(R.id.tv_qq)
    TextView tvQq;
    @Bind(R.id.tv_weixin)
    TextView tvWeixin;
    @Bind(R.id.ll_student_container)
    LinearLayout llStudentContainer;
    @Bind(R.id.tv_shoukejingli)
    TextView tvShoukejingli;
    @Bind(R.id.tv_shouketedian)
    TextView tvShouketedian;
    @Bind(R.id.tv_shiyirenqun)
    TextView tvShiyirenqun;
    @Bind(R.id.tv_biyeyuanxiao)
    TextView tvBiyeyuanxiao;
    @Bind(R.id.tv_zhuanye)
    TextView tvZhuanye;
    @Bind(R.id.ll_teacher_container)
    LinearLayout llTeacherContainer;
    @Bind(R.id.rl_top_container)
    RelativeLayout rl_top_container;
    /**
     * Comes from the intent extras or is a new empty User; each UserEvent replaces it, and its
     * current values are what saveUser sends.
     */
    User user;
    /**
     * Stays null until the teacher lookup answers; a success response fills it from the data, a
     * server-side failure sets an empty TeacherDetail, and a network failure leaves it null.
     */
    TeacherDetail teacherDetail;
    /**
     * Recomputed on every save from teacherDetail's id, so its earlier value never carries over.
     */
    String teaDetailId = "";

    /**
     * Each REQ_TYPE value is sent both as the "type" extra to InputInfoActivity and as the request
     * code, so onActivityResult can map the result back to the field; graduate school, for
     * example, uses 1 in both places.
     */
    public static final int REQ_TYPE_1 = 1;
    public static final int REQ_TYPE_2 = 2;

    public static final int REQ_TYPE_4 = 4;

    public static final int REQ_TYPE_5 = 5;
    public static final int REQ_TYPE_6 = 6;

    public static final int REQ_TYPE_12 = 12;

    /**
     * QQ and weixin launches use these as request codes but send other numbers (8 and 13) as the
     * editor's "type" extra.
     */
    public static final int REQ_GERENJIESHAO = 42;
    public static final int REQ_QQ = 43;
    public static final int REQ_LIVE_AREA = 44;
    public static final int REQ_WEIXIN = 45;


    /**
     * Hands the current user to the QR code screen as the serializable extra "user".
     */
    @OnClick(R.id.iv_qrcode)
    void iv_qrcode() {
        Intent intent = new Intent(this,
                MyQrCodeActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("user", user);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Opens the detailed profile screen with the same "user" extra as the QR code action.
     */
    @OnClick(R.id.rl_top_container)
    void rl_top_container() {
        Intent intent = new Intent(this,
                PersonalInfo01Activity.class);
        Bundle b = new Bundle();
        b.putSerializable("user", user);
        intent.putExtras(b);
        startActivity(intent);
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.personal_info_activity;
    }

    @Override
    protected String setTitleText() {
        return "个人信息";
    }

    /**
     * Registering first means a UserEvent posted while the screen is live reaches onUserEvent.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        Bundle b = this.getIntent().getExtras();
        // Without extras an empty User is used, so every contact row shows the "not set"
        // placeholder.
        if (b == null) {
            user = new User();
        } else {
            user = (User) b.getSerializable("user");
        }

        tvUsername.setText(user.getFullName());
        Glide.with(this).load(user.getHeadImg()).into(ivImg);
        // Only gender 1 picks sex_nan; every other value, 0 included, shows sex_nv.
        if (user.getGender() == 1) {
            ivSex.setImageResource(R.drawable.sex_nan);
        } else {
            ivSex.setImageResource(R.drawable.sex_nv);
        }
        // TextUtils.isEmpty is true for both null and "", so either one shows the placeholder
        // text.
        if (TextUtils.isEmpty(user.getQQ())) {
            tvQq.setText("暂未设置");
        } else {
            tvQq.setText(user.getQQ());
        }
        if (TextUtils.isEmpty(user.getWeiXin())) {
            tvWeixin.setText("暂未设置");
        } else {
            tvWeixin.setText(user.getWeiXin());
        }
        if (TextUtils.isEmpty(user.getLiveAddr())) {
            tvLocation.setText("暂未设置");
        } else {
            tvLocation.setText(user.getLiveAddr());
        }


        // A t4 of "3" hides the teacher block; any other string leaves it visible.
        if (user.getT4().equals("3")) {
            llTeacherContainer.setVisibility(View.GONE);
        } else {
            llTeacherContainer.setVisibility(View.VISIBLE);
        }
        // The spinner shown here is dismissed in both the success and failure callbacks of the
        // lookup.
        showIndeterminateProgress();
        i_t_getTeacherDetailByUserId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so EventBus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refreshes only the avatar, gender, name and location; the QQ and weixin rows keep their
     * current text. An empty full name clears the name view instead of showing a placeholder.
     */
    @Subscribe
    public void onUserEvent(UserEvent userEvent) {
        user = userEvent.getUser();
        Glide.with(PersonalInfoActivity.this).load(user.getHeadImg()).into(ivImg);
        if (user.getGender() == 1) {
            ivSex.setImageResource(R.drawable.sex_nan);
        } else {
            ivSex.setImageResource(R.drawable.sex_nv);
        }
        if (TextUtils.isEmpty(user.getFullName())) {
            tvUsername.setText("");
        } else {
            tvUsername.setText(user.getFullName());
        }
        if (TextUtils.isEmpty(user.getLiveAddr())) {
            tvLocation.setText("暂未设置");
        } else {
            tvLocation.setText(user.getLiveAddr());
        }
    }


    //获取老师详情
    private void i_t_getTeacherDetailByUserId() {
        // The userId comes from the stored "key_user_hx_id" value, not from user, so the lookup is
        // for the stored account whichever user was passed in.
        String[][] params = new String[][]{
                {"userId", ShapUser.getString("key_user_hx_id")},
        };

        BaseClient.get(this,
                Gloable.i_t_getTeacherDetailByUserId,
                params,
                new BaseClient.StringHandler() {
                    @Override
                    public void OnSuccess(BaseBean baseBean) {
                        // Dismissed before the branch so the spinner closes on every outcome.
                        dismissIndeterminateProgress();
                        if (baseBean.isSuccess()) {
                            // setUI runs only on this path, after teacherDetail holds the parsed
                            // record.
                            teacherDetail = J.getEntity(baseBean.getData(), TeacherDetail.class);
                            setUI();
                        } else {
                            T.show(baseBean.getMsg());
                            // An empty record lets the edit rows open and later save with empty
                            // fields, while the teacher rows keep their layout text because setUI
                            // is not called.
                            teacherDetail = new TeacherDetail();
                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        // teacherDetail stays null here, so every teacher edit handler returns at
                        // once.
                        dismissIndeterminateProgress();
                        T.show("查询老师详情失败");
                    }

                    @Override
                    public void onCacheSuccess(String data) {

                    }
                });

    }

    /**
     * Each teacher row shows "暂无数据" when its field is null or empty. The teaching-experience text
     * view is written twice, first from t1 and then from workExp, so the second write decides: t1
     * "a" with an empty workExp ends as "暂无数据".
     */
    private void setUI() {

        if (TextUtils.isEmpty(teacherDetail.getGraduateSchool())) {
            tvBiyeyuanxiao.setText("暂无数据");
        } else {
            tvBiyeyuanxiao.setText(teacherDetail.getGraduateSchool());
        }

        if (TextUtils.isEmpty(teacherDetail.getProfessional())) {
            tvZhuanye.setText("暂无数据");
        } else {
            tvZhuanye.setText(teacherDetail.getProfessional());
        }
        if (TextUtils.isEmpty(teacherDetail.getT1())) {
            tvShoukejingli.setText("暂无数据");
        } else {
            tvShoukejingli.setText(teacherDetail.getT1());
        }

        if (TextUtils.isEmpty(teacherDetail.getWorkExp())) {
            tvShoukejingli.setText("暂无数据");
        } else {
            tvShoukejingli.setText(teacherDetail.getWorkExp());
        }


        if (TextUtils.isEmpty(teacherDetail.getT2())) {
            tvShouketedian.setText("暂无数据");
        } else {
            tvShouketedian.setText(teacherDetail.getT2());
        }

        if (TextUtils.isEmpty(teacherDetail.getT3())) {
            tvShiyirenqun.setText("暂无数据");
        } else {
            tvShiyirenqun.setText(teacherDetail.getT3());
        }
    }


    /**
     * Opens the editor with type 8 and the current QQ; the result returns under REQ_QQ.
     */
    @OnClick(R.id.ll_qq)
    void ll_qq() {


        Intent intent = new Intent(this,
                InputInfoActivity.class);
        Bundle b = new Bundle();
        b.putInt("type", 8);
        b.putString("data", user.getQQ());
        intent.putExtras(b);
        startActivityForResult(intent, PersonalInfoActivity.REQ_QQ);

    }

    /**
     * Same flow as QQ, with type 13 and the current weixin value, returning under REQ_WEIXIN.
     */
    @OnClick(R.id.ll_weixin)
    void ll_weixin() {

        Intent intent = new Intent(this,
                InputInfoActivity.class);
        Bundle b = new Bundle();
        b.putInt("type", 13);
        b.putString("data", user.getWeiXin());
        intent.putExtras(b);
        startActivityForResult(intent, PersonalInfoActivity.REQ_WEIXIN);

    }

    @OnClick(R.id.ll_shokejingli)
    void ll_shokejingli() {
        // Returns early while teacherDetail is null, i.e. before the lookup answers or after it
        // failed on the network.
        if (teacherDetail == null) return;

        Intent intent = new Intent(this,
                InputInfoActivity.class
        );
        Bundle b = new Bundle();
        b.putInt("type", PersonalInfoActivity.REQ_TYPE_5);
        b.putString("data", teacherDetail.getWorkExp());
        intent.putExtras(b);
        startActivityForResult(intent, PersonalInfoActivity.REQ_TYPE_5);
    }

    @OnClick(R.id.ll_shouketedian)
    void ll_shouketedian() {
        // Edits t2 with REQ_TYPE_6 as both type and request code.
        if (teacherDetail == null) return;


        Intent intent = new Intent(this,
                InputInfoActivity.class
        );
        Bundle b = new Bundle();
        b.putInt("type", PersonalInfoActivity.REQ_TYPE_6);
        b.putString("data", teacherDetail.getT2());
        intent.putExtras(b);
        startActivityForResult(intent, PersonalInfoActivity.REQ_TYPE_6);

    }

    @OnClick(R.id.ll_shiyirenqun)
    void ll_shiyirenqun() {
        // Edits t3 with REQ_TYPE_12 as both type and request code.
        if (teacherDetail == null) return;

        Intent intent = new Intent(this,
                InputInfoActivity.class
        );
        Bundle b = new Bundle();
        b.putInt("type", PersonalInfoActivity.REQ_TYPE_12);
        b.putString("data", teacherDetail.getT3());
        intent.putExtras(b);
        startActivityForResult(intent, PersonalInfoActivity.REQ_TYPE_12);

    }

    @OnClick(R.id.ll_biyeyuanxiao)
    void ll_biyeyuanxiao() {
        // Edits the graduate school under REQ_TYPE_1.
        if (teacherDetail == null) return;

        Intent intent = new Intent(this,
                InputInfoActivity.class
        );
        Bundle b = new Bundle();
        b.putInt("type", PersonalInfoActivity.REQ_TYPE_1);
        b.putString("data", teacherDetail.getGraduateSchool());
        intent.putExtras(b);
        startActivityForResult(intent, PersonalInfoActivity.REQ_TYPE_1);

    }

    @OnClick(R.id.ll_zhuanye)
    void ll_zhuanye() {
        // Edits the professional field under REQ_TYPE_2.
        if (teacherDetail == null) return;
        Intent intent = new Intent(this,
                InputInfoActivity.class
        );
        Bundle b = new Bundle();
        b.putInt("type", PersonalInfoActivity.REQ_TYPE_2);
        b.putString("data", teacherDetail.getProfessional());
        intent.putExtras(b);
        startActivityForResult(intent, PersonalInfoActivity.REQ_TYPE_2);

    }


    /**
     * Only RESULT_OK is handled, so a cancelled editor changes nothing. The result's "content"
     * extra is read once up front; the QQ and weixin branches read the same key again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                String content = data.getExtras().getString("content");
                switch (requestCode) {
                    case REQ_GERENJIESHAO:


                        break;
                    // User fields go through saveUser, while the teacher cases below send the
                    // whole teacherDetail through i_t_saveTeacherDetail.
                    case REQ_QQ:
                        String qq = data.getExtras().getString("content");
                        tvQq.setText(qq);
                        user.setQQ(qq);
                        saveUser();
                        break;
                    case REQ_WEIXIN:
                        String weixin = data.getExtras().getString("content");
                        tvWeixin.setText(weixin);
                        user.setWeiXin(weixin);
                        saveUser();
                        break;
                    case REQ_LIVE_AREA:


                        break;
                    case REQ_TYPE_1:
                        tvBiyeyuanxiao.setText(content);
                        teacherDetail.setGraduateSchool(content);
                        i_t_saveTeacherDetail();
                        break;
                    case REQ_TYPE_2:
                        tvZhuanye.setText(content);
                        teacherDetail.setProfessional(content);
                        i_t_saveTeacherDetail();

                        break;

                    // This case stores t1 without updating any text view before saving.
                    case REQ_TYPE_4:

                        teacherDetail.setT1(content);
                        i_t_saveTeacherDetail();
                        break;
                    case REQ_TYPE_5:
                        tvShoukejingli.setText(content);
                        teacherDetail.setWorkExp(content);
                        i_t_saveTeacherDetail();
                        break;
                    case REQ_TYPE_6:
                        tvShouketedian.setText(content);
                        teacherDetail.setT2(content);
                        i_t_saveTeacherDetail();
                        break;

                    case REQ_TYPE_12:
                        tvShiyirenqun.setText(content);
                        teacherDetail.setT3(content);
                        i_t_saveTeacherDetail();
                        break;
                }
                break;
        }
    }

    /**
     * Sends every listed user field; numeric ones are joined with "" to become strings, so gender
     * 1 is sent as "1".
     */
    private void saveUser() {

        String[][] params = new String[][]{
                {"userId", user.getUserId() + ""},
                {"userNo", user.getUserNo()},
                {"nickName", user.getNickName()},
                {"fullName", user.getFullName()},
                {"gender", user.getGender() + ""},
                {"birth", user.getBirth()},
                {"userName", user.getUserName()},
                {"source", user.getSource() + ""},
                {"t3", user.getT3()},
                {"QQ", user.getQQ()},
                {"liveAddr", user.getLiveAddr()},
                {"weiXin", user.getWeiXin()},
        };
        showIndeterminateProgress();
        BaseClient.get(this,
                Gloable.updateUserInfo,
                params,
                new BaseClient.StringHandler() {
                    @Override
                    public void OnSuccess(BaseBean baseBean) {
                        dismissIndeterminateProgress();
                        if (baseBean.isSuccess()) {
                            // The posted UserEvent carries this same user and also reaches this
                            // activity's onUserEvent while it is registered.
                            EventBus.getDefault().post(new UserEvent(user));
                            T.show("保存个人信息成功");
                        } else {
                            T.show(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        dismissIndeterminateProgress();
                        T.show("保存个人信息失败");
                    }

                    @Override
                    public void onCacheSuccess(String data) {

                    }
                });
    }

    /**
     * Builds an OkGo GET request directly instead of going through BaseClient, sending the whole
     * teacher record each time. A teaDetailId of 0 is sent as "", while 57 is sent as "57".
     */
    private void i_t_saveTeacherDetail() {
        if (teacherDetail.getTeaDetailId() == 0) {
            teaDetailId = "";
        } else {
            teaDetailId = teacherDetail.getTeaDetailId() + "";
        }
        GetRequest getRequest;
        getRequest = (GetRequest) OkGo.get(Gloable.i_t_saveTeacherDetail);
        // Tagging with this activity groups the request so OkGo can cancel it by that tag.
        getRequest = (GetRequest) getRequest.tag(this);
        getRequest.params("teaDetailId", teaDetailId);
        getRequest.params("userId", ShapUser.getString("key_user_hx_id"));
        getRequest.params("workExp", teacherDetail.getWorkExp());
        getRequest.params("graduateSchool", teacherDetail.getGraduateSchool());
        getRequest.params("professional", teacherDetail.getProfessional());
        getRequest.params("reward", teacherDetail.getReward());
        // isLivePlatform and livePlatform are always sent as empty strings from this screen.
        getRequest.params("isLivePlatform", "");
        getRequest.params("livePlatform", "");
        getRequest.params("enCertif", teacherDetail.getEnCertif());
        getRequest.params("skillsCertif", teacherDetail.getSkillsCertif());
        getRequest.params("certif1", teacherDetail.getCertif1());
        getRequest.params("certif2", teacherDetail.getCertif2());
        getRequest.params("certif3", teacherDetail.getCertif3());
        getRequest.params("certif4", teacherDetail.getCertif4());
        getRequest.params("certif5", teacherDetail.getCertif5());
        getRequest.params("t1", teacherDetail.getT1());
        getRequest.params("t2", teacherDetail.getT2());
        getRequest.params("t3", teacherDetail.getT3());
        // The token read from Shap goes along as a plain query parameter.
        getRequest.params("token", Shap.get(Shap.KEY_TOKEN_STRING));
        showIndeterminateProgress();
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissIndeterminateProgress();
                // The body string is parsed into BaseBean here, unlike the BaseClient calls, which
                // hand over a parsed BaseBean.
                BaseBean baseBean = J.getEntity(response.body(), BaseBean.class);
                if (baseBean.isSuccess()) {
                    T.show("修改成功");
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissIndeterminateProgress();
            }
        });


    }


}
