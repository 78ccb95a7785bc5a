/*
 * Shows one subject's page as stacked sections (live schedule, homework, micro-lessons, documents
 * and questions), each a RecyclerView inside a container that is hidden when its list comes back
 * empty. initViewsAndEvents creates the adapters and picks the schedule endpoint from
 * UserManager.userType; fetchDataFromServer then sends independent BaseClient.get requests whose
 * callbacks fill those adapters, so the callbacks depend on the setup already having run.
 * isRefreshed and isVisibleToUser together let a refresh be deferred until the page is visible.
 * Schedule item events from the adapter are relayed to the OnBottomSheetListener that the owner
 * registers.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.AskListAdapter;
import com.hyphenate.homeland_education.adapter.XueTangDocuTAdapter;
import com.hyphenate.homeland_education.adapter.XueTangHw5_0_5Adapter;
import com.hyphenate.homeland_education.adapter.XueTangHw5_0_5TeacherAdapter;
import com.hyphenate.homeland_education.adapter.XueTangKeBiao5_0_5Adapter;
import com.hyphenate.homeland_education.adapter.XueTangTinyTAdapter;
import com.hyphenate.homeland_education.bean.Ask;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CatalogPush;
import com.hyphenate.homeland_education.bean.HomeWork;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.bean.XueTangKecheng;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.AskListActivity;
import com.hyphenate.homeland_education.ui.CalendarKeCheng2Activity;
import com.hyphenate.homeland_education.ui.ManagerDocActivity;
import com.hyphenate.homeland_education.ui.ManagerKeChengActivity;
import com.hyphenate.homeland_education.ui.ManagerTinyCourseActivity;
import com.hyphenate.homeland_education.ui.MoreHomeWorkListActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The only constructor takes arguments and has no no-argument counterpart, which the ValidFragment
 * lint check flags; the suppression silences it, and the values are kept only in fields, not in
 * fragment arguments.
 */
@SuppressLint("ValidFragment")
public class XueTang5_0_5SubjectFragment extends BaseLazyFragment {
    /**
     * Subject key sent to the server as education, teaItemCode or knowPointId, depending on the
     * request.
     */
    String subjectId;


    XueTangKeBiao5_0_5Adapter kebiaoAdapter;
    XueTangHw5_0_5Adapter homeWorkAdapter;
    /**
     * Created instead of homeWorkAdapter when userType is "0"; only one of the two exists, and the
     * homework callback picks it by the same test.
     */
    XueTangHw5_0_5TeacherAdapter teacherHwAdapter;
    XueTangTinyTAdapter weikeAdapter;
    XueTangDocuTAdapter wendangAdapter;
    /**
     * Full list from the last homework response; the adapter may hold only a six-item subList view
     * of it.
     */
    List<HomeWork> homeWorkList;
    /**
     * Stays null until a schedule request succeeds; tv_more_kebiao gives different messages for
     * null and for an empty list.
     */
    List<XueTangKecheng> xueTangKechengList;
    AskListAdapter askListAdapter;
    private List<Ask> askList;

    BottomSheetLayout bottomSheetLayout;
    FragmentManager fragmentManager;
    @Bind(R.id.tv_more_kebiao)
    TextView tvMoreKebiao;
    @Bind(R.id.rv_kebiao)
    RecyclerView rvKebiao;
    @Bind(R.id.ll_kebiao_container)
    LinearLayout llKebiaoContainer;
    @Bind(R.id.tv_more_zuoye)
    TextView tvMoreZuoye;
    @Bind(R.id.rv_zuoye)
    RecyclerView rvZuoye;
    @Bind(R.id.ll_zuoye_container)
    LinearLayout llZuoyeContainer;
    @Bind(R.id.tv_weike_more)
    TextView tvWeikeMore;
    @Bind(R.id.rv_weike)
    RecyclerView rvWeike;
    @Bind(R.id.ll_weike_container)
    LinearLayout llWeikeContainer;
    @Bind(R.id.tv_wendang_more)
    TextView tvWendangMore;
    @Bind(R.id.rv_wendang)
    RecyclerView rvWendang;
    @Bind(R.id.ll_wendang_container)
    LinearLayout llWendangContainer;
    @Bind(R.id.rv_tiwen)
    RecyclerView rv_tiwen;
    /**
     * True only for userType "0"; handed to the micro-lesson and document adapters when they are
     * built.
     */
    boolean isManage = false;
    @Bind(R.id.ll_tiwen_container)
    LinearLayout ll_tiwen_container;
    @Bind(R.id.progress_bar)
    ProgressBar progress_bar;
    /**
     * kebiaoUrl 地址 老师与学生之间不一样
     */
    String kebiaoUrl;
    /**
     * Receives the schedule adapter's events; when it is null those events are dropped.
     */
    OnBottomSheetListener listener;

