/*
 * Builds a home screen whose sections depend on the signed-in user type, and drives it from a
 * chain of asynchronous BaseClient requests. onCreateView binds the views and calls initData.
 * initData shows or hides sections, loads grade and subject lists into a ViewPager of subject
 * pages, and fires requests for the participant limits, the coin payment state and the latest live
 * records for the teaching and listening roles; pull-to-refresh repeats those requests. Fields
 * such as personNumList, balanceState, selectedPersonPosition, livingType, fastLivingId and
 * currentTimePay carry each reply to the click handlers that read it later. EventBus handlers,
 * registered in initData and unregistered in onDestroyView, re-query after UserEvent,
 * TianXieGuiGuangEvent and PayPassWordEvent.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ParentXueTangChildAdapter;
import com.hyphenate.homeland_education.adapter.ParentXueTangChildHwAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ChildHw;
import com.hyphenate.homeland_education.bean.ChildInfo;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.config.AppGuideConfig;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.config.MyChildConfig;
import com.hyphenate.homeland_education.dialog.BalanceNotEnoughDialog;
import com.hyphenate.homeland_education.dialog.ChargeRuleDialog;
import com.hyphenate.homeland_education.dialog.FastLivingQrCodeDialog;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.PayPassWordEvent;
import com.hyphenate.homeland_education.eventbusbean.TianXieGuiGuangEvent;
import com.hyphenate.homeland_education.eventbusbean.UserEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.AskListActivity;
import com.hyphenate.homeland_education.ui.FaBuZhiBoActivity;
import com.hyphenate.homeland_education.ui.FastLivingAllListActivity;
import com.hyphenate.homeland_education.ui.FastLivingListenerAllListActivity;
import com.hyphenate.homeland_education.ui.GuanKanZhiBoActivity;
import com.hyphenate.homeland_education.ui.ManagerDocActivity;
import com.hyphenate.homeland_education.ui.ManagerKeChengActivity;
import com.hyphenate.homeland_education.ui.ManagerTinyCourseActivity;
import com.hyphenate.homeland_education.ui.MeetingPublishActivity;
import com.hyphenate.homeland_education.ui.MeetingWatchActivity;
import com.hyphenate.homeland_education.ui.MoreHomeWorkListActivity;
import com.hyphenate.homeland_education.ui.PlayRecordedActivity;
import com.hyphenate.homeland_education.ui.SetPayPasswordActivity;
import com.hyphenate.homeland_education.ui.SpecialResourceActivity;
import com.hyphenate.homeland_education.ui.TianXieTuiGuangActivity;
import com.hyphenate.homeland_education.ui.ZXingScanActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DemoConfig;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.WatchingLivingConfig;
import com.hyphenate.homeland_education.widget.numbercodeview.bottomsheet.BottomSheetNumberCodeViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

/**
 * The lint suppression covers the two-argument constructor below. bottomSheetLayout and
 * fragmentManager are kept only to be passed into each XueTang5_0_5SubjectFragment built in
 * initData.
 */
@SuppressLint("ValidFragment")
public class XueTang5_0_5TeaFragment extends Fragment {

