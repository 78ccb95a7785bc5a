/*
 * Shows and edits a user profile. The User passed in the starting intent's extras fills the
 * avatar, name, gender, birth date and address views, and tapping a row starts an edit. Gender and
 * birth date are edited in place through a dialog and a date picker, name and address by starting
 * InputInfoActivity for a result, and the avatar by picking and cropping an image, uploading it,
 * then sending its URL. Each accepted change is written to the views and the shared user object
 * first, then sent to the update endpoint, and a UserEvent is posted when the server reports
 * success.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.eventbusbean.UserEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.InputInfoActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonalInfo01Activity extends BaseEHetuActivity {

    /**
     * Request codes for the address and full-name editors; onActivityResult uses them to decide
     * which returned value to store.
     */
    public static final int REQ_LIVE_AREA = 44;
    public static final int REQ_FULLNAME_AREA = 45;
    @Bind(R.id.iv_img)
    CircleImageView ivImg;
    @Bind(R.id.rl_container)
    RelativeLayout rlContainer;
    @Bind(R.id.tv_fullname)
    TextView tvFullname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    @Bind(R.id.tv_birth)
    TextView tvBirth;
    @Bind(R.id.ll_birth)
    LinearLayout llBirth;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;

    /**
     * Holds the starting intent's extras; onViewClicked declares its own local bundle for the
     * outgoing extras.
     */
    Bundle bundle;
    /**
     * The single profile copy that every edit changes and that saveUser and saveHeadImg send or
     * publish; it is set in initData, so initData must run before any click or result arrives.
     */
    User user;
    /**
     * Replaced by each picker result; only its first entry is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.person_info01_activity;
    }

    @Override
    protected String setTitleText() {
        return "个人信息";
    }

    @Override
    protected void initData() {
        bundle = getIntent().getExtras();
        // Requires a serializable User under the key "user"; user gets its value only here.
        user = (User) bundle.getSerializable("user");
        tvFullname.setText(user.getFullName());
        Glide.with(this).load(user.getHeadImg()).into(ivImg);
        // Gender 1 shows as male; any other value, including 0, shows as female.
        if (user.getGender() == 1) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
        if (TextUtils.isEmpty(user.getBirth())) {
            tvBirth.setText("暂未设置");
        } else {
            // Keeps the first ten characters, the full length of a yyyy-MM-dd value such as the
            // one getTime writes, and drops anything after it.
            tvBirth.setText(user.getBirth().substring(0, 10));
        }
        if (TextUtils.isEmpty(user.getLiveAddr())) {
            tvAddress.setText("暂未设置");
        } else {
            tvAddress.setText(user.getLiveAddr());
        }

        // The picker is built once here and reused on every birth-row click.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        // Years run from sixty before the current year up to the current year, so for year Y the
        // range is Y-60 to Y.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 60, calendar.get(Calendar.YEAR));//设置年份范围
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        // Captured once when initData runs, so a picked date must be strictly earlier than that
        // moment, not the moment of picking.
        final Date datenow = new Date();
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {//选中事件回调
                if (datenow.after(date)) {
                    // The same yyyy-MM-dd string goes into the view and into user, and saveUser
                    // sends it as birth.
                    tvBirth.setText(getTime(date));
                    if (user != null) {
                        user.setBirth(getTime(date));
                    }
                    saveUser();
                } else {
                    T.show("请选择今天以前的时间");
                }
            }
        });
    }

    /**
     * Created in initData and shown from onViewClicked, so initData must have run before the birth
     * row is tapped.
     */
    TimePickerView pvTime;

    @OnClick({R.id.rl_container, R.id.ll_fullname, R.id.ll_sex, R.id.ll_birth, R.id.ll_address})
    public void onViewClicked(View view) {
        // The intent and bundle are built on every click but used only by the name and address
        // rows, which send a type code and the current value as "data".
        Intent intent = new Intent(this, InputInfoActivity.class);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_container:
                chooseHeadImage();
                break;
            case R.id.ll_fullname:
                // Type 14 goes with the full name and 9 with the address; the edited text comes
                // back under "content" and is read in onActivityResult.
                bundle.putInt("type", 14);
                bundle.putString("data", user.getFullName());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQ_FULLNAME_AREA);
                break;
            case R.id.ll_sex:
                MaterialDialog dialog = new MaterialDialog.Builder(this)
                        .title("性别")
                        .items("男", "女")
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                                // Item index 0 maps to gender 1 and index 1 to gender 2, matching
                                // how initData shows 1 and any other value.
                                if (i == 0) {
                                    user.setGender(1);
                                    tvSex.setText("男");
                                } else {
                                    user.setGender(2);
                                    tvSex.setText("女");
                                }
                                saveUser();
                            }
                        })
                        .show();
                break;
            case R.id.ll_birth:
                // Opens the picker set up in initData; its listener saves only when the chosen
                // date is valid.
                pvTime.show();
                break;
            case R.id.ll_address:
                bundle.putInt("type", 9);
                bundle.putString("data", user.getLiveAddr());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQ_LIVE_AREA);
                break;
        }
    }


    private void chooseHeadImage() {
        // Single selection with a 1:1 crop and compression, so the result has one entry whose cut
        // path is the cropped file; it comes back to onActivityResult as
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)//主题样式设置 具体参考 values/styles
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the views and user stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    // In single mode index 0 is the chosen image, and getCutPath gives the cropped
                    // copy that is uploaded.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    T.log(selectList.get(0).getCutPath());
                    // The progress indicator is dismissed in onFailure below if the upload fails,
                    // else in saveHeadImg's callbacks once the server answers.
                    showIndeterminateProgress();
                    OssManager.getInstance().upLoadImages(this, selectList.get(0).getCutPath(), new OssManager.ImageCallBack() {
                        @Override
                        public void onSuccess(String url) {
                            T.log("上传成功:" + url);
                            // The upload only yields a URL; saveHeadImg stores it on the server.
                            saveHeadImg(url);
                        }

                        @Override
                        public void onFailure() {
                            dismissIndeterminateProgress();
                            T.show("上传头像失败");
                        }

                        @Override
                        public void onProgress(long letgth, long total) {
                        }
                    });

                    break;
                case REQ_LIVE_AREA:
                    // Both editors return their text under "content"; the view and user are
                    // updated before saveUser sends them.
                    String address = data.getExtras().getString("content");
                    tvAddress.setText(address);
                    user.setLiveAddr(address);
                    saveUser();
                    break;
                case REQ_FULLNAME_AREA:
                    String addres = data.getExtras().getString("content");
                    tvFullname.setText(addres);
                    user.setFullName(addres);
                    saveUser();
                    break;
            }
        }
    }

    private void saveHeadImg(final String url) {
        // Only headImg is sent, unlike saveUser, which sends the full set of fields.
        String params[][] = new String[][]{
                {"headImg", url}
        };
        BaseClient.get(mContext, Gloable.updateUserInfo, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // On success the new URL is copied into user, the avatar reloads, and a UserEvent
                // carries the updated user to subscribers; if the server rejects it, its message
                // is shown and user keeps the old image.
                if (baseBean.isSuccess()) {
                    T.show("更改头像成功");
                    user.setHeadImg(url);
                    Glide.with(mContext).load(url).into(ivImg);
                    EventBus.getDefault().post(new UserEvent(user));
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("保存头像失败，请检查网络连接");
            }
        });
    }

    public String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter on each call, using the default time zone; day 5 of month 3 in year Y
        // becomes Y-03-05.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void saveUser() {
        // Sends every profile field at once, so changing one field resends the current values of
        // all the others; the numeric userId and gender become strings by concatenation.
        String param[][] = new String[][]{
                {"userId", user.getUserId() + ""},
                {"userNo", user.getUserNo()},
                {"nickName", user.getNickName()},
                {"fullName", user.getFullName()},
                {"gender", user.getGender() + ""},
                {"birth", user.getBirth()},
                {"userName", user.getUserName()},
                {"source", String.valueOf(user.getSource())},
                {"t3", user.getT3()},
                {"QQ", user.getQQ()},
                {"liveAddr", user.getLiveAddr()},
                {"weiXin", user.getWeiXin()}
        };
        // Dismissed in both OnSuccess and OnFailure, so each request closes its own progress
        // indicator.
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.updateUserInfo, param, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // The caller has already written the change into the view and user; this callback
                // only reports the outcome and, on success, publishes the user to subscribers.
                if (baseBean.isSuccess()) {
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

            // Cached responses are ignored; only the network result ends the request.
            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
