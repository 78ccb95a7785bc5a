/*
 * Lets the user pick live courses from one server-fetched list and hands the picks back to the
 * calling screen. initData sets up the recycler view with a check-box adapter and requests the
 * list, and each successful response replaces the adapter's data. Pressing save collects the
 * checked entries from the adapter. An empty choice is refused with a toast; otherwise the picks
 * are returned under "chooseList" with RESULT_OK and the screen closes.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv1.CourseListAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
推送直播课 时候 选择直播课程
 */

public class ChooseZhiBoKeActivityLv1 extends BaseEHetuActivity {

    @Bind(R.id.recycler_view)
    XRecyclerView recyclerView;

    /**
     * Holds the latest parsed response; bt_save reads the entries from the adapter instead of from
     * this field.
     */
    List<ResourceBean> resourceBeanList;

    /**
     * Nothing changes page and load-more is disabled, so one request for up to 500 rows makes up
     * the whole list the user can choose from.
     */
    int page = 1;
    int rows = 500;

    CourseListAdapter adapter;

    @OnClick(R.id.bt_save)
    void bt_save(){

        // The choice comes from each bean's isCheck flag, and the returned list keeps the
        // adapter's order.
        List<ResourceBean> allDataList = adapter.getResourceBeanList();

        List<ResourceBean> chooseList = new ArrayList<>();

        for (ResourceBean bean : allDataList){
            if (bean.isCheck()){
                chooseList.add(bean);
            }
        }

        if (chooseList.size() == 0){
            T.show("请选择要推送的直播课");
            return;
        }

        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        // The cast works because chooseList is an ArrayList, which implements Serializable.
        bundle.putSerializable("chooseList", (Serializable) chooseList);

        intent.putExtras(bundle);

        setResult(RESULT_OK,intent);
        finish();

    }

    @Override
    protected String setTitleText() {
        return null;
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.choose_zhibo_ke_activity_lv1;
    }

    @Override
    protected void initData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With load-more disabled, the empty onLoadMore below has no role, and page keeps its
        // value of 1.
        recyclerView.setLoadingMoreEnabled(false);

        // The list is requested once when the screen opens and again on pull-to-refresh.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                listLiveJsonMin();
            }

            @Override
            public void onLoadMore() {

            }
        });

        adapter = new CourseListAdapter(this,mScreenHeight);
        recyclerView.setAdapter(adapter);

        adapter.setIsShowCheckBox(true);

        listLiveJsonMin();

    }

    //直播课列表查询
    private void listLiveJsonMin(){

        String[][] params = new String[][]{
                {"page",String.valueOf(page)},
                {"rows",String.valueOf(rows)},
                {"state","0"},
        };

        BaseClient.get(this, Gloable.listLiveJsonMin, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {

                dismissIndeterminateProgress();
                recyclerView.refreshComplete();

                resourceBeanList = J.getListEntity(baseBean.getData(), ResourceBean.class);

                int listSize = resourceBeanList.size();

                adapter.setData(resourceBeanList);

            }

            @Override
            public void OnFailure(Response<String> response) {

                dismissIndeterminateProgress();
                recyclerView.refreshComplete();

                T.show("查询直播课列表失败");

            }

            @Override
            public void onCacheSuccess(String json) {

            }
        });

    }

}