    @Bind(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @Bind(R.id.iv_headimg_1)
    CircleImageView iv_headimg_1;
    @Bind(R.id.iv_qrcode)
    ImageView iv_qrcode;
    /**
     * The host must call setOnClickListener before the first tap. Otherwise listener is still null
     * and this call throws a NullPointerException.
     */
    @OnClick(R.id.iv_headimg_1)
    void iv_headimg_1() {
        listener.onHeadImageClick();
    }
    @OnClick(R.id.iv_qrcode)
    void iv_qrcode() {
        startActivity(new Intent(getActivity(), ZXingScanActivity.class));
    }
    @Bind(R.id.tl_subject)
    SlidingTabLayout tl_subject;
    @Bind(R.id.vp_subject)
    ViewPager vp_subject;
    @Bind(R.id.tv_live_recoder)
    TextView tv_live_recoder;
    @OnClick(R.id.tv_live_recoder)
    void tv_live_recoder() {
        startActivity(new Intent(getActivity(), FastLivingAllListActivity.class));
    }
    @Bind(R.id.ll_listener_recoder)
    LinearLayout ll_listener_recoder;
    @OnClick(R.id.ll_listener_recoder)
    void ll_listener_recoder() {
        startActivity(new Intent(getActivity(), FastLivingListenerAllListActivity.class));
    }
    @Bind(R.id.iv_recorde_delete)
    ImageView iv_recorde_delete;
    /**
     * The record to delete is whichever one setRecorderUI last showed, identified by fastLivingId;
     * nothing is sent until the dialog is confirmed.
     */
    @OnClick(R.id.iv_recorde_delete)
    void iv_recorde_delete() {
        deleteFastLiving();
    }
    @Bind(R.id.iv_recorde_qrcode)
    ImageView iv_recorde_qrcode;
    @Bind(R.id.tv_recorde_class_num)
    TextView tv_recorde_class_num;
    @Bind(R.id.tv_recorde_person_num)
    TextView tv_recorde_person_num;
    @Bind(R.id.bt_recorde_start_class)
    Button bt_recorde_start_class;
    @Bind(R.id.tv_charge_rule)
    TextView tv_charge_rule;
    @OnClick(R.id.tv_charge_rule)
    void tv_charge_rule() {
        new ChargeRuleDialog(getActivity()).show();
    }
    @Bind(R.id.ll_record_container)
    LinearLayout ll_record_container;
    @Bind(R.id.ll_night_bg)
    LinearLayout ll_night_bg;
    @Bind(R.id.tv_fast_price)
    TextView tv_fast_price;
    @Bind(R.id.tv_recorde_person_price)
    TextView tv_recorde_person_price;
    @Bind(R.id.ll_kaike_container)
    LinearLayout ll_kaike_container;
    @Bind(R.id.iv_listener_delete)
    ImageView iv_listener_delete;
    @OnClick(R.id.iv_listener_delete)
    void iv_listener_delete() {
    }
    @OnClick(R.id.iv_katong_child)
    void iv_katong_child() {
    }
    @Bind(R.id.iv_listener_qrcode)
    ImageView iv_listener_qrcode;
    @Bind(R.id.tv_listener_class_num)
    TextView tv_listener_class_num;
    @Bind(R.id.tv_listener_person_num)
    TextView tv_listener_person_num;
    @Bind(R.id.bt_listener_start_class)
    Button bt_listener_start_class;
    @Bind(R.id.ll_listener_container)
    LinearLayout ll_listener_container;
    @Bind(R.id.bt_kaike)
    Button bt_kaike;
    @OnClick(R.id.bt_kaike)
    void bt_kaike(){
        if (personNumList==null){
            T.show("未获取到课程人数,请下拉刷新重试");
            return;
        }
        if (balanceState==-1){
            T.show("尚未查询到学币支付状态,请稍后再试");
            return;
        }else if (balanceState==1){
            T.show(getResources().getString(R.string.sorry_your_balance_is_not_enough));
            return;
        }else if (balanceState==2){
            T.show(getResources().getString(R.string.please_set_pay_password));
            startActivity(new Intent(getActivity(), SetPayPasswordActivity.class));
            return;
        }else if (balanceState==3){
            T.show("账户停用");
            return;
        }else if (balanceState==4){
            T.show("账户不存在");
            return;
        }else if (balanceState==0){
            //允许支付了,需要输入支付密码
            BottomSheetNumberCodeViewActivity.show(getActivity(),true,false);
        }
    }
    /**
     * Implemented by the host and installed through setOnClickListener. Of its two callbacks,
     * onHeadImageClick is the one invoked by this class, from the iv_headimg_1 handler.
     */
    public interface OnClickListener{
        void onHeadImageClick();
        void onMoreResourceClick();
    }
    @Bind(R.id.bt_listen_class)
    TextView bt_listen_class;
    @OnClick(R.id.bt_listen_class)
    void bt_listen_class() {

        // An empty box is rejected before any request is made. Otherwise the typed key, trimmed,
        // becomes the quickLiveKey parameter in quickJoin.
        if (et_room_numner.getText().toString().equals("")) {
            T.show(getResources().getString(R.string.room_number_can_not_br_null));
            return;
        }
        quickJoin(et_room_numner.getText().toString().trim());
    }
    @Bind(R.id.et_room_numner)
    EditText et_room_numner;
    @Bind(R.id.rl_choose_person)
    RelativeLayout rl_choose_person;
    @OnClick(R.id.rl_choose_person)
    void rl_choose_person() {
        // The picker is created in initData, but its items are set only after getMinMaxPerson
        // succeeds; the choice made here is stored in selectedPersonPosition.
        pickerView.show();
    }

    @Bind(R.id.tv_person_num)
    TextView tv_person_num;
    @Bind(R.id.rg_mode)
    RadioGroup rg_mode;
    @Bind(R.id.ll_zhibo_container)
    LinearLayout ll_zhibo_container;
    @Bind(R.id.ll_kecheng)
    LinearLayout ll_kecheng;
    @OnClick(R.id.ll_kecheng)
    void ll_kecheng() {
        startActivity(new Intent(getActivity(), ManagerKeChengActivity.class));
    }

    @Bind(R.id.ll_weike)
    LinearLayout ll_weike;
    @OnClick(R.id.ll_weike)
    void ll_weike() {
        startActivity(new Intent(getActivity(), ManagerTinyCourseActivity.class));
    }

    @Bind(R.id.ll_wendang)
    LinearLayout ll_wendang;
    @OnClick(R.id.ll_wendang)
    void ll_wendang() {
        startActivity(new Intent(getActivity(), ManagerDocActivity.class));
    }

    @Bind(R.id.ll_zuoye)
    LinearLayout ll_zuoye;
    @OnClick(R.id.ll_zuoye)
    void ll_zuoye() {
        startActivity(new Intent(getActivity(), MoreHomeWorkListActivity.class));
    }

    @Bind(R.id.ll_tiwen)
    LinearLayout ll_tiwen;
    @OnClick(R.id.ll_tiwen)
    void ll_tiwen() {
        startActivity(new Intent(getActivity(), AskListActivity.class));
    }

    @Bind(R.id.ll_zhuanti)
    LinearLayout ll_zhuanti;
    @OnClick(R.id.ll_zhuanti)
    void ll_zhuanti() {
        startActivity(new Intent(getActivity(), SpecialResourceActivity.class));
    }

    @Bind(R.id.rv_child)
    RecyclerView rv_child;//孩子头像

    ParentXueTangChildAdapter childAdapter;//孩子头像列表Adapter

    @Bind(R.id.rv_hw_list)
    RecyclerView rv_hw_list;//最新作业

    ParentXueTangChildHwAdapter childHwAdapter;//最近作业列表Adapter

    @Bind(R.id.iv_headimg_2)
    CircleImageView iv_headimg_2;
    @Bind(R.id.tv_whose_fzxt)
    TextView tv_whose_fzxt;
    @OnClick(R.id.tv_whose_fzxt)
    void tv_whose_fzxt() {
        // In this class, TEMP_STU_ID is set by the child-click handler and reset to 0 by
        // parentOutChildren. A non-zero value therefore means a child's view is active, and the
        // tap switches back to the parent's own view.
        if (UserManager.getInstance().TEMP_STU_ID != 0) {
            parentOutChildren();
        }
    }
    @Bind(R.id.ll_child_and_hw_container)
    LinearLayout ll_child_and_hw_container;

    @Bind(R.id.iv_tuiguang_banner)
    ImageView iv_tuiguang_banner;
    @OnClick(R.id.iv_tuiguang_banner)
    void iv_tuiguang_banner() {
        startActivity(new Intent(getActivity(), TianXieTuiGuangActivity.class));
    }

    @Bind(R.id.cardview)
    CardView cardview;
    @Bind(R.id.ll_kuaisu_zhibo_container)
    LinearLayout ll_kuaisu_zhibo_container;

    /**
     * mTitlesSubject and mFragmentsSubject run in parallel: index 0 is the 全部 tab and index i+1 is
     * the i-th subject. Both are filled together in the subject callback, and SubPagerAdapter
     * reads them by the same position.
     */
    private String[] mTitlesSubject;//科目Tab显示的标题
    private ArrayList<Fragment> mFragmentsSubject = new ArrayList<>();//科目Tab显示的Fragment列表
    LoadingDialog loadingDialog;
    OptionsPickerView pickerView;
    int livingType = 0;//课程或直播，默认为课程0 否则为会议1

    ArrayList<String> personNumList;//选择的人数集合
    String min;//人数最低上限
    /**
     * Index into personNumList for the picker's current choice. It stays 0 until the user picks,
     * so the default is the first entry, the minimum count.
     */
    int selectedPersonPosition = 0;
    int balanceState = -1;// 支付状态 -1表示未查询 0:允许支付，1：余额不足，2：未设置支付密码 3:账户停用 4：账户不存在
    /**
     * resourceId of the teaching record last rendered by setRecorderUI; deleteFastLiving sends it
     * as the ids parameter.
     */
    int fastLivingId = 0;
    private List<MuLuShu> muLuShuList;
    MuLuShu currentMuLushu;
    List<ChildInfo> myChildInfoList;
    ChildInfo currentChild;
    List<ChildHw> childHwList;
    /**
     * Shared by the teaching and listening queries. Each reply overwrites it and renders at once
     * in the same callback, so each UI method reads the list from its own reply.
     */
    List<LivingClass> fastLivingList;
    String currentXueDuanId = "";
    /**
     * Per-person rate from getPayTime, multiplied by min in the balance-too-low dialog. It keeps
     * its default of 0 until that request succeeds.
     */
    int currentTimePay;
    OnClickListener listener;
    BottomSheetLayout bottomSheetLayout;
    FragmentManager fragmentManager;
    public XueTang5_0_5TeaFragment(BottomSheetLayout bottomSheetLayout, FragmentManager fragmentManager) {
        this.bottomSheetLayout=bottomSheetLayout;
        this.fragmentManager=fragmentManager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xuetang_5_0_5_tea_fragment, container, false);
        // Binding must come before initData, because initData reads and changes the bound views
        // straight away.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }


    private void initData() {
        // greenrobot EventBus throws if the same subscriber registers twice, so this registration
        // must stay paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(getActivity());
         // Visibility starts from the layout's defaults. Only user types "0", "3" and "4" change
         // it here, and any other type keeps the defaults.
         if (UserManager.userType.equals("0")){
            ll_zhibo_container.setVisibility(View.VISIBLE);
            iv_headimg_2.setVisibility(View.GONE);
            ll_child_and_hw_container.setVisibility(View.GONE);
        }
        if (UserManager.userType.equals("3")){
            ll_zhuanti.setVisibility(View.GONE);
            ll_zhibo_container.setVisibility(View.GONE);
            iv_headimg_2.setVisibility(View.GONE);
            ll_child_and_hw_container.setVisibility(View.GONE);
            iv_tuiguang_banner.setVisibility(View.GONE);
        }
        if (UserManager.userType.equals("4")) {//家长
            ll_zhuanti.setVisibility(View.GONE);
            ll_zhibo_container.setVisibility(View.GONE);
            iv_headimg_2.setVisibility(View.GONE);
            iv_tuiguang_banner.setVisibility(View.GONE);
            // The child avatars scroll horizontally; a tap on one switches the screen into that
            // child's view through the click listener set below.
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            childAdapter = new ParentXueTangChildAdapter(getActivity());
            rv_child.setLayoutManager(manager);
            rv_child.setAdapter(childAdapter);

            LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
            rv_hw_list.setLayoutManager(manager1);
            childHwAdapter = new ParentXueTangChildHwAdapter(getActivity());
            rv_hw_list.setHasFixedSize(true);
            rv_hw_list.setNestedScrollingEnabled(false);

            // When the reply is empty, the child section is hidden. Otherwise the first child
            // becomes currentChild and the parent guide is offered, which needs rv_child on
            // screen.
            MyChildConfig.getInstance().getMyChildInfo(new MyChildConfig.OnChildListener() {
                @Override
                public void onChildData(List<ChildInfo> list) {
                    myChildInfoList = list;
                    childAdapter.setData(myChildInfoList);
                    if (myChildInfoList.size() == 0) {
                        ll_child_and_hw_container.setVisibility(View.GONE);
                    } else {
                        ll_child_and_hw_container.setVisibility(View.VISIBLE);
                        currentChild= myChildInfoList.get(0);
                        guideParent();
                    }
                    T.log("当前的myChildInfoList size:" + myChildInfoList.size());
                }
            });
            childAdapter.setOnChildClickListener(new ParentXueTangChildAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(ChildInfo currentChild) {
                    // The chosen child is stored in UserManager so that other screens can read it,
                    // and the server is told through parentChangeChildren. iv_headimg_1 then shows
                    // the child while iv_headimg_2 shows the parent, so the two images swap roles
                    // until parentOutChildren restores them.
                    XueTang5_0_5TeaFragment.this.currentChild = currentChild;
                    UserManager.getInstance().TEMP_STU_ID = XueTang5_0_5TeaFragment.this.currentChild.getStuId();
                    UserManager.getInstance().TEMP_STU_Name = XueTang5_0_5TeaFragment.this.currentChild.getStuName();
                    UserManager.getInstance().TEMP_STU_HEADIMAGE=XueTang5_0_5TeaFragment.this.currentChild.getHeadImg();
                    T.show("已切换为:" + XueTang5_0_5TeaFragment.this.currentChild.getStuName());
                    parentChangeChildren(XueTang5_0_5TeaFragment.this.currentChild.getStuId());
                    tv_whose_fzxt.setText("切换回家长自己的视角");
                    iv_headimg_2.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(getActivity(),iv_headimg_2, ShapUser.getString(ShapUser.KEY_USER_HEAD_IMG));
                    ImageLoader.loadImage(getActivity(),iv_headimg_1, XueTang5_0_5TeaFragment.this.currentChild.getHeadImg());
                    ll_child_and_hw_container.setVisibility(View.GONE);
                }
            });

        }
        // Starts with the signed-in user's own head image; the child-click handler and onUserEvent
        // replace it later.
        ImageLoader.loadImage(getActivity(),iv_headimg_1, ShapUser.getString(ShapUser.KEY_USER_HEAD_IMG));
        //科目
        subjectAdapter = new SubPagerAdapter(getChildFragmentManager());

        // Read once here. The grade reply below uses it to pick which grade's subjects to load.
        currentXueDuanId = UserManager.getInstance().getCurrentXueDuanId();
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> list) {
                muLuShuList = list;
                // The first grade is the fallback when currentXueDuanId is empty or matches no id.
                // For example, with ids 1, 2 and 3 and currentXueDuanId "3", the loop selects the
                // third entry; the loop does not break, so if ids repeat, the last match wins.
                currentMuLushu=list.get(0);
                for (int i = 0; i < list.size(); i++) {
                    if (!TextUtils.isEmpty(currentXueDuanId) && currentXueDuanId.equals(String.valueOf(list.get(i).getId()))) {
                        currentMuLushu = muLuShuList.get(i);
                    }
                }
                MuLuShuConfig.getInstance().getKeMuInfo(currentMuLushu.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> datas) {
                        // With three subjects the arrays get four slots: slot 0 is the
                        // all-subjects page with index 0 and an empty id, and slots 1 to 3 hold
                        // the subjects with their ids as strings.
                        mTitlesSubject = new String[datas.size() + 1];
                        mTitlesSubject[0] = "全部";
                        // Clearing first keeps the fragment list the same length as the freshly
                        // sized title array if this callback runs again.
                        mFragmentsSubject.clear();
                        mFragmentsSubject.add(new XueTang5_0_5SubjectFragment(0, "",bottomSheetLayout,fragmentManager));
                        for (int i = 0; i < datas.size(); i++) {
                            mTitlesSubject[i + 1] = datas.get(i).getText();
                            mFragmentsSubject.add(new XueTang5_0_5SubjectFragment(i + 1, "" + datas.get(i).getId(),bottomSheetLayout,fragmentManager));
                        }
                        // The adapter is attached only after both arrays are filled.
                        // SlidingTabLayout builds its tabs from the adapter's titles, so
                        // setViewPager must follow setAdapter.
                        vp_subject.setAdapter(subjectAdapter);
                        vp_subject.setOffscreenPageLimit(datas.size() - 1);
                        tl_subject.setViewPager(vp_subject);
                        // The teacher guide points at cardview and the quick-live container, so it
                        // is started only once the tabs are laid out, and only for user type "0".
                        if (UserManager.userType.equals("0")){
                            guideTeacher();
                        }
                    }
                    @Override
                    public void onFailure() {
                        T.show("获取科目信息失败");
                    }
                });
            }
            @Override
            public void onFailure() {
                T.show("获取学段信息失败");
            }
        });

        rg_mode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // livingType is later sent as t5 when a class is created. The join code also
                // branches on t5, where "0" opens the course screens and anything else opens the
                // meeting screens.
                switch (checkedId) {
                    case R.id.rb_kecheng:
                        livingType = 0;
                        break;
                    case R.id.rb_huiyi:
                        livingType = 1;
                        break;
                }
            }
        });


        pickerView = new OptionsPickerView<>(getActivity());
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // The picker's first wheel indexes personNumList directly; the second and third
                // options are not used.
                tv_person_num.setText(personNumList.get(option1));
                selectedPersonPosition = option1;
                String personNum = personNumList.get(selectedPersonPosition).substring(0, personNumList.get(selectedPersonPosition).length() - 1);

            }
        });
        // Only pull-down is enabled. Each refresh is finished by listUserCatalogueLog, whether its
        // request succeeds or fails.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Repeats the same four requests as the first load, but without showing
                // loadingDialog, so the pull indicator is the only progress shown.
                getMinMaxPerson();
                i_checkLearnCoinState();
                listUserCatalogueLog("0");
                listUserCatalogueLog("2");
                if (UserManager.userType.equals("4")) {//家长刷新自己孩子
                    // Null is handed to MyChildConfig before asking for the list again, so the
                    // reply is requested anew.
                    MyChildConfig.getInstance().setChildInfoList(null);
                    MyChildConfig.getInstance().getMyChildInfo(new MyChildConfig.OnChildListener() {
                        @Override
                        public void onChildData(List<ChildInfo> list) {
                            myChildInfoList = list;
                            childAdapter.setData(myChildInfoList);
                            if (myChildInfoList.size() == 0) {
                                ll_child_and_hw_container.setVisibility(View.GONE);
                            } else {
                                // Unlike the first load, the child section is reopened only when
                                // no child's view is active. While a child is selected, it stays
                                // hidden to match the child-click handler.
                                if (UserManager.getInstance().TEMP_STU_ID == 0) {
                                    ll_child_and_hw_container.setVisibility(View.VISIBLE);
                                    currentChild = myChildInfoList.get(0);
                                } else {
                                    ll_child_and_hw_container.setVisibility(View.GONE);
                                }
                            }
                            T.log("当前的myChildInfoList size:" + myChildInfoList.size());
                        }
                    });
                }
                // Every entry was added as an XueTang5_0_5SubjectFragment in the subject callback,
                // so the cast holds. Each subject page is told setRefresh(false) on every pull.
                for (int i = 0; i < mFragmentsSubject.size(); i++) {
                    ((XueTang5_0_5SubjectFragment) mFragmentsSubject.get(i)).setRefresh(false);
                }
            }
        });
        // The spinner opened here is closed in either callback of i_checkLearnCoinState, so that
        // reply ends the first-load wait.
        loadingDialog.show();
        getMinMaxPerson();
        i_checkLearnCoinState();
        listUserCatalogueLog("0");
        listUserCatalogueLog("2");

        // Runs after the user-type switches above, so its reply sets the banner's final visibility
        // even for types that initData hid it for.
        m_showExpandTips();
    }

    /**
     * Public entry taking the code entered for payment; the code is sent as payKey by
     * quickStartClass.
     */
    public void inputCode(String productCode) {
        loadingDialog.show();
        quickStartClass(productCode);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }


    /**
     * On success this fills personNumList and then chains getPayTime. On request failure
     * personNumList becomes null, getPayTime is not called, and bt_kaike refuses until a refresh
     * succeeds.
     */
    private void getMinMaxPerson() {
        BaseClient.get(getActivity(), Gloable.r_getQuickLiveConcrrentLimit, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                personNumList = new ArrayList<>();
                try {
                    JSONObject object = new JSONObject(bean.getData());
                    min = object.getString("min");
                    String max = object.getString("max");
                    // Builds one label per count, inclusive at both ends. For example, min 2 and
                    // max 5 give 2人, 3人, 4人 and 5人. min is kept as a string for the balance
                    // dialog.
                    for (int i = Integer.parseInt(min); i <= Integer.parseInt(max); i++) {
                        personNumList.add(i + "人");
                    }
                    pickerView.setPicker(personNumList);
                    pickerView.setCyclic(false);
                    pickerView.setCancelable(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply also leaves personNumList null. Unlike a failed request,
                    // it still goes on to getPayTime.
                    personNumList = null;
                }
                getPayTime();
            }
            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询直播人数上下限失败");
                personNumList = null;
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });

    }

    private void quickStartClass(String productCode) {
        // Strips the final character of the chosen label to get the number, so 12人 becomes 12.
        String personNum = personNumList.get(selectedPersonPosition).substring(0, personNumList.get(selectedPersonPosition).length() - 1);
         T.log("personNum:"+personNum);
        // concrrent is the chosen count, t5 is the mode from rg_mode, and payKey is the code
        // passed to inputCode.
        String[][] params = {{"concrrent", personNum}, {"t5", String.valueOf(livingType)}, {"payKey", productCode}};
        loadingDialog.show();
        BaseClient.get(getActivity(), Gloable.i_addQuickLive, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                loadingDialog.dismiss();
                if (bean.isSuccess()) {
                    T.show(getResources().getString(R.string.create_living_class_success));
                    // Reloading the teaching record makes the new class appear in the record card
                    // in place of the create form.
                    listUserCatalogueLog("0");
                } else {
                    // Code "-1" opens the balance dialog, which shows min multiplied by
                    // currentTimePay. For example, min "2" and currentTimePay 10 display 20.
                    if (bean.getCode().equals("-1")) {//余额不足
                        BalanceNotEnoughDialog dialog = new BalanceNotEnoughDialog(getActivity());
                        dialog.setInfo(String.valueOf(Integer.parseInt(min) * currentTimePay));
                        dialog.show();
                    } else {
                        T.show(bean.getMsg());
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show(getResources().getString(R.string.create_class_fail));
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });

    }


    public void i_checkLearnCoinState() {
        final String url = Gloable.i_checkLearnCoinState;
        BaseClient.get(getActivity(), url, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // Closes the spinner from the first load or from inputCode. A reply without a
                // parseable balanceState keeps the previous value, which is -1 until one arrives.
                loadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(bean.getData());
                    balanceState = object.getInt("balanceState");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询学币支付状态失败,请重试");
                loadingDialog.dismiss();
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    public void quickJoin(String quickLiveKey) {
        String url = Gloable.r_listenQuickLiveApp;
        String[][] params = {{"quickLiveKey", quickLiveKey}};
        loadingDialog.show();
        BaseClient.get(getActivity(), url, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                loadingDialog.dismiss();
                LivingClass livingClass = J.getEntity(bean.getData(), LivingClass.class);
                // A data string of exactly two characters, such as an empty JSON object, is
                // treated as no class found. Anything longer is passed on to watchLiving.
                if (bean.getData().length() == 2) {
                    T.show(getResources().getString(R.string.join_living_class_fail));
                } else {
                    watchLiving(livingClass);
                }
            }
            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                T.show(getResources().getString(R.string.join_living_class_fail));
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    /**
     * 获取快速直播记录
     *
     * @param enterRole 0 上课 2听课
     */
    private void listUserCatalogueLog(final String enterRole) {
        // catalogueStatus is fixed at "0". The role decides which card the reply fills: "0" fills
        // the teaching card and "2" fills the listening card.
        String url = Gloable.i_listUserCatalogueLog;
        String[][] params = {{"enterRole", enterRole}, {"catalogueStatus", "0"}};
        BaseClient.get(getActivity(), url, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // Both role queries call finishRefresh on success and on failure, so a pull ends
                // once either query has answered.
                refreshLayout.finishRefresh();
                fastLivingList = J.getListEntity(bean.getData(), LivingClass.class);
                if (enterRole.equals("0")) {//上课记录
                    setRecorderUI();
                } else if (enterRole.equals("2")) {//听课记录
                    setListenerUI();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询直播记录失败");
                refreshLayout.finishRefresh();
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });

    }


    private InitParam createWatchingLivingParam(LivingClass livingClass) {
        String url = livingClass.getStudentjoinurl();
        // The room number is whatever follows the last slash of the student join URL; for example,
        // a/b/12345 gives 12345.
        String number = url.substring(url.lastIndexOf("/") + 1);
        String nickName = ShapUser.getString("key_user_fullname");

        InitParam mParam = new InitParam();
        // 站点域名
        mParam.setDomain(Gloable.GENSEE_DOMAIN);
        T.log("number:" + number);
        mParam.setNumber(number);
        // 用户昵称(必填)
        mParam.setNickName(nickName);
        // The listener side joins with the student token. joinBtnOnClick uses the teacher token
        // and t2 instead.
        String joinPwd = livingClass.getStudentclienttoken();
        // 加入直播密码(必填)
        mParam.setJoinPwd(joinPwd);
        // 直播服务类型(可默认)
        mParam.setServiceType(ServiceType.TRAINING);
        // 第三方用户id (用户唯一，可默认)
        mParam.setUserId(Integer.parseInt(ShapUser.getString("key_user_hx_id")) + 1000000000);
        // The user id is the stored id plus 1000000000; for example, 42 becomes 1000000042.
        return mParam;
    }

    private void setRecorderUI() {
        // Only the first record is shown. When there is one, the create form is hidden and the
        // record card is shown; when there is none, the create form comes back.
        if (fastLivingList.size() > 0) {
            ll_kaike_container.setVisibility(View.GONE);
            final LivingClass livingClass = fastLivingList.get(0);
            fastLivingId = livingClass.getResourceId();
            ll_record_container.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(livingClass.getT3()).into(iv_recorde_qrcode);
            iv_recorde_qrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new FastLivingQrCodeDialog(getActivity()).setInfo(livingClass.getTitle(),livingClass.getT3()).show();
                }
            });
            tv_recorde_class_num.setText("编号:" + livingClass.getTitle());
            tv_recorde_person_num.setText(livingClass.getConcrrent() + "人");
            tv_recorde_person_price.setText("￥"+livingClass.getGoodsPrice());

            // Status 1 and 2 share a label and colour. A value outside 0 to 4 leaves the button's
            // previous text and background unchanged.
            final int buttonType = livingClass.getStartStatus();
            // 0 待上课 1 直接上课 2 继续上课 3 下课 4 回放
            if (buttonType == 0) {
                bt_recorde_start_class.setText(getResources().getString(R.string.shangke));
                bt_recorde_start_class.setBackgroundResource(R.drawable.green_button_bg);
            }
            if (buttonType == 1) {
                bt_recorde_start_class.setText(getResources().getString(R.string.jixu_shangke));
                bt_recorde_start_class.setBackgroundResource(R.drawable.orange_button_bg);
            }
            if (buttonType == 2) {
                bt_recorde_start_class.setText(getResources().getString(R.string.jixu_shangke));
                bt_recorde_start_class.setBackgroundResource(R.drawable.orange_button_bg);
            }
            if (buttonType == 3) {
                bt_recorde_start_class.setText(getResources().getString(R.string.yijieke));
                bt_recorde_start_class.setBackgroundResource(R.drawable.grey_button_bg);
            }
            if (buttonType == 4) {
                bt_recorde_start_class.setText(getResources().getString(R.string.chakanlubo));
                bt_recorde_start_class.setBackgroundResource(R.drawable.yellow_button_bg);
            }
            // A fresh listener replaces the previous one on each render, and it captures this
            // render's livingClass and buttonType.
            bt_recorde_start_class.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    T.log("buttonType:" + buttonType);
                    if (buttonType == 0) {
                        joinBtnOnClick(livingClass);
                    }
                    if (buttonType == 1) {
                        joinBtnOnClick(livingClass);
                    }
                    if (buttonType == 2) {
                        joinBtnOnClick(livingClass);
                    }
                    if (buttonType == 3) {
                        T.show("已结课");
                    }
                    if (buttonType == 4) {
                        Intent intent = new Intent(getActivity(), PlayRecordedActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("livingClass", livingClass);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });

        } else {
            ll_kaike_container.setVisibility(View.VISIBLE);
            ll_record_container.setVisibility(View.GONE);
        }
    }

    private void setListenerUI() {
        // Mirrors setRecorderUI for the listening role. When there is no record, only the
        // listening card is hidden, as there is no form to restore.
        if (fastLivingList.size() > 0) {
            final LivingClass livingClass = fastLivingList.get(0);
            ll_listener_container.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(livingClass.getT3()).into(iv_listener_qrcode);
            iv_listener_qrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new FastLivingQrCodeDialog(getActivity()).setInfo(livingClass.getTitle(),livingClass.getT3()).show();
                }
            });
            // Shows the start date under the kaike label; the person line uses the record's t4
            // text.
            tv_listener_class_num.setText(getResources().getString(R.string.kaike) + ":" + livingClass.getStartDate());
            tv_listener_person_num.setText(livingClass.getT4Text());
            final int buttonType = livingClass.getStartStatus();
            // 0 待上课 1 直接上课 2 继续上课 3 下课 4 回放
            if (buttonType == 0) {
                bt_listener_start_class.setText(getResources().getString(R.string.daishangke));
                bt_listener_start_class.setBackgroundResource(R.drawable.green_button_bg);
            }
            if (buttonType == 1) {
                bt_listener_start_class.setText(getResources().getString(R.string.tingke));
                bt_listener_start_class.setBackgroundResource(R.drawable.orange_button_bg);
            }
            if (buttonType == 2) {
                bt_listener_start_class.setText(getResources().getString(R.string.tingke));
                bt_listener_start_class.setBackgroundResource(R.drawable.orange_button_bg);
            }
            if (buttonType == 3) {
                bt_listener_start_class.setText(getResources().getString(R.string.yijieke));
                bt_listener_start_class.setBackgroundResource(R.drawable.grey_button_bg);
            }
            if (buttonType == 4) {
                bt_listener_start_class.setText(getResources().getString(R.string.chakanlubo));
                bt_listener_start_class.setBackgroundResource(R.drawable.yellow_button_bg);
            }
            bt_listener_start_class.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    T.log("buttonType:" + buttonType);
                    // Status 0 only shows a message and status 3 does nothing. Status 1 and 2 join
                    // as a listener, and status 4 opens the replay with the record passed as a
                    // serializable extra.
                    if (buttonType == 0) {//待上课
                        T.show("待上课");
                    }
                    if (buttonType == 1) {//直接听课
                        watchLiving(livingClass);
                    }
                    if (buttonType == 2) {//继续听课
                        watchLiving(livingClass);
                    }
                    if (buttonType == 3) {//下课
                    }
                    if (buttonType == 4) {//去回放
                        Intent intent = new Intent(getActivity(), PlayRecordedActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("livingClass", livingClass);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });

        } else {
            ll_listener_container.setVisibility(View.GONE);
        }
    }

    /**
     * Listener join (quickJoin and the list's 听课): t5 "0" opens the course viewer and anything else
     * the meeting viewer. Join parameters go through WatchingLivingConfig, not the Intent, and are
     * set before the activity starts.
     */
    private void watchLiving(LivingClass livingClass) {
        Intent intent;
        if (livingClass.getT5().equals("0")) {
            intent = new Intent(getActivity(), GuanKanZhiBoActivity.class);
            WatchingLivingConfig.getIns().setTv_zhangjie("快速直播");
        } else {//会议
            intent = new Intent(getActivity(), MeetingWatchActivity.class);
        }
        // The join parameters are stored for both branches. Only the course branch also sets the
        // chapter label, so the meeting viewer does not get one from here.
        WatchingLivingConfig.getIns().setInitParam(createWatchingLivingParam(livingClass));
        startActivity(intent);
    }

    protected void joinBtnOnClick(LivingClass livingClass) {
        // Teacher-side join: the room number comes from t2 and the password from the teacher
        // token. The result is stored in DemoConfig, not in WatchingLivingConfig as on the
        // listener side.
        InitParam mParam = new InitParam();
        // 站点域名
        mParam.setDomain(Gloable.GENSEE_DOMAIN);
        // 直播编号(必填)
        mParam.setNumber(livingClass.getT2());
        // 用户昵称(必填)
        mParam.setNickName(ShapUser.getString("key_user_fullname"));
        // 加入直播密码(必填)
        mParam.setJoinPwd(livingClass.getTeachertoken());
        // 直播服务类型(可默认)
        mParam.setServiceType(ServiceType.TRAINING);
        // 第三方用户id (用户唯一，可默认)
        mParam.setUserId(Integer.parseInt(ShapUser.getString("key_user_hx_id")) + 1000000000);
        DemoConfig.getIns().setInitParam(mParam);
        DemoConfig.getIns().setTv_zhangjie("快速直播");
        // The same t5 rule as watchLiving picks the screen. Both branches also pass the record
        // itself in the Intent.
        if (livingClass.getT5().equals("0")) {
            Intent intent = new Intent(getActivity(), FaBuZhiBoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("livingClass", livingClass);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            //会议
            Intent intent = new Intent(getActivity(), MeetingPublishActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("livingClass", livingClass);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Called only from a successful getMinMaxPerson. It stores currentTimePay and recolours
     * tv_live_recoder from the time flag.
     */
    private void getPayTime() {
        BaseClient.get(getActivity(), Gloable.i_getCurrentTimePay, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                try {
                    JSONObject object = new JSONObject(bean.getData());
                    int time = object.getInt("time");
                    currentTimePay = object.getInt("currentTimePay");
                    // time 0 gives the dark text colour and time 1 gives white; any other value
                    // leaves the colour unchanged.
                    if (time == 0) {
                        tv_live_recoder.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_main_black_text));
                    }
                    if (time == 1) {
                        tv_live_recoder.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.log("查询time和currentTimePay失败");

            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    private void deleteFastLiving() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.tishi)
                .content(R.string.queren_shanchu_zhibo)
                .positiveText(R.string.app_ok_queren)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // The id is read when the user confirms, not when the dialog opens, so a
                        // record rendered in between would be the one deleted.
                        String[][] params = {{"ids", String.valueOf(fastLivingId)}};
                        BaseClient.get(getActivity(), Gloable.i_deleteResource, params, new BaseClient.StringHandler() {
                            @Override
                            public void OnSuccess(BaseBean bean) {
                                if (bean.isSuccess()) {
                                    T.show("删除成功");
                                    // Reloading the teaching record either shows the next record
                                    // or, if none is left, brings the create form back.
                                    listUserCatalogueLog("0");
                                } else {
                                    T.show(bean.getMsg());
                                }
                            }

                            @Override
                            public void OnFailure(Response<String> response) {
                                T.show("删除失败");
                            }

                            @Override
                            public void onCacheSuccess(String s) {
                            }
                        });
                    }
                }).show();

    }

    public void parentOutChildren() {
        BaseClient.get(getActivity(), Gloable.parentOutChildren, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    T.show("已切换为家长身份");
                    // Clears the child id and name that the child-click handler set, which makes
                    // tv_whose_fzxt taps no-ops again until another child is picked.
                    UserManager.getInstance().TEMP_STU_ID = 0;
                    UserManager.getInstance().TEMP_STU_Name = "";
                    tv_whose_fzxt.setText("我的家园共育");
                    ImageLoader.loadImage(getActivity(),iv_headimg_1, ShapUser.getString(ShapUser.KEY_USER_HEAD_IMG));
                    iv_headimg_2.setVisibility(View.GONE);
                    ll_child_and_hw_container.setVisibility(View.VISIBLE);
                    // The subject pages are refreshed after the switch back, as after a child
                    // switch.
                    for (int i = 0; i < mFragmentsSubject.size(); i++) {
                        ((XueTang5_0_5SubjectFragment) mFragmentsSubject.get(i)).setRefresh(false);
                    }
                } else {
                    T.log(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.log("切换自己视角失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    /**
     * Tells the server which child's view to use. Only on success are the subject pages told to
     * refresh, so their content follows the server-side switch.
     */
    public void parentChangeChildren(int stuId) {
        String[][] params = {
                {"stuId", String.valueOf(stuId)},
        };
        BaseClient.get(getActivity(), Gloable.parentChangeChildren, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    T.log("切换孩子视角成功");
                    for (int i = 0; i < mFragmentsSubject.size(); i++) {
                        ((XueTang5_0_5SubjectFragment) mFragmentsSubject.get(i)).setRefresh(false);
                    }
                } else {
                    T.log(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.log("切换孩子视角失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    SubPagerAdapter subjectAdapter;

    /**
     * Reads the shared arrays at the time each page is asked for, so both arrays must be fully
     * filled before this adapter is attached to the ViewPager.
     */
    private class SubPagerAdapter extends FragmentPagerAdapter {
        public SubPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentsSubject.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitlesSubject[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentsSubject.get(position);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels OkGo requests tagged with this fragment and stops event delivery. After this,
        // the subscriber methods below no longer run against views that are gone.
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The head image is reloaded from the event's user even if a child's view is active, which
     * replaces the child's image on iv_headimg_1.
     */
    @Subscribe
    public void onUserEvent(UserEvent userEvent) {
        T.log("onUserEvent>>>>>>>>>>>>>");
        User user = userEvent.getUser();
        ImageLoader.loadImage(getActivity(),iv_headimg_1, user.getHeadImg());
    }

    /**
     * Queries the banner flag again so that iv_tuiguang_banner reflects the current server answer.
     */
    @Subscribe
    public void onTianXieGuiGuangEvent(TianXieGuiGuangEvent event) {
        m_showExpandTips();
    }

    @Subscribe
    public void onPayPassWordEvent(PayPassWordEvent event) {
        // Re-reads balanceState so that bt_kaike uses the new state once a pay password has been
        // set.
        i_checkLearnCoinState();
    }

    /**
     * Shared by both guides. Only one guide runs, chosen by user type, so they do not overwrite
     * each other.
     */
    private HighLight mHightLight;

    private void guideParent() {
        // The page is marked as shown straight after the HighLight is built, before its layout
        // callback runs. The highlight is added in onLayouted because the target views need
        // positions first, and each tap advances with next().
        if (!AppGuideConfig.getInstance().isShowedThePage(this, "tag_0")) {
            mHightLight = new HighLight(getActivity())
                    .autoRemove(false)
                    .enableNext()
                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                        @Override
                        public void onLayouted() {
                            mHightLight.addHighLight(R.id.rv_child, R.layout.guide_parent_myschool_01, new OnBottomPosCallback(45f), new RectLightShape());
                            mHightLight.show();
                        }
                    })
                    .setClickCallback(new HighLightInterface.OnClickCallback() {
                        @Override
                        public void onClick() {
                            mHightLight.next();
                        }
                    });
            AppGuideConfig.getInstance().setThisPageShowed(this, true, "tag_0");
        }
    }

    private void guideTeacher() {
        if (!AppGuideConfig.getInstance().isShowedThePage(this, "tag_1")) {
            // A two-step guide: cardview first, then the quick-live container, with each tap
            // moving to the next step. Tag "tag_1" keeps it separate from the parent guide's
            // "tag_0".
            mHightLight = new HighLight(getActivity())
                    .autoRemove(false)
                    .enableNext()
                    .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                        @Override
                        public void onLayouted() {
                            mHightLight.addHighLight(R.id.cardview, R.layout.guide_teacher_myschool_01, new OnBottomPosCallback(45f), new RectLightShape());
                            mHightLight.addHighLight(R.id.ll_kuaisu_zhibo_container, R.layout.guide_teacher_myschool_02, new OnBottomPosCallback(45f), new RectLightShape());
                            mHightLight.show();
                        }
                    })
                    .setClickCallback(new HighLightInterface.OnClickCallback() {
                        @Override
                        public void onClick() {
                            mHightLight.next();
                        }
                    });
            AppGuideConfig.getInstance().setThisPageShowed(this, true, "tag_1");
        }
    }

    private void m_showExpandTips() {
        BaseClient.get(getActivity(), Gloable.m_showExpandTips, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                try {
                    JSONObject object = new JSONObject(bean.getData());
                    // Only the string "true" shows the banner; any other value or a parse error
                    // hides it. A failed request leaves the visibility as it was.
                    if (object.getString("show").equals("true")) {
                        iv_tuiguang_banner.setVisibility(View.VISIBLE);
                    } else {
                        iv_tuiguang_banner.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    iv_tuiguang_banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {

            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }
}
