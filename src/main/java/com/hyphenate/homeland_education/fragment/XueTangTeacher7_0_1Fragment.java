/*
 * Builds the teacher's home screen. It shows a header with the zone image and name, an
 * advertisement banner, and short lists of today's courses, homework and questions, each with an
 * empty placeholder. onCreateView binds the views and registers for EventBus, then init sets up
 * the lists and starts the network requests. Each request callback fills an adapter or the header
 * and toggles list versus empty view, after checking that the views are still bound. Pull to
 * refresh reruns every request. Bus events such as course or homework changes rerun only the
 * affected request. A floating menu bar appears once the scroll passes a threshold computed from
 * the screen width.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.hyphenate.homeland_education.adapter.XueTang7_0_1KeChengAdapter;
import com.hyphenate.homeland_education.adapter.XueTang7_0_1TiWenAdapter;
import com.hyphenate.homeland_education.adapter.XueTang7_0_1ZuoYeAdapter;
import com.hyphenate.homeland_education.bean.Ask;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.GuangGao;
import com.hyphenate.homeland_education.bean.HomeWork;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.bean.Zone;
import com.hyphenate.homeland_education.eventbusbean.AddGuangGaoEvent;
import com.hyphenate.homeland_education.eventbusbean.AddKechengEvent;
import com.hyphenate.homeland_education.eventbusbean.ChangeZoneEvent;
import com.hyphenate.homeland_education.eventbusbean.CommentStuHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.DeleteHomeWorkEvent;
import com.hyphenate.homeland_education.eventbusbean.EditKechengEvent;
import com.hyphenate.homeland_education.eventbusbean.UserEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.popupwindow.XueTang7_0_2TeacherPopWindow;
import com.hyphenate.homeland_education.shap.ShapApp;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.AddGuangGaoActivitiy;
import com.hyphenate.homeland_education.ui.AskListActivity;
import com.hyphenate.homeland_education.ui.CalendarKeCheng2Activity;
import com.hyphenate.homeland_education.ui.CourseAddActivity;
import com.hyphenate.homeland_education.ui.GuangGaoListActivity;
import com.hyphenate.homeland_education.ui.KuaiSuZhiBo7_0_1Activity;
import com.hyphenate.homeland_education.ui.ManagerDocActivity;
import com.hyphenate.homeland_education.ui.ManagerKeChengActivity;
import com.hyphenate.homeland_education.ui.ManagerTinyCourseActivity;
import com.hyphenate.homeland_education.ui.MoreHomeWorkListActivity;
import com.hyphenate.homeland_education.ui.SpecialResourceActivity;
import com.hyphenate.homeland_education.ui.XueTang7_0_2SettingActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.MyScrollView;
import com.hyphenate.homeland_education.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 老师进入学堂界面
 */
public class XueTangTeacher7_0_1Fragment extends Fragment implements BGABanner.Adapter, BGABanner.Delegate {

