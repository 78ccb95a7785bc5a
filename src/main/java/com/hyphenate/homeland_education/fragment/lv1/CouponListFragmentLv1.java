/*
 * Shows a paged, pull-to-refresh list of coupons filtered by a type of unused, used or expired,
 * with an empty-state layout when the first page is empty. The type reaches init through the
 * fragment arguments set by the int constructor, which survive recreation. init turns the type
 * into the state and past request parameters before wiring the list. getInfo fetches the page held
 * in the shared page field: refresh resets it to 1, load-more advances it, and a failed load-more
 * steps it back. Each result replaces or extends the adapter's data according to isLoadMore.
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
import com.hyphenate.homeland_education.adapter.lv1.CouponListAdapterLv1;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.Coupon;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 *  @description：优惠券列表
 */
@SuppressLint("ValidFragment")
public class CouponListFragmentLv1 extends Fragment {

    @Bind(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    LoadingDialog loadingDialog;
    CouponListAdapterLv1 adapter;

    List<Coupon> couponList;

    /**
     * page is 1-based and shared between the loading listener and getInfo; rows is the page size
     * sent with every request.
     */
    int page = 1;
    int rows = 15;

    /**
     *  0：未使用，1:已使用，2:已过期
     */
    int type = 0;

    /**
     * These are defaults only; init overwrites both from type when type is 0, 1 or 2.
     */
    String state = "0";
    String past = "true";

    /**
     * With no argument, type stays 0, which lists unused coupons, unless arguments restored with
     * the fragment carry the type.
     */
    public CouponListFragmentLv1() {

    }

    /**
     * Also stores type in the arguments bundle, because the system recreates fragments with the
     * no-argument constructor and only the arguments carry the type over.
     */
    public CouponListFragmentLv1(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_list_fragment_lv1, container ,false);
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    private void init() {
        if (getArguments() != null) {
            // Falls back to the current type when the key is missing; arguments set by the int
            // constructor always contain it.
            type = getArguments().getInt("type", type);
        }

        /**
         *  0：未使用，1:已使用，2:已过期
         */
        if(type == 0){
            state = "0";
            past = "";
        }else if(type == 1){
            state = "1";
            past = "";
        }else if(type == 2){
            past = "true";
            state = "";
        }

        // A type outside 0 to 2 keeps the field defaults, state "0" with past "true", and is still
        // passed to the adapter as is.
        loadingDialog = new LoadingDialog(getActivity());
        adapter = new CouponListAdapterLv1(getActivity(), type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getInfo(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getInfo(true);
            }
        });
        loadingDialog.show();
        getInfo(false);
    }

    /**
     * @description：查询优惠券列表信息
     */
    public void getInfo(final boolean isLoadMore) {

            // Sends the shared page and rows with the filters chosen in init; type 0, for example,
            // sends state "0" and an empty past.
            String[][] params = {
                    {"page" ,String.valueOf(page)},
                    {"rows" ,String.valueOf(rows)},
                    {"state" ,state},
                    {"past" ,past}
            };

            BaseClient.get(getActivity(), Gloable.listCouponUsae, params, new BaseClient.StringHandler() {

                @Override
                public void OnSuccess(BaseBean myResponse) {

                    loadingDialog.dismiss();

                    couponList = J.getListEntity(myResponse.getData() ,Coupon.class);

                    if(isLoadMore) {
                        mRecyclerView.loadMoreComplete();
                        // An empty load-more page only shows a notice. page stays advanced, so the
                        // next pull-up asks for the page after it.
                        if(couponList.size() == 0) {
                            T.show("没有更多数据了");
                        }
                        adapter.addData(couponList);
                    }else{
                        mRecyclerView.refreshComplete();
                        adapter.setData(couponList);
                        // The empty view is decided only on refresh, so an empty load-more page
                        // never hides rows already shown.
                        if(couponList.size() == 0){
                            ll_empty_view.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }else{
                            ll_empty_view.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                        T.log("couponList size:" + couponList.size());
                    }

                }

                @Override
                public void OnFailure(Response<String> response) {
                    T.show("查询优惠券列表失败");
                    loadingDialog.dismiss();
                    if(isLoadMore) {
                        // Undoes the increment from onLoadMore so a retry asks for the same page;
                        // a failed request for page 4 leaves page at 3.
                        page--;
                        mRecyclerView.loadMoreComplete();
                    }else{
                        mRecyclerView.refreshComplete();
                    }
                }

                @Override
                public void onCacheSuccess(String cacheData) {

                }
            });
    }
}
