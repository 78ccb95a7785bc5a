/*
 * Pages through the resources the user has bought, of resource type 8, in a pull-to-refresh list.
 * init chooses the endpoint from the user type, and for parents also the student id, then sets up
 * the list and loads page 1. A refresh resets page to 1 and replaces the adapter data. Loading
 * more increments page and appends, and a failed load-more steps page back. onDestroyView cancels
 * OkGo requests tagged with this fragment and unbinds the views; later callbacks see a null list
 * and skip their UI work.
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
import com.hyphenate.homeland_education.adapter.ZiYuan5_0_5KechengChildChildAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

/**
 * 我购买的课程
 */
public class BuyKeChengFragment extends Fragment {
    @Bind(R.id.recycler)
    XRecyclerView mRecyclerView;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    ZiYuan5_0_5KechengChildChildAdapter adapter;
    List<ResourceBean> resourceBeanList;
    LoadingDialog loadingDialog;
    /**
     * A 1-based page number, with rows items per page.
     */
    int page = 1;
    int rows = 15;
    /**
     * Sent with every request; it stays empty unless a parent has a nonzero TEMP_STU_ID.
     */
    String stuId = "";
    /**
     * Stays empty when the user type is neither "4" nor "3".
     */
    private String currentUrl = "";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before the views are unbound.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_buy_kecheng_activity, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        loadingDialog = new LoadingDialog(getActivity());
        // For a parent, a TEMP_STU_ID of 0 is sent as an empty stuId rather than "0".
        if (UserManager.userType.equals("4")){//家长
            currentUrl = Gloable.listParentBoughtResourceJson;
            if (UserManager.getInstance().TEMP_STU_ID == 0) {
                stuId = "";
            } else {
                stuId = String.valueOf(UserManager.getInstance().TEMP_STU_ID);
            }
        }

        if (UserManager.userType.equals("3")){//学生
            currentUrl = Gloable.listStudentBoughtResourceJson;
        }


        adapter = new ZiYuan5_0_5KechengChildChildAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(adapter);
        // Each item animates only the first time it appears, scaling in over 500 ms with a mild
        // overshoot.
        scaleAdapter.setFirstOnly(true);
        scaleAdapter.setDuration(500);
        scaleAdapter.setInterpolator(new OvershootInterpolator(.5f));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMyKeChengInfo(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getMyKeChengInfo(true);
            }
        });
        mRecyclerView.setAdapter(scaleAdapter);
        // The loading dialog is shown only for this first load; refresh and load-more rely on the
        // list's own indicators.
        loadingDialog.show();
        getMyKeChengInfo(false);

    }

    private void getMyKeChengInfo(final boolean isLoadMore) {
        // The parameter array is rebuilt on every call, so it always carries the current page.
        String[][] listParentBoughtResourceJson = {{"resourceType", "8"}, {"pageNo", String.valueOf(page)}, {"pageSize", String.valueOf(rows)}, {"stuId", stuId}};
        BaseClient.get(getActivity(), currentUrl, listParentBoughtResourceJson, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                // After onDestroyView the bound list is null, so a late reply only dismisses the
                // dialog.
                if (mRecyclerView!=null){
                    resourceBeanList = J.getListEntity(baseBean.getData(), ResourceBean.class);
                    if (isLoadMore) {
                        adapter.addData(resourceBeanList);
                        mRecyclerView.loadMoreComplete();
                        // An empty extra page leaves the list unchanged and only shows a toast.
                        if (resourceBeanList.size() == 0) {
                            T.show("没有更多数据了");
                        }
                    } else {
                        adapter.setData(resourceBeanList);
                        mRecyclerView.refreshComplete();
                        // An empty first page swaps the list for the empty-state view, and a later
                        // non-empty refresh swaps them back.
                        if (resourceBeanList.size() == 0) {
                            ll_empty_view.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            ll_empty_view.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("获取课程信息失败");
                loadingDialog.dismiss();
                if (mRecyclerView != null) {
                    if (isLoadMore) {
                        // Undoes the increment from onLoadMore so the next attempt asks for the
                        // same page again. For example, a failed page 2 sets page back to 1, and
                        // the next load-more requests 2.
                        page--;
                        mRecyclerView.loadMoreComplete();
                    } else {
                        mRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
}
