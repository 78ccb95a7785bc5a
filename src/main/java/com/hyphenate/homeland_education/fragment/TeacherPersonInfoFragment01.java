/*
 * Shows a teacher's profile and edits it: init fills the views from the User given to the
 * fragment, and dialogs, the date picker and the switch change that User in memory and show the
 * save button. saveUser sends every field as one request to the update endpoint and, on success,
 * posts a UserEvent and stores the grade and tag ids. Text fields are edited in InputInfoActivity,
 * come back through onActivityResult and are saved at once; a chosen video is first uploaded to
 * OSS and its URL is then saved. The hall image comes from getFzZone and is refreshed by
 * ChangeZoneEvent, with EventBus registered in init and unregistered in onDestroyView.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.GradeSelectRvAdapter;
import com.hyphenate.homeland_education.adapter.ZiYuanFilterGradeBlueAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.bean.Zone;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.ChangeZoneEvent;
import com.hyphenate.homeland_education.eventbusbean.UserEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.ChooseLocalMp4Activity;
import com.hyphenate.homeland_education.ui.InputInfoActivity;
import com.hyphenate.homeland_education.ui.VideoPreviewActivity;
import com.hyphenate.homeland_education.ui.XueTang7_0_2SettingActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.GridSpacingItemDecoration;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Only the two-argument constructor sets user and realAuth, and init dereferences user without a
 * null check. That constructor also puts them in the arguments, which the framework keeps when it
 * re-creates the fragment through the no-arg constructor, and onCreateView reads them back.
 */
@SuppressLint("ValidFragment")
public class TeacherPersonInfoFragment01 extends Fragment {
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to decide which
     * field the returned content fills.
     */
    public static final int REQ_GERENJIESHAO = 42;
    public static final int REQ_QQ = 43;
    public static final int REQ_LIVE_AREA = 44;
    public static final int REQ_WEIXIN = 45;

