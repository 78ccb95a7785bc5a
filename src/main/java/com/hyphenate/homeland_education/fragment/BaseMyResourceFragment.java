/*
 * Lists resources in rv_data for one of five page kinds, loading them from server endpoints one
 * page at a time and narrowing them with a chain of filter ids. Subclasses supply the adapter, the
 * layout manager, the resource type and the onRefresh/onLoadMore hooks that receive each parsed
 * page. This class owns the page counter, the request parameters and all filter state. Filter
 * state lives in the current*Id strings and the *Position indices. Each popup in the chain
 * ll_kemu, ll_jiaocaibanben, ll_jiaocai_mingcheng, ll_zhangjie needs the previous level's id to be
 * set, and resetData clears everything below the level that changed. Every load in this class goes
 * through refreshData, which picks the loader from position and the user type.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.KeMuHorAdapter;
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
import com.hyphenate.homeland_education.ui.Search6_0_1ResourceActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses must build their adapter in initAdapter, because initViewsAndEvents calls it before
 * getAdapter and before the first load can arrive.
 */
public abstract class BaseMyResourceFragment extends BaseLazyFragment {
    @Bind(R.id.ll_xueduan_kemu)
    LinearLayout ll_xueduan_kemu;
    @Bind(R.id.tv_xueduan_kemu)
    TextView tv_xueduan_kemu;
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    @Bind(R.id.iv_filter)
    ImageView iv_filter;
    @Bind(R.id.rb_subject)
    RecyclerView rb_subject;
    @Bind(R.id.ll_top_menu_bar)
    LinearLayout ll_top_menu_bar;
    @Bind(R.id.tv_kemu)
    TextView tv_kemu;
    @Bind(R.id.tv_jiaocaibanben)
    TextView tv_jiaocaibanben;
    @Bind(R.id.tv_jiaocaimingcheng)
    TextView tv_jiaocaimingcheng;
    @Bind(R.id.tv_zhangjie)
    TextView tv_zhangjie;
    @Bind(R.id.rv_data)
    XRecyclerView rv_data;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    /**
     * 0 means the horizontal subject strip rb_subject is showing. 1 means ll_top_menu_bar with its
     * four cascading popups is showing. ll_filter flips between the two.
     */
    int shaoxuanType = 0;
    //页面类型： 0：老师资源（isShelf 0）  1：老师资源（isShelf 1）  2：我购买的  3：收藏  4：推送
    int position = 0;
    /**
     * Set only for position 0 or 1 and otherwise left as "". Only getTeacherManagerResource sends
     * it.
     */
    String isShelf = "";
    /**
     * Pages start at 1. Every refresh sets page back to 1, and load more increments it before the
     * request and steps it back if that request fails. rows is sent as pageSize or rows,
     * depending on the endpoint.
     */
    int page = 1;
    /**
     * getMyChildData sends only a page number and no page size.
     */
    int rows = 15;
    public ArrayList<Fragment> mFragmentsSubject = new ArrayList<>();
    /**
     * Index 0 holds a fixed label paired with "" in subjectIds, so mTitlesSubject[i] and
     * subjectIds.get(i) always describe the same strip entry. Three subjects give an array of
     * length 4 and a list of size 4.
     */
    private String[] mTitlesSubject;
    /**
     * Stage list from getXueDuanInfo. Its first entry is the fallback when no id matches
     * currentXueDuanId.
     */
    private List<MuLuShu> indexTreeList;
    String currentXueDuanId = "";
    String currentNianJiId = "";
    String currentKeMuId = "";
    MuLuShu currentIndexTree;
    List<String> subjectIds;
    /**
     * -1 means nothing has been chosen at that level. The stored index is handed back to the popup
     * each time it opens, and resetData returns it to -1.
     */
    int kemuPosition = -1;
    int jiaocaiBanBenPosition = -1;
    int jiaocaiMingChengPosition = -1;
    /**
     * The listener given to gradeSelectPop in initViewsAndEvents does the real work: it updates
     * currentXueDuanId and currentNianJiId, clears the subject chain and reloads.
     */
    @OnClick(R.id.ll_xueduan_kemu)
    void ll_xueduan_kemu() {
        gradeSelectPop.showPopupWindow(ll_xueduan_kemu);
    }
    @OnClick(R.id.ll_search)
    void ll_search() {
        // Passes the subclass's resource type and the page kind on, so a search starts from the
        // same kind of list.
        startActivity(new Intent(getContext(), Search6_0_1ResourceActivity.class).putExtra("resourceType", getResourceType()).putExtra("position", position));
    }
    /**
     * Both branches call resetData(0, true), so filters chosen in one mode never carry into the
     * other. No request is sent here, so the list keeps its old rows until the next load.
     */
    @OnClick(R.id.ll_filter)
    void ll_filter() {
        if (shaoxuanType == 0) {
            iv_filter.setImageResource(R.drawable.putongshaixuan_white);
            ll_top_menu_bar.setVisibility(View.VISIBLE);
            rb_subject.setVisibility(View.GONE);
            shaoxuanType = 1;
            resetData(0, true);
        } else if (shaoxuanType == 1) {
            iv_filter.setImageResource(R.drawable.gaojishaixuan_white);
            ll_top_menu_bar.setVisibility(View.GONE);
            rb_subject.setVisibility(View.VISIBLE);
            shaoxuanType = 0;
            resetData(0, true);
        }
    }
    /**
     * Each popup is created on its first click and then reused, so its listener is attached only
     * once.
     */
    MuLuKeMuPop muLuKeMuPop;
    MuLuJiaoCaiBanBenPop jiaoCaiBanBenPop;
    MuLuJiaoCaiMingChenPop jiaoCaiMingChenPop;
    MuLuZhangJiePop zhangJiePop;
    @OnClick(R.id.ll_kemu)
    void ll_kemu() {
        // Besides the user message, this check protects the Integer.parseInt call below from an
        // empty id.
        if (TextUtils.isEmpty(currentXueDuanId)) {
            T.show("请先选择学段");
            return;
        }
        if (muLuKeMuPop == null) {
            muLuKeMuPop = new MuLuKeMuPop(getActivity());
            muLuKeMuPop.setOnChooseListener(new MuLuKeMuPop.OnChooseListener() {
                @Override
                public void OnChoose(MuLuShu item, int kemuPosition) {
                    // resetData(1, false) clears the levels under the subject but keeps the
                    // subject itself, and the new id is written right after. ll_jiaocaibanben is
                    // called only once currentKeMuId is set, so its own guard passes and the next
                    // popup opens straight away.
                    resetData(1, false);
                    BaseMyResourceFragment.this.kemuPosition = kemuPosition;
                    currentKeMuId = item.getId() + "";
                    tv_kemu.setText(item.getText());
                    ll_jiaocaibanben();
                    // Keeps the subject strip in step with the choice, so switching back to strip
                    // mode shows the same subject.
                    keMuHorAdapter.setSelectedTitles(item.getText());
                }

                @Override
                public void startShaiXuan() {
                    // Applies the filter at subject level: lower levels are cleared and the first
                    // page is reloaded.
                    resetData(1, false);
                    showIndeterminateProgress();
                    refreshData(false);
                }

                @Override
                public void onClearData() {
                    // Clears the subject and every level under it without reloading.
                    resetData(1, true);
                }
            });
        }
        // kemuPosition is -1 until a subject has been picked from this popup.
        muLuKeMuPop.setXueduanId(Integer.parseInt(currentXueDuanId), kemuPosition);
        muLuKeMuPop.showPopupWindow(ll_top_menu_bar);
    }
    @OnClick(R.id.ll_jiaocaibanben)
    void ll_jiaocaibanben() {
        if (TextUtils.isEmpty(currentKeMuId)) {
            T.show("请先选择科目");
            return;
        }
        if (jiaoCaiBanBenPop == null) {
            jiaoCaiBanBenPop = new MuLuJiaoCaiBanBenPop(getActivity());
            jiaoCaiBanBenPop.setOnChooseListener(new MuLuJiaoCaiBanBenPop.OnChooseListener() {
                @Override
                public void OnChoose(MuLuShu item, int jiaocaiBanBenPosition) {
                    // Same pattern one level down: the textbook version is kept, lower levels are
                    // cleared, and the next popup is chained open after currentJiaoCaiBanBenId is
                    // set.
                    resetData(2, false);
                    BaseMyResourceFragment.this.jiaocaiBanBenPosition = jiaocaiBanBenPosition;
                    currentJiaoCaiBanBenId = item.getId() + "";
                    tv_jiaocaibanben.setText(item.getText());
                    ll_jiaocai_mingcheng();
                }

                @Override
                public void startShaiXuan() {
                    // Filters at version level: the textbook name and chapter are dropped before
                    // reloading page 1.
                    resetData(2, false);
                    showIndeterminateProgress();
                    refreshData(false);
                }

                @Override
                public void onClearData() {
                    resetData(2, true);
                }
            });
        }
        jiaoCaiBanBenPop.setKemuId(Integer.parseInt(currentKeMuId), jiaocaiBanBenPosition);
        jiaoCaiBanBenPop.showPopupWindow(ll_top_menu_bar);
    }
    @OnClick(R.id.ll_jiaocai_mingcheng)
    void ll_jiaocai_mingcheng() {
        // Guards the Integer.parseInt call below. currentJiaoCaiBanBenId is empty until a version
        // is chosen and again after any reset at level 2 or above.
        if (TextUtils.isEmpty(currentJiaoCaiBanBenId)) {
            T.show("请先选择教材版本");
            return;
        }
        if (jiaoCaiMingChenPop == null) {
            jiaoCaiMingChenPop = new MuLuJiaoCaiMingChenPop(getActivity());
            jiaoCaiMingChenPop.setOnChooseListener(new MuLuJiaoCaiMingChenPop.OnChooseListener() {
                @Override
                public void OnChoose(MuLuShu item, int jiaocaiMingChengPosition) {
                    // Keeps the chosen textbook name, clears the chapter and section, then opens
                    // the chapter popup because currentJiaoCaiMingChengId is now set.
                    resetData(3, false);
                    BaseMyResourceFragment.this.jiaocaiMingChengPosition = jiaocaiMingChengPosition;
                    currentJiaoCaiMingChengId = item.getId() + "";
                    tv_jiaocaimingcheng.setText(item.getText());
                    ll_zhangjie();
                }

                @Override
                public void startShaiXuan() {
                    // Filters at textbook-name level, dropping any chapter or section filter
                    // before reloading.
                    resetData(3, false);
                    showIndeterminateProgress();
                    refreshData(false);
                }

                @Override
                public void onClearData() {
                    resetData(3, true);
                }
            });
        }
        jiaoCaiMingChenPop.setJiaocaiBanBenId(Integer.parseInt(currentJiaoCaiBanBenId), jiaocaiMingChengPosition);
        jiaoCaiMingChenPop.showPopupWindow(ll_top_menu_bar);
    }
    @OnClick(R.id.ll_zhangjie)
    void ll_zhangjie() {
        // The chapter popup is the last level. It has no OnChoose step, only a filter action that
        // always reloads.
        if (TextUtils.isEmpty(currentJiaoCaiMingChengId)) {
            T.show("请选择教材名称");
            return;
        }
        if (zhangJiePop == null) {
            zhangJiePop = new MuLuZhangJiePop(getActivity());
            zhangJiePop.setOnChooseListener(new MuLuZhangJiePop.OnChooseListener() {
                @Override
                public void startShaiXuan(MuLuShu item, MuLuShu subItem) {
                    // Chapter and section are cleared first and then rebuilt from the two
                    // arguments. Item null with subItem set keeps only the section id. Item set
                    // with subItem null keeps only the chapter id and shows the chapter text. When
                    // both are set, both ids are kept and the label shows the section text. When
                    // both are null, the filter is removed and the label is blank.
                    resetData(4, true);
                    if (item == null) {
                        currentZhangId = "";
                        if (subItem == null) {
                            currentJieId = "";
                            tv_zhangjie.setText("");
                        } else {
                            currentJieId = subItem.getId() + "";
                            tv_zhangjie.setText(subItem.getText());
                        }
                    } else {
                        currentZhangId = item.getId() + "";
                        if (subItem == null) {
                            currentJieId = "";
                            tv_zhangjie.setText(item.getText());
                        } else {
                            currentJieId = subItem.getId() + "";
                            tv_zhangjie.setText(subItem.getText());
                        }
                    }
                    showIndeterminateProgress();
                    refreshData(false);
                }

                @Override
                public void onClearData() {
                    resetData(4, true);
                }
            });
        }
        // Unlike the other popups, no earlier index is passed here.
        zhangJiePop.setJiaocaiMingChengId(Integer.parseInt(currentJiaoCaiMingChengId));
        zhangJiePop.showPopupWindow(ll_top_menu_bar);
    }
    SubPagerAdapter subjectAdapter;
    /**
     * Drives rb_subject, the horizontal subject strip. Its titles come from mTitlesSubject once
     * getKeMuInfo succeeds.
     */
    KeMuHorAdapter keMuHorAdapter;
    String currentJiaoCaiBanBenId = "";
    String currentJiaoCaiMingChengId = "";
    String currentZhangId = "";
    String currentJieId = "";
    GradeSelectPop gradeSelectPop;
    /**
     * Parsed from the stored teacher auth data for user type "0". Its first entry supplies the
     * default stage id.
     */
    List<TeacherAuth> teacherAuthList;

