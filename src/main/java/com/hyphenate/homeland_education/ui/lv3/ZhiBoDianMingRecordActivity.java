/*
 * Shows a teacher's paged list of attendance records for one catalogue id taken from the launching
 * intent. initData sets up the list and then runs a first request behind a progress indicator.
 * Pull-to-refresh and load-more reuse one request method, which sends page, rows and catalogueId
 * through BaseClient.get. The shared page field is the cursor: refresh resets it, load-more
 * advances it, and a failed load-more rolls it back. The isLoadMore flag decides whether the
 * results replace the adapter's data or are added to it.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv3.ZhiBoDianMingAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ZhiBoDianMingRecordActivity extends BaseEHetuActivity{


    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;

    ZhiBoDianMingAdapter adapter;

    /**
     * page starts at 1 and grows by one per load-more; rows fixes the page size at 15 records per
     * request.
     */
    int page = 1, rows = 15;
    int catalogueId;

    List<LivingClass> livingClasses;

    @Override
    protected void initData() {

        // A missing extra falls back to 0, and that 0 is still sent as the catalogueId parameter.
        catalogueId = getIntent().getIntExtra("catalogueId", 0);
        adapter = new ZhiBoDianMingAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                i_t_listAttendanceRecord(false);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request so the call below asks for the next page; OnFailure
                // undoes this.
                page++;
                i_t_listAttendanceRecord(true);
            }
        });

        showIndeterminateProgress();
        i_t_listAttendanceRecord(false);


    }

    //    教师-查看点名记录
    private void i_t_listAttendanceRecord(final boolean isLoadMore) {

        // Each row is a key and value pair that BaseClient adds as a request parameter; BaseClient
        // appends the token itself.
        String[][] strs = {
                {"rows", String.valueOf(rows)},
                {"page", String.valueOf(page)},
                {"catalogueId", String.valueOf(catalogueId)},
        };

        BaseClient.get(ZhiBoDianMingRecordActivity.this, Gloable.i_t_listAttendanceRecord, strs, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {

                dismissIndeterminateProgress();

                livingClasses = J.getListEntity(baseBean.getData(), LivingClass.class);

                // Load-more adds to the data and ends the footer loading state, while refresh
                // replaces the data and ends the header state. Each branch closes only its own
                // indicator.
                if (isLoadMore) {
                    adapter.addData(livingClasses);
                    recyclerview.loadMoreComplete();

                    // An empty page on load-more means there are no further records. For example,
                    // 40 records at 15 per page fill pages 1 to 3 with 15, 15 and 10, and leave
                    // page 4 empty.
                    if (livingClasses.size() == 0) {
                        T.show("没有更多数据了");
                    }
                } else {
                    adapter.setData(livingClasses);
                    recyclerview.refreshComplete();
                }
            }

            @Override
            public void onCacheSuccess(String body) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询听课记录列表");
                if (isLoadMore) {
                    // Rolls back the increment from onLoadMore. If page 3 fails, page drops back
                    // to 2, so the next load-more asks for page 3 again.
                    page--;
                    recyclerview.loadMoreComplete();
                } else {
                    recyclerview.refreshComplete();
                }
                dismissIndeterminateProgress();
            }
        });
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.zhibodianming_record_activity;
    }

    @Override
    protected String setTitleText() {
        return "直播点名记录";
    }
}
