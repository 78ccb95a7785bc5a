/*
 * Shows a paged list of special-resource items filtered by grade, tag, subject and search key,
 * with a grade popup and a horizontal subject bar to change the filters. Subclasses supply the
 * layout, extra setup and the resource type. onCreateView binds the views, registers for EventBus,
 * runs initListener (which builds the widgets and starts the first load) and then initData. The
 * page counter and filter strings are shared state read by getSpecialResourceList. Every filter
 * change, refresh, delete or matching event resets page to 1 and reloads, while load-more advances
 * the page. onDestroyView unregisters from EventBus and cancels OkGo requests tagged with this
 * fragment.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.SubjectHorAdapter;
import com.hyphenate.homeland_education.adapter.ZhuantiKechengAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.TeacherAuth;
import com.hyphenate.homeland_education.bean.ZhuanTi;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.AddZhuantiEvent;
import com.hyphenate.homeland_education.eventbusbean.EditZhuantiEvent;
import com.hyphenate.homeland_education.popupwindow.GradeSelectPop;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.EditSpecialResourceActivity;
import com.hyphenate.homeland_education.ui.SearchZhuanTiActivity;
import com.hyphenate.homeland_education.ui.SpecialResKechengListActivity;
import com.hyphenate.homeland_education.ui.SpecialResWeiKeListActivity;
import com.hyphenate.homeland_education.ui.SpecialResWenDangListActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class SpecialResourceBaseFragment extends Fragment implements SwipeMenuRecyclerView.LoadMoreListener {

    @Bind(R.id.ll_grade_pop)
    LinearLayout ll_grade_pop;
    @Bind(R.id.tv_grade_text)
    TextView tv_grade_text;

    @Bind(R.id.rv_subject)
    RecyclerView rv_subject;

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @Bind(R.id.recycler_view)
    SwipeMenuRecyclerView recycler_view;

    /**
     * Adapter for the main list; first-page loads replace its data and load-more pages are added
     * to it.
     */
    ZhuantiKechengAdapter zhuantiKechengAdapter;
    /**
     * Adapter for the horizontal subject bar; its item clicks set subjectId.
     */
    SubjectHorAdapter horAdapter;

    List<MuLuShu> indexTreeList;

    LoadingDialog loadingDialog;

    List<TeacherAuth> teacherAuthList;
    /**
     * Replaced only on first-page loads; the swipe-menu edit and delete actions index into it by
     * adapter position.
     */
    List<ZhuanTi> zhuanTiList;

    /**
     * 1-based page number sent as pageNo; onLoadMore increments it, a failed load-more decrements
     * it, and every reload resets it to 1.
     */
    public int page = 1;
    /**
     * Page size sent as pageSize.
     */
    public int rows = 15;

    /**
     * Filters start empty and are sent as empty strings until the user or the saved teacher data
     * sets them.
     */
    public String gradeId = "";
    public String tagId = "";
    public String subjectId = "";
    public String key = "";


    @OnClick(R.id.ll_search)
    void ll_search() {
        startActivity(new Intent(getActivity(), SearchZhuanTiActivity.class));
    }

    @OnClick(R.id.ll_grade_pop)
    void ll_grade_pop() {
        // Logs zero rather than failing when no list has been loaded yet.
        T.log("list大小:" + (zhuanTiList == null ? 0 : zhuanTiList.size()));
        // gradeSelectPop is built in initListener, which runs in onCreateView before any click can
        // arrive.
        gradeSelectPop.showPopupWindow(ll_grade_pop);
    }

    /**
     * isLoadMore chooses between appending the next page and replacing the list with page one. All
     * loading, refresh and load-more UI state is settled in the callbacks.
     */
    public void getSpecialResourceList(final boolean isLoadMore) {

        // For example, page 2 with rows 15 sends pageNo "2" and pageSize "15"; subjectId and
        // gradeId go out as knowPointId and teachMaterId.
        String[][] params = {
                {"pageNo", String.valueOf(page)},
                {"pageSize", String.valueOf(rows)},
                {"resourceType", String.valueOf(getResourceType())},
                {"knowPointId", subjectId},
                {"teachMaterId", gradeId},
                {"key", key},
                {"tagId", tagId}
        };
        T.log("knowPointId:" + subjectId + " teachMaterId:" + gradeId + " tagId:" + tagId);
        BaseClient.get(getActivity(), Gloable.i_t_listSubjectVideoResByType, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean mBaseBean) {

                // Dismissed on every success because filter changes, the initial load and deletes
                // show the dialog before calling this method.
                loadingDialog.dismiss();
                // The adapter keeps zhuanTiList itself and appends each load-more page to it, so it
                // holds every loaded page, matching what is shown.
                List<ZhuanTi> pageList = J.getListEntity(mBaseBean.getData(), ZhuanTi.class);
                T.log("访问接口之后的zhuanTiList size:" + pageList.size());
                // In load-more mode an empty page passes false as the second argument of
                // loadMoreFinish, which stops further load-more requests; a non-empty page keeps
                // load-more enabled.
                if (isLoadMore) {
                    zhuantiKechengAdapter.addData(pageList);
                    if (pageList.size() == 0) {
                        recycler_view.loadMoreFinish(false, false);
                    } else {
                        recycler_view.loadMoreFinish(false, true);
                    }
                } else {
                    // First-page results replace zhuanTiList and the adapter data, and the
                    // pull-to-refresh spinner is cleared.
                    zhuanTiList = pageList;
                    zhuantiKechengAdapter.setData(zhuanTiList);
                    refresh_layout.setRefreshing(false);
                    recycler_view.loadMoreFinish(false, true);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                refresh_layout.setRefreshing(false);
                if (isLoadMore) {
                    // Rolls the page back so the next scroll retries the same page; for example,
                    // if page 3 fails, page returns to 2 and the next onLoadMore asks for 3 again.
                    page--;
                }
                // Load-more stays enabled after a failure so the user can retry.
                recycler_view.loadMoreFinish(false, true);
                T.show("查询专题数据失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout from getContentView must contain every id the binder requires, or binding
        // fails.
        View view = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // initListener runs before initData, so subclasses find the adapters, dialog and popup
        // already built.
        initListener();
        initData();
        return view;
    }

    public void initListener() {
        // Created first because the callbacks below and the initial load at the end of this method
        // use it.
        loadingDialog = new LoadingDialog(getActivity());
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the first page without the loading dialog; the
                // callbacks stop the spinner.
                page = 1;
                getSpecialResourceList(false);
            }
        });

        //学科横向列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_subject.setLayoutManager(layoutManager);
        horAdapter = new SubjectHorAdapter(getActivity());
        rv_subject.setAdapter(horAdapter);
        rv_subject.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keeps parent views from taking over horizontal drags on the subject bar;
                // returning false lets the RecyclerView still handle the event.
                rv_subject.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        horAdapter.setOnItemClickListener(new SubjectHorAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(String subId) {
                // Choosing a subject restarts paging so the new filter starts at page one.
                page = 1;
                subjectId = subId;
                T.log("选中的学段ID:" + subjectId);
                loadingDialog.show();
                getSpecialResourceList(false);
            }
        });
        //专题课程列表
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(manager);
        recycler_view.setSwipeMenuCreator(swipeMenuCreator);
        recycler_view.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // The default load-more footer calls onLoadMore through the listener set next.
        recycler_view.useDefaultLoadMore();
        recycler_view.setLoadMoreListener(this);
        zhuantiKechengAdapter = new ZhuantiKechengAdapter(getActivity());
        recycler_view.setAdapter(zhuantiKechengAdapter);
        // Starts with load-more enabled, before any data has arrived.
        recycler_view.loadMoreFinish(false, true);
        zhuantiKechengAdapter.setOnItemClickListener(new ZhuantiKechengAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(ZhuanTi zhuanti) {
                //专题真题集页面
                if (zhuanti.getResProIdeId() == 8) {
                    Intent intent = new Intent(getActivity(), SpecialResKechengListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zhuanti", zhuanti);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                //专题备课页面
                if (zhuanti.getResProIdeId() == 0) {
                    Intent intent = new Intent(getActivity(), SpecialResWenDangListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zhuanti", zhuanti);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                //专题微课页面
                if (zhuanti.getResProIdeId() == 1) {
                    Intent intent = new Intent(getActivity(), SpecialResWeiKeListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zhuanti", zhuanti);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        //学段和学科
        // 学段科目
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> indexTreeList) {

                SpecialResourceBaseFragment.this.indexTreeList = indexTreeList;
                // 教师认证的情况
                String jsonStr = ShapUser.getString(ShapUser.KEY_TEACHER_AUTH_INFO);
                // Parsed before the emptiness check; the result is used only in the non-empty
                // branch.
                BaseBean mBaseBean = J.getEntity(jsonStr, BaseBean.class);

                // 教师未认证
                if (TextUtils.isEmpty(jsonStr)) {
                    tv_grade_text.setText("学段");
                    gradeId = "";
                } else { // 教师已认证
                    teacherAuthList = J.getListEntity(mBaseBean.getData(), TeacherAuth.class);
                    if (teacherAuthList.size() > 0) {
                        // The first authorisation entry decides the default grade id and label.
                        gradeId = teacherAuthList.get(0).getT1();
                        tv_grade_text.setText(teacherAuthList.get(0).getT1Text());
                    } else {
                        tv_grade_text.setText("学段");
                        gradeId = "";
                    }

                }

                // With no grade the subject bar is emptied. Otherwise gradeId must be numeric,
                // because Integer.parseInt throws NumberFormatException on any other text.
                if (TextUtils.isEmpty(gradeId)) {
                    horAdapter.setData(null);
                } else {
                    MuLuShuConfig.getInstance().getKeMuInfo(Integer.parseInt(gradeId), new MuLuShuConfig.OnDataListener() {
                        @Override
                        public void onSuccess(List<MuLuShu> indexTreeList) {
                            horAdapter.setData(indexTreeList);
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
                }
            }

            // Failure is ignored, leaving the label and filters as they were.
            @Override
            public void onFailure() {

            }
        });

        gradeSelectPop = new GradeSelectPop(getActivity(), new GradeSelectPop.OnChooseListener() {
            @Override
            public void OnChoose(MuLuShu gradeShu, MuLuShu tagShu, int position) {

                // A null tag clears the label and the tag filter. gradeShu is always dereferenced,
                // so the popup must pass a non-null grade.
                if (tagShu == null) {
                    tv_grade_text.setText("");
                    tagId = "";
                } else {
                    tv_grade_text.setText(tagShu.getText());
                    tagId = String.valueOf(tagShu.getId());
                }
                gradeId = String.valueOf(gradeShu.getId());
                // A new grade or tag restarts paging from the first page.
                page = 1;
                loadingDialog.show();
                getSpecialResourceList(false);
            }

            @Override
            public void OnInit(MuLuShu gradeShu, MuLuShu tagShu) {

            }
        });
        // Initial load of page one with the loading dialog.
        loadingDialog.show();
        getSpecialResourceList(false);
    }


    @Override
    public void onLoadMore() {

        // Advances before requesting; after the first page, page becomes 2 and that page is
        // fetched and appended.
        page++;
        getSpecialResourceList(true);
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        /**
         * 创建菜单：
         */
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // One width for both items, so the edit and delete buttons are the same size.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            SwipeMenuItem editItem = new SwipeMenuItem(getActivity())
                    .setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.green_xuetang_item_color))
                    .setText(getResources().getString(R.string.bianji))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Edit is added first and delete second, giving menu positions 0 and 1, which the
            // click listener relies on.
            rightMenu.addMenuItem(editItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_main_color))
                    .setText(getResources().getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);

        }
    };
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before the action runs.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            //编辑
            if (menuPosition == 0) {
                Intent intent = new Intent(getActivity(), EditSpecialResourceActivity.class);
                Bundle bundle = new Bundle();
                // Uses the adapter position as an index into zhuanTiList to pick the item passed
                // to the edit screen.
                bundle.putSerializable("zhuanti", zhuanTiList.get(adapterPosition));
                intent.putExtras(bundle);
                startActivity(intent);

            }
            //删除
            if (menuPosition == 1) {
                T.log("当前的adapterPosition:" + adapterPosition + " zhuanTiList size:" + zhuanTiList.size());
                // Deletion waits for the user to confirm in the dialog.
                showDeleteDialog(adapterPosition);
            }
        }
    };
    private void showDeleteDialog(final int adapterPosition) {
        new MaterialDialog.Builder(getActivity())
                .title("提示")
                .content("确认要删除该专题以及该专题下的所有资源吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteSubject(adapterPosition);

                    }
                }).show();

    }

    private void deleteSubject(final int adapterPosition) {
        // A position equal to the list size shows a message and returns without sending a request.
        if (adapterPosition == zhuanTiList.size()) {
            T.show("集合下标异常");
            return;
        }
        // Sends the single item's subject id as the ids parameter.
        String[][] params = {{"ids", String.valueOf(zhuanTiList.get(adapterPosition).getSubjectId())}};
        loadingDialog.show();
        BaseClient.get(getActivity(), Gloable.deleteSubject, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean mBaseBean) {
                loadingDialog.dismiss();
                // The server's success flag decides the outcome: on success the list reloads from
                // page one; otherwise the server's message is shown.
                if (mBaseBean.isSuccess()) {
                    // The reload starts again from the first page.
                    page = 1;
                    getSpecialResourceList(false);
                    T.show("删除成功");
                } else {
                    T.show(mBaseBean.getMsg());
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                // Transport failures only show a message; the list is left as it is.
                T.show("删除失败");
                loadingDialog.dismiss();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });

    }

    @Subscribe
    public void onAddZhuantiEvent(AddZhuantiEvent event) {
        // Every add event reloads from page one, whatever the resource type, unlike the edit
        // handler below.
        page = 1;
        getSpecialResourceList(false);
    }

    @Subscribe
    public void onEditZhuantiEvent(EditZhuantiEvent event) {
        // Only the fragment whose resource type matches the event's type reloads, so sibling
        // fragments keep their state.
        if (getResourceType() == event.getResouceType()) {
            page = 1;
            getSpecialResourceList(false);
        }
    }

    /**
     * Layout resource inflated in onCreateView.
     */
    public abstract int getContentView();

    /**
     * Subclass setup, called after initListener has built the widgets and started the first load.
     */
    public abstract void initData();

    /**
     * Sent as the resourceType parameter and compared against edit events.
     */
    public abstract int getResourceType();


    /**
     * Built in initListener; its choose callback sets the grade and tag filters and reloads.
     */
    GradeSelectPop gradeSelectPop;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the views are gone, since the handlers touch the list views.
        EventBus.getDefault().unregister(this);
        // Cancels pending OkGo requests tagged with this fragment so their callbacks do not run
        // against destroyed views.
        OkGo.getInstance().cancelTag(this);
    }
}
