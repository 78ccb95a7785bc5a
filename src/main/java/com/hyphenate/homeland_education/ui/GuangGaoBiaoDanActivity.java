/*
 * Lists consultation form entries attached to one leaflet, fetched from the server fifteen rows
 * per page. The leaflet id and a form type come from the launching intent; the form type goes with
 * every request and also picks the title. Refresh restarts at page 1, replaces the list and shows
 * an empty-state view when nothing comes back. Load-more appends and steps the page back on
 * failure.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.GuangGaoBiaoDanAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.Form;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class GuangGaoBiaoDanActivity extends BaseEHetuActivity {


    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    GuangGaoBiaoDanAdapter adapter;
    int page, rows;
    String leafletId, formType;

    List<Form> ziXunXinXiList;

    @Override
    protected String setTitleText() {

        // formType is filled in initData from the extras, with a default of "1", so "0" has to be
        // passed explicitly to get the first title.
        if (formType.equals("0")) {
            return "学堂咨询信息";
        }
        return "咨询信息";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.guanggao_biaodan_activity;
    }

    @Override
    protected void initData() {
        leafletId = getIntent().getExtras().getString("leafletId");
        // A missing formType falls back to "1"; leafletId has no default and is sent as objId.
        formType = getIntent().getExtras().getString("formType", "1");

        adapter = new GuangGaoBiaoDanAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                i_listFound(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                i_listFound(true);

            }
        });

        showIndeterminateProgress();
        i_listFound(false);

    }

    private void i_listFound(final boolean isLoadMore) {
        // The page size is fixed at 15 in the request itself.
        String paramsList[][] = {{"objId", leafletId}, {"page", String.valueOf(page)},
                {"rows", "15"}, {"formType", formType}};
        BaseClient.get(this, Gloable.i_listFound, paramsList, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean data) {
                dismissIndeterminateProgress();
                ziXunXinXiList = J.getListEntity(data.getData(), Form.class);
                if (isLoadMore) {
                    adapter.addData(ziXunXinXiList);
                    recyclerview.loadMoreComplete();

                } else {
                    adapter.setData(ziXunXinXiList);
                    recyclerview.refreshComplete();
                    // Empty-state switching happens only on a replacing load, so a load-more that
                    // returns nothing leaves the current rows and view visibility unchanged.
                    if (ziXunXinXiList.size() == 0) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    } else {
                        ll_empty_view.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void OnFailure(Response<String> respanse) {
                dismissIndeterminateProgress();
                T.show("查询咨询信息列表失败");
                if (isLoadMore) {
                    // Undoes onLoadMore's increment so the same page is asked for again next time;
                    // for example, a failed request for page 4 leaves page at 3.
                    page--;
                    recyclerview.loadMoreComplete();
                } else {
                    recyclerview.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String cash) {

            }
        });

    }
}
