/*
 * Shows a paged list of withdrawal records in an XRecyclerView, and switches to an empty-state
 * layout when a refresh returns no records. onCreateView binds the views and runs init, which
 * wires the adapter and pull listeners and then fetches page 1 behind a loading dialog.
 * Pull-to-refresh and refresh() reset page to 1 and replace the adapter's data, while load-more
 * advances page and appends. Every request reads the shared page field as its cursor, and a failed
 * load-more steps it back.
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
import com.hyphenate.homeland_education.adapter.MyWalletFragment04Adapter;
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

/**
 * Description:  提现记录
 */
public class MyWalletFragmentT04 extends Fragment {
    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.ll_no_info)
    LinearLayout ll_no_info;

    MyWalletFragment04Adapter adapter;
    Gson gson;

    List<EarnRecord> earnRecordList;
    LoadingDialog loadingDialog;
    /**
     * The 1-based page that the next request sends. rows is sent unchanged with every request as
     * the page size.
     */
    int page=1;
    int rows=15;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_wallett04_fragment, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {


        loadingDialog=new LoadingDialog(getActivity());
        adapter=new MyWalletFragment04Adapter(getActivity());
        gson=new Gson();
        // Kept hidden until the first response decides between the list and the empty layout.
        ll_no_info.setVisibility(View.GONE);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page=1;
                i_getSpendingRecordList(false);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so that it asks for the next page. OnFailure
                // undoes this: if page 2 fails, page returns to 1, so the next pull asks for 2
                // again.
                page++;
                i_getSpendingRecordList(true);

            }
        });
        page=1;
        loadingDialog.show();
        i_getSpendingRecordList(false);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls recyclerview and ll_no_info, which is why the callbacks below check
        // recyclerview before touching views. cancelTag stops OkGo requests tagged with this
        // fragment.
        ButterKnife.unbind(this);
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Public entry for reloading from page 1 without the loading dialog. The results replace the
     * list rather than being appended.
     */
    public void refresh(){
        page=1;
        i_getSpendingRecordList(false);
    }

    /**
     * 获取提现记录
     */
    private void i_getSpendingRecordList(final boolean isLoadMore) {

        // Query parameters as name/value pairs. page is read at this point, so a later change to
        // page does not alter this request.
        String[][] ps={
                {"page",""+page},
                {"rows",""+rows}
        } ;
        BaseClient.get(getActivity(), Gloable.i_getSpendingRecordList, ps, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // Dismissed on every success, although only the first fetch from init showed the
                // dialog.
                loadingDialog.dismiss();
                // A response that arrives after onDestroyView finds the views unbound, so it is
                // ignored.
                if(recyclerview!=null){
                    earnRecordList = J.getListEntity(bean.getData(), EarnRecord.class);
                    // Only a refresh chooses between the list and the empty layout. An empty
                    // load-more page just appends nothing.
                    if(isLoadMore){
                        adapter.addData(earnRecordList);
                        recyclerview.loadMoreComplete();
                    }else {
                        adapter.setData(earnRecordList);
                        recyclerview.refreshComplete();

                        if(earnRecordList.size()==0){
                            setMainUiVisible(ll_no_info);
                        }else {
                            setMainUiVisible(recyclerview);
                        }
                    }

                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("获取提现记录失败");
                loadingDialog.dismiss();
                if(isLoadMore){
                    // Undoes the increment from onLoadMore so that the failed page is retried on
                    // the next pull.
                    page--;
                }
                if(recyclerview!=null){
                    if(isLoadMore){
                        recyclerview.loadMoreComplete();
                    }else {
                        recyclerview.refreshComplete();
                    }
                }
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }


    /**
     * Hides both the list and the empty layout, then shows visibleView. Each view is null-checked
     * because the views may already be unbound.
     */
    private void setMainUiVisible(final View visibleView) {
        if(recyclerview !=null){
            recyclerview.setVisibility(View.GONE);
        }
        if(ll_no_info !=null){
            ll_no_info.setVisibility(View.GONE);
        }
        if(visibleView!=null){
            visibleView.setVisibility(View.VISIBLE);
        }

    }

}
