package com.hyphenate.homeland_education.fragment.lv1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv1.CourseListAdapter;
import com.hyphenate.homeland_education.adapter.lv3.XueTangBottomHorAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.bean.ShiXunBu;
import com.hyphenate.homeland_education.bean.TeacherInfo;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.bean.ZiYuanAdvertise;
import com.hyphenate.homeland_education.bean.Zone;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.dialog.SwitchChildDialog;
import com.hyphenate.homeland_education.eventbusbean.AddKechengEvent;
import com.hyphenate.homeland_education.eventbusbean.ChangeZoneEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.KouLingPayEvent;
import com.hyphenate.homeland_education.eventbusbean.OnShelfEvent;
import com.hyphenate.homeland_education.eventbusbean.PayEvent;
import com.hyphenate.homeland_education.eventbusbean.ReadNewsEvent;
import com.hyphenate.homeland_education.eventbusbean.UserEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.popupwindow.lv1.XueTangTopMenuPop;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.CalendarKeCheng2Activity;
import com.hyphenate.homeland_education.ui.XueTang7_0_2SettingActivity;
import com.hyphenate.homeland_education.ui.ZXingScanActivity;
import com.hyphenate.homeland_education.ui.dasai.BaoMingActivity;
import com.hyphenate.homeland_education.ui.dasai.MyDaSaiActivity;
import com.hyphenate.homeland_education.ui.lv1.CourseListActivityLv1;
import com.hyphenate.homeland_education.ui.lv1.VideoOrDocumentListActivityLv1;
import com.hyphenate.homeland_education.ui.lv2.RealNameAuthenticationDetailActivityLv2;
import com.hyphenate.homeland_education.ui.lv2.XueTangLv2TipsSettingActivity;
import com.hyphenate.homeland_education.ui.lv3.MyTeacherListActivity;
import com.hyphenate.homeland_education.ui.lv3.WenDangMainLv3;
import com.hyphenate.homeland_education.ui.lv3.XueTangUnReadLv3Activity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.RatioImageView;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.TongZhiLanTiXing;
import com.hyphenate.homeland_education.widget.ScrollRecyclerView;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class XueTangLv1Fragment extends Fragment implements BGABanner.Adapter, BGABanner.Delegate{

    @Bind(R.id.tv_whose_fzxt)
    TextView tvWhoseFzxt;
    @Bind(R.id.iv_qrcode)
    ImageView ivQrcode;
    @Bind(R.id.ll_qrcode)
    LinearLayout ll_qrcode;
    @Bind(R.id.ll_kecheng)
    LinearLayout llKecheng;
    @Bind(R.id.ll_weike)
    LinearLayout llWeike;
    @Bind(R.id.ll_wendang)
    LinearLayout llWendang;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;
    @Bind(R.id.iv_ration_image)
    RatioImageView iv_ration_image;
    @Bind(R.id.app_bar)
    AppBarLayout appBarLayout;
    @Bind(R.id.iv_user_head)
    CircleImageView iv_user_head;
    @Bind(R.id.rv_hor)
    ScrollRecyclerView rv_hor;
    @Bind(R.id.tv_unread_text)
    TextView tv_unread_text;
    @Bind(R.id.ll_laoshi)
    LinearLayout ll_laoshi;
    @Bind(R.id.tv_liaojie_fzxt)
    TextView tv_liaojie_fzxt;
    @Bind(R.id.iv_huangguan)
    ImageView iv_huangguan;
    @Bind(R.id.vp)
    BGABanner viewPager;
    CourseListAdapter adapter;
    User user;
    RequestOptions requestOptions;
    Zone zone;
    Logger  logger;
    XueTangTopMenuPop xueTangTopMenuPop;
    TeacherInfo teacherInfo;
    XueTangBottomHorAdapter bottomAdapter;
    List<ShiXunBu> shiXunBuList;
    List<ZiYuanAdvertise> ziYuanAdvertises;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xuetanglv1_fragment, container,false);
        ButterKnife.bind(this, view);
        init();
        // 课表：老师、学生和家长（看当前孩子的课）的课程日历，同旧版学堂页的日历按钮；学校的课表在"我"页的课程安排里
        View calendar = view.findViewById(R.id.iv_calendar);
        calendar.setVisibility(UserManager.userType.equals("-1") ? View.GONE : View.VISIBLE);
        calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CalendarKeCheng2Activity.class).putExtra("type", Integer.parseInt(UserManager.userType)));
            }
        });
        return view;
    }
    List<ResourceBean> resourceBeanList;
    int page = 1;
    int rows  = 100;
    LoadingDialog loadingDialog;

    private void init() {
        logger = Logger.getLogger(XueTangLv1Fragment.class);
        //获取屏幕的宽高
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;


        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CourseListAdapter(getActivity(),screenHeight);
        recyclerView.setAdapter(adapter);


        if (UserManager.userType.equals("0")) {
            loadingDialog.show();
            listLiveJsonMin(false);
        } else if (UserManager.userType.equals("3")) {
            loadingDialog.show();
            listStudentBoughtResourceMin(false);
        }
        tvWhoseFzxt.setText(ShapUser.getString("key_user_fullname") + "的家园共育");
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (UserManager.userType.equals("0")) {
                    listLiveJsonMin(false);
                } else if (UserManager.userType.equals("3")) {
                    listStudentBoughtResourceMin(false);
                }
                getUserInfo();
                if (UserManager.userType.equals("0") && !UserManager.USER_LEVER.equals("1")) {
                    getFzZone();
                }
                listNewWizard();
                listInformation();
            }
        });
        getUserInfo();
        listInformation();
        listNewWizard();
        i_listLeaflet();
        if (UserManager.userType.equals("0")) {
            getTeacherRealInfo();
        } else {
            iv_ration_image.setVisibility(View.GONE);

        }
        requestOptions = new RequestOptions();
        requestOptions.centerCrop();//裁剪方式,centerCrop是尽可能小的缩放图片，但可以保证图片的宽和高至少有一个和 ImageView一样大.然后居中对齐,多余的部分将被截掉.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i >= 0) {
                    swipe_layout.setEnabled(true);
                } else {
                    swipe_layout.setEnabled(false);
                }
            }
        });
        // 用Behavior的setDragCallback()来允许drag事件
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                // 获取到AppBarLayout的布局参数
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                // 获取到AppBarLayout的Behavior
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                if (behavior != null) {
                    behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            return true;
                        }
                    });
                }
            }
        });
        xueTangTopMenuPop = new XueTangTopMenuPop(getActivity());
        xueTangTopMenuPop.setOnClickListener(new XueTangTopMenuPop.OnClickListener() {
            @Override
            public void onClickSetting() {
                settingXueTang();
            }
        });
        bottomAdapter = new XueTangBottomHorAdapter(getActivity());
        rv_hor.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));
        rv_hor.setAdapter(bottomAdapter);
        viewPager.setAdapter(this);
        viewPager.setDelegate(this);
    }

    /**
     * 刷新学生购买的直播课列表
     */
    public void refreshStudentList() {
        listStudentBoughtResourceMin(false);
    }

    /**
     * 加入课程成功后刷新
     * @param addKechengSucceedEvent
     */
    @Subscribe
    public void onAddKechengEvent(AddKechengEvent addKechengSucceedEvent) {
        page = 1;
        if (UserManager.userType.equals("0")) {
            listLiveJsonMin(false);
        } else if (UserManager.userType.equals("3")) {
            listStudentBoughtResourceMin(false);
        }
    }
    /**
     * 删除课程后刷新
     * @param deleteCourseEvent
     */
    @Subscribe
    public void onDeleteCourseEvent(DeleteCourseEvent deleteCourseEvent) {
        page = 1;
        if (UserManager.userType.equals("0")) {
            listLiveJsonMin(false);
        } else if (UserManager.userType.equals("3")) {
            listStudentBoughtResourceMin(false);
        }
    }
    /**
     * 支付成功更新
     * @param payEvent
     */
    @Subscribe
    public void onPayEvent(PayEvent payEvent) {
        page = 1;
        if (UserManager.userType.equals("0")) {
            listLiveJsonMin(false);
        } else if (UserManager.userType.equals("3")) {
            listStudentBoughtResourceMin(false);
        }
    }
    /**
     * 发布成功上架更新
     * @param onShelfEvent
     */
    @Subscribe
    public void onOnShelfEvent(OnShelfEvent onShelfEvent) {
        if (UserManager.userType.equals("0")) {
            page = 1;
            listLiveJsonMin(false);
        }
    }
    /**
     * 口令支付成功更新
     * @param kouLingPayEvent
     */
    @Subscribe
    public void onKouLingPayEvent(KouLingPayEvent kouLingPayEvent) {
        page = 1;
        if (UserManager.userType.equals("3")) {
            listStudentBoughtResourceMin(false);
        }
    }

    /**
     * 更改了用户信息后,刷新
     */
    @Subscribe
    public void onUserEvent(UserEvent userEvent) {
        User user = userEvent.getUser();
        tvWhoseFzxt.setText(user.getFullName() + "的家园共育");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更改了背景图片和文字后,刷新
     */
    @Subscribe
    public void onChangeZoneEvent(ChangeZoneEvent changeZoneEvent) {
        if (changeZoneEvent.getT3().startsWith("#")) {

        }
        Glide.with(getActivity()).load(changeZoneEvent.getT1()).apply(requestOptions).into(iv_ration_image);
        tvWhoseFzxt.setText(changeZoneEvent.getT2());
    }

    @Subscribe
    public void onReadNewsEvent(ReadNewsEvent readNewsEvent) {
        adapter.setUseCount_1(readNewsEvent.getClickPosition());
    }

    @OnClick({R.id.ll_wendang, R.id.ll_weike, R.id.ll_kecheng, R.id.ll_qrcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_qrcode:
                if (user == null) {
                    T.show("未获取到用户信息,正在重新获取...");
                    getUserInfo();
                    return;
                }
                if (UserManager.USER_LEVER.equals("1")) {
                    if (UserManager.userType.equals("3")) {
                        startActivity(new Intent(getActivity(), ZXingScanActivity.class));
                    } else if (UserManager.userType.equals("0")) {
                        xueTangTopMenuPop.setZone(zone);
                        xueTangTopMenuPop.showPopupWindow(ivQrcode);
                    }
                } else if (UserManager.USER_LEVER.equals("2") || UserManager.USER_LEVER.equals("3")) {
                    if (UserManager.userType.equals("3")) {
                        startActivity(new Intent(getActivity(), ZXingScanActivity.class));
                    } else if (UserManager.userType.equals("0")) {
                        xueTangTopMenuPop.setZone(zone);
                        xueTangTopMenuPop.showPopupWindow(ivQrcode);
                    }
                }
                break;
            case R.id.ll_kecheng:
                startActivity(new Intent(getActivity(), CourseListActivityLv1.class));
                break;
            case R.id.ll_weike:
                Intent intent = new Intent(getActivity(), VideoOrDocumentListActivityLv1.class);
                intent.putExtra("resourceType", 1);
                startActivity(intent);
                break;
            case R.id.ll_wendang:
                startActivity(new Intent(getActivity(), WenDangMainLv3.class));
                break;
        }
    }
    /**
     * 查询老师的直播课程列表
     */
    private void listLiveJsonMin(final boolean isLoadMore) {
        String[][] params = {
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"startStatus", "0"}
        };
        BaseClient.get(getActivity(), Gloable.listLiveJsonMin, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                if (recyclerView == null)return;
                resourceBeanList = J.getListEntity(baseBean.getData(), ResourceBean.class);
                if (isLoadMore) {
                    adapter.addData(resourceBeanList);
                    if (resourceBeanList.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    swipe_layout.setRefreshing(false);
                    adapter.setData(resourceBeanList);
                }
            }
            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                swipe_layout.setRefreshing(false);
                T.show("查询直播课列表失败");
            }

            @Override
            public void onCacheSuccess(String cacheResponse) {

            }
        });
    }
    /**
     * 查询购买的直播课列表
     */
    private void listStudentBoughtResourceMin(final boolean isLoadMore) {
        String[][] params = {
                {"resourceType", "8"},
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"startStatus", "0"},
        };
        BaseClient.get(getActivity(), Gloable.listStudentBoughtResourceMin, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                swipe_layout.setRefreshing(false);
                loadingDialog.dismiss();
                resourceBeanList = J.getListEntity(baseBean.getData(), ResourceBean.class);
                if (isLoadMore) {
                    adapter.addData(resourceBeanList);
                    if (resourceBeanList.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    adapter.setData(resourceBeanList);
                }
            }
            @Override
            public void OnFailure(Response<String> response) {
                swipe_layout.setRefreshing(false);
                loadingDialog.dismiss();
                T.show("查询购买的直播课列表失败");
            }

            @Override
            public void onCacheSuccess(String cacheResponse) {

            }
        });
    }
    /**
     * 获取登录用户的信息
     */
    private void getUserInfo() {
        BaseClient.get(getActivity(), Gloable.getUserInfo, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                TongZhiLanTiXing.remindUserOpenNotification(getActivity());
                if (baseBean.isSuccess()) {
                    user = J.getEntity(baseBean.getData(), User.class);
                    ShapUser.putString(ShapUser.KEY_USER_HEAD_IMG, user.getHeadImg());
                    ShapUser.putString(ShapUser.KEY_USER_PHONE, user.getPhone());
                    ShapUser.putString(ShapUser.KEY_USER_EMAIL, user.getEmail());
                    ShapUser.putString("key_user_fullname", user.getFullName());
                    ShapUser.putString(ShapUser.KEY_USER_NICK_NAME, user.getNickName());
                    ShapUser.putString("key_user_hx_id", user.getUserId()+"");
                    ShapUser.putString(ShapUser.KEY_USER_NO, user.getUserNo());
                    ShapUser.putString(ShapUser.KEY_USERINFO_create_info, user.getCreateUser() + "");
                    ShapUser.putString(ShapUser.KEY_LAOSHI_JIESHAO, user.getT3());
                    ShapUser.putString(ShapUser.KEY_USER_TEACHERID, user.getTeacherId()+"");
                    Glide.with(getActivity()).load(user.getHeadImg()).into(iv_user_head);
                    UserManager.getInstance().setUserLevel(user.getT6());
                    if (!UserManager.USER_LEVER.equals("1")) {
                        getFzZone();//获取我的学堂信息
                    } else {
                        logger.debug("当前的用户等级:" + UserManager.USER_LEVER);
                    }
                    if (xueTangTopMenuPop != null) {
                        xueTangTopMenuPop.refreshUi();
                    }
                    ShapUser.putString(ShapUser.KEY_USER_TEACHERID, user.getTeacherId()+"");

                    if (UserManager.USER_LEVER.equals("1")) {
                        if (UserManager.userType.equals("3")) {
                            ivQrcode.setImageResource(R.drawable.qrcode_scahn_grey);
                            iv_ration_image.setVisibility(View.GONE);
                        } else if (UserManager.userType.equals("0")) {
                            ivQrcode.setImageResource(R.drawable.three_point_menu_grey);
                            iv_ration_image.setVisibility(View.GONE);
                        }
                        iv_huangguan.setVisibility(View.GONE);
                    } else if (UserManager.USER_LEVER.equals("2")) {
                        if (UserManager.userType.equals("0")) {
                            ivQrcode.setImageResource(R.drawable.three_point_menu_grey);
                            iv_ration_image.setVisibility(View.VISIBLE);
                            iv_huangguan.setVisibility(View.VISIBLE);
                        } else if (UserManager.userType.equals("3")) {
                            ivQrcode.setImageResource(R.drawable.qrcode_scahn_grey);
                            iv_ration_image.setVisibility(View.GONE);
                            iv_huangguan.setVisibility(View.GONE);
                        }
                    } else if (UserManager.USER_LEVER.equals("3")) {
                        ll_laoshi.setVisibility(View.VISIBLE);
                        if (UserManager.userType.equals("0")) {
                            iv_huangguan.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    T.show(baseBean.getMsg());
                }
            }
            @Override
            public void OnFailure(Response<String> response) {

            }

            @Override
            public void onCacheSuccess(String cacheResponse) {

            }
        });
    }
    /**
     * 获取我的学堂信息
     */
    public void getFzZone() {
        BaseClient.get(getActivity(), Gloable.i_getMyFzZone, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                logger.debug("i/getMyFzZone.action返回的数据:" + baseBean.toString());
                if (baseBean.isSuccess()) {
                    zone = J.getEntity(baseBean.getData(), Zone.class);
                    if (!TextUtils.isEmpty(zone.getT3())) {
                        if (zone.getT3().startsWith("#")) {

                        } else {

                        }
                    }
                    if (TextUtils.isEmpty(zone.getT1())) {
                        iv_ration_image.setImageResource(R.drawable.click_to_set_picture);
                    } else {
                        Glide.with(getActivity()).load(zone.getT1()).apply(requestOptions).into(iv_ration_image);
                    }
                    if (TextUtils.isEmpty(zone.getT2())) {
                        String fullName = ShapUser.getString("key_user_fullname");
                        if (!TextUtils.isEmpty(fullName)) {//不为空的时候设置
                            tvWhoseFzxt.setText(fullName + "的家园共育");
                            ShapUser.putString(ShapUser.KEY_LAOSHI_ZONE_T2, tvWhoseFzxt.getText().toString());
                        }
                    } else {//服务器的不为空的时候设置
                        tvWhoseFzxt.setText(zone.getT2());
                        ShapUser.putString(ShapUser.KEY_LAOSHI_ZONE_T2, zone.getT2());
                    }
                    ShapUser.putString(ShapUser.KEY_ZONE_ID, zone.getZoneId() + "");
                } else {
                    T.show("获取我的学堂信息失败");
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                logger.debug("i/getMyFzZone.action接口请求失败:" + response.getException().toString());
                T.show("查询我的学堂信息失败");
            }

            @Override
            public void onCacheSuccess(String cacheResponse) {

            }
        });
    }

    /**
     * 查询老师认证信息
     */
    public void getTeacherRealInfo() {
        BaseClient.get(getActivity(), Gloable.getUserRealInfo, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    teacherInfo = J.getEntity(baseBean.getData(), TeacherInfo.class);
                } else {
                    T.show(baseBean.getMsg());
                }
            }
            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询老师认证信息失败");
            }

            @Override
            public void onCacheSuccess(String cacheResponse) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @OnClick(R.id.iv_ration_image)
    void iv_ration_image() {
        settingXueTang();
    }

    private void settingXueTang() {
        if (user == null) {
            T.show("未获取到用户信息,正在重新获取...");
            getUserInfo();
            return;
        }
        if (teacherInfo == null) {
            T.show("未获取到认证信息,正在重新获取...");
            getTeacherRealInfo();
            return;
        }
        if (UserManager.USER_LEVER.equals("1")) {
            if (TextUtils.isEmpty(teacherInfo.getOriginAddr())) {
                startActivity(new Intent(getActivity(), XueTangLv2TipsSettingActivity.class));
            } else {
                startActivity(new Intent(getActivity(), RealNameAuthenticationDetailActivityLv2.class));
            }
        } else {
            startActivity(new Intent(getActivity(), XueTang7_0_2SettingActivity.class));//我的学堂设置
        }
    }

    /**
     * 查询消息列表
     */
    private void listInformation() {
        String[][] params = {
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
        };
        BaseClient.get(getActivity(), Gloable.listInformation, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (tv_unread_text == null) return;
                try {
                    JSONObject object = new JSONObject(baseBean.getMap());
                    int aInt = object.getInt("unReadCounnt");
                    if (aInt == 0) {
                        tv_unread_text.setVisibility(View.GONE);
                    } else {
                        tv_unread_text.setVisibility(View.VISIBLE);
                        tv_unread_text.setText("" + aInt);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tv_unread_text.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询消息列表失败");
            }

            @Override
            public void onCacheSuccess(String cacheResponse) {

            }
        });
    }

    /**
     * A parent picks whose space he looks at: one of his children (SwitchChildDialog sets
     * UserManager's TEMP_STU_*) or his own.
     */
    @OnClick(R.id.tv_whose_fzxt)
    void tv_whose_fzxt() {
        if (UserManager.userType.equals("4")) {
            new SwitchChildDialog(getActivity()).setOnSelectChildListener(new SwitchChildDialog.OnSelectChildListener() {
                @Override
                public void onSelectChild() {
                    tvWhoseFzxt.setText(UserManager.getInstance().TEMP_STU_Name + "的家园共育");
                }

                @Override
                public void onSelectMySelf() {
                    tvWhoseFzxt.setText(ShapUser.getString("key_user_fullname") + "的家园共育");
                }
            }).show();
        }
    }

    @OnClick(R.id.ll_laoshi)
    void ll_laoshi() {
        startActivity(new Intent(getActivity(), MyTeacherListActivity.class));
    }
    @OnClick(R.id.ll_lingdang)
    void ll_lingdang() {
        startActivity(new Intent(getActivity(), XueTangUnReadLv3Activity.class));
        tv_unread_text.setVisibility(View.GONE);
    }

    /**
     * 学堂查询实训部新手指南
     */
    private void listNewWizard() {
        String[][] params = {
                {"catId", "816"},
                {"style", UserManager.userType},
        };
        BaseClient.get(getActivity(), Gloable.listNewbieGuide, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                shiXunBuList = J.getListEntity(baseBean.getData(), ShiXunBu.class);
                bottomAdapter.setData(shiXunBuList);
                if (shiXunBuList == null || shiXunBuList.size() == 0) {
                    tv_liaojie_fzxt.setVisibility(View.GONE);
                } else {
                    tv_liaojie_fzxt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.log("查询学堂视频数据失败");
            }

            @Override
            public void onCacheSuccess(String cacheResponse) {

            }
        });
    }

    /**
     * 设置角标数量
     */
    public void refreshLingDang() {
        listInformation();
    }

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position) {
        Glide.with(getActivity())
                .load(model)
                .into((ImageView) itemView);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
        if (ziYuanAdvertises.get(position).getT4().equals("home")) {
            if (ShapUser.getString(ShapUser.KEY_IS_APPLY_DASAI).equals("0")) {
                startActivity(new Intent(getActivity(), BaoMingActivity.class));
            } else {
                startActivity(new Intent(getActivity(), MyDaSaiActivity.class));
            }
        } else {
            Uri uri = Uri.parse(ziYuanAdvertises.get(position).getPictureAdress());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * 查询网站上的广告
     */
    private void i_listLeaflet() {
        String[][] params = {
                {"mobile", "mobile"},//当做移动端
        };
        BaseClient.get(getActivity(), Gloable.i_listAdverts, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                ziYuanAdvertises = J.getListEntity(baseBean.getData(), ZiYuanAdvertise.class);
                if (ziYuanAdvertises.size() > 0) {
                    viewPager.setVisibility(View.VISIBLE);
                    List<String> images = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    for (ZiYuanAdvertise ziYuanAdvertise: ziYuanAdvertises) {
                        titles.add("");
                        images.add(ziYuanAdvertise.getPicturePath());
                    }
                    viewPager.setData(images, titles);
                } else {
                    viewPager.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询广告失败");
            }

            @Override
            public void onCacheSuccess(String cacheResponse) {

            }
        });
    }
}
