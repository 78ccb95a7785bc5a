/*
 * Shows a paged list of refund records in an XListView and loads it lazily: setup and the first
 * fetch run only once the view is bound and the fragment is visible. Pull-to-refresh, load-more
 * and a ShenHeTuiKuanEvent from EventBus all go through getMyRecord. getMyRecord reads the shared
 * page cursor, replaces or appends adapter data, and switches between the list and an empty-state
 * layout. Only responses whose echoed page matches the current page are applied. onDestroyView
 * resets the lazy-load flags and page so that a recreated view starts over.
 */
package com.hyphenate.homeland_education.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.MyWalletFragment05Adapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TuiFeiRecord;
import com.hyphenate.homeland_education.eventbusbean.ShenHeTuiKuanEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.XListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:  退款记录
 */
public class MyWalletFragmentT05 extends LazyFragment implements XListView.IXListViewListener {

    @Bind(R.id.lv_tuikuan)
    XListView lv_tuikuan;
    @Bind(R.id.ll_no_info)
    LinearLayout ll_no_info;
    @Bind(R.id.rg)
    RadioGroup rg;


    MyWalletFragment05Adapter adapter;
    Gson gson;

    /**
     * lazyLoad runs init only when the view is bound and the fragment is visible. isFirst keeps
     * init to a single run per view.
     */
    private boolean isPrepared;
    private boolean isFirst = true;

    List<TuiFeiRecord> tuiFeiRecordList;

    /**
     * The 1-based page sent with the next request, which is also compared against the page number
     * the server echoes back.
     */
    int page = 1;
    int rows = 15;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_wallett05_fragment, container, false);
        ButterKnife.bind(this, view);
        isPrepared = true;
        // Covers the case where the fragment is already visible when its view is created. If
        // isVisible is still false, this call returns without loading anything.
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        if (isFirst) {
            init();

        }
        // Set after the check so that init, including its EventBus registration, runs at most once
        // per view. onDestroyView sets it back to true.
        isFirst = false;
    }

    private void init() {
        // Registered here and unregistered in onDestroyView. Because init runs at most once per
        // view, each view registers once.
        EventBus.getDefault().register(this);

        adapter = new MyWalletFragment05Adapter(getActivity());
        gson = new Gson();
        ll_no_info.setVisibility(View.GONE);
        // Load-more starts off and is turned on only once a response page holds at least 10
        // records.
        lv_tuikuan.setPullLoadEnable(false);
        lv_tuikuan.setPullRefreshEnable(true);
        lv_tuikuan.setAdapter(adapter);
        lv_tuikuan.setXListViewListener(this);
        showIndeterminateProgress();
        getMyRecord(false);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    default:
                        return;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Paired with the register call in init. cancelTag stops OkGo requests tagged with this
        // fragment.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        // Resetting these lets the next onCreateView run init again and start from page 1.
        isPrepared = false;
        isFirst = true;
        page = 1;
    }

    /**
     * A posted ShenHeTuiKuanEvent reloads from page 1 and replaces the current list.
     */
    @Subscribe
    public void ShenHeTuiKuanEvent(ShenHeTuiKuanEvent event) {
        page = 1;
        getMyRecord(false);
    }


    /**
     * 获取退费记录
     */

    private void getMyRecord(final boolean isLoadMore) {
        String[][] kk = {
                {"page", "" + page},
                {"rows", "" + rows},
        };
        BaseClient.get(getActivity(), Gloable.getTeacherReviewRefundState, kk, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (lv_tuikuan != null) {
                    try {
                        // data is expected to be an object with a "rows" array and a "page" int. A
                        // missing key throws, and the catch below stops the indicator and shows an
                        // error, leaving the list as it was.
                        JSONObject jsonObject = new JSONObject(bean.getData());
                        JSONArray jsonArray = jsonObject.getJSONArray("rows");
                        int responsePage = jsonObject.getInt("page");
                        //只有返回的页码与当前请求的页码一致时才更新列表
                        if (page == responsePage) {
                            tuiFeiRecordList = J.getListEntity(jsonArray.toString(), TuiFeiRecord.class);
                            // Ten or more records turns load-more on, so a full page of 15
                            // qualifies. Fewer records leave load-more in its current state.
                            if (tuiFeiRecordList.size() >= 10) {
                                lv_tuikuan.setPullLoadEnable(true);
                            }
                            if (isLoadMore) {
                                T.log("isLoadMore");
                                adapter.addData(tuiFeiRecordList);
                                lv_tuikuan.stopLoadMore();
                            } else {
                                adapter.setData(tuiFeiRecordList);
                                lv_tuikuan.stopRefresh();
                                if (tuiFeiRecordList.size() == 0) {
                                    setMainUiVisible(ll_no_info);
                                } else {
                                    setMainUiVisible(lv_tuikuan);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // page is read when the reply arrives, not when it was requested. For
                            // example, two quick load-mores move page from 1 to 3, so the reply
                            // for page 2 fails the check. A mismatch is reported as no more data
                            // on load-more, and as an empty list on refresh.
                            if (isLoadMore) {
                                lv_tuikuan.stopLoadMore();
                                T.show("没有更多数据了");
                            } else {
                                setMainUiVisible(ll_no_info);
                                lv_tuikuan.stopRefresh();
                                T.show("暂时没有数据");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (isLoadMore) {
                            lv_tuikuan.stopLoadMore();
                        } else {
                            lv_tuikuan.stopRefresh();
                        }
                        T.show("获取退费记录失败");
                    }
                }
            }

            @Override
            public void onCacheSuccess(String response) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("获取退费记录失败");
                dismissIndeterminateProgress();
                if (isLoadMore) {
                    // Undoes the increment from onLoadMore so the same page is requested on the
                    // next pull, for example 3 goes back to 2.
                    page--;
                }
                if (lv_tuikuan != null) {
                    if (isLoadMore) {
                        lv_tuikuan.stopLoadMore();
                    } else {
                        lv_tuikuan.stopRefresh();
                    }
                }
            }
        });

    }

    /**
     * Hides the list and the empty layout, then shows visibleView. The null checks keep it
     * harmless after unbind.
     */
    private void setMainUiVisible(final View visibleView) {
        if (lv_tuikuan != null) {
            lv_tuikuan.setVisibility(View.GONE);
        }
        if (ll_no_info != null) {
            ll_no_info.setVisibility(View.GONE);
        }

        if (visibleView != null) {
            visibleView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Pull-to-refresh from XListView: restarts at page 1 and replaces the list.
     */
    @Override
    public void onRefresh() {
        page = 1;
        getMyRecord(false);
    }

    @Override
    public void onLoadMore() {
        // Advances page before requesting. A failure steps it back, but a page-number mismatch in
        // the reply leaves page advanced.
        page++;
        getMyRecord(true);
    }
}
