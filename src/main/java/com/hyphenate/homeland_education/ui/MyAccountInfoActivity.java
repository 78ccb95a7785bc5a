/*
 * Shows a User profile on an editable screen and sends edits back to the server. initData fills
 * the views from the User passed in the launching intent, or from a blank User, and sets up the
 * birthday picker and the visibility switch. For user types "3" and "4" it also sets up the grade
 * and tag grids. The edit paths (dialogs, picker, switch, grid taps and results returned from
 * InputInfoActivity) update the view, write into the shared user object when it is set, and make
 * the save text visible. Saving sends the user's fields plus t1 and t2 to Gloable.updateUserInfo.
 * The avatar is separate: the picked image is uploaded through OssManager, and its path is saved
 * straight away in a request of its own.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.GradeSelectRvAdapter;
import com.hyphenate.homeland_education.adapter.ZiYuanFilterGradeBlueAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.bean.UserLevel;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.eventbusbean.OpenVipEvent;
import com.hyphenate.homeland_education.eventbusbean.UserEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.LevelUtil;
import com.hyphenate.homeland_education.widget.GridSpacingItemDecoration;
import com.kyleduo.switchbutton.SwitchButton;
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
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountInfoActivity extends BaseEHetuActivity {
    @Bind(R.id.tv_username)
    TextView tv_username;//用户名

    @OnClick({R.id.tv_username})
    void tv_username() {
    }

    @Bind(R.id.iv_headimg)
    CircleImageView iv_headimg;//头像

    /**
     * Starts the avatar flow. The picked image comes back in onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    @OnClick(R.id.iv_headimg)
    void iv_headimg() {
        chooseHeadImage();
    }


    @Bind(R.id.tv_nickname)
    TextView tv_nickname;//昵称

    @OnClick(R.id.ll_nickname)
    void ll_nickname() {
        // Accepts 2 to 10 characters, and the false argument to input() rejects empty input. The
        // text is shown at once, but it is written into user, and the save text revealed, only
        // when user is non-null.
        new MaterialDialog.Builder(this)
                .title(R.string.myprofile_nickname_title)
                .content(R.string.myprofile_nickname_ask_nickname)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .inputRange(2, 10)
                .positiveText(R.string.app_ok_queren)
                .input(R.string.myprofile_nickname_please_input_nickname, R.string.myprofile_null, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        tv_nickname.setText(input.toString());
                        if (user != null) {
                            tv_title_right.setVisibility(View.VISIBLE);
                            user.setNickName(input.toString());
                            // Set here but not read anywhere in this class.
                            isEditNickName = true;
                        }
                    }
                }).show();
    }

    @Bind(R.id.tv_realname)
    TextView tv_realname;//真实姓名

    @OnClick(R.id.ll_realname)
    void ll_realname() {
        // realAuth comes from the "realAuth" intent extra and defaults to 0. When it is 1, the
        // name cannot be changed from this screen and the method stops after the message.
        if (realAuth == 1) {
            com.hyphenate.homeland_education.util.T.show("\u8bf7\u5728\u5b9e\u540d\u8ba4\u8bc1\u91cc\u4fee\u6539\u771f\u5b9e\u59d3\u540d");
            return;
        }
        // Same flow as the nickname dialog, but with a 2 to 6 character range and no edit flag.
        new MaterialDialog.Builder(this)
                .title(R.string.myprofile_realname_title)
                .content(R.string.myprofile_realname_ask_height)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .inputRange(2, 6)
                .positiveText(R.string.app_ok_queren)
                .input(R.string.myprofile_realname_please_input_weight, R.string.myprofile_null, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        tv_realname.setText(input.toString());
                        if (user != null) {
                            tv_title_right.setVisibility(View.VISIBLE);
                            user.setFullName(input.toString());
                        }
                    }
                }).show();
    }

    @Bind(R.id.tv_sex)
    TextView tv_sex;//性别

    @OnClick(R.id.ll_sex)
    void ll_sex() {
        // Preselects from the text on screen: "女" gives index 1, and anything else gives index 0.
        // This matches the callback below, which maps index 0 to gender 1 ("男") and index 1 to
        // gender 2 ("女").
        int check = 0;
        if (tv_sex.getText().toString().equals("女")) {
            check = 1;
        }
        new MaterialDialog.Builder(this)
                .title(R.string.myprofile_choose_sex)
                .items(R.array.myprofile_choose_sex_array)
                .itemsCallbackSingleChoice(check,
                        new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                if (which == 0) {
                                    tv_sex.setText("男");
                                    if (user != null) {
                                        tv_title_right.setVisibility(View.VISIBLE);
                                        user.setGender(1);
                                    }
                                }
                                if (which == 1) {
                                    tv_sex.setText("女");
                                    if (user != null) {
                                        user.setGender(2);
                                        tv_title_right.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Returning true accepts the choice so the radio selection moves
                                // to it.
                                return true;
                            }
                        })
                .positiveText(R.string.app_ok_queding)
                .show();
    }

    @Bind(R.id.tv_birth)
    TextView tv_birth;//生日

    @OnClick(R.id.ll_birth)
    void ll_birth() {

        // pvTime is built in initData, so this tap relies on initData having already run.
        pvTime.show();
    }

    @OnClick(R.id.ll_dengji)
    void ll_dengji() {
        // userLevel is assigned only in listLevelType's success callback. While it is null, the
        // tap stops after the first message.
        if (userLevel == null) {
            com.hyphenate.homeland_education.util.T.show("\u672a\u83b7\u53d6\u5230\u7b49\u7ea7\u4fe1\u606f,\u6b63\u5728\u91cd\u65b0\u83b7\u53d6...");
            return;
        }
        com.hyphenate.homeland_education.util.T.show("\u7b49\u7ea7\u529f\u80fd\u6682\u65f6\u5173\u95ed");
    }

    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    @OnClick(R.id.tv_title_right)
    void tv_title_right() {
        // Changes pile up in user and in the grid selections, and nothing is sent until this tap.
        saveUser();
    }

    @Bind(R.id.bt_open_vip)
    Button bt_open_vip;

    @OnClick(R.id.bt_open_vip)
    void bt_open_vip() {
        // onOpenVipEvent below updates the VIP icon and button when an OpenVipEvent is delivered
        // to this screen.
        Intent intent = new Intent(this, OpenVIP_Activity.class);
        startActivity(intent);
    }

    /**
     * Request codes 43, 44 and 45 (0x2b to 0x2d) tell apart the three InputInfoActivity results in
     * onActivityResult. They must stay distinct from each other and from
     * PictureConfig.CHOOSE_REQUEST.
     */
    public static final int REQ_QQ = 0x2b;//qq号

    @OnClick(R.id.ll_qq)
    void ll_qq() {
        // "type" selects the field to edit in InputInfoActivity and "data" carries the current
        // value; the edited text returns under "content". This relies on user having been set in
        // initData.
        Intent inputIntent = new Intent(this, InputInfoActivity.class);
        Bundle bundleQQ = new Bundle();
        bundleQQ.putInt("type", 8);
        bundleQQ.putString("data", user.getQQ());
        inputIntent.putExtras(bundleQQ);
        startActivityForResult(inputIntent, REQ_QQ);
    }

    public static final int REQ_LIVE_AREA = 0x2c;//详细居住地址

    @OnClick(R.id.ll_address_detail)
    void ll_address_detail() {
        Intent inputIntent = new Intent(this, InputInfoActivity.class);
        Bundle bundleQQ = new Bundle();
        bundleQQ.putInt("type", 9);
        bundleQQ.putString("data", user.getLiveAddr());
        inputIntent.putExtras(bundleQQ);
        startActivityForResult(inputIntent, REQ_LIVE_AREA);
    }

    public static final int REQ_WEIXIN = 0x2d;//微信号

    @OnClick(R.id.ll_weixin)
    void ll_weixin() {
        Intent inputIntent = new Intent(this, InputInfoActivity.class);
        Bundle bundleQQ = new Bundle();
        // Uses the same bundle keys as the QQ and address rows; only the type number and the
        // request code differ.
        bundleQQ.putInt("type", 13);
        bundleQQ.putString("data", user.getWeiXin());
        inputIntent.putExtras(bundleQQ);
        startActivityForResult(inputIntent, REQ_WEIXIN);
    }

    /**
     * Created once in initData and reused for every birthday tap.
     */
    TimePickerView pvTime;
    ZiYuanFilterGradeBlueAdapter gradeAdapter;
    GradeSelectRvAdapter tagsAdapter;
    @Bind(R.id.rv_grade)
    RecyclerView rv_grade;
    @Bind(R.id.rv_tags)
    RecyclerView rv_tags;
    /**
     * The working copy of the profile. Edits are written into it, and saveUser sends all of its
     * listed fields, not only the ones that changed.
     */
    User user;
    @Bind(R.id.ll_tags_container)
    LinearLayout ll_tags_container;
    @Bind(R.id.iv_is_vip)
    ImageView iv_is_vip;
    @Bind(R.id.tv_today_jiasu)
    TextView tv_today_jiasu;
    @Bind(R.id.ll_vip_container)
    LinearLayout ll_vip_container;
    @Bind(R.id.ll_dengji_iv_container)
    LinearLayout ll_dengji_iv_container;

    @Bind(R.id.sw_gongkai)
    SwitchButton sw_gongkai;

    @Bind(R.id.ll_gongkai)
    LinearLayout ll_gongkai;
    @Bind(R.id.ll_qq)
    LinearLayout ll_qq;
    @Bind(R.id.tv_qq)
    TextView tv_qq;
    @Bind(R.id.ll_address_detail)
    LinearLayout ll_address_detail;
    @Bind(R.id.tv_address_detail)
    TextView tv_address_detail;//详细居住地址


    @Bind(R.id.tv_weixin)
    TextView tv_weixin;//微信号

    private List<MuLuShu> indexTreeList;
    /**
     * The grade last tapped in rv_grade. While it is null, saveUser leaves t1 at its previous
     * value.
     */
    MuLuShu currentIndexTree;
    private EditText passwordInput;
    private View positiveAction;
    /**
     * Read once from the intent in initData, and checked only by ll_realname.
     */
    int realAuth;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        // The layout whose ids the generated binder looks up; they must all be present there.
        return R.layout.my_account_info_activity;
    }

    @Override
    protected String setTitleText() {
        return "个人信息主页";
    }

    @Override
    protected void initData() {
        // Registers so that onOpenVipEvent receives events. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        realAuth = getIntent().getIntExtra("realAuth", 0);
        tv_title_right.setText("保存");
        Bundle bundle = getIntent().getExtras();
        // With no extras, a blank User is used so that the reads below have an object to work on.
        if (bundle == null) {
            user = new User();
        } else {
            user = (User) bundle.getSerializable("user");
        }
        tv_username.setText(user.getFullName());
        Glide.with(this).load(user.getHeadImg()).into(iv_headimg);
        // Empty values show the placeholder "暂未设置" rather than blank text; the same rule is
        // applied to birth, QQ, WeChat and address below.
        if (com.hyphenate.homeland_education.util.T.isNullorEmpty(user.getNickName())) {
            tv_nickname.setText("暂未设置");
        } else {
            tv_nickname.setText(user.getNickName());
        }
        tv_realname.setText(user.getFullName());
        // Only gender 1 shows "男"; any other value shows "女".
        if (user.getGender() == 1) {
            tv_sex.setText("男");
        } else {
            tv_sex.setText("女");
        }
        if (com.hyphenate.homeland_education.util.T.isNullorEmpty(user.getBirth())) {
            tv_birth.setText("暂未设置");
        } else {
            tv_birth.setText(user.getBirth());
        }
        if (TextUtils.isEmpty(user.getQQ())) {
            tv_qq.setText("暂未设置");
        } else {
            tv_qq.setText(user.getQQ());
        }
        if (TextUtils.isEmpty(user.getWeiXin())) {
            tv_weixin.setText("暂未设置");
        } else {
            tv_weixin.setText(user.getWeiXin());
        }
        if (TextUtils.isEmpty(user.getLiveAddr())) {
            tv_address_detail.setText("暂未设置");
        } else {
            tv_address_detail.setText(user.getLiveAddr());
        }

        //时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //控制时间范围: 最近60年
        Calendar calendar = Calendar.getInstance();
        // For a current year Y the wheels span Y-60 to Y, and the picker opens on today.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 60, calendar.get(Calendar.YEAR));
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        // Captured once when the screen opens. A picked date must fall before this moment to be
        // accepted; otherwise only a message is shown and nothing changes.
        final Date datenow = new Date();
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                if (datenow.after(date)) {
                    tv_title_right.setVisibility(View.VISIBLE);
                    // The view and user receive the same yyyy-MM-dd string produced by getTime.
                    tv_birth.setText(getTime(date));
                    if (user != null) {
                        user.setBirth(getTime(date));
                    }
                } else {
                    com.hyphenate.homeland_education.util.T.show("\u8bf7\u9009\u62e9\u4eca\u5929\u4ee5\u524d\u7684\u65f6\u95f4");
                }
            }
        });
        // source 2 turns the switch off and any other value turns it on. This is set before the
        // listener is attached, so the initial state does not reveal the save text.
        if (user.getSource() == 2) {//2: 不公开
            sw_gongkai.setChecked(false);
        } else {
            sw_gongkai.setChecked(true);
        }
        sw_gongkai.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                tv_title_right.setVisibility(View.VISIBLE);
                if (isChecked) {//1: 公开
                    user.setSource(1);
                } else {
                    user.setSource(2);
                }
            }
        });
        xueduanId = UserManager.getInstance().getCurrentXueDuanId();
        tagId = ShapUser.getString(ShapUser.KEY_USER_TAGID);

        // userType is a static string on UserManager. Types "3" and "4" get two five-column grids
        // with 12dp spacing, and the visibility row is hidden.
        if (UserManager.userType.equals("3") || UserManager.userType.equals("4")) {
            ll_gongkai.setVisibility(View.GONE);
            GridLayoutManager layoutManager_grade = new GridLayoutManager(this, 5);
            GridLayoutManager layoutManager_tags = new GridLayoutManager(this, 5);
            rv_grade.setLayoutManager(layoutManager_grade);
            rv_tags.setLayoutManager(layoutManager_tags);
            rv_grade.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12), false));
            rv_tags.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12), false));
            gradeAdapter = new ZiYuanFilterGradeBlueAdapter(this);
            rv_grade.setAdapter(gradeAdapter);
            tagsAdapter = new GradeSelectRvAdapter(this);
            rv_tags.setAdapter(tagsAdapter);
            gradeAdapter.setOnItemClickListener(new ZiYuanFilterGradeBlueAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, MuLuShu data, int position) {
                    currentIndexTree = data;
                    tv_title_right.setVisibility(View.VISIBLE);
                    // A grade tap loads that grade's child list, replaces the tag grid with it and
                    // shows save. A failed load leaves the previous tags in place.
                    MuLuShuConfig.getInstance().getNianJiInfo(data.getId(), new MuLuShuConfig.OnDataListener() {
                        @Override
                        public void onSuccess(List<MuLuShu> nianjiList) {
                            tagsAdapter.setData(nianjiList);
                            if (nianjiList.size() > 0) {
                                // The first child becomes the default tag, so saving right after a
                                // grade tap sends its id as t2 without a separate tag tap. An
                                // empty list clears the choice, so t2 keeps its old value.
                                currentZiYuanTags = nianjiList.get(0);
                            } else {
                                currentZiYuanTags = null;
                            }
                        }

                        @Override
                        public void onFailure() {
                        }
                    });

                }
            });
            tagsAdapter
                    .setOnItemClickListener(new GradeSelectRvAdapter.OnRecyclerViewItemClickListener() {

                        @Override
                        public void onItemClick(View view, MuLuShu data) {
                            tv_title_right.setVisibility(View.VISIBLE);
                            currentZiYuanTags = data;
                        }
                    });
        }

        // Type "0" hides the tag area and shows the visibility row.
        if (UserManager.userType.equals("0")) {
            ll_tags_container.setVisibility(View.GONE);
            ll_gongkai.setVisibility(View.VISIBLE);
        }

        if (UserManager.userType.equals("4")) {
            ll_vip_container.setVisibility(View.GONE);
            // For type "4", the VIP icon and the open-VIP button follow UserManager.isVip(); the
            // button is shown only when it returns false.
            if (UserManager.getInstance().isVip()) {
                iv_is_vip.setImageResource(R.drawable.vip_light);
                bt_open_vip.setVisibility(View.GONE);
            } else {
                iv_is_vip.setImageResource(R.drawable.vip_un_light);
                bt_open_vip.setVisibility(View.VISIBLE);
            }
        } else {
            ll_vip_container.setVisibility(View.GONE);
        }
        OssManager.getInstance().getOssInfo(this, false);
    }

    /**
     * The tag last chosen, either by tap or by default after a grade tap. While it is null,
     * saveUser leaves t2 unchanged.
     */
    MuLuShu currentZiYuanTags = null;

    String xueduanId;
    String tagId;

    /**
     * Uses the default locale and time zone. For example, 5 March gives a string ending in
     * "-03-05".
     */
    public String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 个位数补零: 1,2 -->01,02
     *
     * @param num
     * @return
     */
    private String addZero(int num) {
        // Only one-character strings are padded: 7 gives "07" and 12 gives "12". -5 has two
        // characters and is returned as "-5".
        String string = num + "";
        if (string.length() == 1) {
            return String.format("%02d", num);
        } else {
            return num + "";
        }
    }

    private void saveUser() {
        // t1 and t2 are overwritten only when a selection exists, so without grid taps they keep
        // their last values, which start as "".
        if (currentIndexTree != null) {
            t1 = currentIndexTree.getId() + "";
        }
        if (currentZiYuanTags != null) {
            t2 = currentZiYuanTags.getId() + "";
        }
        // Every field is sent on each save, including ones the user never touched.
        String[][] params = {
                {"userId", user.getUserId() + ""},
                {"userNo", user.getUserNo()},
                {"nickName", user.getNickName()},
                {"fullName", user.getFullName()},
                {"gender", user.getGender() + ""},
                {"birth", user.getBirth()},
                {"userName", user.getUserName()},
                {"student.t1", t1},
                {"student.t2", t2},
                {"source", String.valueOf(user.getSource())},
                {"QQ", user.getQQ()},
                {"liveAddr", user.getLiveAddr()},
                {"weiXin", user.getWeiXin()},
        };
        // Dismissed in both OnSuccess and OnFailure below, so the progress indicator does not
        // outlive the request.
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.updateUserInfo, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    if (isEditUserName) {
                        user.setState(1);
                    }
                    // Carries the updated user to other EventBus subscribers before the screen
                    // closes.
                    EventBus.getDefault().post(new UserEvent(user));
                    com.hyphenate.homeland_education.util.T.show("\u4fdd\u5b58\u4e2a\u4eba\u4fe1\u606f\u6210\u529f");
                    // t2 goes under KEY_USER_TAGID, the same key initData read into tagId, so the
                    // next visit starts from the saved value.
                    ShapUser.putString(ShapUser.KEY_USER_XUEDUAN, t1);
                    ShapUser.putString(ShapUser.KEY_USER_TAGID, t2);
                    // The screen closes only on success. When the server rejects the save, its
                    // message is passed to T.show and the edits stay on screen.
                    MyAccountInfoActivity.this.finish();
                } else {
                    com.hyphenate.homeland_education.util.T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                com.hyphenate.homeland_education.util.T.show("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
            }

            @Override
            public void onCacheSuccess(String s) {
            }

        });
    }

    boolean isEditUserName = false;
    boolean isEditNickName = false;
    /**
     * Sent as "student.t1" and "student.t2"; they remain "" when no grade or tag has been chosen.
     */
    String t1 = "";
    String t2 = "";

    private List<LocalMedia> selectList = new ArrayList<>();

    private void chooseHeadImage() {
        // Single selection with a 1:1 crop and compression. onActivityResult reads getCutPath, the
        // cropped file, which depends on enableCrop(true) here.
        PictureSelector.create(MyAccountInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true)// 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls super first, so the base class sees every result before this screen's own
        // handling.
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, which leaves the views and user unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // In single-selection mode the list holds the one picked image, so index 0 is
                    // used both here and for the upload.
                    com.hyphenate.homeland_education.util.T.log(selectList.get(0).getCutPath());
                    // This progress indicator is dismissed inside saveHeadImg's callbacks once the
                    // upload succeeds, and in onFailure when it fails.
                    showIndeterminateProgress();
                    OssManager.getInstance().upLoadImages(this, selectList.get(0).getCutPath(), new OssManager.ImageCallBack() {
                        @Override
                        public void onSuccess(String ossPath) {
                            com.hyphenate.homeland_education.util.T.log("\u4e0a\u4f20\u6210\u529f:" + ossPath);
                            saveHeadImg(ossPath);
                        }

                        @Override
                        public void onFailure() {
                            dismissIndeterminateProgress();
                            com.hyphenate.homeland_education.util.T.show("上传头像失败");
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize) {

                        }

                    });
                    break;
                case REQ_QQ://qq号
                    // The edited text is applied to the view and to user and reveals save, but
                    // unlike the avatar it is not sent until save is tapped.
                    String resultQQ = data.getExtras().getString("content");
                    tv_qq.setText(resultQQ);
                    user.setQQ(resultQQ);
                    tv_title_right.setVisibility(View.VISIBLE);
                    break;

                case REQ_LIVE_AREA://详细居住地址
                    String resultAddress = data.getExtras().getString("content");
                    tv_address_detail.setText(resultAddress);
                    user.setLiveAddr(resultAddress);
                    tv_title_right.setVisibility(View.VISIBLE);
                    break;

                case REQ_WEIXIN://微信号
                    String resultWeixin = data.getExtras().getString("content");
                    tv_weixin.setText(resultWeixin);
                    user.setWeiXin(resultWeixin);
                    tv_title_right.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Sends only headImg to the same endpoint saveUser uses. On success it updates user, reloads
     * the image from the stored path and posts a UserEvent, but the screen stays open.
     */
    private void saveHeadImg(final String ossPath) {
        String[][] params = {
                {"headImg", ossPath},
        };
        BaseClient.get(mContext, Gloable.updateUserInfo, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    com.hyphenate.homeland_education.util.T.show("\u66f4\u6539\u5934\u50cf\u6210\u529f");
                    user.setHeadImg(ossPath);
                    Glide.with(mContext).load(ossPath).into(iv_headimg);
                    EventBus.getDefault().post(new UserEvent(user));
                } else {
                    com.hyphenate.homeland_education.util.T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                com.hyphenate.homeland_education.util.T.show("\u4fdd\u5b58\u5934\u50cf\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
            }

            @Override
            public void onCacheSuccess(String s) {
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData, so this activity stops receiving events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses the default thread mode, so it runs on the posting thread. Because it touches views,
     * the event must be posted from the main thread.
     */
    @Subscribe
    public void onOpenVipEvent(OpenVipEvent event) {
        iv_is_vip.setImageResource(R.drawable.vip_light);
        bt_open_vip.setVisibility(View.GONE);
    }

    List<UserLevel.RowsBean> userLevel;

    private void listLevelType() {
        // Passes no parameters; the server's response alone decides the level list and the daily
        // figure.
        BaseClient.get(this, Gloable.listLevelType, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                userLevel = J.getListEntity(baseBean.getData(), UserLevel.RowsBean.class);
                try {
                    // todayUpdate is read as a double and appended, so a value of 2 shows as
                    // "今日加速2.0天". If it cannot be parsed, only this text is skipped.
                    JSONObject jsonObject = new JSONObject(baseBean.getMap());
                    tv_today_jiasu.setText("今日加速" + jsonObject.getDouble("todayUpdate") + "天");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The level shown comes from the first entry's level name, which LevelUtil turns
                // into counts and then into images added to ll_dengji_iv_container.
                int[] levelFlowerCount = LevelUtil.getLevelFlowerCount(userLevel.get(0).getLevelName());
                LevelUtil.addFlowerToLayout(mContext, ll_dengji_iv_container, levelFlowerCount);
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                com.hyphenate.homeland_education.util.T.show("\u67e5\u8be2\u7528\u6237\u7b49\u7ea7\u4fe1\u606f\u5931\u8d25");
            }

            @Override
            public void onCacheSuccess(String s) {
            }

        });
    }
}
