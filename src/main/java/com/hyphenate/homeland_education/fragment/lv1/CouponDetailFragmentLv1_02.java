/*
 * Lists the usage records of one coupon in a pull-to-refresh list, and shows an empty-state layout
 * instead when the first page comes back empty. The coupon id comes from the constructor and is
 * carried across recreation through the saved state bundle. init wires the list and its listener,
 * then listCouponUsae fetches the page held in the shared page field. Refresh resets that field to
 * 1, load-more advances it, and a failed load-more steps it back. Results either replace or extend
 * the adapter's data depending on the isLoadMore flag.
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
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv1.CouponUsedHistroyAdapterLv1;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.CouponHistroy;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

@SuppressLint("ValidFragment")
public class CouponDetailFragmentLv1_02 extends Fragment {

    @Bind(R.id.recycler_view)
    XRecyclerView recyclerview;
    LoadingDialog loadingDialog;
    CouponUsedHistroyAdapterLv1 adapter;
    List<CouponHistroy> couponHistroyList;

    /**
     * page is 1-based and shared between the loading listener and listCouponUsae; rows is the page
     * size sent with every request.
     */
    int page = 1;
    int rows = 15;
    /**
     * Stays null when the fragment is built with the no-argument constructor and no saved state
     * exists.
     */
    String couponId;

    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    public CouponDetailFragmentLv1_02() {
    }

    public CouponDetailFragmentLv1_02(String couponId) {
        this.couponId = couponId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the id on recreation, when the system rebuilds the fragment through the
        // no-argument constructor.
        if (savedInstanceState != null) {
            couponId = savedInstanceState.getString("couponId");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("couponId", couponId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.coupon_detail_fragment_lv1_02 ,container ,false);
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    private void init() {
        loadingDialog = new LoadingDialog(getActivity());
        adapter = new CouponUsedHistroyAdapterLv1(getActivity());
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        // Load-more is switched off here, so the list is normally filled by the first request and
        // by pull-to-refresh, each asking for page 1.
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                listCouponUsae(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                listCouponUsae(true);
            }
        });
        // Shown only for the first load; both the success and failure callbacks dismiss it.
        loadingDialog.show();
        listCouponUsae(false);
    }

    /**
     * Sends the current page and rows with the coupon id and the stored user id. isLoadMore
     * decides whether the result appends to or replaces the adapter's data, and which list
     * animation is ended.
     */
    private void listCouponUsae(final boolean isLoadMore) {
        String[][] paras = {
                {"couponId" ,couponId},
                {"userId" , ShapUser.getString("key_user_hx_id")},
                {"page" , String.valueOf(page)},
                {"rows" , String.valueOf(rows)}
        };
        BaseClient.get(getActivity(), Gloable.listCouponUsae, paras, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                couponHistroyList = J.getListEntity(baseBean.getData() ,CouponHistroy.class);
                if(isLoadMore){
                    adapter.addData(couponHistroyList);
                    recyclerview.loadMoreComplete();
                }else{
                    adapter.setData(couponHistroyList);
                    recyclerview.refreshComplete();
                    // The empty view is decided only on refresh, so an empty load-more page leaves
                    // the existing rows shown.
                    if(couponHistroyList.size() == 0){
                        ll_empty_view.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }else{
                        ll_empty_view.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询使用记录失败");
                // Ends the refresh or load-more animation on failure as well as on success.
                recyclerview.refreshComplete();
                if (isLoadMore) {
                    // Undoes the increment from onLoadMore so a retry requests the same page; for
                    // example, a failed request for page 3 leaves page at 2.
                    page--;
                    recyclerview.loadMoreComplete();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }
}
