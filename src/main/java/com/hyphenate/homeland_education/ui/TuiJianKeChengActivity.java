/*
 * Lists resources recommended for the resource whose id arrives in the int extra "resourceId",
 * fetched 15 rows per page. initData wires pull-to-refresh and load-more, attaches a vertical list
 * adapter and loads the first page. Every load then goes through i_recommendSubjectVideo, which
 * replaces or appends the adapter's rows and closes the matching XRecyclerView state. Tapping a
 * row opens CourseDetailActivity for that row's resource id.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ZiYuanFragment01Adapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class TuiJianKeChengActivity extends BaseEHetuActivity {

    @Bind(R.id.recyclerView)
    XRecyclerView rv_recommend;
    ZiYuanFragment01Adapter ziYuanFragment01Adapter;
    /**
     * Server page number shared by all loads; refresh sets it to 1, load-more raises it before
     * asking, and a failed load-more lowers it again.
     */
    int page = 1;
    int resourceId;
    @Override
    protected void initData() {
        // The launching intent must carry extras, since getExtras returns null when it has none.
        resourceId = getIntent().getExtras().getInt("resourceId");
        rv_recommend.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                i_recommendSubjectVideo(false);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request, so from page 2 the call asks for page 3 and appends
                // what comes back.
                page++;
                i_recommendSubjectVideo(true);
            }
        });
        ziYuanFragment01Adapter = new ZiYuanFragment01Adapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_recommend.setLayoutManager(manager);
        rv_recommend.setAdapter(ziYuanFragment01Adapter);
        ziYuanFragment01Adapter.setOnItemClickListener(new ZiYuanFragment01Adapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ResourceBean bean) {
                Intent intent = new Intent(TuiJianKeChengActivity.this, CourseDetailActivity.class);
                // Passes the tapped item's id under the same "resourceId" key this screen reads
                // for itself.
                intent.putExtra("resourceId",bean.getResourceId());
                startActivity(intent);
            }
        });
        i_recommendSubjectVideo(false);

    }


    /**
     * isLoadMore chooses between addData and setData on success, and on both outcomes decides
     * whether the load-more footer or the refresh header is closed.
     */
    public void i_recommendSubjectVideo(final boolean isLoadMore) {
        String[][] params = new String[][]{
                {"videoId", String.valueOf(resourceId)},
                {"page", String.valueOf(page)},
                {"rows", "15"}
        };
        BaseClient.get(mContext, Gloable.i_recommendSubjectVideo, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                List<ResourceBean> list = new ArrayList<>();
                 list = J.getListEntity(bean.getData(),ResourceBean.class);

                if(isLoadMore){
                    ziYuanFragment01Adapter.addData(list);
                    rv_recommend.loadMoreComplete();
                }else{
                    ziYuanFragment01Adapter.setData(list);
                    rv_recommend.refreshComplete();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询推荐资源失败");
                if(isLoadMore){
                    // Undoes the increment from onLoadMore: if page 3 fails, page drops back to 2
                    // and the next load-more asks for page 3 again.
                    page--;
                    rv_recommend.loadMoreComplete();
                }else{
                    rv_recommend.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.tuijian_kecheng_activity;
    }

    @Override
    protected String setTitleText() {
        return "推荐的课程";
    }
}
