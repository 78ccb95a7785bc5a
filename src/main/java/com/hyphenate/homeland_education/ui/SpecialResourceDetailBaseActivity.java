/*
 * Base for a topic's detail screen: it reads the topic from the launching intent, shows its name
 * and item count, and pages its resources from the server into a pull-to-refresh list. Subclasses
 * supply the layout manager, take each loaded page through onLoadDataEnd, and map a list position
 * back to an item. Refresh, load-more, a successful removal and an Add2ZhuantiEvent all end in
 * getSpecialResourceList, which shares the page counter with them. The instance registers with
 * EventBus in initData and unregisters in onDestroy.
 */
package com.hyphenate.homeland_education.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ZhuanTi;
import com.hyphenate.homeland_education.bean.ZhuantiDetail;
import com.hyphenate.homeland_education.eventbusbean.Add2ZhuantiEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题 详情 基类Activity
 */

public abstract class SpecialResourceDetailBaseActivity extends BaseEHetuActivity {


    @Bind(R.id.tv_zhuanti_name)
    TextView tv_zhuanti_name;
    @Bind(R.id.tv_zhuanti_count)
    TextView tv_zhuanti_count;
    @Bind(R.id.recyclerView)
    XRecyclerView recyclerView;

    /**
     * Set once in initData from the intent; every request below reads its subject id from it.
     */
    ZhuanTi zhuanti;
    List<ZhuantiDetail> zhuantiDetails;
    /**
     * Page number sent as pageNo, starting at 1; onLoadMore moves it ahead before requesting, and
     * the failure handlers move it back.
     */
    public int page = 1;
    public int rows = 15;

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; without it onAdd2ZhuantiEvent never runs.
        EventBus.getDefault().register(this);

        // The launching intent must carry a serializable ZhuanTi under "zhuanti"; with no extras
        // at all, getExtras() returns null and this line throws.
        zhuanti = (ZhuanTi) getIntent().getExtras().getSerializable("zhuanti");
        tv_zhuanti_name.setText(zhuanti.getSubjectName());
        // The count stays blank until a response fills it from the counts value.
        tv_zhuanti_count.setText("");

        recyclerView.setLayoutManager(createManager());
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page.
                page = 1;
                getSpecialResourceList(false);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request so the call sends the next page number; the failure
                // handlers step it back.
                page += 1;
                getSpecialResourceList(true);
            }
        });

        // The first load runs as a refresh, so the subclass replaces its data rather than
        // appending.
        getSpecialResourceList(false);

    }

    public abstract RecyclerView.LayoutManager createManager();

    public abstract void onLoadDataEnd(boolean isLoadMore, List<ZhuantiDetail> zhuantiDetails);

    public abstract ZhuantiDetail getDataByPosition(int position);

    public abstract void removeSuccess(int position);

    /**
     * Sends whatever the page field holds at call time. With isLoadMore true the page is appended
     * and the list may be marked as having no more; with false the data is replaced and loading
     * more is enabled again.
     */
    public void getSpecialResourceList(final boolean isLoadMore) {
        /**
         * 专题下的某一类资源列表
         */
        String[][] parms = {
                {"subjectId", String.valueOf(zhuanti.getSubjectId())},
                {"pageNo", String.valueOf(page)},
                {"pageSize", String.valueOf(rows)},
                {"videoType", String.valueOf(zhuanti.getResProIdeId())},
        };
        BaseClient.get(mContext, Gloable.listSubjectDetailByTypeJson, parms, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    // A missing "counts" or "rows" key throws JSONException. That skips everything
                    // below in this block; the catch then ends loading and steps the page back.
                    String counts = jsonObject.getString("counts");
                    tv_zhuanti_count.setText(counts);

                    JSONArray jsonArray = jsonObject.getJSONArray("rows");
                    zhuantiDetails = J.getListEntity(jsonArray.toString(), ZhuantiDetail.class);
                    if (isLoadMore) {
                        // An empty load-more page marks the end of the list; a later refresh
                        // clears that mark at setNoMore(false).
                        if (zhuantiDetails.size() == 0) {
                            recyclerView.loadMoreComplete();
                            recyclerView.setNoMore(true);
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                        onLoadDataEnd(true, zhuantiDetails);
                    } else {
                        recyclerView.setNoMore(false);
                        recyclerView.refreshComplete();
                        onLoadDataEnd(false, zhuantiDetails);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only a load-more past the first page is stepped back, for example page 3
                    // returns to 2.
                    if (isLoadMore && page > 1) {
                        page -= 1;
                    }
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                    com.hyphenate.homeland_education.util.T.show("查询列表数据失败");
                }

            }

            @Override
            public void OnFailure(Response<String> error) {
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                com.hyphenate.homeland_education.util.T.show("查询列表数据失败");
                // Undoes the increment from onLoadMore, for example a failed request for page 4
                // leaves page at 3.
                if (isLoadMore) {
                    page -= 1;
                }

            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });

    }


    /**
     * Asks for confirmation first; only the positive button sends the removal, and cancel does
     * nothing.
     */
    public void showDeleteDialog(final int position) {
        MaterialDialog d = new MaterialDialog.Builder(this)
                .title("提示")
                .content("确认要从此专题移除吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteSubject(position);
                    }
                })
                .show();
    }

    private void deleteSubject(final int position) {
        String[][] parms = {
                {"subjectId", String.valueOf(zhuanti.getSubjectId())},
                {"videoId", String.valueOf(getDataByPosition(position).getResourceId())},
        };
        com.hyphenate.homeland_education.util.T.log("subjectId:" + zhuanti.getSubjectId() + " videoId:" + getDataByPosition(position).getResourceId());
        // Dismissed again in both the success and the failure callback.
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.deleteSubjectDetail, parms, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean result) {

                dismissIndeterminateProgress();
                if (result.isSuccess()) {
                    // After a removal the list is reloaded from page 1 rather than edited in
                    // place, which also refreshes the count label from the server.
                    page = 1;
                    getSpecialResourceList(false);
                    com.hyphenate.homeland_education.util.T.show("移除成功");
                } else {
                    com.hyphenate.homeland_education.util.T.show(result.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> error) {
                com.hyphenate.homeland_education.util.T.show("移除失败");
                dismissIndeterminateProgress();

            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so events stop reaching this screen once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAdd2ZhuantiEvent(Add2ZhuantiEvent event) {
        page = 1;
        getSpecialResourceList(false);
    }
}
