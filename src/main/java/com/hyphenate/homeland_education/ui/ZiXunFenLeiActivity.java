/*
 * Lists Form records fetched page by page from Gloable.i_listForm, filtered by two drop-down
 * pop-ups. initData sets up the XRecyclerView with pull-to-refresh and load-more callbacks, then
 * requests the first page. Every fetch goes through i_listForm, which reads the shared page, rows,
 * formType and followResult fields at the moment it is called. Choosing a filter or refreshing
 * resets page to 1 and replaces the adapter's data, while loading more increments page and appends
 * to it. Each pop-up is built on its first click and reused afterwards, so its listener is
 * attached only once.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZiXunFenLeiAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.Form;
import com.hyphenate.homeland_education.popupwindow.ZiXunFenLeiPop;
import com.hyphenate.homeland_education.popupwindow.ZiXunStatusPop;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ZiXunFenLeiActivity extends BaseEHetuActivity {

    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @Bind(R.id.ll_title_menu)
    LinearLayout ll_title_menu;
    @Bind(R.id.tv_fenlei)
    TextView tv_fenlei;
    @Bind(R.id.tv_status)
    TextView tv_status;

    /**
     * The adapter holds every row on screen, while formList only ever holds the most recently
     * received page.
     */
    ZiXunFenLeiAdapter adapter;
    List<Form> formList;

    /**
     * page starts at 1 and is sent with rows=15 on every request. Load-more advances it, and
     * refresh and any filter choice reset it to 1.
     */
    int page = 1, rows = 15;
    /**
     * Both filters start empty, the same values the first category choice and OnQuanBu put back,
     * so the initial request and those choices send identical parameters.
     */
    String formType = "";
    String followResult = "";

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.zixun_fenlei_activity;
    }

    @Override
    protected String setTitleText() {
        return "咨询记录";
    }

    ZiXunFenLeiPop ziXunFenLeiPop;

    @OnClick(R.id.ll_fenlei)
    void ll_fenlei() {
        // Built lazily on the first tap and kept, so the listener below is registered once and
        // later taps only show the existing pop-up again.
        if (ziXunFenLeiPop == null) {
            ziXunFenLeiPop = new ZiXunFenLeiPop(this, 0);
            ziXunFenLeiPop.setOnChooseListener(new ZiXunFenLeiPop.OnChooseListener() {
                @Override
                public void OnChoose(int position, String whichFenLei) {
                    tv_fenlei.setText(whichFenLei);
                    // Position maps to formType as 0 to "", 1 to "0", 2 to "1" and 3 to "2". Any
                    // other position keeps the previous formType but still triggers a refetch.
                    if (position == 0) {
                        formType = "";
                    } else if (position == 1) {
                        formType = "0";
                    } else if (position == 2) {
                        formType = "1";
                    } else if (position == 3) {
                        formType = "2";
                    }
                    showIndeterminateProgress();
                    // Reset before fetching so the new filter starts from its first page, and
                    // isLoadMore=false makes the response replace the list instead of appending to
                    // it.
                    page = 1;
                    i_listForm(false);
                }
            });
        }
        ziXunFenLeiPop.showAsDropDown(ll_title_menu);
    }

    ZiXunStatusPop ziXunStatusPop;

    @OnClick(R.id.ll_status)
    void ll_status() {
        if (ziXunStatusPop == null) {
            ziXunStatusPop = new ZiXunStatusPop(this, 0);
            ziXunStatusPop.setOnChooseListener(new ZiXunStatusPop.OnChooseListener() {
                @Override
                public void OnBaoMing() {
                    tv_status.setText("已报名");
                    followResult = "1";
                    showIndeterminateProgress();
                    page = 1;
                    i_listForm(false);
                }

                @Override
                public void OnWeiBaoMing() {
                    tv_status.setText("未报名");
                    followResult = "0";
                    showIndeterminateProgress();
                    page = 1;
                    i_listForm(false);
                }

                @Override
                public void OnWeiGenJin() {
                    tv_status.setText("未跟进");
                    followResult = "2";
                    showIndeterminateProgress();
                    page = 1;
                    i_listForm(false);
                }

                @Override
                public void OnQuanBu() {
                    tv_status.setText("全部");
                    followResult = "";
                    showIndeterminateProgress();
                    page = 1;
                    i_listForm(false);
                }
            });
        }
        // Anchored under ll_title_menu, the same anchor the category pop-up uses, so both drop
        // down in the same place.
        ziXunStatusPop.showAsDropDown(ll_title_menu);
    }

    @Override
    protected void initData() {
        adapter = new ZiXunFenLeiAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // XRecyclerView calls onRefresh on pull-down and onLoadMore when the user scrolls to the
        // end of the list.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                i_listForm(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent, and OnFailure steps it back. So
                // if page 2 fails, the next load-more asks for page 2 again.
                page = page + 1;
                i_listForm(true);
            }
        });

        // Only the initial load and filter changes show the progress indicator, but both callbacks
        // dismiss it, so refreshes and load-mores call dismiss without a matching show.
        showIndeterminateProgress();
        i_listForm(false);
    }

    /**
     * 分页查询咨询列表
     */
    private void i_listForm(final boolean isLoadMore) {
        // Parameters are read from the fields when the request is built, so a filter change made
        // while a request is in flight only affects later requests.
        String[][] params = {{"page", String.valueOf(page)}
                , {"rows", String.valueOf(rows)}
                , {"formType", formType}
                , {"followResult", followResult}//跟进结果
        };
        BaseClient.get(this, Gloable.i_listForm, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                formList = J.getListEntity(bean.getData(), Form.class);
                // Appending never touches the empty view. Only a replacing load chooses between
                // the empty view and the list, so an empty later page leaves the list visible.
                if (isLoadMore) {
                    adapter.addData(formList);
                    recyclerview.loadMoreComplete();
                } else {
                    adapter.setData(formList);
                    recyclerview.refreshComplete();
                    if (formList.size() == 0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCacheSuccess(String data) {
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询咨询信息失败");
                dismissIndeterminateProgress();
                if (isLoadMore) {
                    // Undoes the increment made in onLoadMore so the same page is requested on the
                    // next attempt.
                    page--;
                    recyclerview.loadMoreComplete();
                } else {
                    recyclerview.refreshComplete();
                }
            }
        });
    }
}