    @Bind(R.id.iv_add_guanggao)
    ImageView iv_add_guanggao;
    @Bind(R.id.ll_kecheng)
    LinearLayout llKecheng;
    @Bind(R.id.ll_weike)
    LinearLayout llWeike;
    @Bind(R.id.ll_wendang)
    LinearLayout llWendang;
    @Bind(R.id.ll_zhuanti)
    LinearLayout llZhuanti;
    @Bind(R.id.ll_kuaisuzhibo)
    LinearLayout llKuaisuzhibo;
    @Bind(R.id.iv_calendar)
    ImageView ivCalendar;
    @Bind(R.id.tv_more_kecheng)
    TextView tvMoreKecheng;
    @Bind(R.id.rv_today_kecheng)
    RecyclerView rvTodayKecheng;
    @Bind(R.id.ll_kecheng_empty_view)
    LinearLayout llKechengEmptyView;
    @Bind(R.id.tv_more_zuoye)
    TextView tvMoreZuoye;
    @Bind(R.id.rv_today_zuoye)
    RecyclerView rvTodayZuoye;
    @Bind(R.id.ll_zuoye_empty_view)
    LinearLayout llZuoyeEmptyView;
    @Bind(R.id.tv_more_tiwen)
    TextView tvMoreTiwen;
    @Bind(R.id.rv_today_tiwen)
    RecyclerView rvTodayTiwen;
    @Bind(R.id.ll_tiwen_empty_view)
    LinearLayout llTiwenEmptyView;
    @Bind(R.id.iv_teacher_headimg)
    ImageView iv_teacher_headimg;
    @Bind(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;
    @Bind(R.id.vp)
    BGABanner viewPager;
    @Bind(R.id.iv_menu)
    ImageView iv_menu;//菜单

    @Bind(R.id.scroll_view)
    MyScrollView scroll_view;
    @Bind(R.id.view_float_layout)
    View view_float_layout;

    /**
     * Filled from the display metrics in init. The width is what sets the floating-bar scroll
     * threshold.
     */
    protected float mScreenDensity = 0.0f;

    protected int mScreenWidth = 0;
    protected int mScreenHeight = 0;

    XueTang7_0_1KeChengAdapter keChengAdapter;
    XueTang7_0_1ZuoYeAdapter zuoYeAdapter;
    XueTang7_0_1TiWenAdapter tiwenAdapter;

    /**
     * Null until getFzZone succeeds. The user-event handler treats null, or an empty image or name
     * field, as "no custom value set".
     */
    Zone zone;

    /**
     * Never changed in this code, so the course request always asks for page 1.
     */
    int page = 1;
    int rows = 5;
    /**
     * Each list is replaced wholesale by the latest response, never appended to.
     */
    List<ResourceBean> resourceBeanList;
    List<HomeWork> homeWorkList;
    List<GuangGao> guangGaoList;

    private List<Ask> askList;

    /**
     * Binding must run before init, because init reads the bound lists, scroll view and banner.
     * Registering here is paired with the unregister in onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xuetang_teacher_7_0_0_fragment, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    /**
     * Center-crop options shared by every header image load. They are created in init, so loads
     * that run before init would get null.
     */
    RequestOptions requestOptions;

    /**
     * Configures the three lists and the scroll and banner behaviour, then issues the first round
     * of requests. The order matters only for the banner: its adapter and delegate are set before
     * the advert request is sent.
     */
    private void init() {
        // One decoration instance is shared by all three lists, drawing the custom divider at a
        // height of 12 dp converted to pixels.
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .drawable(R.drawable.custom_divider).size(DensityUtil.dip2px(12))
                .build();

        rvTodayKecheng.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTodayZuoye.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTodayTiwen.setLayoutManager(new LinearLayoutManager(getActivity()));

        rvTodayKecheng.setHasFixedSize(true);
        rvTodayZuoye.setHasFixedSize(true);
        rvTodayTiwen.setHasFixedSize(true);

        // With nested scrolling off, the lists stop intercepting flings and scroll together with
        // the outer scroll view.
        rvTodayKecheng.setNestedScrollingEnabled(false);
        rvTodayZuoye.setNestedScrollingEnabled(false);
        rvTodayTiwen.setNestedScrollingEnabled(false);

        keChengAdapter = new XueTang7_0_1KeChengAdapter(getActivity());
        zuoYeAdapter = new XueTang7_0_1ZuoYeAdapter(getActivity());
        tiwenAdapter = new XueTang7_0_1TiWenAdapter(getActivity());

        rvTodayKecheng.setAdapter(keChengAdapter);
        rvTodayZuoye.setAdapter(zuoYeAdapter);
        rvTodayTiwen.setAdapter(tiwenAdapter);

        rvTodayKecheng.addItemDecoration(dividerItemDecoration);
        rvTodayZuoye.addItemDecoration(dividerItemDecoration);
        rvTodayTiwen.addItemDecoration(dividerItemDecoration);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mScreenDensity = metrics.density;
        mScreenHeight = metrics.heightPixels;
        mScreenWidth = metrics.widthPixels;
        T.log("mScreenHeight:" + mScreenHeight + " mScreenWidth:" + mScreenWidth);

        requestOptions = new RequestOptions();
        requestOptions.centerCrop();

        // The adverts are requested last, after the banner is attached. The other four requests
        // run in parallel, and their callbacks may arrive in any order.
        getKeCheng();
        getAskList();
        listHomeworkJson();
        getFzZone();

        // A refresh reruns all five requests, but only the course request's callbacks clear the
        // spinner, on success or failure. The other callbacks leave it as is.
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getKeCheng();
                getAskList();
                listHomeworkJson();
                getFzZone();
                i_listLeaflet();
            }
        });
        // The threshold is the screen width divided by 0.9 plus 204 dp in pixels. For a
        // 1080-pixel-wide screen the first term is 1080 / 0.9 = 1200 pixels, and the 204 dp
        // converted by dip2px is added to it.
        final int topLayouyHeight = (int) ((double) mScreenWidth / 0.9 + DensityUtil.dip2px(204));
        T.log("阈值:" + topLayouyHeight);
        scroll_view.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                T.log("scrollY:" + scrollY);
                // The floating bar is visible exactly when the scroll position is at or past the
                // threshold, so scrolling back above it hides the bar again.
                if (scrollY >= topLayouyHeight) {
                    view_float_layout.setVisibility(View.VISIBLE);
                } else {
                    view_float_layout.setVisibility(View.GONE);
                }
            }
        });
        //首次进入只记录标记，之后进入时自动滚动到悬浮菜单栏出现的位置
        scroll_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The stored flag decides the branch. When it is already true, the page scrolls to
                // the threshold, which triggers the scroll listener and so reveals the floating
                // bar. Otherwise the flag is set and the page stays at the top.
                boolean isFirstEnterXueTang = ShapApp.getBoolean(ShapApp.KEY_IS_FIRST_ENTER_XUETANG);
                if (isFirstEnterXueTang) {
                    // The runnable fires 1.5 seconds later and may run after onDestroyView has
                    // nulled the field, so it checks the field first.
                    if (scroll_view != null) {
                        scroll_view.smoothScrollTo(0, topLayouyHeight);
                    }
                } else {
                    ShapApp.putBoolean(ShapApp.KEY_IS_FIRST_ENTER_XUETANG, true);
                }
            }
        }, 1500);

        // The fragment itself fills banner pages and handles their clicks, through fillBannerItem
        // and onBannerItemClick below.
        viewPager.setAdapter(this);
        viewPager.setDelegate(this);

        i_listLeaflet();
    }

    /**
     * Applies the user's own head image and name only where the zone has no custom value. A zone
     * image or name set by getFzZone therefore takes precedence over the user profile. The name
     * gets a fixed suffix appended.
     */
    @Subscribe
    public void ononUserEvent(UserEvent mUserEvent) {
        if (zone == null || TextUtils.isEmpty(zone.getT1())) {
            Glide.with(getActivity())
                    .load(mUserEvent.getUser().getHeadImg())
                    .apply(requestOptions)
                    .into(iv_teacher_headimg);
        }
        if (zone == null || TextUtils.isEmpty(zone.getT2())) {
            tv_teacher_name.setText(mUserEvent.getUser().getFullName() + "的家园共育");
        }
    }

    /**
     * The image and name from the event are applied unconditionally. The text colour changes only
     * when the colour string starts with '#'; otherwise the previous colour stays.
     * Color.parseColor throws for a '#' string it cannot parse.
     */
    @Subscribe
    public void onChangeZoneEvent(ChangeZoneEvent changeZoneEvent) {
        if (changeZoneEvent.getT3().startsWith("#")) {
            tv_teacher_name.setTextColor(Color.parseColor(changeZoneEvent.getT3()));
        }

        Glide.with(getActivity())
                .load(changeZoneEvent.getT1())
                .apply(requestOptions)
                .into(iv_teacher_headimg);
        tv_teacher_name.setText(changeZoneEvent.getT2());
    }

    /**
     * Each of the following handlers only reissues the request whose list the event affects,
     * instead of refreshing the whole screen.
     */
    @Subscribe
    public void onDeleteCourseEvent(DeleteCourseEvent deleteCourseEvent) {
        getKeCheng();
    }

    @Subscribe
    public void onDeleteHomeWorkEvent(DeleteHomeWorkEvent deleteHomeWorkEvent) {
        listHomeworkJson();
    }

    @Subscribe
    public void onCommentStuHomeWorkEvent(CommentStuHomeWorkEvent commentStuHomeWorkEvent) {
        listHomeworkJson();
    }

    @Subscribe
    public void onAddKechengEvent(AddKechengEvent addKechengEvent) {
        getKeCheng();
    }

    @Subscribe
    public void onEditKechengEvent(EditKechengEvent editKechengEvent) {
        getKeCheng();
    }

    @Subscribe
    public void onAddGuangGaoEvent(AddGuangGaoEvent addGuangGaoEvent) {
        i_listLeaflet();
    }

    @OnClick(R.id.iv_add_guanggao)
    void iv_add_guanggao() {
        startActivity(new Intent(getActivity(), AddGuangGaoActivitiy.class));
    }

    @OnClick(R.id.ll_kecheng_empty_view)
    void ll_kecheng_empty_view() {
        startActivity(new Intent(getActivity(), CourseAddActivity.class));
    }

    /**
     * Dispatches on view id. Each id in the annotation has a case, and several ids share a target:
     * the course tile, its floating-bar copy and the "more courses" link all open the same course
     * manager.
     */
    @OnClick({R.id.ll_wendang, R.id.iv_menu, R.id.ll_weike, R.id.tv_more_zuoye, R.id.tv_more_tiwen, R.id.ll_kecheng,
            R.id.ll_zhuanti, R.id.ll_kecheng1, R.id.ll_weike1, R.id.ll_wendang1, R.id.ll_zhuanti1, R.id.ll_kuaisuzhibo1, R.id.iv_setting,
            R.id.ll_kuaisuzhibo, R.id.iv_calendar, R.id.tv_more_kecheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wendang://文档
                startActivity(new Intent(getActivity(), ManagerDocActivity.class));
                break;
            case R.id.ll_weike://微课
                startActivity(new Intent(getActivity(), ManagerTinyCourseActivity.class));
                break;
            case R.id.ll_kecheng1://课程
                startActivity(new Intent(getActivity(), ManagerKeChengActivity.class));
                break;
            case R.id.ll_weike1://微课
                startActivity(new Intent(getActivity(), ManagerTinyCourseActivity.class));
                break;
            case R.id.ll_wendang1://文档
                startActivity(new Intent(getActivity(), ManagerDocActivity.class));
                break;
            case R.id.ll_zhuanti1://专题
                startActivity(new Intent(getActivity(), SpecialResourceActivity.class));
                break;
            case R.id.ll_kuaisuzhibo1://快速直播
                startActivity(new Intent(getActivity(), KuaiSuZhiBo7_0_1Activity.class));
                break;
            case R.id.ll_zhuanti://专题
                startActivity(new Intent(getActivity(), SpecialResourceActivity.class));
                break;
            case R.id.ll_kuaisuzhibo://快速直播
                startActivity(new Intent(getActivity(), KuaiSuZhiBo7_0_1Activity.class));
                break;
            // Integer.parseInt throws NumberFormatException unless UserManager.userType holds a
            // decimal integer string, so that field must be set before the calendar is tapped.
            case R.id.iv_calendar:
                Intent intent = new Intent(getActivity(), CalendarKeCheng2Activity.class);
                intent.putExtra("type", Integer.parseInt(UserManager.userType));
                startActivity(intent);
                break;
            case R.id.tv_more_kecheng:
                startActivity(new Intent(getActivity(), ManagerKeChengActivity.class));
                break;
            case R.id.iv_menu://更多
                // The popup is anchored below the menu icon, and a new popup instance is built on
                // every tap.
                new XueTang7_0_2TeacherPopWindow(getActivity()).showAtBottom(iv_menu);
                break;
            case R.id.ll_kecheng://我的课程
                startActivity(new Intent(getActivity(), ManagerKeChengActivity.class));
                break;
            case R.id.tv_more_zuoye://更多作业
                startActivity(new Intent(getActivity(), MoreHomeWorkListActivity.class));
                break;
            case R.id.tv_more_tiwen://更多提问
                startActivity(new Intent(getActivity(), AskListActivity.class));
                break;
            case R.id.iv_setting://设置
                startActivity(new Intent(getActivity(), XueTang7_0_2SettingActivity.class));
                break;
        }
    }

    /**
     * unbind sets the bound fields to null. Network callbacks that return later rely on null
     * checks of the bound fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unregistering is needed because the next onCreateView registers again. EventBus rejects
        // registering a subscriber that is already registered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 查询我的共育信息
     */

    public void getFzZone() {
        // No parameters are sent; the server answers for the current session's zone. The cache
        // callback is empty, so cached responses never reach the screen.
        BaseClient.get(getActivity(), Gloable.i_getMyFzZone, null, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String result) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                // The zone is stored before the view check, so a response that arrives after the
                // view is destroyed still updates the field.
                zone = J.getEntity(baseBean.getData(), Zone.class);
                if (tv_teacher_name == null || getActivity() == null) {
                    return;
                }
                // The colour is applied only when the string is non-empty and starts with '#',
                // which keeps malformed or unset colours away from Color.parseColor.
                if (!TextUtils.isEmpty(zone.getT3()) && zone.getT3().startsWith("#")) {
                    tv_teacher_name.setTextColor(Color.parseColor(zone.getT3()));
                }
                // An empty zone image falls back to the head image saved in ShapUser.
                if (TextUtils.isEmpty(zone.getT1())) {
                    Glide.with(getActivity())
                            .load(ShapUser.getString(ShapUser.KEY_USER_HEAD_IMG))
                            .apply(requestOptions)
                            .into(iv_teacher_headimg);//老师头像
                } else {
                    Glide.with(getActivity())
                            .load(zone.getT1())
                            .apply(requestOptions)
                            .into(iv_teacher_headimg);//老师头像
                }

                // With no zone name, the saved full name plus suffix is shown and written back to
                // KEY_LAOSHI_ZONE_T2. If the saved full name is also empty, both the text and the
                // stored value stay as they were.
                if (TextUtils.isEmpty(zone.getT2())) {
                    String fullName = ShapUser.getString("key_user_fullname");
                    if (!TextUtils.isEmpty(fullName)) {
                        tv_teacher_name.setText(fullName + "的家园共育");
                        ShapUser.putString(ShapUser.KEY_LAOSHI_ZONE_T2, tv_teacher_name.getText().toString());
                    }
                } else {
                    tv_teacher_name.setText(zone.getT2());//老师昵称
                    ShapUser.putString(ShapUser.KEY_LAOSHI_ZONE_T2, zone.getT2());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询我的学堂信息失败");
            }
        });
    }

    @OnClick(R.id.tv_teacher_name)
    void teachername() {
    }

    /**
     * Asks for the first page of courses with a page size of 3, so the course section shows at
     * most three items.
     */
    private void getKeCheng() {
        String[][] params = new String[][]{
                {"pageNo", String.valueOf(page)},
                {"pageSize", "3"}
        };
        BaseClient.get(getActivity(), Gloable.i_t_listLiveJson, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String result) {
            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                // The adapter is updated before the view check. It is a plain field that unbind
                // does not clear, so this works even after the view is gone.
                resourceBeanList = J.getListEntity(baseBean.getData(), ResourceBean.class);
                keChengAdapter.setData(resourceBeanList);
                if (llKechengEmptyView == null) {
                    return;
                }
                // An empty result hides the list and shows the empty view, which can be tapped to
                // add a course.
                if (resourceBeanList.size() == 0) {
                    llKechengEmptyView.setVisibility(View.VISIBLE);
                    rvTodayKecheng.setVisibility(View.GONE);
                } else {
                    llKechengEmptyView.setVisibility(View.GONE);
                    rvTodayKecheng.setVisibility(View.VISIBLE);
                }
                // Clearing the spinner here and in OnFailure is what ends a pull to refresh.
                if (swipe_layout != null) {
                    swipe_layout.setRefreshing(false);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询课程列表失败");
                if (swipe_layout != null) {
                    swipe_layout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Fetches the full homework list and shows only a prefix of it. The homework empty view has no
     * click action.
     */
    private void listHomeworkJson() {
        BaseClient.get(getActivity(), Gloable.listHomeworkJson, null, new BaseClient.StringHandler() {

            @Override
            public void onCacheSuccess(String result) {
            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                homeWorkList = J.getListEntity(baseBean.getData(), HomeWork.class);
                // For example, 8 results give the adapter items 0 to 4. subList is a view backed
                // by homeWorkList, so the adapter sees that same list. The empty check below uses
                // the full size.
                if (homeWorkList.size() > 5) {
                    zuoYeAdapter.setData(homeWorkList.subList(0, 5));
                } else {
                    zuoYeAdapter.setData(homeWorkList);
                }
                if (llZuoyeEmptyView == null) {
                    return;
                }
                if (homeWorkList.size() == 0) {
                    llZuoyeEmptyView.setVisibility(View.VISIBLE);
                    rvTodayZuoye.setVisibility(View.GONE);
                } else {
                    llZuoyeEmptyView.setVisibility(View.GONE);
                    rvTodayZuoye.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询作业列表失败");
            }
        });
    }


    private void getAskList() {
        String[][] params = new String[][]{
                {"pageNo", String.valueOf(1)},
        };
        BaseClient.get(getActivity(), Gloable.replyProblemJson, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String result) {
            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                // Unlike the other callbacks, this one checks first, so nothing is parsed or
                // stored once the view is gone.
                if (rvTodayTiwen != null) {
                    askList = J.getListEntity(baseBean.getData(), Ask.class);
                    // When the result is empty, the adapter keeps whatever it held before, but the
                    // list is hidden behind the empty view.
                    if (askList.size() == 0) {
                        llTiwenEmptyView.setVisibility(View.VISIBLE);
                        rvTodayTiwen.setVisibility(View.GONE);
                    } else {
                        llTiwenEmptyView.setVisibility(View.GONE);
                        rvTodayTiwen.setVisibility(View.VISIBLE);
                        // Caps the visible questions at five. A list of 12 shows items 0 to 4.
                        if (askList.size() > 5) {
                            tiwenAdapter.setData(askList.subList(0, 5));
                        } else {
                            tiwenAdapter.setData(askList);
                        }
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询提问列表失败");
            }
        });
    }

    /**
     * Requests up to 10 adverts on page 1, with the delFlag and isShow filters both sent as "1".
     */
    private void i_listLeaflet() {
        String[][] params = new String[][]{
                {"page", "1"},
                {"rows", "10"},
                {"delFlag", "1"},
                {"isShow", "1"}
        };
        BaseClient.get(getActivity(), Gloable.i_listLeaflet, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String result) {
            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                // The list is parsed before the view check, so the field holds the latest adverts
                // even if the banner is already unbound.
                guangGaoList = J.getListEntity(baseBean.getData(), GuangGao.class);
                if (viewPager == null) {
                    return;
                }
                // With at least one advert, the banner replaces the add-advert icon. With none,
                // the icon comes back so the teacher can add one. Images and titles are built in
                // the same loop, which keeps the two lists index-aligned.
                if (guangGaoList.size() > 0) {
                    viewPager.setVisibility(View.VISIBLE);
                    iv_add_guanggao.setVisibility(View.GONE);
                    List<String> imgs = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    for (GuangGao guangGao : guangGaoList) {
                        titles.add(guangGao.getLeafletTitle());
                        imgs.add(guangGao.getPictureUrl());
                    }
                    viewPager.setData(imgs, titles);
                }else {
                    viewPager.setVisibility(View.GONE);
                    iv_add_guanggao.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询广告失败");
            }
        });
    }

    /**
     * model is one of the picture URL strings passed to setData, at the same position. The view is
     * cast to ImageView, so the banner's item views must be image views.
     */
    @Override
    public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
        Glide.with(getActivity()).load(model).into((ImageView) view);

    }

    /**
     * Every banner page opens the same advert list; position and model are not used.
     */
    @Override
    public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
        startActivity(new Intent(getActivity(), GuangGaoListActivity.class));
    }
}
