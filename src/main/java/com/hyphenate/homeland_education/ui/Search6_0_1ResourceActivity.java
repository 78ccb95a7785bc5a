/*
 * Resource search screen: the user types a keyword, can narrow it with a cascade of filters (stage
 * and grade, subject, textbook version, textbook name, chapter and section), and sees the results
 * in a paged list. Each filter popup stores its choice in a current*Id field and may open the next
 * level's popup. refreshData then picks one of five request methods by the screen mode read from
 * the intent, and each request reads page and the filter fields at the moment it is sent. Replies
 * become ResourceBean lists that onRefresh or onLoadMore pass to the adapter chosen by
 * resourceType in initData, which also creates gradeSelectPop, the adapters and the subject strip.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.KeMuHorAdapter;
import com.hyphenate.homeland_education.adapter.XueTangDocuTAdapter;
import com.hyphenate.homeland_education.adapter.XueTangTinyTAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CollectionEntiy;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.bean.TeacherAuth;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.eventbusbean.DeleteTinyCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.EditTinyCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.FaBuWeikeEvent;
import com.hyphenate.homeland_education.eventbusbean.ReGetResourceInfoEvent;
import com.hyphenate.homeland_education.eventbusbean.RePrintEvent;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.popupwindow.GradeSelectPop;
import com.hyphenate.homeland_education.popupwindow.MuLuJiaoCaiBanBenPop;
import com.hyphenate.homeland_education.popupwindow.MuLuJiaoCaiMingChenPop;
import com.hyphenate.homeland_education.popupwindow.MuLuKeMuPop;
import com.hyphenate.homeland_education.popupwindow.MuLuZhangJiePop;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class Search6_0_1ResourceActivity extends BaseEHetuActivity {

    /**
     * Resource type from the intent, default 0. Type 0 shows documents in a one-column list
     * through XueTangDocuTAdapter, and type 1 shows tiny courses in a two-column grid through
     * XueTangTinyTAdapter. The same number is sent to the servers and compared against
     * ReGetResourceInfoEvent.
     */
    int resourceType = 0;
    /**
     * Filter mode toggled by ll_filter: 0 shows the horizontal subject strip, 1 shows the top menu
     * bar holding the full filter cascade.
     */
    int shaoxuanType = 0;
    /**
     * Screen mode from the intent, default 0. Modes 0 and 1 search teacher-managed resources, 2
     * bought resources, 3 shares and collections, and 4 pushed resources; any other value makes
     * refreshData send no request.
     */
    int position=0 ;
    /**
     * Sent only by getTeacherManagerResource. initData sets "0" for mode 0 and "1" for mode 1, and
     * every other mode leaves it unset.
     */
    String isShelf="";
    /**
     * Page numbers start at 1. Every refresh resets the page to 1; load-more increments it
     * before requesting, so page 3 with rows 15 asks for items 31 to 45.
     */
    int page=1;
    /**
     * Page size, sent as pageSize or rows; getMyChildData sends no page size at all.
     */
    int rows=15;
    @Bind(R.id.et_search)
    EditText et_search;                         // 搜索框

    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;                   // 空布局
    @Bind(R.id.rv_data)
    XRecyclerView rv_data;                      // 目标数据

    XueTangDocuTAdapter docuTAdapter;
    XueTangTinyTAdapter tinyTAdapter;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.search_6_0_1_activity;
    }

    @Override
    protected String setTitleText() {
        return "搜索";
    }


    @OnClick(R.id.bt_search)
    void bt_search() {          // 开始搜索
        // Only an exactly empty box is refused; a box holding only spaces is searched as typed.
        if(et_search.getText().toString().equals("")){
            T.show("请输入关键字");
            return;
        }
        // Every request callback dismisses this indicator, on success and on failure alike.
        showIndeterminateProgress();
        // Passing false restarts at page 1, so a new keyword never continues an earlier page
        // count.
        refreshData(false);
    }

    @Bind(R.id.ll_xueduan_kemu)
    LinearLayout ll_xueduan_kemu;                 // 学段科目
    @Bind(R.id.tv_xueduan_kemu)
    TextView tv_xueduan_kemu;                   // 学段科目

    @OnClick(R.id.ll_xueduan_kemu)
    void ll_xueduan_kemu() {    // 学段科目切换

        // gradeSelectPop is created at the end of initData, so this handler relies on initData
        // having run.
        gradeSelectPop.showPopupWindow(ll_xueduan_kemu);
    }

    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;                 // 筛选
    @Bind(R.id.tv_filter)
    TextView tv_filter;                   // 筛选

    @OnClick(R.id.ll_filter)
    void ll_filter() {     // 筛选

        // Switching to advanced mode only changes what is shown; nothing is fetched until a popup
        // starts a search.
        if (shaoxuanType == 0) {      // 显示顶部菜单栏，隐藏科目列表
            tv_filter.setText("普通筛选");
            ll_top_menu_bar.setVisibility(View.VISIBLE);
            rb_subject.setVisibility(View.GONE);
            shaoxuanType = 1;
        } else if (shaoxuanType == 1) {       // 隐藏顶部菜单栏，显示科目列表并重置条件
            tv_filter.setText("高级筛选");
            ll_top_menu_bar.setVisibility(View.GONE);
            rb_subject.setVisibility(View.VISIBLE);
            shaoxuanType = 0;
            // Returning to ordinary mode clears the subject and every level below it, but the list
            // keeps its old results until the next search.
            resetData(0, true);
        }
    }

    @Bind(R.id.rb_subject)
    RecyclerView rb_subject;                   // 科目横向列表

    @Bind(R.id.ll_top_menu_bar)
    LinearLayout ll_top_menu_bar;                 // 顶部菜单栏

    @Bind(R.id.tv_kemu)
    TextView tv_kemu;                       // 科目
    @OnClick(R.id.ll_kemu)
    void ll_kemu() {
        // The filters form a cascade in which each popup needs the id chosen one level up: subject
        // needs a stage, version a subject, name a version, and chapter a name.
        if (TextUtils.isEmpty(currentXueDuanId)) {
            T.show("请先选择学段");
            return;
        }
        // The popup and its listener are built once and then reused; later opens only pass the
        // current stage and the remembered list position.
        if (muLuKeMuPop == null) {
            muLuKeMuPop = new MuLuKeMuPop(this);
            muLuKeMuPop.setOnChooseListener(new MuLuKeMuPop.OnChooseListener() {
                @Override
                public void OnChoose(MuLuShu keMuShu, int kemuPosition) {
                    // Choosing a subject stores it, labels it, opens the version popup straight
                    // away and marks the same title in the subject strip, so one pass through the
                    // popups walks down the whole cascade.
                    Search6_0_1ResourceActivity.this.kemuPosition = kemuPosition;
                    Search6_0_1ResourceActivity.this.currentKeMuId = keMuShu.getId() + "";
                    tv_kemu.setText(keMuShu.getText());
                    ll_jiaocaibanben();
                    keMuHorAdapter.setSelectedTitles(keMuShu.getText());
                }

                @Override
                public void startShaiXuan() {
                    // A search started from this level drops version, name, chapter and section
                    // but keeps the subject just chosen.
                    resetData(1, false);
                    showIndeterminateProgress();
                    refreshData(false);
                }

                @Override
                public void onClearData() {
                    // Clearing removes the subject and everything below it without fetching.
                    resetData(1, true);
                }
            });
        }
        // parseInt needs the stored id to be numeric; the emptiness check above keeps an unset id
        // away from it.
        muLuKeMuPop.setXueduanId(Integer.parseInt(currentXueDuanId), kemuPosition);
        muLuKeMuPop.showPopupWindow(ll_top_menu_bar);
    }

    @Bind(R.id.tv_jiaocaibanben)
    TextView tv_jiaocaibanben;              // 教材版本
    @OnClick(R.id.ll_jiaocaibanben)
    void ll_jiaocaibanben() {
        if (TextUtils.isEmpty(currentKeMuId)) {
            T.show("请先选择科目");
            return;
        }
        if (jiaoCaiBanBenPop == null) {
            jiaoCaiBanBenPop = new MuLuJiaoCaiBanBenPop(this);
            jiaoCaiBanBenPop.setOnChooseListener(new MuLuJiaoCaiBanBenPop.OnChooseListener() {
                @Override
                public void OnChoose(MuLuShu keMuShu, int jiaocaiBanBenPosition) {
                    // Choosing a version stores it and opens the textbook-name popup next.
                    Search6_0_1ResourceActivity.this.jiaocaiBanBenPosition = jiaocaiBanBenPosition;
                    Search6_0_1ResourceActivity.this.currentJiaoCaiBanBenId = keMuShu.getId() + "";
                    tv_jiaocaibanben.setText(keMuShu.getText());
                    ll_jiaocai_mingcheng();
                }
                @Override
                public void startShaiXuan() {
                    // Keeps the version, drops name, chapter and section, then searches.
                    resetData(2, false);
                    showIndeterminateProgress();
                    refreshData(false);
                }
                @Override
                public void onClearData() {
                    // Clears the version and every level below it without fetching.
                    resetData(2, true);
                }
            });
        }
        jiaoCaiBanBenPop.setKemuId(Integer.parseInt(currentKeMuId), jiaocaiBanBenPosition);
        jiaoCaiBanBenPop.showPopupWindow(ll_top_menu_bar);
    }

    @Bind(R.id.tv_jiaocaimingcheng)
    TextView tv_jiaocaimingcheng;               //教材名称
    @OnClick(R.id.ll_jiaocai_mingcheng)
    void ll_jiaocai_mingcheng() {
        if (TextUtils.isEmpty(currentJiaoCaiBanBenId)) {
            T.show("请先选择教材版本");
            return;
        }
        if (jiaoCaiMingChenPop == null) {
            jiaoCaiMingChenPop = new MuLuJiaoCaiMingChenPop(this);
            jiaoCaiMingChenPop.setOnChooseListener(new MuLuJiaoCaiMingChenPop.OnChooseListener() {
                @Override
                public void OnChoose(MuLuShu keMuShu, int jiaocaiMingChengPosition) {
                    // Choosing a textbook name stores it and opens the chapter popup next.
                    Search6_0_1ResourceActivity.this.jiaocaiMingChengPosition = jiaocaiMingChengPosition;
                    Search6_0_1ResourceActivity.this.currentJiaoCaiMingChengId = keMuShu.getId() + "";
                    tv_jiaocaimingcheng.setText(keMuShu.getText());
                    ll_zhangjie();
                }
                @Override
                public void startShaiXuan() {
                    // Keeps the name, drops chapter and section, then searches.
                    resetData(3, false);
                    showIndeterminateProgress();
                    refreshData(false);
                }
                @Override
                public void onClearData() {
                    // Clears the name, chapter and section without fetching.
                    resetData(3, true);
                }
            });
        }
        jiaoCaiMingChenPop.setJiaocaiBanBenId(Integer.parseInt(currentJiaoCaiBanBenId), jiaocaiMingChengPosition);
        jiaoCaiMingChenPop.showPopupWindow(ll_top_menu_bar);
    }

    @Bind(R.id.tv_zhangjie)
    TextView tv_zhangjie;         // 章节
    @OnClick(R.id.ll_zhangjie)
    void ll_zhangjie() {
        if (TextUtils.isEmpty(currentJiaoCaiMingChengId)) {
            T.show("请选择教材名称");
            return;
        }
        if (zhangJiePop == null) {
            zhangJiePop = new MuLuZhangJiePop(this);
            zhangJiePop.setOnChooseListener(new MuLuZhangJiePop.OnChooseListener() {
                @Override
                public void startShaiXuan(MuLuShu zhang, MuLuShu jie) {
                    if (zhang == null) {
                        currentZhangId = "";
                        if (jie == null) {
                            currentJieId = "";
                            tv_zhangjie.setText("");
                        } else {
                            currentJieId = jie.getId() + "";
                            tv_zhangjie.setText(jie.getText());
                        }
                    } else {
                        currentZhangId = zhang.getId() + "";
                        if (jie == null) {
                            currentJieId = "";
                            tv_zhangjie.setText(zhang.getText());
                        } else {
                            currentJieId = jie.getId() + "";
                            tv_zhangjie.setText(jie.getText());
                        }
                    }
                    // Unlike the upper levels, picking here always searches at once.
                    showIndeterminateProgress();
                    refreshData(false);
                }

                @Override
                public void onClearData() {
                    // Clears only chapter and section.
                    resetData(4, true);
                }
            });
        }
        // Only the parent id is passed here; the other three popups also receive a remembered
        // position.
        zhangJiePop.setJiaocaiMingChengId(Integer.parseInt(currentJiaoCaiMingChengId));
        zhangJiePop.showPopupWindow(ll_top_menu_bar);
    }


    @Override
    protected void initData() {
        // Both extras fall back to 0 when the caller sets none.
        resourceType=getIntent().getIntExtra("resourceType", 0);
        position=getIntent().getIntExtra("position", 0);
        tv_kemu.setSelected(true);
        tv_jiaocaibanben.setSelected(true);
        tv_jiaocaimingcheng.setSelected(true);
        tv_zhangjie.setSelected(true);
        if (position==0) {
            isShelf="0";
        }
        if (position==1) {
            isShelf="1";
        }
        // An adapter is created only for type 0 or 1; onLoadMore and onRefresh pick the adapter by
        // the same test.
        if(resourceType == 1){
            tinyTAdapter = new XueTangTinyTAdapter(this,false);
            rv_data.setLayoutManager(new GridLayoutManager(this,2));
            rv_data.setAdapter(tinyTAdapter);
        }if(resourceType == 0){
            docuTAdapter = new XueTangDocuTAdapter(this,false);
            rv_data.setLayoutManager(new LinearLayoutManager(this));
            rv_data.setAdapter(docuTAdapter);
        }
        // Pull-to-refresh restarts at page 1. Load-more increments page before requesting, and a
        // failed request decrements it again, so a failed page 3 is requested again next time.
        rv_data.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {                           // 刷新
                Search6_0_1ResourceActivity.this.page = 1;
                refreshData(false);
            }
            @Override
            public void onLoadMore() {                          // 加载更多
                Search6_0_1ResourceActivity.this.page++;
                refreshData(true);
            }
        });

        // The starting stage comes from UserManager, and the branches below may replace it and set
        // the grade. For user types other than 0, 3 and 4 the grade stays unset.
        currentXueDuanId = UserManager.getInstance().getCurrentXueDuanId();
        // Types 3 and 4 take the grade from the stored tag id and build the label by joining the
        // stored stage text and grade text.
        if (UserManager.userType.equals("3") || UserManager.userType.equals("4")) {
            currentNianJiId = ShapUser.getString(ShapUser.KEY_USER_TAGID);
            T.log("currentXueDuanId:" + currentXueDuanId + " currentNianJiId:" + currentNianJiId);
            tv_xueduan_kemu.setText(ShapUser.getString(ShapUser.KEY_USER_XUEDUAN_TEXT) + ShapUser.getString(ShapUser.KEY_USER_TAGID_TEXT));

        }
        if (UserManager.userType.equals("0")) {                                     // 老师用户，用学段老师账户获取的年级信息
            String authInfo = ShapUser.getString(ShapUser.KEY_TEACHER_AUTH_INFO);
            BaseBean baseBean = J.getEntity(authInfo, BaseBean.class);
            T.log("authInfo:" + authInfo);
            // With no stored auth, the stage is cleared, so the subject popup asks for a stage
            // first.
            if (TextUtils.isEmpty(authInfo)) {
                tv_xueduan_kemu.setText("学段科目");
                currentXueDuanId = "";
            } else {
                teacherAuthList = J.getListEntity(baseBean.getData(), TeacherAuth.class);
                T.log("teacherAuthList size:" + teacherAuthList.size());
                if (teacherAuthList.size() > 0) {
                    // A teacher searches under the first authorised stage. Its grades are then
                    // fetched and the first one returned is used, with the label updated when the
                    // reply arrives; a failed fetch leaves the grade as it was.
                    currentXueDuanId = teacherAuthList.get(0).getT1();
                    MuLuShuConfig.getInstance().getNianJiInfo(Integer.parseInt(currentXueDuanId), new MuLuShuConfig.OnDataListener() {
                        @Override
                        public void onSuccess(List<MuLuShu> muLuShuList) {
                            currentNianJiId = muLuShuList.get(0).getId() + "";
                            tv_xueduan_kemu.setText(teacherAuthList.get(0).getT1Text() + muLuShuList.get(0).getText());
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
                } else {
                    tv_xueduan_kemu.setText("学段科目");
                    currentXueDuanId = "";
                }
            }
        }

        subjectAdapter = new SubPagerAdapter(getSupportFragmentManager());
        keMuHorAdapter = new KeMuHorAdapter(this);
        rb_subject.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rb_subject.setAdapter(keMuHorAdapter);
        // Tapping the strip scrolls to the tapped title and searches by it. Index 0 is 全部 with an
        // empty id: for subjects [数学, 语文], titles are [全部, 数学, 语文] and ids are [empty, id of 数学,
        // id of 语文], so tapping 2 filters by 语文. Lower filter levels are not reset here.
        keMuHorAdapter.setOnClickListener(new KeMuHorAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                rb_subject.smoothScrollToPosition(position);
                currentKeMuId = subjectIds.get(position);
                tv_kemu.setText(mTitlesSubject[position]);
                showIndeterminateProgress();
                refreshData(false);
            }
        });
        // Loads the stage list and defaults to its first entry, switching to the entry whose id
        // equals currentXueDuanId if one matches. It then loads that stage's subjects into the
        // strip; if either load fails, the strip stays empty.
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> muLuShuList) {
                indexTreeList = muLuShuList;
                currentIndexTree = indexTreeList.get(0);
                for (int i = 0; i < indexTreeList.size(); i++) {
                    if (!TextUtils.isEmpty(currentXueDuanId) && currentXueDuanId.equals(indexTreeList.get(i).getId() + "")) {
                        currentIndexTree = indexTreeList.get(i);
                    }
                }
                MuLuShuConfig.getInstance().getKeMuInfo(currentIndexTree.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> keMuInfo) {
                        subjectIds = new ArrayList<>();
                        // The extra slot holds 全部 at index 0, which keeps mTitlesSubject and
                        // subjectIds index-aligned with the strip.
                        mTitlesSubject = new String[keMuInfo.size() + 1];

                        mTitlesSubject[0] = "全部";
                        subjectIds.add("");

                        for (int i = 0; i < keMuInfo.size(); i++) {
                            mTitlesSubject[i + 1] = keMuInfo.get(i).getText();
                            subjectIds.add(keMuInfo.get(i).getId() + "");
                        }
                        keMuHorAdapter.setData(mTitlesSubject);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            }

            @Override
            public void onFailure() {

            }
        });
        // Picking a stage and an optional grade resets every filter below the stage, searches at
        // once and reloads the subject strip for the new stage. The search goes out before the new
        // subjects arrive, and it carries no subject because the reset cleared it.
        gradeSelectPop = new GradeSelectPop(this, new GradeSelectPop.OnChooseListener() {
            @Override
            public void OnChoose(MuLuShu xueduanShu, MuLuShu nianjiShu, int position) {
                if (nianjiShu == null) {
                    tv_xueduan_kemu.setText(xueduanShu.getText());
                    currentNianJiId = "";
                } else {
                    tv_xueduan_kemu.setText(xueduanShu.getText()+ nianjiShu.getText());
                    currentNianJiId = nianjiShu.getId()+"";
                }
                currentXueDuanId = xueduanShu.getId()+"";
                resetData(0, false);
                showIndeterminateProgress();
                refreshData(false);
                MuLuShuConfig.getInstance().getKeMuInfo(xueduanShu.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> keMuInfo) {
                        subjectIds = new ArrayList<>();
                        mTitlesSubject = new String[keMuInfo.size() + 1];

                        mTitlesSubject[0] = "全部";
                        subjectIds.add("");

                        for (int i = 0; i < keMuInfo.size(); i++) {
                            mTitlesSubject[i + 1] = keMuInfo.get(i).getText();
                            subjectIds.add(keMuInfo.get(i).getId() + "");
                        }
                        keMuHorAdapter.setData(mTitlesSubject);
                    }

                    @Override
                    public void onFailure() {
                        T.show("获取科目信息失败");
                    }
                });
            }

            @Override
            public void OnInit(MuLuShu xueduanShu, MuLuShu nianjiShu) {
            }
        });


    }
    /**
     * 刷新数据
     *
     * @param loadMore 是否加载更多
     */
    public void refreshData(boolean loadMore) {
        // Dispatches on the screen mode. Every request reads page and the filter fields when it is
        // called, so a refresh sets page back to 1 first.
        if (!loadMore) {
            page = 1;
        }
        // Modes 0 and 1 share one request; they differ only in the isShelf value set in initData.
        if (position==0) {//老师管理资源
            getTeacherManagerResource(loadMore);
        }
        if (position==1) {//老师管理资源
            getTeacherManagerResource(loadMore);
        }
        if (position==2) {//已购资源搜索
            /**
             * 家长身份下,未添加孩子时加载自己的已购资源,否则加载孩子的已购资源
             */
            if (UserManager.userType.equals("4")) {                                             // 家长用户
                if (UserManager.getInstance().TEMP_STU_ID == 0) {                               // 尚未添加孩子
                    stuId="";
                    getMyBoughtResource(loadMore);
                } else {                                                                        // 已添加孩子后情况
                    stuId=String.valueOf(UserManager.getInstance().TEMP_STU_ID);
                    getMyChildData(loadMore);
                }
            }
            if (UserManager.userType.equals("3")) {                                             // 学生用户
                getMyBoughtResource(loadMore);
            }
            // Students and teachers always search their own purchases; only parents switch to a
            // child's list.
            if (UserManager.userType.equals("0")) {                                             // 老师用户
                getMyBoughtResource(loadMore);
            }
        }
        if (position==3) {//分享记录、收藏搜索
            getMyShareOrCollectionResource(loadMore);
        }
        // The pushed-resource URL is picked by user type before the request: one for students, one
        // for parents without a child, and the children's URL for parents with a child. Other user
        // types leave currentUrl unchanged.
        if (position==4) {//推送的资源

            if (UserManager.userType.equals("3")) {                                             // 学生用户
                currentUrl = Gloable.i_s_pushResourceJson;
            }
            if (UserManager.userType.equals("4")) {                                             // 家长用户
                if (UserManager.getInstance().TEMP_STU_ID == 0) {                               // 尚未添加孩子
                    currentUrl = Gloable.i_p_pushResourceJson;
                } else {                                                                        // 已添加孩子后情况
                    currentUrl = Gloable.childrenPushResourceJson;
                }
            }
            getTuiSongData(loadMore);
        
        }
    }
    /**
     * 老师管理/教材资源搜索
     */
    public void getTeacherManagerResource(final boolean loadMore) {
        // Unset filters are sent as empty strings. This endpoint names stage and subject
        // teachMaterId and knowPointId, while the bought, child and pushed searches use education
        // and teaItemCode.
        String [][] data = {
                {"pageNo", String.valueOf(page)},
                {"pageSize", String.valueOf(rows)},
                {"resourceType",String.valueOf(resourceType)},
                {"isShelf",isShelf},
                {"teachIngVersion",currentJiaoCaiBanBenId},
                {"teachIng",currentJiaoCaiMingChengId},
                {"chapter",currentZhangId},
                {"node",currentJieId},
                {"teachMaterId", currentXueDuanId},
                {"knowPointId",currentKeMuId},
                {"tagId", currentNianJiId},
                {"key",et_search.getText().toString()},
        };
        BaseClient.get(this, Gloable.i_t_listTeacherResource, data, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // The unbind method sets the view fields to null, so a reply arriving after that
                // stops here, with the indicator already dismissed.
                if (rv_data==null) {
                    return;
                }
                List<ResourceBean> list = J.getListEntity(baseBean.getData(), ResourceBean.class);
                // Load-more appends the page and only adds a toast when the page is empty.
                if (loadMore) {
                    onLoadMore(list);
                    if(list.size() == 0){
                        T.show("没有更多数据了");
                    }
                    rv_data.loadMoreComplete();
                } else {
                    // A refresh switches between the empty view and the list before the adapter
                    // data is replaced.
                    if (list.size()==0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        rv_data.setVisibility(View.GONE);
                    }else {
                        ll_empty_view.setVisibility(View.GONE);
                        rv_data.setVisibility(View.VISIBLE);
                    }
                    onRefresh(list);
                    rv_data.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (loadMore) {
                    // Undoes the increment made by the loading listener. It runs before the null
                    // check, so the counter stays correct even if the views are gone.
                    page--;
                }
                if (rv_data==null) {
                    return;
                }
                T.show("服务器繁忙,查询失败");
                if (loadMore) {
                    rv_data.loadMoreComplete();
                } else {
                    rv_data.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String res) {
            }
        });
    }

    /**
     * 已购资源搜索
     */
    public void getMyBoughtResource(final boolean loadMore){
        // The bought search sends the resource type under orderType.
        final String [][] boughtData = {
                {"pageNo", String.valueOf(page)},
                {"pageSize", String.valueOf(rows)},
                {"orderType", String.valueOf(resourceType)},
                {"teachIngVersion", currentJiaoCaiBanBenId},
                {"teachIng", currentJiaoCaiMingChengId},
                {"chapter", currentZhangId},
                {"node", currentJieId},
                {"education", currentXueDuanId},
                {"teaItemCode",currentKeMuId},
                {"tagId", currentNianJiId},
                {"key", et_search.getText().toString()}
        };
        BaseClient.get(this, Gloable.i_listMyBoughtResource, boughtData, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                List<ResourceBean> list = J.getListEntity(baseBean.getData(), ResourceBean.class);
                if (loadMore) {
                    onLoadMore(list);
                    if(list.size() == 0){
                        T.show("没有更多数据了");
                    }
                    rv_data.loadMoreComplete();
                } else {
                    // This refresh path leaves the empty view and the list's visibility as they
                    // were.
                    onRefresh(list);
                    rv_data.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (loadMore) {
                    page--;
                }
                // Both completion calls run whichever kind of load failed.
                rv_data.loadMoreComplete();
                rv_data.refreshComplete();
            }

            @Override
            public void onCacheSuccess(String res) {
            }
        });
    }

    /**
     * 我的孩子已购资源
     */
    public void getMyChildData(final boolean loadMore) {
        // The child search sends the page number under page with no page size, a fixed
        // resourceType of 1, and the child id read directly from UserManager.
        String [][] childData = {
                {"page", String.valueOf(page)},
                {"resourceType", "1"},
                {"stuId", String.valueOf(UserManager.getInstance().TEMP_STU_ID)},
                {"teachIngVersion", currentJiaoCaiBanBenId},
                {"teachIng", currentJiaoCaiMingChengId},
                {"chapter", currentZhangId},
                {"node", currentJieId},
                {"education", currentXueDuanId},
                {"teaItemCode", currentKeMuId},
                {"tagId", currentNianJiId},
                {"key", et_search.getText().toString()}
        };
        BaseClient.get(this, Gloable.listChildBoughtResourceJson, childData, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                List<ResourceBean> list = J.getListEntity(baseBean.getData(), ResourceBean.class);
                if (loadMore) {
                    onLoadMore(list);
                    rv_data.loadMoreComplete();
                    if(list.size() == 0){
                        T.show("没有更多数据了");
                    }
                } else {
                    onRefresh(list);
                    // Unlike the teacher search, the adapter data is replaced before the empty
                    // view is toggled.
                    if (list.size()==0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        rv_data.setVisibility(View.GONE);
                    }else {
                        ll_empty_view.setVisibility(View.GONE);
                        rv_data.setVisibility(View.VISIBLE);
                    }
                    rv_data.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (loadMore) {
                    page--;
                }
                rv_data.loadMoreComplete();
                rv_data.refreshComplete();
                T.show("获取微课列表失败");
            }

            @Override
            public void onCacheSuccess(String res) {
            }
        });
    }

    /**
     * 资源收藏、分享接口
     */
    public void getMyShareOrCollectionResource(final boolean loadMore) {
        // This local stuId hides the field of the same name: it is empty when no child has been
        // added, and otherwise holds the child id.
        String stuId = UserManager.getInstance().TEMP_STU_ID == 0 ? "" : String.valueOf(UserManager.getInstance().TEMP_STU_ID);
        String[][] params = {
                {"page", String.valueOf(page)},
                {"rows", String.valueOf(rows)},
                {"resourceType", String.valueOf(resourceType)},
                {"stuId", stuId},
                {"teachIngVersion", currentJiaoCaiBanBenId},
                {"teachIng", currentJiaoCaiMingChengId},
                {"chapter", currentZhangId},
                {"node", currentJieId},
                {"teachMaterId", currentXueDuanId},
                {"knowPointId",currentKeMuId},
                {"tagId", currentNianJiId},
                {"key", et_search.getText().toString()}
        };
        BaseClient.get(this, Gloable.i_selectCollectionByPageAll, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // Collection records are copied into ResourceBean objects so the same adapters can
                // show them. The start and end dates go into pcTem and phoneTem, and T1 and T2Text
                // carry the item code and the creator text.
                List<CollectionEntiy> collectionEntiyList = J.getListEntity(baseBean.getData(), CollectionEntiy.class);
                List<ResourceBean> list = new ArrayList<>();
                for (CollectionEntiy item : collectionEntiyList) {
                    ResourceBean resourceBean = new ResourceBean();
                    resourceBean.setResourceName(item.getResName());
                    resourceBean.setPrice(item.getGoodsPrice());
                    resourceBean.setEducationText(item.getEducationText());
                    resourceBean.setItemCodeText(item.getItemCodeText());
                    resourceBean.setResourceType(item.getResType());
                    resourceBean.setResourceId(item.getResId());
                    resourceBean.setPcImg(item.getResImg());
                    resourceBean.setPcTem(item.getStartDate());
                    resourceBean.setPhoneTem(item.getEndDate());
                    resourceBean.setLookNum(item.getLookNum());
                    resourceBean.setCommentNum(item.getCommentNum());
                    resourceBean.setCollectionNum(item.getCollectionNum());
                    resourceBean.setT1(item.getItemCode());
                    resourceBean.setT2Text(item.getCreateUserText());

                    list.add(resourceBean);
                }

                // An empty load-more page gives no toast here, unlike the other searches.
                if (loadMore) {
                    onLoadMore(list);
                    rv_data.loadMoreComplete();
                } else {
                    if (list.size()==0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        rv_data.setVisibility(View.GONE);
                    }else {
                        ll_empty_view.setVisibility(View.GONE);
                        rv_data.setVisibility(View.VISIBLE);
                    }
                    onRefresh(list);
                    // An empty refresh shows both the empty view and this toast.
                    if(list.size() == 0){
                        T.show("暂时没有数据");
                    }
                    rv_data.refreshComplete();
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                // The failure toast shows for both kinds of load; only load-more rolls the page
                // back.
                T.show("服务器繁忙,查询失败");
                if (loadMore) {
                    page--;
                    rv_data.loadMoreComplete();
                } else {
                    rv_data.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String res) {
            }
        });
    }

    /**
     * 推送资源搜索
     */
    private void getTuiSongData(final boolean loadMore) {
        // Sent to the URL chosen for mode 4 in refreshData, with the same parameter names as the
        // bought search.
        String[][] params = {
                {"pageNo", String.valueOf(page)},                    // 页数
                {"pageSize", String.valueOf(rows)},                 // 个数
                {"resourceType",String.valueOf(resourceType)},   // 资源类型
                {"teachIngVersion",currentJiaoCaiBanBenId},
                {"teachIng",currentJiaoCaiMingChengId},
                {"chapter",currentZhangId},
                {"node",currentJieId},
                {"education", currentXueDuanId},
                {"teaItemCode",currentKeMuId},
                {"tagId", currentNianJiId},
                {"key", et_search.getText().toString()}
        };
        BaseClient.get(this, currentUrl, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                List<ResourceBean> list = J.getListEntity(baseBean.getData(), ResourceBean.class);

                // Here completion is signalled before the adapter receives the page, the reverse
                // of the other searches.
                if(loadMore){
                    rv_data.loadMoreComplete();
                    onLoadMore(list);
                    if(list.size() == 0){
                        T.show("没有更多数据了");
                    }
                }else{
                    rv_data.refreshComplete();
                    onRefresh(list);
                    if (list.size()==0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        rv_data.setVisibility(View.GONE);
                    }else {
                        ll_empty_view.setVisibility(View.GONE);
                        rv_data.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (loadMore) {
                    page--;
                }
                T.show("查询数据失败");
                rv_data.loadMoreComplete();
                rv_data.refreshComplete();
            }

            @Override
            public void onCacheSuccess(String res) {
            }
        });
    }


    /**
     * 重置筛选条件及其显示文字
     *
     * @param position 从哪一级开始重置
     * @param replace  是否连同该级一起重置
     */
    private void resetData(int position, boolean replace) {
        /**
         * 0：都重置
         * 1：重置 教材版本， 教材名称，章节
         * 2：重置 教材名称，章节
         * 3：重置 章节
         */
        if (position == 0) {
            // The parameter position is the filter level and hides the screen-mode field of the
            // same name. Level 0 ignores replace and leaves the stage and the grade untouched.
            kemuPosition = -1;
            // Each cleared level gets position -1, an empty id and the 请选择 label. The positions
            // are handed back to the popups as the remembered choice on their next open.
            jiaocaiBanBenPosition = -1;
            jiaocaiMingChengPosition = -1;
            tv_kemu.setText("请选择");
            currentKeMuId = "";
            tv_jiaocaibanben.setText("请选择");
            currentJiaoCaiBanBenId = "";
            tv_jiaocaimingcheng.setText("请选择");
            currentJiaoCaiMingChengId = "";
            tv_zhangjie.setText("请选择");
            currentZhangId = "";
            currentJieId = "";
        }
        // For levels 1 to 3, replace decides whether the named level is cleared too. For example,
        // resetData(2, false) keeps the version and clears name, chapter and section, while
        // resetData(2, true) also clears the version.
        if (position == 1) {
            if (replace) {                              // 清除科目时调用此处
                kemuPosition = -1;
                currentKeMuId = "";
                tv_kemu.setText("请选择");
                jiaocaiBanBenPosition = -1;
                currentJiaoCaiBanBenId = "";
                tv_jiaocaibanben.setText("请选择");
                jiaocaiMingChengPosition = -1;
                currentJiaoCaiMingChengId = "";
                tv_jiaocaimingcheng.setText("请选择");
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("请选择");
            } else {
                jiaocaiBanBenPosition = -1;
                currentJiaoCaiBanBenId = "";
                tv_jiaocaibanben.setText("请选择");
                jiaocaiMingChengPosition = -1;
                currentJiaoCaiMingChengId = "";
                tv_jiaocaimingcheng.setText("请选择");
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("请选择");
            }
        }
        if (position == 2) {
            if (replace) {          // 清除教材版本时调用此处
                jiaocaiBanBenPosition = -1;
                currentJiaoCaiBanBenId = "";
                tv_jiaocaibanben.setText("请选择");
                jiaocaiMingChengPosition = -1;
                currentJiaoCaiMingChengId = "";
                tv_jiaocaimingcheng.setText("请选择");
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("请选择");
            } else {
                jiaocaiMingChengPosition = -1;
                currentJiaoCaiMingChengId = "";
                tv_jiaocaimingcheng.setText("请选择");
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("请选择");
            }
        }

        if (position == 3) {
            if (replace) {          // 清除教材名称时调用此处
                jiaocaiMingChengPosition = -1;
                currentJiaoCaiMingChengId = "";
                tv_jiaocaimingcheng.setText("请选择");
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("请选择");

            } else {
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("请选择");
            }
        }
        // Level 4 acts only when replace is true; with false nothing is cleared.
        if (position == 4) {                // 清除章节时调用此处
            if (replace) {
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("请选择");
            }
        }
    }

    /**
     * 删除微课事件
     */
    @Subscribe
    public void onDeleteTinyCourseEvent(DeleteTinyCourseEvent deleteTinyCourseEvent) {
        // Each event handler restarts the current search from page 1 without showing the progress
        // indicator.
        page = 1;
        refreshData(false);
    }

    /**
     * 微课发布事件
     */
    @Subscribe
    public void onFaBuWeikeEvent(FaBuWeikeEvent faBuWeikeEvent) {
        // Same reload as the other events: mode, filters and keyword stay as they are.
        page = 1;
        refreshData(false);
    }

    /**
     * 微课编辑事件
     */
    @Subscribe
    public void onEditTinyCourseEvent(EditTinyCourseEvent editTinyCourseEvent) {
        // Editing a tiny course reloads the first page with the current filters.
        page = 1;
        refreshData(false);
    }

    /**
     * 刷新事件，仅处理同一资源类型
     */
    @Subscribe
    public void onReGetResourceInfoEvent(ReGetResourceInfoEvent reGetResourceInfoEvent) {
        if (reGetResourceInfoEvent.getResourceType() == resourceType) {
            this.page = 1;
            refreshData(false);
        }
    }

    /**
     * 打印事件
     */
    @Subscribe
    public void onRePrintEvent(RePrintEvent rePrintEvent) {
        // The print event also reloads the first page with the current filters.
        page = 1;
        refreshData(false);
    }
    /**
     * 资源加载更多
     *
     * @param list
     */
    public void onLoadMore(List<ResourceBean> list) {
        // One branch runs for type 0 or 1, matching the adapter created in initData.
        if (resourceType == 1) {
            tinyTAdapter.addData(list);
        }
        if (resourceType == 0) {
            docuTAdapter.addData(list);
        }
    }

    /**
     * 资源刷新
     *
     * @param list
     */
    public void onRefresh(List<ResourceBean> list) {
        // Refresh replaces the adapter's content through setData; load-more appends through
        // addData.
        if (resourceType == 1) {
            tinyTAdapter.setData(list);
        }
        if (resourceType == 0) {
            docuTAdapter.setData(list);
        }
    }
    /**
     * Each filter popup is created on its first open by its click handler and then reused.
     */
    MuLuKeMuPop muLuKeMuPop;
    MuLuJiaoCaiBanBenPop jiaoCaiBanBenPop;
    MuLuJiaoCaiMingChenPop jiaoCaiMingChenPop;
    MuLuZhangJiePop zhangJiePop;

    KeMuHorAdapter keMuHorAdapter;  // 科目横向列表适配器
    SubPagerAdapter subjectAdapter;
    GradeSelectPop gradeSelectPop;
    private List<MuLuShu> indexTreeList;        // 一级目录的学段集合
    MuLuShu currentIndexTree;                   // [学段]被选中(或当前)的学段
    private String[] mTitlesSubject;            // 科目集合
    public ArrayList<Fragment> mFragmentsSubject = new ArrayList<>();
    List<TeacherAuth> teacherAuthList;
    /**
     * Subject ids index-aligned with mTitlesSubject; index 0 is the empty id paired with 全部.
     */
    List<String> subjectIds;
    /**
     * Each current*Id stays empty while its level is unset and is sent to the server in that form.
     */
    String currentXueDuanId= "";                // 当前学段id
    String currentNianJiId="";                 // 当前年级id
    String currentKeMuId="" ;                   // 当前科目id
    String currentJiaoCaiBanBenId="";           // 当前教材版本id
    String currentJiaoCaiMingChengId="";        // 当前教材名称id
    String currentZhangId="";                   // 当前章id
    String currentJieId="";                     // 当前节id
    String currentUrl;                          // 推送资源使用的接口地址
    /**
     * Last list positions chosen in the subject, version and name popups, -1 when none; each is
     * passed back to its popup on the next open.
     */
    int kemuPosition = -1;
    int jiaocaiBanBenPosition = -1;
    int jiaocaiMingChengPosition = -1;
    String stuId = "";

    /**
     * Pager adapter over mFragmentsSubject, with page titles taken from mTitlesSubject at the same
     * index, so the two must be equally long.
     */
    private class SubPagerAdapter extends FragmentStatePagerAdapter {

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

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds all
            // fragments instead of keeping the old ones.
            return POSITION_NONE;
        }
    }

}
