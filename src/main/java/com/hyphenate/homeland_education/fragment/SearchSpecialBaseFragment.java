/*
 * Shows a paged, searchable list of ZhuanTi subjects of one resourceType in a swipe-menu list with
 * pull-to-refresh and load-more. A search through setSearchKey, a pull refresh and an
 * AddZhuantiEvent all reset page to 1 and replace the list. onLoadMore increments page and
 * appends. Each request sends page, rows, resourceType and key and parses the "rows" array of the
 * response. Swiping a row shows edit and delete buttons; delete asks for confirmation, calls the
 * server, removes the row and posts EditZhuantiEvent. The fragment registers on EventBus when its
 * view is created and unregisters in onDestroyView, also cancelling OkGo requests under its own
 * tag.
 */
package com.hyphenate.homeland_education.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZhuantiKechengAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ZhuanTi;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.AddZhuantiEvent;
import com.hyphenate.homeland_education.eventbusbean.EditZhuantiEvent;
import com.hyphenate.homeland_education.ui.EditSpecialResourceActivity;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the lint check on the constructor that takes an argument; that constructor also puts
 * resourceType in the arguments, kept when the system recreates the fragment through the
 * no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class SearchSpecialBaseFragment extends Fragment implements SwipeMenuRecyclerView.LoadMoreListener {
    //分页查询专题的页数
    public int page = 1;
    //分页查询专题的每页行数
    public int rows = 15;

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @Bind(R.id.recycler_view)
    SwipeMenuRecyclerView recycler_view;
    ZhuantiKechengAdapter zhuantiKechengAdapter;
    /**
     * Holds only the latest first page and stays null until a refresh or search response arrives;
     * edit and delete read subjects from it by adapter position.
     */
    List<ZhuanTi> zhuanTiList;
    /**
     * Sent with every list request and inside EditZhuantiEvent; onCreate restores it from the
     * arguments.
     */
    int resourceType;

    /**
     * Search text sent as "key" with every request; setSearchKey replaces it.
     */
    public String key = "";
    /**
     * Created in initListener, so it exists only after the view is created; shown only by
     * setSearchKey and deleteSubject, but dismissed on every response.
     */
    LoadingDialog loadingDialog;

    /**
     * Used when the system recreates the fragment; resourceType then comes from the arguments in
     * onCreate.
     */
    public SearchSpecialBaseFragment() {
    }

    public SearchSpecialBaseFragment(int resourceType) {
        this.resourceType = resourceType;
        Bundle args = new Bundle();
        args.putInt("resourceType", resourceType);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, resourceType keeps its default 0.
        if (getArguments() != null) {
            resourceType = getArguments().getInt("resourceType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_special_fragment, container, false);
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView; EventBus throws if the same object registers
        // twice, so both calls must stay balanced.
        EventBus.getDefault().register(this);
        // Must run after ButterKnife.bind, because it uses both bound views.
        initListener();
        return view;
    }

    /**
     * Wires the refresh, swipe menu, load-more and item click handlers but loads nothing; the
     * first load comes from setSearchKey, a pull refresh or an AddZhuantiEvent.
     */
    public void initListener() {
        loadingDialog=new LoadingDialog(getActivity());
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from the first page and replaces the list; the
                // swipe indicator shows progress instead of the loading dialog.
                page = 1;
                getSpecialResourceList(false);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setSwipeMenuCreator(swipeMenuCreator);
        recycler_view.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // Adds the library's default load-more footer; reaching the end then calls onLoadMore on
        // this fragment.
        recycler_view.useDefaultLoadMore();
        recycler_view.setLoadMoreListener(this);
        zhuantiKechengAdapter = new ZhuantiKechengAdapter(getActivity());
        recycler_view.setAdapter(zhuantiKechengAdapter);
        zhuantiKechengAdapter.setOnItemClickListener(new ZhuantiKechengAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(ZhuanTi s) {
                // getResProIdeId picks the target: 8 opens SpecialResKechengListActivity, 0
                // SpecialResWenDangListActivity and 1 SpecialResWeiKeListActivity; any other value
                // opens nothing. Each target gets the ZhuanTi as a Serializable extra under
                // "zhuanti".
                if (s.getResProIdeId() == 8) {
                    Intent intent = new Intent(getActivity(), SpecialResKechengListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zhuanti", s);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (s.getResProIdeId() == 0) {
                    Intent intent = new Intent(getActivity(), SpecialResWenDangListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zhuanti", s);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                if (s.getResProIdeId() == 1) {
                    Intent intent = new Intent(getActivity(), SpecialResWeiKeListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zhuanti", s);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 菜单创建器。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Both buttons share the dp_70 width and fill the row's height.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            // “编辑”菜单。
            SwipeMenuItem editItem = new SwipeMenuItem(getActivity())
                    .setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.green_xuetang_item_color))
                    .setText(getResources().getString(R.string.bianji))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Edit is added before delete, so edit is menu position 0 and delete position 1; the
            // click listener depends on this order.
            rightMenu.addMenuItem(editItem);
            // “删除”菜单。
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_main_color))
                    .setText(getResources().getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before acting, so the row slides back whether edit or delete
            // follows.
            menuBridge.closeMenu();
            menuBridge.getDirection();// 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition();// RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition();// 菜单在RecyclerView的Item中的Position。
            // Position 0 opens EditSpecialResourceActivity with the subject taken from zhuanTiList
            // at the row's adapter position.
            if (menuPosition == 0) {
                Intent intent = new Intent(getActivity(), EditSpecialResourceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("zhuanti", zhuanTiList.get(adapterPosition));
                intent.putExtras(bundle);
                startActivity(intent);
            }
            // Position 1 deletes nothing yet; it asks for confirmation first.
            if (menuPosition == 1) {
                showDeleteDialog(adapterPosition);
            }
        }
    };

    /**
     * 分页查询专题
     *
     * @param isLoadMore
     */
    public void getSpecialResourceList(final boolean isLoadMore) {
        String params[][] = {{"curPage", String.valueOf(page)}, {"pageSize", String.valueOf(rows)},{"resourceType", String.valueOf(resourceType)},{"key", key}};
        BaseClient.get(getActivity(), Gloable.i_t_listSubjectVideoResByType, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                // Dismissing is harmless when the dialog was never shown, as with refresh and
                // load-more calls.
                loadingDialog.dismiss();
                try {
                    // Expects data to be a JSON object with a "rows" array; a parse error is only
                    // logged, so the refresh indicator and load-more state stay as they were.
                    JSONObject jsonObjectRow = new JSONObject(baseBean.getData());
                    JSONArray jsonArrayRows = jsonObjectRow.getJSONArray("rows");
                    String result = jsonArrayRows.toString();
                    List<ZhuanTi> pageList = J.getListEntity(result, ZhuanTi.class);
                    // A load-more page is appended. A refresh or search replaces the adapter
                    // contents. The adapter keeps zhuanTiList itself, so it holds every loaded
                    // page, matching what is shown.
                    if (isLoadMore) {
                        zhuantiKechengAdapter.addData(pageList);
                        // Only an empty page reports hasMore=false and stops further load-more calls.
                        recycler_view.loadMoreFinish(false, pageList.size() > 0);
                    } else {
                        zhuanTiList = pageList;
                        zhuantiKechengAdapter.setData(zhuanTiList);
                        refresh_layout.setRefreshing(false);
                        // After a replace, hasMore is reported true whatever the page size, so
                        // load-more stays enabled even after a short first page.
                        recycler_view.loadMoreFinish(false, true);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    T.log("转换JSON数据出错:" + e.toString());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                refresh_layout.setRefreshing(false);
                // A failed load-more rolls page back: if fetching page 3 fails, page returns to 2,
                // so the next load-more asks for page 3 again.
                if (isLoadMore) {
                    page--;
                }
                // hasMore stays true after a failure, so the user can try loading again.
                recycler_view.loadMoreFinish(false, true);
                T.show("查询专题数据失败");
            }
        });
    }


    /**
     * page is incremented before the request, so it always names the page being fetched.
     */
    @Override
    public void onLoadMore() {
        page++;
        getSpecialResourceList(true);
    }

    /**
     * Only the confirm button deletes; cancel just closes the dialog.
     */
    private void showDeleteDialog(final int position) {
        new MaterialDialog.Builder(getActivity())
                .title("提示")
                .content("确认要删除该专题以及该专题下的所有资源吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteSubject(position);
                    }
                })
                .show();
    }

    /**
     * The position was taken when the menu was clicked and indexes zhuanTiList; the subject's id
     * is sent as the single value of "ids".
     */
    private void deleteSubject(final int position) {
        String params[][] = {{"ids", String.valueOf(zhuanTiList.get(position).getSubjectId())}};
        loadingDialog.show();

        BaseClient.get(getActivity(), Gloable.deleteSubject, params, new BaseClient.StringHandler() {
            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                if (baseBean.isSuccess()) {
                    // On success, EditZhuantiEvent with this resourceType is posted first, then
                    // the row is removed from the adapter by the same position.
                    EventBus.getDefault().post(new EditZhuantiEvent(resourceType));
                    zhuantiKechengAdapter.removeData(position);
                    T.show("删除成功");
                } else {
                    // When the server reports failure, its own message is shown and the list is
                    // left unchanged.
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("删除失败");
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Starts a new search from page 1 and replaces the list; needs the view to exist, because
     * loadingDialog is created in initListener.
     */
    public void setSearchKey(String key) {
        this.key = key;
        // 查询数据
        page = 1;
        loadingDialog.show();
        getSpecialResourceList(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancels pending OkGo requests under this fragment's tag, so their callbacks no longer
        // reach the destroyed views.
        OkGo.getInstance().cancelTag(this);
    }

    @Subscribe
    public void onAddZhuantiEvent(AddZhuantiEvent event) {
        page=1;
        getSpecialResourceList(false);
    }
}
