/*
 * Lists the user's class-listening records, using the live-record layout with a listener adapter.
 * initData sets the adapter, shows progress and requests the log with enterRole 2. On success the
 * parsed LivingClass list fills the adapter and the screen switches between the list and the empty
 * view. On failure only the progress indicator is dismissed.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.FastLivingListenerAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.LivingClass;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

public class FastLivingListenerAllListActivity extends BaseEHetuActivity {

    FastLivingListenerAdapter livingListenerAdapter;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    List<LivingClass> fastLivingList;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        // This is the same layout as the live-record list; only the adapter, the title and
        // enterRole differ.
        return R.layout.fast_living_all_list_activity;
    }

    @Override
    protected void initData() {
        livingListenerAdapter = new FastLivingListenerAdapter(this, 1);
        listview.setAdapter(livingListenerAdapter);
        showIndeterminateProgress();
        listUserCatalogueLog();
    }

    @Override
    protected String setTitleText() {
        return "听课记录";
    }

    private void listUserCatalogueLog() {
        // enterRole 2 asks the shared endpoint for listening records instead of the 0 that the
        // live-record screen sends.
        String[][] paramArray = {{"enterRole", "2"}};
        BaseClient.get(this.mContext, Gloable.i_listUserCatalogueLog, paramArray, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                fastLivingList = J.getListEntity(bean.getData(), LivingClass.class);
                livingListenerAdapter.setData(fastLivingList);
                // A zero-length list hides the ListView and shows the placeholder.
                if (fastLivingList.size() == 0) {
                    ll_empty_view.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    ll_empty_view.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询听课记录失败");
                dismissIndeterminateProgress();
            }

            // Cache hits are ignored, so the list fills only from the network reply.
            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

}