    public static final int REQ_CHOOSE_VIDEO = 830;
    /**
     * Bound views are package-private because the generated ViewBinder assigns them directly; they
     * are null before bind and after unbind.
     */
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.tv_realname)
    TextView tv_realname;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_birth)
    TextView tv_birth;


    @Bind(R.id.rv_grade)
    RecyclerView rv_grade;
    @Bind(R.id.rv_tags)
    RecyclerView rv_tags;
    @Bind(R.id.ll_tags_container)
    LinearLayout ll_tags_container;
    /**
     * Both adapters are created only for user types "3" and "4"; for other types they stay null.
     */
    GradeSelectRvAdapter tagsAdapter;
    ZiYuanFilterGradeBlueAdapter gradeAdapter;

    @Bind(R.id.sw_gongkai)
    SwitchButton sw_gongkai;
    @Bind(R.id.ll_gongkai)
    LinearLayout ll_gongkai;
    @Bind(R.id.bt_save_userinfo)
    Button bt_save_userinfo;
    @Bind(R.id.tv_gerenjieshao)
    TextView tv_gerenjieshao;
    @Bind(R.id.ll_qq)
    LinearLayout ll_qq;
    @Bind(R.id.tv_qq)
    TextView tv_qq;
    @Bind(R.id.ll_address_detail)
    LinearLayout ll_address_detail;
    @Bind(R.id.tv_address_detail)
    TextView tv_address_detail;
    @Bind(R.id.iv_xuetang_pic)
    ImageView iv_xuetang_pic;
    /**
     * Null until getFzZone succeeds; iv_xuetang_pic checks for null and fetches again instead of
     * previewing.
     */
    Zone zone;
    @Bind(R.id.tv_weixin)
    TextView tv_weixin;
    /**
     * Built in init, so ll_birth depends on init having run.
     */
    TimePickerView pvTime;
    RequestOptions requestOptions;
    LoadingDialog loadingDialog;


    // 以下是请求参数

    MuLuShu currentZiYuanTags = null;
    /**
     * The grade picked in this fragment; while null, saveUser falls back to the stored xueduanId
     * and the stored tag id.
     */
    MuLuShu currentIndexTree;

    /**
     * When true, a successful save also sets the user's state to 1.
     */
    boolean isEditUserName = false;
    boolean isEditNickName = false;
    /**
     * Recomputed on every save and written to ShapUser only after the server reports success.
     */
    String selectedGradeId = "";
    String selectedTagId = "";

    /**
     * Starts as the user's t5 and is replaced by the URL of an upload; saveUser sends it as t5.
     */
    String videoUrl;
    String videoName = "";

    /**
     * The OSS upload in progress, kept so the upload dialog's button can cancel it.
     */
    OSSAsyncTask task = null;

    private List<MuLuShu> indexTreeList;
    User user;              //个人信息
    /**
     * A value of 1 blocks editing of real name and sex.
     */
    int realAuth;           //实名信息
    /**
     * Grade and tag ids read once in init; saveUser uses them when nothing new was picked.
     */
    String xueduanId;
    String tagId;

    /**
     * Must be called after the view is bound, since it touches the save button.
     */
    public void setEditUserName(boolean editUserName) {
        isEditUserName = true;
        bt_save_userinfo.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_nickname)
    void ll_nickname() {
        // The dialog accepts 2 to 10 characters and no empty input. The label always shows the new
        // text, but the User is changed and save is shown only when a user is present.
        new MaterialDialog.Builder(getActivity())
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
                            bt_save_userinfo.setVisibility(View.VISIBLE);

                            user.setNickName(input.toString());
                            isEditNickName = true;
                        }
                    }
                }).show();
    }

    @OnClick(R.id.ll_realname)
    void ll_realname() {

        // Verified users cannot rename; the dialog never opens.
        if (realAuth == 1) {
            T.show("已实名认证不能修改");
            return;
        }
        // Same flow as the nickname dialog, with input limited to 2 to 6 characters.
        new MaterialDialog.Builder(getActivity())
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
                            bt_save_userinfo.setVisibility(View.VISIBLE);
                            user.setFullName(input.toString());
                        }
                    }
                }).show();

    }

    @OnClick(R.id.ll_sex)
    void ll_sex() {

        if (realAuth == 1) {
            T.show("已实名认证不能修改");
            return;
        }

        // Preselects the current choice from the label: "女" gives index 1, any other text gives 0.
        int checkedIndex = 0;
        if (tv_sex.getText().toString().equals("女")) {
            checkedIndex = 1;
        }
        new MaterialDialog.Builder(getActivity())
                .title(R.string.myprofile_choose_sex)
                .items(R.array.myprofile_choose_sex_array)
                .itemsCallbackSingleChoice(checkedIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Index 0 stores gender 1 and index 1 stores gender 2, the same codes init
                        // reads back when it picks the label.
                        if (which == 0) {

                            tv_sex.setText("男");
                            if (user != null) {
                                bt_save_userinfo.setVisibility(View.VISIBLE);
                                user.setGender(1);
                            }
                        }
                        if (which == 1) {

                            tv_sex.setText("女");
                            if (user != null) {
                                user.setGender(2);
                                bt_save_userinfo.setVisibility(View.VISIBLE);
                            }
                        }
                        // Returning true accepts the selection.
                        return true;
                    }
                })
                .positiveText(R.string.app_ok_queding)

                .show();
    }

    @OnClick(R.id.ll_shipinjieshao)
    void ll_shipinjieshao() {//视频介绍
        startChooseVideo();
    }

    @OnClick(R.id.iv_shipin_jieshao)
    void iv_shipin_jieshao() {//视频介绍
        // Upload success sets both t5 and videoUrl to the same URL, so a non-empty t5 here means
        // videoUrl holds a path to preview.
        if (TextUtils.isEmpty(user.getT5())) {
            T.show("请先上传视频介绍");
            return;
        }
        Intent intent = new Intent(getActivity(), VideoPreviewActivity.class);
        intent.putExtra("path", videoUrl);
        startActivity(intent);
    }

    @OnClick(R.id.ll_birth)
    void ll_birth() {
        pvTime.show();

    }

    @OnClick(R.id.bt_save_userinfo)
    void bt_save_userinfo() {
        saveUser();
    }

    @OnClick(R.id.ll_gerenjieshao)
    void ll_gerenjieshao() {
        // The type value tells InputInfoActivity which field it edits, and "data" carries the
        // current value. The result comes back as "content" under REQ_GERENJIESHAO. The three
        // handlers below follow the same pattern.
        Intent intent = new Intent(getActivity(), InputInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 7);
        bundle.putString("data", user.getT3());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_GERENJIESHAO);
    }

    @OnClick(R.id.ll_qq)
    void ll_qq() {
        Intent intent = new Intent(getActivity(), InputInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 8);
        bundle.putString("data", user.getQQ());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_QQ);
    }

    @OnClick(R.id.ll_weixin)
    void ll_weixin() {
        Intent intent = new Intent(getActivity(), InputInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 13);
        bundle.putString("data", user.getWeiXin());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_WEIXIN);
    }

    @OnClick(R.id.ll_address_detail)
    void ll_address_detail() {
        Intent intent = new Intent(getActivity(), InputInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 9);
        bundle.putString("data", user.getLiveAddr());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_LIVE_AREA);
    }

    @OnClick(R.id.ll_xuetangxingxiang)
    void ll_xuetangxingxiang() {
        Intent intent = new Intent(getActivity(), XueTang7_0_2SettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_xuetang_pic)
    void iv_xuetang_pic() {
        // With no hall info yet, the tap starts a new fetch; a later tap can preview once it has
        // arrived.
        if (zone == null) {
            T.show("未获取到我的学堂信息");
            getFzZone();
            return;
        }
        if (TextUtils.isEmpty(zone.getT1())) {
            T.show("未设置形象图");
            return;
        }
        // The previewer takes a list, so the single image is wrapped in a one-item list, shown
        // from position 0.
        ArrayList<LocalMedia> list = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath(zone.getT1());
        media.setPosition(0);
        list.add(media);
        PictureSelector.create(getActivity())
                .themeStyle(R.style.picture_default_style)
                .openExternalPreview(0, list);
    }

    /**
     * Used when the framework re-creates the fragment; user and realAuth then come only from the
     * arguments read in onCreateView.
     */
    public TeacherPersonInfoFragment01() {
    }

    public TeacherPersonInfoFragment01(User user, int realAuth) {
        this.user = user;
        this.realAuth = realAuth;
        Bundle args = new Bundle();
        args.putSerializable("user", user);
        args.putInt("realAuth", realAuth);
        setArguments(args);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            user = (User) getArguments().getSerializable("user");
            realAuth = getArguments().getInt("realAuth");
        }
        View view = inflater.inflate(R.layout.teacher_person_info_fragment01, container, false);
        // Views must be bound before init, which writes to them straight away.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Registered on every view creation and paired with the unregister in onDestroyView;
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(getActivity());
        if (T.isNullorEmpty(user.getNickName())) {
            tv_nickname.setText("暂未设置");
        } else {
            tv_nickname.setText(user.getNickName());
        }
        tv_realname.setText(user.getFullName());
        // Only gender 1 shows "男"; 2, 0 or any other value shows "女".
        if (user.getGender() == 1) {
            tv_sex.setText("男");
        } else {
            tv_sex.setText("女");
        }
        if (T.isNullorEmpty(user.getBirth())) {
            tv_birth.setText("暂未设置");
        } else {
            tv_birth.setText(user.getBirth());
        }

        if (TextUtils.isEmpty(user.getT3())) {

            tv_gerenjieshao.setText("暂未设置");
        } else {
            tv_gerenjieshao.setText(user.getT3());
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
        // Seeds the video URL, so a save with no new upload resends the current one.
        videoUrl = user.getT5();
        pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
//控制时间范围
        Calendar calendar = Calendar.getInstance();
        // The years run from 60 before the current year up to the current year; if the year is Y,
        // the picker offers Y-60 to Y.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 60, calendar.get(Calendar.YEAR));
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);

        // Captured once when init runs; a picked date must be strictly before this moment,
        // otherwise only a toast is shown and nothing changes.
        final Date datenow = new Date();
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (datenow.after(date)) {
                    bt_save_userinfo.setVisibility(View.VISIBLE);
                    tv_birth.setText(getTime(date));
                    if (user != null) {
                        user.setBirth(getTime(date));
                    }

                } else {

                    T.show("请选择今天以前的时间");
                }


            }
        });

        // Source 2 shows the switch off; any other value shows it on. Toggling writes 1 for on and
        // 2 for off.
        if (user.getSource() == 2) {
            sw_gongkai.setChecked(false);
        } else {
            sw_gongkai.setChecked(true);
        }
        // The listener is attached after setChecked, so setting the first state neither shows save
        // nor rewrites source.
        sw_gongkai.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                bt_save_userinfo.setVisibility(View.VISIBLE);
                if (isChecked) {
                    user.setSource(1);
                } else {
                    user.setSource(2);
                }

            }
        });

        // Shared by every hall image load; a failed load shows the 4:3 placeholder, cropped to the
        // view.
        requestOptions = new RequestOptions();
        requestOptions.centerCrop().error(R.drawable.placeholder_4_3);

        xueduanId = UserManager.getInstance().getCurrentXueDuanId();
        tagId = ShapUser.getString(ShapUser.KEY_USER_TAGID);

        // Only types "3" and "4" get grade and tag grids and lose the public switch; type "0"
        // further down loses the tag container as well.
        if (UserManager.userType.equals("3") || UserManager.userType.equals("4")) {

            ll_gongkai.setVisibility(View.GONE);

            GridLayoutManager layout = new GridLayoutManager(getActivity(), 5);
            GridLayoutManager layout2 = new GridLayoutManager(getActivity(), 5);
            rv_grade.setLayoutManager(layout);
            rv_tags.setLayoutManager(layout2);

            // Both grids use five columns with 12dp gaps, and the false argument leaves no spacing
            // at the outer edges.
            rv_grade.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12f), false));
            rv_tags.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12f), false));

            gradeAdapter = new ZiYuanFilterGradeBlueAdapter(getActivity());
            rv_grade.setAdapter(gradeAdapter);

            tagsAdapter = new GradeSelectRvAdapter(getActivity());
            rv_tags.setAdapter(tagsAdapter);

            gradeAdapter.setOnItemClickListener(new ZiYuanFilterGradeBlueAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, MuLuShu data, int position) {
                    // Recorded before tags load, so a save made while the request is still running
                    // already sends the new grade with the previous or an empty tag.
                    currentIndexTree = data;

                    bt_save_userinfo.setVisibility(View.VISIBLE);
                    // Tags load asynchronously for the chosen grade, and the first tag is
                    // preselected. An empty list clears the tag. On failure the tag list and the
                    // tag selection are cleared.
                    MuLuShuConfig.getInstance().getNianJiInfo(data.getId(), new MuLuShuConfig.OnDataListener() {
                        @Override
                        public void onSuccess(List<MuLuShu> muLuShus) {
                            tagsAdapter.setData(muLuShus);
                            if (muLuShus.size() > 0) {
                                currentZiYuanTags = muLuShus.get(0);//默认选中第一个
                            } else {
                                currentZiYuanTags = null;
                            }
                        }

                        @Override
                        public void onFailure() {
                            currentZiYuanTags = null;
                            tagsAdapter.setData(new ArrayList<MuLuShu>());
                        }
                    });
                }
            });
            // A tapped tag replaces the first-tag default chosen when the grade's tags loaded.
            tagsAdapter.setOnItemClickListener(new GradeSelectRvAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, MuLuShu data) {
                    bt_save_userinfo.setVisibility(View.VISIBLE);
                    currentZiYuanTags = data;//选中的年级
                }
            });

        }

        if (UserManager.userType.equals("0")) {
            ll_tags_container.setVisibility(View.GONE);
            ll_gongkai.setVisibility(View.GONE);
        }
        // Fetched here so the hall image appears without a tap.
        getFzZone();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in init; without it the bus would keep calling a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChangeZoneEvent(ChangeZoneEvent event) {
        // The event carries the new hall image URL, which is loaded with the same options as the
        // first load.
        Glide.with(getActivity()).load(event.getT1()).apply(requestOptions).into(iv_xuetang_pic);
    }

    /**
     * A new formatter on each call; dates come out as yyyy-MM-dd, the same text shown in tv_birth
     * and stored as birth.
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * These keep the values loaded in init unless a grade or tag was picked in this fragment.
     * Whatever is sent is also written to ShapUser on success, replacing the stored values.
     */
    private void saveUser() {
        // If no grade was picked and xueduanId is null, selectedGradeId keeps its last value, at
        // first "".
        if (currentIndexTree != null) {
            selectedGradeId = currentIndexTree.getId() + "";
        } else if (xueduanId != null) {
            selectedGradeId = xueduanId;
        }
        // Three cases: a picked or defaulted tag sends its id; no grade picked sends the stored
        // tagId; a grade picked with no tags, or failed tags, sends "". For example, picking a
        // grade whose tag list is empty saves "" and then overwrites KEY_USER_TAGID with "".
        if (currentZiYuanTags != null) {
            selectedTagId = currentZiYuanTags.getId() + "";
        } else if (currentIndexTree == null && tagId != null) {
            selectedTagId = tagId;
        } else {
            selectedTagId = "";
        }

        // Every field goes out on every save, not just the edited one, so the request sends the
        // full current profile from the in-memory User.
        String[][] params = {
                {"userId", "" + user.getUserId()},
                {"userNo", user.getUserNo()},
                {"nickName", user.getNickName()},
                {"fullName", user.getFullName()},
                {"gender", "" + user.getGender()},
                {"birth", user.getBirth()},
                {"userName", user.getUserName()},
                {"student.t1", selectedGradeId},
                {"student.t2", selectedTagId},
                {"source", String.valueOf(user.getSource())},
                {"t5", videoUrl},// 微课地址
                {"t3", user.getT3()},   //个人简介
                {"QQ", user.getQQ()},    //QQ
                {"liveAddr", user.getLiveAddr()},    //生活地址
                {"weiXin", user.getWeiXin()},    //微信
        };

        // Dismissed in both OnSuccess and OnFailure, so every reply or transport error closes it.
        loadingDialog.show();
        BaseClient.get(getActivity(), Gloable.updateUserInfo, params, new BaseClient.StringHandler() {
                    @Override
                    public void OnSuccess(BaseBean baseBean) {
                        loadingDialog.dismiss();

                        // A reply that reports failure shows the server's message and leaves the
                        // stored grade and tag ids unchanged.
                        if (baseBean.isSuccess()) {
                            if (isEditUserName) {
                                user.setState(1);
                            }
                            // Other subscribers receive the edited User only after the server
                            // accepts it.
                            EventBus.getDefault().post(new UserEvent(user));
                            T.show("保存个人信息成功");
                            ShapUser.putString(ShapUser.KEY_USER_XUEDUAN, selectedGradeId);
                            ShapUser.putString(ShapUser.KEY_USER_TAGID, selectedTagId);
                        } else {
                            T.show(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        loadingDialog.dismiss();
                        T.show("保存个人信息失败");
                    }

                    @Override
                    public void onCacheSuccess(String response) {

                    }
                }

        );

    }

    //选择视频
    public void startChooseVideo() {
        // Type 1 goes to the chooser; the picked file comes back under REQ_CHOOSE_VIDEO with
        // "path" and "name".
        Intent intent = new Intent(getActivity(), ChooseLocalMp4Activity.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, REQ_CHOOSE_VIDEO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed screens return early, so the cases below read extras only from
        // RESULT_OK intents.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        String content;
        switch (requestCode) {

            // Unlike the dialog edits, each returned text field is saved at once, without waiting
            // for the save button.
            case REQ_GERENJIESHAO:
                content = data.getExtras().getString("content");
                tv_gerenjieshao.setText(content);
                user.setT3(content);
                saveUser();
                break;

            case REQ_QQ:
                content = data.getExtras().getString("content");
                tv_qq.setText(content);
                user.setQQ(content);
                saveUser();
                break;
            case REQ_WEIXIN:
                content = data.getExtras().getString("content");
                tv_weixin.setText(content);
                user.setWeiXin(content);
                saveUser();
                break;
            case REQ_LIVE_AREA:
                content = data.getExtras().getString("content");
                tv_address_detail.setText(content);
                user.setLiveAddr(content);
                saveUser();
                break;

            case REQ_CHOOSE_VIDEO:
                String mp4Path = data.getExtras().getString("path");
                videoName = data.getExtras().getString("name");
                T.log("videoPath:" + mp4Path);
                // The save happens only after the upload returns a URL.
                upLoadVideo(mp4Path);
                break;


        }
    }

    private void upLoadVideo(String videoPath) {
        // A determinate 0 to 100 bar that neither back nor an outside tap can close; the only way
        // out is the button, which cancels the upload.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                .title("正在上传视频简介")
                .content(R.string.please_wait)
                .progress(false, 100, true)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .positiveText(R.string.app_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        task.cancel();
                    }
                })
                .build();
        materialDialog.show();

        task = OssManager.getInstance().upLoadVideos(getActivity(), videoPath, new OssManager.VideoCallBack() {
            @Override
            public void onSuccess(String urlPath) {
                // The new URL is put in both videoUrl and the User before saving, so the preview
                // and the request use the same address.
                T.show("视频简介上传成功");
                videoUrl = urlPath;
                T.log("微课的URL:" + videoUrl);
                user.setT5(videoUrl);
                saveUser();
                materialDialog.dismiss();
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                // For example, 250 of 1000 bytes gives 25. A totalSize of 0 makes the float
                // division NaN or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                int progress = (int) ((float) currentSize / (float) totalSize * 100);
                T.log("progress:" + progress);
                materialDialog.setProgress(progress);
            }

            @Override
            public void onFailure() {
                // On failure videoUrl and t5 keep their earlier values.
                materialDialog.dismiss();
                T.show("视频简介上传失败");

            }

        });
    }

    public void getFzZone() {

        // The request has no parameters; the endpoint returns the current user's hall.
        BaseClient.get(getActivity(), Gloable.i_getMyFzZone, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean u) {
                // zone is stored even if the fragment has since been detached.
                zone = J.getEntity(u.getData(), Zone.class);
                // The reply can arrive after the fragment is detached, when getActivity is null
                // and Glide.with could not be called.
                if (getActivity() == null) {
                    return;
                }
                Glide.with(getActivity()).load(zone.getT1()).apply(requestOptions).into(iv_xuetang_pic);
            }

            @Override
            public void OnFailure(Response<String> response) {
                // zone stays null, so the next image tap fetches again.
                T.show("查询我的学堂信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }


}