    @Bind(R.id.rl_kebiao_top_container)
    RelativeLayout rl_kebiao_top_container;

    /**
     * Lets the owner reach the schedule header view; it is null before binding and after unbind.
     */
    public RelativeLayout getKeBiaoTopContainer() {
        return rl_kebiao_top_container;
    }


    /**
     * 用户当前是否可见
     */
    boolean isVisibleToUser;
    /**
     * 当前Fragment是否已经获取过数据
     */
    boolean isRefreshed = false;


    /**
     * position and subjectId drive this page's requests, while the bottom sheet and fragment
     * manager are passed on to the schedule adapter.
     */
    public XueTang5_0_5SubjectFragment(int position, String subjectId, BottomSheetLayout bottomSheetLayout, FragmentManager fragmentManager) {
        this.position = position;
        this.subjectId = subjectId;

        this.bottomSheetLayout = bottomSheetLayout;
        this.fragmentManager = fragmentManager;

    }

    /**
     * Loads every section the first time the page is shown.
     */
    @Override
    protected void onFirstUserVisible() {
        fetchDataFromServer();

    }

    /**
     * 在onUserVisible onFirstUserVisible这个两个方法里面进行数据的请求操作
     * 而 初始化view 是在initViewsAndEvents 这个方法中
     */
    private void fetchDataFromServer() {
        // Each branch matches one userType: "0" lists its own uploaded resources, while "3" and
        // "4" list bought ones; any other value sends nothing but still sets isRefreshed.
        if (UserManager.userType.equals("0")) {
            //老师
            getTeacherManagerResource(0);//查询上传的文档
            getTeacherManagerResource(1);//查询上传的微课
            listHomeworkJson();
            getKeBiaoList();
            getAskList();

        }
        if (UserManager.userType.equals("3")) {
            //学生
            listBoughtResourceJson(0);
            listBoughtResourceJson(1);
            listHomeworkJson();
            getKeBiaoList();
            getAskList();

        }
        if (UserManager.userType.equals("4")) {
            //家长
            listBoughtResourceJson(0);
            listBoughtResourceJson(1);
            listHomeworkJson();
            getKeBiaoList();
            getAskList();

        }
        // Set as soon as the requests are sent, not when they succeed, so a failed request is not
        // retried by onUserVisible.
        isRefreshed = true;
    }