    @Override
    protected void initViewsAndEvents() {
        // Paired with the unregister in onDestroyView. Without the pair, events would reach a
        // fragment whose views are already gone.
        EventBus.getDefault().register(this);
        tv_kemu.setSelected(true);
        tv_jiaocaibanben.setSelected(true);
        tv_jiaocaimingcheng.setSelected(true);
        tv_zhangjie.setSelected(true);
        // Expects the fragment to be created with arguments. position selects the page kind used
        // throughout refreshData.
        position = getArguments().getInt("position", 0);
        if (position == 0) {
            isShelf = "0";
        }
        if (position == 1) {
            isShelf = "1";
        }
        // initAdapter must run before getAdapter so the subclass has built the adapter it returns.
        initAdapter();
        rv_data.setLayoutManager(createLayoutManager());
        rv_data.setAdapter(getAdapter());
        rv_data.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // refreshData(false) resets page too. Load more increments page before asking, and
                // each loader's failure handler steps it back, so a failed page can be retried.
                page = 1;
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                refreshData(true);
            }
        });
        // Which user type branch runs decides whether and when the first load happens. Types "3"
        // and "4" load at once with the stored tag id. Type "0" waits for the grade lookup, or
        // loads without a stage when it has no auth entries. Any other type gets no initial load
        // here.
        currentXueDuanId = UserManager.getInstance().getCurrentXueDuanId();
        if (UserManager.userType.equals("3")||UserManager.userType.equals("4")) {
            currentNianJiId = ShapUser.getString(ShapUser.KEY_USER_TAGID);
            T.log("currentXueDuanId:" + currentXueDuanId + " currentNianJiId:" + currentNianJiId);
            tv_xueduan_kemu.setText(ShapUser.getString(ShapUser.KEY_USER_XUEDUAN_TEXT) + ShapUser.getString(ShapUser.KEY_USER_TAGID_TEXT));
            showIndeterminateProgress();

            refreshData(false);
        }
        if (UserManager.userType.equals("0")) {
            String authInfo = ShapUser.getString(ShapUser.KEY_TEACHER_AUTH_INFO);
            BaseBean baseBean = J.getEntity(authInfo, BaseBean.class);
            T.log("authInfo:" + authInfo);
            if (TextUtils.isEmpty(authInfo)) {
                tv_xueduan_kemu.setText("学段科目");
                currentXueDuanId = "";
            } else {
                showIndeterminateProgress();
                // baseBean is read only in this branch, where authInfo is non-empty.
                teacherAuthList = J.getListEntity(baseBean.getData(), TeacherAuth.class);
                T.log("teacherAuthList size:" + teacherAuthList.size());
                if (teacherAuthList.size() > 0) {
                    currentXueDuanId = teacherAuthList.get(0).getT1();
                    // The first load for a teacher is deferred until the grade list for the first
                    // authorized stage arrives. On failure nothing is loaded, so the list stays
                    // empty until the user picks a stage.
                    MuLuShuConfig.getInstance().getNianJiInfo(Integer.parseInt(currentXueDuanId), new MuLuShuConfig.OnDataListener() {
                        @Override
                        public void onSuccess(List<MuLuShu> data) {
                            // Uses the first grade of that stage as the default and expects the
                            // list to be non-empty.
                            currentNianJiId = data.get(0).getId() + "";
                            tv_xueduan_kemu.setText(teacherAuthList.get(0).getT1Text() + data.get(0).getText());
                            refreshData(false);
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                } else {
                    // No authorized stage, so the load runs with the stage filter empty.
                    tv_xueduan_kemu.setText("学段科目");
                    currentXueDuanId = "";
                    refreshData(false);
                }
            }
        }

        subjectAdapter = new SubPagerAdapter(getChildFragmentManager());
        keMuHorAdapter = new KeMuHorAdapter(getActivity());
        rb_subject.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rb_subject.setAdapter(keMuHorAdapter);
        // subjectIds and mTitlesSubject are filled in the same callback that gives the adapter its
        // titles, so any index from the strip has a matching id. Index 0 maps to "", which sends
        // no subject filter.
        keMuHorAdapter.setOnClickListener(new KeMuHorAdapter.OnClickListener() {
            @Override
            public void onClick(int index) {
                rb_subject.smoothScrollToPosition(index);
                currentKeMuId = subjectIds.get(index);
                tv_kemu.setText(mTitlesSubject[index]);
                showIndeterminateProgress();
                refreshData(false);
            }
        });
        // Two chained lookups: the stage list picks the current stage, either the one matching
        // currentXueDuanId or the first, and then that stage's subjects fill the strip. If either
        // lookup fails, the strip stays empty.
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> data) {
                indexTreeList = data;
                currentIndexTree = indexTreeList.get(0);
                for (int i = 0; i < indexTreeList.size(); i++) {
                    // The empty check means that with no stage chosen, the first entry stays
                    // selected.
                    if (!TextUtils.isEmpty(currentXueDuanId) && currentXueDuanId.equals(indexTreeList.get(i).getId() + "")) {
                        currentIndexTree = indexTreeList.get(i);
                    }
                }

                MuLuShuConfig.getInstance().getKeMuInfo(currentIndexTree.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> data) {
                        subjectIds = new ArrayList<>();
                        // One extra slot for the leading label. Two subjects with ids 7 and 9 give
                        // titles [label, s7, s9] and ids ["", "7", "9"].
                        mTitlesSubject = new String[data.size() + 1];
                        mTitlesSubject[0] = "全部";
                        subjectIds.add("");
                        for (int i = 0; i < data.size(); i++) {
                            mTitlesSubject[i + 1] = data.get(i).getText();
                            subjectIds.add("" + data.get(i).getId());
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
        gradeSelectPop = new GradeSelectPop(getActivity(), new GradeSelectPop.OnChooseListener() {

            @Override
            public void OnChoose(MuLuShu xueduan, MuLuShu nianji, int nianjiPosition) {
                // A null nianji means the whole stage was chosen, so the grade filter is dropped
                // rather than kept from the earlier stage.
                if (nianji == null) {
                    tv_xueduan_kemu.setText(xueduan.getText());
                    currentNianJiId = "";
                } else {
                    tv_xueduan_kemu.setText(xueduan.getText() + nianji.getText());
                    currentNianJiId = "" + nianji.getId();
                }
                currentXueDuanId = "" + xueduan.getId();
                // A new stage makes every subject-chain id meaningless, so all of them are
                // cleared. Level 0 ignores the isAll flag.
                resetData(0, false);
                showIndeterminateProgress();
                refreshData(false);
                // The reload and this subject lookup run side by side. The list can arrive before
                // the strip shows the new stage's subjects.
                MuLuShuConfig.getInstance().getKeMuInfo(xueduan.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> data) {
                        subjectIds = new ArrayList<>();
                        mTitlesSubject = new String[data.size() + 1];
                        mTitlesSubject[0] = "全部";
                        subjectIds.add("");
                        for (int i = 0; i < data.size(); i++) {
                            mTitlesSubject[i + 1] = data.get(i).getText();
                            subjectIds.add("" + data.get(i).getId());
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
            public void OnInit(MuLuShu xueduan, MuLuShu nianji) {

            }
        });


    }


    /**
     * Set only by refreshData for position 4 and read only by getTuiSongData.
     */
    String currentUrl;

    /**
     * Every filter change, pull to refresh, load more and EventBus event ends here. A fresh load
     * (isLoadMore false) always starts again at page 1, while load more keeps the page already
     * advanced by the caller.
     */
    public void refreshData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }
        if (position == 0) {

            getTeacherManagerResource(isLoadMore);
        }
        if (position == 1) {

            getTeacherManagerResource(isLoadMore);
        }
        // Pick the endpoint by user type. For type "4", a non-zero TEMP_STU_ID switches to the
        // child's bought list instead of the user's own.
        if (position == 2) {//我的购买
            if (UserManager.userType.equals("4")) {
                if (UserManager.getInstance().TEMP_STU_ID == 0) {
                    stuId = "";
                    getMyBoughtResource(isLoadMore);
                } else {
                    stuId = UserManager.getInstance().TEMP_STU_ID + "";
                    getMyChildData(isLoadMore);
                }
            }
            if (UserManager.userType.equals("3")) {
                getMyBoughtResource(isLoadMore);
            }
            if (UserManager.userType.equals("0")) {
                getMyBoughtResource(isLoadMore);
            }
        }
        if (position == 3) {//收藏
            getMyShareOrCollectionResource(isLoadMore);
        }
        // The push endpoint is chosen by user type, and for type "4" also by whether TEMP_STU_ID
        // is set. getTuiSongData then posts to that URL.
        if (position == 4) {//推送

            if (UserManager.userType.equals("3")) {
                currentUrl = Gloable.i_s_pushResourceJson;
            }
            if (UserManager.userType.equals("4")) {
                if (UserManager.getInstance().TEMP_STU_ID == 0) {
                    currentUrl = Gloable.i_p_pushResourceJson;
                } else {
                    currentUrl = Gloable.childrenPushResourceJson;
                }
            }
            getTuiSongData(isLoadMore);


        }

    }

    protected abstract void initAdapter();

    /**
     * Called once in initViewsAndEvents, after initAdapter.
     */
    protected abstract RecyclerView.Adapter getAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * Sent as resourceType by most loaders. It is also how onReGetResourceInfoEvent decides
     * whether an event is meant for this list.
     */
    protected abstract int getResourceType();

    /**
     * Gets the parsed rows of page 1 after any fresh load. The list may be empty.
     */
    protected abstract void onRefresh(List<ResourceBean> data);

    /**
     * Gets the rows of a later page. An empty list marks the end of the data.
     */
    protected abstract void onLoadMore(List<ResourceBean> data);

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.manager_tinycourse_fragment;
    }


    public void getTeacherManagerResource(final boolean isLoadMore) {
        // Unset filters go out as "", so one fixed parameter set covers every filter combination.
        String[][] params=new String[][]{
                {"pageNo",String.valueOf(page)},
                {"pageSize",String.valueOf(rows)},
                {"resourceType",String.valueOf(getResourceType())},
                {"isShelf",isShelf},
                {"teachIngVersion",currentJiaoCaiBanBenId},
                {"teachIng",currentJiaoCaiMingChengId},
                {"chapter",currentZhangId},
                {"node",currentJieId},
                {"teachMaterId",currentXueDuanId},
                {"knowPointId",currentKeMuId},
                {"tagId",currentNianJiId}
        };
        BaseClient.get(getActivity(), Gloable.i_t_listTeacherResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(final BaseBean response) {

                // The progress indicator is dismissed before the view check, so it never stays up
                // after a late reply.
                dismissIndeterminateProgress();
                // rv_data becomes null once the views are unbound, so a reply that arrives after
                // the view is gone stops here.
                if (null == rv_data) {
                    return;
                }
                List<ResourceBean> data = J.getListEntity(response.getData(), ResourceBean.class);
                if (isLoadMore) {
                    onLoadMore(data);
                    if (data.size() == 0) {
                        T.show("没有更多数据了");
                    }
                    rv_data.loadMoreComplete();
                } else {
                    // The empty view is toggled only on a fresh load. An empty later page leaves
                    // the earlier rows showing.
                    if (data.size() == 0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        rv_data.setVisibility(View.GONE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                        rv_data.setVisibility(View.VISIBLE);
                    }
                    onRefresh(data);
                    rv_data.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (isLoadMore) {
                    // Steps page back before the view check, so the counter stays right even if
                    // the view is gone.
                    page--;
                }
                if (null == rv_data) {
                    return;
                }
                T.show("服务器繁忙,查询失败");

                // Only the indicator that was started is stopped.
                if (isLoadMore) {
                    rv_data.loadMoreComplete();
                } else {
                    rv_data.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String cacheData) {
            }
        });
    }

    public void getMyBoughtResource(final boolean isLoadMore) {
        // Same filters as the teacher list, but stage and subject are sent as education and
        // teaItemCode.
        String[][] params=new String[][]{
                {"pageNo",String.valueOf(page)},
                {"pageSize",String.valueOf(rows)},
                {"resourceType",String.valueOf(getResourceType())},
                {"teachIngVersion",currentJiaoCaiBanBenId},
                {"teachIng",currentJiaoCaiMingChengId},
                {"chapter",currentZhangId},
                {"node",currentJieId},
                {"education",currentXueDuanId},
                {"teaItemCode",currentKeMuId},
                {"tagId",currentNianJiId}
        };
        T.log("访问我购买的资源");

        BaseClient.get(getActivity(), Gloable.i_listMyBoughtResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(final BaseBean response) {
                dismissIndeterminateProgress();
                if (null == rv_data) {
                    return;
                }
                List<ResourceBean> data = J.getListEntity(response.getData(), ResourceBean.class);
                if (isLoadMore) {
                    onLoadMore(data);
                    if (data.size() == 0) {
                        T.show("没有更多数据了");
                    }
                    rv_data.loadMoreComplete();
                } else {

                    // Here the rows are handed over before the empty view is toggled, while the
                    // teacher list toggles first.
                    onRefresh(data);
                    if (data.size() == 0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        rv_data.setVisibility(View.GONE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                        rv_data.setVisibility(View.VISIBLE);
                    }
                    rv_data.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (isLoadMore) {
                    page--;
                }
                if (null == rv_data) {
                    return;
                }
                // Stops both indicators whichever one was running, and shows no message.
                rv_data.loadMoreComplete();
                rv_data.refreshComplete();
            }

            @Override
            public void onCacheSuccess(String cacheData) {
            }
        });

    }

    //家长访问孩子的微课
    String stuId = "";

    public void getMyChildData(final boolean isLoadMore) {
        // resourceType is fixed at "1" here instead of getResourceType(), and the child id is read
        // straight from TEMP_STU_ID.
        String[][] params=new String[][]{
                {"page",String.valueOf(page)},
                {"resourceType","1"},
                {"stuId",String.valueOf(UserManager.getInstance().TEMP_STU_ID)},
                {"teachIngVersion",currentJiaoCaiBanBenId},
                {"teachIng",currentJiaoCaiMingChengId},
                {"chapter",currentZhangId},
                {"node",currentJieId},
                {"education",currentXueDuanId},
                {"teaItemCode",currentKeMuId},
                {"tagId",currentNianJiId}
        };
        BaseClient.get(getActivity(), Gloable.listChildBoughtResourceJson, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(final BaseBean response) {

                dismissIndeterminateProgress();
                if (null == rv_data) {
                    return;
                }


                List<ResourceBean> data = J.getListEntity(response.getData(), ResourceBean.class);
                if (isLoadMore) {
                    onLoadMore(data);
                    rv_data.loadMoreComplete();
                    if (data.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {

                    onRefresh(data);
                    if (data.size() == 0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        rv_data.setVisibility(View.GONE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                        rv_data.setVisibility(View.VISIBLE);
                    }
                    rv_data.refreshComplete();

                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (isLoadMore) {
                    page--;
                }
                if (null == rv_data) {
                    return;
                }
                rv_data.loadMoreComplete();
                rv_data.refreshComplete();
                T.show("获取微课列表失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {
            }
        });


    }

    public void getMyShareOrCollectionResource(final boolean isLoadMore) {
        String studentId = "";
        // An empty stuId asks for the user's own collections. A non-zero TEMP_STU_ID asks for that
        // student's.
        if (UserManager.getInstance().TEMP_STU_ID == 0) {
            studentId = "";
        } else {
            studentId = UserManager.getInstance().TEMP_STU_ID + "";
        }
        String[][] params=new String[][]{
                {"page",String.valueOf(page)},
                {"rows",String.valueOf(rows)},
                {"resourceType",String.valueOf(getResourceType())},
                {"stuId",studentId},
                {"teachIngVersion",currentJiaoCaiBanBenId},
                {"teachIng",currentJiaoCaiMingChengId},
                {"chapter",currentZhangId},
                {"node",currentJieId},
                {"teachMaterId",currentXueDuanId},
                {"knowPointId",currentKeMuId},
                {"tagId",currentNianJiId}
        };
        BaseClient.get(getActivity(), Gloable.i_selectCollectionByPageAll, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(final BaseBean response) {
                dismissIndeterminateProgress();
                if (null == rv_data) {
                    return;
                }
                List<CollectionEntiy> data1 = J.getListEntity(response.getData(), CollectionEntiy.class);
                List<ResourceBean> data = new ArrayList<>();
                // Each CollectionEntiy is copied field by field into a ResourceBean, so the
                // subclass hooks deal with one type. Start and end dates go into pcTem and
                // phoneTem, item code into T1 and creator text into T2Text.
                for (CollectionEntiy collectionEntiy : data1) {
                    ResourceBean resourceBean = new ResourceBean();
                    resourceBean.setResourceName(collectionEntiy.getResName());
                    resourceBean.setPrice(collectionEntiy.getGoodsPrice());
                    resourceBean.setEducationText(collectionEntiy.getEducationText());
                    resourceBean.setItemCodeText(collectionEntiy.getItemCodeText());
                    resourceBean.setResourceType(collectionEntiy.getResType());
                    resourceBean.setResourceId(collectionEntiy.getResId());
                    resourceBean.setPcImg(collectionEntiy.getResImg());
                    resourceBean.setPcTem(collectionEntiy.getStartDate());
                    resourceBean.setPhoneTem(collectionEntiy.getEndDate());
                    resourceBean.setLookNum(collectionEntiy.getLookNum());
                    resourceBean.setCommentNum(collectionEntiy.getCommentNum());
                    resourceBean.setCollectionNum(collectionEntiy.getCollectionNum());
                    resourceBean.setT1(collectionEntiy.getItemCode());
                    resourceBean.setT2Text(collectionEntiy.getCreateUserText());
                    data.add(resourceBean);
                }
                // Load more shows no end-of-data message for collections. A fresh load with no
                // rows shows a message as well as the empty view.
                if (isLoadMore) {
                    onLoadMore(data);
                    rv_data.loadMoreComplete();
                } else {
                    if (data.size() == 0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        rv_data.setVisibility(View.GONE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                        rv_data.setVisibility(View.VISIBLE);
                    }
                    onRefresh(data);
                    if (data.size() == 0) {
                        T.show("暂时没有数据");
                    }
                    rv_data.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (isLoadMore) {
                    page--;
                }
                if (null == rv_data) {
                    return;
                }
                T.show("服务器繁忙,查询失败");
                if (isLoadMore) {
                    rv_data.loadMoreComplete();
                } else {
                    rv_data.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String cacheData) {
            }
        });
    }


    private void getTuiSongData(final boolean isLoadMore) {
        String[][] params=new String[][]{
                {"pageNo",String.valueOf(page)},
                {"pageSize",String.valueOf(rows)},
                {"resourceType",String.valueOf(getResourceType())},
                {"teachIngVersion",currentJiaoCaiBanBenId},
                {"teachIng",currentJiaoCaiMingChengId},
                {"chapter",currentZhangId},
                {"node",currentJieId},
                {"education",currentXueDuanId},
                {"teaItemCode",currentKeMuId},
                {"tagId",currentNianJiId}
        };
        // currentUrl must already be set by refreshData. It depends on the user type, and for type
        // "4" also on TEMP_STU_ID.
        BaseClient.get (getActivity(), currentUrl, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(final BaseBean response) {

                dismissIndeterminateProgress();
                if (null == rv_data) {
                    return;
                }
                List<ResourceBean> data = J.getListEntity(response.getData(), ResourceBean.class);
                if (isLoadMore) {
                    // Here the indicator is stopped before the rows are handed to the subclass,
                    // the reverse of the other loaders.
                    rv_data.loadMoreComplete();
                    onLoadMore(data);
                    if (data.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    rv_data.refreshComplete();
                    onRefresh(data);
                    if (data.size() == 0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        rv_data.setVisibility(View.GONE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                        rv_data.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                if (isLoadMore) {
                    page--;
                }
                if (null == rv_data) {
                    return;
                }
                T.show("查询数据失败");
                rv_data.loadMoreComplete();
                rv_data.refreshComplete();
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });


    }

    /**
     * Delete, edit and the other reload events refresh page 1 no matter which resource type they
     * concern.
     */
    @Subscribe
    public void onDeleteTinyCourseEvent(DeleteTinyCourseEvent event) {
        page = 1;
        refreshData(false);
    }

    @Subscribe
    public void onFaBuWeikeEvent(FaBuWeikeEvent event) {
        page = 1;
        refreshData(false);
    }

    @Subscribe
    public void onEditTinyCourseEvent(EditTinyCourseEvent event) {
        page = 1;
        refreshData(false);
    }

    @Subscribe
    public void onReGetResourceInfoEvent(ReGetResourceInfoEvent event) {
        // Only the list whose resource type matches the event reloads. Other instances ignore it.
        if (event.getResourceType() == getResourceType()) {
            page = 1;
            refreshData(false);
        }
    }

    @Subscribe
    public void onRePrintEvent(RePrintEvent event) {
        page = 1;
        refreshData(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, not in onDestroy, matches registering in initViewsAndEvents each
        // time the view is built.
        EventBus.getDefault().unregister(this);
        // Cancels OkGo requests tagged with this fragment object.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * getCount comes from mFragmentsSubject and titles come from mTitlesSubject, so mTitlesSubject
     * must be at least as long as the fragment list.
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
            // POSITION_NONE makes a ViewPager rebuild every page on notifyDataSetChanged instead
            // of reusing the old ones.
            return POSITION_NONE;
        }

    }

    /**
     * kemuId is a level from 0 to 4: subject, version, textbook name, chapter. With isAll, the
     * named level and every level below it are cleared. Without isAll, only the levels below it
     * are cleared. Level 0 always clears everything, and level 4 without isAll clears nothing. For
     * example, resetData(2, false) keeps subject and version and clears textbook name, chapter and
     * section. Stage and grade are never touched.
     */
    private void resetData(int kemuId, boolean isAll) {
        // Clears every id, label and position in the chain.
        if (kemuId == 0) {
            kemuPosition = -1;
            jiaocaiBanBenPosition = -1;
            jiaocaiMingChengPosition = -1;
            tv_kemu.setText("科目");
            currentKeMuId = "";
            tv_jiaocaibanben.setText("版本");
            currentJiaoCaiBanBenId = "";
            tv_jiaocaimingcheng.setText("教材");
            currentJiaoCaiMingChengId = "";
            tv_zhangjie.setText("章节");
            currentZhangId = "";
            currentJieId = "";
        }
        if (kemuId == 1) {
            if (isAll) {
                kemuPosition = -1;
                currentKeMuId = "";
                tv_kemu.setText("科目");
                jiaocaiBanBenPosition = -1;
                currentJiaoCaiBanBenId = "";
                tv_jiaocaibanben.setText("版本");
                jiaocaiMingChengPosition = -1;
                currentJiaoCaiMingChengId = "";
                tv_jiaocaimingcheng.setText("教材");
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("章节");
            } else {

                jiaocaiBanBenPosition = -1;
                currentJiaoCaiBanBenId = "";
                tv_jiaocaibanben.setText("版本");
                jiaocaiMingChengPosition = -1;
                currentJiaoCaiMingChengId = "";
                tv_jiaocaimingcheng.setText("教材");
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("章节");
            }
        }
        if (kemuId == 2) {
            if (isAll) {
                jiaocaiBanBenPosition = -1;
                currentJiaoCaiBanBenId = "";
                tv_jiaocaibanben.setText("版本");
                jiaocaiMingChengPosition = -1;
                currentJiaoCaiMingChengId = "";
                tv_jiaocaimingcheng.setText("教材");
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("章节");
            } else {

                jiaocaiMingChengPosition = -1;
                currentJiaoCaiMingChengId = "";
                tv_jiaocaimingcheng.setText("教材");
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("章节");
            }
        }
        if (kemuId == 3) {
            if (isAll) {

                jiaocaiMingChengPosition = -1;
                currentJiaoCaiMingChengId = "";
                tv_jiaocaimingcheng.setText("教材");
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("章节");
            } else {
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("章节");
            }
        }
        // Chapter and section share one label, so they are cleared together.
        if (kemuId == 4) {
            if (isAll) {
                currentZhangId = "";
                currentJieId = "";
                tv_zhangjie.setText("章节");
            }
        }
    }


}
