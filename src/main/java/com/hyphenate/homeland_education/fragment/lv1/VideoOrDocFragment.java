/*
 * Shows a paged list of resources of one type and, in push mode, lets the user tick rows and push
 * them into a catalogue. The constructor fixes the mode: positionType 0 lists resources, and 1
 * lists resources not yet pushed to the catalogue encoded in ids. onCreateView binds views, and
 * init wires pull-to-refresh and load-more to the fetch for that mode. Both fetches share page,
 * replace or append adapter data, and toggle the empty view. A push builds currentIds from ticked
 * rows and, on success, posts an event and closes the host activity.
 */
package com.hyphenate.homeland_education.fragment.lv1;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv1.VideoOrDocumentListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.FaBuWeikeEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Silences the lint rule about fragments without a no-argument constructor; it applies because the
 * only constructor takes arguments.
 */
@SuppressLint("ValidFragment")
public class VideoOrDocFragment extends Fragment {

    VideoOrDocumentListAdapter adapter;
    LoadingDialog loadingDialog;
    
    @Bind(R.id.recycler_view)
    XRecyclerView recyclerView;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @Bind(R.id.bt_push)
    Button bt_push;
    
    /**
     * Holds only the most recently fetched page; the adapter keeps the accumulated rows.
     */
    List<ResourceBean> resourceBeanList;
    
    /**
     * Rebuilt on each push as comma-separated "ids_resourceId" entries with a trailing comma, for
     * example ids "3_7" and resources 10 and 12 give "3_7_10,3_7_12,".
     */
    String currentIds="";

    /**
     * In push mode this must contain an underscore, because the part after the first one is sent
     * as catalogueId ("3_7" sends "7").
     */
    String ids = "";

    /**
     * One-based page index: refresh resets it to 1, load-more increments it before the request,
     * and a failed load-more decrements it again. rows fixes the page size at 15.
     */
    int page = 1;
    int rows = 15;
    int resourceType;
    int positionType;

    /**
     * Only positionType 0 and 1 are handled; any other value makes init fetch nothing and leaves
     * the push button as the layout declares it.
     */
    public VideoOrDocFragment(int positionType, int resourceType,String ids) {
        this.resourceType = resourceType;
        this.positionType = positionType;
        this.ids =  ids;
    }

    @OnClick(R.id.bt_push)
    void bt_push(){
        // Reads every row the adapter currently holds, including pages appended by load-more; this
        // local shadows the field of the same name.
        List<ResourceBean> resourceBeanList = adapter.getResourceBeanList();
        List<ResourceBean> checkBeanList = new ArrayList<>();
        currentIds = "";
        for(ResourceBean bean:resourceBeanList){
            if(bean.isCheck()){
                checkBeanList.add(bean);

                String id = ids;
                currentIds +=id+ "_"+bean.getResourceId()+",";
            }
        }
        // With nothing ticked, only a toast is shown and no request is sent.
        if(checkBeanList.size()==0){
            T.show("请选择要推送的资源");
            return;
        }
        pushResourceToCatalogueMin();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_or_doc_fragment_lv1, container, false);
        ButterKnife.bind(this, view);
        init();
        return  view;
    }

    private void init() {
        adapter = new VideoOrDocumentListAdapter(getActivity(),0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the success handler call setData, so the list is
                // replaced rather than appended.
                page = 1;
                if(positionType==0){
                    selectResourceListMin(false);
                } else if(positionType==1){
                    pushNotResourceJsonMin(false);
                }

            }

            @Override
            public void onLoadMore() {
                page++;
                if(positionType==0){
                    selectResourceListMin(true);
                } else if(positionType==1){
                    pushNotResourceJsonMin(true);
                }
            }
        });
        // Push mode is the only mode that shows the button and enables row checkboxes, so only it
        // can produce ticked rows for bt_push.
        if(positionType==0){
            bt_push.setVisibility(View.GONE);
        } else if(positionType==1){
            bt_push.setVisibility(View.VISIBLE);

            adapter.setIsShowCheckBox(true);
        }
        // The dialog opens before the first fetch; both of that fetch's handlers dismiss it.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        if(positionType==0){
            selectResourceListMin(false);
        } else if(positionType==1){
            pushNotResourceJsonMin(false);
        }
    }
    private void selectResourceListMin(final boolean isLoadMore){
        String[][] params = new String[][]{
                {"page",String.valueOf(page)},
                {"rows",String.valueOf(rows)},
                {"resourceType",String.valueOf(resourceType)}
        };
        BaseClient.get(getActivity(), Gloable.selectResourceListMin, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                loadingDialog.dismiss();
                resourceBeanList = J.getListEntity(bean.getData(),ResourceBean.class);

                // Load-more only appends and leaves the empty view as it is; only a first page
                // decides between the empty view and the list.
                if(isLoadMore){
                    recyclerView.loadMoreComplete();
                    adapter.addData(resourceBeanList);
                } else {
                    recyclerView.refreshComplete();
                    adapter.setData(resourceBeanList);
                    if(resourceBeanList.size()==0){
                        ll_empty_view.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                if(isLoadMore){
                    recyclerView.loadMoreComplete();
                    // Rolls back the increment from onLoadMore so the next load-more asks for the
                    // same page again: if page 3 fails, page returns to 2 and the next attempt
                    // requests 3.
                    page--;
                } else {
                    recyclerView.refreshComplete();
                }
                T.show("查询资源列表失败");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }
    //推送资源到目录
    private void pushResourceToCatalogueMin(){
        String[][] params = new String[][]{
                {"ids",currentIds},
        };
        // Reuses the dialog created in init, so this must run after onCreateView.
        loadingDialog.show();
        BaseClient.get(getActivity(), Gloable.pushResourceToCatalogueMin, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                loadingDialog.dismiss();
                // A reply can arrive but still report failure; then the server's message is shown
                // and the activity stays open.
                if(bean.isSuccess()){
                    T.show("推送成功");
                    // The event is posted before finish so listeners learn of the push while this
                    // activity is closing.
                    EventBus.getDefault().post(new FaBuWeikeEvent("success"));
                    getActivity().finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // Failure only closes the dialog; currentIds is rebuilt on the next click, so
                // retrying is just pressing the button again.
                loadingDialog.dismiss();
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }
    //查询未推送到目录的资源
    private void pushNotResourceJsonMin(final boolean isLoadMore){
        // Same paging parameters as selectResourceListMin plus catalogueId taken from ids; split
        // index 1 throws if ids has no underscore.
        String[][] params = new String[][]{
                {"page",String.valueOf(page)},
                {"rows",String.valueOf(rows)},
                {"resourceType",String.valueOf(resourceType)},
                {"catalogueId",ids.split("_")[1]},
        };
        BaseClient.get(getActivity(), Gloable.pushNotResourceJsonMin, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                loadingDialog.dismiss();
                resourceBeanList = J.getListEntity(bean.getData(),ResourceBean.class);
                // Success and failure handling mirror selectResourceListMin: append on load-more,
                // replace and toggle the empty view on refresh, roll page back on a failed
                // load-more.
                if(isLoadMore){
                    recyclerView.loadMoreComplete();
                    adapter.addData(resourceBeanList);
                } else {
                    recyclerView.refreshComplete();
                    adapter.setData(resourceBeanList);
                    if(resourceBeanList.size()==0){
                        ll_empty_view.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                loadingDialog.dismiss();
                if(isLoadMore){
                    recyclerView.loadMoreComplete();
                    page--;
                } else {
                    recyclerView.refreshComplete();
                }
                T.show("查询资源列表失败");
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }
}