    /**
     * Records visibility so that setRefresh(false) can choose between fetching now and deferring.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

    }

    /**
     * isRefreshed goes back to false only through setRefresh(false) while hidden, so this is where
     * a deferred reload runs.
     */
    @Override
    protected void onUserVisible() {
        //可见时，判断是否刷新过
        if (!isRefreshed) {
            fetchDataFromServer();

        }

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * The fetch callbacks use the adapters and kebiaoUrl that initData sets, so a fetch made
     * before this would find them null.
     */
    @Override
    protected void initViewsAndEvents() {
        initData();
    }

    private void initData() {
        // One divider with the custom drawable at size 10 is shared by the schedule, homework,
        // question and document lists; the micro-lesson grid gets none.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .drawable(R.drawable.custom_divider).size(10).build();

        //直播课表
        kebiaoAdapter = new XueTangKeBiao5_0_5Adapter(getActivity(), bottomSheetLayout, fragmentManager, true);
        LinearLayoutManager kebiaoManager = new LinearLayoutManager(getActivity());
        rvKebiao.setLayoutManager(kebiaoManager);
        rvKebiao.setHasFixedSize(true);
        // Nested scrolling is turned off so this list does not drive a nested-scrolling parent;
        // every list gets the same fixed-size and no-nested-scroll settings.
        rvKebiao.setNestedScrollingEnabled(false);
        rvKebiao.setAdapter(kebiaoAdapter);
        rvKebiao.addItemDecoration(decoration);
        // Relays adapter events to listener; onData forwards flag as true whatever value the
        // adapter passed in.
        kebiaoAdapter.setOnBottomSheetListener(new XueTangKeBiao5_0_5Adapter.OnBottomSheetListener() {
            @Override
            public void onData(int position, int type, String catalogName, String catelogCode, List<CatalogPush> catalogList, boolean flag) {

                if (listener != null) {
                    listener.onData(position, type, catalogName, catelogCode, catalogList, true);
                }
            }

            @Override
            public void onBuyClick(String itemCode) {
                if (listener != null) {
                    listener.onBuyClick(itemCode);
                }
            }
        });
        //我的作业
        LinearLayoutManager zuoyeManager = new LinearLayoutManager(getActivity());
        rvZuoye.setLayoutManager(zuoyeManager);
        rvZuoye.setHasFixedSize(true);
        rvZuoye.setNestedScrollingEnabled(false);

        // userType "0" gets the teacher homework adapter; every other value, including unknown
        // ones, gets homeWorkAdapter.
        if (UserManager.userType.equals("0")) {
            teacherHwAdapter = new XueTangHw5_0_5TeacherAdapter(getActivity());
            rvZuoye.setAdapter(teacherHwAdapter);
        } else {
            homeWorkAdapter = new XueTangHw5_0_5Adapter(getActivity());
            rvZuoye.setAdapter(homeWorkAdapter);
        }
        rvZuoye.addItemDecoration(decoration);

        //我的提问
        LinearLayoutManager askLayoutManager = new LinearLayoutManager(getActivity());
        rv_tiwen.setLayoutManager(askLayoutManager);
        rv_tiwen.setHasFixedSize(true);
        rv_tiwen.setNestedScrollingEnabled(false);
        askListAdapter = new AskListAdapter(getActivity());
        rv_tiwen.setAdapter(askListAdapter);
        rv_tiwen.addItemDecoration(decoration);

        if (UserManager.userType.equals("0")) {
            isManage = true;
        } else {
            isManage = false;
        }

        //微课
        weikeAdapter = new XueTangTinyTAdapter(getActivity(), isManage);
        // Micro-lessons are laid out as a two-column grid.
        GridLayoutManager weikeManager = new GridLayoutManager(getActivity(), 2);
        rvWeike.setLayoutManager(weikeManager);
        rvWeike.setHasFixedSize(true);
        rvWeike.setNestedScrollingEnabled(false);
        rvWeike.setAdapter(weikeAdapter);
        //文档
        wendangAdapter = new XueTangDocuTAdapter(getActivity(), isManage);
        LinearLayoutManager wendangManager = new LinearLayoutManager(getActivity());
        rvWendang.setLayoutManager(wendangManager);
        rvWendang.setHasFixedSize(true);
        rvWendang.setNestedScrollingEnabled(false);
        rvWendang.setAdapter(wendangAdapter);
        rvWendang.addItemDecoration(decoration);   //设置分割线


        // Types "3" and "4" share the student schedule endpoint and "0" uses the teacher one; any
        // other type leaves kebiaoUrl null.
        if (UserManager.userType.equals("3")) {
            //学生
            kebiaoUrl = Gloable.listScheduleStudent;
        }
        if (UserManager.userType.equals("0")) {
            kebiaoUrl = Gloable.r_listScheduleTeacher;

        }
        if (UserManager.userType.equals("4")) {
            kebiaoUrl = Gloable.listScheduleStudent;

        }

    }


    /**
     * Single handler for the six views wired in the ViewBinder, branching on the view id.
     */
    @OnClick({R.id.ll_calendar, R.id.tv_more_kebiao, R.id.tv_more_zuoye, R.id.tv_weike_more, R.id.tv_wendang_more, R.id.tv_more_tiwen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_calendar:
                Intent intentCalander = new Intent(getActivity(), CalendarKeCheng2Activity.class);
                // userType is sent as an int, so "3" becomes 3.
                intentCalander.putExtra("type", Integer.parseInt(UserManager.userType));
                startActivity(intentCalander);
                break;
            case R.id.tv_more_kebiao:
                // null means no schedule response has succeeded yet, and an empty list means the
                // server returned none; both cases show a toast and open nothing.
                if (xueTangKechengList == null) {
                    T.show("未获取到课表数据");
                    return;
                }
                if (xueTangKechengList.size() == 0) {
                    T.show("没有更多课表数据了");
                    return;
                }
                Intent intentManager = new Intent(getActivity(), ManagerKeChengActivity.class);
                startActivity(intentManager);
                break;
            case R.id.tv_more_zuoye:
                Intent intentZouYe = new Intent(getActivity(), MoreHomeWorkListActivity.class);
                startActivity(intentZouYe);
                break;
            case R.id.tv_more_tiwen:
                Intent intentAsk = new Intent(getActivity(), AskListActivity.class);
                startActivity(intentAsk);
                break;
            case R.id.tv_weike_more:
                Intent intent = new Intent(getActivity(), ManagerTinyCourseActivity.class);

                startActivity(intent);
                break;
            case R.id.tv_wendang_more:
                Intent intent1 = new Intent(getActivity(), ManagerDocActivity.class);

                startActivity(intent1);
                break;
        }
    }





    /**
     * 购买微课和文档
     *
     * @param resourceType 资源类型(0：文档，1：微课)
     */
    private void listBoughtResourceJson(final int resourceType) {
        // stuId is filled only for userType "4" with a nonzero TEMP_STU_ID, so TEMP_STU_ID 12
        // sends "12", while 0 or any other user type sends an empty string.
        String stuId = "";
        if (UserManager.userType.equals("4")) {
            if (UserManager.getInstance().TEMP_STU_ID == 0) {
                stuId = "";
            } else {
                stuId = String.valueOf(UserManager.getInstance().TEMP_STU_ID);

            }
        }
        // pageSize asks for six items, and the callback still trims to six in case more come back.
        String[][] params = {
                {"resourceType", String.valueOf(resourceType)},
                {"pageSize", "6"},
                {"education", subjectId},
                {"stuId", stuId}
        };
        BaseClient.get(getActivity(), Gloable.listBoughtResourceJson, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                final List<ResourceBean> resourceBeanList = J.getListEntity(bean.getData(), ResourceBean.class);
                // unbind nulls every bound field, so a null llWeikeContainer means the views are
                // gone and the response is dropped.
                if (llWeikeContainer == null) {
                    return;
                }
                if (resourceBeanList.size() == 0) {
                    // resourceType 0 drives the document section and 1 the micro-lesson section;
                    // an empty list hides that section's container.
                    if (resourceType == 0) {

                        llWendangContainer.setVisibility(View.GONE);
                    }
                    if (resourceType == 1) {
                        llWeikeContainer.setVisibility(View.GONE);

                    }
                } else {
                    if (resourceType == 0) {

                        llWendangContainer.setVisibility(View.VISIBLE);
                        // Longer lists are cut to their first six items with subList, a view
                        // backed by resourceBeanList; for 9 results, items 0 to 5 are shown.
                        if (resourceBeanList.size() > 6) {
                            List<ResourceBean> subList = resourceBeanList.subList(0, 6);
                            wendangAdapter.setData(subList);
                        } else {
                            wendangAdapter.setData(resourceBeanList);

                        }
                    }
                    if (resourceType == 1) {

                        llWeikeContainer.setVisibility(View.VISIBLE);
                        if (resourceBeanList.size() > 6) {
                            List<ResourceBean> subList = resourceBeanList.subList(0, 6);
                            weikeAdapter.setData(subList);
                        } else {
                            weikeAdapter.setData(resourceBeanList);

                        }
                    }
                }


            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询推荐资源失败");
            }

            @Override
            public void onCacheSuccess(String data) {
            }
        });
    }


    /**
     * 作业列表
     */
    private void listHomeworkJson() {
        // Same stuId rule as listBoughtResourceJson.
        String stuId = "";
        if (UserManager.userType.equals("4")) {
            if (UserManager.getInstance().TEMP_STU_ID == 0) {
                stuId = "";
            } else {
                stuId = String.valueOf(UserManager.getInstance().TEMP_STU_ID);

            }
        }
        // No page size is sent here, so the six-item cap is applied only on the client.
        String[][] params = {{"teaItemCode", subjectId},
                {"stuId", stuId}};
        BaseClient.get(getActivity(), Gloable.listHomeworkJson, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // Drops the response if the views were unbound before it arrived.
                if (llZuoyeContainer == null) {
                    return;
                }
                // Kept whole in the field even when only part of it is displayed.
                homeWorkList = J.getListEntity(bean.getData(), HomeWork.class);
                if (homeWorkList.size() == 0) {
                    llZuoyeContainer.setVisibility(View.GONE);
                } else {
                    llZuoyeContainer.setVisibility(View.VISIBLE);

                    if (homeWorkList.size() > 6) {
                        // Same userType test as initData, so the adapter used here is the one that
                        // was created.
                        if (UserManager.userType.equals("0")) {
                            teacherHwAdapter.setData(homeWorkList.subList(0, 6));
                        } else {
                            homeWorkAdapter.setData(homeWorkList.subList(0, 6));

                        }
                    } else {
                        if (UserManager.userType.equals("0")) {
                            teacherHwAdapter.setData(homeWorkList);
                        } else {
                            homeWorkAdapter.setData(homeWorkList);

                        }
                    }

                }

            }

            @Override
            public void OnFailure(Response<String> response) {

            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }


    /**
     * 直播课表的请求
     */
    private void getKeBiaoList() {
        // startDate is today in the device's default time zone, written as year-month-day with
        // dashes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String[][] params = {
                {"startDate", sdf.format(new Date())},
                {"flag", "0"}
        };

        // kebiaoUrl comes from initData and is null for user types other than "0", "3" and "4".
        BaseClient.get(getActivity(), kebiaoUrl, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {

                // unbind nulls both progress_bar and rvKebiao, so either check ends the callback
                // once the views are gone.
                if (progress_bar == null) {
                    return;
                }
                progress_bar.setVisibility(View.GONE);
                if (rvKebiao == null) {
                    return;
                }
                xueTangKechengList = J.getListEntity(bean.getData(), XueTangKecheng.class);
                // An empty result reaches the adapter as null, while xueTangKechengList keeps the
                // empty list so tv_more_kebiao can report that there is no more data.
                if (xueTangKechengList.size() == 0) {
                    kebiaoAdapter.setData(null);
                } else {
                    kebiaoAdapter.setData(xueTangKechengList);

                }


            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询直播列表失败");
                // On failure xueTangKechengList keeps its previous value, which is null before any
                // success.
                if (progress_bar != null) {
                    progress_bar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }



    /**
     * 老师的我的资源
     *
     * @param resourceType 资源类型(0：文档，1：微课)
     */
    public void getTeacherManagerResource(final int resourceType) {
        // Asks for the teacher's own resources: first page, six items, isShelf 0, with subjectId
        // sent as knowPointId.
        String[][] params = {
                {"pageNo", "1",},
                {"pageSize", "6"},
                {"resourceType", String.valueOf(resourceType)},
                {"isShelf", "0"},
                {"knowPointId", subjectId}
        };
        T.log("老是管理的资源,teaItemCode:" + subjectId);
        BaseClient.get(getActivity(), Gloable.i_t_listTeacherResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // A null rvWeike means the views were unbound; the section logic below matches the
                // callback in listBoughtResourceJson.
                if (rvWeike == null) {
                    return;
                }
                final List<ResourceBean> resourceBeanList = J.getListEntity(bean.getData(), ResourceBean.class);
                if (resourceBeanList.size() == 0) {
                    if (resourceType == 0) {
                        llWendangContainer.setVisibility(View.GONE);
                    }
                    if (resourceType == 1) {
                        llWeikeContainer.setVisibility(View.GONE);

                    }
                } else {
                    if (resourceType == 0) {
                        llWendangContainer.setVisibility(View.VISIBLE);
                        if (resourceBeanList.size() > 6) {
                            List<ResourceBean> subList = resourceBeanList.subList(0, 6);
                            wendangAdapter.setData(subList);
                        } else {
                            wendangAdapter.setData(resourceBeanList);
                        }
                    }
                    if (resourceType == 1) {
                        llWeikeContainer.setVisibility(View.VISIBLE);
                        if (resourceBeanList.size() > 6) {
                            List<ResourceBean> subList = resourceBeanList.subList(0, 6);
                            weikeAdapter.setData(subList);
                        } else {
                            weikeAdapter.setData(resourceBeanList);
                        }

                    }
                }


            }

            @Override
            public void OnFailure(Response<String> response) {

            }

            @Override
            public void onCacheSuccess(String data) {
            }
        });
    }




    /**
     * Page position supplied through the constructor.
     */
    int position;

    /**
     * 我的提问
     */
    private void getAskList() {
        // userId carries the stored student id only for userType "4" with a nonzero TEMP_STU_ID,
        // and is empty otherwise; only page 1 is requested.
        String[][] params = {
                {"userId", UserManager.userType.equals("4") ? UserManager.getInstance().TEMP_STU_ID == 0 ? "" : String.valueOf(UserManager.getInstance().TEMP_STU_ID) : ""},
                {"pageNo", String.valueOf(1)},
                {"knowPointId", subjectId}
        };
        BaseClient.get(getActivity(), Gloable.replyProblemJson, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // The indeterminate progress is dismissed before the unbind check, on success and
                // on failure alike.
                dismissIndeterminateProgress();
                if (rv_tiwen == null) {
                    return;
                }

                askList = J.getListEntity(bean.getData(), Ask.class);
                if (askList.size() == 0) {
                    ll_tiwen_container.setVisibility(View.GONE);

                } else {
                    ll_tiwen_container.setVisibility(View.VISIBLE);
                    // Using >= 6 gives the same result as the > 6 used elsewhere: with exactly six
                    // items, all six are shown either way.
                    if (askList.size() >= 6) {
                        askListAdapter.setData(askList.subList(0, 6));
                    } else {
                        askListAdapter.setData(askList);
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询提问列表失败");
            }

            @Override
            public void onCacheSuccess(String data) {
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.xuetang_5_0_0_subject_fragment;
    }

    /**
     * Each fetch sends every request for the user type again, and the results replace the adapter
     * data; passing true reloads at once whatever the visibility.
     */
    public void setRefresh(boolean b) {
        if (b) {
            fetchDataFromServer();

        } else {
            //可见时直接刷新，否则等到可见时再刷新
            if (isVisibleToUser) {
                fetchDataFromServer();
            } else {
                isRefreshed = false;
            }
        }
    }


    /**
     * Replaces any earlier listener; only schedule adapter events pass through it.
     */
    public void setOnBottomSheetListener(OnBottomSheetListener listener) {
        this.listener = listener;
    }


    /**
     * Implemented by the owner to receive schedule item events; from this fragment, onData always
     * arrives with flag true and onBuyClick carries the item code.
     */
    public interface OnBottomSheetListener {
        void onData(int pirzanNum, int type, String catalogName, String catelogCode, List<CatalogPush> catalogList, boolean flag);

        void onBuyClick(String key);
    }

}
