/*
 * Shows a single-column, divided list of pushed documents with resourceType 0, loaded page by page
 * with pull-to-refresh and scroll-to-load-more. onCreateView inflates and binds the layout. init
 * then configures the list, its animation and divider, picks the URL from the user type, shows the
 * loading dialog and fetches page 1. getData builds the query from the shared page counter. Its
 * success callback either replaces the adapter's items and toggles the empty layout, or appends
 * them for a load-more. The failure callback undoes the page step of a failed load-more.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangDocuTAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

//推送文档
public class TuiSongWenDangFragment extends Fragment {
    @Bind(R.id.recycler)
    XRecyclerView mRecyclerView;

    /**
     * Replaced on every successful response, so it holds only the most recent page, never the
     * whole list.
     */
    List<ResourceBean> resourceBeanList;
    XueTangDocuTAdapter adapter;

    /**
     * Set only for user types "3" and "4". For any other type it stays null and is passed to the
     * request as is.
     */
    String currentUrl;
    //下拉加载更多
    int page = 1;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    LoadingDialog loadingDialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.tuisong_wendang_layout,container,false);
        // This must run before init, which reads mRecyclerView, and before any callback uses
        // ll_empty_view.
        ButterKnife.bind(this,v);
        init();
        return v;
    }

    private void init() {
        loadingDialog = new LoadingDialog(getActivity());
        // Items go into this adapter. The recycler view itself receives the
        // ScaleInAnimationAdapter wrapping it.
        adapter = new XueTangDocuTAdapter(getActivity(),false);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // The wrapper animates each item once, on its first appearance, over 500 ms with an
        // overshoot tension of 0.5.
        ScaleInAnimationAdapter scaleAdapter=new ScaleInAnimationAdapter(adapter);
        scaleAdapter.setFirstOnly(true);
        scaleAdapter.setDuration(500);
        scaleAdapter.setInterpolator(new OvershootInterpolator(0.5f));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the request, so a refresh always fetches page 1 and
                // replaces the current items.
                page = 1;
                getData(false);

            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the request and is stepped back if the request
                // fails.
                page ++;
                getData(true);
            }
        });
        mRecyclerView.setAdapter(scaleAdapter);
        //设置分割线
        HorizontalDividerItemDecoration mDivider=new HorizontalDividerItemDecoration.Builder(getActivity())
                .drawable(R.drawable.custom_divider).size(10).build();
        // Rows are separated by the custom_divider drawable at size 10, as set in the builder
        // above.
        mRecyclerView.addItemDecoration(mDivider);

        //添加判断根据登录身份切换
        if (UserManager.userType.equals("3")){
            currentUrl= Gloable.i_s_pushResourceJson;
        }
        if (UserManager.userType.equals("4")){//家长
            if (UserManager.getInstance().TEMP_STU_ID==0){
                currentUrl= Gloable.i_p_pushResourceJson;
            }else{
                currentUrl= Gloable.childrenPushResourceJson;
            }
        }
        // The dialog appears only for this initial load, yet every response dismisses it.
        loadingDialog.show();
        getData(false);
    }

    private void getData(final boolean isLoadMore) {
        // On page 3 this sends pageNo=3, pageSize=15, resourceType=0, where the micro-lesson
        // fragment uses type 1.
        String[][] params = {{"pageNo", String.valueOf(page)},
                {"pageSize", String.valueOf(15)},
                {"resourceType", String.valueOf(0)}};
        BaseClient.get(getActivity(),
                currentUrl,
                params,
                new BaseClient.StringHandler() {
                    @Override
                    public void OnSuccess(BaseBean jsonObject) {
                        loadingDialog.dismiss();
                        resourceBeanList = J.
                                getListEntity(jsonObject.getData(), ResourceBean.class);
                        // A load-more appends. An empty page only shows a toast and leaves page
                        // raised, so the following load-more requests the next number.
                        if (isLoadMore) {
                            mRecyclerView.loadMoreComplete();
                            adapter.addData(resourceBeanList);
                            if (resourceBeanList.size() == 0) {
                                T.show("没有更多数据了");
                            }
                        } else {
                            // A refresh or first load replaces the items. An empty result hides
                            // the list and shows ll_empty_view, and a non-empty one reverses that.
                            mRecyclerView.refreshComplete();
                            adapter.setData(resourceBeanList);
                            if (resourceBeanList.size()==0){
                                ll_empty_view.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }else{
                                ll_empty_view.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s) {

                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        loadingDialog.dismiss();
                        T.show("查询数据失败");
                        // Only a failed load-more decrements page. A failed load of page 4 leaves
                        // page at 3, so scrolling again retries page 4.
                        if (isLoadMore) {
                            page--;
                        }
                        // Both the load-more and refresh indicators are stopped, whichever one was
                        // running.
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.refreshComplete();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is destroyed, OkGo cancels requests tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }
}
