/*
 * Shows a paged list of earning records in a pull-to-refresh XRecyclerView, and switches to an
 * empty-state layout when the first page comes back empty. onCreateView binds the views and calls
 * init, which sets up the adapter and the loading listener and then requests page 1 behind a
 * loading dialog. A refresh sets page to 1 and replaces the adapter data. A load-more increments
 * page and appends. Both paths share page, which is read when each request is built.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MyEarningOrderAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.EarnRecord;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MyWalletFragmentT01 extends Fragment {

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.ll_no_info)
    LinearLayout ll_no_info;
    Gson gson;
    MyEarningOrderAdapter adapter;
    LoadingDialog loadingDialog;
    /**
     * One-based page number; onRefresh sets it to 1 and onLoadMore increments it before the
     * request is built.
     */
    int page = 1;
    /**
     * Page size sent with every request as the rows parameter.
     */
    int rows = 15;
    List<EarnRecord> earnRecordList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_wallett01_fragment, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init(){

        loadingDialog = new LoadingDialog(getActivity());
        adapter = new MyEarningOrderAdapter(getActivity());
        gson = new Gson();
        // The empty-state view starts hidden, and setMainUiVisible later decides which of the two
        // views is shown.
        ll_no_info.setVisibility(View.GONE);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);

        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                i_getEarningRecordList(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                i_getEarningRecordList(true);
            }
        });

        // The dialog is shown only for this first load, and both callbacks dismiss it.
        loadingDialog.show();
        i_getEarningRecordList(false);
    }

    /**
     * Requests one page of earning records. isLoadMore decides whether the result is appended or
     * replaces the list, and which XRecyclerView completion call ends the gesture.
     */
    private void i_getEarningRecordList(final boolean isLoadMore){

        String[][] params = new String[][]{
                {"page", page+""},
                {"rows", rows+""},
        };
        BaseClient.get(getActivity(), Gloable.i_getEarningRecordList, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                if(recyclerview != null){
                    earnRecordList = J.getListEntity(baseBean.getData(), EarnRecord.class);
                    if(isLoadMore){
                        adapter.addData(earnRecordList);
                        recyclerview.loadMoreComplete();
                    }else{
                        adapter.setData(earnRecordList);
                        recyclerview.refreshComplete();
                        // Visibility is decided only on a refresh or the first load. An empty page
                        // 1 shows ll_no_info, while an empty later page appends nothing and leaves
                        // the existing rows visible.
                        if(earnRecordList.size() == 0){
                            setMainUiVisible(ll_no_info);
                        }else{
                            setMainUiVisible(recyclerview);
                        }
                    }
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("获取支付信息失败");
                // Undoes the increment made by onLoadMore so the next pull asks for the same page
                // again; for example, page 3 fails, page returns to 2, and the next load-more
                // requests 3.
                if(isLoadMore){
                    page--;
                }
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
                loadingDialog.dismiss();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
    /**
     * Hides both views and then shows place, so when place is one of them exactly one is visible.
     */
    private void setMainUiVisible(View place){
        if (this.recyclerview!= null){
            this.recyclerview.setVisibility(View.GONE);
        }
        if(ll_no_info != null) ll_no_info.setVisibility(View.GONE);
        if(place != null) place.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any OkGo requests tagged with this fragment once its view is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
