/*
 * Lists pay records from the i_listUserBuyRecordPage endpoint with resType 0 in an XListView, but
 * only after the views exist and the fragment is visible. onCreateView and lazyLoad gate init,
 * which registers for PayEvent, configures the list and fetches page 1. The first load, a refresh
 * and a PayEvent all replace the adapter data, while a load-more increments page and appends.
 * onDestroyView unregisters, cancels requests, and resets isPrepared, isFirst and page so that the
 * next created view initialises again.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hyphenate.ehetu_student.adapter.MyWalletAdapter;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MyPayRecorde;
import com.hyphenate.homeland_education.eventbusbean.PayEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.XListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyWalletFragmentT02 extends LazyFragment implements XListView.IXListViewListener{


    @Bind(R.id.lv_integral)
    XListView lv_integral;
    @Bind(R.id.ll_no_info)
    LinearLayout ll_no_info;

    Gson gson;
    MyWalletAdapter adapter;
    /**
     * isPrepared becomes true once the views are bound. isFirst keeps init to a single run per view.
     */
    private boolean isPrepared;
    private boolean isFirst = true;
    int page = 1;
    int rows = 15;
    List<MyPayRecorde> myPayRecordeList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_wallett01_fragment, container, false);
        ButterKnife.bind(this, view);
        // Set before lazyLoad so the call below can pass its check when the fragment is already
        // visible.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Does nothing until the views exist and the fragment is visible. After that, init runs
        // only on the first call that passes this check for each created view.
        if (!isPrepared || !isVisible) {
            return;
        }
        if (isFirst) {
            init();
        }
        isFirst = false;
    }

    private void init(){

        // Registration lets onPayEvent reload page 1 while this view exists; onDestroyView
        // unregisters.
        EventBus.getDefault().register(this);
        // The second constructor argument is 1 here and 2 in MyWalletFragmentT03.
        adapter = new MyWalletAdapter(getActivity(), 1);
        gson = new Gson();
        ll_no_info.setVisibility(View.GONE);
        // Load-more stays off until a response returns at least 10 records.
        lv_integral.setPullLoadEnable(false);
        lv_integral.setPullRefreshEnable(true);
        lv_integral.setAdapter(adapter);
        lv_integral.setXListViewListener(this);

        showIndeterminateProgress();
        getMyPayRecord(false);

        adapter.setOnItemTap(new MyWalletAdapter.OnItemTap() {
            @Override
            public void onTap(MyPayRecorde myPayRecorde) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets lv_integral and ll_no_info to null through the ViewBinder, which is why
        // the response callbacks check lv_integral for null before touching views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        // Resetting these lets a recreated view run init again, including the event registration,
        // and start from page 1.
        isPrepared = false;
        isFirst = true;
        page = 1;
    }


    @Subscribe
    public void onPayEvent(final PayEvent event){

        // A PayEvent reloads from page 1 and replaces the list instead of appending to it.
        page = 1;
        getMyPayRecord(false);

    }

    private void getMyPayRecord(final boolean isLoadMore){

        String[][] params = new String[][]{
                {"page", page+""},
                {"rows", rows+""},
                {"currencyType", "0"},
                {"resType", "0"},
        };
        BaseClient.get(getActivity(), Gloable.i_listUserBuyRecordPage, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if(lv_integral != null){
                    myPayRecordeList = J.getListEntity(baseBean.getData(), MyPayRecorde.class);
                    // For example, a page of 15 records turns pull-to-load on and a page of 9
                    // leaves it as it was; nothing in this method turns it off again.
                    if(myPayRecordeList.size() >= 10){
                        lv_integral.setPullLoadEnable(true);
                    }
                    if(isLoadMore){
                        T.log("isLoadMore");
                        adapter.addData(myPayRecordeList);
                        lv_integral.stopLoadMore();
                    }else{
                        adapter.setData(myPayRecordeList);
                        lv_integral.stopRefresh();
                        if(myPayRecordeList.size() == 0){
                            setMainUiVisible(ll_no_info);
                        }else{
                            setMainUiVisible(lv_integral);
                        }
                    }
                }

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("获取支付信息失败");
                dismissIndeterminateProgress();
                // Rolls back the increment made by onLoadMore, and the page > 1 check keeps page
                // from dropping below 1.
                if(isLoadMore && page > 1){
                    page--;
                }
                if(lv_integral != null){
                    if(isLoadMore){
                        lv_integral.stopLoadMore();
                    }else{
                        lv_integral.stopRefresh();
                    }
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
    /**
     * Hides both views and then shows place, so exactly one of lv_integral and ll_no_info ends up
     * visible when place is one of them.
     */
    private void setMainUiVisible(View place){
        if(lv_integral != null) lv_integral.setVisibility(View.GONE);
        if(ll_no_info != null) ll_no_info.setVisibility(View.GONE);
        if(place != null) place.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getMyPayRecord(false);
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request is built so that the request asks for the next page;
        // a failed request rolls it back.
        page++;
        getMyPayRecord(true);
    }
}
